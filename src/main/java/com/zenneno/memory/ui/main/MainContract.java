/*
 * Contracts between the main screen and its presenter. MainActivity implements View, MainPresenter
 * implements Presenter, and DiscoverListFragment implements FragmentView so it can receive the
 * same Presenter.
 */
package com.zenneno.memory.ui.main;

import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.ui.BasePresenter;
import com.zenneno.memory.ui.BaseView;
import com.zenneno.memory.ui.component.BaseActivity;

import io.swagger.client.model.Post;

public interface MainContract {
    interface View {
        void setLoading(Boolean loading);
        void refreshNavigation();
        BaseActivity getActivity();
    }

    interface Presenter extends BasePresenter {
        Boolean hasActiveUser();

        long getActiveUserId();

        ServerApi getServerApi();

        Boolean blessPost(Post post);
    }

    interface FragmentView extends BaseView<Presenter> {

    }
}

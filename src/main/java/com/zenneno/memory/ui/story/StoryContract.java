package com.zenneno.memory.ui.story;

import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.ui.BasePresenter;
import com.zenneno.memory.ui.BaseView;

import io.swagger.client.model.Memorial;

/**
 * Contract shared by StoryActivity and its presenter, and by both story fragments, which use the
 * same presenter.
 */
public interface StoryContract {
    interface View {

        void setLoading(Boolean loading);

        void showEventList();

    }

    //Actually just an alias
    interface FragmentView extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {
        ServerApi getApi();

        Memorial getMemorial();

        Boolean isLoggedIn();

        long getStoryId();

        BatchFileUploader getUploader();

        /**
         * Both fragments check this at the start of onActivityCreated, before their first load.
         */
        Boolean isOwner();
    }
}

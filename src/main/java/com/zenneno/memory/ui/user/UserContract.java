/*
 * Defines how the user screens talk to one another. View is what the presenter may ask of the
 * hosting activity, and FragmentView lets each child fragment receive the shared presenter.
 * Presenter exposes the API client, the loaded and editable user, login and phone state, and the
 * batch uploader that fragments call directly.
 */
package com.zenneno.memory.ui.user;

import android.app.Activity;

import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.ui.BasePresenter;
import com.zenneno.memory.ui.BaseView;

import io.swagger.client.model.NewUser;
import io.swagger.client.model.User;

public interface UserContract {
	interface View {
        void close();

        void showToast(int baseHint, String extraHint);

        void setLoading(Boolean loading);

        void showCurrentFragment();

        Activity getActivity();
    }

	interface FragmentView extends BaseView<Presenter> {
		void setPresenter(Presenter presenter);
	}

	interface Presenter extends BasePresenter {
        ServerApi getApi();

        User getUser();
        NewUser getNewUser();

        long getUserId();
        BatchFileUploader getBatchUploader();

		Boolean isLoggedIn();
        Boolean isSelf(long userId);
		Boolean isPhoneBound();
	}
}

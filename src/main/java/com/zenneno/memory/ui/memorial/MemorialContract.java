/*
 * Defines the contract between the memorial screens and their presenter. View is what the
 * presenter drives: loading state, update notices, toasts and closing. Presenter exposes memorial
 * state, follow and ownership checks, draft editing, people edits by position, photo upload and
 * server access. FragmentView lets a fragment receive the presenter.
 */
package com.zenneno.memory.ui.memorial;

import android.net.Uri;

import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.ui.BasePresenter;
import com.zenneno.memory.ui.BaseView;
import com.zenneno.memory.ui.component.BaseActivity;

import io.swagger.client.model.Memorial;
import io.swagger.client.model.NewMemorial;
import io.swagger.client.model.NewPeople;

public interface MemorialContract {
    interface View {
        void closeView();

        void setLoading(Boolean loading);

        /**
         * created is true right after a new memorial is made, and MemorialActivity then shows its
         * created dialog.
         */
        void onMemorialUpdated(Boolean created);

        void showToast(int strResId, String string);

        BaseActivity getActivity();
    }

    interface Presenter extends BasePresenter {
        Boolean canUnfollow();

        int indexOfPeople(String name);

        NewMemorial getOrCreateDraft(Boolean reset);

        /**
         * MemorialActivity treats 0 as "not created yet".
         */
        Long getMemorialId();

        Memorial getMemorial();

        void toggleFollow();

        void quickCreate();

        Boolean isOwner();

        Boolean isLoggedIn();

        int getPeopleCount();

        void removePeople(int position);

        void deleteMemorial();

        void setPeople(int position, NewPeople people);

        void uploadPhoto(int position, Uri uri);

        NewPeople getPeople(int position);

        String getAccessToken();

        ServerApi getServerApi();

    }

    interface FragmentView extends BaseView<Presenter> {
        void setPresenter(Presenter presenter);
    }
}

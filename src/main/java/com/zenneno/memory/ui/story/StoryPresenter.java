/*
 * Presenter for the story screen. The account manager, API client and uploader come from the
 * injected constructor, while setView and setMemorialId must be called before loadMemorial.
 * loadMemorial fetches the memorial, stores it and asks the view to show the event list. Until
 * that memorial arrives, the story id reads as 0 and the ownership check returns false. The event
 * editor reaches the API and the uploader through this presenter.
 */
package com.zenneno.memory.ui.story;

import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;

import io.swagger.client.model.Memorial;

import javax.inject.Inject;

import rx.Observer;

public class StoryPresenter implements StoryContract.Presenter {
    private AccountDataManager accountDataManager;
    private StoryContract.View view;
    private long memorialId = 0;
    private Memorial memorial;
    private ServerApi serverApi;
    private BatchFileUploader batchFileUploader;

    @Inject
    public StoryPresenter(AccountDataManager manager, ServerApi api, BatchFileUploader fileUploader) {
        this.accountDataManager = manager;
        this.serverApi = api;
        this.batchFileUploader = fileUploader;
    }

    @Override
    public Boolean isLoggedIn() {
        // An active user id of 0 means no one is signed in.
        return 0 != accountDataManager.getActiveUserId();
    }

    @Override
    public BatchFileUploader getUploader() {
        return this.batchFileUploader;
    }

    @Override
    public Boolean isOwner() {
        if (null == this.memorial) {
            return false;
        }

        if (! isLoggedIn()) {
            return false;
        }

        // True only when a memorial is loaded, a user is signed in, and that user owns the
        // memorial.
        if (this.memorial.getOwnerId() == accountDataManager.getActiveUserId()) {
            return true;
        }

        return false;
    }

    @Override
    public Memorial getMemorial() {
        return this.memorial;
    }

    @Override
    public long getStoryId() {
        // Falls back to 0 when no memorial is loaded or it has no story id. For example, a
        // memorial with story id 12 returns 12.
        return (null != memorial && null != memorial.getStoryId()) ? memorial.getStoryId() : 0;
    }

    public void loadMemorial() {
        // The loading flag is cleared on both completion and error. On success, the list is shown
        // in onNext before onCompleted clears the flag.
        view.setLoading(true);
        serverApi.getMemorial(memorialId)
                .subscribe(new Observer<Memorial>() {
                    @Override
                    public void onCompleted() {
                        view.setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setLoading(false);
                    }

                    @Override
                    public void onNext(Memorial memorial) {
                        StoryPresenter.this.memorial = memorial;
                        view.showEventList();
                    }
                });
    }

    public void setView(StoryContract.View view) {
        this.view = view;
    }

    @Override
    public ServerApi getApi() {
        return this.serverApi;
    }

    public void setMemorialId(long memorialId, String title) {
        this.memorialId = memorialId;
    }
}

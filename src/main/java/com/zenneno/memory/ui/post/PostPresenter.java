/*
 * Holds the state behind the post screen: the post id and loaded Post, a source id and tag, and
 * the account, server and upload services that PostEditorFragment reaches through it. loadPost()
 * fetches postId and tells the attached view, while setPost() sets the post and its id directly.
 * Being logged in means a nonzero active user id, which isOwnPost() also requires.
 */
package com.zenneno.memory.ui.post;

import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;

import io.swagger.client.model.Post;

import javax.inject.Inject;

import rx.Observer;

public class PostPresenter implements PostContract.Presenter {

    // arguments
    private long postId = 0;

    // temp share
    private long sourceId = 0;
    /**
     * Set together with sourceId in setSource() and only read back through the getters here.
     */
    private String sourceTag;
    private Post post;

    private AccountDataManager accountManager;
    private ServerApi serverApi;
    private BatchFileUploader fileUploader;
    private PostContract.View view;

    @Override
    public BatchFileUploader getFileUploader() {
        return fileUploader;
    }

    @Inject
    public PostPresenter(AccountDataManager accountDataManager,
                         ServerApi serverApi,
                         BatchFileUploader fileUploader) {
        accountManager = accountDataManager;
        this.serverApi = serverApi;
        this.fileUploader = fileUploader;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    @Override
    public Boolean isOwnPost() {
        if (post == null) {
            return false;
        }
        if (!isLoggedIn()) {
            return false;
        }
        // The post's user id is narrowed to int before it is compared with the active user id.
        return this.post.getUserId().intValue() == accountManager.getActiveUserId();
    }

    @Override
    public long getPostId() {
        return postId;
    }

    @Override
    public Post getPost() {
        return post;
    }

    @Override
    public void blessPost() {
        if (post != null) {
            if (!post.isBlessed()) {
                // The flag is set locally right after the asynchronous call starts, so a second
                // call sends nothing more.
                serverApi.blessPostAsyn(post);
                post.setBlessed(true);
            }
        }
    }

    public long getSourceId() {
        return sourceId;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    /**
     * attachView must be called first. setLoading(true) lasts until either outcome, and
     * postId is 0 unless it was set.
     */
    public void loadPost() {
        view.setLoading(true);
        serverApi.getPost(postId).subscribe(new Observer<Post>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.setLoading(false);
            }

            @Override
            public void onNext(Post post) {
                view.setLoading(false);
                // The post is stored before showCommentFragment() so the view can read it through
                // getPost().
                PostPresenter.this.post = post;
                view.showCommentFragment();
            }
        });
    }

    @Override
    public void setPost(Post post) {
        this.post = post;
        // A null post leaves postId unchanged.
        if (this.post != null) {
            postId = this.post.getId();
        }
    }

    public void attachView(PostContract.View view) {
        this.view = view;
    }

    @Override
    public ServerApi getServerApi() {
        return serverApi;
    }

    @Override
    public Boolean isLoggedIn() {
        // An active user id of 0 means nobody is logged in.
        return 0 != accountManager.getActiveUserId();
    }

    public void setSource(long sourceId, String sourceTag) {
        this.sourceId = sourceId;
        this.sourceTag = sourceTag;
    }
}

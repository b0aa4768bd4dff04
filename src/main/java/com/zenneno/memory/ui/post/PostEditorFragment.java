/*
 * Edits one post, either a new draft or an existing Post, on top of a timeline editor fragment.
 * setup() copies any existing post into a NewPost draft and chooses a memorial or the public
 * square, and onCreateView() shows that draft in the editor. Photos arrive as EventBus PhotoEvents
 * and are uploaded through the presenter's BatchFileUploader, whose callbacks store each returned
 * object key in ossObjects under the picture's uri string. publish() rebuilds the draft from the
 * editor text and the keyed pictures; save(), reached from publish() or the delete button, adds,
 * patches or deletes through ServerApi and reports success to the PostChangeListener. The
 * presenter is fetched in onAttach(), before onCreate() uses it, and setup() has to run before the
 * view is created for the draft to appear.
 */
package com.zenneno.memory.ui.post;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zenneno.memory.R;
import com.zenneno.memory.model.BatchFileUploader;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.util.AlertUtils;
import com.zenneno.memory.util.StrUtils;
import com.zenneno.memory.util.ToastUtils;
import com.stickercamera.app.camera.CameraLauncher;
import com.stickercamera.app.model.PhotoEvent;

import de.greenrobot.event.EventBus;

import io.swagger.client.model.Attachment;
import io.swagger.client.model.Location;
import io.swagger.client.model.NewAttachment;
import io.swagger.client.model.NewPost;
import io.swagger.client.model.Post;
import io.swagger.client.model.PostPostApiResp;
import io.swagger.client.model.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.datafans.android.timeline.fragment.TimelineEditorFragment;

import rx.Observer;

public class PostEditorFragment extends TimelineEditorFragment implements PostContract.FragmentView {

    /**
     * Taken from the host activity in onAttach(); supplies the ServerApi, the file uploader and
     * the login check used throughout.
     */
    private PostContract.Presenter presenter;
    private PostChangeListener listener;

    public void setPresenter(PostContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Used by PostEditorFragment_Factory. ossObjects is created here so the upload callbacks and
     * onCreateView() have a map even if setup() never runs.
     */
    @Inject
    public PostEditorFragment() {
        pendingCamera = false;
        ossObjects = new HashMap<>();
    }

    // Why do we need both memorialId and post? Post could be empty, in this case we still need memorialId:
    private long memorialId = 0;

    /**
     * Draft sent to the server. It is null before setup() and after the delete button, and save()
     * reads that null as a request to delete post.
     */
    private NewPost newPost;
    /**
     * Post being edited, or null for a new one. Non-null shows the delete button and makes save()
     * patch or delete instead of add.
     */
    private Post post;
    /**
     * Read only in onCreate(), so setPendingCamera() has to be called before that to open the
     * camera on start.
     */
    private boolean pendingCamera;
    /**
     * Maps a picture's uri string to its uploaded object key. Copied attachments enter under their
     * original url, new photos under their local uri once the upload succeeds; publish() keeps
     * only pictures found here.
     */
    private Map<String, String> ossObjects;

    /**
     * Called only after the server accepts a save or delete; failures show a toast instead.
     */
    interface PostChangeListener {
        void onPostSaved(Post post);
        void onPostDeleted();
    }

    /**
     * Until this runs, newPost is null: onCreateView fills nothing, publish() returns
     * without saving and onToSquareChanged(boolean) has no effect.
     */
    public void setup(long relatedMemorialId, Post post, PostChangeListener listener) {
        newPost = ServerApi.newPost();
        this.listener = listener;
        this.post = post;
        memorialId = relatedMemorialId;

        // Editing: the draft starts as a copy of the post's attachments, title, content and
        // location.
        if (post != null) {
            List<NewAttachment> attachments = new ArrayList<>();
            for (Attachment attachment : post.getAttachments()) {
                NewAttachment newAttachment = new NewAttachment();
                newAttachment.setType(attachment.getType());
                Resource resource = attachment.getUrl();
                // An attachment without a Resource keeps only its type. Its url stays null, so
                // onCreateView skips it and publish() drops it.
                if (resource != null) {
                    newAttachment.setUrl(resource.getOriginalUrl());
                    newAttachment.setOssObject(resource.getOssObject());
                }
                attachments.add(newAttachment);
            }
            newPost.setAttachments(attachments);
            newPost.setTitle(post.getTitle());
            newPost.setContent(post.getContent());
            newPost.setLocation(post.getLocation());
            // The post's own memorial wins, then the argument, else the square. Example: post
            // memorial 5 with argument 9 gives 5; a null or 0 post memorial with argument 9 gives
            // 9; both 0 sets publishToSquare. In the first two cases the square flag keeps
            // whatever ServerApi.newPost() set.
            Long postRelatedMemorialId = post.getRelatedMemorialId();
            if (postRelatedMemorialId != null && postRelatedMemorialId > 0) {
                newPost.setRelatedMemorialId(postRelatedMemorialId);
            } else if (relatedMemorialId > 0) {
                newPost.setRelatedMemorialId(relatedMemorialId);
            } else {
                newPost.setPublishToSquare(true);
            }
        } else {
            Location location = new Location();
            location.setCity("-");
            newPost.setLocation(location);

            // With a memorial the square flag is cleared explicitly; without one the post goes to
            // the square.
            if (relatedMemorialId > 0) {
                newPost.setRelatedMemorialId(relatedMemorialId);
                newPost.setPublishToSquare(false);
            } else {
                newPost.setPublishToSquare(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // If setup() has not run, the editor stays empty and the delete and square controls are
        // left untouched.
        if (newPost != null) {
            setContent(newPost.getContent());
            for (NewAttachment attachment : newPost.getAttachments()) {
                String url = attachment.getUrl();
                if (url != null) {
                    addPicture(attachment.getUrl());
                    // Registers the copied attachment's key under its url so publish() keeps it
                    // without a new upload.
                    ossObjects.put(url, attachment.getOssObject());
                }
            }
            // The delete button is shown only when an existing post is being edited.
            setDeleteVisible(post != null);
            setToSquare(Boolean.TRUE.equals(newPost.isPublishToSquare()));
        }

        return view;
    }

    @Override
    protected void onContentChanged(String content) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the publish action from menu_text in the menu.
        menu.clear();
        inflater.inflate(R.menu.menu_text, menu);
        MenuItem item = menu.findItem(R.id.action_text);
        item.setTitle(getResources().getString(R.string.action_publish));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        hideKeyboard();
        int id = menuItem.getItemId();
        if (id == R.id.action_text) {
            publish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Chooses the request from post and newPost: no post adds, post plus draft patches, post
     * without draft deletes. Each request runs asynchronously and reports only through a toast or
     * the listener.
     */
    private void save() {
        // memorialId is the setup() argument: nonzero adds under that memorial, 0 adds to the
        // square.
        if (null == post) { // insert new post
            (memorialId != 0
                    ? presenter.getServerApi().addMemorialPost(memorialId, newPost)
                    : presenter.getServerApi().addSquarePost(newPost)).subscribe(new Observer<PostPostApiResp>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.show(PostEditorFragment.this.getActivity(), R.string.post_pulish_failed);
                }

                @Override
                public void onNext(PostPostApiResp apiResp) {
                    // The created post comes back inside the response; a null one is not reported.
                    Post post = apiResp.getCommentOrPost();
                    if (listener != null && post != null) {
                        listener.onPostSaved(post);
                    }
                }
            });
        } else {
            // The whole draft is sent, including the attachments rebuilt by publish().
            if (null != newPost) { // submit modification
                presenter.getServerApi().patchPost(post.getId(), newPost).subscribe(new Observer<Post>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(PostEditorFragment.this.getActivity(), R.string.post_modify_failed);
                    }

                    @Override
                    public void onNext(Post post) {
                        if (listener != null) {
                            listener.onPostSaved(post);
                        }
                    }
                });
            } else { // delete post
                // newPost is set to null only by onDeleteClick(), so this branch follows the
                // delete button.
                presenter.getServerApi().deletePost(post.getId()).subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(PostEditorFragment.this.getActivity(), R.string.post_delete_failed);
                    }

                    @Override
                    public void onNext(Void result) {
                        if (listener != null) {
                            listener.onPostDeleted();
                        }
                    }
                });
            }
        }
    }

    /**
     * Checks run in order: active user, content length, then newPost. Attachments are rebuilt from
     * getPictures() each time and always typed "photo", replacing any copied types.
     */
    private void publish() {
        // No active user shows the login prompt before any content check.
        if (!presenter.isLoggedIn()) {
            AlertUtils.showNeedLogin(getActivity());
            return;
        }

        String content = getContent();
        // Text under 8 characters is rejected: "hello" (5) shows a toast and nothing is sent,
        // while "hello you" (9) passes.
        if (content.length() < 8) {
            ToastUtils.show(getActivity(), R.string.post_too_short);
            return;
        }

        // Reached when setup() never ran or the post was deleted; nothing is saved.
        if (null == newPost) {
            return;
        }

        // The title is derived from the current text through StrUtils.excerpt, overwriting any
        // copied title.
        newPost.setTitle(StrUtils.excerpt(content));
        newPost.setContent(content);

        List<NewAttachment> attachments = new ArrayList<>();
        for (String url : getPictures()) {
            // Pictures without a key are left out. Example: three pictures where one is still
            // uploading gives two attachments.
            if (ossObjects.containsKey(url)) {
                NewAttachment attachment = new NewAttachment();
                attachment.setType("photo");
                attachment.setUrl(url);
                attachment.setOssObject(ossObjects.get(url));
                attachments.add(attachment);
            }
        }
        newPost.setAttachments(attachments);
        save();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the EventBus register in onCreate, so events stop reaching this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if getActivity() is not a PostCommentActivity.
        setPresenter(((PostCommentActivity) getActivity()).getPresenter());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Needed for onCreateOptionsMenu() to be called and show the publish action.
        setHasOptionsMenu(true);
        // Upload callbacks identify a picture by its local uri string, the same string given to
        // addPicture() in onEventMainThread().
        presenter.getFileUploader().setDelegate(new BatchFileUploader.BatchFileUploaderDelegate(){

            @Override
            public Context getContext() {
                return PostEditorFragment.this.getContext();
            }

            @Override
            public void uploadFinish(BatchFileUploader.FileUploadInfo info, boolean success) {
                if (success) {
                    setPictureProgress(info.localUri.toString(), 1.0);
                    // Storing the key is what lets publish() include this picture.
                    ossObjects.put(info.localUri.toString(), info.remoteInfo.getOssObject());
                } else {
                    ToastUtils.show(getActivity(), R.string.pic_upload_failed);
                    // A failed upload removes the picture, so it is neither shown nor published.
                    removePicture(info.localUri.toString());
                }
            }

            @Override
            public void uploadProgress(BatchFileUploader.FileUploadInfo info, Double progress) {
                setPictureProgress(info.localUri.toString(), progress);
            }

        });
        // Reset before onAddPictureClick() so the pending request is acted on only once.
        if (pendingCamera) {
            pendingCamera = false;
            onAddPictureClick();
        }
    }

    @Override
    protected void onAddPictureClick() {
        CameraLauncher.getInstance().openCamera(getActivity());
    }

    /**
     * The image goes to addPicture() before the user check, so with no active user it is never uploaded,
     * gets no object key and is dropped at publish().
     */
    public void onEventMainThread(PhotoEvent event) {
        Uri imageUri = event.getUri();
        addPicture(imageUri.toString());

        if (!presenter.isLoggedIn()) {
            AlertUtils.showNeedLogin(getActivity());
            return;
        }

        // Upload progress and result come back through the delegate set in onCreate().
        presenter.getFileUploader().batchUpload(new Uri[] { imageUri });
    }

    @Override
    protected void onToSquareChanged(boolean isPublishToSquare) {
        super.onToSquareChanged(isPublishToSquare);
        if (newPost != null) {
            newPost.setPublishToSquare(isPublishToSquare);
        }
    }

    /**
     * Leaves newPost null, so later publish() calls return early and onToSquareChanged(boolean) is ignored.
     */
    @Override
    protected void onDeleteClick() {
        super.onDeleteClick();
        // without a new post, save() deletes the existing one
        newPost = null;
        save();
    }

    public void setPendingCamera(boolean pendingCamera) {
        this.pendingCamera = pendingCamera;
    }
}

/*
 * Hosts either the comments of an existing post or an editor for a new post, chosen in onCreate
 * from the intent extras. The static builders put a post id, an auto-camera flag, a memorial id
 * and, for a memorial, its title into the intent. onCreate attaches the activity to the injected
 * presenter and passes these values on. It then either asks the presenter to load the post or
 * shows the editor fragment at once. showCommentFragment and setLoading are the PostContract.View
 * calls, showPostEditor is reached from the comment fragment's edit action, and finishIfUnhandled
 * pops a fragment before it finishes the activity.
 */
package com.zenneno.memory.ui.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.zenneno.memory.R;
import com.zenneno.memory.databinding.ActivityFragmentHostBinding;
import com.zenneno.memory.event.MemorialUpdateEvent;
import com.zenneno.memory.ui.component.BaseActivity;

import dagger.Lazy;

import io.swagger.client.model.Memorial;
import io.swagger.client.model.Post;

import javax.inject.Inject;

public class PostCommentActivity extends BaseActivity implements PostContract.View{
	/**
	 * Set from the intent only for a new post, and used once by showNewPostEditor, which resets it
	 * to false.
	 */
	private boolean autoCamera = false;
    private ActivityFragmentHostBinding binding;
    @Inject
    Lazy<PostCommentFragment> commentFragmentProvider;
    @Inject
    Lazy<PostEditorFragment> editorFragmentProvider;
    @Inject
    PostPresenter presenter;

    public static Intent createIntentForPost(long postId, boolean takePhotoMode) {
        Intent intent = new Intent("com.zenneno.memory.intent.post.activity");
        intent.putExtra("com.zenneno.memory.extra.post.id", postId);
        intent.putExtra("com.zenneno.memory.extra.post.autocamera", takePhotoMode);
        // onCreate reads a memorial id of 0 as no memorial, so no source is set for these intents.
        intent.putExtra("com.zenneno.memory.extra.memorial.id", 0L);
        return intent;
    }

	private void showNewPostEditor(PostEditorFragment.PostChangeListener changeListener){
		editorFragmentProvider.get().setPendingCamera(autoCamera);
		editorFragmentProvider.get().setup(presenter.getSourceId(), null, changeListener);
		autoCamera = false;
		showFragment(editorFragmentProvider.get(), false);
	}

	public PostContract.Presenter getPresenter() {
		return presenter;
	}

	/**
	 * Pops the top fragment when popFragment succeeds; when it returns false, the activity
	 * finishes instead.
	 */
	public void finishIfUnhandled() {
		if (!popFragment())
			finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_host);
		setSupportActionBar(binding.toolbar);

        presenter.attachView(this);

		// A missing or zero post id means a new post, and only in that case is the auto-camera
		// flag read.
		Long postId = getExtraValue("com.zenneno.memory.extra.post.id");
		if (postId != null && postId != 0)
			presenter.setPostId(postId);
        else {
			Boolean openCamera = getExtraValue("com.zenneno.memory.extra.post.autocamera");
			if (openCamera != null)
				autoCamera = openCamera;
		}

		Long memorialId = getExtraValue("com.zenneno.memory.extra.memorial.id");
		// A nonzero memorial id becomes the presenter's source together with its title, which is
		// null when the extra is absent.
		if (memorialId != null && memorialId != 0) {
			String memorialTitle = getExtraValue("com.zenneno.memory.extra.memorial.title");
			presenter.setSource(memorialId, memorialTitle);
		}

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		// The post id test is repeated after the source and action bar are set up, so an existing
		// post is loaded only once the presenter knows its source.
		if (postId != null && postId != 0) {
			presenter.loadPost();
        }
		else
			showNewPostEditor(new PostEditorFragment.PostChangeListener() {
					@Override
					public void onPostSaved(Post post) {
						// Posting a MemorialUpdateEvent on the default EventBus before leaving
						// tells subscribers about the saved post; a deletion only leaves.
						de.greenrobot.event.EventBus.getDefault().post(new MemorialUpdateEvent());
						finishIfUnhandled();
					}

					@Override
					public void onPostDeleted() {
						finishIfUnhandled();
					}
				});
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up button goes through finishIfUnhandled, so it closes a stacked
                // fragment before it closes the whole activity.
                finishIfUnhandled();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

	public static Intent createIntentForMemorial(long postId, Memorial memorial) {
		Intent intent = new Intent("com.zenneno.memory.intent.post.activity");
		intent.putExtra("com.zenneno.memory.extra.post.id", postId);
		intent.putExtra("com.zenneno.memory.extra.post.autocamera", false);
		// memorial must be non-null, because its id and title are read here.
		intent.putExtra("com.zenneno.memory.extra.memorial.id", memorial.getId());
		intent.putExtra("com.zenneno.memory.extra.memorial.title", memorial.getTitle());
		return intent;
	}

	@Override
	public void showCommentFragment() {
		showFragment(commentFragmentProvider.get(), false);
	}

	public void showPostEditor(PostEditorFragment.PostChangeListener changeListener) {
		// Unlike showNewPostEditor, this passes the presenter's current post and leaves the
		// pending camera flag untouched.
		editorFragmentProvider.get().setup(presenter.getSourceId(), presenter.getPost(), changeListener);
        showFragment(editorFragmentProvider.get(), false);
    }

	@Override
	public void setLoading(Boolean loading) {
		// Hides the progress bar when loading is false; a null Boolean throws when it is unboxed
		// here.
		com.github.kevinsawicki.wishlist.ViewUtils.setGone(binding.pbLoading, !loading);
	}


}

/*
 * Hosts the story screens and switches between the event list, an event's comment view and the
 * event editor. Each screen is a fragment from an injected Dagger Lazy, so every get() returns the
 * same instance. onCreate binds the layout and connects the injected presenter to this view. When
 * the intent carries a memorial id, onCreate also passes that id to the presenter and starts
 * loading the memorial. The fragments reach the presenter and these navigation methods by casting
 * their activity to this class.
 */
package com.zenneno.memory.ui.story;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.zenneno.memory.R;
import com.zenneno.memory.databinding.ActivityFragmentHostBinding;
import com.zenneno.memory.ui.component.BaseActivity;

import dagger.Lazy;

import io.swagger.client.model.Event;
import io.swagger.client.model.Memorial;

import javax.inject.Inject;

public class StoryActivity extends BaseActivity implements StoryContract.View {

    // Intent actions and extras
    public static final String INTENT_ACTION_STORY = "com.zenneno.memory.intent.story.activity";
    public static final String EXTRA_STORY_ID = "com.zenneno.memory.extra.story.id";

    @Inject
    StoryPresenter presenter;
    @Inject
    Lazy<EventListFragment> eventListProvider;
    @Inject
    Lazy<StoryEventCommentFragment> commentFragmentProvider;
    @Inject
    Lazy<StoryEventEditorFragment> editorFragmentProvider;

    private ActivityFragmentHostBinding binding;

    /**
     * Create intent to show this activity and the given story
     *
     * @param memorial
     * @return intent
     */
    public static Intent createIntent(Memorial memorial) {
        // The intent targets an action string rather than a class, so the activity is resolved
        // through an intent filter; onCreate reads back the memorial id and title extras.
        Intent intent = new Intent(INTENT_ACTION_STORY);
        intent.putExtra(EXTRA_STORY_ID, memorial.getStoryId());
        intent.putExtra("com.zenneno.memory.extra.memorial.id", memorial.getId());
        intent.putExtra("com.zenneno.memory.extra.memorial.title", memorial.getTitle());
        return intent;
    }

    @Override
    public void showEventList() {
        showFragment(eventListProvider.get(), false);
    }

    public StoryContract.Presenter getPresenter(){
        return presenter;
    }

    public void handleBack(){
        // popFragment returns false when there is no fragment to go back to, and then the activity
        // finishes.
        if(!popFragment()){
            finish();
        }
    }

    public void showNewEditor(){
        StoryEventEditorFragment fragment = editorFragmentProvider.get();
        // A null target and a null listener start a new, empty event with no callback.
        fragment.setEditTarget(null, null);
        showFragment(fragment, true);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment_host);
        setSupportActionBar(binding.toolbar);

        // The view is set before the memorial id and the load, so the presenter can already call
        // back into this activity.
        presenter.setView(this);

        Long memorialId = getExtraValue("com.zenneno.memory.extra.memorial.id");
        if(memorialId!=null && memorialId != 0) {
            String memorialTitle = getExtraValue("com.zenneno.memory.extra.memorial.title");
            presenter.setMemorialId(memorialId, memorialTitle);
        }

        ActionBar actionBar = getSupportActionBar();
        // The up arrow is handled in onOptionsItemSelected by the same handleBack as the back key.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // The memorial is loaded only for a non-zero memorial id; otherwise nothing is fetched.
        if (memorialId != null && memorialId != 0) {
            presenter.loadMemorial();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handleBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void showComment(Event item) {
        StoryEventCommentFragment fragment = commentFragmentProvider.get();
        fragment.setEvent(item);
        showFragment(fragment, true);
    }

    public void showEditor(Event item, StoryEventEditorFragment.EventEditorListener listener) {
        StoryEventEditorFragment fragment = editorFragmentProvider.get();
        // The editor reports a save or a delete through this listener.
        fragment.setEditTarget(item, listener);
        showFragment(fragment, true);
    }

    /**
     * The loading argument must not be null, since negating it unboxes the Boolean.
     */
    @Override
    public void setLoading(Boolean loading){
        // The loading indicator is shown exactly while loading.
        com.github.kevinsawicki.wishlist.ViewUtils.setGone(binding.pbLoading, !loading);
    }
}

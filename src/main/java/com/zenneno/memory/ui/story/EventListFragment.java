/*
 * Shows a memorial's story as a timeline of events, fetched page by page from the server through
 * the presenter that StoryActivity supplies in onAttach. onActivityCreated fills the header from
 * the memorial, creates the pager the first time and loads its first page. After that,
 * pull-to-refresh resets the pager and load-more asks for the next page. Each fetched Event
 * becomes an EventItem line. Taps on a line or its image, and comments sent from it, look the
 * event up in the pager by id and pass it to StoryActivity's comment view. The pager field is kept
 * when the view is recreated, so coming back to this fragment redraws the kept lines instead of
 * fetching again.
 */
package com.zenneno.memory.ui.story;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zenneno.memory.R;
import com.zenneno.memory.model.resource.SWGResourcePager;
import com.zenneno.memory.util.ImageUtils;
import com.zenneno.memory.util.ToastUtils;

import io.swagger.client.model.Event;
import io.swagger.client.model.ListEventApiResp;
import io.swagger.client.model.People;
import io.swagger.client.model.Resource;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

import net.datafans.android.timeline.fragment.TimelineFragment;
import net.datafans.android.timeline.item.EventItem;
import net.datafans.android.timeline.item.TimelineItem;

import rx.Observer;

public class EventListFragment extends TimelineFragment implements StoryContract.FragmentView {

    /**
     * Set in onAttach from the hosting StoryActivity; every later lifecycle step reads the
     * memorial, owner flag, API and story id from it.
     */
    private StoryContract.Presenter presenter;
    /**
     * Null until the first onActivityCreated that has a memorial; after that it holds the loaded
     * events that openEvent searches by id.
     */
    protected SWGResourcePager<Event> pager;


    @Inject
    public EventListFragment() {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs before the memorial null check below, which is why refreshHeader checks for
        // null itself.
        refreshHeader();

        getActivity().setTitle("故人故事");

        // Only owners get the add menu; onCreateOptionsMenu is not called unless this flag is set.
        if (presenter.isOwner()) {
            setHasOptionsMenu(true);
        }

        // Without a memorial there is nothing to show, so the whole activity closes.
        if (presenter.getMemorial() == null) {
            getActivity().finish();
        } else if (pager == null) {
            pager = createPager();
            pager.next();
        } else {
            // The pager already exists, for example after coming back from the comment view, so
            // the kept lines only need to be redrawn.
            listView.redrawLines();
        }
    }

    private void refreshHeader() {
        if (presenter.getMemorial()==null) {
            return;
        }
        applyTheme(presenter.getMemorial().getThemeId());

        // Only the first person supplies the avatar; with no people the header keeps its current
        // avatar.
        List<People> peoples = presenter.getMemorial().getPeoples();
        if(peoples!=null&&peoples.size()>0){
            People people = peoples.get(0);

            //let's avatar
            Resource pictureUrl = people.getPictureUrl();
            if(pictureUrl!=null){
                setHeaderAvatar(ImageUtils.getSmall(pictureUrl));
            } else {
                // Sex is matched against "female" ignoring case, and null or any other value falls
                // to the male default; for example "Female" picks the female picture and "unknown"
                // picks the male one.
                if(people.getSex()!=null && people.getSex().equalsIgnoreCase("female")){
                    setHeaderAvatar("drawable://"+ R.drawable.avatar_default_female);
                } else {
                    setHeaderAvatar("drawable://" + R.drawable.avatar_default_male);
                }
            }
        }
        getHeaderTitle().setText(presenter.getMemorial().getTitle());
        getHeaderName().setText(presenter.getMemorial().getName());

        // The memorial id is used as the header's user id; getId() must be non-null here or
        // longValue() throws.
        setHeaderUserId(presenter.getMemorial().getId().longValue());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setPresenter(StoryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is StoryActivity; the presenter must be set before
        // onActivityCreated reads it.
        setPresenter(((StoryActivity)getActivity()).getPresenter());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops items from the activity or an earlier fragment from staying next to
        // the story menu.
        menu.clear();
        inflater.inflate(R.menu.menu_story, menu);
    }


    //apply theme to this fragment
    private void applyTheme(Long themeId) {
        // Null or out-of-range theme ids fall back to 1, so only s1.jpg to s4.jpg are ever opened;
        // for example 7 becomes 1 and loads "memorial-res/s1.jpg".
        if(themeId == null){
            themeId = 1l;
        }
        if(themeId < 1 || themeId > 4){
            themeId = 1l;
        }

        Drawable cover = null;
        try {
            InputStream in = getActivity().getAssets().open("memorial-res/s" + themeId + ".jpg");
            cover = Drawable.createFromStream(in, null);
            in.close();
            headerCover.setBackgroundDrawable(cover);
            ColorStateList btnTextColor = getResources().getColorStateList(R.color.button_holo_text_light);
            // Themes 1 and 4 switch to the dark text colors; themes 2 and 3 keep the light ones.
            if(themeId == 1 || themeId == 4) {
                btnTextColor = getResources().getColorStateList(R.color.button_holo_text_dark);
            }
            getHeaderTitle().setTextColor(btnTextColor);
            getHeaderName().setTextColor(btnTextColor);

        } catch (IOException e) {

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            ((StoryActivity) getActivity()).showNewEditor();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefreshRequested() {
        super.onRefreshRequested();

        // Reset followed by next starts fetching again from the first page; the old lines are
        // cleared in onNext once the pager is empty.
        pager.reset();
        pager.next();

    }

    @Override
    protected void onLineCommentsClick(long refId, long userId) {

    }

    @Override
    protected void onCommentSent(long refId, long userId, String content) {
        // A comment sent from the timeline opens that event's comment view; nothing is posted from
        // here.
        openEvent(refId);
    }

    @Override
    protected void onLineClick(long id) {
        openEvent(id);
    }

    @Override
    protected void onLineImageClick(long postId, int position) {
        openEvent(postId);
    }

    @Override
    protected void onLineBlessClick(long postId) {

    }

    @Override
    protected void onAvatarOrNameClick(long userId) {
        Log.d("timeline","user-click: "+userId);
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();

        pager.next();
    }

    /**
     * Implementation of {@link SWGResourcePager} for events.
     */
    protected SWGResourcePager<Event> createPager() {

        // The anonymous pager keys events by id, which openEvent relies on, and each fetchItems
        // call requests one page of this story's events.
        return new SWGResourcePager<Event>() {
            @Override
            protected Object getId(final Event resource) {
                return resource.getId();
            }

            @Override
            protected void fetchItems(Integer page) {
                presenter.getApi().listStoryEvents(presenter.getStoryId(), page).subscribe(new Observer<ListEventApiResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // endLoading is also called on failure, so the refresh or load-more
                        // indicator stops.
                        ToastUtils.show(getActivity(), e, R.string.error_defaut);
                        endLoading();
                    }

                    @Override
                    public void onNext(ListEventApiResp listEventApiResp) {
                        // The size() == 0 case only occurs on the first page or after a reset. In
                        // that case clearLines() runs before any items are added.
                        if (size() == 0) clearLines();
                        // feedItems receives the page results and the server's total count, and
                        // each event it returns is appended as a timeline line.
                        for (Event event : feedItems(listEventApiResp.getResults(), listEventApiResp.getCount())) {
                            EventListFragment.this.addLine(toTimelineItem(event));
                        }
                        // hasMore decides whether load-more stays enabled after this page.
                        listView.setHasMore(hasMore());
                        endLoading();
                    }
                });
            }
        };
    }

    private TimelineItem toTimelineItem(Event event) {
        EventItem timelineEvent = new EventItem();
        timelineEvent.id = event.getId();
        timelineEvent.name = event.getName();
        timelineEvent.text = event.getInfo();
        timelineEvent.commentCount = event.getCommentCount();
        Resource pictureUrl = event.getPictureUrl();
        if (pictureUrl != null) {
            // The line shows the original-size picture; an event without a picture leaves
            // pictureUrl unset.
            timelineEvent.pictureUrl = ImageUtils.getOriginal(pictureUrl);
            ImageUtils.getMedium(pictureUrl);
        }
        timelineEvent.date = event.getDate();
        String location = event.getLocation();
        if (location != null) {
            timelineEvent.place = location;
        }
        return timelineEvent;
    }

    private void openEvent(Long id){
        // Only events already fetched into the pager can be found; an unknown id does nothing.
        Event item = pager.item(id);
        if(item!=null) {
            ((StoryActivity) getActivity()).showComment(item);
        }
    }
}

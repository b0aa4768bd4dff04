/*
 * Drives a hall's story screen under Robolectric: halls and events are made through the server's
 * API, then StoryActivity is started with a Memorial holding the hall's id, story id and title.
 * Tests move between its fragments with taps, toolbar actions and back presses. shown() flushes
 * pending fragment transactions before reading which fragment fills R.id.fragment, so no check
 * reads a stale fragment. Text searches first lay the timeline out very tall so off-screen lines
 * exist as views. Results are checked against the server's own event and comment lists.
 */
package com.zenneno.memory.ui.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stickercamera.app.model.PhotoEvent;
import com.zenneno.memory.AppTestCase;
import com.zenneno.memory.R;
import com.zenneno.memory.ui.memorial.MemorialActivity;

import de.greenrobot.event.EventBus;

import io.swagger.client.model.Memorial;

import net.datafans.android.timeline.view.TimelineListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/** The life story of a hall: its event timeline, the event editor and an event's comments. */
public class StoryActivityTest extends AppTestCase {
    private static final String OWNER = "13800000001";
    private static final String OTHER = "13800000002";
    private static final String PASSWORD = "secret1";
    /**
     * The toast expected whenever the editor refuses an event's text.
     */
    private static final String TOO_SHORT = "故事描述至少8个字";

    // ---- data made through the server's API

    /** A hall of one woman on theme 3; answers it as the server shows it. */
    private JsonObject hall(String token) throws Exception {
        // Answers the whole memorial object because open needs its id, story_id and title and
        // events needs its story_id.
        JsonObject body = json("name", "周女士", "title", "周氏纪念馆");
        body.addProperty("theme_id", 3);
        JsonArray peoples = new JsonArray();
        peoples.add(json("name", "周", "sex", "female"));
        body.add("peoples", peoples);
        return api("POST", "memorial/", body, token).getAsJsonObject("memorial");
    }

    private long event(String token, JsonObject hall, String name, String info) throws Exception {
        // The day is 1 plus the name's length mod 9, so it is always a single digit from 1 to 9:
        // "事1" has length 2 and gives 1950-01-03, while "事10" gives 1950-01-04. Type and location
        // are fixed, and the edit test checks that they survive an edit.
        JsonObject body = json("name", name, "info", info, "type", "work", "location", "杭州",
                "date", "1950-01-0" + (1 + name.length() % 9) + "T00:00:00+08:00");
        return api("POST", "story/" + hall.get("story_id").getAsLong() + "/events/", body, token)
                .getAsJsonObject("event").get("id").getAsLong();
    }

    private JsonObject events(JsonObject hall) throws Exception {
        // Read with no token, as no sign-in is needed for this list.
        return api("GET", "story/" + hall.get("story_id").getAsLong() + "/events/", null, null);
    }

    /** The story screen as the hall's story button starts it. */
    private StoryActivity open(JsonObject hall) {
        // Only id, story id and title are set on the Memorial handed to createIntent.
        Memorial m = new Memorial();
        m.setId(hall.get("id").getAsLong());
        m.setStoryId(hall.get("story_id").getAsLong());
        m.setTitle(hall.get("title").getAsString());
        return start(StoryActivity.createIntent(m));
    }

    private static StoryActivity start(Intent intent) {
        // setup() carries the activity through create, start and resume; the wait then holds until
        // the list fragment is shown and its timeline view exists.
        StoryActivity a = Robolectric.buildActivity(StoryActivity.class, intent).setup().get();
        waitFor(() -> shown(a) instanceof EventListFragment && list(a) != null);
        settle();
        return a;
    }

    // ---- what the user sees and does

    private static Fragment shown(StoryActivity a) {
        // Without flushing, findFragmentById could still answer the fragment from before the last
        // commit.
        a.getSupportFragmentManager().executePendingTransactions();
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    private static View find(View root, Predicate<View> p) {
        // isShown needs the view and every ancestor to be visible and attached, so views in a
        // hidden fragment's tree never match.
        if (root == null || !root.isShown()) return null;
        if (p.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), p);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view showing the text, the timeline's lines all laid out. */
    private static TextView text(Activity a, String s) {
        // Laying the timeline out 1080 by 100000 makes the list build rows for all its items, so
        // lines below the screen become findable; that same layout reaches the list's end, which
        // can load the next page. The match is on the exact text, and the layout is skipped when
        // no timeline is shown.
        TimelineListView l = (TimelineListView) find(a.getWindow().getDecorView(), v -> v instanceof TimelineListView);
        if (l != null) l.layout(0, 0, 1080, 100000);
        return (TextView) find(a.getWindow().getDecorView(),
                v -> v instanceof TextView && s.contentEquals(((TextView) v).getText()));
    }

    private static TimelineListView list(StoryActivity a) {
        return (TimelineListView) find(a.getWindow().getDecorView(), v -> v instanceof TimelineListView);
    }

    /** The lines of the timeline now shown (the list's adapter, header and footer aside). */
    private static int lines(StoryActivity a) {
        TimelineListView l = list(a);
        // getCount includes header and footer views, so both are subtracted: with one header and
        // one footer, a count of 22 means 20 lines.
        return l.getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** Taps the line showing the text. */
    private static void tap(StoryActivity a, String s) {
        View v = text(a, s);
        assertNotNull(s, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private static MenuItem action(Activity a, int id) {
        MenuItem item = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(id);
        // Answers null for both a missing and a hidden item, so tests check for an action's
        // absence with assertNull.
        return item != null && item.isVisible() ? item : null;
    }

    private static void menu(Activity a, int id) {
        assertTrue(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0));
        settle();
    }

    private static EditText field(Activity a) {
        // Answers the first shown EditText in the whole window.
        return (EditText) find(a.getWindow().getDecorView(), v -> v instanceof EditText);
    }

    private static Uri photo() throws Exception {
        File file = File.createTempFile("event", ".jpg");
        // A real 7 by 5 JPEG, so the decoded picture's intrinsic width of 7 shows that this exact
        // picture reached the editor.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return Uri.fromFile(file);
    }

    // ---- the jobs

    @Test
    public void theHallsStoryButtonOpensTheTimelinePagedWithItsHeader() throws Exception {
        String token = register(OWNER, PASSWORD);
        JsonObject hall = hall(token);
        // Forty-one events make two full pages of 20 and one more line, as the counts 20, 40 and
        // 41 below show.
        for (int i = 1; i <= 41; i++) event(token, hall, "事" + i, "第" + i + "件往事的经过");
        signIn(OWNER, PASSWORD);
        MemorialActivity home = Robolectric.buildActivity(MemorialActivity.class,
                MemorialActivity.createIntent(hall.get("id").getAsLong())).setup().get();
        waitFor(() -> home.getPresenter().getMemorial() != null);
        settle();
        // The story button only records its intent, which start() then launches and waits on.
        home.findViewById(R.id.story_button).performClick();
        StoryActivity a = start(shadowOf(home).getNextStartedActivity());

        assertEquals("故人故事", a.getTitle().toString());
        TextView title = text(a, "周氏纪念馆");
        assertNotNull(text(a, "周女士"));
        // The cover is taken as the title's third ancestor; a loaded cover picture makes its
        // background a BitmapDrawable.
        View cover = (View) title.getParent().getParent().getParent();
        assertTrue(cover.getBackground() instanceof BitmapDrawable);
        assertEquals(20, lines(a));
        assertNotNull(action(a, R.id.action_add));

        // the whole list laid out to find the line reaches its end, so page 2 loads meanwhile
        tap(a, "事1");
        assertTrue(shown(a) instanceof StoryEventCommentFragment);
        assertNotNull(text(a, "第1件往事的经过"));
        // back from the event, the timeline still loads its next page
        a.onBackPressed();
        settle();
        assertTrue(shown(a) instanceof EventListFragment);
        // The second page loaded while the event was shown is now in the list; the trailing "…"
        // asks for the third page.
        assertEquals(40, lines(a));
        tap(a, "…");
        waitFor(() -> lines(a) == 41);
    }

    @Test
    public void theOwnerAddsAnEventWithAPicture() throws Exception {
        JsonObject hall = hall(register(OWNER, PASSWORD));
        signIn(OWNER, PASSWORD);
        StoryActivity a = open(hall);

        menu(a, R.id.action_add);
        assertTrue(shown(a) instanceof StoryEventEditorFragment);
        assertEquals("添加故事", a.getTitle().toString());
        ImageView picture = (ImageView) find(shown(a).getView(), v -> v instanceof ImageView);
        ((View) picture.getParent()).performClick();
        EventBus.getDefault().post(new PhotoEvent(photo()));
        waitFor(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() == 7);
        // The checks below show the first line becoming the event's name and the whole text its
        // info.
        field(a).setText("一九五零年春天，她在杭州开始教书。\n此后三十年未曾离开讲台。");
        menu(a, R.id.action_text);
        waitFor(() -> shown(a) instanceof EventListFragment);

        JsonObject e = events(hall).getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals("一九五零年春天，她在杭州开始教书。", e.get("name").getAsString());
        assertEquals("一九五零年春天，她在杭州开始教书。\n此后三十年未曾离开讲台。", e.get("info").getAsString());
        assertTrue(e.getAsJsonObject("picture_url").has("original_url"));
        // pulling the list down shows the new event
        ((EventListFragment) shown(a)).onRefreshRequested();
        waitFor(() -> lines(a) == 1);
    }

    @Test
    public void anEventsCommentsShowTheEventAndTakeAReplyButOnlyTheOwnerEdits() throws Exception {
        String owner = register(OWNER, PASSWORD);
        JsonObject hall = hall(owner);
        long id = event(owner, hall, "入学", "一九三六年秋天考入师范学校。");
        api("POST", "event/" + id + "/comments/", json("content", "她是我的老师"), owner);
        register(OTHER, PASSWORD);
        signIn(OTHER, PASSWORD);
        StoryActivity a = open(hall);
        // A user other than the owner gets no add action on the timeline, and no edit action in
        // the comments below.
        assertNull(action(a, R.id.action_add));

        tap(a, "入学");
        waitFor(() -> text(a, "她是我的老师") != null);
        assertNotNull(text(a, "一九三六年秋天考入师范学校。"));
        assertNull(action(a, R.id.action_text));
        field(a).setText("谢谢老师");
        find((View) field(a).getParent(), v -> v instanceof ImageButton).performClick();
        waitFor(() -> text(a, "谢谢老师") != null);
        // Tapping a comment makes it the reply target, so the third comment refers to the first,
        // while the second, sent with no target, has no ref_comment_id.
        tap(a, "她是我的老师");
        field(a).setText("我也记得");
        find((View) field(a).getParent(), v -> v instanceof ImageButton).performClick();
        waitFor(() -> text(a, "我也记得") != null);
        JsonArray comments = api("GET", "event/" + id + "/comments/", null, null).getAsJsonArray("results");
        assertEquals(3, comments.size());
        assertFalse(comments.get(1).getAsJsonObject().has("ref_comment_id"));
        assertEquals(comments.get(0).getAsJsonObject().get("id"), comments.get(2).getAsJsonObject().get("ref_comment_id"));
    }

    @Test
    public void theOwnerEditsAnEventThenAddsANewOneThenDeletesTheFirst() throws Exception {
        String owner = register(OWNER, PASSWORD);
        JsonObject hall = hall(owner);
        long id = event(owner, hall, "入学", "一九三六年秋天考入师范学校。");
        signIn(OWNER, PASSWORD);
        StoryActivity a = open(hall);

        tap(a, "入学");
        menu(a, R.id.action_text);
        assertEquals("编辑故事", a.getTitle().toString());
        assertEquals("一九三六年秋天考入师范学校。", field(a).getText().toString());
        field(a).setText("一九三六年秋天考入杭州师范学校。");
        menu(a, R.id.action_text);
        waitFor(() -> shown(a) instanceof StoryEventCommentFragment && text(a, "一九三六年秋天考入杭州师范学校。") != null);
        JsonObject edited = events(hall).getAsJsonArray("results").get(0).getAsJsonObject();
        // Editing changes only the text; the location and type set at creation stay as they were.
        assertEquals("杭州", edited.get("location").getAsString());
        assertEquals("work", edited.get("type").getAsString());

        a.onBackPressed();
        waitFor(() -> shown(a) instanceof EventListFragment);
        menu(a, R.id.action_add);
        // A new event's editor starts empty and offers no delete button.
        assertEquals("", field(a).getText().toString());
        assertNull(text(a, "删除"));
        field(a).setText("一九五零年到杭州教书。");
        menu(a, R.id.action_text);
        waitFor(() -> shown(a) instanceof EventListFragment);
        JsonArray both = events(hall).getAsJsonArray("results");
        assertEquals(2, both.size());
        assertEquals("一九三六年秋天考入杭州师范学校。", both.get(0).getAsJsonObject().get("info").getAsString());
        assertEquals("一九五零年到杭州教书。", both.get(1).getAsJsonObject().get("info").getAsString());

        ((EventListFragment) shown(a)).onRefreshRequested();
        waitFor(() -> lines(a) == 2 && text(a, "一九五零年到杭州教书。") != null);
        tap(a, "一九三六年秋天考入杭州师范学校。");
        menu(a, R.id.action_text);
        tap(a, "删除");
        waitFor(() -> shown(a) instanceof EventListFragment);
        assertEquals(1, events(hall).get("count").getAsInt());
        assertEquals("一九五零年到杭州教书。", events(hall).getAsJsonArray("results").get(0).getAsJsonObject().get("info").getAsString());
    }

    @Test
    public void aFailedDeleteLeavesTheEventToEditAgain() throws Exception {
        String owner = register(OWNER, PASSWORD);
        JsonObject hall = hall(owner);
        long id = event(owner, hall, "入学", "一九三六年秋天考入师范学校。");
        signIn(OWNER, PASSWORD);
        StoryActivity a = open(hall);
        tap(a, "入学");
        menu(a, R.id.action_text);
        // The event is removed on the server behind the screen's back, so the delete and then the
        // save both fail.
        api("DELETE", "event/" + id + "/", null, owner);

        tap(a, "删除");
        waitFor(() -> a.getString(R.string.event_delete_failed).equals(ShadowToast.getTextOfLatestToast()));
        // After a failed delete the editor stays shown, so the text can still be changed and
        // saved.
        assertTrue(shown(a) instanceof StoryEventEditorFragment);
        field(a).setText("一九三六年秋天考入杭州师范学校。");
        menu(a, R.id.action_text);
        waitFor(() -> a.getString(R.string.event_modify_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPageThatFailsToLoadSaysSoAndMayBeAskedForAgain() throws Exception {
        String token = register(OWNER, PASSWORD);
        JsonObject hall = hall(token);
        for (int i = 1; i <= 21; i++) event(token, hall, "事" + i, "第" + i + "件往事的经过");
        StoryActivity a = open(hall);
        // The server stops after the first page has loaded, so every next-page request fails.
        server.stop();

        tap(a, "…");
        waitFor(() -> a.getString(R.string.error_defaut).equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast makes the second wait see a new toast rather than the first one; the
        // list keeps its 20 lines.
        ShadowToast.reset();
        tap(a, "…");
        waitFor(() -> a.getString(R.string.error_defaut).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, lines(a));
    }

    @Test
    public void anEventTextShorterThanEightIsRefused() throws Exception {
        JsonObject hall = hall(register(OWNER, PASSWORD));
        signIn(OWNER, PASSWORD);
        StoryActivity a = open(hall);
        menu(a, R.id.action_add);

        // An empty text is refused first, then seven characters; backing out afterwards must leave
        // the story with no events.
        menu(a, R.id.action_text);
        assertEquals(TOO_SHORT, ShadowToast.getTextOfLatestToast());
        field(a).setText("一二三四五六七");
        ShadowToast.reset();
        menu(a, R.id.action_text);
        assertEquals(TOO_SHORT, ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a) instanceof StoryEventEditorFragment);
        a.onBackPressed();
        waitFor(() -> shown(a) instanceof EventListFragment);
        assertEquals(0, events(hall).get("count").getAsInt());
    }
}

/*
 * Drives the post screen under Robolectric against a running test server. Each test first builds
 * its users, hall, post and comments through api calls, then signs a user in. It opens
 * PostCommentActivity either with the intent the hall screen records or with createIntentForPost,
 * and works it through visible views under R.id.fragment, clicks and toolbar actions, calling
 * settle() after each step. Slow results are awaited with waitFor, then the server's state is read
 * back through api. Tests that expect the screen to announce a change register a Heard on the
 * default EventBus and unregister it in a finally block, so no later test receives its events.
 */
package com.zenneno.memory.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenneno.memory.AppTestCase;
import com.zenneno.memory.R;
import com.zenneno.memory.event.MemorialUpdateEvent;
import com.zenneno.memory.ui.main.MainActivity;
import com.zenneno.memory.ui.memorial.MemorialActivity;
import com.stickercamera.app.model.PhotoEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class PostCommentActivityTest extends AppTestCase {
    /**
     * OWNER and VISITOR are the two account names given to register and signIn, both with the same
     * PASSWORD.
     */
    private static final String OWNER = "13800000001";
    private static final String VISITOR = "13800000002";
    private static final String PASSWORD = "secret1";
    /**
     * Every post is written with this content, so openFromHall finds the post by it and the edit
     * test compares the editor's starting text with it.
     */
    private static final String TEXT = "永远怀念您，愿您安息";

    // ---- data made through the server's API

    private long hall(String token, String name) throws Exception {
        // Builds a hall with one male person named by the argument, the argument plus fixed
        // suffixes giving the hall's name and title, and answers the id read from the response's
        // memorial object.
        JsonObject body = json("name", name + "先生", "title", name + "馆");
        JsonArray peoples = new JsonArray();
        peoples.add(json("name", name, "sex", "male"));
        body.add("peoples", peoples);
        return api("POST", "memorial/", body, token).getAsJsonObject("memorial").get("id").getAsLong();
    }

    /** A post in the hall by the token's user, with these picture URLs; answers its id. */
    private long post(String token, long hallId, String... pictures) throws Exception {
        // All posts share one title and TEXT; with no pictures the attachments array is sent
        // empty, not left out.
        JsonObject body = json("title", "怀念", "content", TEXT);
        JsonArray attachments = new JsonArray();
        for (String url : pictures) attachments.add(json("type", "photo", "url", url));
        body.add("attachments", attachments);
        return api("POST", "memorial/" + hallId + "/posts/", body, token)
                .getAsJsonObject("comment_or_post").get("id").getAsLong();
    }

    /**
     * Rethrows any failure as the unchecked AssertionError so this call fits inside the waitFor
     * lambdas, where a checked exception would not compile.
     */
    private JsonObject post(long pid, String token) {
        try {
            return api("GET", "post/" + pid + "/", null, token);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Answers the results array of a paged list response.
     */
    private JsonArray list(String path, String token) throws Exception {
        return api("GET", path, null, token).getAsJsonArray("results");
    }

    private long userId(String token) throws Exception {
        return api("GET", "user/me/", null, token).get("id").getAsLong();
    }

    // ---- the screen

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return startScreen(type, intent).get();
    }

    /**
     * Waits until the presenter holds the memorial, then settles so the hall's tabs exist before a
     * test clicks them.
     */
    private MemorialActivity openHall(long id) {
        MemorialActivity m = start(MemorialActivity.class, MemorialActivity.createIntent(id));
        waitFor(() -> m.getPresenter().getMemorial() != null);
        settle();
        return m;
    }

    private PostCommentActivity open(Intent intent) {
        PostCommentActivity a = start(PostCommentActivity.class, intent);
        settle();
        return a;
    }

    /** The post as the hall's posts tab opens it. */
    private PostCommentActivity openFromHall(long hallId) {
        MemorialActivity m = openHall(hallId);
        // Opens the posts tab and taps the post by its text. Under Robolectric the hall only
        // records the intent it starts, so the last step starts that intent itself.
        click(text(m, "留言"));
        click(text(m, TEXT));
        return open(shadowOf(m).getNextStartedActivity());
    }

    private static View find(View root, Predicate<View> p) {
        // Depth-first search that answers the first match and skips any view not VISIBLE together
        // with its whole subtree, so hidden views never match.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (p.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), p);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView text(Activity a, String s) {
        // Matches on a substring and searches only under R.id.fragment, so toolbar text is never
        // found here.
        return (TextView) find(a.findViewById(R.id.fragment), v -> v instanceof TextView
                && ((TextView) v).getText().toString().contains(s));
    }

    /** The list's line (as scrolling to it shows it) that has this text. */
    private static View line(Activity a, String s) {
        // Each row is built anew through the adapter's getView with no recycled view, so rows
        // scrolled off screen are found too. The match is on the exact text, and the answer is
        // that fresh row, not a child of the ListView.
        ListView list = view(a, ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View line = list.getAdapter().getView(i, null, list);
            if (find(line, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(s)) != null) return line;
        }
        return null;
    }

    /** The post's blessing: its mark (♡, or ♥ once blessed) and count. */
    private static TextView blessing(Activity a) {
        // Matches a mark, one space and digits, for example "♡ 0" before blessing and "♥ 1" after.
        return (TextView) find(a.findViewById(R.id.fragment), v -> v instanceof TextView
                && ((TextView) v).getText().toString().matches("[♡♥] \\d+"));
    }

    private static <T extends View> T view(Activity a, Class<T> type) {
        // Answers the first visible view of the type under R.id.fragment, or null when there is
        // none.
        return type.cast(find(a.findViewById(R.id.fragment), type::isInstance));
    }

    private static void click(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** Writes in the comment bar and sends it. */
    private static void send(Activity a, String s) {
        EditText input = view(a, EditText.class);
        input.setText(s);
        // The send button is taken to be the first ImageButton among the input's siblings.
        click(find((View) input.getParent(), v -> v instanceof ImageButton));
    }

    private static Menu menu(Activity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    private static void menu(Activity a, int id) {
        // performIdentifierAction answers false when no item handles the id, so a missing or
        // hidden action fails the test here.
        assertTrue(menu(a).performIdentifierAction(id, 0));
        settle();
    }

    private static Uri photo() throws Exception {
        // Writes a four-byte file with a .jpg name to the temp folder, removed when the JVM exits.
        // Its file URI serves as an attachment URL or as the picture in a PhotoEvent.
        File file = File.createTempFile("photo", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        return Uri.fromFile(file);
    }

    /**
     * Subscriber for the default EventBus: greenrobot EventBus finds handlers by the method name
     * onEvent, so the class and method are public and the name must stay.
     */
    public static class Heard {
        final List<MemorialUpdateEvent> events = new ArrayList<>();

        public void onEvent(MemorialUpdateEvent e) {
            events.add(e);
        }
    }

    // ---- the jobs

    @Test
    public void showsThePostItsPicturesAndItsCommentsPageByPage() throws Exception {
        String owner = register(OWNER, PASSWORD);
        long hall = hall(owner, "张三");
        long pid = post(owner, hall, photo().toString(), photo().toString());
        // Twenty-one comments are one more than the first page holds, as the checks for the
        // twentieth and twenty-first below show.
        for (int i = 1; i <= 21; i++) api("POST", "post/" + pid + "/comments/", json("content", "留言" + i), owner);
        register(VISITOR, PASSWORD);
        signIn(VISITOR, PASSWORD);
        PostCommentActivity a = openFromHall(hall);

        ListView list = view(a, ListView.class);
        // The list's first child is the post's header; its text joins the title and the content
        // with two newlines.
        View header = list.getChildAt(0);
        assertNotNull(find(header, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("怀念\n\n" + TEXT)));
        List<View> images = new ArrayList<>();
        collect(header, ImageView.class, images);
        assertEquals(1 + 2, images.size()); // the writer's avatar and the two pictures
        assertNotNull(line(a, "留言20"));
        assertNull(line(a, "留言21"));
        click(line(a, "…")); // the end of the list
        waitFor(() -> line(a, "留言21") != null);
    }

    @Test
    public void repliesToThePostAndToAComment() throws Exception {
        String owner = register(OWNER, PASSWORD);
        long hall = hall(owner, "张三");
        long pid = post(owner, hall);
        register(VISITOR, PASSWORD);
        signIn(VISITOR, PASSWORD);
        PostCommentActivity a = openFromHall(hall);

        send(a, "一路走好");
        waitFor(() -> line(a, "一路走好") != null);
        // Tapping a comment makes it the reply target, so the next send carries ref_comment_id,
        // which the checks below read back as the first comment's id.
        click(line(a, "一路走好"));
        send(a, "谢谢");
        waitFor(() -> line(a, "谢谢") != null);
        // The server lists comments oldest first, so index 0 is the direct comment and index 1 is
        // the reply.
        JsonArray comments = list("post/" + pid + "/comments/", owner);
        assertEquals(2, comments.size());
        JsonObject first = comments.get(0).getAsJsonObject(), reply = comments.get(1).getAsJsonObject();
        assertEquals("一路走好", first.get("content").getAsString());
        assertFalse(first.has("ref_comment_id"));
        assertEquals("谢谢", reply.get("content").getAsString());
        assertEquals(first.get("id"), reply.get("ref_comment_id"));
    }

    @Test
    public void blessesThePostOnlyOnce() throws Exception {
        String owner = register(OWNER, PASSWORD);
        long pid = post(owner, hall(owner, "张三"));
        String visitor = register(VISITOR, PASSWORD);
        signIn(VISITOR, PASSWORD);
        // Opens the post directly, without going through the hall; false is passed to
        // createIntentForPost as in every direct open here.
        PostCommentActivity a = open(PostCommentActivity.createIntentForPost(pid, false));

        assertEquals("♡ 0", blessing(a).getText().toString());
        click(blessing(a));
        // Waits on the server's blessed flag rather than the mark, which can change before the
        // request ends.
        waitFor(() -> post(pid, visitor).get("blessed").getAsBoolean());
        click(blessing(a)); // a second blessing sends nothing
        settle();
        assertEquals(1, post(pid, visitor).get("bless_count").getAsInt());
        // A fresh screen reads the blessed state from the server, so it shows the filled mark with
        // count 1, and a tap there must send nothing either.
        PostCommentActivity again = open(PostCommentActivity.createIntentForPost(pid, false));
        assertEquals("♥ 1", blessing(again).getText().toString());
        click(blessing(again));
        settle();
        assertEquals(1, post(pid, visitor).get("bless_count").getAsInt());
    }

    @Test
    public void aTapOnTheWriterOpensTheUser() throws Exception {
        String owner = register(OWNER, PASSWORD);
        long pid = post(owner, hall(owner, "张三"));
        register(VISITOR, PASSWORD);
        signIn(VISITOR, PASSWORD);
        PostCommentActivity a = open(PostCommentActivity.createIntentForPost(pid, false));

        // The writer's display name is read with the owner's token, then used to find that name in
        // the post header.
        String name = api("GET", "user/me/", null, owner).get("displayname").getAsString();
        View header = view(a, ListView.class).getChildAt(0);
        click(find(header, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(name)));
        Intent user = shadowOf(a).getNextStartedActivity();
        assertEquals("com.zenneno.memory.intent.user.activity", user.getAction());
        // The user screen is expected by action string with the user id as a long extra; the
        // default 0 makes a missing extra fail the comparison.
        assertEquals(userId(owner), user.getLongExtra("com.zenneno.memory.extra.user.id", 0));
    }

    @Test
    public void onlyTheOwnerMayEditAndTheEditorChangesThePost() throws Exception {
        String owner = register(OWNER, PASSWORD);
        long hall = hall(owner, "张三");
        long pid = post(owner, hall);
        register(VISITOR, PASSWORD);
        signIn(VISITOR, PASSWORD);
        PostCommentActivity visitor = open(PostCommentActivity.createIntentForPost(pid, false));
        assertNull(menu(visitor).findItem(R.id.action_text));

        long ownerId = userId(owner);
        MainActivity main = signIn(OWNER, PASSWORD); // the owner now takes the visitor's place
        // Waits until the main screen's presenter reports the owner as active, so the screens
        // opened next act as the owner.
        waitFor(() -> main.getPresenter().getActiveUserId() == ownerId);
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            PostCommentActivity a = openFromHall(hall);
            // The same action_text item first offers editing; once used it turns into the publish
            // action, and a second use saves and finishes the screen.
            assertEquals("编辑", menu(a).findItem(R.id.action_text).getTitle().toString());
            menu(a, R.id.action_text);
            EditText content = view(a, EditText.class);
            assertEquals(TEXT, content.getText().toString());
            assertEquals("发布", menu(a).findItem(R.id.action_text).getTitle().toString());
            content.setText("永远怀念您，我们都很想您");
            menu(a, R.id.action_text);
            waitFor(a::isFinishing);
            assertEquals("永远怀念您，我们都很想您", post(pid, owner).get("content").getAsString());
            // One MemorialUpdateEvent must be posted for the save, not one per change.
            assertEquals(1, heard.events.size());
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }

    @Test
    public void theOwnerDeletesThePost() throws Exception {
        String owner = register(OWNER, PASSWORD);
        long hall = hall(owner, "张三");
        long pid = post(owner, hall);
        signIn(OWNER, PASSWORD);
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            PostCommentActivity a = open(PostCommentActivity.createIntentForPost(pid, false));
            // On the owner's own post, action_text opens the editor, which is where the delete
            // button appears.
            menu(a, R.id.action_text);
            click(find(a.findViewById(R.id.fragment), v -> v instanceof Button && "删除".contentEquals(((Button) v).getText())));
            waitFor(a::isFinishing);
            assertEquals(0, list("memorial/" + hall + "/posts/", owner).size());
            assertEquals(1, heard.events.size());
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }

    @Test
    public void writesANewPostWithAPictureToTheHallAndTheSquare() throws Exception {
        String owner = register(OWNER, PASSWORD);
        long hall = hall(owner, "张三");
        signIn(OWNER, PASSWORD);
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            MemorialActivity m = openHall(hall);
            click(text(m, "留言"));
            // The hall's add action on the posts tab starts the new-post screen, recorded as the
            // hall's next started activity.
            menu(m, R.id.action_add);
            PostCommentActivity a = open(shadowOf(m).getNextStartedActivity());
            view(a, EditText.class).setText(TEXT);
            // Hands the picture to the screen as a PhotoEvent on the default bus, which starts its
            // upload.
            EventBus.getDefault().post(new PhotoEvent(photo()));
            waitFor(() -> text(a, "%") == null); // all bytes sent
            settle(); // the server's answer, which hands the picture's key to the post
            Switch square = view(a, Switch.class);
            // Writing from a hall, the square switch starts off; the click turns it on, so the
            // post must also be listed first on the square.
            assertFalse(square.isChecked());
            square.performClick();
            menu(a, R.id.action_text);
            waitFor(a::isFinishing);
            JsonArray posts = list("memorial/" + hall + "/posts/", owner);
            assertEquals(1, posts.size());
            JsonObject post = posts.get(0).getAsJsonObject();
            assertEquals(TEXT, post.get("content").getAsString());
            assertEquals(1, post.getAsJsonArray("attachments").size());
            assertEquals(post.get("id"), list("square/posts/", owner).get(0).getAsJsonObject().get("id"));
            assertEquals(1, heard.events.size());
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }

    @Test
    public void writesANewPostToTheSquareAndRefusesAShortText() throws Exception {
        String token = register(OWNER, PASSWORD);
        signIn(OWNER, PASSWORD);
        // Id 0 opens an empty post with no hall, in which the square switch starts on.
        PostCommentActivity a = open(PostCommentActivity.createIntentForPost(0, false));
        assertTrue(view(a, Switch.class).isChecked());
        EditText content = view(a, EditText.class);
        // Seven characters are refused with a toast and the screen stays open; eight characters
        // pass and the screen finishes.
        content.setText("一二三四五六七");
        menu(a, R.id.action_text);
        assertEquals("内容太短，至少8个字", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        content.setText("一二三四五六七八");
        menu(a, R.id.action_text);
        waitFor(a::isFinishing);
        JsonArray posts = list("square/posts/", token);
        assertEquals(1, posts.size());
        JsonObject post = posts.get(0).getAsJsonObject();
        assertEquals("一二三四五六七八", post.get("content").getAsString());
        // A post written outside a hall carries no related_memorial_id.
        assertFalse(post.has("related_memorial_id"));
    }

    /**
     * Unlike find, gathers matching views whether or not they are visible, and descends into every
     * child.
     */
    private static void collect(View root, Class<?> type, List<View> out) {
        if (type.isInstance(root)) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), type, out);
        }
    }
}

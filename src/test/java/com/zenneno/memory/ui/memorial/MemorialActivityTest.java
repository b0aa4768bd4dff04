/*
 * Drives the memorial hall screen end to end against a live server, with Robolectric running the
 * activities. Each test first sets up users and halls through the server's API and signs in
 * through the app. It then acts on the screen only through visible text, toolbar menu ids, dialogs
 * and list rows, and checks the outcome both on screen and by reading the hall back from the API.
 * The helpers climb or search the view tree, so they rely on form rows keeping a title and its
 * input under one parent.
 */
package com.zenneno.memory.ui.memorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenneno.memory.AppTestCase;
import com.zenneno.memory.R;
import com.zenneno.memory.event.AccountUpdateEvent;
import com.zenneno.memory.ui.main.MainActivity;
import com.zenneno.memory.ui.post.PostCommentActivity;
import com.zenneno.memory.ui.user.UserActivity;
import com.stickercamera.app.model.PhotoEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class MemorialActivityTest extends AppTestCase {
    /**
     * One password shared by every user these tests register, so register and the app's sign-in
     * always agree.
     */
    private static final String PASSWORD = "secret1";

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // Unwraps the controller from startScreen so tests hold the running activity itself.
        return startScreen(type, intent).get();
    }

    // ---- setup through the app and the server's API

    /** Registers a user and signs in as the app does (AppTestCase.signIn); answers the token. */
    private String signIn(String phone) throws Exception {
        // The account is made through the API first, so the app's sign-in finds it, and its id is
        // read back to know which user the app must end up on.
        String token = register(phone, PASSWORD);
        long id = api("GET", "user/me/", null, token).get("id").getAsLong();
        MainActivity main = signIn(phone, PASSWORD);
        // Blocks until the presenter reports this user as active, so later screens do not load
        // under a previous test user.
        waitFor(() -> main.getPresenter().getActiveUserId() == id);
        return token;
    }

    /** A hall of one person made through the server's API; answers its id. */
    private long hall(String token, String name, String password) throws Exception {
        // Derives the hall's name and title from the person's name: "张三" gives the name "张三先生" and
        // the title "张三馆", which the first test asserts as the screen title.
        JsonObject body = json("name", name + "先生", "title", name + "馆");
        JsonArray peoples = new JsonArray();
        peoples.add(json("name", name, "sex", "male"));
        body.add("peoples", peoples);
        // Only a non-null password makes the hall password protected; null leaves both fields out
        // of the request.
        if (password != null) {
            body.addProperty("password_required", true);
            body.addProperty("password", password);
        }
        // The create response wraps the new hall in a "memorial" object, so the id is read one
        // level down.
        return api("POST", "memorial/", body, token).getAsJsonObject("memorial").get("id").getAsLong();
    }

    private JsonObject memorial(long id, String token) throws Exception {
        return api("GET", "memorial/" + id + "/", null, token);
    }

    private MemorialActivity open(long id) {
        MemorialActivity a = start(MemorialActivity.class, MemorialActivity.createIntent(id));
        // Waits for the presenter to hold the loaded hall, then settles so the views built from it
        // are drawn before any lookup.
        waitFor(() -> a.getPresenter().getMemorial() != null);
        settle();
        return a;
    }

    // ---- acting on the screen

    private static View find(View root, Predicate<View> p) {
        // Searches depth first and answers the first match in child order. A hidden view prunes
        // its whole subtree, so text inside a closed tab or collapsed row is never found.
        if (!root.isShown()) return null;
        if (p.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), p);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView text(View root, String s) {
        // contentEquals compares against the CharSequence itself, so styled text still matches.
        // The whole text must match, and a view holding only part of it is not found.
        return (TextView) find(root, v -> v instanceof TextView && s.contentEquals(((TextView) v).getText()));
    }

    /** The view showing the text in the activity's content (the toolbar left out). */
    private static TextView text(Activity a, String s) {
        // Searching under the fragment container keeps the toolbar title out, so a tab or row with
        // the same text as the title is not confused with it. Without that container the whole
        // window is searched.
        View content = a.findViewById(R.id.fragment);
        return text(content != null ? content : a.getWindow().getDecorView(), s);
    }

    /** Clicks the view showing the text (or the row holding it). */
    private static void click(Activity a, String s) {
        View v = text(a, s);
        // Fails with the wanted text as the message when nothing shows it.
        assertNotNull(s, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Climbs from the label to the nearest ancestor with a click listener, as a tap on a row
        // reaches the row. The settle afterwards lets posted work and fragment changes finish.
        v.performClick();
        settle();
    }

    /** Types into the edit field of the form row titled rowTitle. */
    private static void type(Activity a, String rowTitle, String value) {
        // Relies on the title label and its EditText being direct children of the same row layout.
        ViewGroup row = (ViewGroup) text(a, rowTitle).getParent();
        ((EditText) find(row, v -> v instanceof EditText)).setText(value);
    }

    /** Picks a choice in the selector dialog of the form row titled rowTitle. */
    private static void pick(Activity a, String rowTitle, String choice) {
        // Opening the row is what shows the selector, so the newest alert dialog is taken as the
        // one it opened.
        click(a, rowTitle);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        CharSequence[] items = dialog.getItems();
        for (int i = 0; i < items.length; i++) {
            // Every item equal to the choice is clicked. If none matches, nothing is picked and
            // the field keeps its value.
            if (choice.contentEquals(items[i])) dialog.clickOnItem(i);
        }
        settle();
    }

    /** Flips the switch of the form row titled rowTitle. */
    private static void toggle(Activity a, String rowTitle) {
        ViewGroup row = (ViewGroup) text(a, rowTitle).getParent();
        // A click on the Switch flips it and runs its listener, as a tap does. In the password
        // case this opens the password dialog.
        find(row, v -> v instanceof android.widget.Switch).performClick();
        settle();
    }

    /** Sets a date in the date dialog of the form row titled rowTitle. */
    private static void date(Activity a, String rowTitle, int year, int month, int day) {
        click(a, rowTitle);
        // The month is zero based, as in the platform's date picker: the call with 1930, 0, 2
        // becomes the birth day "1930-01-02" asserted later.
        android.app.DatePickerDialog d = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        // The value only takes effect once the positive button confirms it.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static AlertDialog dialog() {
        // Assumes the newest dialog is an AppCompat AlertDialog; a platform dialog would fail the
        // cast.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean showing(Dialog d, String s) {
        // False for null or dismissed dialogs. Otherwise it needs the exact text somewhere in the
        // dialog's window.
        return d != null && d.isShowing() && text(d.getWindow().getDecorView(), s) != null;
    }

    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        settle();
    }

    private static Menu toolbarMenu(Activity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    private static boolean visible(Activity a, int menuId) {
        MenuItem item = toolbarMenu(a).findItem(menuId);
        // A missing item counts the same as a hidden one.
        return item != null && item.isVisible();
    }

    /** Picks the toolbar's menu item, as a tap on it does. */
    private static void menu(Activity a, int menuId) {
        // performIdentifierAction answers false when no enabled, visible item handles the id, so
        // the assertion also proves the item is usable.
        assertTrue(toolbarMenu(a).performIdentifierAction(menuId, 0));
        settle();
    }

    private static Uri photo() throws Exception {
        // A real file is written because the picture upload reads from the Uri. The four bytes are
        // only file content, and the file is removed when the JVM exits.
        File file = File.createTempFile("portrait", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        return Uri.fromFile(file);
    }

    private static Predicate<View> endsWith(String s) {
        // Matches on a suffix, for list rows whose text begins with a name or time that the test
        // does not fix.
        return v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith(s);
    }

    /** Taps the list row holding the view, as a tap on a list item does. */
    private static void listClick(View inRow) {
        // Climbs to the direct child of the ListView, since item clicks are keyed by that row's
        // adapter position.
        View row = inRow;
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        // performItemClick runs the list's item click listener as a real tap would; performClick
        // on the row would not.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    private static Intent next(Activity a) {
        // Robolectric answers the next intent the activity started and removes it, or null when
        // none was started, so each call sees a new launch.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Registered on the default EventBus. That bus delivers to public methods named onEvent, and
     * the list keeps every AccountUpdateEvent heard while registered.
     */
    public static class Heard {
        final List<AccountUpdateEvent> events = new ArrayList<>();

        public void onEvent(AccountUpdateEvent e) {
            events.add(e);
        }
    }

    // ---- the jobs

    @Test
    public void opensAHallWithItsPeopleThemeAndTabs() throws Exception {
        // The hall belongs to another user, so the signed-in viewer is a visitor: follow shows and
        // edit stays hidden.
        long id = hall(register("13800000001", PASSWORD), "张三", null);
        signIn("13800000002");
        MemorialActivity a = open(id);

        assertEquals("张三馆", a.getTitle().toString());
        assertNotNull(text(a, "馆号：" + id));
        assertEquals("1", ((TextView) a.findViewById(R.id.family_index)).getText().toString());
        TextView person = (TextView) a.findViewById(R.id.text);
        // The person's label starts with the name and a line break, with further lines after it.
        assertTrue(person.getText().toString().startsWith("张三\n"));
        assertNotNull(((android.widget.ImageView) a.findViewById(R.id.background)).getDrawable());
        for (String tab : new String[]{"首页", "留言", "更多"}) assertNotNull(text(a, tab));
        assertTrue(visible(a, R.id.m_follow));
        assertFalse(visible(a, R.id.m_edit));
    }

    @Test
    public void aFailedLoadOffersRetryOrLeave() {
        // No hall with this id is created here, so loading fails and the retry dialog appears.
        MemorialActivity a = start(MemorialActivity.class, MemorialActivity.createIntent(999));
        waitFor(() -> showing(dialog(), "加载失败"));
        AlertDialog failed = dialog();
        press(failed, DialogInterface.BUTTON_POSITIVE);
        // A retry must bring up a new dialog after a second failure; checking identity proves the
        // old one was not just left open.
        waitFor(() -> dialog() != failed && showing(dialog(), "加载失败"));
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        // The negative choice gives up and closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPasswordHallAsksForItsPasswordBeforeFollowing() throws Exception {
        long id = hall(register("13800000001", PASSWORD), "李四", "pw1234");
        String token = signIn("13800000002");
        MemorialActivity a = open(id);

        AlertDialog ask = dialog();
        // Opening a password hall as a visitor shows the password prompt before any content
        // action.
        assertTrue(showing(ask, "需要输入密码才能访问"));
        ((EditText) find(ask.getWindow().getDecorView(), v -> v instanceof EditText)).setText("pw1234");
        press(ask, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !ask.isShowing());
        // A correct password follows the hall on the server. Share is shown to a follower.
        assertTrue(memorial(id, token).get("following").getAsBoolean());
        assertTrue(visible(a, R.id.m_share));
    }

    @Test
    public void followsAndUnfollowsFromTheMenuAndTheMoreTab() throws Exception {
        long id = hall(register("13800000001", PASSWORD), "王五", null);
        String token = signIn("13800000002");
        MemorialActivity a = open(id);

        // The more tab is opened first so its follow row is drawn, and later clicks on its text
        // find it.
        click(a, "更多");
        menu(a, R.id.m_follow);
        waitFor(() -> !visible(a, R.id.m_follow));
        assertTrue(memorial(id, token).get("following").getAsBoolean());
        assertTrue(visible(a, R.id.m_share));

        // Unfollowing from the more tab brings the menu's follow item back, and following again
        // hides it; each step is checked on the server.
        click(a, "取消关注");
        waitFor(() -> visible(a, R.id.m_follow));
        assertFalse(memorial(id, token).get("following").getAsBoolean());
        click(a, "关注");
        waitFor(() -> !visible(a, R.id.m_follow));
        assertTrue(memorial(id, token).get("following").getAsBoolean());
        assertNotNull(text(a, "取消关注"));
    }

    @Test
    public void shareReportsThatItCouldNotShare() throws Exception {
        String token = signIn("13800000001");
        // The owner opens their own hall, where share is shown without following.
        MemorialActivity a = open(hall(token, "赵六", null));
        assertTrue(visible(a, R.id.m_share));
        menu(a, R.id.m_share);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("sharing is not available"));
    }

    @Test
    public void quickCreatesAHall() throws Exception {
        String token = signIn("13800000001");
        Heard listener = new Heard();
        List<AccountUpdateEvent> heard = listener.events;
        // Registered before the screen starts so no event from the creation is missed. The finally
        // block unregisters it so the default bus does not keep it for later tests.
        EventBus.getDefault().register(listener);
        try {
            // Id zero opens the quick creation form instead of loading a hall.
            MemorialActivity a = start(MemorialActivity.class, MemorialActivity.createIntent(0));
            settle();
            assertEquals("快速建馆", a.getTitle().toString());
            type(a, "尊称", "周七");
            pick(a, "性别", "女士");
            // Posts the event the photo picker would post. The presenter uploads it and sets the
            // first person's picture url, which the wait checks.
            EventBus.getDefault().post(new PhotoEvent(photo()));
            waitFor(() -> a.getPresenter().getPeople(0).getPictureUrl() != null);
            // Submits the form. The success dialog carries the new id, which is read from the
            // presenter to build the expected text.
            menu(a, R.id.action_text);
            waitFor(() -> showing(dialog(), "完善信息"));
            long id = a.getPresenter().getMemorialId();
            assertTrue(text(dialog().getWindow().getDecorView(), "创建成功，请记住馆号 :" + id
                    + " \n 不断充实这儿的内容就能提升亲情值，您可以自己填写或者分享给亲友一起帮忙。") != null);
            JsonObject m = memorial(id, token);
            assertEquals("周七馆", m.get("title").getAsString());
            // Typing "周七" and picking "女士" gives the name "周七女士", the title "周七馆" and the sex
            // "female".
            assertEquals("周七女士", m.get("name").getAsString());
            JsonObject person = m.getAsJsonArray("peoples").get(0).getAsJsonObject();
            assertEquals("female", person.get("sex").getAsString());
            assertTrue(person.has("picture_url"));
            assertNotNull(text(a, "首页"));
            // Creation must announce exactly one successful account update.
            assertEquals(1, heard.size());
            assertTrue(heard.get(0).success);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void ownerChangesTheHallSettingsSavedWhenLeaving() throws Exception {
        String token = signIn("13800000001");
        long id = hall(token, "钱八", null);
        MemorialActivity a = open(id);
        menu(a, R.id.m_edit);
        type(a, "馆名", "钱八纪念馆");
        type(a, "尊称", "钱老先生");
        pick(a, "主题", "祈福");
        // Flipping the grave switch and then the password switch; the latter opens a password
        // dialog that is filled and confirmed before leaving.
        toggle(a, "是否设立墓碑");
        toggle(a, "是否设置访问密码");
        AlertDialog ask = dialog();
        ((EditText) find(ask.getWindow().getDecorView(), v -> v instanceof EditText)).setText("pw5678");
        press(ask, DialogInterface.BUTTON_POSITIVE);

        // Back leaves the settings form, and that is when the changes are sent. The wait ends once
        // the presenter holds the new title.
        a.onBackPressed();
        waitFor(() -> a.getPresenter().getMemorial().getTitle().equals("钱八纪念馆"));
        JsonObject m = memorial(id, token);
        assertEquals("钱老先生", m.get("name").getAsString());
        // The chosen theme is expected to be stored as theme id 3.
        assertEquals(3, m.get("theme_id").getAsInt());
        assertTrue(m.get("grave_enabled").getAsBoolean());
        assertTrue(m.get("password_required").getAsBoolean());
        assertNotNull(text(a, "首页"));
    }

    @Test
    public void ownerEditsAPersonAndUploadsAPortrait() throws Exception {
        String token = signIn("13800000001");
        long id = hall(token, "孙九", null);
        MemorialActivity a = open(id);
        menu(a, R.id.m_edit);
        // Clicking the person's name opens that person's form.
        click(a, "孙九");
        type(a, "姓名", "孙九郎");
        type(a, "常用名", "小九");
        pick(a, "性别", "女士");
        // Month 0 and month 2 are January and March, so the dates are 1930-01-02 and 2000-03-04.
        date(a, "出生日期", 1930, 0, 2);
        date(a, "去世日期", 2000, 2, 4);
        type(a, "出生地点", "苏州");
        type(a, "去世地点", "上海");
        type(a, "安葬地点", "杭州");
        type(a, "生平", "一生平安");
        EventBus.getDefault().post(new PhotoEvent(photo()));
        waitFor(() -> a.getPresenter().getPeople(0).getPictureUrl() != null);

        a.onBackPressed();
        waitFor(() -> a.getPresenter().getMemorial().getPeoples().get(0).getName().equals("孙九郎"));
        JsonObject p = memorial(id, token).getAsJsonArray("peoples").get(0).getAsJsonObject();
        assertEquals("小九", p.get("known_name").getAsString());
        assertEquals("female", p.get("sex").getAsString());
        // From 1930-01-02 to 2000-03-04 is 70 full years, which is the death age expected.
        assertEquals(70, p.get("death_age").getAsInt());
        assertEquals("苏州", p.get("birth_location").getAsString());
        assertEquals("上海", p.get("death_location").getAsString());
        assertEquals("杭州", p.get("bury_location").getAsString());
        assertEquals("一生平安", p.get("info").getAsString());
        assertTrue(p.has("picture_url"));
        assertTrue(p.get("birth_day").getAsString().startsWith("1930-01-02"));
    }

    @Test
    public void atMostTwoPeopleAndDeletingOne() throws Exception {
        String token = signIn("13800000001");
        long id = hall(token, "吴十", null);
        MemorialActivity a = open(id);
        menu(a, R.id.m_edit);
        // The add row adds a second person, and with two people it disappears.
        click(a, "添加人物（最多两位）");
        type(a, "姓名", "郑十一");
        a.onBackPressed();
        waitFor(() -> a.getPresenter().getMemorial().getPeoples().size() == 2);
        assertNotNull(text(a, "郑十一"));
        assertNull(text(a, "添加人物（最多两位）"));

        // Opening the first person and confirming the delete removes it from the form at once, so
        // the add row comes back before anything is saved.
        click(a, "吴十");
        click(a, "删除人物信息");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertNull(text(a, "吴十"));
        assertNotNull(text(a, "添加人物（最多两位）"));
        a.onBackPressed();
        // The deletion reaches the server only on leaving, and the remaining person is the one
        // added.
        waitFor(() -> a.getPresenter().getMemorial().getPeoples().size() == 1);
        assertEquals("郑十一", memorial(id, token).getAsJsonArray("peoples").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aPersonLeftWithoutANameIsDroppedAndTheRestSaved() throws Exception {
        String token = signIn("13800000001");
        long id = hall(token, "冯十二", null);
        MemorialActivity a = open(id);
        menu(a, R.id.m_edit);
        type(a, "馆名", "冯家");
        // A second person is added but never named.
        click(a, "添加人物（最多两位）");
        a.onBackPressed();
        waitFor(() -> a.getPresenter().getMemorial().getTitle().equals("冯家"));
        // The unnamed person is dropped from the save while the title change still goes through,
        // so the server keeps one person.
        assertEquals(1, memorial(id, token).getAsJsonArray("peoples").size());
        assertNotNull(text(a, "添加人物（最多两位）"));
        click(a, "冯十二");
        // The remaining person's form still offers deletion.
        assertNotNull(text(a, "删除人物信息"));
    }

    @Test
    public void aRefusedPasswordMayBeTypedAgainAndCancelLeaves() throws Exception {
        long id = hall(register("13800000001", PASSWORD), "陈十三", "pw1234");
        String token = signIn("13800000002");
        MemorialActivity a = open(id);
        AlertDialog ask = dialog();
        EditText field = (EditText) find(ask.getWindow().getDecorView(), v -> v instanceof EditText);
        field.setText("wrong");
        press(ask, DialogInterface.BUTTON_POSITIVE);
        // A wrong password shows the follow failure toast and leaves the prompt open.
        waitFor(() -> "关注失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ask.isShowing());
        assertFalse(memorial(id, token).get("following").getAsBoolean());
        // The field and the confirm button are enabled again so another password can be typed.
        assertTrue(field.isEnabled() && ask.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());

        // A second password hall checks that the cancel button on the prompt closes the screen.
        MemorialActivity other = open(hall(register("13800000003", PASSWORD), "陈十四", "pw"));
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(other.isFinishing());
    }

    @Test
    public void postsTabOpensAPostAndStartsANewOne() throws Exception {
        String token = signIn("13800000001");
        long id = hall(token, "何十五", null);
        // The post is made through the API, so the posts tab has a known entry to find.
        long post = api("POST", "memorial/" + id + "/posts/", json("title", "", "content", "想念您"), token)
                .getAsJsonObject("comment_or_post").get("id").getAsLong();
        MemorialActivity a = open(id);
        click(a, "留言");
        waitFor(() -> text(a, "想念您") != null);
        click(a, "想念您");
        Intent open = next(a);
        // Opening a post passes both the post id and the hall id as extras.
        assertEquals(post, open.getLongExtra("com.zenneno.memory.extra.post.id", -1));
        assertEquals(id, open.getLongExtra("com.zenneno.memory.extra.memorial.id", -1));

        menu(a, R.id.action_add);
        Intent write = next(a);
        assertEquals(PostCommentActivity.class.getName(), write.resolveActivity(a.getPackageManager()).getClassName());
        // Writing a new post opens the post screen with post id 0 and this hall's id.
        assertEquals(0, write.getLongExtra("com.zenneno.memory.extra.post.id", -1));
        assertEquals(id, write.getLongExtra("com.zenneno.memory.extra.memorial.id", -1));
    }

    @Test
    public void followersAndVisitorsOpenTheUserOrThePost() throws Exception {
        String token = signIn("13800000001");
        long id = hall(token, "吕十六", null);
        String visitor = register("13800000002", PASSWORD);
        long visitorId = api("GET", "user/me/", null, visitor).get("id").getAsLong();
        // The second user reads the hall, follows it and posts, which gives the followers list and
        // the visitor record entries to open.
        memorial(id, visitor);
        api("PUT", "memorial/" + id + "/follow/", new JsonObject(), visitor);
        long post = api("POST", "memorial/" + id + "/posts/", json("content", "来看您了"), visitor)
                .getAsJsonObject("comment_or_post").get("id").getAsLong();
        MemorialActivity a = open(id);
        click(a, "更多");

        click(a, "亲友列表");
        // Two users took part, the owner and the follower, and the total counts two.
        waitFor(() -> text(a, "亲友总数：2位") != null);
        listClick(text(a, "13800000002"));
        assertEquals(visitorId, next(a).getLongExtra("com.zenneno.memory.extra.user.id", -1));

        // Back leaves the followers list for the more tab again before the visitor record is
        // opened.
        a.onBackPressed();
        settle();
        click(a, "访客记录");
        waitFor(() -> find(a.findViewById(R.id.fragment), endsWith(" posted")) != null);
        listClick(find(a.findViewById(R.id.fragment), endsWith(" posted")));
        // A "posted" row opens that post, while a "visited" row opens the visitor's profile.
        assertEquals(post, next(a).getLongExtra("com.zenneno.memory.extra.post.id", -1));
        listClick(find(a.findViewById(R.id.fragment), endsWith(" visited")));
        assertEquals(visitorId, next(a).getLongExtra("com.zenneno.memory.extra.user.id", -1));
    }

    @Test
    public void moreTabShowsTheCreatorTimeAndOwnersSettings() throws Exception {
        String token = signIn("13800000001");
        long id = hall(token, "施十七", null);
        long ownerId = api("GET", "user/me/", null, token).get("id").getAsLong();
        MemorialActivity a = open(id);
        click(a, "更多");
        ViewGroup created = (ViewGroup) text(a, "创建时间").getParent();
        // The value beside the creation time label must not be empty.
        assertFalse(((TextView) created.getChildAt(1)).getText().toString().isEmpty());
        click(a, "创建人");
        Intent user = next(a);
        assertEquals(UserActivity.class.getName(), user.resolveActivity(a.getPackageManager()).getClassName());
        assertEquals(ownerId, user.getLongExtra("com.zenneno.memory.extra.user.id", -1));
        // The owner sees no follow row in the more tab.
        assertNull(text(a, "关注"));
        // The settings row is shown to the owner and opens the edit form with its grave switch.
        click(a, "场馆设置");
        assertNotNull(text(a, "是否设立墓碑"));
    }

    @Test
    public void flowerButtonOpensTheGraveWhoseScriptBridgeAnswers() throws Exception {
        String token = signIn("13800000001");
        long id = hall(token, "张十八", null);
        MemorialActivity a = open(id);
        click(a, "献花");
        Intent intent = next(a);
        assertEquals(GraveActivity.class.getName(), intent.resolveActivity(a.getPackageManager()).getClassName());

        GraveActivity grave = start(GraveActivity.class, intent);
        // The grave screen answers script messages through a static call. The memorial parameter
        // is JSON holding the hall and the presenter's access token.
        JsonObject data = new com.google.gson.Gson().fromJson(GraveActivity.sendMsgWithParam("get_memorial_param", ""), JsonObject.class);
        assertEquals(id, data.getAsJsonObject("memorial").get("id").getAsLong());
        assertEquals(a.getPresenter().getAccessToken(), data.get("accessToken").getAsString());

        // The action bar starts hidden, and the fullscreen toggle makes it show.
        assertFalse(grave.getSupportActionBar().isShowing());
        assertEquals("ok", GraveActivity.sendMsgWithParam("toggle_fullscreen", ""));
        settle();
        assertTrue(grave.getSupportActionBar().isShowing());
        assertEquals("ok", GraveActivity.sendMsgWithParam("show_alert", "花已献上"));
        settle();
        assertTrue(showing(dialog(), "花已献上"));
        assertEquals("ok", GraveActivity.sendMsgWithParam("need_login", ""));
        settle();
        assertTrue(showing(dialog(), "请先登录"));
        // A message name the bridge does not handle answers "unsupported" instead of "ok".
        assertEquals("unsupported", GraveActivity.sendMsgWithParam("pay", ""));
    }

    @Test
    public void ownerDeletesTheHall() throws Exception {
        String token = signIn("13800000001");
        long id = hall(token, "孔十九", null);
        MemorialActivity a = open(id);
        menu(a, R.id.m_edit);
        click(a, "删除");
        assertTrue(showing(dialog(), "删除后纪念馆的所有内容都无法恢复，确定删除吗？"));
        // Confirming the delete removes the hall on the server and closes the screen; reading it
        // back then yields no title.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(a::isFinishing);
        assertFalse(memorial(id, token).has("title"));
    }

    // ---- rules and error paths

    @Test
    public void onlyTheOwnerEdits() throws Exception {
        String token = signIn("13800000001");
        long id = hall(token, "曹二十", null);
        MemorialActivity owner = open(id);
        assertTrue(visible(owner, R.id.m_edit) && visible(owner, R.id.m_share));
        assertFalse(visible(owner, R.id.m_follow));

        signIn("13800000002");
        MemorialActivity visitor = open(id);
        // A visitor sees neither edit nor share, and the hidden edit item cannot be triggered
        // either.
        assertFalse(visible(visitor, R.id.m_edit) || visible(visitor, R.id.m_share));
        assertFalse(toolbarMenu(visitor).performIdentifierAction(R.id.m_edit, 0));
        click(visitor, "更多");
        // Visitors get no settings row in the more tab, only the follow row.
        assertNull(text(visitor, "场馆设置"));
        assertNotNull(text(visitor, "关注"));
    }

    @Test
    public void aChangeIsSavedOnceAndNotAgainOnLeaving() throws Exception {
        String token = signIn("13800000001");
        long id = hall(token, "严廿一", null);
        MemorialActivity a = open(id);
        menu(a, R.id.m_edit);
        type(a, "馆名", "严家祠");
        // The first back saves the new title and returns to the hall view.
        a.onBackPressed();
        waitFor(() -> a.getPresenter().getMemorial().getTitle().equals("严家祠"));
        settle();
        // The title is changed on the server behind the screen's back. The second back closes the
        // screen without sending the form again, so the server keeps the title set through the
        // API.
        api("PATCH", "memorial/" + id + "/", json("title", "严氏"), token);
        a.onBackPressed();
        settle();
        assertTrue(a.isFinishing());
        assertEquals("严氏", memorial(id, token).get("title").getAsString());
    }

    @Test
    public void quickCreateNeedsANameAndASignedInUser() {
        // No user is signed in for this test.
        MemorialActivity a = start(MemorialActivity.class, MemorialActivity.createIntent(0));
        settle();
        menu(a, R.id.action_text);
        // Submitting with no name shows a toast and sends nothing.
        assertEquals("请填写需要纪念谁", ShadowToast.getTextOfLatestToast());
        type(a, "尊称", "华廿二");
        menu(a, R.id.action_text);
        // With a name but no user, submitting asks for sign-in instead of creating the hall.
        assertTrue(showing(dialog(), "请先登录"));
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);

        a.onBackPressed();
        // Leaving before the hall exists asks for confirmation, and confirming closes the screen.
        assertTrue(showing(dialog(), "纪念馆还没有创建，确定离开吗？"));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void signedOutFlowerAsksToSignIn() throws Exception {
        // The hall is made through the API only, so the app stays signed out.
        long id = hall(register("13800000001", PASSWORD), "金廿三", null);
        MemorialActivity a = open(id);
        click(a, "献花");
        assertTrue(showing(dialog(), "请先登录"));
        // The sign-in prompt replaces the grave screen, so no activity is started.
        assertNull(next(a));
    }
}

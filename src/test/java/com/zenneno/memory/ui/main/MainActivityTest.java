/*
 * Starts the app as a user would, through the launcher intent the manifest declares. It checks
 * MainActivity's screen, drawer, tabs, dialogs and deep links against the stub server. Data is set
 * up through the server's API (registration, memorials, follows, posts) and through the app's own
 * sign-in, which stores accounts. The privacy consent is preset with agreed(), except in the test
 * about it. Every start goes through startScreen and then settle, so network answers are handled
 * before anything is checked. Clicks that open another screen are checked by reading the next
 * started intent; a screen only runs where a test starts it explicitly.
 */
package com.zenneno.memory.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.commonsdk.UMConfigure;
import com.zenneno.memory.App;
import com.zenneno.memory.AppTestCase;
import com.zenneno.memory.R;
import com.zenneno.memory.event.LoginEvent;
import com.zenneno.memory.model.Account;
import com.zenneno.memory.model.resource.AccountDataManager;
import com.zenneno.memory.ui.login.LoginActivity;
import com.zenneno.memory.ui.user.UserActivity;
import com.zenneno.memory.util.PreferenceUtils;

import io.swagger.client.model.Memorial;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start as the manifest makes it: App, then MainActivity with its drawer and tabs,
 * against the stub server.
 */
public class MainActivityTest extends AppTestCase {
    private static final String PHONE = "13800000001";
    private static final String OTHER = "13800000002";
    private static final String PASSWORD = "secret1";

    /**
     * The application object Robolectric created from the manifest, cast to the app's own App
     * class.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    private Intent launch() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = startScreen(type, intent);
        // Waits until the server has gone quiet, so the screen's first loads are shown before the
        // test looks at it.
        settle();
        return controller;
    }

    private ActivityController<MainActivity> start(Intent intent) {
        return start(MainActivity.class, intent);
    }

    /** The privacy terms agreed earlier, as the dialog stores it. */
    private void agreed() {
        // Written under the key the consent dialog uses; commit() writes at once, so the next
        // start sees it.
        PreferenceUtils.getCodePreferences(app).edit().putBoolean("privacy_accepted", true).commit();
    }

    /** Registers the user and signs in through the app's own sign-in, which stores the account. */
    private Account storedAccount(String phone) throws Exception {
        register(phone, PASSWORD);
        // Answers the account as the table holds it, tokens included.
        return storeAccount(phone, PASSWORD);
    }

    private static List<Account> storedAccounts() throws Exception {
        // A fresh manager reads what is stored now, not what some screen holds in memory.
        AccountDataManager accounts = new AccountDataManager();
        accounts.prepareDb(RuntimeEnvironment.getApplication());
        return accounts.getUsers();
    }

    private long memorial(String token, String name) throws Exception {
        // The title is the name plus a fixed suffix, for example 张三 gives 张三馆, which the list
        // tests look for.
        JsonObject body = json("name", name, "title", name + "馆");
        JsonArray peoples = new JsonArray();
        peoples.add(json("name", name, "sex", "male"));
        body.add("peoples", peoples);
        return api("POST", "memorial/", body, token).getAsJsonObject("memorial").get("id").getAsLong();
    }

    /** The texts the user sees under the view, in screen order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Null views, and views not VISIBLE, are skipped with their whole subtree; texts are
        // collected depth-first, parents before children.
        if (view == null || view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The rows of a memorial list: section titles and memorial titles. */
    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof String) out.add((String) item);
            // Other row types are left out, so the answer holds only section titles (strings) and
            // memorial titles.
            if (item instanceof Memorial) out.add(((Memorial) item).getTitle());
        }
        return out;
    }

    /** The view showing exactly this text, or null. */
    private static View find(View view, String text) {
        // Depth-first, answering the first match; the text must be equal, not merely contained.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View tab(MainActivity main, int index) {
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // Clicking the indicator switches tabs in the real TabHost that RealTabHost lets run; the
        // view answered is the shared tabcontent frame.
        tabs.getTabWidget().getChildAt(index).performClick();
        settle();
        return main.findViewById(android.R.id.tabcontent);
    }

    /** Taps the row of the memorial list that shows this title. */
    private static void clickRow(ListView list, String title) {
        int position = titles(list).indexOf(title);
        // Scrolling to the row first gives it a child view. getChildAt counts from the first
        // visible row, hence the subtraction: row 42 with row 30 first visible is child 12.
        list.setSelection(position);
        settle();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    private static void clickDrawer(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.navigation_drawer_list);
        // The position is used as the child index directly, so the row must be among the first
        // children on screen.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        settle();
    }

    private static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Answers null when the latest dialog is closed or is not an AppCompat AlertDialog, so "no
        // dialog" reads as null.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static String dialogTitle() {
        AlertDialog dialog = dialog();
        if (dialog == null) return null;
        // AppCompat's title view id; a dialog without a title answers null.
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title == null ? null : title.getText().toString();
    }

    private static void press(int button) {
        // Throws if no dialog shows; settle lets whatever the button starts reach the server.
        dialog().getButton(button).performClick();
        settle();
    }

    private String string(int id) {
        return app.getString(id);
    }

    private static Intent next(Activity activity) {
        // Consumes the next started intent; answers null when nothing was started since the last
        // call.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void appStartsAndShowsTheMainScreen() {
        // Holds only if App made itself the default uncaught exception handler when it was
        // created.
        assertSame(app, Thread.getDefaultUncaughtExceptionHandler());
        ActivityController<MainActivity> controller = start(launch());
        MainActivity main = controller.get();
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        // The action bar title and tab labels are the app's fixed texts; the drawer's last row
        // shows the version name and code.
        assertEquals("怀念", main.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, main.findViewById(R.id.pb_loading).getVisibility());
        List<String> tabs = texts(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget());
        assertEquals(List.of("怀念", "寻访", "广场"), tabs);
        List<String> drawer = texts(main.findViewById(R.id.navigation_drawer_list));
        assertEquals(List.of(string(R.string.login), "消息", "话题", "建议", "设置", "版本：1.10(12)"), drawer);
    }

    @Test
    public void privacyConsentIsAskedUntilAgreedAndThenStartsAnalytics() {
        start(launch());
        // Without a stored consent, each start asks again.
        assertEquals(string(R.string.privacy), dialogTitle());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(PreferenceUtils.getCodePreferences(app).getBoolean("privacy_accepted", false));
        // Declining stores nothing and leaves analytics uninitialised, so the device has no UMID.
        assertNull(UMConfigure.getUMIDString(app));

        start(launch());
        assertEquals(string(R.string.privacy), dialogTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(PreferenceUtils.getCodePreferences(app).getBoolean("privacy_accepted", false));
        // Agreeing stores the flag and initialises analytics, which gives the device an id.
        assertNotNull(UMConfigure.getUMIDString(app));

        start(launch());
        // The stored flag keeps the dialog away on later starts.
        assertNull(dialogTitle());
    }

    @Test
    public void signedOutTheDrawerAsksToSignInAndTheHomeTabIsEmptyUntilSignIn() throws Exception {
        // The memorial belongs to a registered user not signed in on the device, so the home tab
        // stays empty until the sign-in below.
        memorial(register(PHONE, PASSWORD), "张三");
        agreed();
        MainActivity main = start(launch()).get();
        assertEquals(0, main.getPresenter().getActiveUserId());
        assertTrue(texts(main.findViewById(android.R.id.tabcontent)).contains(string(R.string.no_memorial)));

        // Drawer rows 1 and 2 need a user: each click shows the sign-in dialog and starts nothing,
        // and declining closes it.
        for (int row = 1; row <= 2; row++) {
            clickDrawer(main, row);
            assertEquals(string(R.string.signin_to_continue), dialogTitle());
            assertNull(next(main));
            press(DialogInterface.BUTTON_NEGATIVE);
        }
        clickDrawer(main, 1);
        // Agreeing in the dialog opens LoginActivity.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        main.findViewById(R.id.navigation_drawer_header).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        // Signing in (as the sign-in screen does) shows the user in the drawer and fills the home tab.
        main.getPresenter().getServerApi().processLoginEvent(new LoginEvent(PHONE, PASSWORD));
        waitFor(() -> PHONE.equals(((TextView) main.findViewById(R.id.user_name)).getText().toString()));
        ListView home = main.findViewById(android.R.id.list);
        waitFor(() -> titles(home).contains("张三馆"));
    }

    @Test
    public void aStoredAccountIsRefreshedActivatedReportedAndFetched() throws Exception {
        agreed();
        start(launch()); // the first start after the consent gives the device its analytics id
        Account stored = storedAccount(PHONE);
        // The display name changes on the server after the account was stored, so it can only show
        // once the app fetches the user.
        api("PATCH", "user/me/", json("displayname", "小明"), stored.getAccessToken());

        ActivityController<MainActivity> controller = start(launch());
        MainActivity main = controller.get();
        // The stored account became active at start.
        assertEquals(stored.getId(), main.getPresenter().getActiveUserId());
        assertEquals(PHONE, ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        // The start reported this device's analytics id to the server for this user, exactly once.
        assertEquals(List.of(UMConfigure.getUMIDString(app)), server.devices(stored.getId()));
        // Start refreshed the tokens even though they were valid and wrote the new ones to the
        // table.
        assertNotEquals(stored.getAccessToken(), storedAccounts().get(0).getAccessToken());
        // The user fetched on this forced refresh shows when the screen comes back.
        controller.pause().stop().restart().resume();
        assertEquals("小明", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void aRefusedRefreshAsksToSignInAndAFailedOneOffersRetryOrSignIn() throws Exception {
        agreed();
        Account stored = storedAccount(PHONE);
        // The refresh token is revoked elsewhere (a sign-out on the server).
        form("oauth/revoke-token/", "token=" + stored.getAccessToken() + "&refresh_token=" + stored.getRefreshToken());
        MainActivity main = start(launch()).get();
        // A refused refresh drops the stored account and asks the user to sign in.
        assertEquals(string(R.string.signin_to_continue), dialogTitle());
        assertEquals(0, main.getPresenter().getActiveUserId());
        assertTrue(storedAccounts().isEmpty());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());

        storedAccount(OTHER);
        // With the server stopped, the second stored account's refresh fails on the network
        // instead of being refused.
        server.stop();
        main = start(launch()).get();
        // A failed refresh keeps the account and offers retry (positive) or sign-in (negative).
        assertEquals(string(R.string.failed_to_auto_signin), dialogTitle());
        AlertDialog failed = dialog();
        press(DialogInterface.BUTTON_POSITIVE);
        // Retrying fails again and shows a new dialog of the same kind; the reference check tells
        // it apart from the first.
        waitFor(() -> dialog() != null && dialog() != failed);
        assertEquals(string(R.string.failed_to_auto_signin), dialogTitle());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(string(R.string.signin_to_continue), dialogTitle());
        assertEquals(0, main.getPresenter().getActiveUserId());
        // Choosing sign-in after a failure keeps the stored account, unlike the refused case
        // above.
        assertEquals(1, storedAccounts().size());
    }

    @Test
    public void theDrawerRowsOpenWhatTheyShow() throws Exception {
        agreed();
        long me = storedAccount(PHONE).getId();
        MainActivity main = start(launch()).get();

        // The header opens the user's own profile; the extras name the user and the main fragment.
        main.findViewById(R.id.navigation_drawer_header).performClick();
        Intent profile = next(main);
        assertEquals(me, profile.getLongExtra("com.zenneno.memory.extra.user.id", 0));
        assertEquals("com.zenneno.memory.extra.user.fragment.main", profile.getStringExtra("com.zenneno.memory.extra.user.fragment"));
        clickDrawer(main, 1);
        Intent messages = next(main);
        // Resolved through the package manager instead of read from the component, so this also
        // holds for an implicit intent; it lands on UserActivity.
        assertEquals(UserActivity.class.getName(), app.getPackageManager().resolveActivity(messages, 0).activityInfo.name);
        assertEquals("com.zenneno.memory.extra.user.fragment.message", messages.getStringExtra("com.zenneno.memory.extra.user.fragment"));
        clickDrawer(main, 2);
        assertEquals("com.zenneno.memory.extra.user.fragment.post", next(main).getStringExtra("com.zenneno.memory.extra.user.fragment"));
        clickDrawer(main, 3);
        // Row 3 starts a chooser; the mail intent sits inside it under EXTRA_INTENT, with the
        // version in its subject.
        Intent mail = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("怀念问题反馈安卓版-1.10(12)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        clickDrawer(main, 4);
        Intent settings = next(main);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        // The settings screen, started for real, shows the agreed privacy state and the version.
        SettingActivity screen = start(SettingActivity.class, settings).get();
        List<String> shown = texts(screen.findViewById(R.id.fragment));
        assertTrue(shown.toString(), shown.contains(string(R.string.privacy_agreed)) && shown.contains("版本：1.10(12)"));
    }

    @Test
    public void aDeepLinkActsOnceAndBackAsksToQuit() {
        agreed();
        // A login deep link on the launch intent opens LoginActivity once; restarting the screen
        // does not act on it again.
        ActivityController<MainActivity> controller = start(launch().setData(Uri.parse("example.memory://login")));
        MainActivity main = controller.get();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        controller.pause().stop().restart().resume();
        assertNull(next(main));

        // Later links arrive as new intents: search passes the text after ? as
        // SearchManager.QUERY, help starts a chooser, and qq passes the ak value on inside an
        // encoded URL.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("example.memory://search?张三")));
        Intent search = next(main);
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("张三", search.getStringExtra(android.app.SearchManager.QUERY));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("example.memory://help")));
        assertEquals(Intent.ACTION_CHOOSER, next(main).getAction());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("example.memory://qq?ak=K1")));
        assertTrue(next(main).getDataString().endsWith("%26k%3DK1"));

        // Back asks for confirmation: negative stays on the screen, positive finishes it.
        main.onBackPressed();
        assertEquals(string(R.string.quit_confirm), dialogTitle());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theHomeTabListsOwnedThenFollowedMemorialsAndOpensOne() throws Exception {
        String other = register(OTHER, PASSWORD);
        long followed = memorial(other, "李四");
        memorial(other, "王五");
        agreed();
        Account me = storedAccount(PHONE);
        long owned = memorial(me.getAccessToken(), "张三");
        // Following another user's memorial puts it in the second section.
        api("PUT", "memorial/" + followed + "/follow/", null, me.getAccessToken());
        MainActivity main = start(launch()).get();

        ListView list = main.findViewById(android.R.id.list);
        // The owned section comes first, then the followed one; the other user's memorial that is
        // not followed is absent.
        assertEquals(List.of("我创建的馆", "张三馆", "我关注的馆", "李四馆"), titles(list));
        clickRow(list, "李四馆");
        assertEquals(followed, next(main).getLongExtra("com.zenneno.memory.extra.memorialid", 0));
        // Section title rows open nothing.
        clickRow(list, "我创建的馆");
        assertNull(next(main));
        clickRow(list, "张三馆");
        assertEquals(owned, next(main).getLongExtra("com.zenneno.memory.extra.memorialid", 0));
    }

    @Test
    public void theDiscoverTabShowsRecommendedThenAllMemorialsPagedAndOpensOne() throws Exception {
        String other = register(OTHER, PASSWORD);
        long first = 0;
        // 21 memorials by another user, named M01 to M21, so their titles give their order.
        for (int i = 1; i <= 21; i++) {
            long id = memorial(other, String.format("M%02d", i));
            if (i == 1) first = id;
        }
        agreed();
        MainActivity main = start(launch()).get();
        // Tab 1 is the discover tab.
        ListView list = tab(main, 1).findViewById(android.R.id.list);
        List<String> shown = titles(list);
        assertEquals("推荐", shown.get(0));
        // Index 0 is the recommended section's title, followed by twenty recommended rows. At 21 a
        // second section title starts, newest memorial first. The 42 rows are 1 + 20 + 1 + 20, so
        // only one page of the second section is loaded.
        assertEquals(List.of("每日怀念", "M21馆"), shown.subList(21, 23));
        assertEquals(42, shown.size());
        // Scrolling to the last row loads the next page, which holds the one remaining memorial,
        // the oldest.
        list.setSelection(list.getCount() - 1);
        waitFor(() -> titles(list).size() == 43);
        assertEquals("M01馆", titles(list).get(42));
        clickRow(list, "M01馆");
        assertEquals(first, next(main).getLongExtra("com.zenneno.memory.extra.memorialid", 0));
    }

    @Test
    public void searchResultsListTheQuerysMemorialsOrNone() throws Exception {
        String other = register(OTHER, PASSWORD);
        long found = memorial(other, "张三");
        memorial(other, "李四");
        agreed();
        // The search deep link carries the query; MainActivity answers with a SearchResultActivity
        // intent, which is then started for real.
        MainActivity main = start(launch().setData(Uri.parse("example.memory://search?张"))).get();
        SearchResultActivity results = start(SearchResultActivity.class, next(main)).get();
        // The query becomes the result screen's title.
        assertEquals("张", results.getTitle().toString());
        ListView list = results.findViewById(android.R.id.list);
        assertEquals(List.of("张三馆"), titles(list));
        clickRow(list, "张三馆");
        assertEquals(found, next(results).getLongExtra("com.zenneno.memory.extra.memorialid", 0));

        // What the search view sends (the system's search intent) finds nothing here.
        Intent search = new Intent(Intent.ACTION_SEARCH).setClass(app, SearchResultActivity.class)
                .putExtra(android.app.SearchManager.QUERY, "王五");
        results = start(SearchResultActivity.class, search).get();
        // Only the no_memorial text is shown.
        assertEquals(List.of(string(R.string.no_memorial)), texts(results.findViewById(R.id.fragment)));
    }

    @Test
    public void aHallOfTwoFlipsItsPicturesOnlyWhileItsListIsShown() throws Exception {
        JsonObject body = json("name", "张三", "title", "张三馆");
        JsonArray peoples = new JsonArray();
        peoples.add(json("name", "张三", "sex", "male"));
        peoples.add(json("name", "李四", "sex", "female"));
        body.add("peoples", peoples);
        // A memorial with two people, so its result row gets a picture switcher.
        api("POST", "memorial/", body, register(OTHER, PASSWORD));
        agreed();
        MainActivity main = start(launch().setData(Uri.parse("example.memory://search?张"))).get();
        ActivityController<SearchResultActivity> results = start(SearchResultActivity.class, next(main));
        ViewSwitcher pictures = results.get().findViewById(R.id.switcher);
        // Six seconds on the looper's clock flip the switcher to its second child.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, pictures.getDisplayedChild());

        // The switcher's tag holds the Handler that posts its flips; once the screen is destroyed,
        // no message 0 is pending even after another six seconds.
        Handler flips = (Handler) pictures.getTag();
        results.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(flips.hasMessages(0));
    }

    @Test
    public void theSquareTabShowsPostsBlessesOneAndOpensIt() throws Exception {
        String other = register(OTHER, PASSWORD);
        // The server answers the new post under comment_or_post.
        long post = api("POST", "square/posts/", json("title", "t", "content", "想念你"), other)
                .getAsJsonObject("comment_or_post").get("id").getAsLong();
        agreed();
        storedAccount(PHONE);
        MainActivity main = start(launch()).get();
        View square = tab(main, 2);
        // The post shows its author, its content and both counts at zero.
        assertTrue(texts(square).containsAll(List.of(OTHER, "想念你", "♡ 0", "✎ 0")));

        // The first click on that text blesses the post instead of opening it: the bless count
        // turns to a filled 1, nothing is started, and the server records the bless.
        find(square, "✎ 0").performClick();
        settle();
        assertTrue(texts(square).toString(), texts(square).containsAll(List.of("♥ 1", "✎ 0")));
        assertNull(next(main));
        // Read back with a fresh token for the signed-in user, so blessed reflects that user.
        JsonObject blessed = api("GET", "post/" + post + "/", null, token(PHONE, PASSWORD));
        assertTrue(blessed.get("blessed").getAsBoolean());

        // A second click now opens the post, as does a click on the row holding its content.
        find(square, "✎ 0").performClick();
        assertEquals(post, next(main).getLongExtra("com.zenneno.memory.extra.post.id", 0));
        ((View) find(square, "想念你").getParent()).performClick();
        assertEquals(post, next(main).getLongExtra("com.zenneno.memory.extra.post.id", 0));
        // Its add action opens the editor of a new post tied to no memorial: a square post.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_add));
        Intent add = next(main);
        assertEquals(0, add.getLongExtra("com.zenneno.memory.extra.post.id", -1));
        assertEquals(0, add.getLongExtra("com.zenneno.memory.extra.memorial.id", -1));
    }

    private void form(String path, String body) throws Exception {
        // A form-encoded POST, as the OAuth endpoints take, with the client id and secret sent
        // before the given fields; only a status below 300 passes.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(("client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&" + body).getBytes(StandardCharsets.UTF_8));
        assertTrue(c.getResponseCode() < 300);
    }
}

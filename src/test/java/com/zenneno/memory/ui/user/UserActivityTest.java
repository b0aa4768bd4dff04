/*
 * Drives UserActivity end to end under Robolectric against the server reached through the
 * inherited server field. Each test first builds users, halls, posts and messages through the
 * server's HTTP API and signs the app in. It then starts the activity with an intent naming a user
 * id and a fragment. Helpers walk the live view tree to find and click shown texts, fill form
 * fields, pick dialog items and press dialog buttons, calling settle after each action and waitFor
 * wherever the screen fills in from a network reply. Results are checked on screen, in the intents
 * the activity starts, in the accounts the app stores, and on the server.
 */
package com.zenneno.memory.ui.user;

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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stickercamera.app.model.PhotoEvent;
import com.zenneno.memory.AppTestCase;
import com.zenneno.memory.R;
import com.zenneno.memory.model.Account;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;
import com.zenneno.memory.ui.login.LoginActivity;
import com.zenneno.memory.ui.main.MainActivity;
import com.zenneno.memory.ui.memorial.MemorialActivity;
import com.zenneno.memory.ui.post.PostCommentActivity;

import de.greenrobot.event.EventBus;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/** UserActivity's screens as its intents start them: profiles, my profile, messages and chat. */
@Config(qualifiers = "h1200dp")
public class UserActivityTest extends AppTestCase {
    /**
     * ME, OTHER and THIRD are registered as account names and serve as the phone numbers that the
     * phone rows and the reset-password intent carry.
     */
    private static final String ME = "13800000001";
    private static final String OTHER = "13800000002";
    private static final String THIRD = "13800000003";
    private static final String PASSWORD = "secret1";
    /**
     * Fragment extras passed to UserActivity.createIntent to choose the screen; the post list's
     * extra is written inline where it is used.
     */
    private static final String MAIN = "com.zenneno.memory.extra.user.fragment.main";
    private static final String MESSAGE = "com.zenneno.memory.extra.user.fragment.message";

    // ---- data made through the server's API

    private void profile(String token, String... keyValues) throws Exception {
        // PATCH changes only the fields named in the key/value pairs, so a test can set one field
        // without resetting the others.
        api("PATCH", "user/me/", json(keyValues), token);
    }

    private JsonObject me(String token) throws Exception {
        return api("GET", "user/me/", null, token);
    }

    private long id(String token) throws Exception {
        // Asks the server who the token belongs to, since the register helper hands back a token
        // rather than an id.
        return me(token).get("id").getAsLong();
    }

    private long hall(String token, String name) throws Exception {
        // The name gets the 先生 and 馆 suffixes, so hall(token, "李四") yields the title "李四馆" that
        // the profile lists and that the test clicks.
        JsonObject body = json("name", name + "先生", "title", name + "馆");
        JsonArray peoples = new JsonArray();
        peoples.add(json("name", name, "sex", "male"));
        body.add("peoples", peoples);
        // The create reply nests the new hall under "memorial", hence the extra getAsJsonObject
        // before reading the id.
        return api("POST", "memorial/", body, token).getAsJsonObject("memorial").get("id").getAsLong();
    }

    private void message(String token, long to, String text) throws Exception {
        // Title and content carry the same text, so whichever field a screen shows, the test finds
        // it.
        JsonObject body = json("title", text, "content", text);
        body.addProperty("recipient", to);
        api("POST", "message/", body, token);
    }

    private JsonArray conversation(String token, long with) throws Exception {
        // The conversation is filtered by the other user's id; the chat test treats element 0 of
        // "results" as the newest message.
        return api("GET", "message/?relatedUserId=" + with, null, token).getAsJsonArray("results");
    }

    private static List<Account> storedAccounts() throws Exception {
        // A fresh AccountDataManager opened with prepareDb reads what the app itself stored,
        // independent of any screen's in-memory state.
        AccountDataManager accounts = new AccountDataManager();
        accounts.prepareDb(RuntimeEnvironment.getApplication());
        return accounts.getUsers();
    }

    // ---- acting on the screen

    private static UserActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume, so its first loads are
        // already under way when this returns.
        return Robolectric.buildActivity(UserActivity.class, intent).setup().get();
    }

    private UserActivity open(long userId, String fragment) {
        UserActivity a = start(UserActivity.createIntent(userId, fragment));
        // The user arrives from the server asynchronously; settle then lets the views show it
        // before the caller looks.
        waitFor(() -> a.getPresenter().getUser() != null);
        settle();
        return a;
    }

    private static View find(View root, Predicate<View> p) {
        // isShown is false when the view or any ancestor is hidden, so views in a hidden tab are
        // never matched and the whole subtree is skipped.
        if (!root.isShown()) return null;
        // Depth-first and pre-order, returning the first match in child order; null when nothing
        // matches.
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
        // The match is on the whole text, exactly, and only in the activity's own window; an
        // AlertDialog has its own window and is not searched.
        return (TextView) find(a.getWindow().getDecorView(), v -> v instanceof TextView && s.contentEquals(((TextView) v).getText()));
    }

    /** The texts the user sees, in screen order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only the view's own visibility is checked, and an invisible or gone view drops its
        // entire subtree.
        if (view == null || view.getVisibility() != View.VISIBLE) return out;
        // EditTexts are left out so that typed field values don't mix with labels, and empty texts
        // are skipped.
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static List<String> texts(Activity a) {
        // Limited to the fragment container, so the toolbar title never appears here and tests
        // read it through getTitle instead.
        return texts(a.findViewById(R.id.fragment));
    }

    /** Clicks the view showing the text, or the row (or list item) holding it. */
    private static void click(Activity a, String s) {
        View v = text(a, s);
        assertNotNull(s, v);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof ListView)) v = (View) v.getParent();
        if (!v.hasOnClickListeners()) {
            // List rows normally have no click listener, so the click is dispatched as the list's
            // item click for that row's position and id.
            ListView list = (ListView) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        settle();
    }

    /** The edit field of the form row titled rowTitle. */
    private static EditText field(Activity a, String rowTitle) {
        // Relies on the row's title and its edit field sharing the title's immediate parent.
        return (EditText) find((View) text(a, rowTitle).getParent(), v -> v instanceof EditText);
    }

    private static void pick(Activity a, String rowTitle, String choice) {
        click(a, rowTitle);
        // The row click is expected to open a list dialog; its items are matched by exact text,
        // and every matching item is clicked.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        CharSequence[] items = dialog.getItems();
        for (int i = 0; i < items.length; i++) {
            if (choice.contentEquals(items[i])) dialog.clickOnItem(i);
        }
        settle();
    }

    /** Types in the chat's comment bar and sends. */
    private static void send(Activity a, String s) {
        // The comment bar's input is the first EditText in the fragment, and its send button is
        // the first ImageButton under the input's parent.
        EditText input = (EditText) find(a.findViewById(R.id.fragment), v -> v instanceof EditText);
        input.setText(s);
        find((View) input.getParent(), v -> v instanceof ImageButton).performClick();
        settle();
    }

    private static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null until an appcompat AlertDialog is up and showing, so waitFor can poll on this until
        // a dialog's title appears.
        if (!(d instanceof AlertDialog) || !d.isShowing()) return null;
        TextView title = d.findViewById(androidx.appcompat.R.id.alertTitle);
        return title == null ? null : title.getText().toString();
    }

    private static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle();
    }

    private static Intent next(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started one, or null when none is left.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String string(int id) {
        // Expected strings come from the app's resources, so the assertions follow its string
        // table.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A picture of 7 x 5 pixels, as the camera would hand over. */
    private static Uri photo() throws Exception {
        File file = File.createTempFile("avatar", ".png");
        // The odd 7 by 5 size lets the avatar test recognise this very picture by its intrinsic
        // width.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    // ---- the jobs

    @Test
    public void anotherUsersProfileShowsTheUserTheirHallsAndPostsAndOpensAChat() throws Exception {
        // The viewed user owns one hall, follows a hall made by THIRD and has one post; the viewer
        // ME is someone else, so MAIN shows a profile rather than an edit form.
        String other = register(OTHER, PASSWORD);
        profile(other, "displayname", "老王", "city", "北京", "signature", "常怀念");
        long followed = hall(register(THIRD, PASSWORD), "李四");
        api("PUT", "memorial/" + followed + "/follow/", null, other);
        hall(other, "张三");
        long post = api("POST", "square/posts/", json("title", "清明", "content", "清明时节又想起您"), other)
                .getAsJsonObject("comment_or_post").get("id").getAsLong();
        register(ME, PASSWORD);
        signIn(ME, PASSWORD);

        UserActivity a = open(id(other), MAIN);
        // Halls and posts load separately from the user, so the test waits for both before reading
        // the screen.
        waitFor(() -> texts(a).contains("李四馆") && texts(a).contains("清明时节又想起您"));
        assertEquals("老王", a.getTitle().toString());
        List<String> shown = texts(a);
        // The header shows name, city and signature, followed by the two tab labels.
        assertEquals(List.of("老王", "北京", "常怀念", "纪念馆", "话题"), shown.subList(0, 5));
        assertNotNull(((ImageView) a.findViewById(R.id.userAvatar)).getDrawable());
        // Owned halls first, then followed ones.
        List<String> halls = List.of("Ta创建的馆", "张三馆", "Ta关注的馆", "李四馆");
        // retainAll keeps the on-screen order, so the equality checks both the section headers and
        // the order of the halls.
        shown.retainAll(halls);
        assertEquals(halls, shown);
        click(a, "李四馆");
        // Intent has no value equality, so intents are compared through toUri(0).
        assertEquals(MemorialActivity.createIntent(followed).toUri(0), next(a).toUri(0));

        click(a, "话题");
        // The post sat in a hidden tab until now; find skips hidden views, so this only passes
        // once the 话题 tab is shown.
        assertNotNull(text(a, "清明时节又想起您"));
        click(a, "清明时节又想起您");
        assertEquals(PostCommentActivity.createIntentForPost(post, false).toUri(0), next(a).toUri(0));

        // The menu item turns the same activity into a chat with the viewed user: the title
        // changes, an input appears and the profile content is gone.
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_text));
        settle();
        assertEquals(string(R.string.message_to) + "老王", a.getTitle().toString());
        assertNotNull(find(a.findViewById(R.id.fragment), v -> v instanceof EditText));
        assertNull(text(a, "Ta创建的馆"));
    }

    @Test
    public void myPostsListOnlyMine() throws Exception {
        String mine = register(ME, PASSWORD);
        // The other user's post is on the same topic, so the list must filter by author and not by
        // topic.
        api("POST", "square/posts/", json("title", "清明", "content", "我写的话题内容"), mine);
        api("POST", "square/posts/", json("title", "清明", "content", "别人写的话题内容"), register(OTHER, PASSWORD));
        signIn(ME, PASSWORD);
        UserActivity a = open(id(mine), "com.zenneno.memory.extra.user.fragment.post");
        assertEquals(string(R.string.me_topic), a.getTitle().toString());
        waitFor(() -> texts(a).contains("我写的话题内容"));
        assertFalse(texts(a).contains("别人写的话题内容"));
    }

    @Test
    public void myProfileIsEditedWithANewAvatarAndSavedOnLeaving() throws Exception {
        String token = register(ME, PASSWORD);
        profile(token, "displayname", "小明", "city", "上海", "signature", "想念", "sex", "male");
        signIn(ME, PASSWORD);
        UserActivity a = open(id(token), MAIN);
        assertEquals(string(R.string.me_info), a.getTitle().toString());
        ViewGroup form = a.findViewById(R.id.fragment);
        // The form's first child must span the full width of its container.
        assertEquals(form.getWidth(), form.getChildAt(0).getWidth());
        assertEquals("小明", field(a, "昵称").getText().toString());
        assertEquals("上海", field(a, "城市").getText().toString());
        // The stored sex "male" is shown as the text 男.
        assertTrue(texts(a).contains("男"));

        field(a, "昵称").setText("小红");
        field(a, "城市").setText("杭州");
        field(a, "签名").setText("常常想念");
        // Picking 女 is expected to save as "female".
        pick(a, "性别", "女");
        click(a, "头像");
        // The camera's result comes back through EventBus, so posting a PhotoEvent stands for
        // taking the picture.
        EventBus.getDefault().post(new PhotoEvent(photo()));
        // The form shows the uploaded picture.
        ImageView avatar = (ImageView) find((View) text(a, "头像").getParent(), v -> v instanceof ImageView);
        // A BitmapDrawable 7 pixels wide shows that the picture from photo() was decoded and shown
        // in the form.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && avatar.getDrawable().getIntrinsicWidth() == 7);
        // Leaving is what saves: the server is read only after the activity is finishing.
        a.onBackPressed();
        waitFor(a::isFinishing);

        JsonObject saved = me(token);
        assertEquals("小红", saved.get("displayname").getAsString());
        assertEquals("杭州", saved.get("city").getAsString());
        assertEquals("常常想念", saved.get("signature").getAsString());
        assertEquals("female", saved.get("sex").getAsString());
        // The avatar ends up uploaded, so its original_url lies under the server's upload path.
        assertTrue(saved.getAsJsonObject("avatar_url").get("original_url").getAsString().contains("/upload/"));
    }

    @Test
    public void myProfileLeftUnchangedIsNotSentAndThePhoneRowsOpenSignInForTheirPurpose() throws Exception {
        String token = register(ME, PASSWORD);
        profile(token, "displayname", "小明");
        signIn(ME, PASSWORD);
        UserActivity a = open(id(token), MAIN);

        click(a, "已绑定手机");
        // The bound phone can't be edited here; clicking it only shows a toast.
        assertEquals(string(R.string.hint_username_phone_not_editable), ShadowToast.getTextOfLatestToast());
        click(a, "修改密码");
        // Changing the password goes through the sign-in screen's reset flow, started with the
        // account's phone.
        assertEquals(LoginActivity.createResetPasswordIntent(ME).toUri(0), next(a).toUri(0));
        assertNull(text(a, "绑定手机"));

        // Changed elsewhere meanwhile: leaving the unchanged form must not write the old values back.
        profile(token, "displayname", "别处改的");
        a.onBackPressed();
        // With nothing changed, finishing is immediate and settle gives any request time to run
        // before the server is read.
        assertTrue(a.isFinishing());
        settle();
        assertEquals("别处改的", me(token).get("displayname").getAsString());
    }

    @Test
    public void anAccountWithoutAPhoneOffersToBindOne() throws Exception {
        String token = register(ME, PASSWORD);
        // An account signed in through QQ keeps no user name, so its phone counts as unbound.
        Account account = storeAccount(ME, PASSWORD);
        // The username is dropped and saved before MainActivity starts, so the app loads the
        // account in that state.
        account.setUsername(null);
        AccountDataManager accounts = new AccountDataManager();
        accounts.prepareDb(RuntimeEnvironment.getApplication());
        accounts.save(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits until MainActivity has made the stored account active, before the profile
        // is opened.
        waitFor(() -> main.getPresenter().getActiveUserId() != 0);

        UserActivity a = open(id(token), MAIN);
        assertNull(text(a, "修改密码"));
        click(a, "绑定手机");
        assertEquals(LoginActivity.createBindPhoneIntent().toUri(0), next(a).toUri(0));
    }

    @Test
    public void loggingOutDropsTheAccountOnTheServerAndInTheApp() throws Exception {
        String token = register(ME, PASSWORD);
        MainActivity main = signIn(ME, PASSWORD);
        // The app signs in with its own token, which differs from the one register returned, and
        // that is the token logout must revoke.
        String appToken = storedAccounts().get(0).getAccessToken();
        // A session cookie is planted so that logout can be seen to clear it.
        CookieManager.getInstance().setCookie(server.baseUrl(), "sessionid=abc");
        UserActivity a = open(id(token), MAIN);

        click(a, "退出登录");
        waitFor(a::isFinishing);
        // A revoked token gets a reply without an id.
        assertFalse(me(appToken).has("id"));
        assertTrue(storedAccounts().isEmpty());
        assertEquals(0, main.getPresenter().getActiveUserId());
        assertNull(CookieManager.getInstance().getCookie(server.baseUrl()));
        settle();
        // After settle the main screen's drawer has fallen back to the signed-out state, with the
        // login entry first.
        assertEquals(string(R.string.login), texts(main.findViewById(R.id.navigation_drawer_list)).get(0));
    }

    @Test
    public void mySessionsShowOneRowPerPersonAndOpenTheChat() throws Exception {
        String mine = register(ME, PASSWORD);
        String other = register(OTHER, PASSWORD);
        String third = register(THIRD, PASSWORD);
        profile(other, "displayname", "老王");
        profile(third, "displayname", "老李");
        long otherId = id(other);
        // 老王 both sends and receives, so two messages must collapse into one row showing the
        // latest one.
        message(other, id(mine), "你好");
        message(mine, otherId, "在吗");
        message(third, id(mine), "节哀");
        signIn(ME, PASSWORD);

        UserActivity a = open(id(mine), MESSAGE);
        assertEquals(string(R.string.me_message), a.getTitle().toString());
        waitFor(() -> texts(a).contains("节哀"));
        List<String> rows = texts(a);
        assertEquals(1, rows.stream().filter("老王"::equals).count());
        // The row shows the latest message, and messages ME sent carry the 我： prefix.
        assertTrue(rows.toString(), rows.containsAll(List.of("老李", "节哀", "我：在吗")));
        assertFalse(rows.contains("你好"));

        click(a, "我：在吗");
        Intent chat = next(a);
        // A session row opens UserActivity on the MESSAGE fragment for that person.
        assertEquals(UserActivity.createIntent(otherId, MESSAGE).toUri(0), chat.toUri(0));
        UserActivity c = start(chat);
        waitFor(() -> text(c, "你好") != null);
        assertEquals(string(R.string.message_to) + "老王", c.getTitle().toString());
        assertNotNull(text(c, "在吗"));

        send(c, "晚上好");
        waitFor(() -> text(c, "晚上好") != null);
        // The message reaches the server and becomes the newest entry in the conversation.
        assertEquals("晚上好", conversation(other, id(mine)).get(0).getAsJsonObject().get("content").getAsString());
        send(c, "   ");
        // Blank input is not sent: the count stays at the three messages 你好, 在吗 and 晚上好.
        assertEquals(3, conversation(other, id(mine)).size());
    }

    @Test
    public void loadErrorsOfferRetryAndA401RefreshesOrAsksToSignInAgain() throws Exception {
        register(ME, PASSWORD);
        long otherId = id(register(OTHER, PASSWORD));
        MainActivity main = signIn(ME, PASSWORD);

        // The server can't be reached: retry asks again, cancel leaves.
        System.setProperty(ServerApi.SERVER_PROPERTY, "http://127.0.0.1:1/");
        UserActivity unreachable = start(UserActivity.createIntent(otherId, MAIN));
        System.setProperty(ServerApi.SERVER_PROPERTY, server.baseUrl());
        waitFor(() -> string(R.string.failed_to_load).equals(dialogTitle()));
        // The positive button retries and the failure dialog comes back; the negative button gives
        // up and closes the activity.
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> string(R.string.failed_to_load).equals(dialogTitle()));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(unreachable.isFinishing());

        // A run-out token is refreshed and the user loaded.
        server.expireAccessTokens();
        String before = storedAccounts().get(0).getAccessToken();
        UserActivity a = open(otherId, MAIN);
        assertEquals(otherId, a.getPresenter().getUser().getId().longValue());
        assertFalse(before.equals(storedAccounts().get(0).getAccessToken()));

        // A refresh token used up elsewhere: the app asks to sign in again.
        String refresh = storedAccounts().get(0).getRefreshToken();
        // Spends the stored refresh token directly at the token endpoint, outside the app; the
        // reply is only closed.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/oauth/token/").post(new FormBody.Builder()
                .add("grant_type", "refresh_token").add("refresh_token", refresh)
                .add("client_id", System.getProperty(ServerApi.CLIENT_ID_PROPERTY, "YOUR_CLIENT_ID"))
                .add("client_secret", System.getProperty(ServerApi.CLIENT_SECRET_PROPERTY, "YOUR_CLIENT_SECRET"))
                .build()).build()).execute().close();
        UserActivity b = start(UserActivity.createIntent(otherId, MAIN));
        waitFor(() -> string(R.string.signin_to_continue).equals(dialogTitle()));
        // A failed refresh leaves no user loaded, signs the app out everywhere and asks the user
        // to sign in, with the positive button leading to LoginActivity.
        assertNull(b.getPresenter().getUser());
        assertEquals(0, main.getPresenter().getActiveUserId());
        assertTrue(storedAccounts().isEmpty());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), next(b).getComponent().getClassName());
    }
}

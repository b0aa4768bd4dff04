/*
 * Drives LoginActivity's screens with real clicks against the stub server. It covers the phone
 * sign-in form with its input checks and server errors, the third-party sign-in buttons, the links
 * to the server's web pages, and the captcha registration form. Every screen is started through
 * startScreen, so it is closed after the test. Server answers arrive on other threads, so each
 * step that calls the server is followed by waitFor on a visible effect, such as the screen
 * finishing or the latest toast changing.
 */
package com.zenneno.memory.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenneno.memory.AppTestCase;
import com.zenneno.memory.R;
import com.zenneno.memory.model.Account;
import com.zenneno.memory.model.resource.AccountDataManager;
import com.zenneno.memory.ui.component.WebViewActivity;
import com.zenneno.memory.ui.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestCase {
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "secret1";

    /**
     * Every screen here goes through startScreen and is closed at the end of the test.
     */
    private <A extends Activity> ActivityController<A> start(Class<A> type, Intent intent) {
        return startScreen(type, intent);
    }

    /** LoginActivity as the app starts it: its action and the "perpose" extra. */
    private LoginActivity open(int purpose) {
        Intent intent = new Intent("com.zenneno.memory.intent.login");
        // The purpose chooses what the screen leads to: 0 is sign-in, 1 the bind page and 2 the
        // reset page, as registerResetAndBindOpenTheServersPages shows.
        intent.putExtra("com.zenneno.memory.extra.login.perpose", purpose);
        return start(LoginActivity.class, intent).get();
    }

    /** From the main sign-in screen to the phone form. */
    private static LoginActivity phoneForm(LoginActivity login) {
        login.findViewById(R.id.bnLoginPhone).performClick();
        // Runs what the click posted to the main looper before the form's fields are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** The phone form filled in and sent. */
    private static void signIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.editUsername)).setText(phone);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        // The click only starts the sign-in: empty-field checks answer with a toast at once, while
        // server answers need waitFor.
        login.findViewById(R.id.bnLogin).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void phoneSignInKeepsTheAccountClosesTheScreenAndTheDrawerShowsTheUser() throws Exception {
        register(PHONE, PASSWORD);
        // The app starts through MainActivity, whose bootstrap opens the stored accounts.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> main = start(MainActivity.class, launch);
        // The drawer's user name view exists once MainActivity has built its layout.
        waitFor(() -> main.get().findViewById(R.id.user_name) != null);
        // Stopped so LoginActivity comes on top of it, as when the user opens sign-in from the
        // main screen.
        main.pause().stop();

        LoginActivity login = phoneForm(open(0));
        signIn(login, PHONE, PASSWORD);
        // A successful sign-in finishes LoginActivity.
        waitFor(login::isFinishing);

        // Restarting and resuming the main screen lets it show the signed-in user in the drawer.
        main.restart().resume();
        TextView name = main.get().findViewById(R.id.user_name);
        assertEquals(PHONE, name.getText().toString());
        // A restart of the app finds the account stored.
        AccountDataManager restarted = new AccountDataManager();
        restarted.prepareDb(RuntimeEnvironment.getApplication());
        Account kept = restarted.getUsers().get(0);
        assertEquals(PHONE, kept.getUsername());
        assertTrue(kept.getRefreshToken() != null && kept.getAccessToken() != null);
    }

    @Test
    public void phoneSignInErrors() throws Exception {
        register(PHONE, PASSWORD);
        LoginActivity login = phoneForm(open(0));
        // A lone space is refused like an empty user name.
        signIn(login, " ", PASSWORD);
        assertEquals(login.getString(R.string.hint_username), toast());
        signIn(login, PHONE, "");
        assertEquals(login.getString(R.string.hint_password), toast());

        signIn(login, PHONE, "wrong-password");
        // The password hint toast is still the latest, so the wait is for any other text; the
        // server's refusal reason is appended to signin_failed_with_reason.
        waitFor(() -> !login.getString(R.string.hint_password).equals(toast()));
        assertEquals(login.getString(R.string.signin_failed_with_reason) + "Invalid credentials given.", toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void qqAndWeiboSignInReportTheStandInsRefusal() {
        LoginActivity login = open(0);
        // QQ sign-in shows the privacy dialog first; the Weibo click below needs no second
        // agreement.
        login.findViewById(R.id.bnLoginQQ).performClick();
        // The privacy check comes first; agreeing runs the sign-in.
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.signin_failed), toast());

        // Reset so the Weibo assertion cannot pass on the QQ toast.
        ShadowToast.reset();
        login.findViewById(R.id.bnLoginWeibo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.signin_failed), toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registerResetAndBindOpenTheServersPages() {
        LoginActivity login = phoneForm(open(0));
        // The register link starts the web view screen on the server's registration page.
        login.findViewById(R.id.bnToRegister).performClick();
        assertPage(login, "api/account/registerphone/");

        assertPage(open(2), "api/account/resetpasswordphone/");
        assertPage(open(1), "api/account/bindphone/");
    }

    /** The page's intent names the web view screen, which then loads the server's page. */
    private void assertPage(Activity activity, String path) {
        // getNextStartedActivity consumes the intent, so each call checks only the next screen
        // started.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + path, page.getStringExtra("com.zenneno.memory.extra.web.url"));
        WebViewActivity web = start(WebViewActivity.class, page).get();
        settle();
        // The last loaded URL proves WebViewActivity handed its extra on to its WebView.
        assertEquals(server.baseUrl() + path, shadowOf((WebView) web.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    /** LoginRegisterFragment shown the way the code would: committed into LoginActivity's host. */
    private LoginActivity openRegisterForm(String phone, String password) {
        LoginActivity login = open(0);
        // commitNow applies the transaction at once, so the register form's fields can be found
        // right after.
        login.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, new LoginRegisterFragment()).commitNow();
        ((EditText) login.findViewById(R.id.editUsername)).setText(phone);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        return login;
    }

    /** Asks for a captcha; its answer starts the button's countdown. */
    private static void requestCaptcha(LoginActivity login) {
        Button button = login.findViewById(R.id.buttonCaptcha);
        button.performClick();
        String sending = login.getString(R.string.signin_captcha_sending);
        waitFor(() -> {
            // Each check moves the looper's clock on a second, so the countdown's delayed ticks
            // run. The wait ends once the button is disabled and shows something other than the
            // sending text, which is the countdown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !button.isEnabled() && !sending.contentEquals(button.getText());
        });
    }

    @Test
    public void captchaRegisterSignsTheNewUserIn() throws Exception {
        LoginActivity login = openRegisterForm(PHONE, PASSWORD);
        requestCaptcha(login);
        ((EditText) login.findViewById(R.id.editCaptcha)).setText(server.lastCaptcha());
        login.findViewById(R.id.buttonRegister).performClick();
        waitFor(login::isFinishing);
        assertTrue(token(PHONE, PASSWORD) != null);
    }

    @Test
    public void captchaRegisterErrors() {
        LoginActivity login = openRegisterForm(PHONE, PASSWORD);
        // Registering before any captcha was requested is refused on the spot with a toast.
        login.findViewById(R.id.buttonRegister).performClick();
        assertEquals(login.getString(R.string.hint_capcha_not_send), toast());

        requestCaptcha(login);
        ((EditText) login.findViewById(R.id.editCaptcha)).setText("000000".equals(server.lastCaptcha()) ? "111111" : "000000");
        login.findViewById(R.id.buttonRegister).performClick();
        waitFor(() -> !login.getString(R.string.hint_capcha_not_send).equals(toast()));
        // As in phoneSignInErrors, the wait above was for any toast other than the previous one.
        assertEquals(login.getString(R.string.signin_failed_with_reason) + "Wrong or expired captcha.", toast());
        assertFalse(login.isFinishing());
    }
}

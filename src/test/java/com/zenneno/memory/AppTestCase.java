/*
 * Gives every Robolectric test of the app a fresh stub server and the helpers to drive it.
 * startServer runs before each test: it starts MemoryServer on a free port, keeps it both per
 * instance and in the static running field that the static settle reads, and publishes its base
 * URL through the ServerApi system property. stopServer undoes all of that after the test and
 * closes the screens started through startScreen. The api, register and token helpers talk to the
 * server over HTTP directly, while storeAccount and signIn go through the app's own ServerApi so
 * the account lands in the accounts table. waitFor and settle pump the main looper, because server
 * answers arrive on other threads and are handed to the main thread.
 */
package com.zenneno.memory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenneno.memory.event.LoginEvent;
import com.zenneno.memory.model.Account;
import com.zenneno.memory.model.ServerApi;
import com.zenneno.memory.model.resource.AccountDataManager;
import com.zenneno.memory.ui.main.MainActivity;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.MemoryServer;

/**
 * Base of the app's tests: each test gets its own stub server on a free loopback port, and the
 * app's ServerApi is pointed at it through its one setting. Data that a test needs beforehand is
 * made through the server's API.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * The current test's server; instance helpers read its base URL and the captcha it last
     * issued.
     */
    protected MemoryServer server;
    /**
     * The same server, held statically so the static settle can ask how long it has been idle;
     * every startServer reassigns it.
     */
    private static MemoryServer running;
    /**
     * Screens started by startScreen, newest first because startScreen inserts at index 0, so
     * stopServer closes them in reverse start order.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port, so tests never clash over a fixed one; the real
        // port only shows in baseUrl().
        server = MemoryServer.start(0);
        running = server;
        // Set before the test creates any screen or ServerApi, so they all see this server's URL.
        System.setProperty(ServerApi.SERVER_PROPERTY, server.baseUrl());
    }

    /** Starts a screen with its intent; it is closed when the test ends, so it hears no later events. */
    protected <A extends Activity> ActivityController<A> startScreen(Class<A> type, Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned.
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(0, screen);
        return screen;
    }

    @After
    public void stopServer() throws Exception {
        // Screens are closed while the server still runs, newest first.
        for (ActivityController<?> screen : screens) screen.close();
        server.stop();
        // Cleared so nothing after this test reaches the stopped server's URL.
        System.clearProperty(ServerApi.SERVER_PROPERTY);
        // Activities of this test stay registered on the static default EventBus; the next test
        // starts with a new one.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Setting the static field with a null target clears it, so the next EventBus.getDefault()
        // builds a new bus.
        bus.set(null, null);
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten-second limit; the condition is checked after each looper pass, so a condition
        // already true returns after one idle.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle() runs only tasks already posted to the paused main looper; posts from network
            // threads appear between passes, hence the 20 ms sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets pending network answers arrive and be handled: runs the main looper for at least half a
     * second, and on until the server has had no request in hand for 400 ms (10 s at most).
     */
    protected static void settle() {
        long start = System.currentTimeMillis();
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            long now = System.currentTimeMillis();
            // && binds tighter than ||: the loop returns when both the 500 ms minimum and 400 ms
            // of server quiet hold, or once 10 s have passed. Unlike waitFor, the timeout ends
            // quietly instead of failing.
            if (now - start >= 500 && running.idleMillis() >= 400 || now - start > 10000) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** One call of the server's API (path under api/); JSON body or null; answers the parsed body. */
    protected JsonObject api(String method, String path, Object body, String token) throws Exception {
        // With a null body, methods other than POST, PUT and PATCH send no body, since OkHttp
        // refuses a body on GET. POST, PUT and PATCH always send a JSON body, an empty string when
        // body is null, because OkHttp requires one for those methods.
        Request.Builder request = new Request.Builder().url(server.baseUrl() + "api/" + path)
                .method(method, body == null && !method.equals("POST") && !method.equals("PUT") && !method.equals("PATCH") ? null
                        : RequestBody.create(MediaType.parse("application/json"), body == null ? "" : new Gson().toJson(body)));
        if (token != null) request.header("Authorization", "Bearer " + token);
        // try-with-resources closes the response; the status is not checked, so error answers come
        // back parsed like successes.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            // An empty body answers an empty object instead of null.
            return text.isEmpty() ? new JsonObject() : new Gson().fromJson(text, JsonObject.class);
        }
    }

    /** Registers a user through the captcha the server issued; answers an access token. */
    protected String register(String phone, String password) throws Exception {
        // The captcha call answers only a session id; the code itself is read back from the server
        // through lastCaptcha.
        JsonObject captcha = api("POST", "account/captcha/", json("username", phone), null);
        JsonObject reg = new JsonObject();
        reg.addProperty("username", phone);
        reg.addProperty("password", password);
        reg.addProperty("captcha", server.lastCaptcha());
        reg.addProperty("sessionid", captcha.getAsJsonObject("captcha").get("sessionid").getAsString());
        api("POST", "account/register/", reg, null);
        // Registration's answer is ignored; the token comes from a separate password sign-in.
        return token(phone, password);
    }

    /** Signs in by password (the OAuth call the app makes); answers the access token. */
    protected String token(String phone, String password) throws Exception {
        // Client id and secret come from the ServerApi properties, falling back to the literal
        // defaults shown; every field is URL-encoded.
        String form = "grant_type=password&client_id=" + enc(System.getProperty(ServerApi.CLIENT_ID_PROPERTY, "YOUR_CLIENT_ID"))
                + "&client_secret=" + enc(System.getProperty(ServerApi.CLIENT_SECRET_PROPERTY, "YOUR_CLIENT_SECRET"))
                + "&username=" + enc(phone) + "&password=" + enc(password);
        // The token endpoint takes a form body, so HttpURLConnection is used here instead of
        // api(), which always sends JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/oauth/token/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a refused sign-in fails the test with an
        // IOException instead of answering null.
        String text = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new Gson().fromJson(text, JsonObject.class).get("access_token").getAsString();
    }

    /**
     * Signs in as the app does and starts the app: the app's own sign-in keeps the account in the
     * accounts table, and MainActivity's stored-account bootstrap makes it the active one. Answers
     * the main screen, signed in.
     */
    protected MainActivity signIn(String phone, String password) throws Exception {
        // The account is stored before the activity exists, so MainActivity finds it in the table
        // when it starts.
        storeAccount(phone, password);
        // Built directly, not through startScreen, so stopServer does not close this screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An active user id of 0 means nobody is signed in; the wait covers the bootstrap's
        // network calls.
        waitFor(() -> main.getPresenter().getActiveUserId() != 0);
        settle();
        return main;
    }

    /** Signs in through the app's own sign-in, which keeps the account in the accounts table. */
    protected static Account storeAccount(String phone, String password) throws Exception {
        AccountDataManager accounts = new AccountDataManager();
        accounts.prepareDb(RuntimeEnvironment.getApplication());
        new ServerApi(accounts).processLoginEvent(new LoginEvent(phone, password));
        // processLoginEvent returns before the sign-in completes; the wait ends when the account
        // has become active.
        waitFor(() -> accounts.getActiveUserId() != 0);
        return accounts.getActiveAccount();
    }

    /**
     * keyValues alternate key and value and must have even length; an odd one reads past the end
     * and throws.
     */
    protected static JsonObject json(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    /**
     * The charset is named by string, so the checked UnsupportedEncodingException is passed on
     * through throws Exception.
     */
    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}

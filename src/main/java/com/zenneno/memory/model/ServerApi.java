/*
 * Builds Retrofit stubs for each API group once, over an OkHttp client. Plain calls return the
 * wrapped Observable, and nothing is sent until the caller subscribes. The account flows (login,
 * logout, register and token refresh) subscribe themselves, update the Account through
 * AccountDataManager, and post result events on EventBus. Shared stubs read the active account's
 * token on every request. apiWith instead builds one-off stubs with a fixed Authorization value or
 * none, for calls made before an account is active or without a bearer token.
 */
package com.zenneno.memory.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenneno.memory.event.LoginEvent;
import com.zenneno.memory.event.LogoutEvent;
import com.zenneno.memory.event.RegisterEvent;
import com.zenneno.memory.model.resource.AccountDataManager;

import de.greenrobot.event.EventBus;

import io.swagger.client.JsonUtil;
import io.swagger.client.api.AccountApi;
import io.swagger.client.api.MemorialApi;
import io.swagger.client.api.MessageApi;
import io.swagger.client.api.MiscApi;
import io.swagger.client.api.OauthApi;
import io.swagger.client.api.PostApi;
import io.swagger.client.api.StoryApi;
import io.swagger.client.api.UserApi;
import io.swagger.client.model.Event;
import io.swagger.client.model.FollowRequest;
import io.swagger.client.model.ImageUploadAddr;
import io.swagger.client.model.ListCommentApiResp;
import io.swagger.client.model.ListEventApiResp;
import io.swagger.client.model.ListMemorialApiResp;
import io.swagger.client.model.ListMessageApiResp;
import io.swagger.client.model.ListPostApiResp;
import io.swagger.client.model.ListUserApiResp;
import io.swagger.client.model.ListUserWithActionApiResp;
import io.swagger.client.model.Memorial;
import io.swagger.client.model.NewComment;
import io.swagger.client.model.NewEvent;
import io.swagger.client.model.NewMemorial;
import io.swagger.client.model.NewMessage;
import io.swagger.client.model.NewPost;
import io.swagger.client.model.NewUser;
import io.swagger.client.model.Post;
import io.swagger.client.model.PostCaptchaApiResp;
import io.swagger.client.model.PostCommentApiResp;
import io.swagger.client.model.PostEventApiResp;
import io.swagger.client.model.PostMemorialApiResp;
import io.swagger.client.model.PostMessageApiResp;
import io.swagger.client.model.PostPostApiResp;
import io.swagger.client.model.Registration;
import io.swagger.client.model.Token;
import io.swagger.client.model.User;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.threeten.bp.OffsetDateTime;

import retrofit2.Retrofit;
import retrofit2.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's client of its REST server. Requests carry the active account's access token, run on
 * the io scheduler, and deliver their results on the main thread.
 * <p>
 * The server's address is one setting, the system property {@value #SERVER_PROPERTY} (default
 * {@value #DEFAULT_SERVER}); the API lives under its "api/" path. The OAuth client id and secret
 * sent with the token calls are the properties {@value #CLIENT_ID_PROPERTY} and
 * {@value #CLIENT_SECRET_PROPERTY}. Each is read when used.
 */
public class ServerApi {
    /**
     * genUrl reads this key on every call, so changing the property affects stubs built
     * afterwards, such as apiWith's, but not the ones built in the constructor.
     */
    public static final String SERVER_PROPERTY = "memory.server";
    public static final String DEFAULT_SERVER = "http://app-server.example/";
    public static final String CLIENT_ID_PROPERTY = "memory.client.id";
    public static final String CLIENT_SECRET_PROPERTY = "memory.client.secret";

    /**
     * Items asked for per page; the pagers pass the offset.
     */
    static final int PAGE_SIZE = 20;

    /**
     * Source of the active account for the token interceptor, and the place where refreshed,
     * signed-in or signed-out accounts are saved or removed.
     */
    private final AccountDataManager accountManager;
    /**
     * Used for the converter of every Retrofit instance, including apiWith's, so all stubs parse
     * dates the same way.
     */
    private final Gson gson;

    private final AccountApi accountApi;
    private final MemorialApi memorialApi;
    private final MessageApi messageApi;
    private final MiscApi miscApi;
    private final PostApi postApi;
    private final StoryApi storyApi;
    private final UserApi userApi;

    @Inject
    public ServerApi(final AccountDataManager accountManager) {
        this.accountManager = accountManager;
        // The client's own Gson, which reads and writes the models' OffsetDateTime fields.
        this.gson = JsonUtil.getGson();

        // The token is read at each request, so it follows sign-in, refresh and logout.
        Retrofit retrofit = newRetrofit(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // With no active account or no token, the request goes out without an
                // Authorization header rather than failing.
                Account account = accountManager.getActiveAccount();
                if (account != null && account.getAccessToken() != null) {
                    request = request.newBuilder()
                            .header("Authorization", "Bearer " + account.getAccessToken())
                            .build();
                }
                return chain.proceed(request);
            }
        });
        // All seven stubs share this one Retrofit, its client and so its interceptor.
        accountApi = retrofit.create(AccountApi.class);
        memorialApi = retrofit.create(MemorialApi.class);
        messageApi = retrofit.create(MessageApi.class);
        miscApi = retrofit.create(MiscApi.class);
        postApi = retrofit.create(PostApi.class);
        storyApi = retrofit.create(StoryApi.class);
        userApi = retrofit.create(UserApi.class);
    }

    /**
     * The address of a path on the app's server, e.g. genUrl("/api/account/registerphone/").
     */
    public static String genUrl(String path) {
        // Joins base and path with exactly one slash. Base 'b/' with path '/api/' gives 'b/api/',
        // and base 'b' with 'api/' gives 'b/api/'. A mixed pair is concatenated as it stands.
        String base = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    private static String clientId() {
        return System.getProperty(CLIENT_ID_PROPERTY, "YOUR_CLIENT_ID");
    }

    private static String clientSecret() {
        return System.getProperty(CLIENT_SECRET_PROPERTY, "YOUR_CLIENT_SECRET");
    }

    /**
     * A new post draft with an empty attachment list.
     */
    public static NewPost newPost() {
        // An empty, mutable list lets callers add attachments without a null check.
        NewPost post = new NewPost();
        post.setAttachments(new ArrayList<>());
        return post;
    }

    /**
     * A new story event draft, dated now.
     */
    public static NewEvent newEvent() {
        NewEvent event = new NewEvent();
        // The date uses the device clock and zone offset at the moment the draft is made.
        event.setDate(OffsetDateTime.now());
        return event;
    }

    private Retrofit newRetrofit(Interceptor interceptor) {
        // Every call builds a new OkHttpClient, so each apiWith stub gets its own connection pool.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        return new Retrofit.Builder()
                .baseUrl(genUrl("/api/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Api whose requests carry exactly this Authorization value (none when null) instead of the
     * active account's token.
     */
    private <T> T apiWith(final String authorization, Class<T> api) {
        return newRetrofit(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Null means no header at all; the token and revoke calls use it because their
                // client credentials and tokens go as call parameters.
                if (authorization != null) {
                    request = request.newBuilder().header("Authorization", authorization).build();
                }
                return chain.proceed(request);
            }
        }).create(api);
    }

    private static <T> Observable<T> onMain(Observable<T> observable) {
        // subscribeOn moves the HTTP work off the caller's thread, and observeOn puts the
        // callbacks on the main thread, so subscribers can touch the UI.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // ---- user

    public Observable<User> getMe() {
        return onMain(userApi.userMeGet());
    }

    public Observable<User> patchMe(NewUser user) {
        return onMain(userApi.userMePatch(user));
    }

    public Observable<User> getUser(long userId) {
        return onMain(userApi.userUserIdGet(userId));
    }

    public Observable<ListMemorialApiResp> listMemorials(long userId, Integer offset) {
        return onMain(userApi.userUserIdMemorialsGet(userId, offset, PAGE_SIZE, null));
    }

    public Observable<ListPostApiResp> listPosts(long userId, Integer offset) {
        return onMain(userApi.userUserIdPostsGet(userId, offset, PAGE_SIZE, null));
    }

    /**
     * Where to send an image, asked with the image's size in bytes, MD5 hex and MIME type. The
     * answer stays on the calling thread.
     */
    Observable<ImageUploadAddr> imageUploadAddr(Integer size, String hash, String type) {
        // Not wrapped in onMain, so the uploader can chain it inside its own pipeline and schedule
        // the whole chain once.
        return userApi.userMeAvatarUploadUrlGet(size, hash, type);
    }

    // ---- memorials

    public Observable<ListMemorialApiResp> getMemorials(Integer offset) {
        return onMain(memorialApi.memorialGet(offset, PAGE_SIZE));
    }

    public Observable<ListMemorialApiResp> recommendMemorials(Integer offset) {
        return onMain(miscApi.recommendMemorialsGet(offset, PAGE_SIZE));
    }

    /**
     * Memorials whose name or title matches the query.
     */
    public Observable<ListMemorialApiResp> searchMemorials(String query, Integer offset) {
        return onMain(memorialApi.memorialSearchGet(query, null, offset, PAGE_SIZE, null));
    }

    public Observable<Memorial> getMemorial(long memorialId) {
        return onMain(memorialApi.memorialMemorialIdGet(memorialId));
    }

    public Observable<PostMemorialApiResp> createMemorial(NewMemorial memorial) {
        return onMain(memorialApi.memorialPost(memorial));
    }

    public Observable<Memorial> patchMemorial(long memorialId, NewMemorial memorial) {
        return onMain(memorialApi.memorialMemorialIdPatch(memorialId, memorial));
    }

    public Observable<Void> deleteMemorial(long memorialId) {
        return onMain(memorialApi.memorialMemorialIdDelete(memorialId));
    }

    /**
     * The password is needed only for a memorial that requires one.
     */
    public Observable<Void> followMemorial(long memorialId, String password) {
        FollowRequest request = new FollowRequest();
        request.setPassword(password);
        return onMain(memorialApi.memorialMemorialIdFollowPut(memorialId, request));
    }

    public Observable<Void> unfollowMemorial(long memorialId) {
        return onMain(memorialApi.memorialMemorialIdFollowDelete(memorialId));
    }

    public Observable<ListUserApiResp> listMemorialUsers(long memorialId, Integer offset) {
        return onMain(memorialApi.memorialMemorialIdUsersGet(memorialId, offset, PAGE_SIZE, null));
    }

    public Observable<ListUserWithActionApiResp> listTimelines(long memorialId, Integer offset) {
        return onMain(memorialApi.memorialMemorialIdTimelineGet(memorialId, offset, PAGE_SIZE, null));
    }

    public Observable<ListPostApiResp> listMemorialPosts(long memorialId, Integer offset) {
        return onMain(memorialApi.memorialMemorialIdPostsGet(memorialId, offset, PAGE_SIZE, null));
    }

    public Observable<PostPostApiResp> addMemorialPost(long memorialId, NewPost post) {
        return onMain(memorialApi.memorialMemorialIdPostsPost(memorialId, post));
    }

    // ---- posts and the square

    public Observable<ListPostApiResp> listSquarePosts(Integer offset, String location, String city) {
        return onMain(miscApi.squarePostsGet(null, offset, PAGE_SIZE, location, city));
    }

    public Observable<PostPostApiResp> addSquarePost(NewPost post) {
        return onMain(miscApi.squarePostsPost(post));
    }

    public Observable<Post> getPost(long postId) {
        return onMain(postApi.postPostIdGet(postId));
    }

    public Observable<Post> patchPost(long postId, NewPost post) {
        return onMain(postApi.postPostIdPatch(postId, post));
    }

    public Observable<Void> deletePost(long postId) {
        return onMain(postApi.postPostIdDelete(postId));
    }

    /**
     * Sends the blessing and forgets the answer.
     */
    public void blessPostAsyn(Post post) {
        // Subscribing is what fires the request; the empty observer drops both the answer and any
        // error.
        onMain(postApi.postPostIdBlessPut(post.getId())).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Void v) {
            }
        });
    }

    public Observable<ListCommentApiResp> listPostComments(long postId, Integer offset) {
        return onMain(postApi.postPostIdCommentsGet(postId, offset, PAGE_SIZE, null));
    }

    /**
     * Despite the Asyn name, this returns the Observable, and the comment is sent only when the
     * caller subscribes.
     */
    public Observable<PostCommentApiResp> commentPostAsyn(long postId, NewComment comment) {
        return onMain(postApi.postPostIdCommentsPost(postId, comment));
    }

    // ---- story

    public Observable<ListEventApiResp> listStoryEvents(long storyId, Integer offset) {
        return onMain(storyApi.storyStoryIdEventsGet(storyId, offset, PAGE_SIZE, null));
    }

    public Observable<PostEventApiResp> addStoryEvent(long storyId, NewEvent event) {
        return onMain(storyApi.storyStoryIdEventsPost(storyId, event));
    }

    public Observable<Event> patchEvent(long eventId, NewEvent event) {
        return onMain(storyApi.eventEventIdPatch(eventId, event));
    }

    public Observable<Void> deleteEvent(long eventId) {
        return onMain(storyApi.eventEventIdDelete(eventId));
    }

    public Observable<ListCommentApiResp> listEventComments(long eventId, Integer offset) {
        return onMain(storyApi.eventEventIdCommentsGet(eventId, offset, PAGE_SIZE, null));
    }

    public Observable<PostCommentApiResp> commentEventAsyn(long eventId, NewComment comment) {
        return onMain(storyApi.eventEventIdCommentsPost(eventId, comment));
    }

    // ---- messages

    /**
     * Messages exchanged with one user, or (relatedUserId 0) the sessions, as the mode says.
     */
    public Observable<ListMessageApiResp> listMessage(long relatedUserId, String mode, Integer offset) {
        // The stub's argument order differs from this method's: offset and PAGE_SIZE come first,
        // then the user and the mode.
        return onMain(messageApi.messageGet(offset, PAGE_SIZE, relatedUserId, mode));
    }

    public Observable<PostMessageApiResp> messagePostAsyn(NewMessage message) {
        return onMain(messageApi.messagePost(message));
    }

    // ---- account

    /**
     * Asks the server to text a captcha to this phone number.
     */
    public Observable<PostCaptchaApiResp> requestCaptchaAsyn(String username) {
        Registration registration = new Registration();
        registration.setUsername(username);
        // The username field carries the phone number, matching how RegisterEvent uses it.
        return onMain(accountApi.accountCaptchaPost(registration));
    }

    /**
     * True when the account's stored tokens should be loaded and refreshed: no account yet, or a
     * signed-in one whose access token is missing or has run out.
     */
    public boolean needRefresh(Account account) {
        if (account == null) {
            return true;
        }
        // A signed-out account (id 0) never needs a refresh, even without a token.
        if (account.getId() == 0) {
            return false;
        }
        // expiresAt 0 means the expiry is unknown, and the token counts as still valid. For
        // example, expiresAt 1000 with the clock at 2000 counts as expired.
        return account.getAccessToken() == null
                || (account.getExpiresAt() != 0 && account.getExpiresAt() <= System.currentTimeMillis());
    }

    private static void applyToken(Account account, Token token) {
        account.setAccessToken(token.getAccessToken());
        // Keeps the old refresh token when the answer carries none, so a later refresh can still
        // run.
        if (token.getRefreshToken() != null) {
            account.setRefreshToken(token.getRefreshToken());
        }
        // expires_in is in seconds, so 3600 at time T gives T + 3,600,000 ms. A missing expires_in
        // gives 0, which needRefresh treats as never expiring.
        account.setExpiresAt(token.getExpiresIn() == null
                ? 0 : System.currentTimeMillis() + token.getExpiresIn() * 1000L);
    }

    /**
     * Trades the refresh token for new tokens, then runs the callback on the main thread. If the
     * server refuses the refresh token, both tokens are dropped (and the stored account with
     * them); if the server can't be reached, only the access token is. Without a refresh token
     * the callback runs at once.
     */
    public void refreshAccessToken(final Account account, final Runnable callback) {
        // A null account is also treated as having nothing to refresh and goes straight to the
        // callback.
        if (account == null || account.getRefreshToken() == null) {
            callback.run();
            return;
        }
        // Uses a stub without an Authorization header, because the refresh token and client
        // credentials are sent as grant parameters.
        onMain(apiWith(null, OauthApi.class).oauthTokenPost("refresh_token", clientId(), clientSecret(),
                null, null, null, account.getRefreshToken()))
                .subscribe(new Observer<Token>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The access token is dropped on any error, so needRefresh returns true
                        // for this signed-in account next time.
                        account.setAccessToken(null);
                        if (e instanceof HttpException
                                && (((HttpException) e).code() == 400 || ((HttpException) e).code() == 401)) {
                            account.setRefreshToken(null);
                            accountManager.remove(account);
                        }
                        // The callback runs on every path (success, failure or no refresh token),
                        // so callers can always continue.
                        callback.run();
                    }

                    @Override
                    public void onNext(Token token) {
                        applyToken(account, token);
                        // Saved before the callback runs, so code that continues from the callback
                        // finds the new tokens already stored.
                        accountManager.save(account);
                        callback.run();
                    }
                });
    }

    /**
     * Signs in: with a user name and password (password grant), or with a QQ/Weibo token, which
     * is converted into the app's tokens (the token, e.g. "qq abc", goes as the Authorization).
     * Then the user is fetched, the account becomes the active one and is stored, and
     * LoginEvent.Success or LoginEvent.Failure is posted.
     */
    public void processLoginEvent(final LoginEvent event) {
        // With a social token the stub sends it as Authorization. For the password grant
        // event.token is null, and no header is added.
        OauthApi oauthApi = apiWith(event.token, OauthApi.class);
        Observable<Token> tokenCall = event.token != null
                ? oauthApi.oauthConvertTokenGet(clientId(), clientSecret())
                : oauthApi.oauthTokenPost("password", clientId(), clientSecret(),
                event.username, event.password, null, null);

        // The token and user fetches run as one chain, so a failure in either posts a single
        // Failure and no account is activated.
        onMain(tokenCall.flatMap(token -> {
            final Account account = new Account();
            // A fresh Account is built, so none of the previous active account's fields carry over
            // into this sign-in.
            applyToken(account, token);
            if (event.token == null) {
                account.setUsername(event.username);
            }
            // The shared stubs can't be used here, because their interceptor reads the active
            // account and the new account is not active yet.
            return apiWith("Bearer " + account.getAccessToken(), UserApi.class).userMeGet()
                    .map(user -> {
                        account.setMe(user);
                        return account;
                    });
        })).subscribe(new Observer<Account>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The Failure carries the server's own refusal text whenever asException finds
                // one.
                EventBus.getDefault().post(event.toFailure().setException(asException(e)));
            }

            @Override
            public void onNext(Account account) {
                // Activated before Success is posted, so handlers of the event already see the new
                // account.
                accountManager.setActiveAccount(account);
                EventBus.getDefault().post(event.toSuccess());
            }
        });
    }

    /**
     * Revokes the active account's tokens, then forgets the account whatever the answer, and
     * posts LogoutEvent.Success (revoked) or LogoutEvent.Failure.
     */
    public void processLogoutEvent(final LogoutEvent event) {
        // The account is read once here, so the same account is revoked and removed even if
        // another one becomes active in the meantime.
        final Account account = accountManager.getActiveAccount();
        // Both tokens are sent together with the client credentials through a stub without an
        // Authorization header.
        onMain(apiWith(null, OauthApi.class).oauthRevokeTokenPost(clientId(), clientSecret(),
                account.getAccessToken(), account.getRefreshToken()))
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The local sign-out happens on failure too, so the user always ends
                        // signed out; Failure only tells that the server-side revoke failed.
                        signOut(account);
                        EventBus.getDefault().post(event.toFailure().setException(asException(e)));
                    }

                    @Override
                    public void onNext(Void v) {
                        signOut(account);
                        EventBus.getDefault().post(event.toSuccess());
                    }
                });
    }

    /**
     * What a Failure event reports: for a refusal, the server's own text (error_description,
     * detail or msg of its JSON answer) rather than the bare HTTP status line.
     */
    private static Exception asException(Throwable e) {
        // Only HTTP refusals with a body are parsed; network errors and other throwables fall
        // through unchanged.
        if (e instanceof HttpException && ((HttpException) e).response().errorBody() != null) {
            try {
                // A default Gson is enough, since only plain JSON fields are read.
                // errorBody().string() consumes the body, so it can be read only once.
                JsonObject body = new Gson().fromJson(((HttpException) e).response().errorBody().string(), JsonObject.class);
                // Keys are tried in this order, so a body with both error_description and msg
                // reports error_description.
                for (String key : new String[]{"error_description", "detail", "msg"}) {
                    // Values that aren't primitives, such as nested objects, are skipped rather
                    // than turned into text.
                    if (body != null && body.has(key) && body.get(key).isJsonPrimitive()) {
                        return new Exception(body.get(key).getAsString(), e);
                    }
                }
            } catch (IOException | RuntimeException ignored) {
                // Not a JSON answer: the status line is reported.
            }
        }
        // A Throwable that is not an Exception, such as an Error, is wrapped with its message and
        // kept as the cause.
        return e instanceof Exception ? (Exception) e : new Exception(e.getMessage(), e);
    }

    private void signOut(Account account) {
        // The account is removed first and then replaced with a blank Account (id 0) rather than
        // null, so the active slot holds a signed-out account.
        accountManager.remove(account);
        accountManager.setActiveAccount(new Account());
    }

    /**
     * Sends the register form: REGISTER creates the user (account/register/), RESET_PASSWORD sets
     * a new password (account/resetpassword/), BIND_PHONE gives the signed-in user the phone
     * number with its captcha (a user/me/ patch). Posts RegisterEvent.Success (data: the event)
     * or RegisterEvent.Failure.
     */
    public void processRegisterEvent(final RegisterEvent event) {
        // The Registration is built for every mode, but only the register and reset calls send it;
        // BIND_PHONE sends a NewUser instead.
        Registration registration = new Registration();
        registration.setUsername(event.username);
        registration.setPassword(event.password);
        registration.setCaptcha(event.captcha);
        registration.setSessionid(event.sessionid);

        // Each mode maps its answer to a refusal text: null means success, and any text means the
        // server declined.
        Observable<String> call;
        if (event.regMode == RegisterEvent.RegMode.RESET_PASSWORD) {
            // The reset answer carries nothing to check, so it always maps to success.
            call = accountApi.accountResetpasswordPost(registration).map(v -> (String) null);
        } else if (event.regMode == RegisterEvent.RegMode.BIND_PHONE) {
            NewUser binding = new NewUser();
            binding.setPhone(event.username);
            binding.setCaptcha(event.captcha);
            call = userApi.userMePatch(binding).map(user -> {
                // The updated user is copied into the active account and stored, so the new phone
                // shows locally without another fetch.
                Account account = accountManager.getActiveAccount();
                account.setMe(user);
                accountManager.save(account);
                return (String) null;
            });
        } else {
            // A register answer is judged by its result text, ignoring case. A result of 'SUCCESS'
            // counts as success, while result 'fail' with msg 'taken' posts a Failure whose
            // message is 'taken'. A null msg gives the text 'null'.
            call = accountApi.accountRegisterPost(registration).map(resp ->
                    "success".equalsIgnoreCase(resp.getResult()) ? null : String.valueOf(resp.getMsg()));
        }

        onMain(call).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Transport and HTTP errors go through asException, while the server's own
                // refusals, handled in onNext, set the message directly.
                EventBus.getDefault().post(event.toFailure().setException(asException(e)));
            }

            @Override
            public void onNext(String refusal) {
                if (refusal == null) {
                    EventBus.getDefault().post(event.toSuccess());
                } else {
                    RegisterEvent.Failure failure = event.toFailure();
                    // The refusal goes into the Failure's message field rather than an exception,
                    // so handlers read it from there.
                    failure.message = refusal;
                    EventBus.getDefault().post(failure);
                }
            }
        });
    }

    /**
     * Registers this device for the signed-in user's notifications (or removes it). The device
     * is named by its analytics id, which exists only once analytics runs (after the privacy
     * consent); without it, or signed out, nothing is sent.
     */
    public void reportDevice(boolean register) {
        // Both the device id and the token are read at call time, and an empty id counts as
        // missing.
        String deviceId = UmengApi.getDeviceId();
        Account account = accountManager.getActiveAccount();
        if (deviceId == null || deviceId.isEmpty() || account == null || account.getAccessToken() == null) {
            return;
        }
        // register chooses between adding and removing the device; the answer and any error are
        // both ignored.
        onMain(register ? miscApi.deviceGcmPost(deviceId) : miscApi.deviceGcmRegistrationIdDelete(deviceId))
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Void v) {
                    }
                });
    }
}

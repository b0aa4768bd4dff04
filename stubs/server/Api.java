/*
 * Part of the stand-in for the app's REST server (see MemoryServer): the endpoints the app calls
 * (io.swagger.client.api paths under /api/), the account pages of its web view and the upload
 * target, and the models built for the answers.
 */
package server;

import io.swagger.client.model.Attachment;
import io.swagger.client.model.Captcha;
import io.swagger.client.model.Comment;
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
import io.swagger.client.model.Message;
import io.swagger.client.model.NewAttachment;
import io.swagger.client.model.NewComment;
import io.swagger.client.model.NewEvent;
import io.swagger.client.model.NewMemorial;
import io.swagger.client.model.NewMessage;
import io.swagger.client.model.NewPeople;
import io.swagger.client.model.NewPost;
import io.swagger.client.model.NewUser;
import io.swagger.client.model.ObjectId;
import io.swagger.client.model.People;
import io.swagger.client.model.Post;
import io.swagger.client.model.PostCaptchaApiResp;
import io.swagger.client.model.PostCommentApiResp;
import io.swagger.client.model.PostEventApiResp;
import io.swagger.client.model.PostMemorialApiResp;
import io.swagger.client.model.PostMessageApiResp;
import io.swagger.client.model.PostPostApiResp;
import io.swagger.client.model.PostUserApiResp;
import io.swagger.client.model.Registration;
import io.swagger.client.model.Token;
import io.swagger.client.model.User;
import io.swagger.client.model.UserWithAction;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import org.threeten.bp.temporal.ChronoUnit;

import server.MemoryServer.ApiError;
import server.MemoryServer.Reply;
import server.MemoryServer.Req;

/**
 * Serves the app's REST calls, account web pages, uploads and memorial pages from the in-memory
 * Store. register wires each method and path pattern on MemoryServer to a handler, which reads or
 * changes Store records and answers with model objects built by the view methods. Refusals are
 * ApiErrors with a status, and several create calls catch them and answer result "fail" with the
 * message. Lists are gathered newest first, then cut by page to offset and limit (limit 1 to 100,
 * default 20). loadSeed builds users first, since memorials look up their owner by name.
 */
final class Api {
    private final MemoryServer server;
    private final Store store;

    Api(MemoryServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        MemoryServer s = server;
        s.route("POST", "/api/oauth/token/", this::token);
        s.route("POST", "/api/oauth/revoke-token/", this::revokeToken);
        s.route("GET", "/api/oauth/convert-token/", r -> {
            throw new ApiError(400, "invalid_backend", "Sign-in with QQ or Weibo is not available on this server.");
        });

        s.route("POST", "/api/account/captcha/", this::captcha);
        s.route("POST", "/api/account/register/", this::registerAccount);
        s.route("POST", "/api/account/resetpassword/", r -> {
            Registration reg = r.json(Registration.class);
            resetPassword(reg.getUsername(), reg.getPassword(), reg.getCaptcha(), reg.getSessionid());
            return null;
        });
        for (String page : new String[]{"registerphone", "resetpasswordphone", "bindphone"}) {
            s.route("GET", "/api/account/" + page + "/", r -> accountPage(r, page, null, null));
            s.route("POST", "/api/account/" + page + "/", r -> accountForm(r, page));
        }

        s.route("GET", "/api/user/me/", r -> userView(r.me(), r.me()));
        s.route("PATCH", "/api/user/me/", this::patchMe);
        s.route("GET", "/api/user/me/avatar_upload_url/", this::uploadAddress);
        s.route("GET", "/api/user/{id}/", r -> userView(user(r.id(0)), r.user));
        s.route("GET", "/api/user/{id}/memorials/", r -> {
            long userId = user(r.id(0)).id;
            return memorialList(r, newestFirst(store.memorials.values(), m -> m.followers.containsKey(userId)));
        });
        s.route("GET", "/api/user/{id}/posts/", r -> {
            long userId = user(r.id(0)).id;
            return postList(r, newestFirst(store.posts.values(), p -> p.userId == userId));
        });
        s.route("POST", "/api/device/gcm/", r -> {
            String id = r.form().get("registration_id");
            if (id == null || id.isEmpty()) {
                throw new ApiError(400, "registration_id is required.");
            }
            store.devices.put(id, r.me().id);
            return null;
        });
        s.route("DELETE", "/api/device/gcm/{s}/", r -> {
            Long owner = store.devices.get(r.param(0));
            if (owner == null || owner != r.me().id) {
                throw new ApiError(404, "No such device.");
            }
            store.devices.remove(r.param(0));
            return null;
        });

        s.route("GET", "/api/memorial/", r -> memorialList(r, newestFirst(store.memorials.values(), m -> true)));
        s.route("POST", "/api/memorial/", this::postMemorial);
        s.route("GET", "/api/memorial/search/", this::searchMemorials);
        s.route("GET", "/api/recommend/memorials/", r -> {
            List<Store.Mem> all = newestFirst(store.memorials.values(), m -> true);
            all.sort(Comparator.comparingInt((Store.Mem m) -> -familyIndex(m)));
            return memorialList(r, all);
        });
        s.route("GET", "/api/memorial/{id}/", this::getMemorial);
        s.route("PATCH", "/api/memorial/{id}/", r -> {
            Store.Mem m = ownMemorial(r);
            applyMemorial(m, r.json(NewMemorial.class), false);
            return memorialView(m, r.user);
        });
        s.route("DELETE", "/api/memorial/{id}/", r -> {
            deleteMemorial(ownMemorial(r));
            return null;
        });
        s.route("PUT", "/api/memorial/{id}/follow/", this::follow);
        s.route("DELETE", "/api/memorial/{id}/follow/", r -> {
            Store.Mem m = memorial(r.id(0));
            if (m.ownerId == r.me().id) {
                throw new ApiError(403, "The owner of a memorial can't unfollow it.");
            }
            m.followers.remove(r.me().id);
            return null;
        });
        s.route("GET", "/api/memorial/{id}/users/", r -> {
            List<Store.User> all = new ArrayList<>();
            for (long id : memorial(r.id(0)).followers.keySet()) {
                all.add(store.users.get(id));
            }
            ListUserApiResp resp = new ListUserApiResp();
            resp.setResults(page(r, all, u -> userView(u, r.user)));
            resp.setCount(all.size());
            return resp;
        });
        s.route("GET", "/api/memorial/{id}/timeline/", r -> {
            long memorialId = memorial(r.id(0)).id;
            List<Store.Action> all = new ArrayList<>();
            for (Store.Action action : store.actions) {
                if (action.memorialId == memorialId) {
                    all.add(0, action);
                }
            }
            ListUserWithActionApiResp resp = new ListUserWithActionApiResp();
            resp.setResults(page(r, all, this::actionView));
            resp.setCount(all.size());
            return resp;
        });
        s.route("GET", "/api/memorial/{id}/posts/", r -> {
            long memorialId = memorial(r.id(0)).id;
            List<Store.PostRec> all = newestFirst(store.posts.values(), p -> p.memorialId != null && p.memorialId == memorialId);
            if ("asc".equals(r.query("order"))) {
                Collections.reverse(all);
            }
            return postList(r, all);
        });
        s.route("POST", "/api/memorial/{id}/posts/", r -> {
            NewPost n = r.json(NewPost.class);
            return postReply(r, n, memorial(r.id(0)).id, Boolean.TRUE.equals(n.isPublishToSquare()));
        });

        s.route("GET", "/api/square/posts/", r -> {
            String city = r.query("city");
            return postList(r, newestFirst(store.posts.values(), p -> p.square
                    && (city == null || p.location != null && city.equals(p.location.getCity()))));
        });
        s.route("POST", "/api/square/posts/", r -> {
            NewPost n = r.json(NewPost.class);
            Long memorialId = n.getRelatedMemorialId() != null && n.getRelatedMemorialId() > 0
                    ? memorial(n.getRelatedMemorialId()).id : null;
            return postReply(r, n, memorialId, true);
        });
        s.route("GET", "/api/post/{id}/", r -> postView(post(r.id(0)), r.user));
        s.route("PATCH", "/api/post/{id}/", this::patchPost);
        s.route("DELETE", "/api/post/{id}/", r -> {
            removePost(ownPost(r));
            return null;
        });
        // Blessing twice changes nothing: the app blesses only a post it sees unblessed.
        s.route("PUT", "/api/post/{id}/bless/", r -> {
            post(r.id(0)).blessers.add(r.me().id);
            return null;
        });
        s.route("GET", "/api/post/{id}/comments/", r -> {
            return commentList(r, onPost(post(r.id(0)).id));
        });
        s.route("POST", "/api/post/{id}/comments/", r -> comment(r, post(r.id(0)).id, null));

        s.route("GET", "/api/story/{id}/events/", this::listEvents);
        s.route("POST", "/api/story/{id}/events/", this::addEvent);
        s.route("PATCH", "/api/event/{id}/", r -> {
            Store.EventRec e = ownEvent(r);
            applyEvent(e, r.json(NewEvent.class), false);
            return eventView(e);
        });
        s.route("DELETE", "/api/event/{id}/", r -> {
            removeEvent(ownEvent(r));
            return null;
        });
        s.route("GET", "/api/event/{id}/comments/", r -> {
            return commentList(r, onEvent(event(r.id(0)).id));
        });
        s.route("POST", "/api/event/{id}/comments/", r -> comment(r, null, event(r.id(0)).id));

        s.route("GET", "/api/message/", this::listMessages);
        s.route("POST", "/api/message/", this::postMessage);

        s.route("PUT", "/upload/{s}", this::receiveUpload);
        s.route("POST", "/upload/{s}", this::receiveUpload);
        s.route("GET", "/upload/{s}", r -> {
            Store.Upload upload = store.uploads.get(r.param(0));
            if (upload == null || upload.bytes == null) {
                throw new ApiError(404, "Not found.");
            }
            return new Reply(200, upload.type, upload.bytes);
        });
        s.route("GET", "/memorial/{id}/", r -> memorialPage(memorial(r.id(0))));
    }

    // ---- OAuth

    private static void checkClient(Map<String, String> form) {
        if (!System.getProperty("memory.client.id", "YOUR_CLIENT_ID").equals(form.get("client_id"))
                || !System.getProperty("memory.client.secret", "YOUR_CLIENT_SECRET").equals(form.get("client_secret"))) {
            throw new ApiError(401, "invalid_client", "Unknown client.");
        }
    }

    private Object token(Req r) {
        Map<String, String> form = r.form();
        checkClient(form);
        String grant = form.get("grant_type");
        Store.User user;
        if ("password".equals(grant)) {
            user = store.userByName(form.get("username"));
            if (!store.checkPassword(user, form.get("password"))) {
                throw new ApiError(400, "invalid_grant", "Invalid credentials given.");
            }
        } else if ("refresh_token".equals(grant)) {
            Store.TokenRec old = store.byRefresh.get(form.get("refresh_token"));
            if (old == null) {
                throw new ApiError(400, "invalid_grant", "Invalid refresh token.");
            }
            store.revoke(old);
            user = store.users.get(old.userId);
        } else {
            throw new ApiError(400, "unsupported_grant_type", "Unsupported grant type: " + grant);
        }
        Store.TokenRec issued = store.issueToken(user.id);
        Token token = new Token();
        token.setAccessToken(issued.access);
        token.setRefreshToken(issued.refresh);
        token.setTokenType("Bearer");
        token.setExpiresIn(store.tokenLifetime);
        token.setScope("read write");
        return token;
    }

    private Object revokeToken(Req r) {
        Map<String, String> form = r.form();
        checkClient(form);
        store.revoke(store.byAccess.get(form.get("token")));
        store.revoke(store.byRefresh.get(form.get("refresh_token")));
        return null;
    }

    // ---- accounts

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("[0-9]{8,14}");
    }

    private Object captcha(Req r) {
        String phone = r.json(Registration.class).getUsername();
        PostCaptchaApiResp resp = new PostCaptchaApiResp();
        if (!isPhone(phone)) {
            resp.setResult("fail");
            resp.setMsg("Not a phone number.");
            return resp;
        }
        Store.CaptchaRec issued = store.issueCaptcha(phone);
        Captcha captcha = new Captcha();
        captcha.setSessionid(issued.sessionid);
        captcha.setExpireIn(Store.CAPTCHA_SECONDS);
        resp.setResult("success");
        resp.setMsg("");
        resp.setCaptcha(captcha);
        return resp;
    }

    private Object registerAccount(Req r) {
        Registration reg = r.json(Registration.class);
        PostUserApiResp resp = new PostUserApiResp();
        try {
            Store.User user = register(r.user, reg.getUsername(), reg.getPassword(), reg.getCaptcha(), reg.getSessionid());
            resp.setResult("success");
            resp.setMsg("");
            resp.setUser(userView(user, user));
        } catch (ApiError e) {
            resp.setResult("fail");
            resp.setMsg(e.getMessage());
        }
        return resp;
    }

    /**
     * Creates a user with this phone and password; or, for a signed-in user (binding a phone),
     * gives that user the phone and password. The captcha must be the one issued to the phone.
     */
    private Store.User register(Store.User signedIn, String phone, String password, String code, String sessionid) {
        if (!isPhone(phone) || password == null || password.isEmpty()) {
            throw new ApiError(400, "A phone number and a password are required.");
        }
        Store.User holder = store.userByName(phone);
        if (holder != null && holder != signedIn) {
            throw new ApiError(400, "This phone number is already registered.");
        }
        if (!store.useCaptcha(phone, code, sessionid)) {
            throw new ApiError(400, "Wrong or expired captcha.");
        }
        if (signedIn == null) {
            return store.createUser(phone, password, phone);
        }
        signedIn.username = phone;
        signedIn.phone = phone;
        store.setPassword(signedIn, password);
        return signedIn;
    }

    private void resetPassword(String phone, String password, String code, String sessionid) {
        Store.User user = store.userByName(phone);
        if (user == null) {
            throw new ApiError(400, "No account has this phone number.");
        }
        if (password == null || password.isEmpty()) {
            throw new ApiError(400, "A password is required.");
        }
        if (!store.useCaptcha(phone, code, sessionid)) {
            throw new ApiError(400, "Wrong or expired captcha.");
        }
        store.setPassword(user, password);
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    /**
     * The register, reset-password and bind-phone pages: a phone form that sends a captcha, then a
     * form for the captcha and the new password. Binding needs the signed-in user, whose token the
     * web view sends; the page carries it on to its forms.
     */
    private Object accountPage(Req r, String page, Store.CaptchaRec captcha, String message) {
        String title = page.equals("registerphone") ? "Register" : page.equals("bindphone") ? "Bind phone" : "Reset password";
        String authorization = r.headers.getFirst("Authorization");
        String token = r.user == null ? null : authorization != null && authorization.startsWith("Bearer ")
                ? authorization.substring("Bearer ".length()).trim() : r.form().get("token");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1>");
        if (page.equals("bindphone") && r.user == null) {
            return Reply.html(401, html.append("<p>Sign in first.</p></body></html>").toString());
        }
        if (message != null) {
            html.append("<p>").append(esc(message)).append("</p>");
        }
        html.append("<form method=\"post\">");
        if (token != null) {
            html.append("<input type=\"hidden\" name=\"token\" value=\"").append(esc(token)).append("\">");
        }
        if (captcha == null) {
            html.append("<label>Phone <input name=\"phone\" type=\"tel\"></label>")
                    .append("<button type=\"submit\">Send captcha</button>");
        } else {
            html.append("<input type=\"hidden\" name=\"phone\" value=\"").append(esc(captcha.phone)).append("\">")
                    .append("<input type=\"hidden\" name=\"sessionid\" value=\"").append(esc(captcha.sessionid)).append("\">")
                    .append("<p>A captcha was sent to ").append(esc(captcha.phone)).append(".</p>")
                    .append("<label>Captcha <input name=\"captcha\"></label>")
                    .append("<label>Password <input name=\"password\" type=\"password\"></label>")
                    .append("<button type=\"submit\">").append(title).append("</button>");
        }
        return Reply.html(200, html.append("</form></body></html>").toString());
    }

    private Object accountForm(Req r, String page) {
        Map<String, String> form = r.form();
        if (r.user == null && form.get("token") != null) {
            r.user = store.userForToken(form.get("token"));
        }
        String phone = form.get("phone");
        if (!form.containsKey("captcha")) {
            if (!isPhone(phone)) {
                return accountPage(r, page, null, "Not a phone number.");
            }
            return accountPage(r, page, store.issueCaptcha(phone), null);
        }
        Store.CaptchaRec captcha = store.captchas.get(form.get("sessionid"));
        try {
            if (page.equals("resetpasswordphone")) {
                resetPassword(phone, form.get("password"), form.get("captcha"), form.get("sessionid"));
            } else if (page.equals("bindphone") && r.user == null) {
                return accountPage(r, page, null, null);
            } else {
                register(page.equals("bindphone") ? r.user : null, phone, form.get("password"), form.get("captcha"),
                        form.get("sessionid"));
            }
        } catch (ApiError e) {
            return accountPage(r, page, captcha != null && !captcha.used ? captcha : null, e.getMessage());
        }
        return Reply.html(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>Done: "
                + esc(phone) + " can now sign in with the new password.</p></body></html>");
    }

    private Object patchMe(Req r) {
        Store.User me = r.me();
        NewUser n = r.json(NewUser.class);
        String displayname = n.getDisplayname() == null ? me.displayname : n.getDisplayname().trim();
        if (displayname == null || displayname.isEmpty()) {
            throw new ApiError(400, "The display name can't be empty.");
        }
        String phone = n.getPhone();
        boolean newPhone = phone != null && !phone.isEmpty() && !phone.equals(me.phone);
        if (newPhone) {
            Store.User holder = store.userByName(phone);
            if (!isPhone(phone) || holder != null && holder != me) {
                throw new ApiError(400, "This phone number can't be used.");
            }
            if (!store.useCaptcha(phone, n.getCaptcha(), null)) {
                throw new ApiError(400, "A new phone number needs the captcha sent to it.");
            }
            if (me.username == null || me.username.equals(me.phone)) {
                me.username = phone;
            }
            me.phone = phone;
        }
        me.displayname = displayname;
        if (n.getSex() != null) {
            me.sex = n.getSex();
        }
        if (n.getCity() != null) {
            me.city = n.getCity();
        }
        if (n.getSignature() != null) {
            me.signature = n.getSignature();
        }
        if (n.getAvatarUrl() != null || n.getOssObject() != null) {
            me.avatar = store.resource(n.getAvatarUrl(), n.getOssObject());
        }
        return userView(me, me);
    }

    // ---- uploads

    private Object uploadAddress(Req r) {
        Store.Upload upload = new Store.Upload();
        upload.userId = r.me().id;
        upload.type = r.query("imageType") != null ? r.query("imageType") : "application/octet-stream";
        upload.size = r.query("imageSize") != null ? r.queryLong("imageSize", 0) : null;
        upload.hash = r.query("imageHash");
        String ext = upload.type.equals("image/jpeg") ? ".jpg" : upload.type.startsWith("image/")
                ? "." + upload.type.substring(6).replaceAll("[^a-z0-9]", "") : "";
        upload.key = "img-" + store.newId() + "-" + store.randomHex(8) + ext;
        upload.url = r.base() + "/upload/" + upload.key;
        store.uploads.put(upload.key, upload);
        ImageUploadAddr addr = new ImageUploadAddr();
        addr.setOssObject(upload.key);
        addr.setImageUploadUrl(upload.url);
        return addr;
    }

    /** Stores the bytes sent to an upload address it issued, if they are what was announced. */
    private Object receiveUpload(Req r) {
        Store.Upload upload = store.uploads.get(r.param(0));
        if (upload == null) {
            throw new ApiError(404, "No such upload address.");
        }
        if (upload.size != null && upload.size != r.body.length) {
            throw new ApiError(400, "The file's size is not the one announced.");
        }
        if (upload.hash != null && !upload.hash.equalsIgnoreCase(md5(r.body))) {
            throw new ApiError(400, "The file's MD5 is not the one announced.");
        }
        String type = r.headers.getFirst("Content-Type");
        if (type != null && !type.isEmpty()) {
            upload.type = type;
        }
        upload.bytes = r.body;
        return null;
    }

    private static String md5(byte[] bytes) {
        try {
            return Store.hex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- memorials

    private Store.User user(long id) {
        Store.User user = store.users.get(id);
        if (user == null) {
            throw new ApiError(404, "No such user.");
        }
        return user;
    }

    private Store.Mem memorial(long id) {
        Store.Mem m = store.memorials.get(id);
        if (m == null) {
            throw new ApiError(404, "No such memorial.");
        }
        return m;
    }

    private Store.Mem ownMemorial(Req r) {
        Store.Mem m = memorial(r.id(0));
        if (m.ownerId != r.me().id) {
            throw new ApiError(403, "Only the memorial's owner may change it.");
        }
        return m;
    }

    private Object getMemorial(Req r) {
        Store.Mem m = memorial(r.id(0));
        if (r.user != null && r.user.id != m.ownerId) {
            long userId = r.user.id;
            // A visitor is listed once, at the last visit.
            store.actions.removeIf(a -> a.memorialId == m.id && a.userId == userId && a.kind.equals("visit"));
            act(m.id, userId, "visit", "visited", null);
        }
        return memorialView(m, r.user);
    }

    private Object postMemorial(Req r) {
        NewMemorial n = r.json(NewMemorial.class);
        PostMemorialApiResp resp = new PostMemorialApiResp();
        try {
            resp.setMemorial(memorialView(createMemorial(r.me(), n, r.base()), r.user));
            resp.setResult("success");
            resp.setMsg("");
        } catch (ApiError e) {
            if (e.status != 400) {
                throw e;
            }
            resp.setResult("fail");
            resp.setMsg(e.getMessage());
        }
        return resp;
    }

    private Store.Mem createMemorial(Store.User owner, NewMemorial n, String base) {
        Store.Mem m = new Store.Mem();
        m.ownerId = owner.id;
        m.themeId = 1L;
        applyMemorial(m, n, true);
        m.id = store.newId();
        m.storyId = store.newId();
        m.created = Store.now();
        m.webUrl = base + "/memorial/" + m.id + "/";
        m.followers.put(owner.id, m.created);
        store.memorials.put(m.id, m);
        return m;
    }

    /** Applies the fields that are set (all are checked before any is changed). */
    private void applyMemorial(Store.Mem m, NewMemorial n, boolean creating) {
        String name = n.getName() != null ? n.getName().trim() : m.name;
        if (name == null || name.isEmpty()) {
            throw new ApiError(400, "A memorial needs a name.");
        }
        String title = n.getTitle() != null && !n.getTitle().trim().isEmpty() ? n.getTitle().trim()
                : creating ? name : m.title;
        boolean passwordRequired = n.isPasswordRequired() != null ? n.isPasswordRequired() : m.passwordRequired;
        String password = !passwordRequired ? null
                : n.getPassword() != null && !n.getPassword().isEmpty() ? n.getPassword() : m.password;
        if (passwordRequired && password == null) {
            throw new ApiError(400, "A memorial that asks for a password needs one.");
        }
        List<People> peoples = n.getPeoples() != null ? toPeoples(n.getPeoples(), m.peoples) : m.peoples;
        m.name = name;
        m.title = title;
        m.passwordRequired = passwordRequired;
        m.password = password;
        if (n.getThemeId() != null) {
            m.themeId = n.getThemeId();
        }
        if (n.isGraveEnabled() != null) {
            m.graveEnabled = n.isGraveEnabled();
        }
        m.peoples = peoples;
    }

    /** The new people list; a person keeps the id of the earlier one with the same name. */
    private List<People> toPeoples(List<NewPeople> given, List<People> earlier) {
        List<People> peoples = new ArrayList<>();
        Set<People> taken = new HashSet<>();
        for (NewPeople n : given) {
            if (n.getName() == null || n.getName().trim().isEmpty()) {
                throw new ApiError(400, "Each person needs a name.");
            }
            People p = new People();
            for (People old : earlier) {
                if (!taken.contains(old) && n.getName().trim().equals(old.getName())) {
                    taken.add(old);
                    p.setId(old.getId());
                    p.setUuid(old.getUuid());
                    break;
                }
            }
            if (p.getId() == null) {
                p.setId(store.newId());
                p.setUuid(UUID.randomUUID().toString());
            }
            p.setName(n.getName().trim());
            p.setKnownName(n.getKnownName());
            p.setSex(n.getSex());
            p.setDateType(n.getDateType());
            p.setBirthDay(n.getBirthDay());
            p.setBirthLocation(n.getBirthLocation());
            p.setDeathDay(n.getDeathDay());
            p.setDeathLocation(n.getDeathLocation());
            p.setBuryLocation(n.getBuryLocation());
            p.setInfo(n.getInfo());
            p.setDeathAge(n.getDeathAge());
            if (n.getDeathAge() == null && n.getBirthDay() != null && n.getDeathDay() != null) {
                p.setDeathAge((int) ChronoUnit.YEARS.between(n.getBirthDay().toLocalDate(), n.getDeathDay().toLocalDate()));
            }
            p.setPictureUrl(store.resource(n.getPictureUrl(), n.getOssObject()));
            peoples.add(p);
        }
        return peoples;
    }

    private void deleteMemorial(Store.Mem m) {
        store.memorials.remove(m.id);
        store.actions.removeIf(a -> a.memorialId == m.id);
        for (Store.PostRec p : new ArrayList<>(store.posts.values())) {
            if (p.memorialId != null && p.memorialId == m.id) {
                if (p.square) {
                    p.memorialId = null;
                } else {
                    removePost(p);
                }
            }
        }
        for (Store.EventRec e : new ArrayList<>(store.events.values())) {
            if (e.storyId == m.storyId) {
                removeEvent(e);
            }
        }
    }

    /** A post goes with its comments and the timeline rows that point at it. */
    private void removePost(Store.PostRec p) {
        store.posts.remove(p.id);
        store.comments.values().removeIf(onPost(p.id));
        store.actions.removeIf(a -> a.postId != null && a.postId == p.id);
    }

    private void removeEvent(Store.EventRec e) {
        store.events.remove(e.id);
        store.comments.values().removeIf(onEvent(e.id));
    }

    private static Predicate<Store.CommentRec> onPost(long postId) {
        return c -> c.postId != null && c.postId == postId;
    }

    private static Predicate<Store.CommentRec> onEvent(long eventId) {
        return c -> c.eventId != null && c.eventId == eventId;
    }

    private int countComments(Predicate<Store.CommentRec> filter) {
        int count = 0;
        for (Store.CommentRec c : store.comments.values()) {
            if (filter.test(c)) {
                count++;
            }
        }
        return count;
    }

    private Object follow(Req r) {
        Store.Mem m = memorial(r.id(0));
        Store.User me = r.me();
        if (m.followers.containsKey(me.id)) {
            return null;
        }
        FollowRequest request = r.body.length == 0 ? new FollowRequest() : r.json(FollowRequest.class);
        if (m.passwordRequired && !m.password.equals(request.getPassword())) {
            throw new ApiError(403, "Wrong password for this memorial.");
        }
        m.followers.put(me.id, Store.now());
        act(m.id, me.id, "follow", "followed", null);
        return null;
    }

    private Object searchMemorials(Req r) {
        String q = r.query("q") == null ? "" : r.query("q").trim().toLowerCase();
        String city = r.query("city");
        return memorialList(r, newestFirst(store.memorials.values(), m -> {
            boolean match = m.name.toLowerCase().contains(q) || m.title.toLowerCase().contains(q);
            boolean inCity = city == null;
            for (People p : m.peoples) {
                match |= p.getName().toLowerCase().contains(q)
                        || p.getKnownName() != null && p.getKnownName().toLowerCase().contains(q);
                inCity |= city != null && (city.equals(p.getBirthLocation()) || city.equals(p.getDeathLocation())
                        || city.equals(p.getBuryLocation()));
            }
            return match && inCity;
        }));
    }

    private void act(long memorialId, long userId, String kind, String summary, Long postId) {
        Store.Action action = new Store.Action();
        action.memorialId = memorialId;
        action.userId = userId;
        action.kind = kind;
        action.summary = summary;
        action.postId = postId;
        action.time = Store.now();
        store.actions.add(action);
    }

    private int familyIndex(Store.Mem m) {
        int posts = 0;
        for (Store.PostRec p : store.posts.values()) {
            if (p.memorialId != null && p.memorialId == m.id) {
                posts++;
            }
        }
        return m.followers.size() + posts;
    }

    // ---- posts and comments

    private Store.PostRec post(long id) {
        Store.PostRec p = store.posts.get(id);
        if (p == null) {
            throw new ApiError(404, "No such post.");
        }
        return p;
    }

    private Store.PostRec ownPost(Req r) {
        Store.PostRec p = post(r.id(0));
        if (p.userId != r.me().id) {
            throw new ApiError(403, "Only the post's author may change it.");
        }
        return p;
    }

    private Object postReply(Req r, NewPost n, Long memorialId, boolean square) {
        PostPostApiResp resp = new PostPostApiResp();
        Store.User me = r.me();
        try {
            resp.setCommentOrPost(postView(createPost(me, n, memorialId, square), me));
            resp.setResult("success");
            resp.setMsg("");
        } catch (ApiError e) {
            resp.setResult("fail");
            resp.setMsg(e.getMessage());
        }
        return resp;
    }

    private Store.PostRec createPost(Store.User author, NewPost n, Long memorialId, boolean square) {
        Store.PostRec p = new Store.PostRec();
        p.userId = author.id;
        p.memorialId = memorialId;
        p.square = square;
        applyPost(p, n);
        p.id = store.newId();
        p.time = Store.now();
        store.posts.put(p.id, p);
        if (memorialId != null) {
            act(memorialId, author.id, "post", "posted" + (p.title == null || p.title.isEmpty() ? "" : " \"" + p.title + "\""), p.id);
        }
        return p;
    }

    private void applyPost(Store.PostRec p, NewPost n) {
        String title = n.getTitle() != null ? n.getTitle() : p.title;
        String content = n.getContent() != null ? n.getContent() : p.content;
        List<Attachment> attachments = p.attachments;
        if (n.getAttachments() != null) {
            attachments = new ArrayList<>();
            for (NewAttachment a : n.getAttachments()) {
                Attachment attachment = new Attachment();
                attachment.setType(a.getType());
                attachment.setUrl(store.resource(a.getUrl(), a.getOssObject()));
                if (attachment.getUrl() != null) {
                    attachments.add(attachment);
                }
            }
        }
        if ((title == null || title.trim().isEmpty()) && (content == null || content.trim().isEmpty())
                && attachments.isEmpty()) {
            throw new ApiError(400, "A post needs a title, a text or a picture.");
        }
        p.title = title;
        p.content = content;
        p.attachments = attachments;
        if (n.getLocation() != null) {
            p.location = n.getLocation();
        }
    }

    private Object patchPost(Req r) {
        Store.PostRec p = ownPost(r);
        NewPost n = r.json(NewPost.class);
        Long memorialId = p.memorialId;
        if (n.getRelatedMemorialId() != null) {
            memorialId = n.getRelatedMemorialId() > 0 ? memorial(n.getRelatedMemorialId()).id : null;
        }
        applyPost(p, n);
        p.memorialId = memorialId;
        if (n.isPublishToSquare() != null) {
            p.square = n.isPublishToSquare();
        }
        return postView(p, r.user);
    }

    private ListCommentApiResp commentList(Req r, Predicate<Store.CommentRec> filter) {
        List<Store.CommentRec> all = new ArrayList<>();
        for (Store.CommentRec c : store.comments.values()) {
            if (filter.test(c)) {
                all.add(c);
            }
        }
        if ("desc".equals(r.query("order"))) {
            Collections.reverse(all);
        }
        ListCommentApiResp resp = new ListCommentApiResp();
        resp.setResults(page(r, all, this::commentView));
        resp.setCount(all.size());
        return resp;
    }

    private Object comment(Req r, Long postId, Long eventId) {
        Store.User me = r.me();
        NewComment n = r.json(NewComment.class);
        PostCommentApiResp resp = new PostCommentApiResp();
        if (n.getContent() == null || n.getContent().trim().isEmpty()) {
            resp.setResult("fail");
            resp.setMsg("A comment needs a text.");
            return resp;
        }
        Store.CommentRec ref = n.getRefCommentId() == null ? null : store.comments.get(n.getRefCommentId());
        if (n.getRefCommentId() != null && (ref == null || !Objects.equals(ref.postId, postId)
                || !Objects.equals(ref.eventId, eventId))) {
            throw new ApiError(400, "The comment answered is not one of this thread.");
        }
        Store.CommentRec c = new Store.CommentRec();
        c.id = store.newId();
        c.userId = me.id;
        c.postId = postId;
        c.eventId = eventId;
        c.refCommentId = n.getRefCommentId();
        c.content = n.getContent();
        c.time = Store.now();
        store.comments.put(c.id, c);
        resp.setResult("success");
        resp.setMsg("");
        resp.setCommentOrPost(commentView(c));
        return resp;
    }

    // ---- story events

    private Store.EventRec event(long id) {
        Store.EventRec e = store.events.get(id);
        if (e == null) {
            throw new ApiError(404, "No such event.");
        }
        return e;
    }

    /** Only the owner of the memorial whose story it is may change an event. */
    private Store.EventRec ownEvent(Req r) {
        Store.EventRec e = event(r.id(0));
        Store.Mem m = store.memorialOfStory(e.storyId);
        if (m == null || m.ownerId != r.me().id) {
            throw new ApiError(403, "Only the memorial's owner may change its story.");
        }
        return e;
    }

    private Store.Mem story(long storyId) {
        Store.Mem m = store.memorialOfStory(storyId);
        if (m == null) {
            throw new ApiError(404, "No such story.");
        }
        return m;
    }

    private Object listEvents(Req r) {
        long storyId = story(r.id(0)).storyId;
        List<Store.EventRec> all = new ArrayList<>();
        for (Store.EventRec e : store.events.values()) {
            if (e.storyId == storyId) {
                all.add(e);
            }
        }
        // By date, the undated last.
        all.sort(Comparator.comparing((Store.EventRec e) -> e.date == null ? Long.MAX_VALUE : e.date.toEpochSecond()));
        if ("desc".equals(r.query("order"))) {
            Collections.reverse(all);
        }
        ListEventApiResp resp = new ListEventApiResp();
        resp.setResults(page(r, all, this::eventView));
        resp.setCount(all.size());
        return resp;
    }

    private Object addEvent(Req r) {
        Store.Mem m = story(r.id(0));
        if (m.ownerId != r.me().id) {
            throw new ApiError(403, "Only the memorial's owner may add to its story.");
        }
        Store.EventRec e = new Store.EventRec();
        e.storyId = m.storyId;
        PostEventApiResp resp = new PostEventApiResp();
        try {
            applyEvent(e, r.json(NewEvent.class), true);
        } catch (ApiError refusal) {
            resp.setResult("fail");
            resp.setMsg(refusal.getMessage());
            return resp;
        }
        e.id = store.newId();
        store.events.put(e.id, e);
        resp.setResult("success");
        resp.setMsg("");
        resp.setEvent(eventView(e));
        return resp;
    }

    private void applyEvent(Store.EventRec e, NewEvent n, boolean creating) {
        String name = n.getName() != null ? n.getName().trim() : e.name;
        if (name == null || name.isEmpty()) {
            throw new ApiError(400, "An event needs a name.");
        }
        if (n.getPeopleId() != null) {
            boolean known = false;
            for (People p : store.memorialOfStory(e.storyId).peoples) {
                known |= n.getPeopleId().equals(p.getId());
            }
            if (!known) {
                throw new ApiError(400, "The person is not one of this memorial.");
            }
            e.peopleId = n.getPeopleId();
        }
        e.name = name;
        if (n.getInfo() != null) {
            e.info = n.getInfo();
        }
        if (n.getType() != null) {
            e.type = n.getType();
        }
        if (n.getDate() != null || creating) {
            e.date = n.getDate();
        }
        if (n.getLocation() != null) {
            e.location = n.getLocation();
        }
        if (n.getPictureUrl() != null || n.getOssObject() != null) {
            e.picture = store.resource(n.getPictureUrl(), n.getOssObject());
        }
    }

    // ---- messages

    private Object listMessages(Req r) {
        long me = r.me().id;
        long peer = r.queryLong("relatedUserId", 0);
        List<Store.MessageRec> all = new ArrayList<>();
        Set<Long> peers = new HashSet<>();
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            Store.MessageRec m = store.messages.get(i);
            if (m.sender != me && m.recipient != me) {
                continue;
            }
            long other = m.sender == me ? m.recipient : m.sender;
            if (peer > 0 ? other == peer : !"session".equals(r.query("mode")) || peers.add(other)) {
                // With a peer: the conversation; sessions: the last message with each person.
                all.add(m);
            }
        }
        ListMessageApiResp resp = new ListMessageApiResp();
        resp.setResults(page(r, all, this::messageView));
        resp.setCount(all.size());
        return resp;
    }

    private Object postMessage(Req r) {
        Store.User me = r.me();
        NewMessage n = r.json(NewMessage.class);
        PostMessageApiResp resp = new PostMessageApiResp();
        resp.setResult("fail");
        if (n.getRecipient() == null || !store.users.containsKey(n.getRecipient()) || n.getRecipient() == me.id) {
            resp.setMsg("No such recipient.");
        } else if (n.getContent() == null || n.getContent().trim().isEmpty()) {
            resp.setMsg("A message needs a text.");
        } else {
            Store.MessageRec m = new Store.MessageRec();
            m.id = store.newId();
            m.sender = me.id;
            m.recipient = n.getRecipient();
            m.title = n.getTitle();
            m.content = n.getContent();
            m.time = Store.now();
            store.messages.add(m);
            resp.setResult("success");
            resp.setMsg("");
            resp.setMessage(messageView(m));
        }
        return resp;
    }

    // ---- seed

    void loadSeed(MemoryServer.Seed seed, String base) {
        for (MemoryServer.SeedUser u : seed.users) {
            store.createUser(u.username, u.password, u.displayname);
        }
        for (MemoryServer.SeedMemorial sm : seed.memorials) {
            Store.User owner = store.userByName(sm.owner);
            if (owner == null) {
                throw new IllegalArgumentException("Seed memorial of unknown user " + sm.owner);
            }
            Store.Mem m = createMemorial(owner, sm.memorial, base);
            for (NewPost post : sm.posts) {
                createPost(owner, post, m.id, Boolean.TRUE.equals(post.isPublishToSquare()));
            }
        }
    }

    // ---- answers

    private static <T, V> List<V> page(Req r, List<T> all, Function<T, V> view) {
        long offset = Math.max(0, r.queryLong("offset", 0));
        long limit = Math.min(100, Math.max(1, r.queryLong("limit", 20)));
        List<V> results = new ArrayList<>();
        for (long i = offset; i < all.size() && i < offset + limit; i++) {
            results.add(view.apply(all.get((int) i)));
        }
        return results;
    }

    /** The records that pass, the last made first (records are kept in the order made). */
    private static <T> List<T> newestFirst(Iterable<T> records, Predicate<T> filter) {
        List<T> all = new ArrayList<>();
        for (T t : records) {
            if (filter.test(t)) {
                all.add(0, t);
            }
        }
        return all;
    }

    private ListMemorialApiResp memorialList(Req r, List<Store.Mem> all) {
        ListMemorialApiResp resp = new ListMemorialApiResp();
        resp.setResults(page(r, all, m -> memorialView(m, r.user)));
        resp.setCount(all.size());
        return resp;
    }

    private ListPostApiResp postList(Req r, List<Store.PostRec> all) {
        ListPostApiResp resp = new ListPostApiResp();
        resp.setResults(page(r, all, p -> postView(p, r.user)));
        resp.setCount(all.size());
        return resp;
    }

    /** A user as others see it; the phone only to the user itself. */
    private User userView(Store.User u, Store.User viewer) {
        User user = new User();
        user.setId(u.id);
        user.setDisplayname(u.displayname);
        user.setAvatarUrl(u.avatar);
        user.setSex(u.sex);
        user.setCity(u.city);
        user.setSignature(u.signature);
        if (viewer != null && viewer.id == u.id) {
            user.setPhone(u.phone);
        }
        return user;
    }

    private Memorial memorialView(Store.Mem m, Store.User viewer) {
        Memorial memorial = new Memorial();
        memorial.setId(m.id);
        memorial.setTitle(m.title);
        memorial.setName(m.name);
        memorial.setPeoples(m.peoples);
        memorial.setThemeId(m.themeId);
        memorial.setStoryId(m.storyId);
        memorial.setOwnerId(m.ownerId);
        memorial.setOwnerDisplayname(store.users.get(m.ownerId).displayname);
        memorial.setCreateTime(m.created);
        memorial.setFamilyIndex(familyIndex(m));
        memorial.setWebUrl(m.webUrl);
        memorial.setPasswordRequired(m.passwordRequired);
        memorial.setGraveEnabled(m.graveEnabled);
        memorial.setFollowing(viewer != null && m.followers.containsKey(viewer.id));
        return memorial;
    }

    private Post postView(Store.PostRec p, Store.User viewer) {
        Store.User author = store.users.get(p.userId);
        Post post = new Post();
        post.setId(p.id);
        post.setUserId(p.userId);
        post.setUserAvatarUrl(author.avatar);
        post.setUserDisplayname(author.displayname);
        post.setTitle(p.title);
        post.setContent(p.content);
        post.setAttachments(p.attachments);
        post.setLocation(p.location);
        post.setRelatedMemorialId(p.memorialId);
        if (p.memorialId != null) {
            post.setRelatedMemorialTitle(store.memorials.get(p.memorialId).title);
        }
        post.setDatetime(p.time);
        post.setBlessed(viewer != null && p.blessers.contains(viewer.id));
        post.setBlessCount(p.blessers.size());
        post.setCommentCount(countComments(onPost(p.id)));
        return post;
    }

    private Comment commentView(Store.CommentRec c) {
        Store.User author = store.users.get(c.userId);
        Comment comment = new Comment();
        comment.setId(c.id);
        comment.setUserId(c.userId);
        comment.setUserAvatarUrl(author.avatar);
        comment.setUserDisplayname(author.displayname);
        comment.setRefCommentId(c.refCommentId);
        Store.CommentRec ref = c.refCommentId == null ? null : store.comments.get(c.refCommentId);
        if (ref != null) {
            comment.setRefUserDisplayname(store.users.get(ref.userId).displayname);
        }
        comment.setContent(c.content);
        comment.setDatetime(c.time);
        return comment;
    }

    private Event eventView(Store.EventRec e) {
        Event event = new Event();
        event.setId(e.id);
        event.setName(e.name);
        event.setInfo(e.info);
        event.setType(e.type);
        event.setPeopleId(e.peopleId);
        event.setDate(e.date);
        event.setLocation(e.location);
        event.setPictureUrl(e.picture);
        event.setCommentCount(countComments(onEvent(e.id)));
        return event;
    }

    private Message messageView(Store.MessageRec m) {
        Store.User sender = store.users.get(m.sender);
        Store.User recipient = store.users.get(m.recipient);
        Message message = new Message();
        message.setId(m.id);
        message.setSender(m.sender);
        message.setSenderAvatarUrl(sender.avatar);
        message.setSenderDisplayname(sender.displayname);
        message.setRecipient(m.recipient);
        message.setRecipientAvatarUrl(recipient.avatar);
        message.setRecipientDisplayname(recipient.displayname);
        message.setContent(m.content);
        message.setDate(m.time);
        return message;
    }

    private UserWithAction actionView(Store.Action a) {
        ObjectId target = new ObjectId();
        target.setUserId(a.userId);
        target.setMemorialId(a.memorialId);
        target.setPostId(a.postId);
        UserWithAction action = new UserWithAction();
        action.setUser(userView(store.users.get(a.userId), null));
        action.setSummary(a.summary);
        action.setActionTime(a.time);
        action.setRedirectTo(target);
        return action;
    }

    /** The page a memorial's web_url points at (what sharing sends). */
    private Object memorialPage(Store.Mem m) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(m.title)).append("</title></head><body><h1>").append(esc(m.title)).append("</h1><ul>");
        for (People p : m.peoples) {
            html.append("<li>").append(esc(p.getName())).append("</li>");
        }
        return Reply.html(200, html.append("</ul></body></html>").toString());
    }
}

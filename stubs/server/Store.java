/*
 * Part of the stand-in for the app's REST server (see MemoryServer): everything it holds, in
 * memory, and the account rules (passwords, tokens, captchas, uploads).
 */
package server;

import io.swagger.client.model.Attachment;
import io.swagger.client.model.Location;
import io.swagger.client.model.People;
import io.swagger.client.model.Resource;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

/** The server's data. Callers hold its lock (MemoryServer serves each request under it). */
final class Store {
    static final int CAPTCHA_SECONDS = 300;

    static final class User {
        long id;
        String username;
        String salt;
        String passwordHash;
        String displayname;
        String sex;
        String city;
        String signature;
        String phone;
        Resource avatar;
    }

    static final class TokenRec {
        String access;
        String refresh;
        long userId;
        long expiresAt;
    }

    static final class CaptchaRec {
        String phone;
        String code;
        String sessionid;
        long expiresAt;
        boolean used;
    }

    static final class Upload {
        String key;
        String url;
        long userId;
        Long size;
        String hash;
        String type;
        byte[] bytes;
    }

    static final class Mem {
        long id;
        long ownerId;
        long storyId;
        String name;
        String title;
        Long themeId;
        boolean passwordRequired;
        String password;
        boolean graveEnabled;
        String webUrl;
        OffsetDateTime created;
        List<People> peoples = new ArrayList<>();
        /** Follower ids with the time they followed; the owner follows from the start. */
        Map<Long, OffsetDateTime> followers = new LinkedHashMap<>();
    }

    static final class PostRec {
        long id;
        long userId;
        String title;
        String content;
        List<Attachment> attachments = new ArrayList<>();
        Location location;
        Long memorialId;
        boolean square;
        OffsetDateTime time;
        Set<Long> blessers = new LinkedHashSet<>();
    }

    static final class CommentRec {
        long id;
        long userId;
        Long postId;
        Long eventId;
        Long refCommentId;
        String content;
        OffsetDateTime time;
    }

    static final class EventRec {
        long id;
        long storyId;
        String name;
        String info;
        String type;
        Long peopleId;
        OffsetDateTime date;
        String location;
        Resource picture;
    }

    static final class MessageRec {
        long id;
        long sender;
        long recipient;
        String title;
        String content;
        OffsetDateTime time;
    }

    /** One line of a memorial's visitor timeline: a visit, a follow or a post. */
    static final class Action {
        long memorialId;
        long userId;
        String kind;
        String summary;
        Long postId;
        OffsetDateTime time;
    }

    private final SecureRandom random = new SecureRandom();
    private long nextId = 1;
    int tokenLifetime = 3600;
    String lastCaptchaCode;

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, TokenRec> byAccess = new HashMap<>();
    final Map<String, TokenRec> byRefresh = new HashMap<>();
    final Map<String, CaptchaRec> captchas = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, Long> devices = new LinkedHashMap<>();
    final Map<Long, Mem> memorials = new LinkedHashMap<>();
    final Map<Long, PostRec> posts = new LinkedHashMap<>();
    final Map<Long, CommentRec> comments = new LinkedHashMap<>();
    final Map<Long, EventRec> events = new LinkedHashMap<>();
    final List<MessageRec> messages = new ArrayList<>();
    final List<Action> actions = new ArrayList<>();

    long newId() {
        return nextId++;
    }

    /** Now, at the offset of the machine's time zone. */
    static OffsetDateTime now() {
        long millis = System.currentTimeMillis();
        ZoneOffset offset = ZoneOffset.ofTotalSeconds(TimeZone.getDefault().getOffset(millis) / 1000);
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), offset);
    }

    // ---- users and passwords

    User userByName(String username) {
        for (User user : users.values()) {
            if (username != null && username.equals(user.username)) {
                return user;
            }
        }
        return null;
    }

    User createUser(String username, String password, String displayname) {
        User user = new User();
        user.id = newId();
        user.username = username;
        user.phone = username;
        user.displayname = displayname != null ? displayname : username;
        setPassword(user, password);
        users.put(user.id, user);
        return user;
    }

    void setPassword(User user, String password) {
        user.salt = randomHex(16);
        user.passwordHash = hash(user.salt, password);
    }

    boolean checkPassword(User user, String password) {
        return user != null && password != null && user.passwordHash != null
                && MessageDigest.isEqual(user.passwordHash.getBytes(StandardCharsets.UTF_8),
                hash(user.salt, password).getBytes(StandardCharsets.UTF_8));
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return hex(digest.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    String randomHex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return hex(value);
    }

    // ---- tokens

    TokenRec issueToken(long userId) {
        TokenRec token = new TokenRec();
        token.access = randomHex(20);
        token.refresh = randomHex(20);
        token.userId = userId;
        token.expiresAt = System.currentTimeMillis() + tokenLifetime * 1000L;
        byAccess.put(token.access, token);
        byRefresh.put(token.refresh, token);
        return token;
    }

    /** The user of a live access token, or null. */
    User userForToken(String access) {
        TokenRec token = byAccess.get(access);
        if (token == null || token.expiresAt <= System.currentTimeMillis()) {
            return null;
        }
        return users.get(token.userId);
    }

    void revoke(TokenRec token) {
        if (token != null) {
            byAccess.remove(token.access);
            byRefresh.remove(token.refresh);
        }
    }

    // ---- captchas

    CaptchaRec issueCaptcha(String phone) {
        CaptchaRec captcha = new CaptchaRec();
        captcha.phone = phone;
        captcha.code = String.format("%06d", random.nextInt(1000000));
        captcha.sessionid = randomHex(16);
        captcha.expiresAt = System.currentTimeMillis() + CAPTCHA_SECONDS * 1000L;
        captchas.put(captcha.sessionid, captcha);
        lastCaptchaCode = captcha.code;
        return captcha;
    }

    /**
     * Uses up the captcha that answers this phone with this code: the one of this session, or
     * (sessionid null) any live one of the phone. False when there is none.
     */
    boolean useCaptcha(String phone, String code, String sessionid) {
        for (CaptchaRec captcha : captchas.values()) {
            if ((sessionid == null || captcha.sessionid.equals(sessionid)) && captcha.phone.equals(phone)
                    && captcha.code.equals(code) && !captcha.used
                    && captcha.expiresAt > System.currentTimeMillis()) {
                captcha.used = true;
                return true;
            }
        }
        return false;
    }

    // ---- uploads

    /**
     * A stored upload as a Resource; otherwise the given url as it is (null when there is none).
     */
    Resource resource(String url, String key) {
        Upload upload = key == null ? null : uploads.get(key);
        String original = upload != null && upload.bytes != null ? upload.url : url;
        if (original == null || original.isEmpty()) {
            return null;
        }
        Resource resource = new Resource();
        resource.setOriginalUrl(original);
        resource.setThumbMediumUrl(original);
        resource.setThumbSmallUrl(original);
        resource.setOssObject(key);
        return resource;
    }

    Mem memorialOfStory(long storyId) {
        for (Mem mem : memorials.values()) {
            if (mem.storyId == storyId) {
                return mem;
            }
        }
        return null;
    }
}

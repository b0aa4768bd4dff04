/*
 * Holds one account's identity, profile fields and OAuth tokens as plain mutable state. ServerApi
 * fills it from token answers and user answers, and its token interceptor reads the active
 * account's access token again for every request.
 */
package com.zenneno.memory.model;

import io.swagger.client.model.Resource;
import io.swagger.client.model.User;

/**
 * A signed-in account: who it is and the tokens its requests carry. A new Account() is the blank,
 * signed-out one, with id 0 and no tokens.
 */
public class Account {
    /**
     * id 0 marks a signed-out account: ServerApi.needRefresh reports false for it, and signOut
     * installs a fresh one.
     */
    private long id = 0;
    private String username;
    private String displayName;
    private String avatarUrl;
    private String phone;
    private String accessToken;
    private String refreshToken;
    /**
     * When the access token runs out, in milliseconds since the epoch; 0 when unknown.
     */
    private long expiresAt = 0;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    /**
     * Copies the server's view of the user into this account. The tokens stay as they are.
     */
    public void setMe(User me) {
        // A user answer without an id leaves the current id in place, so the account keeps its id
        // when the server omits it.
        if (me.getId() != null) {
            id = me.getId();
        }
        // displayName and phone are overwritten even with null, unlike id.
        displayName = me.getDisplayname();
        Resource avatar = me.getAvatarUrl();
        // Prefers the small thumbnail over the original image: an avatar with both yields the
        // thumbnail address, and no avatar at all clears the field.
        avatarUrl = avatar == null ? null
                : avatar.getThumbSmallUrl() != null ? avatar.getThumbSmallUrl() : avatar.getOriginalUrl();
        phone = me.getPhone();
    }
}

/*
 * Holds the token answer as a mutable Gson bean whose fields map to the snake_case keys
 * access_token, token_type, expires_in, refresh_token and scope. Fields stay null when a key is
 * missing, and equals, hashCode and toString all use all five.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Token
 *
 * The answer of the OAuth token calls (password and refresh grants, social token exchange).
 * expiresIn is the lifetime of the access token in seconds.
 */
public class Token {
  @SerializedName("access_token")
  private String accessToken = null;

  @SerializedName("token_type")
  private String tokenType = null;

  /**
   * Boxed Integer; reading a missing value as an int throws NullPointerException, and turning it
   * into an expiry time needs a base, e.g. issue time plus 3600 seconds gives one hour later.
   */
  @SerializedName("expires_in")
  private Integer expiresIn = null;

  /**
   * Null when the response carries no refresh_token; the setter overwrites any earlier value.
   */
  @SerializedName("refresh_token")
  private String refreshToken = null;

  @SerializedName("scope")
  private String scope = null;

  /**
   * Null prints as "null"; line breaks gain four spaces of indent.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass comparison, so only exact Token instances can match.
    if (o == null || Token.class != o.getClass()) {
      return false;
    }
    Token token = (Token) o;
    // Two tokens are equal only if all five fields match, so a refreshed token with a new access
    // string is never equal to the old one.
    return Objects.equals(this.accessToken, token.accessToken) &&
        Objects.equals(this.tokenType, token.tokenType) &&
        Objects.equals(this.expiresIn, token.expiresIn) &&
        Objects.equals(this.refreshToken, token.refreshToken) &&
        Objects.equals(this.scope, token.scope);
  }

  /**
   * Get accessToken
   * @return accessToken
   **/
  public String getAccessToken() {
    return accessToken;
  }

  /**
   * Get expiresIn
   * @return expiresIn
   **/
  public Integer getExpiresIn() {
    return expiresIn;
  }

  /**
   * Get refreshToken
   * @return refreshToken
   **/
  public String getRefreshToken() {
    return refreshToken;
  }

  /**
   * Get scope
   * @return scope
   **/
  public String getScope() {
    return scope;
  }

  /**
   * Get tokenType
   * @return tokenType
   **/
  public String getTokenType() {
    return tokenType;
  }

  @Override
  public int hashCode() {
    return Objects.hash(accessToken, tokenType, expiresIn, refreshToken, scope);
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public void setExpiresIn(Integer expiresIn) {
    this.expiresIn = expiresIn;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }

  public void setTokenType(String tokenType) {
    this.tokenType = tokenType;
  }

  @Override
  public String toString() {
    // Both token strings appear in full in this text.
    String sb = "class Token {\n" +
        "    accessToken: " + toIndentedString(accessToken) + "\n" +
        "    tokenType: " + toIndentedString(tokenType) + "\n" +
        "    expiresIn: " + toIndentedString(expiresIn) + "\n" +
        "    refreshToken: " + toIndentedString(refreshToken) + "\n" +
        "    scope: " + toIndentedString(scope) + "\n" +
        "}";
    return sb;
  }
}

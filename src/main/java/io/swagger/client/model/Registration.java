/*
 * A mutable Gson bean of four strings for the account calls; equals, hashCode and toString use all
 * four.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Registration
 *
 * The body of the account calls: the phone number as username, the password, and for
 * registering the typed captcha with the sessionid of the captcha response.
 */
public class Registration {
  @SerializedName("username")
  private String username = null;

  @SerializedName("password")
  private String password = null;

  /**
   * This class holds any combination of captcha and sessionid, one set and the other null
   * included; nothing here pairs them.
   */
  @SerializedName("captcha")
  private String captcha = null;

  @SerializedName("sessionid")
  private String sessionid = null;

  /**
   * Null becomes the text "null"; newlines in a value get four spaces after them.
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
    // Exact class match required, so subclasses never compare equal.
    if (o == null || Registration.class != o.getClass()) {
      return false;
    }
    Registration registration = (Registration) o;
    // All four strings must match; null equals only null, so a registration without a captcha
    // differs from one with an empty captcha.
    return Objects.equals(this.username, registration.username) &&
        Objects.equals(this.password, registration.password) &&
        Objects.equals(this.captcha, registration.captcha) &&
        Objects.equals(this.sessionid, registration.sessionid);
  }

  /**
   * Get captcha
   * @return captcha
   **/
  public String getCaptcha() {
    return captcha;
  }

  /**
   * Get password
   * @return password
   **/
  public String getPassword() {
    return password;
  }

  /**
   * Get sessionid
   * @return sessionid
   **/
  public String getSessionid() {
    return sessionid;
  }

  /**
   * Get username
   * @return username
   **/
  public String getUsername() {
    return username;
  }

  @Override
  public int hashCode() {
    // Hashes the same four strings equals compares, so equal registrations share a hash.
    return Objects.hash(username, password, captcha, sessionid);
  }

  public void setCaptcha(String captcha) {
    this.captcha = captcha;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setSessionid(String sessionid) {
    this.sessionid = sessionid;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  @Override
  public String toString() {
    // The password and captcha appear verbatim in this text, one field per line.
    String sb = "class Registration {\n" +
        "    username: " + toIndentedString(username) + "\n" +
        "    password: " + toIndentedString(password) + "\n" +
        "    captcha: " + toIndentedString(captcha) + "\n" +
        "    sessionid: " + toIndentedString(sessionid) + "\n" +
        "}";
    return sb;
  }
}

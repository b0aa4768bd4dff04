/*
 * Carries a captcha's lifetime and session id as Gson reads them from expire_in and sessionid.
 * Field-wise equality, hashing and a nested-indent toString cover both fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Captcha
 */
public class Captcha {
  /**
   * Seconds until the code expires; the register page counts down from it.
   */
  @SerializedName("expire_in")
  private Integer expireIn = null;

  /**
   * Sent back with the typed code when registering.
   */
  @SerializedName("sessionid")
  private String sessionid = null;

  /**
   * Used by toString to nest a value's own line breaks, so "a\nb" becomes "a\n    b".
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
    // The getClass comparison rejects subclasses, so equality holds only between plain Captcha
    // objects.
    if (o == null || Captcha.class != o.getClass()) {
      return false;
    }
    Captcha captcha = (Captcha) o;
    return Objects.equals(this.expireIn, captcha.expireIn) &&
        Objects.equals(this.sessionid, captcha.sessionid);
  }

  /**
   * Get expireIn
   * @return expireIn
   **/
  public Integer getExpireIn() {
    // Returns null when the response had no expire_in, so callers must check before unboxing it to
    // an int.
    return expireIn;
  }

  /**
   * Get sessionid
   * @return sessionid
   **/
  public String getSessionid() {
    return sessionid;
  }

  @Override
  public int hashCode() {
    // Objects.hash covers the same fields as equals and treats null fields as 0.
    return Objects.hash(expireIn, sessionid);
  }

  public void setExpireIn(Integer expireIn) {
    this.expireIn = expireIn;
  }

  public void setSessionid(String sessionid) {
    this.sessionid = sessionid;
  }

  @Override
  public String toString() {
    // Builds one line per field, and toIndentedString prints "null" for unset values.
    String sb = "class Captcha {\n" +
        "    expireIn: " + toIndentedString(expireIn) + "\n" +
        "    sessionid: " + toIndentedString(sessionid) + "\n" +
        "}";
    return sb;
  }
}

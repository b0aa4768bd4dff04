/*
 * Pairs a User with an action: a redirectTo ObjectId, a summary string and the action time as a
 * threeten backport OffsetDateTime, each bound by Gson to the JSON key in its @SerializedName.
 * Fields are written through void setters or chaining methods that return this, and read through
 * getters. equals, hashCode and toString use all four fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

/**
 * UserWithAction
 */


public class UserWithAction {
  @SerializedName("redirect_to")
  private ObjectId redirectTo = null;

  @SerializedName("summary")
  private String summary = null;

  /**
   * OffsetDateTime equality includes the offset, so two times naming the same instant under
   * different offsets are unequal here.
   */
  @SerializedName("action_time")
  private OffsetDateTime actionTime = null;

  @SerializedName("user")
  private User user = null;

  /**
   * Null prints as "null"; otherwise four spaces follow each newline so a multi-line User or
   * ObjectId nests under its field.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


  public UserWithAction actionTime(OffsetDateTime actionTime) {
    this.actionTime = actionTime;
    return this;
  }

   /**
   * Get actionTime
   * @return actionTime
  **/

  public OffsetDateTime getActionTime() {
    return actionTime;
  }



  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact class, so instances of subclasses compare unequal.
    if (o == null || UserWithAction.class != o.getClass()) {
      return false;
    }
    UserWithAction userWithAction = (UserWithAction) o;
    return Objects.equals(this.redirectTo, userWithAction.redirectTo) &&
        Objects.equals(this.summary, userWithAction.summary) &&
        Objects.equals(this.actionTime, userWithAction.actionTime) &&
        Objects.equals(this.user, userWithAction.user);
  }

  public ObjectId getRedirectTo() {
    return redirectTo;
  }

  public String getSummary() {
    return summary;
  }

  public User getUser() {
    return user;
  }

  @Override
  public int hashCode() {
    return Objects.hash(redirectTo, summary, actionTime, user);
  }

  public UserWithAction redirectTo(ObjectId redirectTo) {
    this.redirectTo = redirectTo;
    return this;
  }

  public void setActionTime(OffsetDateTime actionTime) {
    this.actionTime = actionTime;
  }

  public void setRedirectTo(ObjectId redirectTo) {
    this.redirectTo = redirectTo;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public void setUser(User user) {
    this.user = user;
  }

  public UserWithAction summary(String summary) {
    this.summary = summary;
    return this;
  }


  @Override
  public String toString() {

    // The time prints through OffsetDateTime.toString, in ISO-8601 form with its offset.
    String sb = "class UserWithAction {\n" +
        "    redirectTo: " + toIndentedString(redirectTo) + "\n" +
        "    summary: " + toIndentedString(summary) + "\n" +
        "    actionTime: " + toIndentedString(actionTime) + "\n" +
        "    user: " + toIndentedString(user) + "\n" +
        "}";
    return sb;
  }

  public UserWithAction user(User user) {
    this.user = user;
    return this;
  }

}

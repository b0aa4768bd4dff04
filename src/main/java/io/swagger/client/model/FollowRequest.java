/*
 * Carries the single password field sent with a follow request. Equality, hashing and toString all
 * use that one field.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * FollowRequest
 *
 * Sent to follow a memorial; password is needed only for a memorial that requires one.
 */
public class FollowRequest {
  /**
   * Null by default, and with Gson's default settings a null field is left out of the JSON it
   * writes.
   */
  @SerializedName("password")
  private String password = null;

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
    if (o == null || FollowRequest.class != o.getClass()) {
      return false;
    }
    FollowRequest followRequest = (FollowRequest) o;
    // Two requests are equal exactly when their passwords match, including when both are null.
    return Objects.equals(this.password, followRequest.password);
  }

  /**
   * Get password
   * @return password
   **/
  public String getPassword() {
    return password;
  }

  @Override
  public int hashCode() {
    // Objects.hash over one field, so a null password hashes to 31.
    return Objects.hash(password);
  }

  public void setPassword(String password) {
    this.password = password;
  }

  @Override
  public String toString() {
    String sb = "class FollowRequest {\n" +
        "    password: " + toIndentedString(password) + "\n" +
        "}";
    return sb;
  }
}

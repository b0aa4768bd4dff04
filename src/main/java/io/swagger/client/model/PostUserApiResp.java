/*
 * Holds a reply carrying a User plus result and msg strings, each mapped by Gson to the JSON key
 * in its @SerializedName. Setters and the chaining methods write the fields, and getters read
 * them. equals, hashCode and toString all use the same three fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * PostUserApiResp
 */


public class PostUserApiResp {
  @SerializedName("result")
  private String result = null;

  @SerializedName("msg")
  private String msg = null;

  @SerializedName("user")
  private User user = null;

  /**
   * For null returns "null"; otherwise each newline in the value is followed by four spaces so a
   * multi-line User prints nested.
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
    // A subclass instance or a null argument is unequal because the class must match exactly.
    if (o == null || PostUserApiResp.class != o.getClass()) {
      return false;
    }
    PostUserApiResp postUserApiResp = (PostUserApiResp) o;
    return Objects.equals(this.result, postUserApiResp.result) &&
        Objects.equals(this.msg, postUserApiResp.msg) &&
        Objects.equals(this.user, postUserApiResp.user);
  }

  /**
   * Get msg
   * @return msg
  **/
  
  public String getMsg() {
    return msg;
  }

  /**
   * Get result
   * @return result
  **/
  
  public String getResult() {
    return result;
  }

  public User getUser() {
    return user;
  }

  @Override
  public int hashCode() {
    // Objects.hash tolerates null fields, so a reply with no user still hashes.
    return Objects.hash(result, msg, user);
  }

  public PostUserApiResp msg(String msg) {
    this.msg = msg;
    return this;
  }

  public PostUserApiResp result(String result) {
    this.result = result;
    return this;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setResult(String result) {
    this.result = result;
  }

  public void setUser(User user) {
    this.user = user;
  }


  @Override
  public String toString() {

    String sb = "class PostUserApiResp {\n" +
        "    result: " + toIndentedString(result) + "\n" +
        "    msg: " + toIndentedString(msg) + "\n" +
        "    user: " + toIndentedString(user) + "\n" +
        "}";
    return sb;
  }

  /**
   * Chaining form of setUser that returns this.
   */
  public PostUserApiResp user(User user) {
    this.user = user;
    return this;
  }

}

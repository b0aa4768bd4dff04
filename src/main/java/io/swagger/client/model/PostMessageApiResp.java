/*
 * Represents a reply that delivers a Message with result and msg strings; Gson maps the fields to
 * the JSON keys result, msg and message. State changes through void setters or the chaining
 * methods. equals, hashCode and toString all compare or print exactly these three fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * PostMessageApiResp
 */


public class PostMessageApiResp {
  @SerializedName("result")
  private String result = null;

  @SerializedName("msg")
  private String msg = null;

  @SerializedName("message")
  private Message message = null;

  /**
   * Returns "null" for a missing field; otherwise replaces each newline with a newline and four
   * spaces, so a two-line value "x\ny" prints as "x\n    y".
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
    if (o == null || PostMessageApiResp.class != o.getClass()) {
      return false;
    }
    PostMessageApiResp postMessageApiResp = (PostMessageApiResp) o;
    // Objects.equals treats two null fields as equal, so two freshly built replies are equal.
    return Objects.equals(this.result, postMessageApiResp.result) &&
        Objects.equals(this.msg, postMessageApiResp.msg) &&
        Objects.equals(this.message, postMessageApiResp.message);
  }

  /**
   * Get message
   * @return message
  **/
  
  public Message getMessage() {
    return message;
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

  @Override
  public int hashCode() {
    return Objects.hash(result, msg, message);
  }

  /**
   * Assigns the field and returns this, unlike setMessage, which returns nothing.
   */
  public PostMessageApiResp message(Message message) {
    this.message = message;
    return this;
  }

  public PostMessageApiResp msg(String msg) {
    this.msg = msg;
    return this;
  }

  public PostMessageApiResp result(String result) {
    this.result = result;
    return this;
  }

  public void setMessage(Message message) {
    this.message = message;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setResult(String result) {
    this.result = result;
  }


  @Override
  public String toString() {

    String sb = "class PostMessageApiResp {\n" +
        "    result: " + toIndentedString(result) + "\n" +
        "    msg: " + toIndentedString(msg) + "\n" +
        "    message: " + toIndentedString(message) + "\n" +
        "}";
    return sb;
  }
}

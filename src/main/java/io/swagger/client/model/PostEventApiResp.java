/*
 * Wraps a reply that returns an Event next to result and msg strings; Gson fills each field from
 * the JSON key in its @SerializedName. Any field may stay null, since all start null and no method
 * checks its input. equals, hashCode and toString read the three fields in the same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * PostEventApiResp
 */


public class PostEventApiResp {
  @SerializedName("result")
  private String result = null;

  @SerializedName("msg")
  private String msg = null;

  @SerializedName("event")
  private Event event = null;

  /**
   * Indents nested output: null becomes "null", and each "\n" in the value's text becomes "\n"
   * plus four spaces, keeping a multi-line Event inside the braces.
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
    if (o == null || PostEventApiResp.class != o.getClass()) {
      return false;
    }
    PostEventApiResp postEventApiResp = (PostEventApiResp) o;
    return Objects.equals(this.result, postEventApiResp.result) &&
        Objects.equals(this.msg, postEventApiResp.msg) &&
        Objects.equals(this.event, postEventApiResp.event);
  }

  /**
   * Returns this so calls chain, e.g. new PostEventApiResp().result(r).msg(m).event(e).
   */
  public PostEventApiResp event(Event event) {
    this.event = event;
    return this;
  }

   /**
   * Get event
   * @return event
  **/

  public Event getEvent() {
    return event;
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
    // Objects.hash accepts null fields, so an empty reply still hashes without error.
    return Objects.hash(result, msg, event);
  }

  public PostEventApiResp msg(String msg) {
    this.msg = msg;
    return this;
  }

  public PostEventApiResp result(String result) {
    this.result = result;
    return this;
  }

  public void setEvent(Event event) {
    this.event = event;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setResult(String result) {
    this.result = result;
  }


  @Override
  public String toString() {

    String sb = "class PostEventApiResp {\n" +
        "    result: " + toIndentedString(result) + "\n" +
        "    msg: " + toIndentedString(msg) + "\n" +
        "    event: " + toIndentedString(event) + "\n" +
        "}";
    return sb;
  }
}

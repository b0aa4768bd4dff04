/*
 * Carries a Memorial returned in a reply, together with result and msg strings, with each field
 * bound by Gson to the JSON key in its @SerializedName. Setters store values as given and getters
 * return them; the fluent variants return this so several fields can be set in one expression.
 * Equality and hashing cover all three fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * PostMemorialApiResp
 */


public class PostMemorialApiResp {
  @SerializedName("result")
  private String result = null;

  @SerializedName("msg")
  private String msg = null;

  @SerializedName("memorial")
  private Memorial memorial = null;

  /**
   * Because nested lines are shifted by four spaces, a Memorial whose own toString spans several
   * lines stays indented beneath "memorial:"; null prints as "null".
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
    // A null argument or any other class, subclasses included, compares unequal before the cast is
    // attempted.
    if (o == null || PostMemorialApiResp.class != o.getClass()) {
      return false;
    }
    PostMemorialApiResp postMemorialApiResp = (PostMemorialApiResp) o;
    return Objects.equals(this.result, postMemorialApiResp.result) &&
        Objects.equals(this.msg, postMemorialApiResp.msg) &&
        Objects.equals(this.memorial, postMemorialApiResp.memorial);
  }

  /**
   * Get memorial
   * @return memorial
  **/
  
  public Memorial getMemorial() {
    return memorial;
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
    // Uses the same fields as equals, so equal replies hash alike.
    return Objects.hash(result, msg, memorial);
  }

  public PostMemorialApiResp memorial(Memorial memorial) {
    this.memorial = memorial;
    return this;
  }

  public PostMemorialApiResp msg(String msg) {
    this.msg = msg;
    return this;
  }

  public PostMemorialApiResp result(String result) {
    this.result = result;
    return this;
  }

  public void setMemorial(Memorial memorial) {
    this.memorial = memorial;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setResult(String result) {
    this.result = result;
  }


  @Override
  public String toString() {

    String sb = "class PostMemorialApiResp {\n" +
        "    result: " + toIndentedString(result) + "\n" +
        "    msg: " + toIndentedString(msg) + "\n" +
        "    memorial: " + toIndentedString(memorial) + "\n" +
        "}";
    return sb;
  }
}

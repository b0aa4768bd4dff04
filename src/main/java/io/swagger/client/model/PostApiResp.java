/*
 * Holds a reply with two string fields, result and msg, read from JSON keys of the same names via
 * Gson's SerializedName. No result value is checked or interpreted here. equals, hashCode and
 * toString each use both fields, and both setter styles write the same fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * PostApiResp
 */
public class PostApiResp {
  @SerializedName("result")
  private String result = null;

  @SerializedName("msg")
  private String msg = null;

  /**
   * Null prints as "null". Other values get four spaces after each newline, so a multi-line msg
   * stays indented.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
        return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass comparison, so only an exact PostApiResp can be equal.
    if (o == null || PostApiResp.class != o.getClass()) {
      return false;
    }
    PostApiResp postApiResp = (PostApiResp) o;
    return Objects.equals(this.result, postApiResp.result) &&
        Objects.equals(this.msg, postApiResp.msg);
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
    return Objects.hash(result, msg);
  }

  public PostApiResp msg(String msg) {
    this.msg = msg;
    return this;
  }

  public PostApiResp result(String result) {
    this.result = result;
    return this;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setResult(String result) {
    this.result = result;
  }


  @Override
  public String toString() {
    
    String sb = "class PostApiResp {\n" + "    result: " + toIndentedString(result) + "\n" + "    msg: " + toIndentedString(msg) + "\n" + "}";
    return sb;
  }

  
}

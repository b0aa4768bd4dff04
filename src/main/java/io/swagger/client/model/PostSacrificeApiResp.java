/*
 * Represents a reply returning a Sacrifice together with result and msg strings; Gson binds each
 * field to the JSON key named in its @SerializedName. Every field starts null and is written only
 * by its setter or fluent method, so a partly filled reply is allowed. equals, hashCode and
 * toString read the same three fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * PostSacrificeApiResp
 */


public class PostSacrificeApiResp {
  @SerializedName("result")
  private String result = null;

  @SerializedName("msg")
  private String msg = null;

  @SerializedName("sacrifice")
  private Sacrifice sacrifice = null;

  /**
   * Keeps nested output aligned: a null field shows "null", and line breaks inside a multi-line
   * Sacrifice gain four spaces of indent.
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
    // The null check comes before getClass, so a null argument returns false instead of throwing.
    if (o == null || PostSacrificeApiResp.class != o.getClass()) {
      return false;
    }
    PostSacrificeApiResp postSacrificeApiResp = (PostSacrificeApiResp) o;
    return Objects.equals(this.result, postSacrificeApiResp.result) &&
        Objects.equals(this.msg, postSacrificeApiResp.msg) &&
        Objects.equals(this.sacrifice, postSacrificeApiResp.sacrifice);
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

   /**
   * Get sacrifice
   * @return sacrifice
  **/
  
  public Sacrifice getSacrifice() {
    return sacrifice;
  }

  @Override
  public int hashCode() {
    return Objects.hash(result, msg, sacrifice);
  }

  public PostSacrificeApiResp msg(String msg) {
    this.msg = msg;
    return this;
  }

  public PostSacrificeApiResp result(String result) {
    this.result = result;
    return this;
  }

  /**
   * Returns this, so it can follow result(...) and msg(...) in one chain.
   */
  public PostSacrificeApiResp sacrifice(Sacrifice sacrifice) {
    this.sacrifice = sacrifice;
    return this;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setResult(String result) {
    this.result = result;
  }

  public void setSacrifice(Sacrifice sacrifice) {
    this.sacrifice = sacrifice;
  }


  @Override
  public String toString() {

    String sb = "class PostSacrificeApiResp {\n" +
        "    result: " + toIndentedString(result) + "\n" +
        "    msg: " + toIndentedString(msg) + "\n" +
        "    sacrifice: " + toIndentedString(sacrifice) + "\n" +
        "}";
    return sb;
  }
}

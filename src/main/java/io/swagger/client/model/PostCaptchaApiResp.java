/*
 * Holds a reply carrying result and msg strings plus a nested Captcha object, each read from its
 * JSON key via Gson's SerializedName and null until set. Both setter styles write the same three
 * fields. equals and hashCode cover all three, and equality of the captcha part depends on
 * Captcha's own equals.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * PostCaptchaApiResp
 */
public class PostCaptchaApiResp {
  @SerializedName("result")
  private String result = null;

  @SerializedName("msg")
  private String msg = null;

  @SerializedName("captcha")
  private Captcha captcha = null;

  /**
   * Returns "null" for null. Otherwise it indents continuation lines by four spaces, so a
   * multi-line Captcha toString nests inside this class block.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
        return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public PostCaptchaApiResp captcha(Captcha captcha) {
    this.captcha = captcha;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class check via getClass, so a subclass never compares equal.
    if (o == null || PostCaptchaApiResp.class != o.getClass()) {
      return false;
    }
    PostCaptchaApiResp postCaptchaApiResp = (PostCaptchaApiResp) o;
    return Objects.equals(this.result, postCaptchaApiResp.result) &&
        Objects.equals(this.msg, postCaptchaApiResp.msg) &&
        Objects.equals(this.captcha, postCaptchaApiResp.captcha);
  }

  /**
   * Get captcha
   * @return captcha
   **/
  public Captcha getCaptcha() {
    return captcha;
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
    // Hashes the same three fields as equals, in the same order.
    return Objects.hash(result, msg, captcha);
  }

  public PostCaptchaApiResp msg(String msg) {
    this.msg = msg;
    return this;
  }

  public PostCaptchaApiResp result(String result) {
    this.result = result;
    return this;
  }

  public void setCaptcha(Captcha captcha) {
    this.captcha = captcha;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setResult(String result) {
    this.result = result;
  }


  @Override
  public String toString() {
    
    String sb = "class PostCaptchaApiResp {\n" + "    result: " + toIndentedString(result) + "\n" + "    msg: " + toIndentedString(msg) + "\n" + "    captcha: " + toIndentedString(captcha) + "\n" + "}";
    return sb;
  }

  
}

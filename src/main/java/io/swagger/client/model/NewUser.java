/*
 * Holds eight optional string fields of a user record under the JSON keys displayname, avatar_url,
 * oss_object, sex, city, signature, phone and captcha, with Gson mapping them through
 * SerializedName. Every field begins as null. The void setters and the chaining methods that
 * return this write the same fields, so either style can fill an instance. equals, hashCode and
 * toString all walk the eight fields in declaration order. The captcha here is a plain String,
 * unlike the Captcha object held by PostCaptchaApiResp.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 新增用户认证实体
 */
public class NewUser {
  @SerializedName("displayname")
  private String displayname = null;

  @SerializedName("avatar_url")
  private String avatarUrl = null;

  @SerializedName("oss_object")
  private String ossObject = null;

  @SerializedName("sex")
  private String sex = null;

  @SerializedName("city")
  private String city = null;

  @SerializedName("signature")
  private String signature = null;

  @SerializedName("phone")
  private String phone = null;

  /**
   * Stored as text exactly as given; nothing in this class checks its form or length.
   */
  @SerializedName("captcha")
  private String captcha = null;

  /**
   * Null prints as "null". Otherwise each newline gains four trailing spaces, so continuation
   * lines align inside the class block built by toString.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
        return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Chaining setter that returns this, so a request can be built in one expression, e.g. new
   * NewUser().phone(p).captcha(c).
   */
  public NewUser avatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
    return this;
  }

  public NewUser captcha(String captcha) {
    this.captcha = captcha;
    return this;
  }

  public NewUser city(String city) {
    this.city = city;
    return this;
  }

  public NewUser displayname(String displayname) {
    this.displayname = displayname;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match via getClass, so a subclass of NewUser is never equal to it.
    if (o == null || NewUser.class != o.getClass()) {
      return false;
    }
    NewUser newUser = (NewUser) o;
    // Fields are compared with Objects.equals, so two nulls count as equal; all eight fields must
    // match for the result to be true.
    return Objects.equals(this.displayname, newUser.displayname) &&
        Objects.equals(this.avatarUrl, newUser.avatarUrl) &&
        Objects.equals(this.ossObject, newUser.ossObject) &&
        Objects.equals(this.sex, newUser.sex) &&
        Objects.equals(this.city, newUser.city) &&
        Objects.equals(this.signature, newUser.signature) &&
        Objects.equals(this.phone, newUser.phone) &&
        Objects.equals(this.captcha, newUser.captcha);
  }

  /**
   * Get avatarUrl
   * @return avatarUrl
   **/
  public String getAvatarUrl() {
    return avatarUrl;
  }

  /**
   * Get captcha
   * @return captcha
   **/
  public String getCaptcha() {
    return captcha;
  }

  /**
   * Get city
   * @return city
   **/
  public String getCity() {
    return city;
  }

  /**
   * Get displayname
   * @return displayname
   **/
  public String getDisplayname() {
    return displayname;
  }

  /**
   * Get ossObject
   * @return ossObject
   **/
  public String getOssObject() {
    return ossObject;
  }

  /**
   * Get phone
   * @return phone
   **/
  public String getPhone() {
    return phone;
  }

  /**
   * Get sex
   * @return sex
   **/
  public String getSex() {
    return sex;
  }

  /**
   * Get signature
   * @return signature
   **/
  public String getSignature() {
    return signature;
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields that equals compares, so equal users always share a hash code.
    return Objects.hash(displayname, avatarUrl, ossObject, sex, city, signature, phone, captcha);
  }

  public NewUser ossObject(String ossObject) {
    this.ossObject = ossObject;
    return this;
  }

  public NewUser phone(String phone) {
    this.phone = phone;
    return this;
  }

  public void setAvatarUrl(String avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public void setCaptcha(String captcha) {
    this.captcha = captcha;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setDisplayname(String displayname) {
    this.displayname = displayname;
  }

  public void setOssObject(String ossObject) {
    this.ossObject = ossObject;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public NewUser sex(String sex) {
    this.sex = sex;
    return this;
  }

  public NewUser signature(String signature) {
    this.signature = signature;
    return this;
  }


  @Override
  public String toString() {
    
    // Prints every field on its own line, phone and captcha included, so logging this output
    // writes those values as stored.
    String sb = "class NewUser {\n" + "    displayname: " + toIndentedString(displayname) + "\n" + "    avatarUrl: " + toIndentedString(avatarUrl) + "\n" + "    ossObject: " + toIndentedString(ossObject) + "\n" + "    sex: " + toIndentedString(sex) + "\n" + "    city: " + toIndentedString(city) + "\n" + "    signature: " + toIndentedString(signature) + "\n" + "    phone: " + toIndentedString(phone) + "\n" + "    captcha: " + toIndentedString(captcha) + "\n" + "}";
    return sb;
  }

  
}

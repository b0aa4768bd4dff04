/*
 * Holds a reply carrying a Photo plus result and msg strings, each bound by Gson to the JSON key
 * in its @SerializedName. Values come in through setters or fluent methods and go out through
 * getters, with no null checks. equals and hashCode share the same three fields, so the two stay
 * consistent.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * PostPhotoApiResp
 */


public class PostPhotoApiResp {
  @SerializedName("result")
  private String result = null;

  @SerializedName("msg")
  private String msg = null;

  @SerializedName("photo")
  private Photo photo = null;

  /**
   * Shifts every line after the first by four spaces so a multi-line Photo nests under "photo:";
   * null yields "null".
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
    // Requires an exact class match, so a subclass never equals this type.
    if (o == null || PostPhotoApiResp.class != o.getClass()) {
      return false;
    }
    PostPhotoApiResp postPhotoApiResp = (PostPhotoApiResp) o;
    return Objects.equals(this.result, postPhotoApiResp.result) &&
        Objects.equals(this.msg, postPhotoApiResp.msg) &&
        Objects.equals(this.photo, postPhotoApiResp.photo);
  }

  /**
   * Get msg
   * @return msg
  **/
  
  public String getMsg() {
    return msg;
  }

  /**
   * Get photo
   * @return photo
  **/
  
  public Photo getPhoto() {
    return photo;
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
    return Objects.hash(result, msg, photo);
  }

  public PostPhotoApiResp msg(String msg) {
    this.msg = msg;
    return this;
  }

  public PostPhotoApiResp photo(Photo photo) {
    this.photo = photo;
    return this;
  }

  public PostPhotoApiResp result(String result) {
    this.result = result;
    return this;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setPhoto(Photo photo) {
    this.photo = photo;
  }

  public void setResult(String result) {
    this.result = result;
  }


  @Override
  public String toString() {

    // Builds one block with a header, one indented line per field and a closing brace.
    String sb = "class PostPhotoApiResp {\n" +
        "    result: " + toIndentedString(result) + "\n" +
        "    msg: " + toIndentedString(msg) + "\n" +
        "    photo: " + toIndentedString(photo) + "\n" +
        "}";
    return sb;
  }
}

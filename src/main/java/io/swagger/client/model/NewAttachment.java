/*
 * Carries the three string fields of an attachment for Gson to serialize under the keys "type",
 * "url" and "oss_object". Nothing here validates or links them, so any mix of null and non-null
 * values is accepted; equals, hashCode and toString cover all three.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * NewAttachment
 */
public class NewAttachment {
  /**
   * Free-form string; no set of allowed values is enforced here.
   */
  @SerializedName("type")
  private String type = null;

  @SerializedName("url")
  private String url = null;

  @SerializedName("oss_object")
  private String ossObject = null;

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
    if (o == null || NewAttachment.class != o.getClass()) {
      return false;
    }
    NewAttachment newAttachment = (NewAttachment) o;
    // Equal only when type, url and ossObject all match, with two nulls counting as a match.
    return Objects.equals(this.type, newAttachment.type) &&
        Objects.equals(this.url, newAttachment.url) &&
        Objects.equals(this.ossObject, newAttachment.ossObject);
  }

  /**
   * Get ossObject
   * @return ossObject
   **/
  public String getOssObject() {
    return ossObject;
  }

  /**
   * Get type
   * @return type
   **/
  public String getType() {
    return type;
  }

  /**
   * Get url
   * @return url
   **/
  public String getUrl() {
    return url;
  }

  @Override
  public int hashCode() {
    // Built from the same three fields as equals.
    return Objects.hash(type, url, ossObject);
  }

  public void setOssObject(String ossObject) {
    this.ossObject = ossObject;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  @Override
  public String toString() {
    String sb = "class NewAttachment {\n" +
        "    type: " + toIndentedString(type) + "\n" +
        "    url: " + toIndentedString(url) + "\n" +
        "    ossObject: " + toIndentedString(ossObject) + "\n" +
        "}";
    return sb;
  }
}

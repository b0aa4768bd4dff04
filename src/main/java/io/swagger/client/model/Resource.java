/*
 * Describes one stored resource by four strings: an original URL, small and medium thumbnail URLs
 * and an oss_object value, each bound by Gson to the JSON key in its @SerializedName. Every field
 * starts null, and nothing here checks that the URLs are present or well formed. Fields are
 * written through void setters or chaining methods and read through getters. equals, hashCode and
 * toString all cover the four fields in the same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Resource
 */


public class Resource {
  @SerializedName("original_url")
  private String originalUrl = null;

  @SerializedName("thumb_small_url")
  private String thumbSmallUrl = null;

  @SerializedName("thumb_medium_url")
  private String thumbMediumUrl = null;

  /**
   * Kept as a plain string; nothing in this class reads or checks its contents.
   */
  @SerializedName("oss_object")
  private String ossObject = null;

  /**
   * Returns "null" for a missing value; otherwise adds four spaces after each newline so nested
   * lines stay indented.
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
    if (o == null || Resource.class != o.getClass()) {
      return false;
    }
    Resource resource = (Resource) o;
    // Two resources are equal only when all four strings match, with two nulls counting as a
    // match.
    return Objects.equals(this.originalUrl, resource.originalUrl) &&
        Objects.equals(this.thumbSmallUrl, resource.thumbSmallUrl) &&
        Objects.equals(this.thumbMediumUrl, resource.thumbMediumUrl) &&
        Objects.equals(this.ossObject, resource.ossObject);
  }

  /**
   * Get originalUrl
   * @return originalUrl
  **/
  
  public String getOriginalUrl() {
    return originalUrl;
  }

  /**
   * Get ossObject
   * @return ossObject
  **/
  
  public String getOssObject() {
    return ossObject;
  }

  /**
   * Get thumbMediumUrl
   * @return thumbMediumUrl
  **/
  
  public String getThumbMediumUrl() {
    return thumbMediumUrl;
  }

  /**
   * Get thumbSmallUrl
   * @return thumbSmallUrl
  **/
  
  public String getThumbSmallUrl() {
    return thumbSmallUrl;
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, in the same order.
    return Objects.hash(originalUrl, thumbSmallUrl, thumbMediumUrl, ossObject);
  }

  public Resource originalUrl(String originalUrl) {
    this.originalUrl = originalUrl;
    return this;
  }

  public Resource ossObject(String ossObject) {
    this.ossObject = ossObject;
    return this;
  }

  public void setOriginalUrl(String originalUrl) {
    this.originalUrl = originalUrl;
  }

  public void setOssObject(String ossObject) {
    this.ossObject = ossObject;
  }

  public void setThumbMediumUrl(String thumbMediumUrl) {
    this.thumbMediumUrl = thumbMediumUrl;
  }

  public void setThumbSmallUrl(String thumbSmallUrl) {
    this.thumbSmallUrl = thumbSmallUrl;
  }

  public Resource thumbMediumUrl(String thumbMediumUrl) {
    this.thumbMediumUrl = thumbMediumUrl;
    return this;
  }

  /**
   * Returns this so every field can be set in one chain, e.g. new
   * Resource().originalUrl(u).thumbSmallUrl(s).
   */
  public Resource thumbSmallUrl(String thumbSmallUrl) {
    this.thumbSmallUrl = thumbSmallUrl;
    return this;
  }


  @Override
  public String toString() {

    String sb = "class Resource {\n" +
        "    originalUrl: " + toIndentedString(originalUrl) + "\n" +
        "    thumbSmallUrl: " + toIndentedString(thumbSmallUrl) + "\n" +
        "    thumbMediumUrl: " + toIndentedString(thumbMediumUrl) + "\n" +
        "    ossObject: " + toIndentedString(ossObject) + "\n" +
        "}";
    return sb;
  }
}

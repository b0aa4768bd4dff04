/*
 * Gson fills both strings from oss_object and image_upload_url. equals, hashCode and toString all
 * cover the pair, so two addresses are equal only when both the key and the upload URL match.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * ImageUploadAddr
 *
 * Where to put an image: imageUploadUrl is the address to upload to, ossObject the key the
 * stored object gets.
 */
public class ImageUploadAddr {
  /**
   * The stored object's key, read as plain text with no format check.
   */
  @SerializedName("oss_object")
  private String ossObject = null;

  /**
   * Passed through exactly as the server sent it; this class does not check that it is a
   * well-formed URL.
   */
  @SerializedName("image_upload_url")
  private String imageUploadUrl = null;

  /**
   * Adds four spaces after each line break, so multi-line values nest under their field in
   * toString.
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
    // The exact-class comparison keeps subclass instances from ever equalling an ImageUploadAddr.
    if (o == null || ImageUploadAddr.class != o.getClass()) {
      return false;
    }
    ImageUploadAddr imageUploadAddr = (ImageUploadAddr) o;
    return Objects.equals(this.ossObject, imageUploadAddr.ossObject) &&
        Objects.equals(this.imageUploadUrl, imageUploadAddr.imageUploadUrl);
  }

  /**
   * Get imageUploadUrl
   * @return imageUploadUrl
   **/
  public String getImageUploadUrl() {
    return imageUploadUrl;
  }

  /**
   * Get ossObject
   * @return ossObject
   **/
  public String getOssObject() {
    return ossObject;
  }

  @Override
  public int hashCode() {
    // Hashes the same pair that equals compares, so equal addresses always hash alike.
    return Objects.hash(ossObject, imageUploadUrl);
  }

  public void setImageUploadUrl(String imageUploadUrl) {
    this.imageUploadUrl = imageUploadUrl;
  }

  public void setOssObject(String ossObject) {
    this.ossObject = ossObject;
  }

  @Override
  public String toString() {
    // Prints both fields on separate indented lines, with "null" for any that are unset.
    String sb = "class ImageUploadAddr {\n" +
        "    ossObject: " + toIndentedString(ossObject) + "\n" +
        "    imageUploadUrl: " + toIndentedString(imageUploadUrl) + "\n" +
        "}";
    return sb;
  }
}

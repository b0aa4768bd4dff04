/*
 * Holds two JSON string fields, cover_url and oss_object, keyed through Gson's SerializedName;
 * both start as null. The setters and the chaining methods write the same fields, and equals,
 * hashCode and toString each cover both.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class NewStory {
  @SerializedName("cover_url")
  private String coverUrl = null;

  @SerializedName("oss_object")
  private String ossObject = null;

  /**
   * Returns "null" for a null value. Otherwise it indents each line after the first by four spaces
   * to match the toString layout.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
        return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public NewStory coverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass equality, so only an exact NewStory can be equal.
    if (o == null || NewStory.class != o.getClass()) {
      return false;
    }
    NewStory newStory = (NewStory) o;
    return Objects.equals(this.coverUrl, newStory.coverUrl) &&
        Objects.equals(this.ossObject, newStory.ossObject);
  }

  /**
   * Get coverUrl
   * @return coverUrl
   **/
  public String getCoverUrl() {
    return coverUrl;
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
    // Built from the same two fields as equals, so equal objects have the same hash.
    return Objects.hash(coverUrl, ossObject);
  }

  public NewStory ossObject(String ossObject) {
    this.ossObject = ossObject;
    return this;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public void setOssObject(String ossObject) {
    this.ossObject = ossObject;
  }


  @Override
  public String toString() {
    
    String sb = "class NewStory {\n" + "    coverUrl: " + toIndentedString(coverUrl) + "\n" + "    ossObject: " + toIndentedString(ossObject) + "\n" + "}";
    return sb;
  }
  
}

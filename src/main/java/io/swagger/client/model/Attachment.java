/*
 * Holds one attachment as a type string plus a Resource for its URL, both filled by Gson through
 * their @SerializedName keys. Value equality, hashing and an indented toString all cover the two
 * fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Attachment
 */
public class Attachment {
  @SerializedName("type")
  private String type = null;

  @SerializedName("url")
  private Resource url = null;

  /**
   * Indents every line after the first by four spaces, so a nested object's multi-line toString
   * lines up under its field. A null value prints as "null".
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
    // Comparing exact classes instead of using instanceof keeps subclasses from equalling an
    // Attachment and keeps equals symmetric.
    if (o == null || Attachment.class != o.getClass()) {
      return false;
    }
    Attachment attachment = (Attachment) o;
    return Objects.equals(this.type, attachment.type) &&
        Objects.equals(this.url, attachment.url);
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
  public Resource getUrl() {
    return url;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal attachments always hash alike.
    return Objects.hash(type, url);
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUrl(Resource url) {
    this.url = url;
  }

  @Override
  public String toString() {
    String sb = "class Attachment {\n" +
        "    type: " + toIndentedString(type) + "\n" +
        "    url: " + toIndentedString(url) + "\n" +
        "}";
    return sb;
  }
}

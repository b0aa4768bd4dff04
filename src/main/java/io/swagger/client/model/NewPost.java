/*
 * Holds a post to be sent, with its text, attachment list, location, an optional related memorial
 * id and a publish-to-square flag, as a mutable Gson bean. Fields start null and setters store
 * what they are given; equals, hashCode and toString all walk the same six fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * NewPost
 */
public class NewPost {
  @SerializedName("title")
  private String title = null;

  @SerializedName("content")
  private String content = null;

  /**
   * The setter keeps the caller's list object, so later edits to that list show up in this post's
   * equals and toString.
   */
  @SerializedName("attachments")
  private List<NewAttachment> attachments = null;

  @SerializedName("location")
  private Location location = null;

  /**
   * Boxed Long; null means no id has been set, and equals treats two posts both lacking it as
   * matching on this field.
   */
  @SerializedName("related_memorial_id")
  private Long relatedMemorialId = null;

  /**
   * Boolean object, not primitive: isPublishToSquare can return null, and unboxing that into a
   * boolean throws NullPointerException.
   */
  @SerializedName("publish_to_square")
  private Boolean publishToSquare = null;

  /**
   * Multi-line location and attachment strings get four extra spaces on each following line so
   * they nest under their label.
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
    // Exact class check, so a subclass of NewPost never equals one.
    if (o == null || NewPost.class != o.getClass()) {
      return false;
    }
    NewPost newPost = (NewPost) o;
    // The attachments list is compared with List.equals, element by element in order, so the same
    // attachments in another order make the posts unequal.
    return Objects.equals(this.title, newPost.title) &&
        Objects.equals(this.content, newPost.content) &&
        Objects.equals(this.attachments, newPost.attachments) &&
        Objects.equals(this.location, newPost.location) &&
        Objects.equals(this.relatedMemorialId, newPost.relatedMemorialId) &&
        Objects.equals(this.publishToSquare, newPost.publishToSquare);
  }

  /**
   * Get attachments
   * @return attachments
   **/
  public List<NewAttachment> getAttachments() {
    return attachments;
  }

  /**
   * Get content
   * @return content
   **/
  public String getContent() {
    return content;
  }

  /**
   * Get location
   * @return location
   **/
  public Location getLocation() {
    return location;
  }

  /**
   * Get publishToSquare
   * @return publishToSquare
   **/
  public Boolean isPublishToSquare() {
    return publishToSquare;
  }

  /**
   * Get relatedMemorialId
   * @return relatedMemorialId
   **/
  public Long getRelatedMemorialId() {
    return relatedMemorialId;
  }

  /**
   * Get title
   * @return title
   **/
  public String getTitle() {
    return title;
  }

  @Override
  public int hashCode() {
    return Objects.hash(title, content, attachments, location, relatedMemorialId, publishToSquare);
  }

  public void setAttachments(List<NewAttachment> attachments) {
    this.attachments = attachments;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setLocation(Location location) {
    this.location = location;
  }

  public void setPublishToSquare(Boolean publishToSquare) {
    this.publishToSquare = publishToSquare;
  }

  public void setRelatedMemorialId(Long relatedMemorialId) {
    this.relatedMemorialId = relatedMemorialId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String toString() {
    String sb = "class NewPost {\n" +
        "    title: " + toIndentedString(title) + "\n" +
        "    content: " + toIndentedString(content) + "\n" +
        "    attachments: " + toIndentedString(attachments) + "\n" +
        "    location: " + toIndentedString(location) + "\n" +
        "    relatedMemorialId: " + toIndentedString(relatedMemorialId) + "\n" +
        "    publishToSquare: " + toIndentedString(publishToSquare) + "\n" +
        "}";
    return sb;
  }
}

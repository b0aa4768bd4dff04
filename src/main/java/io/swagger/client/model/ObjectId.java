/*
 * Groups six optional Long identifiers, for user, memorial, comment, post, event and sacrifice,
 * under their snake_case JSON keys via Gson's SerializedName. Any subset may be set. Unset ones
 * stay null, and nothing here requires or checks that any particular one is present. The void
 * setters and the chaining methods that return this write the same fields. equals, hashCode and
 * toString all cover the six fields in declaration order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 操作对象ID
 */
public class ObjectId {
  /**
   * Boxed Long rather than long, so an absent id stays null instead of defaulting to zero.
   */
  @SerializedName("user_id")
  private Long userId = null;

  @SerializedName("memorial_id")
  private Long memorialId = null;

  @SerializedName("comment_id")
  private Long commentId = null;

  @SerializedName("post_id")
  private Long postId = null;

  @SerializedName("event_id")
  private Long eventId = null;

  @SerializedName("sacrifice_id")
  private Long sacrificeId = null;

  /**
   * Gives "null" for a missing id. Otherwise it returns the value text with any newline followed
   * by four spaces.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
        return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  public ObjectId commentId(Long commentId) {
    this.commentId = commentId;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass comparison, so only an exact ObjectId can match, never a subclass.
    if (o == null || ObjectId.class != o.getClass()) {
      return false;
    }
    ObjectId objectId = (ObjectId) o;
    // All six ids must match, with null equal only to null. For example, two objects that both
    // have postId 3 still differ if one also has userId 1 and the other has none.
    return Objects.equals(this.userId, objectId.userId) &&
        Objects.equals(this.memorialId, objectId.memorialId) &&
        Objects.equals(this.commentId, objectId.commentId) &&
        Objects.equals(this.postId, objectId.postId) &&
        Objects.equals(this.eventId, objectId.eventId) &&
        Objects.equals(this.sacrificeId, objectId.sacrificeId);
  }

  public ObjectId eventId(Long eventId) {
    this.eventId = eventId;
    return this;
  }

  /**
   * Get commentId
   * @return commentId
   **/
  public Long getCommentId() {
    return commentId;
  }

  /**
   * Get eventId
   * @return eventId
   **/
  public Long getEventId() {
    return eventId;
  }

  /**
   * Get memorialId
   * @return memorialId
   **/
  public Long getMemorialId() {
    return memorialId;
  }

  /**
   * Get postId
   * @return postId
   **/
  public Long getPostId() {
    return postId;
  }

  /**
   * Get sacrificeId
   * @return sacrificeId
   **/
  public Long getSacrificeId() {
    return sacrificeId;
  }

  /**
   * Get userId
   * @return userId
   **/
  public Long getUserId() {
    return userId;
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields as equals, in the same order.
    return Objects.hash(userId, memorialId, commentId, postId, eventId, sacrificeId);
  }

  public ObjectId memorialId(Long memorialId) {
    this.memorialId = memorialId;
    return this;
  }

  public ObjectId postId(Long postId) {
    this.postId = postId;
    return this;
  }

  public ObjectId sacrificeId(Long sacrificeId) {
    this.sacrificeId = sacrificeId;
    return this;
  }

  public void setCommentId(Long commentId) {
    this.commentId = commentId;
  }

  public void setEventId(Long eventId) {
    this.eventId = eventId;
  }

  public void setMemorialId(Long memorialId) {
    this.memorialId = memorialId;
  }

  public void setPostId(Long postId) {
    this.postId = postId;
  }

  public void setSacrificeId(Long sacrificeId) {
    this.sacrificeId = sacrificeId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }


  @Override
  public String toString() {
    
    // Unset ids print as null, e.g. "    userId: null", so the output always shows six lines
    // between the braces.
    String sb = "class ObjectId {\n" + "    userId: " + toIndentedString(userId) + "\n" + "    memorialId: " + toIndentedString(memorialId) + "\n" + "    commentId: " + toIndentedString(commentId) + "\n" + "    postId: " + toIndentedString(postId) + "\n" + "    eventId: " + toIndentedString(eventId) + "\n" + "    sacrificeId: " + toIndentedString(sacrificeId) + "\n" + "}";
    return sb;
  }

  public ObjectId userId(Long userId) {
    this.userId = userId;
    return this;
  }
  
}

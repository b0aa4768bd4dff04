/*
 * Models one comment as Gson reads it: the author (id, display name, avatar Resource), what it
 * replies to (refCommentId and that user's name), its text, and its time as an OffsetDateTime. The
 * time can only be parsed if OffsetDateTimeTypeAdapter is registered. equals, hashCode and
 * toString all cover the same eight fields. As a result, two comments with the same id but
 * different content are not equal.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

/**
 * Comment
 */
public class Comment {
  /**
   * Boxed, so it stays null until it is set or the JSON supplies an id.
   */
  @SerializedName("id")
  private Long id = null;

  @SerializedName("user_id")
  private Long userId = null;

  /**
   * A Resource rather than a plain string, so the avatar address arrives wrapped in that model.
   */
  @SerializedName("user_avatar_url")
  private Resource userAvatarUrl = null;

  @SerializedName("user_displayname")
  private String userDisplayname = null;

  /**
   * The comment this one replies to; null for a comment on the post or event itself.
   */
  @SerializedName("ref_comment_id")
  private Long refCommentId = null;

  /**
   * The display name of the user being replied to, which goes together with refCommentId.
   */
  @SerializedName("ref_user_displayname")
  private String refUserDisplayname = null;

  @SerializedName("content")
  private String content = null;

  /**
   * The offset is kept as sent. So "2020-04-05T10:00:00+08:00" and "2020-04-05T02:00:00Z" make
   * unequal comments even though they name the same instant.
   */
  @SerializedName("datetime")
  private OffsetDateTime datetime = null;

  /**
   * Adds four spaces after each line break, so a Resource's multi-line toString nests under
   * userAvatarUrl.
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
    // With the exact-class test, a subclass instance is never equal to a Comment.
    if (o == null || Comment.class != o.getClass()) {
      return false;
    }
    Comment comment = (Comment) o;
    // All eight fields must match, compared null-safely with Objects.equals, and a null field
    // equals only another null.
    return Objects.equals(this.id, comment.id) &&
        Objects.equals(this.userId, comment.userId) &&
        Objects.equals(this.userAvatarUrl, comment.userAvatarUrl) &&
        Objects.equals(this.userDisplayname, comment.userDisplayname) &&
        Objects.equals(this.refCommentId, comment.refCommentId) &&
        Objects.equals(this.refUserDisplayname, comment.refUserDisplayname) &&
        Objects.equals(this.content, comment.content) &&
        Objects.equals(this.datetime, comment.datetime);
  }

  /**
   * Get content
   * @return content
   **/
  public String getContent() {
    return content;
  }

  /**
   * Get datetime
   * @return datetime
   **/
  public OffsetDateTime getDatetime() {
    return datetime;
  }

  /**
   * Get id
   * @return id
   **/
  public Long getId() {
    return id;
  }

  /**
   * Get refCommentId
   * @return refCommentId
   **/
  public Long getRefCommentId() {
    return refCommentId;
  }

  /**
   * Get refUserDisplayname
   * @return refUserDisplayname
   **/
  public String getRefUserDisplayname() {
    return refUserDisplayname;
  }

  /**
   * Get userAvatarUrl
   * @return userAvatarUrl
   **/
  public Resource getUserAvatarUrl() {
    return userAvatarUrl;
  }

  /**
   * Get userDisplayname
   * @return userDisplayname
   **/
  public String getUserDisplayname() {
    return userDisplayname;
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
    // Hashes the same eight fields as equals, so equal comments always land in the same hash
    // bucket.
    return Objects.hash(id, userId, userAvatarUrl, userDisplayname, refCommentId, refUserDisplayname, content, datetime);
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setDatetime(OffsetDateTime datetime) {
    this.datetime = datetime;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setRefCommentId(Long refCommentId) {
    this.refCommentId = refCommentId;
  }

  public void setRefUserDisplayname(String refUserDisplayname) {
    this.refUserDisplayname = refUserDisplayname;
  }

  public void setUserAvatarUrl(Resource userAvatarUrl) {
    this.userAvatarUrl = userAvatarUrl;
  }

  public void setUserDisplayname(String userDisplayname) {
    this.userDisplayname = userDisplayname;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  @Override
  public String toString() {
    // Prints every field on its own indented line, and unset fields print as null.
    String sb = "class Comment {\n" +
        "    id: " + toIndentedString(id) + "\n" +
        "    userId: " + toIndentedString(userId) + "\n" +
        "    userAvatarUrl: " + toIndentedString(userAvatarUrl) + "\n" +
        "    userDisplayname: " + toIndentedString(userDisplayname) + "\n" +
        "    refCommentId: " + toIndentedString(refCommentId) + "\n" +
        "    refUserDisplayname: " + toIndentedString(refUserDisplayname) + "\n" +
        "    content: " + toIndentedString(content) + "\n" +
        "    datetime: " + toIndentedString(datetime) + "\n" +
        "}";
    return sb;
  }
}

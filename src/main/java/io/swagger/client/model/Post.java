/*
 * Holds a post as read back: id, author id, display name and avatar, title, content, attachments,
 * location, related memorial id and title, timestamp, a blessed flag and the bless and comment
 * counts. It is a mutable Gson bean in which each field maps to the JSON key in its SerializedName
 * and stays null when that key is absent. equals, hashCode and toString all use the same fourteen
 * fields, so two copies of one post with different counts compare unequal.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

/**
 * Post
 */
public class Post {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("user_id")
  private Long userId = null;

  /**
   * A Resource object rather than a string; equals and toString defer to Resource's own methods
   * for it.
   */
  @SerializedName("user_avatar_url")
  private Resource userAvatarUrl = null;

  @SerializedName("user_displayname")
  private String userDisplayname = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("content")
  private String content = null;

  /**
   * Attachment here versus NewAttachment in NewPost, so these entries cannot be put into a NewPost
   * without converting each one.
   */
  @SerializedName("attachments")
  private List<Attachment> attachments = null;

  @SerializedName("location")
  private Location location = null;

  @SerializedName("related_memorial_id")
  private Long relatedMemorialId = null;

  @SerializedName("related_memorial_title")
  private String relatedMemorialTitle = null;

  /**
   * Parsed as OffsetDateTime; equal instants with different offsets still make posts unequal, e.g.
   * 12:00+08:00 and 04:00Z.
   */
  @SerializedName("datetime")
  private OffsetDateTime datetime = null;

  /**
   * Boxed Boolean; isBlessed returns null when the key was missing, which throws
   * NullPointerException if unboxed.
   */
  @SerializedName("blessed")
  private Boolean blessed = null;

  /**
   * Integer counts that are null when absent; adding 1 to an unset value through unboxing fails
   * with NullPointerException.
   */
  @SerializedName("bless_count")
  private Integer blessCount = null;

  @SerializedName("comment_count")
  private Integer commentCount = null;

  /**
   * Returns "null" for absent fields and shifts every line after the first four spaces right, so a
   * nested Resource or Location printout sits under its label.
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
    // getClass comparison, so only exact Post instances can match.
    if (o == null || Post.class != o.getClass()) {
      return false;
    }
    Post post = (Post) o;
    // Every field counts, the counters included: the same post fetched with blessCount 3 and again
    // with blessCount 4 is not equal.
    return Objects.equals(this.id, post.id) &&
        Objects.equals(this.userId, post.userId) &&
        Objects.equals(this.userAvatarUrl, post.userAvatarUrl) &&
        Objects.equals(this.userDisplayname, post.userDisplayname) &&
        Objects.equals(this.title, post.title) &&
        Objects.equals(this.content, post.content) &&
        Objects.equals(this.attachments, post.attachments) &&
        Objects.equals(this.location, post.location) &&
        Objects.equals(this.relatedMemorialId, post.relatedMemorialId) &&
        Objects.equals(this.relatedMemorialTitle, post.relatedMemorialTitle) &&
        Objects.equals(this.datetime, post.datetime) &&
        Objects.equals(this.blessed, post.blessed) &&
        Objects.equals(this.blessCount, post.blessCount) &&
        Objects.equals(this.commentCount, post.commentCount);
  }

  /**
   * Get attachments
   * @return attachments
   **/
  public List<Attachment> getAttachments() {
    return attachments;
  }

  /**
   * Get blessCount
   * @return blessCount
   **/
  public Integer getBlessCount() {
    return blessCount;
  }

  /**
   * Get blessed
   * @return blessed
   **/
  public Boolean isBlessed() {
    return blessed;
  }

  /**
   * Get commentCount
   * @return commentCount
   **/
  public Integer getCommentCount() {
    return commentCount;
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
   * Get location
   * @return location
   **/
  public Location getLocation() {
    return location;
  }

  /**
   * Get relatedMemorialId
   * @return relatedMemorialId
   **/
  public Long getRelatedMemorialId() {
    return relatedMemorialId;
  }

  /**
   * Get relatedMemorialTitle
   * @return relatedMemorialTitle
   **/
  public String getRelatedMemorialTitle() {
    return relatedMemorialTitle;
  }

  /**
   * Get title
   * @return title
   **/
  public String getTitle() {
    return title;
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
    // Same fourteen fields as equals, keeping the hash consistent; a post used as a HashMap key
    // must not be changed while stored.
    return Objects.hash(id, userId, userAvatarUrl, userDisplayname, title, content, attachments, location, relatedMemorialId, relatedMemorialTitle, datetime, blessed, blessCount, commentCount);
  }

  public void setAttachments(List<Attachment> attachments) {
    this.attachments = attachments;
  }

  public void setBlessCount(Integer blessCount) {
    this.blessCount = blessCount;
  }

  public void setBlessed(Boolean blessed) {
    this.blessed = blessed;
  }

  public void setCommentCount(Integer commentCount) {
    this.commentCount = commentCount;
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

  public void setLocation(Location location) {
    this.location = location;
  }

  public void setRelatedMemorialId(Long relatedMemorialId) {
    this.relatedMemorialId = relatedMemorialId;
  }

  public void setRelatedMemorialTitle(String relatedMemorialTitle) {
    this.relatedMemorialTitle = relatedMemorialTitle;
  }

  public void setTitle(String title) {
    this.title = title;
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
    // Prints the fields in declaration order, one per line with a four-space indent.
    String sb = "class Post {\n" +
        "    id: " + toIndentedString(id) + "\n" +
        "    userId: " + toIndentedString(userId) + "\n" +
        "    userAvatarUrl: " + toIndentedString(userAvatarUrl) + "\n" +
        "    userDisplayname: " + toIndentedString(userDisplayname) + "\n" +
        "    title: " + toIndentedString(title) + "\n" +
        "    content: " + toIndentedString(content) + "\n" +
        "    attachments: " + toIndentedString(attachments) + "\n" +
        "    location: " + toIndentedString(location) + "\n" +
        "    relatedMemorialId: " + toIndentedString(relatedMemorialId) + "\n" +
        "    relatedMemorialTitle: " + toIndentedString(relatedMemorialTitle) + "\n" +
        "    datetime: " + toIndentedString(datetime) + "\n" +
        "    blessed: " + toIndentedString(blessed) + "\n" +
        "    blessCount: " + toIndentedString(blessCount) + "\n" +
        "    commentCount: " + toIndentedString(commentCount) + "\n" +
        "}";
    return sb;
  }
}

/*
 * Holds the body of a new comment: the text under "content" and a numeric id under
 * "ref_comment_id", both written by Gson with the names given in @SerializedName.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * NewComment
 */
public class NewComment {
  @SerializedName("content")
  private String content = null;

  /**
   * Boxed Long, so it stays null unless setRefCommentId is called; with Gson's default settings a
   * null field is left out of the JSON.
   */
  @SerializedName("ref_comment_id")
  private Long refCommentId = null;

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
    if (o == null || NewComment.class != o.getClass()) {
      return false;
    }
    NewComment newComment = (NewComment) o;
    // Both the text and the referenced id must match; two nulls count as equal.
    return Objects.equals(this.content, newComment.content) &&
        Objects.equals(this.refCommentId, newComment.refCommentId);
  }

  /**
   * Get content
   * @return content
   **/
  public String getContent() {
    return content;
  }

  /**
   * Get refCommentId
   * @return refCommentId
   **/
  public Long getRefCommentId() {
    return refCommentId;
  }

  @Override
  public int hashCode() {
    return Objects.hash(content, refCommentId);
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setRefCommentId(Long refCommentId) {
    this.refCommentId = refCommentId;
  }

  @Override
  public String toString() {
    String sb = "class NewComment {\n" +
        "    content: " + toIndentedString(content) + "\n" +
        "    refCommentId: " + toIndentedString(refCommentId) + "\n" +
        "}";
    return sb;
  }
}

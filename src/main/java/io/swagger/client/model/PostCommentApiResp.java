/*
 * Holds a reply carrying a Comment alongside result and msg strings, with each field bound by Gson
 * to the JSON key named in its @SerializedName. Fields are set through void setters or through
 * fluent methods that return this for chaining, and read through getters. equals, hashCode and
 * toString all use the same three fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * PostCommentApiResp
 */


public class PostCommentApiResp {
  @SerializedName("result")
  private String result = null;

  @SerializedName("msg")
  private String msg = null;

  /**
   * Uses the same comment_or_post key as the Post reply class, but here the value is read as a
   * Comment.
   */
  @SerializedName("comment_or_post")
  private Comment commentOrPost = null;

  /**
   * Null prints as "null"; otherwise each line break gains four spaces so a nested value's lines
   * sit under its field, e.g. "a\nb" becomes "a\n    b".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


  public PostCommentApiResp commentOrPost(Comment commentOrPost) {
    this.commentOrPost = commentOrPost;
    return this;
  }

   /**
   * Get commentOrPost
   * @return commentOrPost
  **/

  public Comment getCommentOrPost() {
    return commentOrPost;
  }



  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Testing the exact class, unlike instanceof, makes an instance of a subclass unequal to this
    // one.
    if (o == null || PostCommentApiResp.class != o.getClass()) {
      return false;
    }
    PostCommentApiResp postCommentApiResp = (PostCommentApiResp) o;
    return Objects.equals(this.result, postCommentApiResp.result) &&
        Objects.equals(this.msg, postCommentApiResp.msg) &&
        Objects.equals(this.commentOrPost, postCommentApiResp.commentOrPost);
  }

  /**
   * Get msg
   * @return msg
  **/
  
  public String getMsg() {
    return msg;
  }

  /**
   * Get result
   * @return result
  **/
  
  public String getResult() {
    return result;
  }

  @Override
  public int hashCode() {
    return Objects.hash(result, msg, commentOrPost);
  }


  public PostCommentApiResp msg(String msg) {
    this.msg = msg;
    return this;
  }

  public PostCommentApiResp result(String result) {
    this.result = result;
    return this;
  }

  public void setCommentOrPost(Comment commentOrPost) {
    this.commentOrPost = commentOrPost;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setResult(String result) {
    this.result = result;
  }


  @Override
  public String toString() {

    String sb = "class PostCommentApiResp {\n" +
        "    result: " + toIndentedString(result) + "\n" +
        "    msg: " + toIndentedString(msg) + "\n" +
        "    commentOrPost: " + toIndentedString(commentOrPost) + "\n" +
        "}";
    return sb;
  }
}

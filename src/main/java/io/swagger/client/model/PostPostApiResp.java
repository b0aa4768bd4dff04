/*
 * Holds a reply carrying a Post next to result and msg strings, each bound by Gson to the JSON key
 * in its @SerializedName. The fields are set through void setters or fluent methods that return
 * this, and read through getters. equals, hashCode and toString all use all three fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * PostPostApiResp
 */


public class PostPostApiResp {
  @SerializedName("result")
  private String result = null;

  @SerializedName("msg")
  private String msg = null;

  /**
   * Uses the same comment_or_post key as the Comment reply class, but here the value is read as a
   * Post.
   */
  @SerializedName("comment_or_post")
  private Post commentOrPost = null;

  /**
   * Null prints as "null"; for other values every "\n" becomes "\n" plus four spaces, e.g. "p\nq"
   * becomes "p\n    q".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


  public PostPostApiResp commentOrPost(Post commentOrPost) {
    this.commentOrPost = commentOrPost;
    return this;
  }

   /**
   * Get commentOrPost
   * @return commentOrPost
  **/

  public Post getCommentOrPost() {
    return commentOrPost;
  }



  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || PostPostApiResp.class != o.getClass()) {
      return false;
    }
    PostPostApiResp postPostApiResp = (PostPostApiResp) o;
    return Objects.equals(this.result, postPostApiResp.result) &&
        Objects.equals(this.msg, postPostApiResp.msg) &&
        Objects.equals(this.commentOrPost, postPostApiResp.commentOrPost);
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
    // Hashing the same fields that equals compares keeps equal replies in the same hash bucket.
    return Objects.hash(result, msg, commentOrPost);
  }


  public PostPostApiResp msg(String msg) {
    this.msg = msg;
    return this;
  }

  public PostPostApiResp result(String result) {
    this.result = result;
    return this;
  }

  public void setCommentOrPost(Post commentOrPost) {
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

    String sb = "class PostPostApiResp {\n" +
        "    result: " + toIndentedString(result) + "\n" +
        "    msg: " + toIndentedString(msg) + "\n" +
        "    commentOrPost: " + toIndentedString(commentOrPost) + "\n" +
        "}";
    return sb;
  }
}

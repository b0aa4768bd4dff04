/*
 * Carries the title, content and recipient id of a message as a mutable Gson bean keyed by the
 * SerializedName values. equals, hashCode and toString all use the same three fields, so equal
 * messages hash alike.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * NewMessage
 */
public class NewMessage {
  @SerializedName("title")
  private String title = null;

  @SerializedName("content")
  private String content = null;

  /**
   * Boxed Long, null until set; a null recipient is compared and printed as "null" rather than
   * failing.
   */
  @SerializedName("recipient")
  private Long recipient = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Puts four spaces after every line break in a value, so multi-line content stays aligned
    // under its label in toString.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass check means only exact NewMessage instances can match.
    if (o == null || NewMessage.class != o.getClass()) {
      return false;
    }
    NewMessage newMessage = (NewMessage) o;
    return Objects.equals(this.title, newMessage.title) &&
        Objects.equals(this.content, newMessage.content) &&
        Objects.equals(this.recipient, newMessage.recipient);
  }

  /**
   * Get content
   * @return content
   **/
  public String getContent() {
    return content;
  }

  /**
   * Get recipient
   * @return recipient
   **/
  public Long getRecipient() {
    return recipient;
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
    return Objects.hash(title, content, recipient);
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setRecipient(Long recipient) {
    this.recipient = recipient;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String toString() {
    String sb = "class NewMessage {\n" +
        "    title: " + toIndentedString(title) + "\n" +
        "    content: " + toIndentedString(content) + "\n" +
        "    recipient: " + toIndentedString(recipient) + "\n" +
        "}";
    return sb;
  }
}

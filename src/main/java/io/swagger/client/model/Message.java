/*
 * Represents one message between two users as Gson reads it: sender and recipient are numeric user
 * ids, each paired with a display name and a Resource for the avatar, plus the text and its
 * timestamp. All fields start null and remain null for keys the JSON omits; equals, hashCode and
 * toString each cover all nine fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

/**
 * Message
 */
public class Message {
  @SerializedName("id")
  private Long id = null;

  /**
   * User ids of the two sides.
   */
  @SerializedName("sender")
  private Long sender = null;

  /**
   * Typed as Resource rather than String, so equals and toString defer to Resource's own methods
   * for this field.
   */
  @SerializedName("sender_avatar_url")
  private Resource senderAvatarUrl = null;

  @SerializedName("sender_displayname")
  private String senderDisplayname = null;

  /**
   * Numeric user id of the receiving side; boxed, so it is null when absent and must be checked
   * before unboxing.
   */
  @SerializedName("recipient")
  private Long recipient = null;

  @SerializedName("recipient_avatar_url")
  private Resource recipientAvatarUrl = null;

  @SerializedName("recipient_displayname")
  private String recipientDisplayname = null;

  @SerializedName("content")
  private String content = null;

  /**
   * OffsetDateTime equality checks the local time and offset, so 12:00+02:00 and 10:00Z mark the
   * same instant yet make two otherwise equal messages unequal; compare with isEqual when only the
   * instant matters.
   */
  @SerializedName("date")
  private OffsetDateTime date = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Null gives the text null; otherwise every newline is followed by four spaces of indent.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || Message.class != o.getClass()) {
      return false;
    }
    Message message = (Message) o;
    // A message equals another only when all nine fields match, including both avatar Resources
    // and the date with its offset; null pairs match.
    return Objects.equals(this.id, message.id) &&
        Objects.equals(this.sender, message.sender) &&
        Objects.equals(this.senderAvatarUrl, message.senderAvatarUrl) &&
        Objects.equals(this.senderDisplayname, message.senderDisplayname) &&
        Objects.equals(this.recipient, message.recipient) &&
        Objects.equals(this.recipientAvatarUrl, message.recipientAvatarUrl) &&
        Objects.equals(this.recipientDisplayname, message.recipientDisplayname) &&
        Objects.equals(this.content, message.content) &&
        Objects.equals(this.date, message.date);
  }

  /**
   * Get content
   * @return content
   **/
  public String getContent() {
    return content;
  }

  /**
   * Get date
   * @return date
   **/
  public OffsetDateTime getDate() {
    return date;
  }

  /**
   * Get id
   * @return id
   **/
  public Long getId() {
    return id;
  }

  /**
   * Get recipient
   * @return recipient
   **/
  public Long getRecipient() {
    // Returns the boxed id, possibly null.
    return recipient;
  }

  /**
   * Get recipientAvatarUrl
   * @return recipientAvatarUrl
   **/
  public Resource getRecipientAvatarUrl() {
    return recipientAvatarUrl;
  }

  /**
   * Get recipientDisplayname
   * @return recipientDisplayname
   **/
  public String getRecipientDisplayname() {
    return recipientDisplayname;
  }

  /**
   * Get sender
   * @return sender
   **/
  public Long getSender() {
    return sender;
  }

  /**
   * Get senderAvatarUrl
   * @return senderAvatarUrl
   **/
  public Resource getSenderAvatarUrl() {
    return senderAvatarUrl;
  }

  /**
   * Get senderDisplayname
   * @return senderDisplayname
   **/
  public String getSenderDisplayname() {
    return senderDisplayname;
  }

  @Override
  public int hashCode() {
    // Hashes the same nine fields equals compares, keeping the two consistent.
    return Objects.hash(id, sender, senderAvatarUrl, senderDisplayname, recipient, recipientAvatarUrl, recipientDisplayname, content, date);
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setDate(OffsetDateTime date) {
    this.date = date;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setRecipient(Long recipient) {
    this.recipient = recipient;
  }

  public void setRecipientAvatarUrl(Resource recipientAvatarUrl) {
    this.recipientAvatarUrl = recipientAvatarUrl;
  }

  public void setRecipientDisplayname(String recipientDisplayname) {
    this.recipientDisplayname = recipientDisplayname;
  }

  public void setSender(Long sender) {
    this.sender = sender;
  }

  public void setSenderAvatarUrl(Resource senderAvatarUrl) {
    // Keeps the given Resource reference itself.
    this.senderAvatarUrl = senderAvatarUrl;
  }

  public void setSenderDisplayname(String senderDisplayname) {
    this.senderDisplayname = senderDisplayname;
  }

  @Override
  public String toString() {
    // Prints each field on its own line; the two Resource values are run through toIndentedString
    // so their own multi-line output stays indented.
    String sb = "class Message {\n" +
        "    id: " + toIndentedString(id) + "\n" +
        "    sender: " + toIndentedString(sender) + "\n" +
        "    senderAvatarUrl: " + toIndentedString(senderAvatarUrl) + "\n" +
        "    senderDisplayname: " + toIndentedString(senderDisplayname) + "\n" +
        "    recipient: " + toIndentedString(recipient) + "\n" +
        "    recipientAvatarUrl: " + toIndentedString(recipientAvatarUrl) + "\n" +
        "    recipientDisplayname: " + toIndentedString(recipientDisplayname) + "\n" +
        "    content: " + toIndentedString(content) + "\n" +
        "    date: " + toIndentedString(date) + "\n" +
        "}";
    return sb;
  }
}

/*
 * Models one event tied to a person by peopleId, filled by Gson from the snake_case keys. It holds
 * a name, info, type, date, location, a picture Resource and a comment count. equals and hashCode
 * compare all nine fields null-safely, and toString prints them one per line. The date field needs
 * the OffsetDateTime adapter registered on the Gson instance that reads it.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

/**
 * Event
 */
public class Event {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("info")
  private String info = null;

  /**
   * Free text; this class checks it against no set of allowed values.
   */
  @SerializedName("type")
  private String type = null;

  /**
   * The id of the person the event belongs to, which is null when the JSON lacks people_id.
   */
  @SerializedName("people_id")
  private Long peopleId = null;

  /**
   * The offset is kept as sent. So "2020-04-05T10:00:00+08:00" and "2020-04-05T02:00:00Z" give
   * unequal Events even though they name the same instant.
   */
  @SerializedName("date")
  private OffsetDateTime date = null;

  @SerializedName("location")
  private String location = null;

  @SerializedName("picture_url")
  private Resource pictureUrl = null;

  /**
   * Boxed, so a missing count stays null rather than 0, and unboxing it without a check throws
   * NullPointerException.
   */
  @SerializedName("comment_count")
  private Integer commentCount = null;

  /**
   * Adds four spaces after each nested line break, so a multi-line value such as pictureUrl's
   * toString stays under its field.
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
    // The exact-class check means a subclass instance never equals an Event.
    if (o == null || Event.class != o.getClass()) {
      return false;
    }
    Event event = (Event) o;
    // Every one of the nine fields must match; any single difference, even in commentCount, makes
    // the events unequal.
    return Objects.equals(this.id, event.id) &&
        Objects.equals(this.name, event.name) &&
        Objects.equals(this.info, event.info) &&
        Objects.equals(this.type, event.type) &&
        Objects.equals(this.peopleId, event.peopleId) &&
        Objects.equals(this.date, event.date) &&
        Objects.equals(this.location, event.location) &&
        Objects.equals(this.pictureUrl, event.pictureUrl) &&
        Objects.equals(this.commentCount, event.commentCount);
  }

  /**
   * Get commentCount
   * @return commentCount
   **/
  public Integer getCommentCount() {
    // Null when the JSON had no comment_count.
    return commentCount;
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
   * Get info
   * @return info
   **/
  public String getInfo() {
    return info;
  }

  /**
   * Get location
   * @return location
   **/
  public String getLocation() {
    return location;
  }

  /**
   * Get name
   * @return name
   **/
  public String getName() {
    return name;
  }

  /**
   * Get peopleId
   * @return peopleId
   **/
  public Long getPeopleId() {
    return peopleId;
  }

  /**
   * Get pictureUrl
   * @return pictureUrl
   **/
  public Resource getPictureUrl() {
    return pictureUrl;
  }

  /**
   * Get type
   * @return type
   **/
  public String getType() {
    return type;
  }

  @Override
  public int hashCode() {
    // Hashes the same nine fields that equals compares, keeping hashCode consistent with equals.
    return Objects.hash(id, name, info, type, peopleId, date, location, pictureUrl, commentCount);
  }

  public void setCommentCount(Integer commentCount) {
    this.commentCount = commentCount;
  }

  public void setDate(OffsetDateTime date) {
    this.date = date;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setInfo(String info) {
    this.info = info;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPeopleId(Long peopleId) {
    this.peopleId = peopleId;
  }

  public void setPictureUrl(Resource pictureUrl) {
    this.pictureUrl = pictureUrl;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override
  public String toString() {
    // One line per field; unset fields print as null.
    String sb = "class Event {\n" +
        "    id: " + toIndentedString(id) + "\n" +
        "    name: " + toIndentedString(name) + "\n" +
        "    info: " + toIndentedString(info) + "\n" +
        "    type: " + toIndentedString(type) + "\n" +
        "    peopleId: " + toIndentedString(peopleId) + "\n" +
        "    date: " + toIndentedString(date) + "\n" +
        "    location: " + toIndentedString(location) + "\n" +
        "    pictureUrl: " + toIndentedString(pictureUrl) + "\n" +
        "    commentCount: " + toIndentedString(commentCount) + "\n" +
        "}";
    return sb;
  }
}

/*
 * Bundles the fields of a new event for Gson to write under the snake_case keys in
 * @SerializedName, such as "people_id" and "picture_url". Apart from peopleId, a Long, and date,
 * an OffsetDateTime, every field is a plain string with no checks, and all start null until their
 * setters run. equals, hashCode and toString each cover all eight fields, so two instances built
 * with the same values are equal.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

/**
 * NewEvent
 */
public class NewEvent {
  @SerializedName("name")
  private String name = null;

  @SerializedName("info")
  private String info = null;

  @SerializedName("type")
  private String type = null;

  /**
   * Numeric id sent under "people_id"; boxed, so leaving it unset sends null, or with Gson's
   * default settings omits the key.
   */
  @SerializedName("people_id")
  private Long peopleId = null;

  /**
   * Holds the local time together with its UTC offset; two NewEvents whose dates are the same
   * instant in different offsets, such as 08:00+08:00 and 00:00Z, are not equal.
   */
  @SerializedName("date")
  private OffsetDateTime date = null;

  @SerializedName("location")
  private String location = null;

  @SerializedName("picture_url")
  private String pictureUrl = null;

  @SerializedName("oss_object")
  private String ossObject = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Null prints as the word null; other values get four spaces after each newline.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || NewEvent.class != o.getClass()) {
      return false;
    }
    NewEvent newEvent = (NewEvent) o;
    // Checks all eight fields with Objects.equals, so nulls on both sides match.
    return Objects.equals(this.name, newEvent.name) &&
        Objects.equals(this.info, newEvent.info) &&
        Objects.equals(this.type, newEvent.type) &&
        Objects.equals(this.peopleId, newEvent.peopleId) &&
        Objects.equals(this.date, newEvent.date) &&
        Objects.equals(this.location, newEvent.location) &&
        Objects.equals(this.pictureUrl, newEvent.pictureUrl) &&
        Objects.equals(this.ossObject, newEvent.ossObject);
  }

  /**
   * Get date
   * @return date
   **/
  public OffsetDateTime getDate() {
    return date;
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
   * Get ossObject
   * @return ossObject
   **/
  public String getOssObject() {
    return ossObject;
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
  public String getPictureUrl() {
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
    // Hashes the same eight fields equals compares.
    return Objects.hash(name, info, type, peopleId, date, location, pictureUrl, ossObject);
  }

  public void setDate(OffsetDateTime date) {
    this.date = date;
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

  public void setOssObject(String ossObject) {
    this.ossObject = ossObject;
  }

  public void setPeopleId(Long peopleId) {
    this.peopleId = peopleId;
  }

  public void setPictureUrl(String pictureUrl) {
    this.pictureUrl = pictureUrl;
  }

  public void setType(String type) {
    this.type = type;
  }

  @Override
  public String toString() {
    // One line per field, in declaration order, each value passed through toIndentedString.
    String sb = "class NewEvent {\n" +
        "    name: " + toIndentedString(name) + "\n" +
        "    info: " + toIndentedString(info) + "\n" +
        "    type: " + toIndentedString(type) + "\n" +
        "    peopleId: " + toIndentedString(peopleId) + "\n" +
        "    date: " + toIndentedString(date) + "\n" +
        "    location: " + toIndentedString(location) + "\n" +
        "    pictureUrl: " + toIndentedString(pictureUrl) + "\n" +
        "    ossObject: " + toIndentedString(ossObject) + "\n" +
        "}";
    return sb;
  }
}

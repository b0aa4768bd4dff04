/*
 * Describes one person, with the names, dates, places and picture data, as a mutable Gson bean.
 * Every field starts null; setters store the value as given and getters return it unchanged, with
 * no check that dates, age or places agree with each other. equals, hashCode and toString each use
 * all thirteen fields in the same order, which keeps equal objects hashing alike.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

/**
 * NewPeople
 *
 * A person as sent inside NewMemorial. Its toString is part of NewMemorial.toString, so it
 * covers every field.
 */
public class NewPeople {
  @SerializedName("name")
  private String name = null;

  @SerializedName("known_name")
  private String knownName = null;

  @SerializedName("sex")
  private String sex = null;

  /**
   * Stored as a free string; nothing here limits it to known values or ties it to how birthDay and
   * deathDay are filled.
   */
  @SerializedName("date_type")
  private String dateType = null;

  /**
   * An OffsetDateTime from the ThreeTen backport; its equals compares local date-time and offset,
   * so 10:00+08:00 and 02:00Z, the same instant, make two NewPeople unequal.
   */
  @SerializedName("birth_day")
  private OffsetDateTime birthDay = null;

  @SerializedName("birth_location")
  private String birthLocation = null;

  @SerializedName("death_day")
  private OffsetDateTime deathDay = null;

  @SerializedName("death_location")
  private String deathLocation = null;

  /**
   * Boxed Integer, null until set; nothing here links it to the gap between birthDay and deathDay.
   */
  @SerializedName("death_age")
  private Integer deathAge = null;

  @SerializedName("bury_location")
  private String buryLocation = null;

  @SerializedName("info")
  private String info = null;

  /**
   * A plain URL here, while People.pictureUrl is a Resource.
   */
  @SerializedName("picture_url")
  private String pictureUrl = null;

  /**
   * Kept apart from pictureUrl and compared and printed on its own, so setting one never changes
   * the other.
   */
  @SerializedName("oss_object")
  private String ossObject = null;

  /**
   * Null prints as "null"; line breaks in a value, for example a multi-line info text, get four
   * spaces after them so they stay under the field label.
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
    // Exact class match via getClass, so subclasses never compare equal.
    if (o == null || NewPeople.class != o.getClass()) {
      return false;
    }
    NewPeople newPeople = (NewPeople) o;
    // All thirteen fields must match; Objects.equals makes two null fields equal, while a null
    // string and an empty string differ.
    return Objects.equals(this.name, newPeople.name) &&
        Objects.equals(this.knownName, newPeople.knownName) &&
        Objects.equals(this.sex, newPeople.sex) &&
        Objects.equals(this.dateType, newPeople.dateType) &&
        Objects.equals(this.birthDay, newPeople.birthDay) &&
        Objects.equals(this.birthLocation, newPeople.birthLocation) &&
        Objects.equals(this.deathDay, newPeople.deathDay) &&
        Objects.equals(this.deathLocation, newPeople.deathLocation) &&
        Objects.equals(this.deathAge, newPeople.deathAge) &&
        Objects.equals(this.buryLocation, newPeople.buryLocation) &&
        Objects.equals(this.info, newPeople.info) &&
        Objects.equals(this.pictureUrl, newPeople.pictureUrl) &&
        Objects.equals(this.ossObject, newPeople.ossObject);
  }

  /**
   * Get birthDay
   * @return birthDay
   **/
  public OffsetDateTime getBirthDay() {
    return birthDay;
  }

  /**
   * Get birthLocation
   * @return birthLocation
   **/
  public String getBirthLocation() {
    return birthLocation;
  }

  /**
   * Get buryLocation
   * @return buryLocation
   **/
  public String getBuryLocation() {
    return buryLocation;
  }

  /**
   * Get dateType
   * @return dateType
   **/
  public String getDateType() {
    return dateType;
  }

  /**
   * Get deathAge
   * @return deathAge
   **/
  public Integer getDeathAge() {
    return deathAge;
  }

  /**
   * Get deathDay
   * @return deathDay
   **/
  public OffsetDateTime getDeathDay() {
    return deathDay;
  }

  /**
   * Get deathLocation
   * @return deathLocation
   **/
  public String getDeathLocation() {
    return deathLocation;
  }

  /**
   * Get info
   * @return info
   **/
  public String getInfo() {
    return info;
  }

  /**
   * Get knownName
   * @return knownName
   **/
  public String getKnownName() {
    return knownName;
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
   * Get pictureUrl
   * @return pictureUrl
   **/
  public String getPictureUrl() {
    return pictureUrl;
  }

  /**
   * Get sex
   * @return sex
   **/
  public String getSex() {
    return sex;
  }

  @Override
  public int hashCode() {
    // Hashes the same thirteen fields equals reads, so changing any field while the object sits in
    // a HashSet or serves as a HashMap key leaves it in the wrong bucket.
    return Objects.hash(name, knownName, sex, dateType, birthDay, birthLocation, deathDay, deathLocation, deathAge, buryLocation, info, pictureUrl, ossObject);
  }

  public void setBirthDay(OffsetDateTime birthDay) {
    this.birthDay = birthDay;
  }

  public void setBirthLocation(String birthLocation) {
    this.birthLocation = birthLocation;
  }

  public void setBuryLocation(String buryLocation) {
    this.buryLocation = buryLocation;
  }

  public void setDateType(String dateType) {
    this.dateType = dateType;
  }

  public void setDeathAge(Integer deathAge) {
    this.deathAge = deathAge;
  }

  public void setDeathDay(OffsetDateTime deathDay) {
    this.deathDay = deathDay;
  }

  public void setDeathLocation(String deathLocation) {
    this.deathLocation = deathLocation;
  }

  public void setInfo(String info) {
    this.info = info;
  }

  public void setKnownName(String knownName) {
    this.knownName = knownName;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOssObject(String ossObject) {
    this.ossObject = ossObject;
  }

  public void setPictureUrl(String pictureUrl) {
    this.pictureUrl = pictureUrl;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  @Override
  public String toString() {
    // Dates print through OffsetDateTime.toString in ISO-8601 form, e.g. 2000-01-01T00:00+08:00; a
    // field left out of this text is also left out wherever the text is compared.
    String sb = "class NewPeople {\n" +
        "    name: " + toIndentedString(name) + "\n" +
        "    knownName: " + toIndentedString(knownName) + "\n" +
        "    sex: " + toIndentedString(sex) + "\n" +
        "    dateType: " + toIndentedString(dateType) + "\n" +
        "    birthDay: " + toIndentedString(birthDay) + "\n" +
        "    birthLocation: " + toIndentedString(birthLocation) + "\n" +
        "    deathDay: " + toIndentedString(deathDay) + "\n" +
        "    deathLocation: " + toIndentedString(deathLocation) + "\n" +
        "    deathAge: " + toIndentedString(deathAge) + "\n" +
        "    buryLocation: " + toIndentedString(buryLocation) + "\n" +
        "    info: " + toIndentedString(info) + "\n" +
        "    pictureUrl: " + toIndentedString(pictureUrl) + "\n" +
        "    ossObject: " + toIndentedString(ossObject) + "\n" +
        "}";
    return sb;
  }
}

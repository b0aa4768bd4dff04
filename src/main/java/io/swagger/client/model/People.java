/*
 * Describes one person record with sixteen fields: an id and a uuid, a picture held as a Resource
 * object, several name fields, sex, info text, birth and death dates as OffsetDateTime, a death
 * age, a date type and three locations. Gson maps each field from its snake_case JSON key through
 * SerializedName, and every field starts as null. The void setters and the chaining methods that
 * return this write the same fields. equals, hashCode and toString each go over all sixteen fields
 * in declaration order, so adding a field means updating all three.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

/**
 * 逝者实体
 */
public class People {
  /**
   * Boxed types throughout, so any field that is absent reads as null rather than zero.
   */
  @SerializedName("id")
  private Long id = null;

  @SerializedName("uuid")
  private String uuid = null;

  /**
   * A nested Resource object rather than a plain string. Its own equals, hashCode and toString
   * feed into this class's versions.
   */
  @SerializedName("picture_url")
  private Resource pictureUrl = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("family_name")
  private String familyName = null;

  @SerializedName("given_name")
  private String givenName = null;

  @SerializedName("known_name")
  private String knownName = null;

  @SerializedName("sex")
  private String sex = null;

  @SerializedName("info")
  private String info = null;

  /**
   * Date-time with a zone offset. Both date fields are stored exactly as set and are not
   * normalized to one offset here.
   */
  @SerializedName("birth_day")
  private OffsetDateTime birthDay = null;

  @SerializedName("death_day")
  private OffsetDateTime deathDay = null;

  /**
   * Held separately from the two dates. Nothing in this class computes it from birthDay and
   * deathDay or checks that the values agree.
   */
  @SerializedName("death_age")
  private Integer deathAge = null;

  /**
   * Free text; no values are checked or interpreted in this class.
   */
  @SerializedName("date_type")
  private String dateType = null;

  @SerializedName("birth_location")
  private String birthLocation = null;

  @SerializedName("death_location")
  private String deathLocation = null;

  @SerializedName("bury_location")
  private String buryLocation = null;

  /**
   * Returns "null" for null. Otherwise it indents continuation lines by four spaces, which keeps a
   * multi-line nested value, such as the pictureUrl Resource, indented under its field in
   * toString.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
        return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Chaining setter that returns this, e.g. new People().name(n).birthDay(b).deathDay(d) fills
   * three fields in one expression.
   */
  public People birthDay(OffsetDateTime birthDay) {
    this.birthDay = birthDay;
    return this;
  }

  public People birthLocation(String birthLocation) {
    this.birthLocation = birthLocation;
    return this;
  }

  public People buryLocation(String buryLocation) {
    this.buryLocation = buryLocation;
    return this;
  }

  public People dateType(String dateType) {
    this.dateType = dateType;
    return this;
  }

  public People deathAge(Integer deathAge) {
    this.deathAge = deathAge;
    return this;
  }

  public People deathDay(OffsetDateTime deathDay) {
    this.deathDay = deathDay;
    return this;
  }

  public People deathLocation(String deathLocation) {
    this.deathLocation = deathLocation;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class check via getClass, so subclass instances are never equal.
    if (o == null || People.class != o.getClass()) {
      return false;
    }
    People people = (People) o;
    // Compares all sixteen fields with Objects.equals, with null matching only null. For birthDay
    // and deathDay this uses OffsetDateTime.equals, which compares local date-time and offset. So
    // the same instant written with different offsets makes two records unequal. pictureUrl is
    // compared by Resource's own equals.
    return Objects.equals(this.id, people.id) &&
        Objects.equals(this.uuid, people.uuid) &&
        Objects.equals(this.pictureUrl, people.pictureUrl) &&
        Objects.equals(this.name, people.name) &&
        Objects.equals(this.familyName, people.familyName) &&
        Objects.equals(this.givenName, people.givenName) &&
        Objects.equals(this.knownName, people.knownName) &&
        Objects.equals(this.sex, people.sex) &&
        Objects.equals(this.info, people.info) &&
        Objects.equals(this.birthDay, people.birthDay) &&
        Objects.equals(this.deathDay, people.deathDay) &&
        Objects.equals(this.deathAge, people.deathAge) &&
        Objects.equals(this.dateType, people.dateType) &&
        Objects.equals(this.birthLocation, people.birthLocation) &&
        Objects.equals(this.deathLocation, people.deathLocation) &&
        Objects.equals(this.buryLocation, people.buryLocation);
  }

  public People familyName(String familyName) {
    this.familyName = familyName;
    return this;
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
   * Get familyName
   * @return familyName
   **/
  public String getFamilyName() {
    return familyName;
  }

  /**
   * Get givenName
   * @return givenName
   **/
  public String getGivenName() {
    return givenName;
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
   * Get pictureUrl
   * @return pictureUrl
   **/
  public Resource getPictureUrl() {
    return pictureUrl;
  }

  /**
   * Get sex
   * @return sex
   **/
  public String getSex() {
    return sex;
  }

  /**
   * Get uuid
   * @return uuid
   **/
  public String getUuid() {
    return uuid;
  }

  public People givenName(String givenName) {
    this.givenName = givenName;
    return this;
  }

  @Override
  public int hashCode() {
    // Uses the same sixteen fields as equals, so equal records hash alike. The Resource and date
    // hashes come from those types.
    return Objects.hash(id, uuid, pictureUrl, name, familyName, givenName, knownName, sex, info, birthDay, deathDay, deathAge, dateType, birthLocation, deathLocation, buryLocation);
  }

  /**
   * Sets the id and returns this for chaining. The uuid is a separate field and is not derived
   * from the id.
   */
  public People id(Long id) {
    this.id = id;
    return this;
  }

  public People info(String info) {
    this.info = info;
    return this;
  }

  public People knownName(String knownName) {
    this.knownName = knownName;
    return this;
  }

  public People name(String name) {
    this.name = name;
    return this;
  }

  public People pictureUrl(Resource pictureUrl) {
    this.pictureUrl = pictureUrl;
    return this;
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

  public void setFamilyName(String familyName) {
    this.familyName = familyName;
  }

  public void setGivenName(String givenName) {
    this.givenName = givenName;
  }

  public void setId(Long id) {
    this.id = id;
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

  public void setPictureUrl(Resource pictureUrl) {
    this.pictureUrl = pictureUrl;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public People sex(String sex) {
    this.sex = sex;
    return this;
  }


  @Override
  public String toString() {
    
    // Builds one line per field between the braces, with nested values indented by
    // toIndentedString. The dates print in OffsetDateTime's own text form.
    String sb = "class People {\n" + "    id: " + toIndentedString(id) + "\n" + "    uuid: " + toIndentedString(uuid) + "\n" + "    pictureUrl: " + toIndentedString(pictureUrl) + "\n" + "    name: " + toIndentedString(name) + "\n" + "    familyName: " + toIndentedString(familyName) + "\n" + "    givenName: " + toIndentedString(givenName) + "\n" + "    knownName: " + toIndentedString(knownName) + "\n" + "    sex: " + toIndentedString(sex) + "\n" + "    info: " + toIndentedString(info) + "\n" + "    birthDay: " + toIndentedString(birthDay) + "\n" + "    deathDay: " + toIndentedString(deathDay) + "\n" + "    deathAge: " + toIndentedString(deathAge) + "\n" + "    dateType: " + toIndentedString(dateType) + "\n" + "    birthLocation: " + toIndentedString(birthLocation) + "\n" + "    deathLocation: " + toIndentedString(deathLocation) + "\n" + "    buryLocation: " + toIndentedString(buryLocation) + "\n" + "}";
    return sb;
  }

  /**
   * Like the other chaining setters, it stores the value without any format check and returns
   * this.
   */
  public People uuid(String uuid) {
    this.uuid = uuid;
    return this;
  }

  
}

/*
 * Holds a user profile (id, display name, avatar, sex, city, signature and phone) as a mutable
 * Gson bean keyed by its SerializedName values. Each field stays null when its key is absent;
 * equals, hashCode and toString all use the same seven fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * User
 */
public class User {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("displayname")
  private String displayname = null;

  /**
   * A Resource object, compared and printed through Resource's own equals and toString.
   */
  @SerializedName("avatar_url")
  private Resource avatarUrl = null;

  /**
   * A free string; nothing here restricts its values.
   */
  @SerializedName("sex")
  private String sex = null;

  @SerializedName("city")
  private String city = null;

  @SerializedName("signature")
  private String signature = null;

  @SerializedName("phone")
  private String phone = null;

  /**
   * Absent fields print as "null"; multi-line values such as a nested Resource printout get four
   * spaces after each newline.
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
    // Exact class match, so a subclass instance never equals a User.
    if (o == null || User.class != o.getClass()) {
      return false;
    }
    User user = (User) o;
    // All seven fields count, so the same account id with an edited signature compares unequal; to
    // match by account, compare the getId() values.
    return Objects.equals(this.id, user.id) &&
        Objects.equals(this.displayname, user.displayname) &&
        Objects.equals(this.avatarUrl, user.avatarUrl) &&
        Objects.equals(this.sex, user.sex) &&
        Objects.equals(this.city, user.city) &&
        Objects.equals(this.signature, user.signature) &&
        Objects.equals(this.phone, user.phone);
  }

  /**
   * Get avatarUrl
   * @return avatarUrl
   **/
  public Resource getAvatarUrl() {
    return avatarUrl;
  }

  /**
   * Get city
   * @return city
   **/
  public String getCity() {
    return city;
  }

  /**
   * Get displayname
   * @return displayname
   **/
  public String getDisplayname() {
    return displayname;
  }

  /**
   * Get id
   * @return id
   **/
  public Long getId() {
    return id;
  }

  /**
   * Get phone
   * @return phone
   **/
  public String getPhone() {
    return phone;
  }

  /**
   * Get sex
   * @return sex
   **/
  public String getSex() {
    return sex;
  }

  /**
   * Get signature
   * @return signature
   **/
  public String getSignature() {
    return signature;
  }

  @Override
  public int hashCode() {
    // Same seven fields as equals, so equal users hash alike; changing a User while it serves as a
    // HashMap key strands it in the wrong bucket.
    return Objects.hash(id, displayname, avatarUrl, sex, city, signature, phone);
  }

  public void setAvatarUrl(Resource avatarUrl) {
    this.avatarUrl = avatarUrl;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setDisplayname(String displayname) {
    this.displayname = displayname;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setSex(String sex) {
    this.sex = sex;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  @Override
  public String toString() {
    // The phone number appears in full in this text.
    String sb = "class User {\n" +
        "    id: " + toIndentedString(id) + "\n" +
        "    displayname: " + toIndentedString(displayname) + "\n" +
        "    avatarUrl: " + toIndentedString(avatarUrl) + "\n" +
        "    sex: " + toIndentedString(sex) + "\n" +
        "    city: " + toIndentedString(city) + "\n" +
        "    signature: " + toIndentedString(signature) + "\n" +
        "    phone: " + toIndentedString(phone) + "\n" +
        "}";
    return sb;
  }
}

/*
 * Holds the memorial fields as a mutable bean that Gson maps to and from JSON through the
 * SerializedName keys, such as theme_id and grave_enabled. Every field starts null and stays null
 * until its setter runs, and each getter hands back exactly what was stored. equals, hashCode and
 * toString all walk the same seven fields, the people list included, so two drafts built from the
 * same values agree under all three.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * NewMemorial
 *
 * The body sent to create or patch a memorial. MemorialPresenter detects edits by comparing
 * toString() of the draft with that of a copy rebuilt from the server, so toString covers every
 * field, the people included.
 */
public class NewMemorial {
  @SerializedName("name")
  private String name = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("theme_id")
  private Long themeId = null;

  @SerializedName("password_required")
  private Boolean passwordRequired = null;

  @SerializedName("password")
  private String password = null;

  @SerializedName("grave_enabled")
  private Boolean graveEnabled = null;

  /**
   * The setter keeps the caller's list itself, not a copy, so adding to that list after setPeoples
   * changes this object, its equals and its toString.
   */
  @SerializedName("peoples")
  private List<NewPeople> peoples = null;

  /**
   * Returns "null" for a null value; otherwise puts four spaces after every newline so a nested
   * multi-line toString lines up under its field, e.g. "class NewPeople {\n    name: A\n}" becomes
   * "class NewPeople {\n        name: A\n    }".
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
    // Exact class match, so a subclass instance never equals a NewMemorial even with identical
    // fields.
    if (o == null || NewMemorial.class != o.getClass()) {
      return false;
    }
    NewMemorial newMemorial = (NewMemorial) o;
    // Objects.equals treats two nulls as equal; peoples is compared by List.equals, same size and
    // NewPeople.equals pairwise in order, so an empty list and a null list differ.
    return Objects.equals(this.name, newMemorial.name) &&
        Objects.equals(this.title, newMemorial.title) &&
        Objects.equals(this.themeId, newMemorial.themeId) &&
        Objects.equals(this.passwordRequired, newMemorial.passwordRequired) &&
        Objects.equals(this.password, newMemorial.password) &&
        Objects.equals(this.graveEnabled, newMemorial.graveEnabled) &&
        Objects.equals(this.peoples, newMemorial.peoples);
  }

  /**
   * Get graveEnabled
   * @return graveEnabled
   **/
  public Boolean isGraveEnabled() {
    // Boxed and possibly null; unboxing an unset value into a boolean throws NullPointerException.
    return graveEnabled;
  }

  /**
   * Get name
   * @return name
   **/
  public String getName() {
    return name;
  }

  /**
   * Get password
   * @return password
   **/
  public String getPassword() {
    return password;
  }

  /**
   * Get passwordRequired
   * @return passwordRequired
   **/
  public Boolean isPasswordRequired() {
    return passwordRequired;
  }

  /**
   * Get peoples
   * @return peoples
   **/
  public List<NewPeople> getPeoples() {
    return peoples;
  }

  /**
   * Get themeId
   * @return themeId
   **/
  public Long getThemeId() {
    return themeId;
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
    // Hashes exactly the fields equals compares, so equal memorials share a hash code.
    return Objects.hash(name, title, themeId, passwordRequired, password, graveEnabled, peoples);
  }

  public void setGraveEnabled(Boolean graveEnabled) {
    this.graveEnabled = graveEnabled;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setPasswordRequired(Boolean passwordRequired) {
    this.passwordRequired = passwordRequired;
  }

  public void setPeoples(List<NewPeople> peoples) {
    this.peoples = peoples;
  }

  public void setThemeId(Long themeId) {
    this.themeId = themeId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public String toString() {
    // A null list prints as "peoples: null" and an empty one as "peoples: []", so those two drafts
    // give different text.
    String sb = "class NewMemorial {\n" +
        "    name: " + toIndentedString(name) + "\n" +
        "    title: " + toIndentedString(title) + "\n" +
        "    themeId: " + toIndentedString(themeId) + "\n" +
        "    passwordRequired: " + toIndentedString(passwordRequired) + "\n" +
        "    password: " + toIndentedString(password) + "\n" +
        "    graveEnabled: " + toIndentedString(graveEnabled) + "\n" +
        "    peoples: " + toIndentedString(peoples) + "\n" +
        "}";
    return sb;
  }
}

/*
 * Holds one memorial as Gson deserializes it, mapping snake_case JSON keys such as "theme_id" and
 * "owner_displayname" onto camelCase fields through @SerializedName. Every field starts null and
 * stays null when the response omits its key, so callers must null-check before unboxing the Long,
 * Integer and Boolean values. equals, hashCode and toString all cover the full set of fourteen
 * fields, so changing any one of them, following included, changes equality and the hash.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

/**
 * Memorial
 */
public class Memorial {
  /**
   * Numeric id from the "id" key; null until the response or setId supplies one.
   */
  @SerializedName("id")
  private Long id = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("peoples")
  private List<People> peoples = null;

  /**
   * themeId, storyId and ownerId hold only numeric ids of other records, not the records
   * themselves.
   */
  @SerializedName("theme_id")
  private Long themeId = null;

  @SerializedName("story_id")
  private Long storyId = null;

  @SerializedName("owner_id")
  private Long ownerId = null;

  @SerializedName("owner_displayname")
  private String ownerDisplayname = null;

  /**
   * An OffsetDateTime keeps both the local time and its UTC offset, and its equals compares both:
   * 10:00+01:00 and 09:00Z are the same instant but not equal, which makes the enclosing Memorials
   * unequal too.
   */
  @SerializedName("create_time")
  private OffsetDateTime createTime = null;

  /**
   * Boxed Integer, so an absent "family_index" key reads as null rather than zero.
   */
  @SerializedName("family_index")
  private Integer familyIndex = null;

  @SerializedName("web_url")
  private String webUrl = null;

  @SerializedName("password_required")
  private Boolean passwordRequired = null;

  @SerializedName("grave_enabled")
  private Boolean graveEnabled = null;

  /**
   * Whether the signed-in user follows this memorial. MemorialPresenter flips it locally after a
   * follow or unfollow call succeeds.
   */
  @SerializedName("following")
  private Boolean following = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Null prints as the word null; other values have each newline followed by four extra spaces.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || Memorial.class != o.getClass()) {
      return false;
    }
    Memorial memorial = (Memorial) o;
    // Compares every field with Objects.equals, where two nulls match; the peoples lists must hold
    // equal elements in the same order.
    return Objects.equals(this.id, memorial.id) &&
        Objects.equals(this.title, memorial.title) &&
        Objects.equals(this.name, memorial.name) &&
        Objects.equals(this.peoples, memorial.peoples) &&
        Objects.equals(this.themeId, memorial.themeId) &&
        Objects.equals(this.storyId, memorial.storyId) &&
        Objects.equals(this.ownerId, memorial.ownerId) &&
        Objects.equals(this.ownerDisplayname, memorial.ownerDisplayname) &&
        Objects.equals(this.createTime, memorial.createTime) &&
        Objects.equals(this.familyIndex, memorial.familyIndex) &&
        Objects.equals(this.webUrl, memorial.webUrl) &&
        Objects.equals(this.passwordRequired, memorial.passwordRequired) &&
        Objects.equals(this.graveEnabled, memorial.graveEnabled) &&
        Objects.equals(this.following, memorial.following);
  }

  /**
   * Get createTime
   * @return createTime
   **/
  public OffsetDateTime getCreateTime() {
    return createTime;
  }

  /**
   * Get familyIndex
   * @return familyIndex
   **/
  public Integer getFamilyIndex() {
    return familyIndex;
  }

  /**
   * Get following
   * @return following
   **/
  public Boolean isFollowing() {
    // Returns the Boolean as stored, possibly null, so writing if (m.isFollowing()) throws
    // NullPointerException when the key was missing; Boolean.TRUE.equals(m.isFollowing()) avoids
    // that.
    return following;
  }

  /**
   * Get graveEnabled
   * @return graveEnabled
   **/
  public Boolean isGraveEnabled() {
    // Same null rule as isFollowing: may return null.
    return graveEnabled;
  }

  /**
   * Get id
   * @return id
   **/
  public Long getId() {
    return id;
  }

  /**
   * Get name
   * @return name
   **/
  public String getName() {
    return name;
  }

  /**
   * Get ownerDisplayname
   * @return ownerDisplayname
   **/
  public String getOwnerDisplayname() {
    return ownerDisplayname;
  }

  /**
   * Get ownerId
   * @return ownerId
   **/
  public Long getOwnerId() {
    return ownerId;
  }

  /**
   * Get passwordRequired
   * @return passwordRequired
   **/
  public Boolean isPasswordRequired() {
    // May also return null when "password_required" was absent.
    return passwordRequired;
  }

  /**
   * Get peoples
   * @return peoples
   **/
  public List<People> getPeoples() {
    return peoples;
  }

  /**
   * Get storyId
   * @return storyId
   **/
  public Long getStoryId() {
    return storyId;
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

  /**
   * Get webUrl
   * @return webUrl
   **/
  public String getWebUrl() {
    return webUrl;
  }

  @Override
  public int hashCode() {
    // Hashes all fourteen fields that equals checks, so flipping following through setFollowing
    // yields a different hash for the same memorial.
    return Objects.hash(id, title, name, peoples, themeId, storyId, ownerId, ownerDisplayname, createTime, familyIndex, webUrl, passwordRequired, graveEnabled, following);
  }

  public void setCreateTime(OffsetDateTime createTime) {
    this.createTime = createTime;
  }

  public void setFamilyIndex(Integer familyIndex) {
    this.familyIndex = familyIndex;
  }

  /**
   * Only changes the local value; nothing here calls the server.
   */
  public void setFollowing(Boolean following) {
    this.following = following;
  }

  public void setGraveEnabled(Boolean graveEnabled) {
    this.graveEnabled = graveEnabled;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOwnerDisplayname(String ownerDisplayname) {
    this.ownerDisplayname = ownerDisplayname;
  }

  public void setOwnerId(Long ownerId) {
    this.ownerId = ownerId;
  }

  public void setPasswordRequired(Boolean passwordRequired) {
    this.passwordRequired = passwordRequired;
  }

  public void setPeoples(List<People> peoples) {
    // Stores the caller's list reference, not a copy.
    this.peoples = peoples;
  }

  public void setStoryId(Long storyId) {
    this.storyId = storyId;
  }

  public void setThemeId(Long themeId) {
    this.themeId = themeId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setWebUrl(String webUrl) {
    this.webUrl = webUrl;
  }

  @Override
  public String toString() {
    // Lists the fourteen fields one per line; nested values such as the peoples list are indented
    // by toIndentedString.
    String sb = "class Memorial {\n" +
        "    id: " + toIndentedString(id) + "\n" +
        "    title: " + toIndentedString(title) + "\n" +
        "    name: " + toIndentedString(name) + "\n" +
        "    peoples: " + toIndentedString(peoples) + "\n" +
        "    themeId: " + toIndentedString(themeId) + "\n" +
        "    storyId: " + toIndentedString(storyId) + "\n" +
        "    ownerId: " + toIndentedString(ownerId) + "\n" +
        "    ownerDisplayname: " + toIndentedString(ownerDisplayname) + "\n" +
        "    createTime: " + toIndentedString(createTime) + "\n" +
        "    familyIndex: " + toIndentedString(familyIndex) + "\n" +
        "    webUrl: " + toIndentedString(webUrl) + "\n" +
        "    passwordRequired: " + toIndentedString(passwordRequired) + "\n" +
        "    graveEnabled: " + toIndentedString(graveEnabled) + "\n" +
        "    following: " + toIndentedString(following) + "\n" +
        "}";
    return sb;
  }
}

/*
 * Carries the three JSON fields of a new sacrifice entry, item_id, position and msg, with Gson
 * mapping each key through SerializedName. Each field can be set by a void setter or by a chaining
 * method that returns this, and it stays null until set. equals and hashCode use all three fields
 * in the same order, and toString prints them one per line.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 新增祭品记录实体
 */
public class NewSacrifice {
  @SerializedName("item_id")
  private Long itemId = null;

  @SerializedName("position")
  private String position = null;

  @SerializedName("msg")
  private String msg = null;

  /**
   * Null becomes the text "null". Other values have every newline followed by four spaces, so
   * multi-line output nests inside the class block.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
        return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class check, so a subclass is never equal to this type.
    if (o == null || NewSacrifice.class != o.getClass()) {
      return false;
    }
    NewSacrifice newSacrifice = (NewSacrifice) o;
    return Objects.equals(this.itemId, newSacrifice.itemId) &&
        Objects.equals(this.position, newSacrifice.position) &&
        Objects.equals(this.msg, newSacrifice.msg);
  }

  /**
   * Get itemId
   * @return itemId
   **/
  public Long getItemId() {
    return itemId;
  }

  /**
   * Get msg
   * @return msg
   **/
  public String getMsg() {
    return msg;
  }

  /**
   * Get position
   * @return position
   **/
  public String getPosition() {
    return position;
  }

  @Override
  public int hashCode() {
    return Objects.hash(itemId, position, msg);
  }

  public NewSacrifice itemId(Long itemId) {
    this.itemId = itemId;
    return this;
  }

  public NewSacrifice msg(String msg) {
    this.msg = msg;
    return this;
  }

  public NewSacrifice position(String position) {
    this.position = position;
    return this;
  }

  public void setItemId(Long itemId) {
    this.itemId = itemId;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setPosition(String position) {
    this.position = position;
  }


  @Override
  public String toString() {
    
    String sb = "class NewSacrifice {\n" + "    itemId: " + toIndentedString(itemId) + "\n" + "    position: " + toIndentedString(position) + "\n" + "    msg: " + toIndentedString(msg) + "\n" + "}";
    return sb;
  }
  
}

/*
 * Holds the four JSON fields of a report request (memorial_id, user_id, reason_type,
 * reason_detail), which Gson maps to Java fields through the SerializedName keys. Values are set
 * either through the void setters or through the fluent methods, which return this so calls can be
 * chained. Every field starts as null until it is set. equals, hashCode and toString all cover the
 * same four fields, so two instances built with the same values compare equal and hash alike.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * 新增举报
 */
public class NewReport {
  @SerializedName("memorial_id")
  private Long memorialId = null;

  @SerializedName("user_id")
  private Long userId = null;

  @SerializedName("reason_type")
  private String reasonType = null;

  @SerializedName("reason_detail")
  private String reasonDetail = null;

  /**
   * Returns "null" for a missing value. Otherwise it adds four spaces after each line break, so a
   * value whose toString spans several lines stays indented under its field name in toString.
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
    // Compares exact classes rather than using instanceof, so a subclass instance never equals a
    // NewReport, even with identical fields.
    if (o == null || NewReport.class != o.getClass()) {
      return false;
    }
    NewReport newReport = (NewReport) o;
    return Objects.equals(this.memorialId, newReport.memorialId) &&
        Objects.equals(this.userId, newReport.userId) &&
        Objects.equals(this.reasonType, newReport.reasonType) &&
        Objects.equals(this.reasonDetail, newReport.reasonDetail);
  }

  /**
   * Get memorialId
   * @return memorialId
   **/
  public Long getMemorialId() {
    return memorialId;
  }

  /**
   * Get reasonDetail
   * @return reasonDetail
   **/
  public String getReasonDetail() {
    return reasonDetail;
  }

  /**
   * Get reasonType
   * @return reasonType
   **/
  public String getReasonType() {
    return reasonType;
  }

  /**
   * Get userId
   * @return userId
   **/
  public Long getUserId() {
    return userId;
  }

  @Override
  public int hashCode() {
    return Objects.hash(memorialId, userId, reasonType, reasonDetail);
  }

  /**
   * Fluent form of setMemorialId: it stores the value and returns this, e.g. new
   * NewReport().memorialId(5L).userId(7L) sets both ids in one expression.
   */
  public NewReport memorialId(Long memorialId) {
    this.memorialId = memorialId;
    return this;
  }

  public NewReport reasonDetail(String reasonDetail) {
    this.reasonDetail = reasonDetail;
    return this;
  }

  public NewReport reasonType(String reasonType) {
    this.reasonType = reasonType;
    return this;
  }

  public void setMemorialId(Long memorialId) {
    this.memorialId = memorialId;
  }

  public void setReasonDetail(String reasonDetail) {
    this.reasonDetail = reasonDetail;
  }

  public void setReasonType(String reasonType) {
    this.reasonType = reasonType;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }


  @Override
  public String toString() {
    
    String sb = "class NewReport {\n" + "    memorialId: " + toIndentedString(memorialId) + "\n" + "    userId: " + toIndentedString(userId) + "\n" + "    reasonType: " + toIndentedString(reasonType) + "\n" + "    reasonDetail: " + toIndentedString(reasonDetail) + "\n" + "}";
    return sb;
  }

  public NewReport userId(Long userId) {
    this.userId = userId;
    return this;
  }

  
}

/*
 * Models a location as a single city string that Gson reads from the "city" key. equals, hashCode
 * and toString all depend on that one field, so two locations with the same city, or both null,
 * are equal.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Location
 */
public class Location {
  @SerializedName("city")
  private String city = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents continuation lines by four spaces; null prints as null.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || Location.class != o.getClass()) {
      return false;
    }
    Location location = (Location) o;
    return Objects.equals(this.city, location.city);
  }

  /**
   * Get city
   * @return city
   **/
  public String getCity() {
    return city;
  }

  @Override
  public int hashCode() {
    return Objects.hash(city);
  }

  public void setCity(String city) {
    this.city = city;
  }

  @Override
  public String toString() {
    String sb = "class Location {\n" +
        "    city: " + toIndentedString(city) + "\n" +
        "}";
    return sb;
  }
}

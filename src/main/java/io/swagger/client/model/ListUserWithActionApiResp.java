/*
 * Holds one page of UserWithAction items with its count, read by Gson from the "results" and
 * "count" keys. equals, hashCode and toString all derive from that pair, so they stay consistent
 * with each other.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * ListUserWithActionApiResp
 *
 * One page of a list call: results holds the page, count the total number of items.
 */
public class ListUserWithActionApiResp {
  @SerializedName("results")
  private List<UserWithAction> results = null;

  @SerializedName("count")
  private Integer count = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Example: "class X {\n  a\n}" prints as "class X {\n      a\n    }", one level deeper than
    // its label.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same class, so subclass instances never compare equal.
    if (o == null || ListUserWithActionApiResp.class != o.getClass()) {
      return false;
    }
    ListUserWithActionApiResp listUserWithActionApiResp = (ListUserWithActionApiResp) o;
    return Objects.equals(this.results, listUserWithActionApiResp.results) &&
        Objects.equals(this.count, listUserWithActionApiResp.count);
  }

  /**
   * Get count
   * @return count
   **/
  public Integer getCount() {
    return count;
  }

  /**
   * Get results
   * @return results
   **/
  public List<UserWithAction> getResults() {
    return results;
  }

  @Override
  public int hashCode() {
    return Objects.hash(results, count);
  }

  public void setCount(Integer count) {
    this.count = count;
  }

  public void setResults(List<UserWithAction> results) {
    // Keeps the list reference as given, with no copy.
    this.results = results;
  }

  @Override
  public String toString() {
    String sb = "class ListUserWithActionApiResp {\n" +
        "    results: " + toIndentedString(results) + "\n" +
        "    count: " + toIndentedString(count) + "\n" +
        "}";
    return sb;
  }
}

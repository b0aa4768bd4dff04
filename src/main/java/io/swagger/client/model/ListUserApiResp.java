/*
 * Gson fills results and count from a list response holding User items, and callers read them back
 * through the getters; the fields start null and stay null for any key the JSON lacks.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * ListUserApiResp
 *
 * One page of a list call: results holds the page, count the total number of items.
 */
public class ListUserApiResp {
  @SerializedName("results")
  private List<User> results = null;

  @SerializedName("count")
  private Integer count = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents every nested line by four spaces; null prints as the word null.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || ListUserApiResp.class != o.getClass()) {
      return false;
    }
    ListUserApiResp listUserApiResp = (ListUserApiResp) o;
    // Two pages are equal only when both the lists, element by element in order, and the counts
    // match; two null fields count as a match.
    return Objects.equals(this.results, listUserApiResp.results) &&
        Objects.equals(this.count, listUserApiResp.count);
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
  public List<User> getResults() {
    return results;
  }

  @Override
  public int hashCode() {
    // Agrees with equals by hashing exactly the fields it compares.
    return Objects.hash(results, count);
  }

  public void setCount(Integer count) {
    this.count = count;
  }

  public void setResults(List<User> results) {
    this.results = results;
  }

  @Override
  public String toString() {
    String sb = "class ListUserApiResp {\n" +
        "    results: " + toIndentedString(results) + "\n" +
        "    count: " + toIndentedString(count) + "\n" +
        "}";
    return sb;
  }
}

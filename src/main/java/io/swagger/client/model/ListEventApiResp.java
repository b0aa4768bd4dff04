/*
 * Holds one deserialized page of Event items: Gson sets results and count from the matching JSON
 * keys and the getters hand them out. equals and hashCode agree because both use the same two
 * fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * ListEventApiResp
 *
 * One page of a list call: results holds the page, count the total number of items.
 */
public class ListEventApiResp {
  @SerializedName("results")
  private List<Event> results = null;

  @SerializedName("count")
  private Integer count = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Example: a value printing as "a\nb" becomes "a\n    b", which keeps nested output indented
    // one level deeper.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || ListEventApiResp.class != o.getClass()) {
      return false;
    }
    ListEventApiResp listEventApiResp = (ListEventApiResp) o;
    // Both fields must match; Objects.equals counts two nulls as equal, and the lists compare
    // element by element in order.
    return Objects.equals(this.results, listEventApiResp.results) &&
        Objects.equals(this.count, listEventApiResp.count);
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
  public List<Event> getResults() {
    return results;
  }

  @Override
  public int hashCode() {
    return Objects.hash(results, count);
  }

  public void setCount(Integer count) {
    this.count = count;
  }

  public void setResults(List<Event> results) {
    this.results = results;
  }

  @Override
  public String toString() {
    String sb = "class ListEventApiResp {\n" +
        "    results: " + toIndentedString(results) + "\n" +
        "    count: " + toIndentedString(count) + "\n" +
        "}";
    return sb;
  }
}

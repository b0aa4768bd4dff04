/*
 * Gson maps the "results" and "count" keys of a list response onto these fields; a key missing
 * from the JSON leaves its field null, and the getters return that null as is.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * ListMessageApiResp
 *
 * One page of a list call: results holds the page, count the total number of items.
 */
public class ListMessageApiResp {
  @SerializedName("results")
  private List<Message> results = null;

  @SerializedName("count")
  private Integer count = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Shifts every line after the first four spaces right so a multi-line nested value stays
    // aligned; null becomes the text null.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || ListMessageApiResp.class != o.getClass()) {
      return false;
    }
    ListMessageApiResp listMessageApiResp = (ListMessageApiResp) o;
    return Objects.equals(this.results, listMessageApiResp.results) &&
        Objects.equals(this.count, listMessageApiResp.count);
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
  public List<Message> getResults() {
    return results;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so the two stay consistent for hash-based collections.
    return Objects.hash(results, count);
  }

  public void setCount(Integer count) {
    this.count = count;
  }

  public void setResults(List<Message> results) {
    this.results = results;
  }

  @Override
  public String toString() {
    // Prints each field on its own line between braces, with nested values indented by
    // toIndentedString.
    String sb = "class ListMessageApiResp {\n" +
        "    results: " + toIndentedString(results) + "\n" +
        "    count: " + toIndentedString(count) + "\n" +
        "}";
    return sb;
  }
}

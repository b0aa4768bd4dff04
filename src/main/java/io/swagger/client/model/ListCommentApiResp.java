/*
 * Gson fills the two fields from the "results" and "count" keys of a list response, and callers
 * read them through the getters; equals, hashCode and toString are all built from that same pair.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * ListCommentApiResp
 *
 * One page of a list call: results holds the page, count the total number of items.
 */
public class ListCommentApiResp {
  @SerializedName("results")
  private List<Comment> results = null;

  @SerializedName("count")
  private Integer count = null;

  /**
   * Replaces each newline with a newline plus four spaces, so a nested value's multi-line toString
   * lines up under its label; null prints as the word null.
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
    // Compares exact classes, so an instance of a subclass never equals this one.
    if (o == null || ListCommentApiResp.class != o.getClass()) {
      return false;
    }
    ListCommentApiResp listCommentApiResp = (ListCommentApiResp) o;
    return Objects.equals(this.results, listCommentApiResp.results) &&
        Objects.equals(this.count, listCommentApiResp.count);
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
  public List<Comment> getResults() {
    return results;
  }

  @Override
  public int hashCode() {
    return Objects.hash(results, count);
  }

  public void setCount(Integer count) {
    this.count = count;
  }

  public void setResults(List<Comment> results) {
    this.results = results;
  }

  @Override
  public String toString() {
    String sb = "class ListCommentApiResp {\n" +
        "    results: " + toIndentedString(results) + "\n" +
        "    count: " + toIndentedString(count) + "\n" +
        "}";
    return sb;
  }
}

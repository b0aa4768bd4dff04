/*
 * Wraps a page of Post items and their total count as Gson deserializes them; the getters expose
 * both, and equals, hashCode and toString work off the same two fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * ListPostApiResp
 *
 * One page of a list call: results holds the page, count the total number of items.
 */
public class ListPostApiResp {
  @SerializedName("results")
  private List<Post> results = null;

  @SerializedName("count")
  private Integer count = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Null prints as the word null instead of throwing.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Exact class comparison keeps equality symmetric: a subclass instance is never equal to this
    // type.
    if (o == null || ListPostApiResp.class != o.getClass()) {
      return false;
    }
    ListPostApiResp listPostApiResp = (ListPostApiResp) o;
    return Objects.equals(this.results, listPostApiResp.results) &&
        Objects.equals(this.count, listPostApiResp.count);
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
  public List<Post> getResults() {
    return results;
  }

  @Override
  public int hashCode() {
    return Objects.hash(results, count);
  }

  public void setCount(Integer count) {
    this.count = count;
  }

  public void setResults(List<Post> results) {
    // Stores the given reference directly, so a caller that later mutates the list also changes
    // this page.
    this.results = results;
  }

  @Override
  public String toString() {
    String sb = "class ListPostApiResp {\n" +
        "    results: " + toIndentedString(results) + "\n" +
        "    count: " + toIndentedString(count) + "\n" +
        "}";
    return sb;
  }
}

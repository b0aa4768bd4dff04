/*
 * Carries one page of Memorial results with its count as Gson reads them from a list response.
 * Nothing here checks that count matches the size of results, and either may be null when the JSON
 * lacks the key.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * ListMemorialApiResp
 *
 * One page of a list call: results holds the page, count the total number of items.
 */
public class ListMemorialApiResp {
  @SerializedName("results")
  private List<Memorial> results = null;

  @SerializedName("count")
  private Integer count = null;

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
    if (o == null || ListMemorialApiResp.class != o.getClass()) {
      return false;
    }
    ListMemorialApiResp listMemorialApiResp = (ListMemorialApiResp) o;
    return Objects.equals(this.results, listMemorialApiResp.results) &&
        Objects.equals(this.count, listMemorialApiResp.count);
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
  public List<Memorial> getResults() {
    return results;
  }

  @Override
  public int hashCode() {
    // Built from the same two fields as equals, so equal pages always get equal hashes; a null
    // field hashes as zero.
    return Objects.hash(results, count);
  }

  public void setCount(Integer count) {
    this.count = count;
  }

  public void setResults(List<Memorial> results) {
    // Keeps the caller's list itself, not a copy, so later changes to that list show through
    // getResults.
    this.results = results;
  }

  @Override
  public String toString() {
    String sb = "class ListMemorialApiResp {\n" +
        "    results: " + toIndentedString(results) + "\n" +
        "    count: " + toIndentedString(count) + "\n" +
        "}";
    return sb;
  }
}

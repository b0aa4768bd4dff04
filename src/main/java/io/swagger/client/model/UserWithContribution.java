/*
 * Pairs a User with an Integer contribution, each bound by Gson to the JSON key in its
 * @SerializedName. Fields are set through void setters or chaining methods and read through
 * getters. equals, hashCode and toString use both fields.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * UserWithContribution
 */


public class UserWithContribution {
  /**
   * Boxed Integer, so an unset contribution stays null rather than becoming 0.
   */
  @SerializedName("contribution")
  private Integer contribution = null;

  @SerializedName("user")
  private User user = null;

  /**
   * Returns "null" for a missing value; otherwise indents each line after the first by four
   * spaces.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }


  public UserWithContribution contribution(Integer contribution) {
    this.contribution = contribution;
    return this;
  }

   /**
   * Get contribution
   * @return contribution
  **/

  public Integer getContribution() {
    return contribution;
  }



  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || UserWithContribution.class != o.getClass()) {
      return false;
    }
    UserWithContribution userWithContribution = (UserWithContribution) o;
    // Objects.equals compares Integer values, not references, so two separately boxed 500s are
    // equal.
    return Objects.equals(this.contribution, userWithContribution.contribution) &&
        Objects.equals(this.user, userWithContribution.user);
  }

  public User getUser() {
    return user;
  }

  @Override
  public int hashCode() {
    return Objects.hash(contribution, user);
  }

  public void setContribution(Integer contribution) {
    this.contribution = contribution;
  }

  public void setUser(User user) {
    this.user = user;
  }


  @Override
  public String toString() {

    String sb = "class UserWithContribution {\n" +
        "    contribution: " + toIndentedString(contribution) + "\n" +
        "    user: " + toIndentedString(user) + "\n" +
        "}";
    return sb;
  }

  public UserWithContribution user(User user) {
    this.user = user;
    return this;
  }

}

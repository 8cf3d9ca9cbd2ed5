/*
 * Plain holder for a comment and three rating values named style, exp and tool, with no Gson
 * annotations.
 */
package com.briritor.api.model.mybookingDetails;

public class DataType4 {

  private String comment;
  /**
   * The ratings are boxed Floats, so an unset one returns null, and unboxing it to float throws a
   * NullPointerException.
   */
  private Float ratingBarStyle;
  private Float ratingBarExp;
  private Float ratingBarTool;

  public String getComment() {
    return comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public Float getRatingBarStyle() {
    return ratingBarStyle;
  }

  public void setRatingBarStyle(Float ratingBarStyle) {
    this.ratingBarStyle = ratingBarStyle;
  }

  public Float getRatingBarExp() {
    return ratingBarExp;
  }

  public void setRatingBarExp(Float ratingBarExp) {
    this.ratingBarExp = ratingBarExp;
  }

  public Float getRatingBarTool() {
    return ratingBarTool;
  }

  public void setRatingBarTool(Float ratingBarTool) {
    this.ratingBarTool = ratingBarTool;
  }
}

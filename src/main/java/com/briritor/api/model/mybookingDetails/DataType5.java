/*
 * Holds a payment date string and two flags for whether a booking may be rescheduled or cancelled.
 */
package com.briritor.api.model.mybookingDetails;

public class DataType5 {

  /**
   * Set only by the constructor; no setter exists for it, unlike the two flags, which callers can
   * change later.
   */
  private String paymentDate;
  private boolean isEligibleForReschedule;
  private boolean isEligibleForCancel;

  /**
   * All three values must be given when the object is built.
   */
  public DataType5(String paymentDate, boolean isEligibleForReschedule, boolean isEligibleForCancel) {
    this.paymentDate = paymentDate;
    this.isEligibleForReschedule = isEligibleForReschedule;
    this.isEligibleForCancel = isEligibleForCancel;
  }

  public boolean isEligibleForReschedule() {
    return isEligibleForReschedule;
  }

  public void setEligibleForReschedule(boolean eligibleForReschedule) {
    isEligibleForReschedule = eligibleForReschedule;
  }

  public boolean isEligibleForCancel() {
    return isEligibleForCancel;
  }

  public void setEligibleForCancel(boolean eligibleForCancel) {
    isEligibleForCancel = eligibleForCancel;
  }

  public String getPaymentDate() {
    return this.paymentDate;
  }

}

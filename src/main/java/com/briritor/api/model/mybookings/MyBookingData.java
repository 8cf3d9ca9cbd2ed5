/*
 * Holds one booking record, with fields annotated for Gson's JSON mapping, and lets Android pass
 * it between components as a Parcelable. Gson fills the annotated fields by their snake_case keys.
 * The Parcel constructor and writeToParcel copy every field, including the two without Gson
 * annotations, isExpired and dataType, in one fixed sequence. CREATOR is the hook the platform
 * uses to rebuild instances from a Parcel, so writeToParcel and the protected constructor must
 * always change together. The getters and setters only read and assign fields, with no validation
 * or derived values.
 */
package com.briritor.api.model.mybookings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.briritor.api.model.services.Service;
import com.briritor.api.model.services.StylistId;

/**
 * Implementing the platform Parcelable interface also makes its nested Creator type usable by its
 * simple name in the CREATOR field below.
 */
public class MyBookingData implements android.os.Parcelable {

    /**
     * No-argument constructor for building an instance from JSON. Gson calls it when one exists,
     * so the field initializers (services null, dataType 1) run before any JSON values are
     * assigned.
     */
    public MyBookingData() {
    }

    /**
     * Returns the flag set through setExpired or restored from a Parcel; it is not computed from
     * any of the date fields.
     */
    public boolean isExpired() {
        return isExpired;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public StylistId getStylistId() {
        return stylistId;
    }

    public void setStylistId(StylistId stylistId) {
        this.stylistId = stylistId;
    }

    public String getServiceStartDate() {
        return serviceStartDate;
    }

    public void setServiceStartDate(String serviceStartDate) {
        this.serviceStartDate = serviceStartDate;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public void setPayment_date(String payment_date) {
        this.payment_date = payment_date;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getBookingRequestDate() {
        return bookingRequestDate;
    }

    public void setBookingRequestDate(String bookingRequestDate) {
        this.bookingRequestDate = bookingRequestDate;
    }

    public String getServiceEndDate() {
        return serviceEndDate;
    }

    public void setServiceEndDate(String serviceEndDate) {
        this.serviceEndDate = serviceEndDate;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Rating getRating() {
        return rating;
    }

    public void setRating(Rating rating) {
        this.rating = rating;
    }

    public int getRatingStatus() {
        return ratingStatus;
    }

    public void setRatingStatus(int ratingStatus) {
        this.ratingStatus = ratingStatus;
    }

    public String getCustomerCardId() {
        return customerCardId;
    }

    public void setCustomerCardId(String customerCardId) {
        this.customerCardId = customerCardId;
    }

    public String getLannotixCustomerId() {
        return lannotixCustomerId;
    }

    public void setLannotixCustomerId(String lannotixCustomerId) {
        this.lannotixCustomerId = lannotixCustomerId;
    }

    public int getCancelationFees() {
        return cancelationFees;
    }

    public void setCancelationFees(int cancelationFees) {
        this.cancelationFees = cancelationFees;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getStylistCommission() {
        return stylistCommission;
    }

    public void setStylistCommission(int stylistCommission) {
        this.stylistCommission = stylistCommission;
    }

    public int getProcessing_fee() {
        return processing_fee;
    }

    public void setProcessing_fee(int processing_fee) {
        this.processing_fee = processing_fee;
    }

    public int getAdminCommission() {
        return adminCommission;
    }

    public void setAdminCommission(int adminCommission) {
        this.adminCommission = adminCommission;
    }

    public int getRescheduleCount() {
        return rescheduleCount;
    }

    public void setRescheduleCount(int rescheduleCount) {
        this.rescheduleCount = rescheduleCount;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public int getPromoAmount() {
        return promoAmount;
    }

    public void setPromoAmount(int promoAmount) {
        this.promoAmount = promoAmount;
    }

    public int getPromoDiscount() {
        return promoDiscount;
    }

    public void setPromoDiscount(int promoDiscount) {
        this.promoDiscount = promoDiscount;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public int getPayoutStatus() {
        return payoutStatus;
    }

    public void setPayoutStatus(int payoutStatus) {
        this.payoutStatus = payoutStatus;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTransportation_fee() {
        return transportation_fee;
    }

    public void setTransportation_fee(int transportation_fee) {
        this.transportation_fee = transportation_fee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public java.util.List<Service> getServices() {
        return services;
    }

    public void setServices(java.util.List<Service> services) {
        this.services = services;
    }

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. Parcel
     * data carries no field names, so adding, removing or reordering a read without the matching
     * write shifts every later value into the wrong field or type.
     */
    protected MyBookingData(android.os.Parcel in) {
        this.id = in.readString();
        this.updatedAt = in.readString();
        this.createdAt = in.readString();
        // Nested Parcelables are read with their own class loader so the platform can find
        // StylistId's creator; a null written by writeParcelable comes back as null.
        this.stylistId = in.readParcelable(StylistId.class.getClassLoader());
        this.serviceStartDate = in.readString();
        this.timeZone = in.readString();
        this.customerId = in.readString();
        this.bookingRequestDate = in.readString();
        this.serviceEndDate = in.readString();
        this.v = in.readInt();
        this.type = in.readInt();
        this.status = in.readInt();
        this.rating = in.readParcelable(Rating.class.getClassLoader());
        this.ratingStatus = in.readInt();
        this.cancelationFees = in.readInt();
        this.reason = in.readString();
        this.stylistCommission = in.readInt();
        this.adminCommission = in.readInt();
        this.rescheduleCount = in.readInt();
        this.refundAmount = in.readInt();
        this.promoAmount = in.readInt();
        this.promoDiscount = in.readInt();
        this.promoCode = in.readString();
        this.payoutStatus = in.readInt();
        this.paymentStatus = in.readInt();
        this.customerCardId = in.readString();
        this.lannotixCustomerId = in.readString();
        this.payment_date = in.readString();
        this.amount = in.readInt();
        this.transportation_fee = in.readInt();
        this.totalPoints = in.readInt();
        this.totalPrice = in.readInt();
        this.totalTime = in.readInt();
        this.processing_fee = in.readInt();
        this.address = in.readString();
        // Rebuilds the service list through Service.CREATOR; a null list written by writeTypedList
        // reads back as null, not as an empty list.
        this.services = in.createTypedArrayList(Service.CREATOR);
        this.serviceOrderId = in.readString();
        // The sender's value replaces the initializer default of 1, so dataType survives the trip
        // between components.
        this.dataType = in.readInt();
        // The flag travels as one byte: a written 1 gives 1 != 0, which is true, and a written 0
        // gives false.
        this.isExpired = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Writes every field in the sequence the Parcel constructor reads it. That sequence
        // differs from the field declaration order, so a new field must be written and read at the
        // same position in both methods.
        dest.writeString(this.id);
        dest.writeString(this.updatedAt);
        dest.writeString(this.createdAt);
        // The flags are passed on so that nested Parcelables see the same write context as this
        // object.
        dest.writeParcelable(this.stylistId, flags);
        dest.writeString(this.serviceStartDate);
        dest.writeString(this.timeZone);
        dest.writeString(this.customerId);
        dest.writeString(this.bookingRequestDate);
        dest.writeString(this.serviceEndDate);
        dest.writeInt(this.v);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeParcelable(this.rating, flags);
        dest.writeInt(this.ratingStatus);
        dest.writeInt(this.cancelationFees);
        dest.writeString(this.reason);
        dest.writeInt(this.stylistCommission);
        dest.writeInt(this.adminCommission);
        dest.writeInt(this.rescheduleCount);
        dest.writeInt(this.refundAmount);
        dest.writeInt(this.promoAmount);
        dest.writeInt(this.promoDiscount);
        dest.writeString(this.promoCode);
        dest.writeInt(this.payoutStatus);
        dest.writeInt(this.paymentStatus);
        dest.writeString(this.customerCardId);
        dest.writeString(this.lannotixCustomerId);
        dest.writeString(this.payment_date);
        dest.writeInt(this.amount);
        dest.writeInt(this.transportation_fee);
        dest.writeInt(this.totalPoints);
        dest.writeInt(this.totalPrice);
        dest.writeInt(this.totalTime);
        dest.writeInt(this.processing_fee);
        dest.writeString(this.address);
        // Each Service is written through its own writeToParcel with no class name recorded, which
        // is why the reader has to supply Service.CREATOR.
        dest.writeTypedList(this.services);
        dest.writeString(this.serviceOrderId);
        dest.writeInt(this.dataType);
        // Example: when isExpired is true, the byte 1 is written, and the constructor turns it
        // back into true.
        dest.writeByte(this.isExpired ? (byte) 1 : (byte) 0);
    }

    /**
     * The platform uses this to rebuild a booking from a Parcel, and to allocate an array when
     * several bookings are unparceled together.
     */
    public static final Creator<MyBookingData> CREATOR = new Creator<MyBookingData>() {
        @Override
        public MyBookingData createFromParcel(android.os.Parcel source) {
            return new MyBookingData(source);
        }

        @Override
        public MyBookingData[] newArray(int size) {
            return new MyBookingData[size];
        }
    };

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("stylist_id")
    private StylistId stylistId;
    @Expose
    @SerializedName("service_start_date")
    private String serviceStartDate;
    @Expose
    @SerializedName("time_zone")
    private String timeZone;
    @Expose
    @SerializedName("customer_id")
    private String customerId;
    @Expose
    @SerializedName("booking_request_date")
    private String bookingRequestDate;
    @Expose
    @SerializedName("service_end_date")
    private String serviceEndDate;
    /**
     * The JSON key __v maps to the field v; its value is carried through unchanged and not
     * interpreted in this class.
     */
    @Expose
    @SerializedName("__v")
    private int v;
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("rating")
    private Rating rating;
    @Expose
    @SerializedName("rating_status")
    private int ratingStatus;
    @Expose
    @SerializedName("cancelation_fees")
    private int cancelationFees;
    @Expose
    @SerializedName("reason")
    private String reason;
    @Expose
    @SerializedName("stylist_commission")
    private int stylistCommission;
    @Expose
    @SerializedName("admin_commission")
    private int adminCommission;
    @Expose
    @SerializedName("reschedule_count")
    private int rescheduleCount;
    @Expose
    @SerializedName("refund_amount")
    private int refundAmount;
    @Expose
    @SerializedName("promo_amount")
    private int promoAmount;
    @Expose
    @SerializedName("promo_discount")
    private int promoDiscount;
    @Expose
    @SerializedName("promo_code")
    private String promoCode;
    @Expose
    @SerializedName("payout_status")
    private int payoutStatus;
    @Expose
    @SerializedName("payment_status")
    private int paymentStatus;
    @Expose
    @SerializedName("customer_card_id")
    private String customerCardId;
    @Expose
    @SerializedName("lannotix_customer_id")
    private String lannotixCustomerId;
    @Expose
    @SerializedName("payment_date")
    private String payment_date;
    /**
     * Like the other amount, fee and commission fields, this is an int, so it holds whole numbers
     * only.
     */
    @Expose
    @SerializedName("amount")
    private int amount;
    @Expose
    @SerializedName("transportation_fee")
    private int transportation_fee;
    @Expose
    @SerializedName("total_points")
    private int totalPoints;
    @Expose
    @SerializedName("total_price")
    private int totalPrice;
    @Expose
    @SerializedName("total_time")
    private int totalTime;
    @Expose
    @SerializedName("processing_fee")
    private int processing_fee;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("services")
    private java.util.List<Service> services = null;
    private boolean isExpired;
    @Expose
    @SerializedName("service_order_id")
    private String serviceOrderId;

    /**
     * Starts as 1 for every instance made with the public constructor. It has no Gson annotations
     * and is copied through the Parcel as an int.
     */
    private int dataType = 1;

}

/*
 * Booking record that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. Numeric fields are boxed Integer and Float, so a missing JSON key stays null. They
 * travel through Parcel.writeValue and readValue, which carry a type tag and keep null. The Parcel
 * constructor must read fields in the same order writeToParcel writes them. bookingType has no
 * Gson annotation and is set only by its setter or from a parcel.
 */
package com.briritor.api.model.services;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("booking_request_date")
    @Expose
    private String bookingRequestDate;
    @SerializedName("service_start_date")
    @Expose
    private String service_start_date;
    /**
     * stylist_id arrives as a nested object, not a plain string, and StylistId must itself be
     * Parcelable for writeParcelable and readParcelable to accept it.
     */
    @SerializedName("stylist_id")
    @Expose
    private StylistId stylistId;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("stylist_commission")
    @Expose
    private Float stylistCommission;
    @SerializedName("admin_commission")
    @Expose
    private Float adminCommission;
    @SerializedName("payment_status")
    @Expose
    private Integer paymentStatus;

    @SerializedName("amount")
    @Expose
    private Float amount;

    /**
     * totalPoints, totalPrice and totalTime are stored as the server sends them; nothing in this
     * class adds them up from services.
     */
    @SerializedName("total_points")
    @Expose
    private Float totalPoints;
    @SerializedName("total_price")
    @Expose
    private Float totalPrice;
    @SerializedName("total_time")
    @Expose
    private Float totalTime;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Starts null, so a response without "services" leaves getServices returning null rather than
     * an empty list.
     */
    @SerializedName("services")
    @Expose
    private List<Service> services = null;

    @SerializedName("service_order_id")
    @Expose
    private String serviceOrderId;

    private int bookingType;

    /**
     * Each read mirrors the write at the same position in writeToParcel: four strings, the nested
     * StylistId, ten tagged boxed values, the address, the service list, the order id and finally
     * the int bookingType. Changing the order or count on only one side misaligns every later
     * field.
     */
    protected Data(Parcel in) {
        id = in.readString();
        customerId = in.readString();
        bookingRequestDate = in.readString();
        service_start_date = in.readString();
        // Passing the class loader of StylistId lets the parcel find the concrete Parcelable class
        // when it rebuilds the object.
        stylistId = in.readParcelable(StylistId.class.getClassLoader());
        // The casts hold because writeToParcel wrote Integer for type, status and paymentStatus
        // and Float for the commission, amount and total fields; a null written there reads back
        // as null.
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        stylistCommission = (Float) in.readValue(Float.class.getClassLoader());
        adminCommission = (Float) in.readValue(Float.class.getClassLoader());
        paymentStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        amount = (Float) in.readValue(Float.class.getClassLoader());
        totalPoints = (Float) in.readValue(Float.class.getClassLoader());
        totalPrice = (Float) in.readValue(Float.class.getClassLoader());
        totalTime = (Float) in.readValue(Float.class.getClassLoader());
        address = in.readString();
        // Rebuilds each element through Service.CREATOR; a list that writeTypedList wrote as null
        // comes back as null.
        services = in.createTypedArrayList(Service.CREATOR);
        serviceOrderId = in.readString();
        bookingType = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Data objects, and newArray
     * lets it allocate typed arrays.
     */
    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

    /**
     * Leaves every field at its default, which is the state Gson starts from before it fills
     * fields from JSON.
     */
    public Data() {
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The _id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The customerId
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * @param customerId The customer_id
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * @return The bookingRequestDate
     */
    public String getBookingRequestDate() {
        return bookingRequestDate;
    }

    /**
     * @param bookingRequestDate The booking_request_date
     */
    public void setBookingRequestDate(String bookingRequestDate) {
        this.bookingRequestDate = bookingRequestDate;
    }

    /**
     * @return The stylistId
     */
    public StylistId getStylistId() {
        return stylistId;
    }

    /**
     * @param stylistId The stylist_id
     */
    public void setStylistId(StylistId stylistId) {
        this.stylistId = stylistId;
    }

    /**
     * @return The type
     */
    public Integer getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * @return The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * @return The stylistCommission
     */
    public Float getStylistCommission() {
        return stylistCommission;
    }

    /**
     * @param stylistCommission The stylist_commission
     */
    public void setStylistCommission(Float stylistCommission) {
        this.stylistCommission = stylistCommission;
    }

    /**
     * @return The adminCommission
     */
    public Float getAdminCommission() {
        return adminCommission;
    }

    /**
     * @param adminCommission The admin_commission
     */
    public void setAdminCommission(Float adminCommission) {
        this.adminCommission = adminCommission;
    }

    public String getService_start_date() {
        return service_start_date;
    }

    public void setService_start_date(String service_start_date) {
        this.service_start_date = service_start_date;
    }

    /**
     * @return The paymentStatus
     */
    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * @param paymentStatus The payment_status
     */
    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public Float getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(Float totalPoints) {
        this.totalPoints = totalPoints;
    }

    /**
     * @return The totalPrice
     */
    public Float getTotalPrice() {
        return totalPrice;
    }

    /**
     * @param totalPrice The total_price
     */
    public void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * @return The totalTime
     */
    public Float getTotalTime() {
        return totalTime;
    }

    /**
     * @param totalTime The total_time
     */
    public void setTotalTime(Float totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * @return The address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address The address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return The services
     */
    public List<Service> getServices() {
        return services;
    }

    /**
     * @param services The services
     */
    public void setServices(List<Service> services) {
        this.services = services;
    }

    public int getBookingType() {
        return bookingType;
    }

    public void setBookingType(int bookingType) {
        this.bookingType = bookingType;
    }

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Uses writeValue for the boxed numbers because writeInt or writeFloat would unbox and throw
     * on null, while writeValue records the type and allows null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(customerId);
        dest.writeString(bookingRequestDate);
        dest.writeString(service_start_date);
        // Passes flags on to the nested StylistId.
        dest.writeParcelable(stylistId, flags);
        dest.writeValue(type);
        dest.writeValue(status);
        dest.writeValue(stylistCommission);
        dest.writeValue(adminCommission);
        dest.writeValue(paymentStatus);
        dest.writeValue(amount);
        dest.writeValue(totalPoints);
        dest.writeValue(totalPrice);
        dest.writeValue(totalTime);
        dest.writeString(address);
        // Each element is written without its class name, so the reading side must use
        // Service.CREATOR.
        dest.writeTypedList(services);
        dest.writeString(serviceOrderId);
        // bookingType goes last as a plain int, so the constructor's readInt must stay the final
        // read.
        dest.writeInt(bookingType);
    }

}

/*
 * Saved-address model that Gson builds from server JSON and that screens can pass to each other as
 * a Parcelable. It holds ids and names for a location and a sublocation, a default flag, an
 * address name and four free-text parts. Parcelling writes the eleven fields in one fixed order,
 * and the Parcel constructor reads them back in that same order. Adding, removing or reordering a
 * field in one place without the other shifts every later value.
 */
package com.briritor.api.model.my_addresses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address implements Parcelable {

  @SerializedName("_id")
  @Expose
  private String id;
  @SerializedName("sublocation_id")
  @Expose
  private String sublocationId;
  @SerializedName("location_id")
  @Expose
  private String locationId;
  @SerializedName("sublocation")
  @Expose
  private String sublocation;
  @SerializedName("location")
  @Expose
  private String location;
  /**
   * default is a Java keyword, so the field is named _default while the JSON key stays default; it
   * is an int flag that stays 0 when the key is absent.
   */
  @SerializedName("default")
  @Expose
  private int _default;
  @SerializedName("address_name")
  @Expose
  private String addressName;
  private String address_title_id;
  private String street_name;
  private String notes;
  private String unit_number;

  public Address() {
  }


  /**
   * Reads in the exact order writeToParcel writes: id, sublocationId, locationId, sublocation,
   * location, _default, addressName, then the four unannotated fields.
   */
  protected Address(Parcel in) {
    id = in.readString();
    sublocationId = in.readString();
    locationId = in.readString();
    sublocation = in.readString();
    location = in.readString();
    _default = in.readInt();
    addressName = in.readString();
    address_title_id = in.readString();
    street_name = in.readString();
    notes = in.readString();
    unit_number = in.readString();
  }

  /**
   * Android uses this to rebuild Address objects and arrays from a Parcel, such as one carried in
   * an Intent or a Bundle.
   */
  public static final Creator<Address> CREATOR = new Creator<Address>() {
    @Override
    public Address createFromParcel(Parcel in) {
      return new Address(in);
    }

    @Override
    public Address[] newArray(int size) {
      return new Address[size];
    }
  };

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getSublocationId() {
    return sublocationId;
  }

  public void setSublocationId(String sublocationId) {
    this.sublocationId = sublocationId;
  }

  public String getLocationId() {
    return locationId;
  }

  public void setLocationId(String locationId) {
    this.locationId = locationId;
  }

  public String getSublocation() {
    return sublocation;
  }

  public void setSublocation(String sublocation) {
    this.sublocation = sublocation;
  }

  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public int getDefault() {
    return _default;
  }

  public void setDefault(int _default) {
    this._default = _default;
  }

  public String getAddress_title_id() {
    return address_title_id;
  }

  public void setAddress_title_id(String address_title_id) {
    this.address_title_id = address_title_id;
  }


  public String getStreet_name() {
    return street_name;
  }

  public void setStreet_name(String street_name) {
    this.street_name = street_name;
  }

  public String getNotes() {
    return notes;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public String getUnit_number() {
    return unit_number;
  }

  public void setUnit_number(String unit_number) {
    this.unit_number = unit_number;
  }

  public String getAddressName() {
    return addressName;
  }

  public void setAddressName(String addressName) {
    this.addressName = addressName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(sublocationId);
    dest.writeString(locationId);
    dest.writeString(sublocation);
    dest.writeString(location);
    dest.writeInt(_default);
    dest.writeString(addressName);
    dest.writeString(address_title_id);
    dest.writeString(street_name);
    dest.writeString(notes);
    dest.writeString(unit_number);
  }
}

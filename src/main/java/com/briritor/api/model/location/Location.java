package com.briritor.api.model.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A location, a sub-location or an address title; city_name is the text shown for each. type
 * (0 location, 1 sub-location, 2 address title) and selected are local: transient keeps them out
 * of the JSON, and writeObject/readObject keep them in a serialized Bundle.
 */
public class Location implements Serializable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("city_name")
    @Expose
    private String cityName;

    private transient int type;
    private transient boolean selected;

    public Location() {
    }

    public Location(String id, String cityName) {
        this.id = id;
        this.cityName = cityName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeInt(type);
        out.writeBoolean(selected);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        type = in.readInt();
        selected = in.readBoolean();
    }
}

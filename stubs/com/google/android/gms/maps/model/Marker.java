// Stand-in for Maps' Marker (com.google.android.gms:play-services-maps): keeps its position, icon and tag.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final Runnable onChange;
    private BitmapDescriptor icon;
    private Object tag;

    /** Made by GoogleMap.addMarker; {@code onChange} redraws the map. */
    public Marker(MarkerOptions options, Runnable onChange) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.onChange = onChange;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        onChange.run();
    }

    /** The current icon (null: the default pin); read by the map's view. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}

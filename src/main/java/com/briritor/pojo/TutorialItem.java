/*
 * Carries one tutorial page's four values through a Parcel, so a page can be put in an Intent or
 * Bundle and rebuilt on the other side. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order: two ints, then two strings.
 */
package com.briritor.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tutorial page: icon and background drawable ids, title and description.
 */
public class TutorialItem implements Parcelable {

    private int topIcon;
    private int backgroundResource;
    private String title;
    private String description;

    public TutorialItem(int topIcon, int backgroundResource, String title, String description) {
        this.topIcon = topIcon;
        this.backgroundResource = backgroundResource;
        this.title = title;
        this.description = description;
    }

    /**
     * Reads exactly in writeToParcel's order; changing the order on one side only would shift
     * every later field into the wrong slot.
     */
    protected TutorialItem(Parcel in) {
        topIcon = in.readInt();
        backgroundResource = in.readInt();
        title = in.readString();
        description = in.readString();
    }

    public int getTopIcon() {
        return topIcon;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        // Zero because only ints and strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(topIcon);
        dest.writeInt(backgroundResource);
        dest.writeString(title);
        dest.writeString(description);
    }

    /**
     * Android looks up CREATOR by name to rebuild items from a Parcel; newArray supplies typed
     * arrays when a list of pages is unparcelled.
     */
    public static final Creator<TutorialItem> CREATOR = new Creator<TutorialItem>() {
        @Override
        public TutorialItem createFromParcel(Parcel in) {
            return new TutorialItem(in);
        }

        @Override
        public TutorialItem[] newArray(int size) {
            return new TutorialItem[size];
        }
    };
}

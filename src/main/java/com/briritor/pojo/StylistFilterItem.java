package com.briritor.pojo;

/**
 * One row of the stylist filter list: a label and whether it is ticked.
 */
public class StylistFilterItem {

    private String stylistName;
    private boolean checked;

    public StylistFilterItem(String stylistName, boolean checked) {
        this.stylistName = stylistName;
        this.checked = checked;
    }

    public String getStylistName() {
        return stylistName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

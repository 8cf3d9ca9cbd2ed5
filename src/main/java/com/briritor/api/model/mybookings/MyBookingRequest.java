/*
 * Request body for a paged booking-list query, which Gson writes under the keys type, page,
 * filter_search and filter_date.
 */
package com.briritor.api.model.mybookings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyBookingRequest {

    /**
     * The filterDates list is stored as the given reference, not copied, so later changes the
     * caller makes to it appear in the serialized request.
     */
    public MyBookingRequest(int type, int page, String filterSearch, List<String> filterDates) {
        this.type = type;
        this.page = page;
        this.filterSearch = filterSearch;
        this.filterDate = filterDates;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getFilterSearch() {
        return filterSearch;
    }

    /**
     * Assigns the same field the constructor fills; the parameter name differs, but the JSON key
     * stays filter_search.
     */
    public void setFilterSearch(String filter) {
        filterSearch = filter;
    }

    public List<String> getFilterDate() {
        return filterDate;
    }

    public void setFilterDate(List<String> filterDate) {
        this.filterDate = filterDate;
    }

    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("page")
    private int page;
    @Expose
    @SerializedName("filter_search")
    private String filterSearch;
    /**
     * Each element is sent as a plain string; this class enforces no date format.
     */
    @Expose
    @SerializedName("filter_date")
    private List<String> filterDate;
}

/*
 * Booking request body that Gson serializes under its field names. It holds the chosen location,
 * sublocation, start date and service list, plus a utcoffset taken from
 * Utils.getInstance().getTimeOffSet() when the object is built.
 */
package com.briritor.api.model.services;

import com.briritor.utilities.Utils;

import java.util.List;

public class BookStylist {

    private String location_id;
    private String sublocation_id;
    private String service_start_date;
    private List<Service> services = null;
    private int utcoffset = Utils.getInstance().getTimeOffSet();

    public BookStylist(String location_id, String sublocation_id, String service_start_date, List<Service> services) {
        this.location_id = location_id;
        this.sublocation_id = sublocation_id;
        this.service_start_date = service_start_date;
        this.services = services;
    }

}

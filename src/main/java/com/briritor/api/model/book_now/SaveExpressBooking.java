/*
 * Constructor-filled request body that confirms an express booking with its card, promo, loyalty
 * and saved values, plus the device's default time zone.
 */
package com.briritor.api.model.book_now;

import java.util.TimeZone;

public class SaveExpressBooking {

    private String booking_id;
    private String card_token;
    private String customer_card_id;
    private String promo_code;
    private Long promo_discount;
    private Long redeem_loyalty_points;
    private Long saved;
    private String time_zone;

    /**
     * Boxed Longs let callers pass null for an unset value. time_zone is not a parameter; the
     * constructor reads it itself.
     */
    public SaveExpressBooking(String booking_id, String card_token, String customer_card_id, String promo_code, Long promo_discount, Long redeem_loyalty_points, Long saved) {
        this.booking_id = booking_id;
        this.card_token = card_token;
        this.customer_card_id = customer_card_id;
        this.promo_code = promo_code;
        this.promo_discount = promo_discount;
        this.redeem_loyalty_points = redeem_loyalty_points;
        this.saved = saved;
        // getID() returns the zone ID, not a long name in the device locale.
        this.time_zone = TimeZone.getDefault().getID();
    }
}

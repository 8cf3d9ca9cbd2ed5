// Stands in for the app's backend (which cannot be had): stylists, bookings, loyalty, cards and notification calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Backend.VERIFIED;
import static backend.Store.arr;
import static backend.Store.dbl;
import static backend.Store.err;
import static backend.Store.num;
import static backend.Store.ok;
import static backend.Store.str;

final class Bookings {

    private Bookings() { }

    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm");

    static void register(Backend.Routes r) {
        // stylists and favourites
        r.add("POST", "stylist_details", VERIFIED, q -> ok("Stylist", "data", q.s.stylistDetail(stylist(q), q.u, q.base)));
        r.add("POST", "favourite_stylist", VERIFIED, q -> {
            String id = str(stylist(q), "_id");
            if (num(q.body, "type", 1) == 1) { q.u.favourites.add(id); return ok("Added to your favourites"); }
            q.u.favourites.remove(id);
            return ok("Removed from your favourites");
        });
        r.add("GET", "favourite_stylist", VERIFIED, q -> {
            JsonArray a = new JsonArray();
            for (String id : q.u.favourites) if (q.s.stylist(id) != null) a.add(q.s.stylistItem(q.s.stylist(id), q.u, q.base));
            return ok("Favourite stylists", "data", a);
        });
        r.add("POST", "check_fav_stylist_available", VERIFIED, q -> {
            if (!Store.serves(stylist(q), str(q.body, "sublocation_id"))) throw err(400, "This stylist does not serve this area");
            return ok("The stylist serves this area");
        });
        r.add("POST", "get_availability_slots_of_fav_stylist", VERIFIED, Bookings::slots);

        // book later
        r.add("POST", "stylist_book_later", VERIFIED, q -> {
            Instant start = q.s.local(str(q.body, "service_start_date"), q.body);
            int minutes = q.s.sum(q.s.resolve(q.body), "time");
            JsonArray a = available(q, str(q.body, "sublocation_id"), start, minutes, null, null);
            if (a.size() == 0) throw err(404, "No stylist is available at this time in this area");
            return ok("Available stylists", "data", a);
        });
        r.add("POST", "calculate_amounts", VERIFIED, q -> {
            int type = num(q.body, "type", 2);
            return ok("Amounts", "data", q.s.price(q.s.resolve(q.body), type, q.s.promo(str(q.body, "promo_code"))));
        });
        r.add("POST", "redeem_loyalty_points", VERIFIED, q -> {
            int needed = q.s.sum(q.s.resolve(q.body), "points");
            enoughPoints(q.u, needed);
            JsonObject d = new JsonObject();
            d.addProperty("loyalty_points", q.u.points);
            d.addProperty("service_total_points", needed);
            return ok("Loyalty points", "data", d);
        });
        r.add("POST", "create_sdk_token", VERIFIED, q -> {
            JsonObject o = ok("SDK token", "sdk_token", new JsonPrimitive(q.s.hex(32)));
            o.add("saved_cards", Store.list(q.u.cards));
            return o;
        });
        r.add("POST", "save_booking_later", VERIFIED, q -> {
            JsonObject st = q.s.stylist(str(q.body, "stylist_id"));
            if (st == null) throw err(404, "Stylist not found");
            Instant start = q.s.local(str(q.body, "service_start_date"), q.body);
            JsonArray svc = q.s.resolve(q.body);
            if (!q.s.free(str(st, "_id"), start, q.s.sum(svc, "time"), null))
                throw err(400, "The stylist is no longer free at this time, please choose another time");
            Store.Booking b = q.s.newBooking(q.u, 2, str(st, "_id"), svc, start);
            b.address = str(q.body, "address");
            try {
                pay(q, b);
            } catch (Store.ApiError e) {
                q.s.bookings.remove(b.id);
                throw e;
            }
            return ok("Your booking " + b.orderId + " is confirmed");
        });

        // book now
        r.add("POST", "instant_lookup", VERIFIED, Bookings::lookup);
        r.add("POST", "instant_lookup_response", VERIFIED, q -> {
            Store.Booking b = q.s.own(q.u, str(q.body, "booking_id"), 400);
            if (b.stylistId == null || !Store.active(b)) throw err(404, "No stylist accepted your request");
            double[] from = Store.point(arr(q.body, "coordinates"));
            return ok("Accepted", "data", q.s.bookingOut(b, q.base, from == null ? b.coords : from));
        });
        r.add("PUT", "customer_booking_action", VERIFIED, Bookings::action);
        r.add("POST", "save_express_booking", VERIFIED, q -> {
            Store.Booking b = q.s.own(q.u, str(q.body, "booking_id"), 400);
            if (b.paymentStatus != 0 || b.status != 1) throw err(400, "This booking can no longer be paid");
            pay(q, b);
            return ok("Your booking " + b.orderId + " is confirmed");
        });

        // bookings
        r.add("POST", "customer_bookings", VERIFIED, Bookings::list);
        r.add("POST", "booking_details", VERIFIED, q -> ok("Booking", "data", q.s.bookingOut(q.s.own(q.u, str(q.body, "booking_id"), 404), q.base, null)));
        r.add("POST", "reschedule_booking", VERIFIED, q -> reschedule(q, false));
        r.add("POST", "reschedule_booking_from_other", VERIFIED, q -> reschedule(q, true));
        r.add("POST", "rating_to_stylist", VERIFIED, Bookings::rate);
        r.add("POST", "additional_services", VERIFIED, q -> {
            Store.Booking p = q.s.own(q.u, str(q.body, "booking_id"), 400);
            if (p.status != 7 || p.type == 3) throw err(400, "Services can only be added to an ongoing booking");
            // Starts now on the clock that moves bookings on (Store.tick), which tests may move ahead.
            Store.Booking b = q.s.newBooking(q.u, 3, p.stylistId, q.s.resolve(q.body), Instant.now().plus(q.s.ahead));
            b.parentId = p.id; b.address = p.address; b.coords = p.coords;
            q.s.log.accept("Stylist accepted additional services " + b.orderId + " on " + p.orderId);
            return ok("Request sent to your stylist", "booking_id", new JsonPrimitive(b.id));
        });

        // loyalty and cards
        r.add("GET", "total_loyalty_points", VERIFIED, q -> {
            List<JsonObject> affordable = new ArrayList<>();
            for (JsonObject s : q.s.services) if (num(s, "points", 0) <= q.u.points) affordable.add(Store.serviceOut(s, 0));
            JsonObject o = ok("Loyalty points", "loyalty_points", new JsonPrimitive(q.u.points));
            o.add("service_list", Store.list(affordable));
            o.add("data", Store.list(affordable));
            return o;
        });
        r.add("GET", "retrieve_all_cards", VERIFIED, q -> {
            JsonArray details = new JsonArray();
            for (JsonObject c : q.u.cards) details.add(cardDetail(c));
            JsonObject o = ok("Saved cards", "saved_cards", Store.list(q.u.cards));
            o.add("data", details);
            return o;
        });
        r.add("DELETE", "delete_saved_card", VERIFIED, q -> {
            String token = str(q.body, "token_name"), id = str(q.body, "card_id");
            for (JsonObject c : q.u.cards)
                if ((!token.isEmpty() && token.equals(str(c, "token_name"))) || (token.isEmpty() && id.equals(str(c, "_id")))) {
                    q.u.cards.remove(c);
                    return ok("Card removed");
                }
            throw err(404, "Card not found");
        });

        // notifications
        r.add("GET", "notifications/badge", VERIFIED, q -> ok("Badge", "badge_count", new JsonPrimitive(unread(q.u))));
        r.add("GET", "notifications/{}", VERIFIED, q -> {
            int page;
            try { page = Math.max(1, Integer.parseInt(q.param)); } catch (NumberFormatException e) { throw err(400, "Invalid page"); }
            List<Store.Note> all = new ArrayList<>(q.u.notes);
            java.util.Collections.reverse(all);
            JsonArray a = new JsonArray();
            for (Store.Note n : all.subList(Math.min(all.size(), (page - 1) * Store.PAGE), Math.min(all.size(), page * Store.PAGE))) {
                n.read = true;
                JsonObject o = n.json.deepCopy();
                JsonObject who = new JsonObject();
                who.addProperty("profile_pic", Store.url(q.base, n.pic));
                o.add("user_detail", who);
                a.add(o);
            }
            JsonObject o = ok("Notifications", "data", a);
            o.addProperty("badge_count", unread(q.u));
            return o;
        });
        r.add("DELETE", "notifications/{}", VERIFIED, q -> {
            for (Store.Note n : q.u.notes)
                if (str(n.json, "_id").equals(q.param)) { q.u.notes.remove(n); return ok("Notification deleted"); }
            throw err(404, "Notification not found");
        });
    }

    private static int unread(Store.User u) {
        int n = 0;
        for (Store.Note x : u.notes) if (!x.read) n++;
        return n;
    }

    private static JsonObject stylist(Backend.Req q) {
        JsonObject st = q.s.stylist(str(q.body, "stylist_id"));
        if (st == null) throw err(404, "Stylist not found");
        return st;
    }

    /** Stylists serving the area, in working hours and free for the time (current one first if given). */
    private static JsonArray available(Backend.Req q, String sub, Instant start, int minutes, String exceptBooking, String skip) {
        JsonArray a = new JsonArray();
        for (JsonObject st : q.s.stylists) {
            String id = str(st, "_id");
            if (!id.equals(skip) && Store.serves(st, sub) && q.s.inHours(st, start, minutes) && q.s.free(id, start, minutes, exceptBooking))
                a.add(q.s.stylistItem(st, q.u, q.base));
        }
        return a;
    }

    private static JsonObject slots(Backend.Req q) {
        JsonObject st = stylist(q);
        int minutes = q.s.sum(q.s.resolve(q.body), "time");
        LocalDate day;
        try {
            day = LocalDate.parse(str(q.body, "date").trim().substring(0, 10));
        } catch (RuntimeException e) {
            throw err(400, "Please choose a date");
        }
        JsonObject h = st.getAsJsonObject("working_hours");
        LocalTime open = LocalTime.parse(str(h, "start", "08:00")), close = LocalTime.parse(str(h, "end", "22:00"));
        int step = Math.max(5, q.s.setting("slot_minutes"));
        JsonArray a = new JsonArray();
        for (LocalDateTime t = day.atTime(open); !t.plusMinutes(minutes).isAfter(day.atTime(close)); t = t.plusMinutes(step)) {
            if (!q.s.free(str(st, "_id"), t.atZone(q.s.zone).toInstant(), minutes, null)) continue;
            JsonObject slot = new JsonObject();
            slot.addProperty("start_time", t.format(HM));
            slot.addProperty("end_time", t.plusMinutes(minutes).format(HM));
            a.add(slot);
        }
        return ok("Slots", "data", a);
    }

    private static void enoughPoints(Store.User u, int needed) {
        if (u.points < needed) throw err(400, "You do not have enough loyalty points");
    }

    /** Card or points payment of a booking; prices recomputed; card kept; confirmation notice. */
    private static void pay(Backend.Req q, Store.Booking b) {
        boolean points = num(q.body, "redeem_loyalty_points", 0) == 1;
        // Charging a stored card is the payment provider's work, and none is reachable (as the payment SDK stand-in).
        if (!points && !str(q.body, "customer_card_id").isEmpty() && str(q.body, "fort_id").isEmpty() && str(q.body, "card_token").isEmpty())
            throw err(400, "Payment declined: no payment gateway is available");
        q.s.applyPrice(b, points ? null : q.s.promo(str(q.body, "promo_code")));
        if (points) {
            enoughPoints(q.u, b.totalPoints);
            q.u.points -= b.totalPoints;
            b.redeemedPoints = b.totalPoints;
            b.paidByPoints = true;
        }
        JsonElement card = q.body.get("card");
        if (card != null && card.isJsonObject() && !str(card.getAsJsonObject(), "token_name").isEmpty()) {
            JsonObject c = card.getAsJsonObject().deepCopy();
            boolean known = false;
            for (JsonObject k : q.u.cards) known |= str(k, "token_name").equals(str(c, "token_name"));
            if (!known) { c.addProperty("_id", q.s.newId()); q.u.cards.add(c); }
        }
        b.cardId = str(q.body, "customer_card_id");
        if (!str(q.body, "time_zone").isEmpty()) b.timeZone = str(q.body, "time_zone");
        b.paymentStatus = 1;
        b.paymentDate = b.updated = Instant.now();
        b.saved = true;
        JsonObject st = q.s.stylist(b.stylistId);
        q.s.notify(q.u, b, 220, "Booking " + b.orderId + " with " + str(st, "name") + " is confirmed for "
                + b.start.atZone(q.s.zone).format(SHOWN));
        q.s.log.accept("Booking " + b.orderId + " paid by " + (points ? "points" : "card") + ", amount " + b.amount);
    }

    private static JsonObject lookup(Backend.Req q) {
        double[] at = Store.point(arr(q.body, "coordinates"));
        if (at == null) throw err(400, "Please choose a location on the map");
        JsonArray svc = q.s.resolve(q.body);
        int minutes = q.s.sum(svc, "time");
        // The same clock that moves bookings on (Store.tick), so a booking made now is not already overdue there.
        Instant now = Instant.now().plus(q.s.ahead);
        JsonObject best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (JsonObject st : q.s.stylists) {
            int d = Store.distance(at, Store.point(arr(st, "business_address_coordinates")));
            if (num(st, "online", 0) == 1 && d <= q.s.setting("instant_radius_km") * 1000 && d < bestDistance
                    && q.s.free(str(st, "_id"), now, minutes, null)) { best = st; bestDistance = d; }
        }
        if (best == null) throw err(404, "No stylist is available near you right now. Stay tuned!");
        Store.Booking b = q.s.newBooking(q.u, 1, str(best, "_id"), svc, now);
        String name = str(q.body, "address_name").trim(), text = str(q.body, "address").trim();
        b.address = name.isEmpty() || text.startsWith(name) ? text : name + ", " + text;
        b.coords = at;
        q.s.log.accept("Stylist " + str(best, "name") + " accepted booking " + b.orderId + " at " + bestDistance + " m");
        return ok("Looking for a stylist", "ref_id", new JsonPrimitive(b.id));
    }

    private static JsonObject action(Backend.Req q) {
        Store.Booking b = q.s.own(q.u, str(q.body, "booking_id"), 404);
        int type = num(q.body, "type", 1);
        if (type == 3) {
            if (b.saved) throw err(400, "This booking can no longer be withdrawn");
            q.s.bookings.remove(b.id);
            return ok("Search cancelled");
        }
        if (type == 2) {
            if (b.saved) throw err(400, "This booking is already paid");
            b.status = 2;
            b.reason = str(q.body, "reason");
            b.updated = Instant.now();
            return ok("Booking cancelled");
        }
        int s = b.status;
        if (s == 2 || s == 3 || s == 4 || s == 5 || s == 10 || s == 7) throw err(400, "This booking can no longer be cancelled");
        b.status = 2;
        b.reason = str(q.body, "reason");
        b.updated = Instant.now();
        if (b.paidByPoints) {
            q.u.points += b.redeemedPoints;
        } else if (Duration.between(Instant.now(), b.start).toHours() >= 24) {
            b.refundAmount = b.amount;
        } else {
            b.cancelationFees = (int) Math.round(b.amount * q.s.setting("late_cancel_fee_percent") / 100.0);
            b.refundAmount = b.amount - b.cancelationFees;
        }
        q.s.notify(q.u, b, 225, "Booking " + b.orderId + " was cancelled");
        return ok("Your booking has been cancelled");
    }

    private static JsonObject list(Backend.Req q) {
        int tab = num(q.body, "type", 1), page = Math.max(1, num(q.body, "page", 1));
        String search = str(q.body, "filter_search").trim().toLowerCase();
        List<Instant> days = new ArrayList<>();
        for (JsonElement e : arr(q.body, "filter_date")) {
            try {
                days.add(LocalDateTime.parse(e.getAsString().replace('T', ' ').substring(0, 16), Store.LOCAL).toInstant(java.time.ZoneOffset.UTC));
            } catch (RuntimeException x) {
                throw err(400, "Invalid date filter");
            }
        }
        List<Store.Booking> rows = new ArrayList<>();
        for (Store.Booking b : q.s.bookings.values()) {
            if (!b.customerId.equals(q.u.id) || !b.saved) continue;
            if ((tab == 1 && Store.terminal(b.status)) || (tab == 2 && !Store.terminal(b.status))) continue;
            if (!search.isEmpty()) {
                StringBuilder text = new StringBuilder(b.orderId).append(' ').append(str(q.s.stylist(b.stylistId), "name"));
                for (JsonElement s : b.services) text.append(' ').append(str(s.getAsJsonObject(), "name"));
                if (!text.toString().toLowerCase().contains(search)) continue;
            }
            if (!days.isEmpty()) {
                boolean hit = false;
                for (Instant d : days) hit |= !b.start.isBefore(d) && b.start.isBefore(d.plus(Duration.ofHours(24)));
                if (!hit) continue;
            }
            rows.add(b);
        }
        Comparator<Store.Booking> byStart = Comparator.comparing(b -> b.start);
        rows.sort(tab == 2 ? byStart.reversed() : byStart);
        JsonArray a = new JsonArray();
        for (Store.Booking b : rows.subList(Math.min(rows.size(), (page - 1) * Store.PAGE), Math.min(rows.size(), page * Store.PAGE)))
            a.add(q.s.bookingOut(b, q.base, null));
        return ok(a.size() == 0 ? "No booking found" : "Bookings", "data", a);
    }

    private static JsonObject reschedule(Backend.Req q, boolean other) {
        Store.Booking b = q.s.own(q.u, str(q.body, "booking_id"), 400);
        if (b.status != 1 || b.type == 3 || b.rescheduleCount != 0) throw err(400, "This booking cannot be rescheduled");
        Instant start = q.s.local(str(q.body, "service_start_date"), q.body);
        String sub = str(q.body, "sublocation_id");
        if (q.s.sublocation(sub) == null) throw err(400, "Please choose an area");
        JsonObject st = other ? stylist(q) : q.s.stylist(b.stylistId);
        boolean fits = st != null && Store.serves(st, sub) && q.s.inHours(st, start, b.totalTime) && q.s.free(str(st, "_id"), start, b.totalTime, b.id);
        if (!fits) {
            if (other) throw err(400, "This stylist is not available at this time");
            JsonArray others = available(q, sub, start, b.totalTime, b.id, b.stylistId);
            if (others.size() == 0) throw err(404, "No stylist is available at this time in this area");
            JsonObject o = ok("Your stylist is not available at this time. Please choose another stylist", "data", others);
            o.addProperty("status", 2);
            return o;
        }
        b.stylistId = str(st, "_id");
        b.start = start;
        if (!str(q.body, "address").isEmpty()) b.address = str(q.body, "address");
        b.rescheduleCount++;
        b.updated = Instant.now();
        ZonedDateTime shown = start.atZone(q.s.zone);
        q.s.log.accept("Stylist " + str(st, "name") + " accepted the new time of " + b.orderId);
        q.s.notify(q.u, b, 226, "Booking " + b.orderId + " was rescheduled to " + shown.format(SHOWN));
        return ok("Your booking has been rescheduled");
    }

    private static JsonObject rate(Backend.Req q) {
        Store.Booking b = q.s.own(q.u, str(q.body, "booking_id"), 400);
        if (b.status != 5 || b.ratingStatus != 0) throw err(400, "This booking cannot be rated");
        JsonObject in = q.body.getAsJsonObject("rating");
        if (in == null) throw err(400, "Please rate your stylist");
        JsonObject rating = new JsonObject();
        double s = dbl(in, "stylist_rating", 0), e = dbl(in, "experience", 0), t = dbl(in, "tools_rating", 0);
        rating.addProperty("stylist_rating", s);
        rating.addProperty("experience", e);
        rating.addProperty("tools_rating", t);
        rating.addProperty("average", dbl(in, "average", Math.round((s + e + t) / 3 * 10) / 10.0));
        rating.addProperty("comment", str(in, "comment"));
        b.rating = rating;
        b.ratingStatus = 1;
        JsonObject st = q.s.stylist(b.stylistId);
        if (st != null) {
            JsonObject review = rating.deepCopy();
            review.addProperty("_id", q.s.newId());
            review.addProperty("reviewed_time", Store.iso(Instant.now()));
            JsonObject who = new JsonObject();
            who.addProperty("_id", q.u.id);
            who.addProperty("first_name", q.u.firstName);
            who.addProperty("last_name", q.u.lastName);
            who.addProperty("profile_pic", q.u.profilePic);
            review.add("customer_id", who);
            if (!st.has("reviews_data")) st.add("reviews_data", new JsonArray());
            st.getAsJsonArray("reviews_data").add(review);
            Store.rerate(st);
        }
        return ok("Thank you for your rating");
    }

    private static JsonObject cardDetail(JsonObject c) {
        JsonObject d = new JsonObject();
        String number = Store.digits(str(c, "card_number")), exp = Store.digits(str(c, "expiry_date"));
        d.addProperty("_id", str(c, "_id"));
        d.addProperty("name", str(c, "card_holder_name"));
        d.addProperty("last4", number.length() >= 4 ? number.substring(number.length() - 4) : number);
        d.addProperty("exp_month", exp.length() == 4 ? Integer.parseInt(exp.substring(2)) : 0);
        d.addProperty("exp_year", exp.length() == 4 ? 2000 + Integer.parseInt(exp.substring(0, 2)) : 0);
        d.addProperty("type", 0);
        return d;
    }
}

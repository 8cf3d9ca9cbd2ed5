// Stands in for the app's backend (which cannot be had): in-memory state, seed catalogue, shared rules.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

final class Store {

    /** An API failure: HTTP code and the message the app shows. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    static final class User {
        String id, firstName = "", lastName = "", email = "", phone = "", countryCode = "", profilePic = "";
        String password = "", snsId = "", deviceToken = "", uniqueId;
        int status, emailVerified, push = 1, points;
        String phoneOtp, emailOtp, pendingPhone, pendingCc, pendingOtp, resetOtp, resetToken;
        Instant resetUntil;
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        final List<Note> notes = new ArrayList<>();
        final Set<String> favourites = new LinkedHashSet<>();
    }

    static final class Note {
        final JsonObject json; final String pic; boolean read;
        Note(JsonObject json, String pic) { this.json = json; this.pic = pic; }
    }

    static final class Booking {
        String id, orderId, customerId, stylistId, parentId, address = "", timeZone, reason = "", promoCode = "", cardId = "";
        int type, status, totalTime, totalPrice, amount, processingFee, transportationFee, booknowCommission;
        int promoDiscount, promoAmount, adminCommission, stylistCommission, totalPoints, ratingStatus;
        int rescheduleCount, cancelationFees, refundAmount, paymentStatus, redeemedPoints;
        boolean saved, paidByPoints;
        JsonArray services = new JsonArray();
        JsonObject rating;
        double[] coords;
        Instant start, requested, created, updated, paymentDate;
    }

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final int PAGE = 10;

    final JsonObject settings;
    final List<JsonObject> services = new ArrayList<>(), locations = new ArrayList<>(), titles = new ArrayList<>();
    final List<JsonObject> stylists = new ArrayList<>(), faqs = new ArrayList<>(), promos = new ArrayList<>();
    final Set<String> imageNames = new LinkedHashSet<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Booking> bookings = new LinkedHashMap<>();
    final List<JsonObject> contactMessages = new ArrayList<>();
    final Map<String, byte[]> storage = new HashMap<>();
    final Consumer<String> log;
    final SecureRandom random = new SecureRandom();
    final ZoneId zone;
    int orderSeq = 10000;
    /** How far the stylist side's clock runs ahead of the real one (moved by tests only). */
    Duration ahead = Duration.ZERO;

    Store(Consumer<String> log) {
        this.log = log;
        JsonObject seed = loadSeed();
        settings = seed.getAsJsonObject("settings");
        zone = ZoneId.of(str(settings, "time_zone", "Asia/Dubai"));
        addAll(services, seed, "services");
        addAll(locations, seed, "locations");
        addAll(titles, seed, "address_titles");
        addAll(stylists, seed, "stylists");
        addAll(faqs, seed, "faqs");
        addAll(promos, seed, "promo_codes");
        imageNames.add(str(settings, "logo_image", "logo.png"));
        for (JsonObject s : services) { imageNames.add(str(s, "image", "")); imageNames.add(str(s, "background_image", "")); }
        for (JsonObject st : stylists) {
            imageNames.add(str(st, "profile_pic", ""));
            for (JsonElement p : arr(st, "portfolio")) imageNames.add(str(p.getAsJsonObject(), "img_url", ""));
            for (JsonElement r : arr(st, "reviews_data")) imageNames.add(str(r.getAsJsonObject().getAsJsonObject("customer_id"), "profile_pic", ""));
            rerate(st);
        }
        imageNames.remove("");
        for (JsonElement e : arr(seed, "customers")) {
            JsonObject c = e.getAsJsonObject();
            User u = newUser();
            u.id = str(c, "_id", u.id);
            u.firstName = str(c, "first_name", ""); u.lastName = str(c, "last_name", "");
            u.email = str(c, "email", ""); u.countryCode = str(c, "country_code", "");
            u.phone = normPhone(str(c, "phone", ""), u.countryCode); u.password = str(c, "password", "");
            u.points = num(c, "loyalty_points", 0); u.status = 1; u.emailVerified = 1;
            for (JsonElement a : arr(c, "addresses")) u.addresses.add(fillAddress(a.getAsJsonObject().deepCopy()));
            users.put(u.id, u);
        }
    }

    private static void addAll(List<JsonObject> to, JsonObject seed, String key) {
        for (JsonElement e : arr(seed, key)) to.add(e.getAsJsonObject());
    }

    private static JsonObject loadSeed() {
        try {
            InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/seed.json");
            if (in == null) in = Files.newInputStream(new File("stubs/backend/seed.json").toPath());
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new JsonParser().parse(r).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend seed not found: class-path backend/seed.json or stubs/backend/seed.json", e);
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    static ApiError err(int code, String message) { return new ApiError(code, message); }

    static String str(JsonObject o, String k, String def) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonPrimitive()) return def;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) return new BigDecimal(p.getAsString()).stripTrailingZeros().toPlainString();
        return p.getAsString();
    }

    static String str(JsonObject o, String k) { return str(o, k, ""); }

    static int num(JsonObject o, String k, int def) {
        double d = dbl(o, k, def);
        return (int) Math.round(d);
    }

    static double dbl(JsonObject o, String k, double def) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonPrimitive()) return def;
        try { return e.getAsDouble(); } catch (RuntimeException x) { return def; }
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonArray list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject ok(String message, String key, JsonElement value) {
        JsonObject o = ok(message);
        o.add(key, value);
        return o;
    }

    String hex(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(Character.forDigit(random.nextInt(16), 16));
        return b.toString();
    }

    String newId() { return hex(24); }

    String otp(String target) {
        int n = Math.max(4, setting("otp_length"));
        String code = String.format("%0" + n + "d", random.nextInt((int) Math.pow(10, n)));
        log.accept("OTP " + code + " for " + target);
        return code;
    }

    static String iso(Instant t) { return t == null ? "" : ISO.format(t); }

    /** Absolute URL of a seed image name; absolute URLs and "" pass through. */
    static String url(String base, String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) return name == null ? "" : name;
        return base + "/images/" + name;
    }

    static String digits(String s) { return s == null ? "" : s.replaceAll("\\D", ""); }

    static String normPhone(String phone, String cc) {
        String d = digits(phone).replaceFirst("^0+", "");
        String c = digits(cc);
        if (!c.isEmpty() && d.startsWith(c) && d.length() > c.length() + 6) d = d.substring(c.length());
        return d.replaceFirst("^0+", "");
    }

    // ---------------------------------------------------------------- users

    User newUser() {
        User u = new User();
        u.id = newId();
        u.uniqueId = hex(8).toUpperCase();
        return u;
    }

    String issueToken(User u) {
        String t = hex(40);
        tokens.put(t, u.id);
        return t;
    }

    User byToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User byEmail(String email) {
        for (User u : users.values()) if (!email.isEmpty() && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    User byPhone(String phone, String cc) {
        for (User u : users.values()) {
            String p = normPhone(phone, cc.isEmpty() ? u.countryCode : cc);
            if (!p.isEmpty() && p.equals(normPhone(u.phone, u.countryCode))) return u;
        }
        return null;
    }

    /** The identifier the login and forgot-password screens take: an email or a phone number. */
    User byLogin(String id) {
        if (id == null || id.trim().isEmpty()) return null;
        return id.contains("@") ? byEmail(id) : byPhone(id, "");
    }

    void removeUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(id -> id.equals(u.id));
    }

    static String phoneLabel(User u) { return u.countryCode + u.phone; }

    JsonObject profile(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", u.id);
        o.addProperty("first_name", u.firstName);
        o.addProperty("last_name", u.lastName);
        o.addProperty("email", u.email);
        o.addProperty("phone", u.phone);
        o.addProperty("country_code", u.countryCode);
        o.addProperty("profile_pic", u.profilePic);
        o.addProperty("type", 3);
        o.addProperty("status", u.status);
        o.addProperty("is_email_verified", u.emailVerified);
        o.addProperty("push_notification", u.push);
        o.addProperty("sns_id", u.snsId);
        o.addProperty("unique_id", u.uniqueId);
        o.addProperty("card_id", "");
        o.addProperty("nearby", 0);
        o.addProperty("total_earning", 0);
        o.addProperty("average_rating_overall", 0);
        return o;
    }

    void notify(User u, Booking b, int type, String message) {
        if (u == null) return;
        JsonObject n = new JsonObject();
        n.addProperty("_id", newId());
        n.addProperty("message", message);
        n.addProperty("type", type);
        n.addProperty("booking_id", b == null ? "" : b.id);
        n.addProperty("booking_type", b == null ? 1 : tab(b.status));
        n.addProperty("created_at", iso(Instant.now()));
        JsonObject st = b == null ? null : stylist(b.stylistId);
        u.notes.add(new Note(n, st == null ? str(settings, "logo_image", "logo.png") : str(st, "profile_pic")));
    }

    // ---------------------------------------------------------------- catalogue

    JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject o : items) if (str(o, "_id").equals(id)) return o;
        return null;
    }

    JsonObject stylist(String id) { return id == null ? null : find(stylists, id); }

    JsonObject sublocation(String id) {
        for (JsonObject l : locations) {
            JsonObject s = find(objects(arr(l, "sublocations")), id);
            if (s != null) return s;
        }
        return null;
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    /** _id and city_name only, the keys the app's Location reads. */
    static JsonArray places(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            JsonObject p = new JsonObject();
            p.addProperty("_id", str(o, "_id"));
            p.addProperty("city_name", str(o, "city_name"));
            a.add(p);
        }
        return a;
    }

    JsonObject fillAddress(JsonObject a) {
        JsonObject loc = find(locations, str(a, "location_id"));
        JsonObject sub = loc == null ? null : find(objects(arr(loc, "sublocations")), str(a, "sublocation_id"));
        if (sub == null) throw err(400, "Please choose a location and an area");
        a.addProperty("location", str(loc, "city_name"));
        a.addProperty("sublocation", str(sub, "city_name"));
        JsonObject title = find(titles, str(a, "address_title_id"));
        if (str(a, "address_name").trim().isEmpty() && title != null) a.addProperty("address_name", str(title, "city_name"));
        if (!a.has("_id") || str(a, "_id").isEmpty()) a.addProperty("_id", newId());
        a.addProperty("default", num(a, "default", 0));
        for (String k : new String[]{"address_name", "address_title_id", "street_name", "unit_number", "notes"})
            if (!a.has(k) || a.get(k).isJsonNull()) a.addProperty(k, "");
        return a;
    }

    static JsonObject serviceOut(JsonObject s, int qty) {
        JsonObject o = s.deepCopy();
        o.remove("points");
        o.addProperty("quantity", qty);
        return o;
    }

    /** Requested services looked up by _id in the catalogue, with the chosen quantity (at least 1). */
    JsonArray resolve(JsonObject body) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(body, "services")) {
            if (!e.isJsonObject()) continue;
            JsonObject r = e.getAsJsonObject();
            String id = str(r, "_id", str(r, "id"));
            JsonObject s = find(services, id);
            if (s == null) throw err(400, "Unknown service " + id);
            out.add(serviceOut(s, Math.max(1, num(r, "quantity", 1))));
        }
        if (out.size() == 0) throw err(400, "Please choose at least one service");
        return out;
    }

    int sum(JsonArray svc, String key) {
        int t = 0;
        for (JsonElement e : svc) {
            JsonObject s = e.getAsJsonObject();
            JsonObject cat = find(services, str(s, "_id"));
            t += num(cat == null ? s : cat, key, 0) * num(s, "quantity", 1);
        }
        return t;
    }

    int setting(String k) { return num(settings, k, 0); }

    /** A promo code valid now, or null for "" ; an unknown or expired code is a 400. */
    JsonObject promo(String code) {
        if (code == null || code.trim().isEmpty()) return null;
        for (JsonObject p : promos)
            if (str(p, "code").equalsIgnoreCase(code.trim()) && promoValid(p)) return p;
        throw err(400, "Invalid promo code");
    }

    static boolean promoValid(JsonObject p) {
        Instant now = Instant.now();
        return !now.isBefore(Instant.parse(str(p, "start_date"))) && !now.isAfter(Instant.parse(str(p, "end_date")));
    }

    /** Amounts as in api.md section 5. */
    JsonObject price(JsonArray svc, int type, JsonObject promo) {
        int sub = sum(svc, "price");
        int bc = type == 1 ? (int) Math.round(sub * setting("booknow_commission") / 100.0) : 0;
        int total = sub + bc;
        int tf = type == 3 ? 0 : setting("transportation_fee");
        int pd = promo == null ? 0 : num(promo, "discount", 0);
        int pa = (int) Math.round(total * pd / 100.0);
        int pf = (int) Math.round((total + tf - pa) * setting("lannotix_fee_percentage") / 100.0) + setting("lannotix_fee_amount");
        int ac = (int) Math.round(total * setting("admin_share") / 100.0);
        JsonObject o = new JsonObject();
        o.addProperty("amount", total + tf + pf - pa);
        o.addProperty("admin_commission", ac);
        o.addProperty("stylist_commission", total - ac);
        o.addProperty("total_price", total);
        o.addProperty("processing_fee", pf);
        o.addProperty("booknow_commission", bc);
        o.addProperty("transportation_fee", tf);
        o.addProperty("promo_discount", pd);
        o.addProperty("promo_amount", pa);
        return o;
    }

    void applyPrice(Booking b, JsonObject promo) {
        JsonObject p = price(b.services, b.type, promo);
        b.amount = num(p, "amount", 0); b.adminCommission = num(p, "admin_commission", 0);
        b.stylistCommission = num(p, "stylist_commission", 0); b.totalPrice = num(p, "total_price", 0);
        b.processingFee = num(p, "processing_fee", 0); b.booknowCommission = num(p, "booknow_commission", 0);
        b.transportationFee = num(p, "transportation_fee", 0); b.promoDiscount = num(p, "promo_discount", 0);
        b.promoAmount = num(p, "promo_amount", 0); b.promoCode = promo == null ? "" : str(promo, "code");
        b.totalTime = sum(b.services, "time"); b.totalPoints = sum(b.services, "points");
    }

    // ---------------------------------------------------------------- time

    /** The request's utcoffset (minutes east; tolerant of ms and hours), else its time_zone, else the service zone. */
    ZoneOffset offset(JsonObject body) {
        try {
            if (body.has("utcoffset") && body.get("utcoffset").isJsonPrimitive()) {
                long v = body.get("utcoffset").getAsLong();
                long min = Math.abs(v) > 1440 ? v / 60000 : Math.abs(v) <= 14 ? v * 60 : v;
                return ZoneOffset.ofTotalSeconds((int) (min * 60));
            }
            String tz = str(body, "time_zone");
            return (tz.isEmpty() ? zone : ZoneId.of(tz)).getRules().getOffset(Instant.now());
        } catch (RuntimeException e) {
            throw err(400, "Invalid time offset");
        }
    }

    /** "yyyy-MM-dd HH:mm" local wall time of the request. */
    Instant local(String s, JsonObject body) {
        try {
            return LocalDateTime.parse(s.replace('T', ' ').substring(0, 16), LOCAL).atOffset(offset(body)).toInstant();
        } catch (ApiError e) {
            throw e;
        } catch (RuntimeException e) {
            throw err(400, "Please choose a valid date and time");
        }
    }

    boolean inHours(JsonObject st, Instant start, int minutes) {
        JsonObject h = st.getAsJsonObject("working_hours");
        LocalDateTime s = start.atZone(zone).toLocalDateTime();
        LocalDateTime open = s.toLocalDate().atTime(LocalTime.parse(str(h, "start", "08:00")));
        LocalDateTime close = s.toLocalDate().atTime(LocalTime.parse(str(h, "end", "22:00")));
        return !s.isBefore(open) && !s.plusMinutes(minutes).isAfter(close);
    }

    static boolean active(Booking b) {
        int s = b.status;
        return s == 0 || s == 1 || s == 7 || s == 8 || s == 9 || s == 12 || s == 13 || s == 14;
    }

    boolean free(String stylistId, Instant start, int minutes, String exceptId) {
        Instant end = start.plus(Duration.ofMinutes(minutes));
        for (Booking b : bookings.values()) {
            if (!stylistId.equals(b.stylistId) || !active(b) || b.id.equals(exceptId)) continue;
            Instant bs = b.start, be = b.start.plus(Duration.ofMinutes(b.totalTime));
            if (bs.isBefore(end) && start.isBefore(be)) return false;
        }
        return true;
    }

    static boolean serves(JsonObject st, String sublocationId) {
        for (JsonElement e : arr(st, "sublocations")) if (e.getAsString().equals(sublocationId)) return true;
        return false;
    }

    static int distance(double[] a, double[] b) {
        if (a == null || b == null) return 0;
        double r = 6371000, la1 = Math.toRadians(a[1]), la2 = Math.toRadians(b[1]);
        double dLa = la2 - la1, dLo = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return (int) Math.round(2 * r * Math.asin(Math.sqrt(h)));
    }

    static double[] point(JsonArray a) {
        if (a == null || a.size() < 2) return null;
        try { return new double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble()}; } catch (RuntimeException e) { return null; }
    }

    // ---------------------------------------------------------------- bookings

    static boolean terminal(int s) { return s == 2 || s == 3 || s == 4 || s == 5 || s == 6 || s == 10 || s == 15; }

    static int tab(int status) { return terminal(status) ? 2 : 1; }

    Booking newBooking(User u, int type, String stylistId, JsonArray svc, Instant start) {
        Booking b = new Booking();
        b.id = newId();
        b.orderId = "BK" + (++orderSeq);
        b.customerId = u.id; b.type = type; b.stylistId = stylistId; b.services = svc; b.start = start;
        b.requested = b.created = b.updated = Instant.now();
        b.timeZone = zone.getId();
        b.status = 1;
        applyPrice(b, null);
        bookings.put(b.id, b);
        return b;
    }

    Booking own(User u, String id, int code) {
        Booking b = bookings.get(id);
        if (b == null || !b.customerId.equals(u.id)) throw err(code, "Booking not found");
        return b;
    }

    private static final int[] FLOW = {1, 8, 9, 7, 5};

    private static int rank(int status) {
        for (int i = 0; i < FLOW.length; i++) if (FLOW[i] == status) return i;
        return -1;
    }

    /** The absent stylist side: moves bookings on with the clock (api.md section 6). */
    void tick() {
        Instant now = Instant.now().plus(ahead);
        for (Booking b : new ArrayList<>(bookings.values())) {
            if (b.paymentStatus == 0) {
                if ((b.status == 0 || b.status == 1) && now.isAfter(b.start.plus(Duration.ofMinutes(setting("unpaid_expiry_minutes")))))
                    set(b, 10);
                continue;
            }
            if (rank(b.status) < 0) continue;
            int target;
            if (b.type == 3) {
                Booking p = bookings.get(b.parentId);
                target = p == null ? b.status : p.status;
            } else {
                Instant s = b.start;
                target = !now.isBefore(s.plus(Duration.ofMinutes(b.totalTime))) ? 5 : !now.isBefore(s) ? 7
                        : !now.isBefore(s.minus(Duration.ofMinutes(10))) ? 9 : !now.isBefore(s.minus(Duration.ofMinutes(30))) ? 8 : 1;
            }
            if (rank(target) > rank(b.status)) set(b, target);
        }
    }

    void set(Booking b, int status) {
        b.status = status;
        b.updated = Instant.now();
        log.accept("Booking " + b.orderId + " status " + status);
        User u = users.get(b.customerId);
        if (u == null || !b.saved) return;
        JsonObject st = stylist(b.stylistId);
        String who = st == null ? "Your stylist" : str(st, "name");
        switch (status) {
            case 8: notify(u, b, 221, who + " is on the way for booking " + b.orderId); break;
            case 9: notify(u, b, 222, who + " is at your doorstep for booking " + b.orderId); break;
            case 7: notify(u, b, 223, "Booking " + b.orderId + " is in progress"); break;
            case 5:
                if (!b.paidByPoints) u.points += b.amount * setting("points_per_aed");
                notify(u, b, 224, "Booking " + b.orderId + " is completed. Rate " + who);
                break;
            default: break;
        }
    }

    JsonObject stylistRef(String id, String base, int distance) {
        JsonObject st = stylist(id);
        JsonObject o = new JsonObject();
        if (st == null) return o;
        for (String k : new String[]{"_id", "first_name", "last_name", "phone", "email"}) o.addProperty(k, str(st, k));
        o.addProperty("profile_pic", url(base, str(st, "profile_pic")));
        o.addProperty("average_rating_overall", dbl(st, "average_rating_overall", 0));
        o.addProperty("distance", distance);
        return o;
    }

    JsonObject bookingOut(Booking b, String base, double[] from) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", b.id);
        o.addProperty("service_order_id", b.orderId);
        o.addProperty("customer_id", b.customerId);
        JsonObject st = stylist(b.stylistId);
        o.add("stylist_id", stylistRef(b.stylistId, base, distance(from, st == null ? null : point(arr(st, "business_address_coordinates")))));
        o.addProperty("type", b.type);
        o.addProperty("status", b.status);
        o.add("services", b.services.deepCopy());
        o.addProperty("address", b.address);
        o.addProperty("service_start_date", iso(b.start));
        o.addProperty("service_end_date", iso(b.start.plus(Duration.ofMinutes(b.totalTime))));
        o.addProperty("booking_request_date", iso(b.requested));
        o.addProperty("created_at", iso(b.created));
        o.addProperty("updated_at", iso(b.updated));
        o.addProperty("__v", 0);
        o.addProperty("time_zone", b.timeZone);
        o.addProperty("total_time", b.totalTime);
        o.addProperty("total_price", b.totalPrice);
        o.addProperty("amount", b.amount);
        o.addProperty("processing_fee", b.processingFee);
        o.addProperty("transportation_fee", b.transportationFee);
        o.addProperty("booknow_commission", b.booknowCommission);
        o.addProperty("promo_code", b.promoCode);
        o.addProperty("promo_discount", b.promoDiscount);
        o.addProperty("promo_amount", b.promoAmount);
        o.addProperty("stylist_commission", b.stylistCommission);
        o.addProperty("admin_commission", b.adminCommission);
        o.addProperty("total_points", b.totalPoints);
        o.addProperty("rating_status", b.ratingStatus);
        if (b.rating != null) o.add("rating", b.rating.deepCopy());
        o.addProperty("reschedule_count", b.rescheduleCount);
        o.addProperty("cancelation_fees", b.cancelationFees);
        o.addProperty("refund_amount", b.refundAmount);
        o.addProperty("reason", b.reason);
        o.addProperty("payment_status", b.paymentStatus);
        o.addProperty("payment_date", iso(b.paymentDate));
        o.addProperty("payout_status", 0);
        o.addProperty("customer_card_id", b.cardId);
        o.addProperty("lannotix_customer_id", "");
        return o;
    }

    JsonObject stylistItem(JsonObject st, User u, String base) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"_id", "first_name", "last_name", "name"}) o.addProperty(k, str(st, k));
        o.addProperty("profile_pic", url(base, str(st, "profile_pic")));
        o.addProperty("average_rating_overall", dbl(st, "average_rating_overall", 0));
        o.addProperty("in_favourite", u != null && u.favourites.contains(str(st, "_id")) ? 1 : 2);
        o.add("business_address_coordinates", arr(st, "business_address_coordinates").deepCopy());
        return o;
    }

    JsonObject stylistDetail(JsonObject st, User u, String base) {
        JsonObject o = stylistItem(st, u, base);
        for (String k : new String[]{"email", "phone", "year_of_experience", "nationality", "specialization"}) o.addProperty(k, str(st, k));
        o.add("languages", arr(st, "languages").deepCopy());
        JsonArray pf = new JsonArray();
        for (JsonObject p : objects(arr(st, "portfolio"))) {
            JsonObject q = new JsonObject();
            q.addProperty("img_url", url(base, str(p, "img_url")));
            pf.add(q);
        }
        o.add("portfolio", pf);
        JsonArray rv = new JsonArray();
        for (JsonObject r : objects(arr(st, "reviews_data"))) {
            JsonObject q = r.deepCopy();
            JsonObject c = q.getAsJsonObject("customer_id");
            if (c != null) c.addProperty("profile_pic", url(base, str(c, "profile_pic")));
            rv.add(q);
        }
        o.add("reviews_data", rv);
        return o;
    }

    /** average_rating_overall = mean of the reviews' averages, one decimal. */
    static void rerate(JsonObject st) {
        List<JsonObject> rv = objects(arr(st, "reviews_data"));
        double t = 0;
        for (JsonObject r : rv) t += dbl(r, "average", 0);
        st.addProperty("average_rating_overall", rv.isEmpty() ? 0 : Math.round(t / rv.size() * 10) / 10.0);
    }
}

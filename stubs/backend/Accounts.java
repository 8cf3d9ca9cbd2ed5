// Stands in for the app's backend (which cannot be had): account, OTP, profile, catalogue and address calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import static backend.Backend.ANY;
import static backend.Backend.OPEN;
import static backend.Backend.VERIFIED;
import static backend.Store.err;
import static backend.Store.num;
import static backend.Store.ok;
import static backend.Store.str;

final class Accounts {

    private Accounts() { }

    static void register(Backend.Routes r) {
        r.add("POST", "signup", OPEN, Accounts::signup);
        r.add("PUT", "otp_verification", ANY, Accounts::verifyOtp);
        r.add("PUT", "resend_otp", ANY, Accounts::resendOtp);
        r.add("GET", "email_verification", ANY, q -> {
            q.u.emailOtp = q.s.otp(q.u.email);
            return ok("A new code was sent to your email");
        });
        r.add("POST", "auth/login", OPEN, Accounts::login);
        r.add("POST", "is_fb_exists", OPEN, q -> {
            String sns = str(q.body, "sns_id");
            for (Store.User u : q.s.users.values())
                if (!sns.isEmpty() && sns.equals(u.snsId) && u.status == 1) return loggedIn(q, u, "Logged in");
            throw err(404, "No account is linked to this Facebook profile");
        });
        r.add("POST", "forgot_password/otp_code", OPEN, q -> {
            String id = str(q.body, "email");
            Store.User u = q.s.byLogin(id);
            if (u == null) throw err(404, "No account found with this email/phone");
            u.resetOtp = q.s.otp(id.contains("@") ? u.email : Store.phoneLabel(u));
            return ok("A verification code was sent");
        });
        r.add("POST", "forgot_password/otp_verify", OPEN, q -> {
            Store.User u = q.s.byLogin(str(q.body, "email"));
            if (u == null) throw err(404, "No account found with this email/phone");
            if (u.resetOtp == null || !u.resetOtp.equals(str(q.body, "otp_code").trim())) throw err(400, "Invalid OTP");
            u.resetOtp = null;
            u.resetToken = q.s.hex(32);
            u.resetUntil = Instant.now().plus(Duration.ofMinutes(15));
            JsonObject o = ok("Code verified");
            o.addProperty("email", str(q.body, "email"));
            o.addProperty("reset_token", u.resetToken);
            return o;
        });
        r.add("POST", "reset_password", OPEN, q -> {
            Store.User u = q.s.byLogin(str(q.body, "email"));
            if (u == null || u.resetToken == null || !u.resetToken.equals(str(q.body, "reset_token"))
                    || Instant.now().isAfter(u.resetUntil)) throw err(400, "This reset request has expired, please start again");
            u.password = password(str(q.body, "password"));
            u.resetToken = null;
            return ok("Your password has been reset");
        });
        r.add("PUT", "change_password", VERIFIED, q -> {
            if (!q.u.password.equals(str(q.body, "password"))) throw err(400, "Current password is incorrect");
            q.u.password = password(str(q.body, "new_password"));
            return ok("Your password has been changed");
        });
        r.add("PUT", "edit_profile", VERIFIED, Accounts::editProfile);
        r.add("POST", "profile_pic", VERIFIED, q -> {
            q.u.profilePic = str(q.body, "profile_pic");
            return ok("Profile picture updated");
        });
        r.add("PUT", "push_notification", VERIFIED, q -> {
            q.u.push = num(q.body, "status", 1) == 1 ? 1 : 0;
            return ok(q.u.push == 1 ? "Notifications turned on" : "Notifications turned off", "push_notification", new JsonPrimitive(q.u.push));
        });
        r.add("PUT", "update_device_token", VERIFIED, q -> {
            q.u.deviceToken = str(q.body, "device_token");
            return ok("Device token updated");
        });
        r.add("DELETE", "delete_account", VERIFIED, q -> {
            for (Store.Booking b : q.s.bookings.values())
                if (b.customerId.equals(q.u.id) && !Store.terminal(b.status)) { b.status = 2; b.reason = "Account deleted"; }
            q.s.removeUser(q.u);
            return ok("Your account has been deleted");
        });
        r.add("POST", "contact_us", VERIFIED, q -> {
            JsonObject m = new JsonObject();
            m.addProperty("_id", q.s.newId());
            m.addProperty("customer_id", q.u.id);
            m.addProperty("email", q.u.email);
            m.addProperty("subject", str(q.body, "subject"));
            m.addProperty("message", str(q.body, "message"));
            m.addProperty("created_at", Store.iso(Instant.now()));
            q.s.contactMessages.add(m);
            q.s.log.accept("Contact message from " + q.u.email + ": " + str(q.body, "subject"));
            return ok("Thank you, we will get back to you soon");
        });

        // catalogue
        r.add("GET", "services", OPEN, q -> {
            JsonArray a = new JsonArray();
            for (JsonObject s : q.s.services) a.add(Store.serviceOut(s, 0));
            JsonObject o = ok("Services", "data", a);
            for (String k : new String[]{"lannotix_fee_percentage", "lannotix_fee_amount", "booknow_commission", "transportation_fee"})
                o.addProperty(k, q.s.setting(k));
            return o;
        });
        r.add("GET", "location", VERIFIED, q -> ok("Locations", "data", Store.places(q.s.locations)));
        r.add("POST", "location", VERIFIED, q -> {
            JsonObject l = q.s.find(q.s.locations, str(q.body, "_id", str(q.body, "id", str(q.body, "location_id"))));
            if (l == null) throw err(404, "Location not found");
            return ok("Areas", "data", Store.places(Store.objects(Store.arr(l, "sublocations"))));
        });
        r.add("GET", "address_titles", VERIFIED, q -> ok("Address titles", "data", Store.places(q.s.titles)));
        r.add("GET", "faqs", VERIFIED, q -> ok("FAQs", "data", Store.list(q.s.faqs)));
        r.add("GET", "promo_codes", VERIFIED, q -> {
            List<JsonObject> valid = new ArrayList<>();
            for (JsonObject p : q.s.promos) if (Store.promoValid(p)) valid.add(p);
            return ok("Promo codes", "data", Store.list(valid));
        });

        // addresses
        r.add("GET", "customer_address", VERIFIED, q -> {
            if (q.u.addresses.isEmpty()) throw err(400, "You have no saved address");
            return addresses(q.u, "Addresses");
        });
        r.add("POST", "customer_address", VERIFIED, q -> {
            if (q.u.addresses.size() >= 5) throw err(400, "You can save up to 5 addresses");
            JsonObject a = q.body.deepCopy();
            a.remove("_id");
            a.addProperty("default", q.u.addresses.isEmpty() ? 1 : 0);
            q.u.addresses.add(q.s.fillAddress(a));
            return addresses(q.u, "Address added");
        });
        r.add("PUT", "customer_address", VERIFIED, q -> {
            JsonObject old = address(q.u, str(q.body, "_id"));
            JsonObject a = q.body.deepCopy();
            a.addProperty("default", num(old, "default", 0));
            q.u.addresses.set(q.u.addresses.indexOf(old), q.s.fillAddress(a));
            return addresses(q.u, "Address updated");
        });
        r.add("PUT", "customer_address/default", VERIFIED, q -> {
            JsonObject chosen = address(q.u, str(q.body, "_id"));
            for (JsonObject a : q.u.addresses) a.addProperty("default", a == chosen ? 1 : 0);
            return ok("Default address updated");
        });
        r.add("DELETE", "customer_address", VERIFIED, q -> {
            JsonObject a = address(q.u, str(q.body, "_id"));
            q.u.addresses.remove(a);
            if (num(a, "default", 0) == 1 && !q.u.addresses.isEmpty()) q.u.addresses.get(0).addProperty("default", 1);
            return ok("Address deleted");
        });
    }

    private static JsonObject address(Store.User u, String id) {
        for (JsonObject a : u.addresses) if (str(a, "_id").equals(id)) return a;
        throw err(404, "Address not found");
    }

    private static JsonObject addresses(Store.User u, String message) {
        JsonObject o = ok(message, "address", Store.list(u.addresses));
        o.add("data", Store.list(u.addresses));
        return o;
    }

    private static String password(String p) {
        if (p.length() < 6 || p.length() > 20) throw err(400, "Password must be 6 to 20 characters");
        return p;
    }

    private static JsonObject loggedIn(Backend.Req q, Store.User u, String message) {
        JsonObject o = ok(message);
        o.addProperty("token", q.s.issueToken(u));
        o.add("data", q.s.profile(u));
        return o;
    }

    /** A new unverified user from signup or Facebook registration; an unverified one with this email/phone is overwritten. */
    private static Store.User pending(Backend.Req q) {
        String email = str(q.body, "email").trim(), cc = str(q.body, "country_code");
        String phone = Store.normPhone(str(q.body, "phone"), cc);
        if (email.isEmpty() || phone.isEmpty()) throw err(400, "Email and phone number are required");
        Store.User byEmail = q.s.byEmail(email), byPhone = q.s.byPhone(phone, cc);
        if (byEmail != null && byEmail.status == 1) throw err(409, "This email is already registered");
        if (byPhone != null && byPhone.status == 1) throw err(409, "This phone number is already registered");
        Store.User u = q.s.newUser();
        if (byEmail != null) { u.id = byEmail.id; q.s.removeUser(byEmail); }
        if (byPhone != null && byPhone != byEmail) q.s.removeUser(byPhone);
        u.firstName = str(q.body, "first_name"); u.lastName = str(q.body, "last_name");
        u.email = email; u.phone = phone; u.countryCode = cc;
        u.password = password(str(q.body, "password"));
        u.deviceToken = str(q.body, "device_token");
        u.profilePic = str(q.body, "profile_pic");
        u.snsId = str(q.body, "sns_id");
        q.s.users.put(u.id, u);
        u.phoneOtp = q.s.otp(Store.phoneLabel(u));
        u.emailOtp = q.s.otp(u.email);
        return u;
    }

    private static JsonObject signup(Backend.Req q) {
        Store.User u = pending(q);
        JsonObject o = ok("Verification codes were sent to your phone and email");
        o.addProperty("token", q.s.issueToken(u));
        return o;
    }

    private static JsonObject login(Backend.Req q) {
        if (num(q.body, "sns_type", 1) == 2) {
            String sns = str(q.body, "sns_id"), email = str(q.body, "email");
            for (Store.User u : q.s.users.values()) {
                if (u.status == 1 && ((!sns.isEmpty() && sns.equals(u.snsId)) || (!email.isEmpty() && u.email.equalsIgnoreCase(email)))) {
                    u.snsId = sns;
                    u.deviceToken = str(q.body, "device_token", u.deviceToken);
                    return loggedIn(q, u, "Logged in");
                }
            }
            Store.User u = pending(q);
            JsonObject o = loggedIn(q, u, "Verification codes were sent to your phone and email");
            o.addProperty("status", 2);
            return o;
        }
        Store.User u = q.s.byLogin(str(q.body, "email"));
        if (u == null) throw err(404, "No account found with this email/phone");
        if (!u.password.equals(str(q.body, "password"))) throw err(401, "Incorrect password");
        if (u.status != 1) throw err(403, "Please verify your account first");
        u.deviceToken = str(q.body, "device_token", u.deviceToken);
        return loggedIn(q, u, "Logged in");
    }

    private static JsonObject verifyOtp(Backend.Req q) {
        Store.User u = q.u;
        String code = str(q.body, "otp_code").trim();
        if (num(q.body, "change_phone", 0) == 1) {
            if (u.pendingOtp == null || !u.pendingOtp.equals(code)) throw err(400, "Invalid OTP");
            u.phone = u.pendingPhone;
            u.countryCode = u.pendingCc;
            u.pendingPhone = u.pendingOtp = null;
            return ok("Your phone number has been updated", "data", q.s.profile(u));
        }
        if (u.status == 1) throw err(400, "Your account is already verified");
        if (u.phoneOtp == null || !u.phoneOtp.equals(code) || u.emailOtp == null
                || !u.emailOtp.equals(str(q.body, "email_otp_code").trim())) throw err(400, "Invalid OTP");
        u.status = 1;
        u.emailVerified = 1;
        u.phoneOtp = u.emailOtp = null;
        q.s.notify(u, null, 101, "Welcome, " + u.firstName + "! Book your first stylist today.");
        return ok("Your account has been verified", "data", q.s.profile(u));
    }

    private static JsonObject resendOtp(Backend.Req q) {
        Store.User u = q.u;
        if (u.status != 1) {
            u.phoneOtp = q.s.otp(Store.phoneLabel(u));
            return ok("A new code was sent to your phone");
        }
        if (!str(q.body, "phone").isEmpty()) {
            u.pendingCc = str(q.body, "country_code", u.countryCode);
            u.pendingPhone = Store.normPhone(str(q.body, "phone"), u.pendingCc);
        }
        if (u.pendingPhone == null) throw err(400, "No phone number change is pending");
        u.pendingOtp = q.s.otp(u.pendingCc + u.pendingPhone);
        return ok("A new code was sent to your phone");
    }

    private static JsonObject editProfile(Backend.Req q) {
        Store.User u = q.u;
        String email = str(q.body, "email", u.email).trim(), cc = str(q.body, "country_code", u.countryCode);
        String phone = Store.normPhone(str(q.body, "phone", u.phone), cc);
        Store.User other = q.s.byEmail(email);
        if (other != null && other != u) throw err(409, "This email is already used by another account");
        other = q.s.byPhone(phone, cc);
        if (other != null && other != u) throw err(409, "This phone number is already used by another account");
        u.firstName = str(q.body, "first_name", u.firstName);
        u.lastName = str(q.body, "last_name", u.lastName);
        if (!email.isEmpty()) u.email = email;
        if (phone.isEmpty() || (phone.equals(u.phone) && Store.digits(cc).equals(Store.digits(u.countryCode))))
            return ok("Your profile has been updated");
        u.pendingPhone = phone;
        u.pendingCc = cc;
        u.pendingOtp = q.s.otp(cc + phone);
        JsonObject o = ok("A verification code was sent to your new phone number");
        o.addProperty("status", 2);
        return o;
    }
}

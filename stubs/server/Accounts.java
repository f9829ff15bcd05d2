/*
 * STAND-IN SERVER (part of StubServer): start-up config, sign-in, OTPs, the account and profiles with
 * their PINs, as the app's backend would answer them (see StubServer for what this stands in for).
 */
package stubs.server;

import com.google.gson.*;
import java.util.*;
import static stubs.server.StubServer.*;

final class Accounts {
    static final Set<String> PURPOSES = Set.of("account_verification", "login_with_otp", "password_reset", "delete_account",
            "profile_pin_reset", "change_username", "verify_email", "verify_mobile");
    final StubServer s;

    Accounts(StubServer s) {
        this.s = s;
        // ---- start-up and sign-in (no token)
        s.on("GET", "build-summary", Auth.NONE, r -> {
            JsonObject app = s.seed.getAsJsonObject("app");
            JsonObject res = o("buildSummaryRecord", o("appName", str(app, "appName", ""), "catalogue", s.catalogueId(),
                    "forceUpdate", str(app, "forceUpdate", "0"), "message", str(app, "message", ""), "os", "android",
                    "url", str(app, "url", ""), "version", str(app, "version", "1.0.0")),
                    "registration_prefrence", s.seed.get("registration"));
            JsonObject out = ok(res);
            out.add("plan", s.seed.get("plan")); out.add("key_errors", new JsonObject());
            return out;
        });
        s.on("GET", "country", Auth.NONE, r -> ok(s.seed.get("countries")));
        s.on("GET", "additional-fields", Auth.NONE, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject f : objs(s.seed, "additional_fields")) {
                JsonObject x = o("before_order", 0, "status", 1, "catalogue", s.catalogueId(), "created_at", "2024-01-01T00:00:00Z",
                        "updated_at", "2024-01-01T00:00:00Z", "description", "", "error_message", "", "attributes", new JsonArray());
                f.entrySet().forEach(e -> x.add(e.getKey(), e.getValue()));
                a.add(x);
            }
            return ok(a);
        });
        s.on("POST", "app-upgrade", Auth.NONE, r -> {
            String uid = s.legacySessions.remove(r.need("session_id", "session_id is required"));
            User u = uid == null ? null : s.users.get(uid);
            if (u == null) throw new Fail(400, "Invalid or expired session");
            String t = s.newToken(u);
            return ok("Session upgraded", o("oauth_token", t, "refresh_token", hex(20), "profile_id", u.profiles.isEmpty() ? "" : u.profiles.get(0).id,
                    "user_id", u.id, "username", u.username, "country_dial_code", u.dial));
        });
        s.on("POST", "auth/check-user", Auth.NONE, r -> {
            User u = s.byUsername(r.need("username", "Please enter your email or mobile number"));
            if (u == null || !u.verified) return reply(202, "User not found", o("user_exist", "USER_NOT_EXISTS"));
            return reply(200, "User exists", o("user_exist", "USER_EXISTS", "checkUser", o("id", u.id, "username", u.username,
                    "type", u.type, "countryDialCode", u.dial, "country", u.country, "status", "1", "catalogueId", s.catalogueId(),
                    "isProfileComplete", "1", "isAdditionalProfileFieldSkipped", "0", "otherProfileInformation", "",
                    "parentalControl", "0", "inapp", new JsonArray())));
        });
        s.on("POST", "auth/login", Auth.NONE, r -> {
            String name = r.need("username", "Please enter your email or mobile number"), pw = r.need("password", "Please enter your password");
            User u = s.byUsername(name);
            if (u == null || !u.verified) throw new Fail(404, "No account found for " + name);
            if (!u.password.equals(pw)) throw new Fail(400, "Incorrect password");
            return ok("Login successful", session(u));
        });
        s.on("POST", "auth/register", Auth.NONE, r -> {
            String type = r.need("type", "type is required"), pw = r.need("password", "Please enter a password");
            if (!type.equals("email") && !type.equals("mobile")) throw new Fail(400, "type must be email or mobile");
            String contact = r.need(type, "Please enter your " + type);
            if (type.equals("email") && !contact.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(400, "Please enter a valid email");
            if (type.equals("mobile") && !contact.matches("[0-9]{6,15}")) throw new Fail(400, "Please enter a valid mobile number");
            JsonObject extra = r.in.has("additional_fields") && r.in.get("additional_fields").isJsonObject() ? r.in.getAsJsonObject("additional_fields") : new JsonObject();
            for (JsonObject f : objs(s.seed, "additional_fields"))
                if (str(f, "is_required", "0").equals("1") && str(extra, str(f, "slug", ""), "").isBlank()) throw new Fail(400, str(f, "error_message", "Missing field"));
            User old = s.byUsername(contact);
            if (old != null && old.verified) throw new Fail(400, "An account with this " + type + " already exists");
            if (old != null) s.users.remove(old.id);
            User u = s.newUser(type, r.s("email"), type.equals("mobile") ? contact : r.s("mobile"), r.s("country_dial_code"), pw);
            u.additional = extra;
            s.issueOtp(contact, "account_verification");
            return ok("OTP sent to your " + type, null);
        });
        s.on("POST", "auth/send-otp", Auth.NONE, r -> sendOtp(r, r.need("otp_type", "otp_type is required")));
        s.on("POST", "auth/resend-otp", Auth.NONE, r -> sendOtp(r, r.need("otp_type", "otp_type is required")));
        s.on("POST", "auth/forgot-password", Auth.NONE, r -> sendOtp(r, "password_reset"));
        s.on("POST", "auth/login-otp/verify", Auth.NONE, r -> {
            String name = r.need("username", "username is required");
            User u = known(name);
            s.checkOtp(name, "login_with_otp", r.s("otp"));
            return ok("Login successful", session(u));
        });
        s.on("POST", "auth/verify-otp", Auth.NONE, r -> {
            String name = r.need("username", "username is required"), purpose = r.need("otp_type", "otp_type is required");
            User u = s.byUsername(name);   // verify_email / verify_mobile may prove a contact no account has yet
            if (u == null && !purpose.startsWith("verify_")) throw new Fail(404, "No account found for " + name);
            s.checkOtp(name, purpose, r.s("otp"));
            switch (purpose) {
                case "account_verification" -> {
                    u.verified = true; u.confirmed.add(key(name));
                    if (u.profiles.isEmpty()) s.addProfile(u, str(u.additional, "name", "Me").split(" ")[0], false, null);
                    return ok("Account verified", session(u));
                }
                case "login_with_otp" -> { return ok("Login successful", session(u)); }
                case "verify_email", "verify_mobile" -> { if (u != null) u.confirmed.add(key(name)); }
                default -> { }
            }
            return ok("OTP verified", null);
        });
        s.on("POST", "auth/reset-password", Auth.NONE, r -> {
            String name = r.s("username", r.s("first_name"));
            String pw = r.s("password", r.s("new_password")), confirm = r.s("confirm_password");
            if (name == null || pw == null || pw.isBlank()) throw new Fail(400, "Please fill all the fields");
            if (confirm != null && !confirm.equals(pw)) throw new Fail(400, "Passwords do not match");
            User u = known(name);
            if (!s.consumeVerified(name, "password_reset")) throw new Fail(403, "Please verify the OTP first");
            u.password = pw;
            return ok("Password changed successfully", null);
        });

        // ---- the account (token needed)
        s.on("POST", "auth/logout", Auth.USER, r -> {
            s.tokens.remove(r.header("Authorization").replaceFirst("(?i)^Bearer\\s*", "").trim());
            return ok("Logged out", null);
        });
        s.on("POST", "user/device", Auth.USER, r -> {
            r.me().devices.add(r.need("device_id", "device_id is required"), r.in.deepCopy());
            return ok("Device registered", null);
        });
        s.on("POST", "device", Auth.USER, r -> {
            User u = r.me();
            String id = r.need("device_id", "device_id is required");
            int allowed = Integer.parseInt(str(s.seed.getAsJsonObject("plan"), "allowed_device", "3"));
            if (!u.devices.has(id) && u.devices.size() >= allowed) throw new Fail(403, "You can use up to " + allowed + " devices");
            u.devices.add(id, r.in.deepCopy());
            return ok("Device allowed", null);
        });
        s.on("GET", "user/account", Auth.USER, r -> {
            User u = r.me();
            JsonObject out = ok(o("_id", u.id, "username", u.username, "email", u.email == null ? "" : u.email,
                    "verify_email", u.email != null && u.confirmed.contains(key(u.email)) ? "1" : "0",
                    "mobile", u.mobile == null ? "" : u.mobile,
                    "verify_mobile", u.mobile != null && u.confirmed.contains(key(u.mobile)) ? "1" : "0",
                    "country_dial_code", u.dial, "country", u.country, "status", "1", "type", u.type, "catalogue_id", s.catalogueId(),
                    "ip_address", "127.0.0.1", "inapp", new JsonArray(), "global_setting", u.settings, "additional_fields", u.additional));
            out.add("plan", new JsonObject()); out.add("key_errors", new JsonObject());
            return out;
        });
        s.on("PUT", "user/password", Auth.USER, r -> {
            User u = r.me();
            if (!u.password.equals(r.s("current_password"))) throw new Fail(400, "Current password is incorrect");
            String pw = r.need("password", "Please enter a new password");
            if (r.s("confirm_password") != null && !pw.equals(r.s("confirm_password"))) throw new Fail(400, "Passwords do not match");
            u.password = pw;
            return ok("Password updated", null);
        });
        s.on("POST", "user/change-username/send-otp", Auth.USER, r -> {
            String name = r.need("username", "Please enter the new email or mobile number");
            if (s.byUsername(name) != null) throw new Fail(400, name + " is already registered");
            User u = r.me();   // only after the account's own contact was confirmed (auth/verify-otp, change_username) in the last 15 minutes
            if (Arrays.asList(u.email, u.mobile).stream().noneMatch(c -> c != null && s.verified.getOrDefault(key(c) + "|change_username", 0L) > System.currentTimeMillis() - 900_000))
                throw new Fail(403, "Please confirm your identity first");
            u.pendingUsername = name;
            s.issueOtp(name, "change_username");
            return ok("OTP sent to " + name, null);
        });
        s.on("POST", "user/change-username/verify-otp", Auth.USER, r -> {
            User u = r.me();
            String name = r.need("username", "username is required");
            if (!name.equalsIgnoreCase(String.valueOf(u.pendingUsername))) throw new Fail(400, "No change requested for " + name);
            s.checkOtp(name, "change_username", r.s("otp"));
            setContact(u, name, r.s("country_dial_code"));
            u.username = name; u.type = name.contains("@") ? "email" : "mobile"; u.pendingUsername = null;
            return ok("Username changed", null);
        });
        s.on("POST", "user/personal-info/send-otp", Auth.USER, r -> {
            String name = r.s("username", r.s("value"));
            if (name == null || name.isBlank()) throw new Fail(400, "username is required");
            User other = s.byUsername(name);
            if (other != null && other != r.me()) throw new Fail(400, name + " is already in use");
            s.issueOtp(name, name.contains("@") ? "verify_email" : "verify_mobile");
            return ok("OTP sent to " + name, null);
        });
        s.on("PUT", "user/personal-info", Auth.USER, r -> {
            User u = r.me();
            for (String c : new String[]{r.s("email"), r.s("mobile")}) {
                if (c == null || c.isBlank()) continue;
                User other = s.byUsername(c);
                if (other != null && other != u) throw new Fail(400, c + " is already in use");
                setContact(u, c.trim(), r.s("country_dial_code"));
            }
            if (r.in.has("additional_fields") && r.in.get("additional_fields").isJsonObject())
                r.in.getAsJsonObject("additional_fields").entrySet().forEach(e -> u.additional.add(e.getKey(), e.getValue()));
            return ok("Personal information updated", null);
        });
        s.on("DELETE", "user/account", Auth.USER, r -> {
            User u = r.me();
            boolean ok = false;
            for (String c : new String[]{u.username, u.email, u.mobile, u.dial + u.mobile}) if (c != null) ok |= s.consumeVerified(c, "delete_account");
            if (!ok) throw new Fail(403, "Please verify the OTP first");
            s.users.remove(u.id);
            s.tokens.values().removeIf(u.id::equals);
            return ok("Account deleted", null);
        });
        s.on("PUT", "user/settings", Auth.USER, r -> {
            r.in.entrySet().forEach(e -> r.me().settings.add(e.getKey(), e.getValue()));
            return ok("Settings saved", null);
        });

        // ---- profiles, avatars, PINs
        s.on("GET", "profiles", Auth.USER, r -> {
            JsonArray a = new JsonArray();
            for (Profile p : r.me().profiles) a.add(o("_id", p.id, "profile_name", p.name, "profile_image", abs(r, p.image),
                    "profile_lock", p.lock, "is_child", p.child, "delete_status", r.me().profiles.indexOf(p) > 0));
            return ok(a);
        });
        s.on("POST", "profiles", Auth.USER, r -> {
            User u = r.me();
            String name = r.need("profile_name", "Please enter a profile name");
            int limit = Integer.parseInt(str(s.seed.getAsJsonObject("registration"), "profile_creation_limit", "5"));
            if (u.profiles.size() >= limit) throw new Fail(400, "You can create up to " + limit + " profiles");
            for (Profile p : u.profiles) if (p.name.equalsIgnoreCase(name)) throw new Fail(400, "A profile named " + name + " already exists");
            s.addProfile(u, name, r.b("is_child"), r.s("profile_image"));
            return reply(201, "Profile created", null);
        });
        s.on("GET", "profiles/{profileId}", Auth.USER, r -> {
            Profile p = profile(r);
            return ok(o("_id", p.id, "_userId", p.userId, "profile_name", p.name, "profile_image", abs(r, p.image), "profile_lock", p.lock,
                    "profile_pin_status", p.pin != null, "is_child", p.child, "viewing_restriction", List.of(p.restriction),
                    "delete_status", r.me().profiles.indexOf(p) > 0, "createdAt", p.created, "updatedAt", p.updated));
        });
        s.on("PUT", "profiles/{profileId}", Auth.USER, r -> {
            Profile p = profile(r);
            String name = r.s("profile_name");
            if (name != null && !name.isBlank()) {
                for (Profile q : r.me().profiles) if (q != p && q.name.equalsIgnoreCase(name.trim())) throw new Fail(400, "A profile named " + name + " already exists");
                p.name = name.trim();
            }
            if (r.in.has("is_child")) p.child = r.b("is_child");
            if (r.in.has("profile_lock")) p.lock = r.b("profile_lock") && p.pin != null;   // a lock needs a PIN (set through .../pin)
            if (r.s("profile_image") != null && !r.s("profile_image").isBlank()) p.image = r.s("profile_image");
            String rating = r.s("viewing_restriction");
            if (rating != null && !rating.isBlank()) {
                if (!strs(s.seed, "maturity").contains(rating)) throw new Fail(400, "Unknown maturity rating " + rating);
                p.restriction = rating;
            }
            p.updated = now();
            return ok("Profile updated", null);
        });
        s.on("DELETE", "profiles/{profileId}", Auth.USER, r -> {
            Profile p = profile(r);
            if (r.me().profiles.size() == 1) throw new Fail(400, "The last profile can't be deleted");
            r.me().profiles.remove(p);
            return ok("Profile deleted", null);
        });
        s.on("GET", "avatars", Auth.USER, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject av : objs(s.seed, "avatars"))
                a.add(o("avatar_id", str(av, "id", ""), "avatar_name", str(av, "name", ""), "avatar_image", r.base() + "img/avatar_" + str(av, "id", "") + ".png"));
            return ok(a);
        });
        s.on("GET", "maturity-settings", Auth.USER, r -> ok(s.seed.get("maturity")));
        s.on("POST", "profiles/{profileId}/pin", Auth.USER, r -> {
            Profile p = profile(r);
            String pin = pin(r, "profile_pin");
            if (!pin.equals(r.s("confirm_profile_pin"))) throw new Fail(400, "PINs do not match");
            p.pin = pin; p.lock = true; p.updated = now();
            return reply(201, "Profile PIN set", null);
        });
        s.on("PUT", "profiles/{profileId}/pin", Auth.USER, r -> {
            Profile p = profile(r);
            if (p.pin == null || !p.pin.equals(r.s("current_profile_pin"))) throw new Fail(400, "Current PIN is incorrect");
            String pin = pin(r, "new_profile_pin");
            if (!pin.equals(r.s("confirm_new_profile_pin"))) throw new Fail(400, "PINs do not match");
            p.pin = pin; p.lock = true; p.updated = now();
            return reply(201, "Profile PIN changed", null);
        });
        s.on("PUT", "profiles/{profileId}/pin/disable", Auth.USER, r -> {
            Profile p = profile(r);
            if (p.pin == null || !p.pin.equals(r.s("profile_pin"))) throw new Fail(400, "Incorrect PIN");
            p.pin = null; p.lock = false; p.updated = now();
            return ok("Profile PIN disabled", null);
        });
        s.on("POST", "profiles/{profileId}/pin/verify", Auth.USER, r -> {
            Profile p = profile(r);
            if (p.pin != null && !p.pin.equals(r.s("profile_pin"))) throw new Fail(400, "Incorrect PIN");
            return ok("PIN verified", null);
        });
        s.on("POST", "profiles/{profileId}/pin/forgot", Auth.USER, r -> {
            Profile p = profile(r);
            String name = ownContact(r);
            r.me().pinResetProfile = p.id;
            s.issueOtp(name, "profile_pin_reset");
            return ok("OTP sent to " + name, null);
        });
        s.on("POST", "profiles/pin/resend-otp", Auth.USER, r -> {
            s.issueOtp(ownContact(r), r.s("otp_type", "profile_pin_reset"));
            return ok("OTP sent", null);
        });
        s.on("POST", "profiles/pin/verify-otp", Auth.USER, r -> {
            User u = r.me();
            String name = ownContact(r);
            s.checkOtp(name, "profile_pin_reset", r.s("otp"));
            for (Profile p : u.profiles) if (p.id.equals(u.pinResetProfile)) { p.pin = null; p.lock = false; }
            u.pinResetProfile = null;
            String token = r.header("Authorization").replaceFirst("(?i)^Bearer\\s*", "").trim();
            return ok("OTP verified", o("_id", u.id, "username", u.username, "type", u.type, "status", "1", "country", u.country,
                    "country_dial_code", u.dial, "catalogue_id", s.catalogueId(), "oauth_token", token, "refresh_token", hex(20),
                    "parental_control", "0", "is_profile_complete", "1", "is_additional_profile_field_skipped", "0",
                    "other_profile_information", "", "inapp", new JsonArray(),
                    "global_setting", List.of(o("_id", "gs-" + u.id, "video_quality", str(u.settings, "video_quality", "SD"),
                            "wifi", !u.settings.has("wifi") || u.settings.get("wifi").getAsBoolean(), "download_next_episode", false)),
                    "additional_fields", u.additional));
        });
    }

    /** Sends an OTP for purpose: a pending registration for account_verification, else an existing account. */
    private JsonObject sendOtp(Req r, String purpose) {
        String name = r.need("username", "Please enter your email or mobile number");
        if (!PURPOSES.contains(purpose)) throw new Fail(400, "Unknown otp_type " + purpose);
        User u = s.byUsername(name);
        if (purpose.equals("account_verification") ? u == null || u.verified : u == null || !u.verified)
            throw new Fail(404, purpose.equals("account_verification") ? "Nothing to verify for " + name : "No account found for " + name);
        s.issueOtp(name, purpose);
        return ok("OTP sent to " + name, null);
    }

    private User known(String name) {
        User u = s.byUsername(name);
        if (u == null || !u.verified) throw new Fail(404, "No account found for " + name);
        return u;
    }

    /** A new session: tokens plus the user, the shape of LoginData / LoginVerifyResponseModel. */
    private JsonObject session(User u) {
        String t = s.newToken(u), rt = hex(20);
        return o("oauth_token", t, "refresh_token", rt, "user", o("_id", u.id, "username", u.username, "mobile", u.mobile, "email", u.email,
                "country_dial_code", u.dial, "country", u.country, "catalogue_id", s.catalogueId(), "status", "1", "type", u.type,
                "is_profile_complete", "1", "is_additional_profile_field_skipped", "0", "other_profile_information", "",
                "parental_control", "0", "oauth_token", t, "refresh_token", rt, "user_exist", "USER_EXISTS"));
    }

    private void setContact(User u, String c, String dial) {
        if (c.contains("@")) u.email = c;
        else { u.mobile = c.replaceAll("[^0-9]", ""); if (dial != null && !dial.isBlank()) s.setDial(u, dial); }
        if (s.consumeVerified(c, c.contains("@") ? "verify_email" : "verify_mobile") || s.verified.containsKey(key(c) + "|change_username"))
            u.confirmed.add(key(c.contains("@") ? c : u.mobile));
    }

    /** The username in the body, which must be this account's e-mail or mobile number. */
    private String ownContact(Req r) {
        String name = r.need("username", "username is required");
        if (s.byUsername(name) != r.me()) throw new Fail(400, name + " does not belong to this account");
        return name;
    }

    private static String pin(Req r, String k) {
        String pin = r.need(k, "Please enter a PIN");
        if (!pin.matches("[0-9]{4}")) throw new Fail(400, "The PIN must be 4 digits");
        return pin;
    }

    private static Profile profile(Req r) {
        String id = r.s("profileId");
        for (Profile p : r.me().profiles) if (p.id.equals(id)) return p;
        throw new Fail(404, "Profile not found");
    }

    static String abs(Req r, String url) { return url == null || url.startsWith("http") ? url : r.base() + url; }
}

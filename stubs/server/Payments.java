/*
 * STAND-IN SERVER (part of StubServer): plans and packs, coupons, activation codes, Google Play receipts,
 * web checkout, payment logs and help queries of the app's backend; the payment gateway
 * (payments.example pre/post requests) and Razorpay's REST API (orders, customers, IINs, payments, methods).
 * Nothing is ever paid by itself: only a test's own call pays an order (StubServer.markOrderPaid()) or a
 * Google Play receipt (StubServer.markReceiptPaid()).
 */
package stubs.server;

import com.google.gson.*;
import java.time.*;
import java.util.*;
import static stubs.server.StubServer.*;

/**
 * Answers the app's plan, coupon, activation-code, Google Play, web-checkout, log and help-query
 * routes, the payment gateway's pre/post requests and Razorpay's order, customer, IIN, method and
 * payment routes, all from seed data and StubServer's shared maps. Activation goes through
 * activate(), which either starts a Sub or lengthens an unexpired one of the same pack. Razorpay
 * routes pass through rzp(), which only checks that Basic auth carries some non-blank key id and
 * secret, whereas Razorpay itself rejects a pair that does not belong to an account.
 */
final class Payments {
    static final long DAY = 86_400_000L;
    /** Plan times as the app's plan detail reads them ("yyyy-MM-dd HH:mm:ss", the device's zone). */
    static final java.time.format.DateTimeFormatter PLAN_TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    final StubServer s;
    final Map<String, JsonObject> applied = new HashMap<>();   // user id|pack -> coupon result last applied

    Payments(StubServer s) {
        this.s = s;
        // ---- plans and packs
        s.on("GET", "subscription/my-plans", Auth.USER, r -> {
            User u = r.me();
            JsonArray a = new JsonArray();
            long now = System.currentTimeMillis();
            List<Sub> subs = new ArrayList<>(u.subs);
            subs.sort((x, y) -> Long.compare(y.expiry, x.expiry));
            for (Sub b : subs) {
                JsonObject g = group(b.group);
                a.add(o("packId", b.pack, "packDescription", str(pack(b.pack), "description", b.pack), "packPrice", b.price, "packValidity", b.validity,
                        "pack_type", b.type, "currency", "INR", "pmv_symbol", "₹", "pmv_val_des", b.validity + " Days",
                        "purchaseTime", PLAN_TIME.format(Instant.ofEpochMilli(b.start)), "expiryDate", PLAN_TIME.format(Instant.ofEpochMilli(b.expiry)),
                        "expire_in_days", Math.max(0, (b.expiry - now + DAY - 1) / DAY), "renewalYesNo", b.renew,
                        "customerStatus", b.expiry > now ? "ACTIVE" : "EXPIRED", "cancelTime", "", "operatorId", str(g, "code", ""),
                        "mobile", u.mobile == null ? "" : u.mobile, "groupDescription", strs(g, "description"), "applicable_for", List.of("android"),
                        "pch_pur_mode_desc", b.type));
            }
            return ok(a);
        });
        s.on("GET", "subscription/packs", Auth.USER, r -> {
            String code = r.s("code", "");
            JsonArray groups = new JsonArray();
            int order = 1;
            for (JsonObject g : objs(s.seed, "pack_groups")) {
                if (!code.isBlank() && !covers(g, code)) continue;
                JsonArray packs = new JsonArray();
                int i = 1;
                for (JsonObject p : objs(g, "packs")) packs.add(packJson(r, g, p, i++));
                groups.add(o("package_group_id", str(g, "id", ""), "code", str(g, "code", ""), "name", str(g, "name", ""), "order", "" + order++,
                        "status", "1", "catalogue", s.catalogueId(), "color", g.get("color"), "GROUP_DESCRIPTION", g.get("description"),
                        "highlighted", str(g, "mostpopular", "0"), "mostpopular", str(g, "mostpopular", "0"),
                        "PMV_CHANNEL_LIST", String.join(",", strs(g, "channels")), "packs", packs));
            }
            return ok(o("image", r.base() + "img/subscription_header.png", "Screen_Message", "Choose a plan",
                    "catalogue_settings", o("is_sdk", "1", "layout_type", "list"), "groupPack", groups));
        });
        s.on("GET", "payment-modes", Auth.USER, r -> {
            JsonArray a = new JsonArray();
            for (JsonObject m : objs(s.seed, "payment_modes")) {
                JsonObject x = m.deepCopy();
                x.addProperty("image", r.base() + "img/mode_" + str(m, "type", "").replace(' ', '_') + ".png");
                for (String k : new String[]{"UPI", "Cards", "Wallet", "Net Banking"})
                    for (JsonObject e : objs(x, k)) e.addProperty("image", r.base() + "img/" + str(e, "title", "").replace(' ', '_') + ".png");
                a.add(x);
            }
            return ok(a);
        });
        s.on("GET", "subscription/purchase-url", Auth.USER, r -> {
            User u = r.me();
            String code = r.need("pack_code", "pack_code is required");
            JsonObject p = pack(code);
            if (p == null) throw new Fail(400, "Unknown pack " + code);
            if (r.s("validity") != null && !r.s("validity").isBlank() && !r.s("validity").equals(str(p, "validity", ""))) throw new Fail(400, "Validity does not match the pack");
            JsonObject coupon = applied.get(u.id + "|" + code);
            double amount = parseAmount(r.need("amount", "amount is required"));
            boolean full = amount == Double.parseDouble(str(p, "price", "0"));
            if (!full && (coupon == null || amount != Double.parseDouble(str(coupon, "final_price", "-1")))) throw new Fail(400, "Amount does not match the pack price");
            Order o = newOrder("web_", "web", u, code, (int) Math.round(amount * 100));
            if (!full) o.coupon = str(coupon, "coupon_code", null);
            return ok("Purchase URL created", r.base() + "checkout/" + o.id);
        });
        s.on("GET", "checkout/{orderId}", Auth.NONE, r -> {
            Order o = s.orders.get(r.s("orderId"));
            if (o == null || !o.kind.equals("web")) return Raw.text(404, "text/html; charset=utf-8", "<html><body><h1>Order not found</h1></body></html>");
            return Raw.text(200, "text/html; charset=utf-8", "<html><body><h1>Checkout</h1><p>Order " + o.id + "</p><p>Pack " + o.pack
                    + "</p><p>Amount ₹" + o.amount / 100.0 + "</p><p>Status: " + (o.activated ? "Paid - your plan is active" : "Waiting for payment") + "</p></body></html>");
        });
        s.on("POST", "subscription/google-play", Auth.USER, r -> {
            String receipt = r.need("receipt_token", "receipt_token is required"), sku = r.need("SKUID", "SKUID is required");
            if (!s.paidReceipts.contains(receipt)) throw new Fail(402, "This purchase was not paid");
            if (!s.usedReceipts.add(receipt)) throw new Fail(400, "This purchase was already used");
            if (pack(sku) == null) { s.usedReceipts.remove(receipt); throw new Fail(400, "Unknown product " + sku); }
            Sub b = activate(s, r.me(), str(pack(sku), "code", sku), receipt);
            String exp = r.s("expiration_time_millis");
            if (exp != null && exp.matches("[0-9]{10,}")) b.expiry = Long.parseLong(exp);
            return ok("Subscription activated", null);
        });
        s.on("POST", "activation-code/redeem", Auth.USER, r -> {
            String code = r.s("activation_code", r.s("activation_codem", r.s("code", r.s("value"))));
            if (code == null || code.isBlank()) throw new Fail(400, "Please enter an activation code");
            JsonObject c = s.find("activation_codes", "code", code.trim());
            if (c == null) throw new Fail(400, "Invalid activation code");
            if (!s.usedActivationCodes.add(str(c, "code", ""))) throw new Fail(400, "This activation code has already been used");
            activate(s, r.me(), str(c, "pack", ""), "activation:" + code);
            JsonObject out = ok("Activation code redeemed", true);
            out.add("plan", s.seed.get("plan")); out.add("key_errors", new JsonObject());
            return out;
        });

        // ---- coupons
        s.on("POST", "coupons", Auth.USER, r -> {
            String packCode = r.need("pack_code", "pack_code is required");
            JsonObject p = packOrFail(packCode);
            JsonArray a = new JsonArray();
            for (JsonObject c : objs(s.seed, "coupons"))
                if (str(c, "visible", "1").equals("1") && applies(c, str(p, "code", "")) && !expired(c)) a.add(couponJson(c, p));
            return ok(a);
        });
        s.on("POST", "coupons/apply", Auth.USER, r -> {
            User u = r.me();
            String packCode = r.s("pack_code", r.s("group_code")), code = r.s("coupon", r.s("coupon_code"));
            if (packCode == null || code == null || code.isBlank()) throw new Fail(400, "Please enter a coupon code");
            JsonObject p = packOrFail(packCode), c = s.find("coupons", "code", code.trim());
            if (c == null) throw new Fail(400, "Invalid coupon code");
            if (expired(c)) throw new Fail(400, "This coupon has expired");
            if (!applies(c, str(p, "code", ""))) throw new Fail(400, "This coupon is not valid for this pack");
            if (s.usedCoupons.getOrDefault(u.id, Set.of()).contains(str(c, "code", ""))) throw new Fail(400, "You have already used this coupon");
            JsonObject res = couponJson(c, p);
            applied.put(u.id + "|" + str(p, "code", ""), res);
            if ("CLAIM".equalsIgnoreCase(r.s("type", r.s("action", ""))) ) {
                if (Double.parseDouble(str(res, "final_price", "1")) > 0) throw new Fail(400, "This coupon can't be claimed without payment");
                s.usedCoupons.computeIfAbsent(u.id, k -> new HashSet<>()).add(str(c, "code", ""));
                activate(s, u, str(p, "code", ""), "coupon:" + code);
                return ok("Coupon claimed, your plan is active", res);
            }
            return ok("Coupon applied", res);
        });
        s.on("POST", "coupons/redeem", Auth.USER, r -> {
            User u = r.me();
            Order o = s.orders.get(r.need("order_id", "order_id is required"));
            String code = r.need("coupon_code", "coupon_code is required");
            if (o == null || o.paymentId == null) throw new Fail(400, "The order is not paid");
            JsonObject c = s.find("coupons", "code", code);
            if (c == null) throw new Fail(400, "Invalid coupon code");
            if (!s.usedCoupons.computeIfAbsent(u.id, k -> new HashSet<>()).add(str(c, "code", ""))) throw new Fail(400, "You have already used this coupon");
            JsonObject p = pack(o.pack != null ? o.pack : r.s("pack_code", ""));
            return ok("Coupon redeemed", p == null ? null : couponJson(c, p));
        });
        s.on("POST", "payment-logs", Auth.USER, r -> {
            JsonObject log = r.in.deepCopy();
            log.addProperty("user_id", r.me().id); log.addProperty("received_at", now());
            s.paymentLogs.add(log);
            return ok("Logs saved", null);
        });
        s.on("POST", "help-query", Auth.USER, r -> {
            String type = r.need("query_type", "Please choose a query type");
            String text = r.s("query_description", r.s("description"));
            if (text == null || text.isBlank()) throw new Fail(400, "Please describe your query");
            JsonArray files = new JsonArray();
            for (String[] f : r.files) files.add(o("part", f[0], "file_name", f[1], "size", Integer.parseInt(f[2])));
            s.helpQueries.add(o("id", s.newId("q"), "user_id", r.me().id, "email", r.s("email", ""), "phone", r.s("phone", ""), "query_type", type,
                    "query_description", text, "device_detail", r.s("device_detail", r.s("device_type", "")), "attachments", files, "created_at", now()));
            return reply(201, "Your query has been submitted", null);
        });

        // ---- Razorpay REST (https://api.razorpay.com): Basic auth with the key id and secret
        s.on("POST", "v1/orders", Auth.NONE, r -> rzp(r, () -> {
            int amount = r.i("amount", 0);
            if (amount < 100) return rzpError(400, "The amount must be at least INR 1.00", "amount");
            Order o = newOrder("order_", "razorpay", null, null, amount);
            o.currency = r.s("currency", "INR"); o.customerId = r.s("customer_id");
            return Raw.json(200, orderJson(o));
        }));
        s.on("GET", "v1/methods", Auth.NONE, r -> {   // the checkout SDK's method list for a key (public: key_id, no secret)
            // Any non-blank key_id gets the seed's method list here, while Razorpay answers a key
            // it does not know with an authentication error.
            if (r.s("key_id", "").isBlank()) return rzpError(401, "The api key provided is invalid", null);
            JsonObject m = s.seed.getAsJsonObject("razorpay_methods").deepCopy();
            m.addProperty("entity", "methods");
            return Raw.json(200, m);
        });
        s.on("GET", "v1/orders/{orderId}/payments", Auth.NONE, r -> rzp(r, () -> {
            Order o = s.orders.get(r.s("orderId"));
            if (o == null) return rzpError(400, "The id provided does not exist", "id");
            JsonArray items = new JsonArray();
            // A paid order always lists one payment with method "upi" and status "captured",
            // whatever the payer used; Razorpay reports the real method, and may list several
            // attempts, including failed ones.
            if (o.paymentId != null) items.add(o("id", o.paymentId, "entity", "payment", "amount", o.amount, "currency", o.currency, "status", "captured",
                    "order_id", o.id, "method", "upi", "captured", true, "customer_id", o.customerId, "created_at", o.created));
            return Raw.json(200, o("entity", "collection", "count", items.size(), "items", items));
        }));
        s.on("GET", "v1/iins/{iin}", Auth.NONE, r -> rzp(r, () -> {
            String iin = r.s("iin");
            if (!iin.matches("[0-9]{6}")) return rzpError(400, "The iin must be 6 digits", "iin");
            // The network is guessed from the first digit alone, and "type" is always "credit",
            // "international" always false and EMI never available; Razorpay looks these up for
            // the actual issuer, so debit, prepaid or foreign cards come back differently from it.
            String network = switch (iin.charAt(0)) { case '4' -> "Visa"; case '5', '2' -> "MasterCard"; case '6' -> "RuPay"; case '3' -> "American Express"; default -> "Unknown"; };
            boolean recurring = network.equals("Visa") || network.equals("MasterCard");
            return Raw.json(200, o("iin", iin, "entity", "iin", "network", network, "type", "credit", "international", false,
                    "recurring", o("available", recurring), "emi", o("available", false)));
        }));
        s.on("POST", "v1/customers", Auth.NONE, r -> rzp(r, () -> {
            String email = r.s("email", ""), contact = r.s("contact", "");
            if (email.isBlank() && contact.isBlank()) return rzpError(400, "The contact or email field is required", "contact");
            for (JsonObject c : s.customers.values())
                if ((!email.isBlank() && email.equalsIgnoreCase(str(c, "email", ""))) || (!contact.isBlank() && contact.equals(str(c, "contact", "")))) {
                    // An existing customer is returned unless fail_existing is exactly "1";
                    // Razorpay instead treats a missing fail_existing as "1" and raises the
                    // "already exists" error, so a client that omits the field gets the existing
                    // record here but an error from Razorpay.
                    if ("1".equals(r.s("fail_existing"))) return rzpError(400, "Customer already exists for the merchant", "email");
                    return Raw.json(200, c);
                }
            JsonObject c = o("id", "cust_" + hex(7), "entity", "customer", "name", r.s("name", ""), "email", email, "contact", contact,
                    "gstin", null, "notes", new JsonObject(), "created_at", System.currentTimeMillis() / 1000);
            s.customers.put(str(c, "id", ""), c);
            return Raw.json(200, c);
        }));

        // ---- payment gateway (https://payments.example/): plain-text answers
        s.on("GET", "jocg/SDKCharge/PG/NEXG_SDK", Auth.NONE, r -> {
            Order o = s.orders.get(r.s("orderId", ""));
            if (o == null) return Raw.text(404, "text/plain", "FAILED: unknown order");
            if (pack(r.s("pack", "")) == null) return Raw.text(400, "text/plain", "FAILED: unknown pack");
            String sub = r.s("subid", "").isBlank() ? r.s("msisdn", "") : r.s("subid");
            if (s.byUsername(sub) == null) return Raw.text(404, "text/plain", "FAILED: unknown subscriber");
            o.pack = str(pack(r.s("pack")), "code", ""); o.subscriber = sub; o.userId = s.byUsername(sub).id;
            if (!r.s("voucherCode", "").isBlank()) o.coupon = r.s("voucherCode");
            return Raw.text(200, "text/plain", "SUCCESS: order " + o.id + " registered");
        });
        s.on("GET", "webhook/sdk/razorpay", Auth.NONE, r -> {
            Order o = s.orders.get(r.s("orderId", ""));
            if (o == null) return Raw.text(404, "text/plain", "FAILED: unknown order");
            if (o.paymentId == null) return Raw.text(402, "text/plain", "FAILED: payment not captured");
            try {
                if (Math.round(parseAmount(r.s("chargedAmount", "")) * 100) != o.amount) return Raw.text(400, "text/plain", "FAILED: amount mismatch");
            } catch (Fail f) { return Raw.text(400, "text/plain", "FAILED: bad amount"); }
            User u = s.byUsername(r.s("subsccriberId", o.subscriber));
            String packCode = r.s("pack", o.pack);
            if (u == null || pack(packCode) == null) return Raw.text(404, "text/plain", "FAILED: unknown subscriber or pack");
            if (o.activated) return Raw.text(200, "text/plain", "SUCCESS: already processed");
            o.pack = str(pack(packCode), "code", ""); o.userId = u.id;
            activate(s, u, o.pack, o.paymentId);
            o.activated = true;
            return Raw.text(200, "text/plain", "SUCCESS: " + o.pack + " active for " + u.username);
        });
    }

    // ---- entitlement

    static JsonObject group(StubServer s, String packCode) {
        for (JsonObject g : objs(s.seed, "pack_groups")) for (JsonObject p : objs(g, "packs")) if (str(p, "code", "").equalsIgnoreCase(packCode)) return g;
        return null;
    }
    static boolean covers(JsonObject group, String code) { List<String> ch = strs(group, "channels"); return ch.contains("*") || ch.contains(code); }

    /** A free channel, or one of the user's unexpired plans covers the channel. */
    static boolean entitled(StubServer s, User u, String code) {
        for (JsonObject a : objs(s.seed, "assets")) if (str(a, "code", "").equals(code) && str(a, "availability", "").equals("FREE")) return true;
        if (u == null) return false;
        long now = System.currentTimeMillis();
        for (Sub b : u.subs) {
            JsonObject g = group(s, b.pack);
            if (b.expiry > now && g != null && covers(g, code)) return true;
        }
        return false;
    }

    /** Charge codes of the packs that include a channel. */
    static List<String> packsFor(StubServer s, String code) {
        List<String> l = new ArrayList<>();
        for (JsonObject g : objs(s.seed, "pack_groups")) if (covers(g, code)) for (JsonObject p : objs(g, "packs")) l.add(str(p, "code", ""));
        return l;
    }

    /** Starts the pack for the user, or extends the unexpired plan of the same pack. */
    static Sub activate(StubServer s, User u, String packCode, String reference) {
        JsonObject g = group(s, packCode), p = null;
        for (JsonObject x : objs(g, "packs")) if (str(x, "code", "").equalsIgnoreCase(packCode)) p = x;
        long now = System.currentTimeMillis(), days = Long.parseLong(str(p, "validity", "30")) * DAY;
        for (Sub b : u.subs) if (b.pack.equals(str(p, "code", "")) && b.expiry > now) { b.expiry += days; return b; }
        Sub b = new Sub();
        b.pack = str(p, "code", ""); b.group = str(g, "id", ""); b.price = str(p, "price", "0"); b.validity = str(p, "validity", "30");
        b.type = str(p, "type", "WEB"); b.renew = str(p, "autorenew", "N"); b.start = now; b.expiry = now + days;
        u.subs.add(b);
        s.console.println("[payments] " + b.pack + " active for " + u.username + " until " + Instant.ofEpochMilli(b.expiry) + " (" + reference + ")");
        return b;
    }

    // ---- helpers

    private JsonObject group(String id) { for (JsonObject g : objs(s.seed, "pack_groups")) if (str(g, "id", "").equals(id)) return g; return new JsonObject(); }
    private JsonObject pack(String code) {
        JsonObject g = group(s, code);
        if (g != null) for (JsonObject p : objs(g, "packs")) if (str(p, "code", "").equalsIgnoreCase(code)) return p;
        return null;
    }
    /** A pack by its charge code, or the first pack of a group named by its code or id. */
    private JsonObject packOrFail(String code) {
        JsonObject p = pack(code);
        for (JsonObject g : objs(s.seed, "pack_groups"))
            if (p == null && (str(g, "code", "").equalsIgnoreCase(code) || str(g, "id", "").equals(code))) p = objs(g, "packs").get(0);
        if (p == null) throw new Fail(400, "Unknown pack " + code);
        return p;
    }
    private static double parseAmount(String v) { try { return Double.parseDouble(v.trim()); } catch (Exception e) { throw new Fail(400, "Bad amount " + v); } }

    private Order newOrder(String prefix, String kind, User u, String pack, int amount) {
        Order o = new Order();
        o.id = prefix + hex(7); o.kind = kind; o.userId = u == null ? null : u.id; o.pack = pack; o.amount = amount;
        s.orders.put(o.id, o);
        return o;
    }
    private static JsonObject orderJson(Order o) {
        boolean paid = o.paymentId != null;
        return o("id", o.id, "entity", "order", "amount", o.amount, "amount_paid", paid ? o.amount : 0, "amount_due", paid ? 0 : o.amount,
                "currency", o.currency, "receipt", null, "status", paid ? "paid" : "created", "attempts", paid ? 1 : 0, "notes", new JsonArray(), "created_at", o.created);
    }
    private Object rzp(Req r, java.util.function.Supplier<Raw> body) {
        String h = r.header("Authorization");
        if (h == null || !h.startsWith("Basic ")) return rzpError(401, "The api key provided is invalid", null);
        // Only the shape of the credentials is checked: any id and secret that decode to two
        // non-blank halves pass, so every key pair is accepted as if it belonged to one merchant
        // account.
        String[] idSecret = new String(Base64.getDecoder().decode(h.substring(6).trim())).split(":", 2);
        if (idSecret.length < 2 || idSecret[0].isBlank() || idSecret[1].isBlank()) return rzpError(401, "The api key provided is invalid", null);
        return body.get();
    }
    private static Raw rzpError(int status, String description, String field) {
        return Raw.json(status, o("error", o("code", "BAD_REQUEST_ERROR", "description", description,
                "source", "business", "step", "payment_initiation", "reason", "input_validation_failed", "metadata", new JsonObject(), "field", field)));
    }

    private boolean applies(JsonObject c, String packCode) { List<String> p = strs(c, "packs"); return p.contains("*") || p.stream().anyMatch(packCode::equalsIgnoreCase); }
    private static boolean expired(JsonObject c) { return c.has("expires") && LocalDate.parse(str(c, "expires", "")).isBefore(LocalDate.now()); }

    /** CouponResult for a pack: percent (capped by limit) or flat discount, never below zero. */
    private JsonObject couponJson(JsonObject c, JsonObject p) {
        double price = Double.parseDouble(str(p, "price", "0")), value = c.get("value").getAsDouble();
        boolean percent = str(c, "type", "percent").equals("percent");
        double off = percent ? price * value / 100 : value;
        if (c.has("limit")) off = Math.min(off, c.get("limit").getAsDouble());
        off = Math.min(off, price);
        String fin = fmt(price - off);
        return o("coupon_code", str(c, "code", ""), "coupon_type", str(c, "type", "percent"), "coupon_details", str(c, "details", ""),
                "coupon_summary", o("display1", percent ? fmt(value) + "% off" : "₹" + fmt(value) + " off", "display2", "on " + str(p, "description", "")),
                "discount", fmt(value), "discount_percent", percent ? fmt(value) : fmt(off * 100 / price), "discount_amount", fmt(off),
                "discount_limit", c.has("limit") ? fmt(c.get("limit").getAsDouble()) : "", "actual_price", fmt(price), "discount_price", fmt(off),
                "final_price", fin, "availability", "1", "is_visible", Integer.parseInt(str(c, "visible", "1")), "pack_assigned", strs(c, "packs"),
                "catalogue", s.catalogueId());
    }
    private static String fmt(double d) { return d == Math.rint(d) ? "" + (long) d : String.format(Locale.ROOT, "%.2f", d); }

    /** A pack in both key spellings (PM_CHARGECODE and PMCHARGECODE, ...), since the app's models read both. */
    private JsonObject packJson(Req r, JsonObject g, JsonObject p, int order) {
        JsonArray modes = new JsonArray();
        for (String m : strs(p, "modes"))
            modes.add(twin(o("PACK_TYPE", m, "PM_CHARGECODE", str(p, "code", ""), "PM_PRICE", str(p, "price", ""), "PM_VALIDITY", str(p, "validity", ""),
                    "PMV_SYMBOL", "₹", "CURRENCY", "INR", "PCH_IMG", r.base() + "img/mode_" + m + ".png", "PROVIDER", m,
                    "SDK_RENEWFLAG", str(p, "autorenew", "N"))));
        return twin(o("PM_CHARGECODE", str(p, "code", ""), "PM_PRICE", str(p, "price", ""), "PM_VALIDITY", str(p, "validity", ""),
                "PM_AUTORENEWFLAG", str(p, "autorenew", "N"), "PACK_TYPE", str(p, "type", "WEB"), "CURRENCY", "INR", "PMV_SYMBOL", "₹",
                "PMV_VAL_DES", str(p, "validity", "") + " Days", "PM_DESCRIPTION", str(p, "description", ""),
                "GROUP_DESCRIPTION", String.join(", ", strs(g, "description")), "GROUPING", str(g, "code", ""), "PCH_IS_DISCOUNT", "0",
                "PMV_PERCENTAGE", "0", "PM_ORDERING", order, "PM_TYPE", str(p, "type", "WEB"), "PM_OPERATOR", str(g, "code", ""),
                "PCH_IMG", r.base() + "img/pack_" + str(p, "code", "") + ".png", "PCH_IS_APPLICABLE", "1", "PCH_PUR_MODE_DESC", str(p, "type", "WEB"),
                "PCNTRY_CODE", "IN", "PMV_CHANNEL_LIST", String.join(",", strs(g, "channels")),
                "PAYMENT_MODES_TOTAL_COUNT", modes.size(), "PAYMENT_MODES", modes));
    }
    private static JsonObject twin(JsonObject o) {
        for (String k : new ArrayList<>(o.keySet())) if (k.contains("_")) o.add(k.replace("_", ""), o.get(k));
        return o;
    }
}

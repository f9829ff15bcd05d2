/*
 * STAND-IN SERVER (part of StubServer): the catalogue from seed.json (menu, banners, rails, categories,
 * live channels with EPG), per-profile watchlist / continue watching / frequently played, play and
 * preview URLs, the placeholder image and stream playlists, and the Typesense search endpoint.
 */
package stubs.server;

import com.google.gson.*;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.*;
import static stubs.server.StubServer.*;

/**
 * Serves an app's catalogue API from the seed data: the constructor indexes the seed's assets by
 * code, renders one grey 16×9 PNG returned for any image name, and registers every route on the
 * server. Most routes build their entries through assetJson and drop titles that allowed() rejects
 * for the caller's profile, comparing positions in the seed's maturity list. Play URLs come from
 * streamUrl, which records a token in the server's grants map; the playlist route later resolves
 * that token and rechecks entitlement. The continue-watching, frequently-played and watchlist
 * routes read and change the caller's profile state, and a Typesense-shaped search endpoint ranks
 * documents built from the same assets.
 */
final class Catalogue {
    final StubServer s;
    final Map<String, JsonObject> assets = new LinkedHashMap<>();
    final byte[] png;

    Catalogue(StubServer s) throws java.io.IOException {
        this.s = s;
        for (JsonObject a : objs(s.seed, "assets")) assets.put(str(a, "code", ""), a);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(16, 9, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 9; y++) image.setRGB(x, y, 0x808080);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", bytes);
        png = bytes.toByteArray();

        s.on("GET", "img/{name}", Auth.NONE, r -> new Raw(200, "image/png", png));
        s.on("GET", "hls/{code}/{file}", Auth.NONE, r -> {
            String code = r.s("code"), grant = s.grants.getOrDefault("t:" + r.s("t", ""), "|");   // user id|code
            JsonObject a = asset(code);
            boolean ok = r.s("file").equals("preview.m3u8") ? hasPreview(a)
                    : grant.endsWith("|" + code) && Payments.entitled(s, s.users.get(grant.substring(0, grant.indexOf('|'))), code);
            if (!ok) return Raw.text(403, "text/plain", "Not entitled");
            return Raw.text(200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-ENDLIST\n");
        });
        s.on("GET", "share/{code}", Auth.NONE, r -> Raw.text(200, "text/html; charset=utf-8",
                "<html><body><h1>" + str(asset(r.s("code")), "name", "") + "</h1></body></html>"));

        // ---- menu, banners, rails (a guest gets the public view; banner, listing and continue watching never fail on a token)
        s.on("GET", "menu", Auth.GUEST, r -> {
            JsonArray tabs = new JsonArray();
            int i = 1;
            for (JsonObject t : objs(s.seed, "tabs")) tabs.add(o("name", str(t, "name", ""), "slug", str(t, "slug", ""), "order", i++, "is_visible_tab", "1"));
            JsonObject search = s.seed.getAsJsonObject("search");
            int colon = r.host.lastIndexOf(':');
            JsonObject settings = o("search_settings", o("protocol", "http", "host", colon < 0 ? r.host : r.host.substring(0, colon),
                    "port", colon < 0 ? "80" : r.host.substring(colon + 1), "key", str(search, "key", ""),
                    "collection", str(search, "collection", "assets"), "catlogue", s.catalogueId()));
            JsonObject out = ok(tabs);
            out.addProperty("filter_type", Base64.getEncoder().encodeToString(GSON.toJson(settings).getBytes(StandardCharsets.UTF_8)));
            return out;
        });
        s.on("GET", "banner", Auth.OPEN, r -> {
            String slug = r.s("slug", "");
            JsonArray a = new JsonArray();
            int i = 0;
            for (String code : strs(s.seed.getAsJsonObject("banners"), slug)) {
                if (!allowed(r.profile, asset(code))) continue;
                JsonObject x = assetJson(r, code);
                x.addProperty("banner_id", "bn-" + slug + "-" + i++); x.addProperty("banner_type", "asset");
                x.addProperty("banner_synopsis", str(asset(code), "synopsis", "")); x.addProperty("slug", slug); x.addProperty("tab_slug", slug);
                a.add(x);
            }
            return ok(a);
        });
        s.on("GET", "listing", Auth.OPEN, r -> {
            String slug = r.s("slug", "");
            List<JsonObject> rails = new ArrayList<>();
            for (JsonObject rail : objs(s.seed, "rails")) {
                if (!str(rail, "tab", "").equals(slug)) continue;
                JsonObject x = railJson(r, rail, slug, 1, Integer.MAX_VALUE);
                if (rail.has("disp") || x.getAsJsonArray("assets").size() > 0 || x.getAsJsonArray("sub_categories").size() > 0) rails.add(x);
            }
            return ok(page(rails, r.i("page", 1), r.i("size", 100)));
        });
        s.on("GET", "category", Auth.GUEST, this::category);
        s.on("GET", "sub-category", Auth.GUEST, this::category);
        s.on("GET", "sub-sub-category", Auth.GUEST, this::category);

        // ---- one channel: detail, play / preview / trailer, EPG
        s.on("GET", "asset/{type}/{code}", Auth.GUEST, r -> {
            JsonObject a = visible(r, r.s("code"));
            if (!r.s("type").equalsIgnoreCase("livetv")) throw new Fail(404, "Asset not found");
            JsonObject out = ok(assetJson(r, r.s("code")));
            out.add("plan", s.seed.get("plan"));
            return out;
        });
        s.on("GET", "play/{code}", Auth.GUEST, r -> {
            JsonObject a = visible(r, r.s("code"));
            if (!Payments.entitled(s, r.user, r.s("code"))) {
                JsonObject out = reply(403, "Subscribe to watch " + str(a, "name", ""), null);
                out.addProperty("can_buy", "1");
                return out;
            }
            return ok(player(r, streamUrl(r, r.s("code"))));
        });
        s.on("GET", "preview/{code}", Auth.GUEST, r -> {
            JsonObject a = visible(r, r.s("code"));
            if (!hasPreview(a)) throw new Fail(404, "No preview for " + str(a, "name", ""));
            return ok(player(r, r.base() + "hls/" + r.s("code") + "/preview.m3u8"));
        });
        s.on("GET", "trailer/{code}/{trailerId}", Auth.GUEST, r -> {
            JsonObject a = visible(r, r.s("code"));
            if (!hasPreview(a) || !r.s("trailerId").equals("tr-" + r.s("code"))) throw new Fail(404, "Trailer not found");
            return ok(player(r, r.base() + "hls/" + r.s("code") + "/preview.m3u8"));
        });
        s.on("GET", "epg/dates", Auth.GUEST, r -> {
            LocalDate today = LocalDate.now();
            List<JsonObject> dates = new ArrayList<>();
            for (int d = 0; d <= 5; d++) {   // the app takes the first date for today
                LocalDate day = today.plusDays(d);
                dates.add(o("date", day.toString(), "day", day.format(DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH)),
                        "label", d == 0 ? "Today" : d == 1 ? "Tomorrow" : day.format(DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.ENGLISH))));
            }
            JsonArray cats = new JsonArray();
            for (JsonObject rail : objs(s.seed, "rails"))
                if (str(rail, "tab", "").equals("live-tv")) cats.add(o("category_id", str(rail, "id", ""), "category_code", str(rail, "id", ""),
                        "category_name", str(rail, "name", ""), "charge_code", "", "languageCode", "en"));
            return ok(o("dates", page(dates, r.i("page", 1), r.i("size", 100)), "category", cats));
        });
        s.on("GET", "epg", Auth.GUEST, r -> {
            String code = r.need("code", "code is required");
            JsonObject a = visible(r, code);
            LocalDate day;
            try { day = LocalDate.parse(r.need("date", "date is required")); } catch (DateTimeException e) { throw new Fail(400, "Bad date " + r.s("date")); }
            long offset = Duration.between(LocalDate.now().atStartOfDay(), day.atStartOfDay()).toDays();
            JsonArray slots = s.seed.getAsJsonObject("schedules").getAsJsonArray(str(a, "schedule", ""));
            if (slots == null || offset < -1 || offset > 5) throw new Fail(400, "Epg is not available for " + day);
            JsonArray epg = new JsonArray();
            LocalTime nowT = LocalTime.now();
            for (int i = 0; i < slots.size(); i++) {
                String start = slots.get(i).getAsJsonArray().get(0).getAsString(), name = slots.get(i).getAsJsonArray().get(1).getAsString();
                String end = i + 1 < slots.size() ? slots.get(i + 1).getAsJsonArray().get(0).getAsString() : "23:59";
                String pic = r.base() + "img/epg_" + code + "_" + i + ".png";
                boolean live = offset == 0 && !nowT.isBefore(LocalTime.parse(start)) && nowT.isBefore(LocalTime.parse(end));
                epg.add(o("epg_id", code + "-" + day + "-" + i, "name", name, "date", day.toString(), "programImage", pic, "program_image", pic,
                        "startTime", start, "start_time", start, "endTime", end, "end_time", end, "is_live", live ? "1" : "0", "channel_code", code));
            }
            return ok(o("channel", assetJson(r, code), "epg", epg));
        });

        // ---- per-profile lists
        s.on("GET", "continue-watching", Auth.OPEN, r -> {
            List<String> codes = r.profile == null ? List.of() : new ArrayList<>(r.profile.cw.keySet());
            Collections.reverse(codes);
            JsonArray list = new JsonArray();
            for (String c : codes) {
                if (!allowed(r.profile, asset(c))) continue;
                JsonObject x = assetJson(r, c);
                x.addProperty("progtime", str(r.profile.cw.get(c), "stop", "0"));
                list.add(x);
            }
            JsonObject rail = o("category_name", "Continue Watching", "category_type", "continue-watching", "category_disp_type", "rail",
                    "category_code", "continue-watching", "category_mongo_id", "continue-watching", "tab_slug", r.s("slug", ""),
                    "thumbnail_type", thumb("landscape"), "assets", list, "assets_cnt", "" + list.size(), "assets_total_cnt", "" + list.size(),
                    "sub_categories", new JsonArray(), "sub_category_count", "0", "platforms", List.of("android"));
            return ok(List.of(rail));
        });
        s.on("POST", "continue-watching", Auth.USER, r -> {
            Profile p = r.prof();
            String code = codeOf(r);
            asset(code);
            p.cw.remove(code);
            p.cw.put(code, o("type", r.s("type", "livetv"), "start", r.s("start", "0"), "stop", r.s("stop", "0"), "updated", now()));
            return ok("Saved to continue watching", null);
        });
        s.on("DELETE", "continue-watching", Auth.USER, r -> {
            String code = codeOf(r);
            if (r.prof().cw.remove(code) == null) throw new Fail(404, "Not in continue watching");
            return ok("Removed from continue watching", null);
        });
        s.on("GET", "frequently-played", Auth.USER, r -> {
            String current = r.s("code", "");
            List<String> codes = r.prof().plays.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                    .map(Map.Entry::getKey).collect(Collectors.toList());
            if (codes.isEmpty()) codes = strs(s.seed, "frequently_played");
            return ok(list(r, codes.stream().filter(c -> !c.equals(current)).limit(10).toList()));
        });
        s.on("POST", "frequently-played", Auth.USER, r -> {
            String code = r.need("code", "code is required");
            asset(code);
            r.prof().plays.merge(code, 1, Integer::sum);
            return ok("Play recorded", null);
        });
        s.on("GET", "recommendation", Auth.GUEST, r -> {
            String code = r.need("code", "code is required");
            JsonObject a = asset(code);
            LinkedHashSet<String> codes = new LinkedHashSet<>();
            JsonObject picks = s.seed.getAsJsonObject("recommendations");
            if (picks != null) codes.addAll(strs(picks, code));
            List<String> genres = strs(a, "genre");
            for (JsonObject b : assets.values()) if (strs(b, "genre").stream().anyMatch(genres::contains)) codes.add(str(b, "code", ""));
            codes.remove(code);
            return ok(list(r, codes.stream().limit(10).toList()));
        });
        s.on("GET", "watchlist", Auth.USER, r -> {
            List<String> codes = new ArrayList<>(r.prof().watchlist);
            Collections.reverse(codes);
            JsonArray a = list(r, codes);
            for (JsonElement e : a) {   // My List reads the entries under these names
                JsonObject x = e.getAsJsonObject();
                x.add("title", x.get("name")); x.add("thumbnail_url", x.get("image_portrait")); x.add("video_id", x.get("code"));
            }
            return ok(a);
        });
        s.on("POST", "watchlist", Auth.USER, r -> {
            String code = r.need("code", "code is required");
            asset(code);
            return ok(r.prof().watchlist.add(code) ? "Added to watchlist" : "Already in watchlist", null);
        });
        s.on("DELETE", "watchlist", Auth.USER, r -> {
            List<String> codes = new ArrayList<>();
            JsonElement c = r.in.get("code");
            if (c != null && c.isJsonArray()) c.getAsJsonArray().forEach(e -> codes.add(e.getAsString()));
            else if (c != null) codes.add(c.getAsString());
            codes.replaceAll(x -> x.replaceFirst("^a-", ""));   // My List sends asset ids ("a-" + code)
            if (!r.prof().watchlist.removeAll(codes)) throw new Fail(404, "Not in watchlist");
            return ok("Removed from watchlist", null);
        });
        s.on("GET", "trending-search", Auth.GUEST, r -> {
            JsonArray a = list(r, strs(s.seed, "trending"));
            for (JsonElement e : a) {
                JsonObject x = e.getAsJsonObject();
                x.add("HEADLINE", x.get("name")); x.add("SHORT_DESCRIPTION", x.get("synopsis"));
                x.add("DOCUMENTID", x.get("code")); x.add("HEADERIMAGE", x.get("image_landscape"));
            }
            return ok(a);
        });

        // ---- Typesense
        s.on("GET", "collections/{collection}/documents/search", Auth.NONE, this::search);
    }

    JsonObject asset(String code) {
        JsonObject a = assets.get(code == null ? "" : code.trim());
        if (a == null) throw new Fail(404, "Asset not found");
        return a;
    }
    static boolean hasPreview(JsonObject a) { return a.has("preview") && a.get("preview").getAsBoolean(); }
    private JsonObject visible(Req r, String code) {
        JsonObject a = asset(code);
        if (!allowed(r.profile, a)) throw new Fail(403, "This title is not available for this profile");
        return a;
    }
    /** Kids and maturity rules: an asset's rating must not be above the profile's viewing restriction. */
    boolean allowed(Profile p, JsonObject a) {
        List<String> ratings = strs(s.seed, "maturity");
        int max = p == null ? ratings.indexOf("U/A 16+") : ratings.indexOf(p.restriction);
        if (p != null && p.child) max = Math.min(max, ratings.indexOf("U/A 7+"));
        return ratings.indexOf(str(a, "rating", "U")) <= max;
    }
    private String codeOf(Req r) {
        String code = r.s("code", r.s("asset_code", r.s("content_id", r.s("asset_id"))));
        if (code == null || code.isBlank()) throw new Fail(400, "code is required");
        return code.replaceFirst("^a-", "");
    }

    private JsonArray list(Req r, List<String> codes) {
        JsonArray a = new JsonArray();
        for (String c : codes) if (assets.containsKey(c) && allowed(r.profile, assets.get(c))) a.add(assetJson(r, c));
        return a;
    }

    /** An asset as the app's Asset model reads it, with this user's watchlist / entitlement state. */
    JsonObject assetJson(Req r, String code) {
        JsonObject a = asset(code);
        String b = r.base() + "img/" + code;
        boolean ent = Payments.entitled(s, r.user, code);
        JsonObject x = o("_id", "a-" + code, "asset_id", "a-" + code, "code", code, "type", "livetv", "name", str(a, "name", ""),
                "synopsis", str(a, "synopsis", ""), "channel_synopsis", str(a, "synopsis", ""), "channel_code", code, "channel_id", "ch-" + code,
                "content_id", "ch-" + code, "catalogue", s.catalogueId(),
                "image_landscape", b + "_landscape.png", "image_portrait", b + "_portrait.png", "image_square", b + "_square.png",
                "image_stretched_landscape", b + "_stretched.png", "image_narrow_landscape", b + "_narrow.png", "image_transparent", b + "_logo.png",
                "content_availability", str(a, "availability", "FREE"), "hide_tag", "0", "is_adult", a.has("adult") ? "yes" : "no",
                "is_watchlist_added", r.profile != null && r.profile.watchlist.contains(code) ? "1" : "0",
                "is_pack_active", ent ? "1" : "0", "is_pack_assigned", ent && !str(a, "availability", "").equals("FREE") ? "1" : "0",
                "charge_code", String.join(",", Payments.packsFor(s, code)), "genre", strs(a, "genre"), "languages", strs(a, "languages"),
                "language_code", "en", "country", List.of("IN"), "platforms", List.of("android"), "categories", new JsonArray(),
                "group_ids", new JsonArray(), "season", new JsonArray(), "download_rights", 0, "duration", "0", "hours", "0", "min", "0", "sec", "0",
                "release_date", "2024-01-01", "share_url", r.base() + "share/" + code,
                "viewer_rating", o("rating_name", str(a, "rating", "U"), "rating_viewer_id", "" + strs(s.seed, "maturity").indexOf(str(a, "rating", "U"))),
                "advisory", "", "partner", "", "coppa", "", "progtime", "", "epg_id", "", "end_timestamp", "");
        x.add("preview", hasPreview(a)
                ? arr(List.of(o("preview_id", "tr-" + code, "preview_status", "1", "preview_title", str(a, "name", "") + " preview",
                        "preview_url", r.base() + "hls/" + code + "/preview.m3u8"))) : new JsonArray());
        if (ent) {
            String url = streamUrl(r, code);
            x.add("bitframeurl_play", o("standard_hls", url, "premium_hls", url, "audio_url", ""));
            x.add("cloud_front", o("video_url", url, "cloudfront_key_pair_id", "", "cloudfront_policy", "", "cloudfront_signature", ""));
        }
        return x;
    }

    /** A stream URL carrying a grant for this user and channel; the playlist endpoint checks it. */
    private String streamUrl(Req r, String code) {
        String k = (r.user == null ? "guest" : r.user.id) + "|" + code;
        String t = s.grants.computeIfAbsent("k:" + k, x -> hex(8));
        s.grants.put("t:" + t, k);
        return r.base() + "hls/" + code + "/index.m3u8?t=" + t;
    }

    private JsonObject player(Req r, String url) {
        JsonObject data = assetJson(r, r.s("code"));
        data.addProperty("is_pack_active", Payments.entitled(s, r.user, r.s("code")) ? 1 : 0);
        data.addProperty("status", "1");
        data.add("trailer", data.get("preview"));
        return o("result", url, "cloud_front", o("video_url", url, "cloudfront_key_pair_id", "", "cloudfront_policy", "", "cloudfront_signature", ""),
                "assetData", data, "next_episode", new JsonObject(), "prev_episode", new JsonObject());
    }

    static JsonObject thumb(String slug) {
        String name = Arrays.stream(slug.split("-")).map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining(" "));
        return o("_id", "tt-" + slug, "name", name, "slug", slug);
    }

    /** A rail (ListingResult / CategoryResult): its visible assets (one page of them) and sub-categories. */
    private JsonObject railJson(Req r, JsonObject rail, String tab, int page, int size) {
        String id = str(rail, "id", "");
        List<String> codes = strs(rail, "assets").stream().filter(c -> assets.containsKey(c) && allowed(r.profile, assets.get(c))).toList();
        JsonArray subs = new JsonArray();
        int order = 1;
        for (String sid : strs(rail, "sub_categories")) {
            JsonObject sc = s.find("sub_categories", "id", sid);
            if (sc == null) continue;
            String img = r.base() + "img/" + sid;
            subs.add(o("_id", sid, "category_name", str(sc, "name", ""), "category_type", "livetv", "slug", sid, "tab_slug", tab,
                    "category_mongo_id", sid, "order", order++, "tab_id", "tab-" + tab, "hide_tag", "0", "content_availability", "FREE",
                    "image_landscape", img + "_landscape.png", "image_portrait", img + "_portrait.png", "image_square", img + "_square.png",
                    "image_narrow_landscape", img + "_narrow.png", "image_stretched_landscape", img + "_stretched.png", "image_transparent", img + "_logo.png",
                    "thumbnail_type", thumb(str(sc, "thumb", "landscape"))));
        }
        JsonArray list = new JsonArray();
        for (String c : page(codes, page, size)) list.add(assetJson(r, c));
        JsonObject x = o("category_name", str(rail, "name", ""), "category_type", "livetv", "category_disp_type", str(rail, "disp", "rail"),
                "category_code", id, "category_mongo_id", id, "category_id", id, "tab_slug", tab, "thumbnail_type", thumb(str(rail, "thumb", "landscape")),
                "assets", list, "assets_cnt", "" + list.size(), "assets_total_cnt", "" + codes.size(), "sub_categories", subs,
                "sub_category_count", "" + subs.size(), "platforms", List.of("android"), "language_code", "en",
                "landing_page", str(rail, "landing_page", ""), "app_page", str(rail, "app_page", ""), "url", str(rail, "url", ""), "webviewurl", "",
                "he_displaytext", "", "he_displaytext_layout", "", "he_templatetype", "", "asset_hover_effect", "", "is_visible_sso", "");
        if (rail.has("disp")) for (String k : new String[]{"landscape", "portrait", "square", "narrow_landscape", "stretched_landscape"})
            x.addProperty("image_" + k, r.base() + "img/" + id + "_" + k + ".png");
        return x;
    }

    /** category / sub-category / sub-sub-category: "see all" of a rail or a sub-category by its id. */
    private Object category(Req r) {
        String id = r.need("category_id", "category_id is required");
        JsonObject c = s.find("rails", "id", id);
        if (c == null) c = s.find("sub_categories", "id", id);
        if (c == null) throw new Fail(404, "Category not found");
        return ok(railJson(r, c, str(c, "tab", r.s("slug", "")), r.i("page", 1), r.i("size", 100)));
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (int) Math.min((long) Math.max(page - 1, 0) * Math.max(size, 1), all.size());
        return all.subList(from, (int) Math.min((long) from + Math.max(size, 1), all.size()));
    }

    // ---- Typesense: GET /collections/{c}/documents/search?q=&query_by=&filter_by=&per_page=&page=
    private Object search(Req r) {
        JsonObject cfg = s.seed.getAsJsonObject("search");
        String key = Optional.ofNullable(r.header("X-TYPESENSE-API-KEY")).orElse(r.s("x-typesense-api-key"));
        if (!str(cfg, "key", "").equals(key)) return Raw.json(401, o("message", "Forbidden - a valid `x-typesense-api-key` header must be sent."));
        if (!str(cfg, "collection", "").equals(r.s("collection"))) return Raw.json(404, o("message", "Not found."));
        String q = r.s("q");
        if (q == null) return Raw.json(400, o("message", "Parameter `q` is required."));
        List<String> fields = Arrays.asList(r.s("query_by", "name,synopsis").split("\\s*,\\s*"));
        // Each query token is matched as a word prefix, with no typo tolerance, and a document
        // must match all of them. Typesense by default prefix-matches only the last token and
        // allows typos, so fuzzy or misspelled queries return fewer hits here.
        List<String> tokens = q.trim().equals("*") ? List.of() : Arrays.stream(q.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")).filter(t -> !t.isEmpty()).toList();
        List<String[]> filters = new ArrayList<>();
        for (String clause : r.s("filter_by", "").split("&&")) {
            int i = clause.indexOf(':');
            if (i > 0) filters.add(new String[]{clause.substring(0, i).trim(), clause.substring(i + 1).trim()});
        }
        List<Object[]> scored = new ArrayList<>();
        for (String code : assets.keySet()) {
            JsonObject doc = document(r, code);
            if (!filters.stream().allMatch(f -> matchesFilter(doc, f[0], f[1]))) continue;
            long score = 0;
            boolean all = true;
            for (String t : tokens) {
                long best = 0;
                for (int fi = 0; fi < fields.size(); fi++) {
                    JsonElement v = doc.get(fields.get(fi));
                    if (v == null) continue;
                    for (String w : (v.isJsonArray() ? v.toString() : v.getAsString()).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"))
                        if (w.startsWith(t)) best = Math.max(best, (w.equals(t) ? 2L : 1L) * (fields.size() - fi));
                }
                all &= best > 0;
                score += best;
            }
            if (all) scored.add(new Object[]{score, doc});
        }
        scored.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        int perPage = Math.min(Math.max(r.i("per_page", 10), 1), 250), pg = Math.max(r.i("page", 1), 1);
        JsonArray hits = new JsonArray();
        for (Object[] h : page(scored, pg, perPage)) {
            JsonObject doc = (JsonObject) h[1];
            // Highlights are always empty, and text_match is this method's own field-weighted
            // score times one million. Typesense returns highlight snippets for the matched fields
            // and computes text_match from its own ranking.
            hits.add(o("document", doc, "highlights", new JsonArray(), "text_match", (long) h[0] * 1_000_000L));
        }
        // facet_counts is always empty and search_time_ms is fixed at 1. The handler never reads
        // facet_by, whereas Typesense returns counts for the requested facet fields.
        return Raw.json(200, o("facet_counts", new JsonArray(), "found", scored.size(), "out_of", assets.size(), "page", pg,
                "request_params", o("collection_name", r.s("collection"), "per_page", perPage, "q", q), "search_time_ms", 1, "hits", hits));
    }

    private JsonObject document(Req r, String code) {
        JsonObject a = asset(code);
        String img = r.base() + "img/" + code + "_portrait.png";
        return o("id", code, "document_id", code, "objectID", code, "code", code, "videoid", code, "image_public_id", code,
                "title", str(a, "name", ""), "name", str(a, "name", ""), "short_description", str(a, "synopsis", ""), "synopsis", str(a, "synopsis", ""),
                "type", "livetv", "ctype", "livetv", "genre", strs(a, "genre"), "genre_text", String.join(" ", strs(a, "genre")),
                "default_keyword", str(a, "name", "") + " " + String.join(" ", strs(a, "languages")), "catlogue", s.catalogueId(),
                "is_adult", a.has("adult") ? "yes" : "no", "image_portrait", img, "thumbnail", img, "hide_tag", "0",
                "content_availability", str(a, "availability", "FREE"), "charge_code", String.join(",", Payments.packsFor(s, code)),
                "download_rights", 0, "duration", "0", "hours", "0", "min", "0", "sec", "0");
    }

    /** One filter_by clause: field:value, field:=value, field:!=value or field:[a,b]. */
    private static boolean matchesFilter(JsonObject doc, String field, String cond) {
        boolean neg = cond.startsWith("!=");
        String v = cond.replaceFirst("^!?=", "").trim();
        List<String> wanted = v.startsWith("[") ? Arrays.stream(v.substring(1, v.length() - 1).split(",")).map(x -> x.trim().replaceAll("^`|`$", "")).toList()
                : List.of(v.replaceAll("^`|`$", ""));
        JsonElement e = doc.get(field);
        List<String> have = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> have.add(x.getAsString()));
        else if (e != null) have.add(e.getAsString());
        boolean hit = have.stream().anyMatch(h -> wanted.stream().anyMatch(h::equalsIgnoreCase));
        return neg != hit;
    }
}

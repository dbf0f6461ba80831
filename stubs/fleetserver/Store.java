package fleetserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import jxl.Sheet;
import jxl.Workbook;

/**
 * Stand-in for the fleet back end's data and business rules: an in-memory store loaded from
 * seed.json (users, role menus, user config, branches, retread vendors, tyre statuses, vehicles
 * with axle configs, tyres, their histories, retreads, scraps, archived scraps, tyre masters,
 * analysis telemetry, reminder rules). Every answer is built from it and every transaction changes it.
 * tyreStatus codes: 0 new in stock, 1 fitted on a vehicle, 2 used in stock, 3 at the retreader,
 * 4 retreaded in stock, 5 scrapped (awaiting sale), 6 scrap completed (archived).
 * Dates are written as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" (UTC); odometers are metres.
 */
final class Store {

    static final int NEW = 0, FITTED = 1, USED = 2, AT_RETREADER = 3, RETREADED = 4, SCRAPPED = 5, SOLD = 6;
    static final List<String> ON_VEHICLE = List.of("Fitment", "Rotation", "Inspect", "Alignment");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** A failed business rule; the server answers it as {success:false, error}. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** One multipart file part. */
    record Part(String name, String filename, byte[] data) {
    }

    final JsonArray users, branches, vendors, statuses, assets, tyres, histories, retreads, scraps, archived, masters, enquiries, notifications;
    final JsonObject roles, analysis, rules;
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(JsonObject seed) {
        users = arr(seed, "users");
        branches = arr(seed, "branches");
        vendors = arr(seed, "vendors");
        statuses = arr(seed, "statuses");
        assets = arr(seed, "assets");
        tyres = arr(seed, "tyres");
        histories = arr(seed, "histories");
        retreads = arr(seed, "retreads");
        scraps = arr(seed, "scraps");
        archived = arr(seed, "archived");
        masters = arr(seed, "tyreMasters");
        enquiries = arr(seed, "enquiries");
        notifications = arr(seed, "notifications");
        roles = seed.has("roles") ? seed.getAsJsonObject("roles") : new JsonObject();
        analysis = seed.has("analysis") ? seed.getAsJsonObject("analysis") : new JsonObject();
        rules = seed.has("reminderRules") ? seed.getAsJsonObject("reminderRules") : new JsonObject();
        for (JsonElement h : histories) {
            normalize(h.getAsJsonObject());
        }
        for (JsonElement e : tyres) {
            JsonObject t = e.getAsJsonObject();
            JsonObject last = null;
            for (JsonObject h : objects(histories)) {
                if (h.get("tyreNo").getAsString().equals(str(t, "tyreNo")) && (last == null || num(h, "id") > num(last, "id"))) {
                    last = h;
                }
            }
            if (last != null) {
                t.add("lastStatus", last.deepCopy());
            }
            if (!t.has("tpmsData")) {
                t.add("tpmsData", emptyTpms());
            }
        }
    }

    // ---- users and sessions

    JsonObject user(String key, String value) {
        return find(users, key, value);
    }

    /** Opens a session for the user and answers the User JSON the app reads. */
    JsonObject session(JsonObject user) {
        String token = new BigInteger(130, random).toString(32);
        sessions.put(token, str(user, "id"));
        JsonObject u = new JsonObject();
        for (String k : new String[]{"id", "username", "email", "accountId", "accountType", "group"}) {
            u.addProperty(k, str(user, k));
        }
        u.add("vehicleGroups", user.get("vehicleGroups"));
        JsonObject role = new JsonObject();
        role.addProperty("name", str(user, "role"));
        u.add("userRole", role);
        u.addProperty("sessionToken", token);
        u.addProperty("success", true);
        return u;
    }

    JsonObject sessionUser(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : user("id", id);
    }

    /** The user whose e-mail is the "email" claim of a Google ID token (the signature cannot be checked here). */
    JsonObject googleUser(String idToken) {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        return user("email", str(claims, "email"));
    }

    JsonObject userConfig(JsonObject user) {
        return ok("userConfig", user.get("userConfig"));
    }

    JsonObject userRole(String userId) {
        JsonObject user = user("id", userId);
        if (user == null) {
            throw new Fail("Unknown user " + userId);
        }
        return ok("userRoleMenus", roles.get(str(user, "role")));
    }

    // ---- lists

    /** The notifications of the user's account. */
    JsonArray notifications(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject n : objects(notifications)) {
            if (str(n, "accountId").equals(str(user, "accountId"))) {
                out.add(n);
            }
        }
        return out;
    }

    JsonObject branchList(String status) {
        JsonArray out = new JsonArray();
        for (JsonObject b : objects(branches)) {
            if (status == null || status.equalsIgnoreCase(str(b, "status"))) {
                out.add(b);
            }
        }
        return ok("results", out);
    }

    JsonObject assetTyres(int assetId) {
        JsonArray out = new JsonArray();
        for (JsonObject t : objects(tyres)) {
            if (integer(t, "AssetId") == assetId) {
                out.add(t);
            }
        }
        return ok("results", out);
    }

    JsonObject historyList(String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonObject h : objects(histories)) {
            if (key == null || value.equals(str(h, key))) {
                out.add(h);
            }
        }
        return ok("results", out);
    }

    /** One invoice row per tyre bought between sdate and edate, matching the bill number or dealer name when given. */
    JsonObject purchaseReport(String sdate, String edate, String billOrDealer) {
        Long from = millis(sdate), to = millis(edate);
        if (to != null && edate.trim().length() <= 10) {
            to += 86_399_999L;
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : objects(tyres)) {
            Long on = millis(str(t, "purchasedOn"));
            if ((from != null && (on == null || on < from)) || (to != null && (on == null || on > to))) {
                continue;
            }
            String bill = Objects.toString(str(t, "billNumber"), ""), dealer = Objects.toString(str(t, "purchasedFrom"), "");
            if (billOrDealer != null && !billOrDealer.isEmpty() && !bill.equalsIgnoreCase(billOrDealer)
                    && !dealer.toLowerCase(Locale.ROOT).contains(billOrDealer.toLowerCase(Locale.ROOT))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("id", t.get("id"));
            row.add("tyreNo", t.get("tyreNo"));
            row.addProperty("billNumber", bill);
            row.add("purchasedOn", t.get("purchasedOn"));
            row.addProperty("purchasedFrom", dealer);
            row.addProperty("amount", num(t, "amount"));
            out.add(row);
        }
        return ok("results", out);
    }

    /** Per vehicle, the fitted tyres due for inspection, rotation or removal under the seed's reminder rules. */
    JsonObject reminders() {
        long now = System.currentTimeMillis();
        Map<Integer, JsonArray> byAsset = new TreeMap<>();
        for (JsonObject t : objects(tyres)) {
            if (integer(t, "tyreStatus") != FITTED) {
                continue;
            }
            String tyreNo = str(t, "tyreNo");
            int assetId = integer(t, "AssetId");
            JsonObject lastCheck = null, lastMove = null;
            for (JsonObject h : objects(histories)) {
                if (tyreNo.equals(str(h, "tyreNo")) && ON_VEHICLE.contains(str(h, "transaction"))) {
                    lastCheck = h;
                    if (!"Inspect".equals(str(h, "transaction")) && !"Alignment".equals(str(h, "transaction"))) {
                        lastMove = h;
                    }
                }
            }
            JsonArray due = new JsonArray();
            Long checked = lastCheck == null ? null : millis(str(lastCheck, "histDate"));
            if (checked == null || now - checked > num(rules, "inspectDays") * 86_400_000L) {
                due.add(transaction("Inspect"));
            }
            if (lastMove != null && num(asset(assetId), "odo") - num(lastMove, "odometer") >= num(rules, "rotationKm") * 1000) {
                due.add(transaction("Rotation"));
            }
            if (t.getAsJsonObject("lastStatus") != null && num(t.getAsJsonObject("lastStatus"), "treadDepth") <= num(rules, "removeDepth")) {
                due.add(transaction("Remove"));
            }
            if (due.size() > 0) {
                JsonObject r = new JsonObject();
                r.addProperty("AssetId", assetId);
                r.addProperty("tyreNo", tyreNo);
                r.add("tyreId", t.get("id"));
                r.add("transactions", due);
                byAsset.computeIfAbsent(assetId, k -> new JsonArray()).add(r);
            }
        }
        JsonArray out = new JsonArray();
        byAsset.forEach((assetId, list) -> {
            JsonObject o = new JsonObject();
            o.addProperty("AssetId", assetId);
            o.add("reminders", list);
            out.add(o);
        });
        return ok("tyreReminders", out);
    }

    /** The vehicle's seeded trip telemetry plus a pressure distribution counted from its recorded inflations. */
    JsonObject analysis(int assetId) {
        asset(assetId);
        if (!analysis.has(String.valueOf(assetId))) {
            throw new Fail("No analysis data for vehicle " + assetId);
        }
        JsonObject a = analysis.getAsJsonObject(String.valueOf(assetId)).deepCopy();
        Map<Integer, Integer> buckets = new TreeMap<>();
        for (JsonObject h : objects(histories)) {
            if (integer(h, "AssetId") == assetId && integer(h, "inflation") > 0) {
                buckets.merge(integer(h, "inflation") / 10 * 10, 1, Integer::sum);
            }
        }
        JsonArray psi = new JsonArray();
        buckets.forEach((bucket, count) -> {
            JsonObject bar = new JsonObject();
            bar.addProperty("color", "#3F51B5");
            bar.add("data", JsonParser.parseString("[[" + bucket + "," + count + "]]"));
            psi.add(bar);
        });
        a.add("psiDistribution", psi);
        return ok("tyreAnalysis", a);
    }

    JsonObject enquiry(JsonObject body, JsonObject user) {
        JsonObject e = body.deepCopy();
        e.addProperty("id", nextId(enquiries));
        e.addProperty("username", str(user, "username"));
        e.addProperty("createdAt", ISO.format(Instant.now()));
        enquiries.add(e);
        JsonArray mine = new JsonArray();
        for (JsonObject o : objects(enquiries)) {
            if (Objects.equals(str(o, "username"), str(user, "username"))) {
                mine.add(o);
            }
        }
        JsonObject reply = ok("contactUs", e);
        reply.add("contactUsList", mine);
        return reply;
    }

    // ---- tyre transactions

    /** Multipart create: one tyre per comma-separated number; Used/Retread tyres may be fitted at once. */
    JsonObject createTyres(JsonObject f, List<Part> files) {
        List<String> numbers = new ArrayList<>();
        for (String n : Objects.toString(str(f, "tyreNo"), "").split(",")) {
            if (!n.trim().isEmpty()) {
                numbers.add(n.trim());
            }
        }
        if (numbers.isEmpty()) {
            throw new Fail("Tyre number is required");
        }
        int status = "Used".equalsIgnoreCase(str(f, "condition")) ? USED : "Retread".equalsIgnoreCase(str(f, "condition")) ? RETREADED : NEW;
        JsonObject vehicle = null;
        String position = str(f, "tyrePosition");
        if (status != NEW && !blank(str(f, "installedVehicle")) && !blank(position)) {
            if (numbers.size() != 1) {
                throw new Fail("Only one tyre can be fitted at a time");
            }
            vehicle = asset(integer(f, "installedVehicle"));
            checkFree(vehicle, position);
        }
        checkNew(numbers, f);
        String invoice = saveUploads(files, "invoiceImages", null);
        JsonArray out = new JsonArray();
        for (String n : numbers) {
            JsonObject t = addTyre(n, f, status, invoice);
            if (vehicle != null) {
                JsonObject h = draft(f);
                h.addProperty("histDate", str(f, "installedOn"));
                h.addProperty("position", position);
                h.addProperty("AssetId", integer(vehicle, "id"));
                h.addProperty("treadDepth", num(f, "currentTreadDepth"));
                h.addProperty("amount", 0);
                t.addProperty("AssetId", integer(vehicle, "id"));
                t.addProperty("tyreStatus", FITTED);
                event(t, "Fitment", h);
            }
            out.add(t);
        }
        return ok("tyres", out);
    }

    /** Reads the uploaded .xls sheet (first row = field names as in the create form, or "Branch" by name) and adds its tyres. */
    JsonObject bulkUpload(List<Part> files) {
        Part sheetPart = null;
        for (Part p : files) {
            if ("tyreSheet".equals(p.name())) {
                sheetPart = p;
            }
        }
        if (sheetPart == null) {
            throw new Fail("tyreSheet is required");
        }
        List<JsonObject> rows = new ArrayList<>();
        Workbook book;
        try {
            book = Workbook.getWorkbook(new ByteArrayInputStream(sheetPart.data()));
        } catch (Exception e) {
            throw new Fail("The sheet is not an Excel 97-2003 workbook: " + e.getMessage());
        }
        Sheet sheet = book.getSheet(0);
        for (int r = 1; r < sheet.getRows(); r++) {
            JsonObject row = new JsonObject();
            for (int c = 0; c < sheet.getColumns(); c++) {
                String value = sheet.getCell(c, r).getContents().trim();
                if (!value.isEmpty()) {
                    row.addProperty(sheet.getCell(c, 0).getContents().trim(), value);
                }
            }
            if (row.size() == 0) {
                continue;
            }
            if (row.has("Branch") && !row.has("BranchId")) {
                JsonObject b = find(branches, "name", str(row, "Branch"));
                if (b == null) {
                    throw new Fail("Row " + (r + 1) + ": unknown branch " + str(row, "Branch"));
                }
                row.add("BranchId", b.get("id"));
            }
            rows.add(row);
        }
        book.close();
        if (rows.isEmpty()) {
            throw new Fail("The sheet holds no tyres");
        }
        Set<String> seen = new HashSet<>();
        for (JsonObject row : rows) {
            checkNew(List.of(Objects.toString(str(row, "tyreNo"), "")), row);
            if (!seen.add(str(row, "tyreNo"))) {
                throw new Fail("Tyre " + str(row, "tyreNo") + " is twice in the sheet");
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            String c = str(row, "condition");
            out.add(addTyre(str(row, "tyreNo"), row, "Used".equalsIgnoreCase(c) ? USED : "Retread".equalsIgnoreCase(c) ? RETREADED : NEW, null));
        }
        return ok("tyres", out);
    }

    JsonObject assign(String tyreNo, JsonObject body) {
        JsonObject t = tyre(tyreNo);
        inStock(t);
        JsonObject a = asset(integer(body, "AssetId"));
        String position = str(body, "position");
        checkFree(a, position);
        odometer(a, body);
        JsonObject h = draft(body);
        h.addProperty("position", position);
        h.addProperty("AssetId", integer(a, "id"));
        JsonObject details = new JsonObject();
        details.addProperty("ticketNo", str(body, "ticketNo"));
        h.add("details", details);
        t.addProperty("AssetId", integer(a, "id"));
        t.addProperty("tyreStatus", FITTED);
        event(t, "Fitment", h);
        return ok("tyre", t);
    }

    JsonObject swap(JsonObject f, List<Part> files) {
        List<JsonObject> els = elements(f);
        if (els.size() != 2) {
            throw new Fail("A swap needs two tyres");
        }
        JsonObject a = fitted(str(els.get(0), "tyreNo")), b = fitted(str(els.get(1), "tyreNo"));
        int assetA = integer(a, "AssetId"), assetB = integer(b, "AssetId");
        String posA = position(a), posB = position(b);
        odometer(asset(assetA), f);
        odometer(asset(assetB), f);
        JsonArray out = new JsonArray();
        Object[][] moves = {{a, els.get(0), assetB, posB}, {b, els.get(1), assetA, posA}};
        for (Object[] m : moves) {
            JsonObject t = (JsonObject) m[0], el = (JsonObject) m[1];
            JsonObject h = draft(f);
            h.addProperty("AssetId", (Integer) m[2]);
            h.addProperty("position", (String) m[3]);
            h.addProperty("amount", num(f, "amount") / 2);
            reading(h, el);
            h.addProperty("tyreImages", saveUploads(files, "tyreImages", str(t, "tyreNo")));
            t.addProperty("AssetId", (Integer) m[2]);
            event(t, "Rotation", h);
            out.add(t);
        }
        return ok("tyres", out);
    }

    /** Rotation of all tyres of one vehicle: each entry's position (when given) and tread depth are applied. */
    JsonObject swapAll(JsonObject body) {
        JsonObject a = asset(integer(body, "AssetId"));
        List<JsonObject> els = elements(body);
        Map<String, String> target = new HashMap<>();
        for (JsonObject t : objects(tyres)) {
            if (integer(t, "AssetId") == integer(a, "id")) {
                target.put(str(t, "tyreNo"), position(t));
            }
        }
        for (JsonObject el : els) {
            JsonObject t = fitted(str(el, "tyreNo"));
            if (integer(t, "AssetId") != integer(a, "id")) {
                throw new Fail("Tyre " + str(t, "tyreNo") + " is not on vehicle " + str(a, "lplate"));
            }
            if (!blank(str(el, "position"))) {
                if (!positions(a).contains(str(el, "position"))) {
                    throw new Fail("Position " + str(el, "position") + " is not on vehicle " + str(a, "lplate"));
                }
                target.put(str(t, "tyreNo"), str(el, "position"));
            }
        }
        if (new HashSet<>(target.values()).size() != target.size()) {
            throw new Fail("Two tyres cannot share a position");
        }
        odometer(a, body);
        JsonArray out = new JsonArray();
        for (JsonObject el : els) {
            JsonObject t = tyre(str(el, "tyreNo"));
            JsonObject h = draft(body);
            h.addProperty("position", target.get(str(t, "tyreNo")));
            h.addProperty("amount", num(body, "amount") / els.size());
            reading(h, el);
            event(t, "Rotation", h);
            out.add(t);
        }
        return ok("tyres", out);
    }

    /** Inspect and quick-inspect ("Inspect") or alignment ("Alignment") of fitted tyres. */
    JsonObject check(JsonObject f, List<Part> files, String transaction) {
        List<JsonObject> els = elements(f);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject el : els) {
            JsonObject t = fitted(str(el, "tyreNo"));
            if (integer(f, "AssetId") != 0 && integer(t, "AssetId") != integer(f, "AssetId")) {
                throw new Fail("Tyre " + str(t, "tyreNo") + " is not on vehicle " + integer(f, "AssetId"));
            }
            list.add(t);
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < els.size(); i++) {
            JsonObject t = list.get(i);
            odometer(asset(integer(t, "AssetId")), f);
            JsonObject h = draft(f);
            h.addProperty("amount", num(f, "amount") / els.size());
            reading(h, els.get(i));
            h.addProperty("tyreImages", saveUploads(files, "tyreImages", els.size() == 1 ? null : str(t, "tyreNo")));
            event(t, transaction, h);
            out.add(t);
        }
        return ok("tyres", out);
    }

    /** Takes fitted tyres off their vehicle into the named branch's stock as used tyres. */
    JsonObject remove(JsonObject f, List<Part> files) {
        JsonObject branch = branch(f);
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> els = elements(f);
        for (JsonObject el : els) {
            list.add(fitted(str(el, "tyreNo")));
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject t = list.get(i);
            odometer(asset(integer(t, "AssetId")), f);
            JsonObject h = leave(t, f, els.get(i), els.size());
            h.add("BranchId", branch.get("id"));
            h.add("stockLocation", branch.get("name"));
            h.addProperty("tyreImages", saveUploads(files, "tyreImages", els.size() == 1 ? null : str(t, "tyreNo")));
            t.addProperty("tyreStatus", USED);
            t.add("BranchId", branch.get("id"));
            event(t, "Remove", h);
            out.add(t);
        }
        return ok("tyres", out);
    }

    /** Scraps tyres from a vehicle, from stock or from the retreader, and opens a scrap record for each. */
    JsonObject scrap(JsonObject f, List<Part> files) {
        List<JsonObject> els = elements(f);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject el : els) {
            JsonObject t = tyre(str(el, "tyreNo"));
            if (integer(t, "tyreStatus") >= SCRAPPED) {
                throw new Fail("Tyre " + str(t, "tyreNo") + " is already scrapped");
            }
            list.add(t);
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject t = list.get(i);
            if (integer(t, "AssetId") != 0) {
                odometer(asset(integer(t, "AssetId")), f);
            }
            JsonObject h = leave(t, f, els.get(i), els.size());
            h.add("soldTo", f.get("soldTo"));
            h.addProperty("tyreImages", saveUploads(files, "tyreImages", els.size() == 1 ? null : str(t, "tyreNo")));
            JsonObject open = openRetread(str(t, "tyreNo"));
            if (open != null) {
                open.addProperty("status", "scrapped");
                open.addProperty("recdOn", iso(str(f, "histDate")));
            }
            JsonObject s = new JsonObject();
            s.addProperty("id", nextId(scraps, archived));
            s.add("tyreNo", t.get("tyreNo"));
            s.add("soldTo", f.get("soldTo"));
            s.addProperty("amount", num(f, "amount") / els.size());
            s.add("paymentMode", f.get("paymentMode"));
            s.add("comments", f.get("comments"));
            s.addProperty("scrapDate", iso(str(f, "histDate")));
            scraps.add(s);
            t.addProperty("tyreStatus", SCRAPPED);
            event(t, "Scrap", h);
            out.add(t);
        }
        return ok("tyres", out);
    }

    /** Sends tyres from stock or from a vehicle to a retreader and opens a retread record for each. */
    JsonObject retreadSend(JsonObject f, List<Part> files) {
        if (blank(str(f, "rtdCompany"))) {
            throw new Fail("Retreader is required");
        }
        List<JsonObject> els = elements(f);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject el : els) {
            JsonObject t = tyre(str(el, "tyreNo"));
            if (integer(t, "tyreStatus") != FITTED) {
                inStock(t);
            }
            list.add(t);
        }
        JsonArray out = new JsonArray(), sent = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject t = list.get(i);
            if (integer(t, "AssetId") != 0) {
                odometer(asset(integer(t, "AssetId")), f);
            }
            int seq = 1;
            for (JsonObject r : objects(retreads)) {
                seq += str(t, "tyreNo").equals(str(r, "tyreNo")) && !"scrapped".equals(str(r, "status")) ? 1 : 0;
            }
            JsonObject h = leave(t, f, els.get(i), els.size());
            JsonObject details = new JsonObject();
            details.addProperty("retrdSeq", seq);
            h.add("details", details);
            h.add("rtdCompany", f.get("rtdCompany"));
            h.addProperty("tyreImages", saveUploads(files, "tyreImages", els.size() == 1 ? null : str(t, "tyreNo")));
            JsonObject r = new JsonObject();
            r.addProperty("id", nextId(retreads));
            r.add("tyreNo", t.get("tyreNo"));
            r.add("rtdCompany", f.get("rtdCompany"));
            r.addProperty("orderNo", integer(f, "orderNo"));
            r.addProperty("sentOn", iso(blank(str(f, "sentOn")) ? str(f, "histDate") : str(f, "sentOn")));
            r.add("billNo", f.get("billNo"));
            r.addProperty("amount", num(f, "amount") / els.size());
            r.add("paymentMode", f.get("paymentMode"));
            r.addProperty("rtdType", "Sent");
            r.add("treadDepth", h.get("treadDepth"));
            r.addProperty("odometer", integer(f, "odometer"));
            r.addProperty("status", "sent");
            retreads.add(r);
            sent.add(r);
            h.add("histDate", r.get("sentOn"));
            t.addProperty("tyreStatus", AT_RETREADER);
            event(t, "Retread Sent", h);
            out.add(t);
        }
        JsonObject reply = ok("tyres", out);
        reply.add("tyreRetreads", sent);
        return reply;
    }

    /** Takes tyres back from the retreader into a branch's stock as retreaded tyres, closing their retread records. */
    JsonObject retreadReceive(JsonObject f) {
        JsonObject branch = branch(f);
        List<JsonObject> els = elements(f);
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject el : els) {
            JsonObject t = tyre(str(el, "tyreNo"));
            JsonObject r = openRetread(str(t, "tyreNo"));
            if (integer(t, "tyreStatus") != AT_RETREADER || r == null) {
                throw new Fail("Tyre " + str(t, "tyreNo") + " is not at a retreader");
            }
            open.add(r);
        }
        String recdOn = iso(blank(str(f, "recdOn")) ? str(f, "histDate") : str(f, "recdOn"));
        JsonArray out = new JsonArray(), received = new JsonArray();
        for (int i = 0; i < els.size(); i++) {
            JsonObject el = els.get(i), r = open.get(i), t = tyre(str(el, "tyreNo"));
            r.addProperty("recdOn", recdOn);
            r.addProperty("rtdType", "Received");
            r.addProperty("status", "received");
            r.addProperty("treadDepth", num(el, "treadDepth"));
            for (String k : new String[]{"billNo", "paymentMode"}) {
                if (!blank(str(f, k))) {
                    r.add(k, f.get(k));
                }
            }
            if (integer(f, "orderNo") != 0) {
                r.addProperty("orderNo", integer(f, "orderNo"));
            }
            if (num(f, "amount") > 0) {
                r.addProperty("amount", num(r, "amount") + num(f, "amount") / els.size());
            }
            received.add(r);
            JsonObject h = draft(f);
            h.addProperty("histDate", recdOn);
            h.addProperty("AssetId", 0);
            h.add("BranchId", branch.get("id"));
            h.add("stockLocation", branch.get("name"));
            h.addProperty("amount", num(f, "amount") / els.size());
            reading(h, el);
            t.addProperty("tyreStatus", RETREADED);
            t.add("BranchId", branch.get("id"));
            event(t, "Retread Recd", h);
            out.add(t);
        }
        JsonObject reply = ok("tyres", out);
        reply.add("tyreRetreads", received);
        return reply;
    }

    /** Closes scrap records by sale: the tyres are archived. */
    JsonObject scrapComplete(JsonObject f) {
        List<JsonObject> els = elements(f);
        List<JsonObject> open = scrapped(els);
        JsonArray out = new JsonArray();
        for (int i = 0; i < els.size(); i++) {
            JsonObject s = open.get(i), t = tyre(str(s, "tyreNo"));
            scraps.remove(s);
            JsonObject a = new JsonObject();
            a.addProperty("id", nextId(scraps, archived));
            a.add("tyreNo", s.get("tyreNo"));
            a.add("soldTo", blank(str(f, "soldTo")) ? s.get("soldTo") : f.get("soldTo"));
            a.addProperty("amount", num(f, "amount") > 0 ? num(f, "amount") / els.size() : num(s, "amount"));
            a.add("paymentMode", blank(str(f, "paymentMode")) ? s.get("paymentMode") : f.get("paymentMode"));
            a.add("comments", f.get("comments"));
            a.addProperty("scrapDate", iso(str(f, "histDate")));
            archived.add(a);
            JsonObject h = draft(f);
            h.add("soldTo", a.get("soldTo"));
            h.add("amount", a.get("amount"));
            h.addProperty("AssetId", 0);
            t.addProperty("tyreStatus", SOLD);
            event(t, "Scrap Complete", h);
            out.add(t);
        }
        return ok("tyres", out);
    }

    /** Cancels scraps: the tyres go back to a branch's stock as used tyres. */
    JsonObject scrapCancel(JsonObject f) {
        JsonObject branch = branch(f);
        List<JsonObject> els = elements(f);
        List<JsonObject> open = scrapped(els);
        for (int i = 0; i < els.size(); i++) {
            JsonObject s = open.get(i), t = tyre(str(s, "tyreNo"));
            scraps.remove(s);
            JsonObject h = draft(f);
            h.addProperty("AssetId", 0);
            h.add("BranchId", branch.get("id"));
            h.add("stockLocation", branch.get("name"));
            h.addProperty("amount", num(f, "amount") / els.size());
            t.addProperty("tyreStatus", USED);
            t.add("BranchId", branch.get("id"));
            event(t, "Scrap Cancel", h);
        }
        return ok("results", archived);
    }

    /** PUT tyres/{id}: sets the RFID tag and the TPMS sensor id given for the tyre with that id. */
    JsonObject editTyre(int id, JsonObject body) {
        JsonObject t = find(tyres, "id", String.valueOf(id));
        if (t == null || (!blank(str(body, "tyreNo")) && !str(body, "tyreNo").equals(str(t, "tyreNo")))) {
            throw new Fail("Tyre " + id + " not found");
        }
        String rfid = str(body, "rfid");
        JsonObject holder = blank(rfid) ? null : find(tyres, "rfid", rfid);
        if (holder != null && holder != t) {
            throw new Fail("RFID " + rfid + " already belongs to tyre " + str(holder, "tyreNo"));
        }
        for (String field : List.of("rfid", "tpmsId")) {
            if (body.has(field)) {
                t.add(field, body.get(field));
            }
        }
        return ok("tyre", t);
    }

    /** PUT tyres/web/{tyreNo}: changes one field when the fingerprint still matches the stored value. */
    JsonObject editField(String tyreNo, JsonObject body) {
        String field = Objects.toString(str(body, "field"), ""), fingerprint = str(body, "fingerprintValue"), value = str(body, "value");
        if (field.equals("tyreNo")) {
            JsonObject t = tyre(fingerprint);
            if (blank(value)) {
                throw new Fail("Tyre number is required");
            }
            if (!value.equals(fingerprint) && find(tyres, "tyreNo", value) != null) {
                throw new Fail("Tyre " + value + " already exists");
            }
            for (JsonArray a : List.of(histories, retreads, scraps, archived)) {
                for (JsonObject o : objects(a)) {
                    if (fingerprint.equals(str(o, "tyreNo"))) {
                        o.addProperty("tyreNo", value);
                    }
                }
            }
            t.addProperty("tyreNo", value);
            if (t.has("lastStatus")) {
                t.getAsJsonObject("lastStatus").addProperty("tyreNo", value);
            }
            return ok("tyre", t);
        }
        JsonObject t = tyre(tyreNo);
        if (field.equals("mfgBy") || field.equals("model")) {
            if (!Objects.equals(Objects.toString(fingerprint, ""), Objects.toString(str(t, field), ""))) {
                throw new Fail("The tyre was changed meanwhile; reload and try again");
            }
            t.addProperty(field, value);
        } else if (field.equals("modelPropsMeta")) {
            if (!Objects.equals(fingerprint, str(t, "codeSize") + "-" + str(t, "loadIndex") + "-" + str(t, "speedRating"))) {
                throw new Fail("The tyre was changed meanwhile; reload and try again");
            }
            String[] props = Objects.toString(value, "").split("-", 3);
            if (props.length == 3) {
                t.addProperty("codeSize", props[0]);
                t.addProperty("loadIndex", props[1]);
                t.addProperty("speedRating", props[2]);
            }
        } else {
            throw new Fail("Field " + field + " cannot be edited");
        }
        return ok("tyre", t);
    }

    // ---- helpers of the transactions

    private JsonObject addTyre(String tyreNo, JsonObject f, int status, String invoice) {
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId(tyres));
        t.addProperty("tyreNo", tyreNo);
        for (String k : new String[]{"purchasedFrom", "mfgBy", "model", "condition", "paymentMode", "codeSize", "billNumber",
                "treadPattern", "aspectRatio", "diameter", "width", "speedRating", "loadIndex", "comments", "rfid", "tpmsId"}) {
            t.addProperty(k, str(f, k));
        }
        for (String k : new String[]{"radial", "flapStatus", "tubeStatus"}) {
            t.addProperty(k, "true".equalsIgnoreCase(str(f, k)));
        }
        t.addProperty("purchasedOn", iso(str(f, "purchasedOn")));
        t.addProperty("amount", num(f, "amount"));
        t.addProperty("initialTreadDepth", num(f, "initialTreadDepth"));
        t.addProperty("BranchId", integer(f, "BranchId"));
        t.addProperty("AssetId", 0);
        t.addProperty("tyreStatus", status);
        t.addProperty("invoiceImages", invoice);
        t.add("tpmsData", emptyTpms());
        tyres.add(t);
        JsonObject h = draft(f);
        h.add("histDate", t.get("purchasedOn"));
        h.addProperty("AssetId", 0);
        h.addProperty("BranchId", integer(f, "BranchId"));
        h.addProperty("treadDepth", status != NEW && num(f, "currentTreadDepth") > 0 ? num(f, "currentTreadDepth") : num(f, "initialTreadDepth"));
        event(t, "Purchase", h);
        return t;
    }

    private void checkNew(List<String> numbers, JsonObject f) {
        if (find(branches, "id", str(f, "BranchId")) == null) {
            throw new Fail("Branch " + str(f, "BranchId") + " not found");
        }
        Set<String> seen = new HashSet<>();
        for (String n : numbers) {
            if (blank(n)) {
                throw new Fail("Tyre number is required");
            }
            if (!seen.add(n) || find(tyres, "tyreNo", n) != null) {
                throw new Fail("Tyre " + n + " already exists");
            }
        }
    }

    /** A history draft with the request's common fields. */
    private JsonObject draft(JsonObject f) {
        JsonObject h = new JsonObject();
        h.addProperty("histDate", str(f, "histDate"));
        h.addProperty("odometer", integer(f, "odometer"));
        h.addProperty("amount", num(f, "amount"));
        h.addProperty("inflation", integer(f, "inflation"));
        for (String k : new String[]{"comments", "inspectedBy", "shopName", "temperature"}) {
            h.add(k, f.get(k));
        }
        return h;
    }

    /** Copies one tyreData entry's readings (depth, inflation, wear, comments) into a history draft. */
    private void reading(JsonObject h, JsonObject el) {
        if (el.has("treadDepth") && !el.get("treadDepth").isJsonNull()) {
            h.addProperty("treadDepth", num(el, "treadDepth"));
        }
        if (integer(el, "inflation") > 0) {
            h.addProperty("inflation", integer(el, "inflation"));
        }
        for (String k : new String[]{"wearPattern", "comments"}) {
            if (!blank(str(el, k))) {
                h.add(k, el.get(k));
            }
        }
    }

    /** The history draft of a tyre leaving its vehicle or stock place (the tyre's AssetId becomes 0). */
    private JsonObject leave(JsonObject t, JsonObject f, JsonObject el, int count) {
        JsonObject h = draft(f);
        h.addProperty("AssetId", integer(t, "AssetId"));
        h.addProperty("amount", num(f, "amount") / count);
        reading(h, el);
        t.addProperty("AssetId", 0);
        return h;
    }

    /** Completes a history draft, stores it and makes it the tyre's lastStatus. */
    private void event(JsonObject t, String transaction, JsonObject h) {
        JsonObject prev = t.getAsJsonObject("lastStatus");
        h.addProperty("id", nextId(histories));
        h.add("tyreNo", t.get("tyreNo"));
        h.addProperty("transaction", transaction);
        h.addProperty("histDate", iso(str(h, "histDate")));
        if (!h.has("AssetId")) {
            h.add("AssetId", t.get("AssetId"));
        }
        if (!h.has("BranchId")) {
            h.add("BranchId", t.get("BranchId"));
        }
        if (!h.has("position") && prev != null && integer(h, "AssetId") != 0) {
            h.add("position", prev.get("position"));
        }
        if (!h.has("treadDepth") && prev != null) {
            h.add("treadDepth", prev.get("treadDepth"));
        }
        int run = prev == null ? 0 : integer(prev, "tyreOdometer");
        if (prev != null && ON_VEHICLE.contains(str(prev, "transaction")) && integer(prev, "AssetId") == integer(h, "AssetId")
                && integer(prev, "odometer") > 0 && integer(h, "odometer") > integer(prev, "odometer")) {
            run += integer(h, "odometer") - integer(prev, "odometer");
        }
        h.addProperty("tyreOdometer", run);
        normalize(h);
        histories.add(h);
        t.add("lastStatus", h.deepCopy());
    }

    /** Fills a history's Branch object and timestamps from its BranchId and histDate. */
    private void normalize(JsonObject h) {
        JsonObject b = find(branches, "id", str(h, "BranchId"));
        if (b != null) {
            JsonObject branch = new JsonObject();
            branch.add("id", b.get("id"));
            branch.add("name", b.get("name"));
            h.add("Branch", branch);
        }
        if (!h.has("createdAt")) {
            h.add("createdAt", h.get("histDate"));
        }
        h.addProperty("updatedAt", ISO.format(Instant.now()));
    }

    /** Raises the vehicle's odometer to the reading, or sets it when the user asked to override it. */
    private void odometer(JsonObject asset, JsonObject f) {
        int odo = integer(f, "odometer");
        if (odo > 0 && (odo > num(asset, "odo") || "true".equals(str(f, "updateOdo")))) {
            asset.addProperty("odo", odo);
        }
    }

    private List<JsonObject> elements(JsonObject f) {
        String json = str(f, "tyreData");
        if (blank(json)) {
            throw new Fail("tyreData is required");
        }
        List<JsonObject> out = objects(JsonParser.parseString(json).getAsJsonArray());
        if (out.isEmpty()) {
            throw new Fail("tyreData is empty");
        }
        return out;
    }

    private List<JsonObject> scrapped(List<JsonObject> els) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject el : els) {
            JsonObject t = tyre(str(el, "tyreNo"));
            JsonObject s = find(scraps, "tyreNo", str(t, "tyreNo"));
            if (integer(t, "tyreStatus") != SCRAPPED || s == null) {
                throw new Fail("Tyre " + str(t, "tyreNo") + " is not in the scrap list");
            }
            open.add(s);
        }
        return open;
    }

    private JsonObject openRetread(String tyreNo) {
        for (JsonObject r : objects(retreads)) {
            if (tyreNo.equals(str(r, "tyreNo")) && blank(str(r, "recdOn"))) {
                return r;
            }
        }
        return null;
    }

    JsonObject tyre(String tyreNo) {
        JsonObject t = find(tyres, "tyreNo", tyreNo);
        if (t == null) {
            throw new Fail("Tyre " + tyreNo + " not found");
        }
        return t;
    }

    private JsonObject fitted(String tyreNo) {
        JsonObject t = tyre(tyreNo);
        if (integer(t, "tyreStatus") != FITTED || integer(t, "AssetId") == 0) {
            throw new Fail("Tyre " + tyreNo + " is not fitted on a vehicle");
        }
        return t;
    }

    private void inStock(JsonObject t) {
        int s = integer(t, "tyreStatus");
        if ((s != NEW && s != USED && s != RETREADED) || integer(t, "AssetId") != 0) {
            throw new Fail("Tyre " + str(t, "tyreNo") + " is not in stock");
        }
    }

    JsonObject asset(int id) {
        JsonObject a = find(assets, "id", String.valueOf(id));
        if (a == null) {
            throw new Fail("Vehicle " + id + " not found");
        }
        return a;
    }

    private JsonObject branch(JsonObject f) {
        JsonObject b = find(branches, "id", str(f, "BranchId"));
        if (b == null) {
            throw new Fail("Branch " + str(f, "BranchId") + " not found");
        }
        return b;
    }

    private static String position(JsonObject t) {
        JsonObject last = t.getAsJsonObject("lastStatus");
        return last == null ? null : str(last, "position");
    }

    /** The position labels the app draws from the vehicle's axle config. */
    static Set<String> positions(JsonObject asset) {
        Set<String> out = new LinkedHashSet<>();
        JsonObject config = asset.has("axleConfig") ? asset.getAsJsonObject("axleConfig") : null;
        if (config == null) {
            return out;
        }
        List<String> labels = new ArrayList<>();
        for (JsonObject c : objects(config.getAsJsonArray("config"))) {
            if (c.has("position")) {
                labels.clear();
                c.getAsJsonArray("position").forEach(p -> labels.add(p.getAsString()));
            }
            boolean plain = integer(c, "tyres") == 1 || "Spare Wheel".equalsIgnoreCase(str(c, "name"));
            for (int i = 0; i < Math.min(integer(c, "tyres"), labels.size()); i++) {
                out.add(plain ? labels.get(i) : integer(c, "axle") + labels.get(i));
            }
        }
        return out;
    }

    private void checkFree(JsonObject asset, String position) {
        if (blank(position) || !positions(asset).contains(position)) {
            throw new Fail("Position " + position + " is not on vehicle " + str(asset, "lplate"));
        }
        for (JsonObject t : objects(tyres)) {
            if (integer(t, "AssetId") == integer(asset, "id") && position.equals(position(t))) {
                throw new Fail("Position " + position + " of " + str(asset, "lplate") + " already holds tyre " + str(t, "tyreNo"));
            }
        }
    }

    /** Stores the request's file parts of that field (for one tyre: names starting "tyreNo_") and returns their paths, comma-joined. */
    private String saveUploads(List<Part> files, String field, String tyreNo) {
        StringBuilder paths = new StringBuilder();
        for (Part p : files) {
            if (field.equals(p.name()) && (tyreNo == null || Objects.toString(p.filename(), "").startsWith(tyreNo + "_"))) {
                String path = "/uploads/" + (uploads.size() + 1) + "-" + p.filename();
                uploads.put(path, p.data());
                paths.append(paths.length() == 0 ? "" : ",").append(path);
            }
        }
        return paths.length() == 0 ? null : paths.toString();
    }

    // ---- JSON and date helpers

    static JsonObject ok(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add(key, value);
        return o;
    }

    private static JsonObject transaction(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("transaction", name);
        return o;
    }

    private static JsonObject emptyTpms() {
        return JsonParser.parseString("{\"tmac\":\"\",\"tpid\":\"\",\"tbvt\":0,\"tpsi\":0,\"ttmp\":0}").getAsJsonObject();
    }

    static JsonArray arr(JsonObject o, String key) {
        return o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonObject o : objects(a)) {
            if (value != null && value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    static int nextId(JsonArray... lists) {
        int max = 0;
        for (JsonArray a : lists) {
            for (JsonObject o : objects(a)) {
                max = Math.max(max, integer(o, "id"));
            }
        }
        return max + 1;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        try {
            String s = str(o, key);
            return blank(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int integer(JsonObject o, String key) {
        return (int) num(o, key);
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The date as "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"; now when it is missing or unreadable. */
    static String iso(String date) {
        Long m = millis(date);
        return ISO.format(m == null ? Instant.now() : Instant.ofEpochMilli(m));
    }

    /** Reads ISO-8601 dates and the app's "dd/MM/yyyy hh:mm a" style; null when unreadable. */
    static Long millis(String s) {
        if (blank(s)) {
            return null;
        }
        s = s.trim();
        try {
            return OffsetDateTime.parse(s).toInstant().toEpochMilli();
        } catch (Exception ignored) {
            // try the next forms
        }
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy hh:mm a", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            ParsePosition at = new ParsePosition(0);
            Date d = format.parse(s, at);
            if (d != null && at.getIndex() == s.length()) {
                return d.getTime();
            }
        }
        return null;
    }
}

/*
 * Each request goes through handle, which reads the whole body and turns it into one form object,
 * from multipart parts via parseMultipart or from a JSON body. It then, while holding the store's
 * lock, looks up the user for the bearer token and strips trailing slashes from the path. route
 * first matches the exact "METHOD path" key in a switch, then tries the regex patterns in order,
 * then uploaded files. A Store.Fail thrown by a handler becomes a 200 reply with success false,
 * and a RuntimeException becomes a 400. Because the lock is taken on the store, requests change
 * the store one at a time.
 */
package fleetserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the fleet REST back end the app talks to (which cannot be had here): a small HTTP
 * server on 127.0.0.1 serving the endpoints of the app's services over {@link Store}, loaded from
 * seed.json. Login is password then OTP (HTTP 203 asks for the OTP); every other call needs the
 * header "Authorization: Bearer &lt;sessionToken&gt;" (401 otherwise). Business rule failures answer
 * 200 with {"success": false, "error": ...} (bulk-upload, whose body the app does not read: 400);
 * bodies are JSON or multipart/form-data.
 * Start from code with {@code FleetServer.start(0).url()}, or by hand with main (optional port argument).
 */
public final class FleetServer {

    private final HttpServer http;
    private final Store store;

    private FleetServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts on the given port (0 = a free one) with the seed from -Dfleetserver.seed, the class path or stubs/fleetserver/. */
    public static FleetServer start(int port) throws IOException {
        String file = System.getProperty("fleetserver.seed");
        InputStream in = file != null ? Files.newInputStream(Path.of(file)) : FleetServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            in = Files.newInputStream(Path.of("stubs", "fleetserver", "seed.json"));
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return start(port, JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public static FleetServer start(int port, JsonObject seed) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        FleetServer server = new FleetServer(http, new Store(seed));
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** The base address, e.g. "http://127.0.0.1:41234/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        FleetServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Fleet back end listening on " + server.url());
    }

    /** One parsed request. */
    private record Request(String method, String path, Map<String, String> query, JsonObject form, List<Store.Part> files, JsonObject user) {
    }

    /** One answer: a status with a JSON body, or raw bytes. */
    private record Reply(int status, JsonElement json, byte[] raw) {
        Reply(int status, JsonElement json) {
            this(status, json, null);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = ex.getRequestBody().readAllBytes();
            JsonObject form = new JsonObject();
            List<Store.Part> files = new ArrayList<>();
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), form, files);
            } else if (body.length > 0) {
                form = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            synchronized (store) {
                JsonObject user = store.sessionUser(auth.startsWith("Bearer ") ? auth.substring(7).trim() : null);
                String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
                Request req = new Request(ex.getRequestMethod(), path, query(ex.getRequestURI().getRawQuery()), form, files, user);
                if (user == null && !path.equals("/users/login") && !path.equals("/users/google-login")) {
                    reply = error(401, "Not signed in or session expired");
                } else {
                    try {
                        reply = route(req);
                    } catch (Store.Fail fail) {
                        JsonObject o = new JsonObject();
                        o.addProperty("success", false);
                        o.addProperty("error", fail.getMessage());
                        o.addProperty("message", fail.getMessage());
                        reply = new Reply(200, o);
                    }
                }
            }
        } catch (RuntimeException e) {
            reply = error(400, "Bad request: " + e);
        }
        byte[] out = reply.raw() != null ? reply.raw() : reply.json().toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.raw() != null ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status(), out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Reply route(Request r) {
        String key = r.method() + " " + r.path();
        Matcher m;
        switch (key) {
            case "POST /users/login":
                return login(r);
            case "POST /users/google-login":
                JsonObject google = store.googleUser(Store.str(r.form(), "idToken"));
                return google == null ? error(401, "Unknown Google account") : new Reply(200, store.session(google));
            case "POST /users/isSessionValid":
                return new Reply(200, JsonParser.parseString("true"));
            case "POST /api/users/config":
                return ok(store.userConfig(r.user()));
            case "GET /api/assets/list":
                return ok(Store.ok("results", store.assets));
            case "GET /api/tyres/list":
                return ok(Store.ok("results", store.tyres));
            case "GET /api/tyres/retreadVendors/list":
                return ok(Store.ok("vendors", store.vendors));
            case "GET /api/tyres/listStatus":
                return ok(Store.ok("status", store.statuses));
            case "POST /api/tyres":
                return ok(store.createTyres(r.form(), r.files()));
            case "POST /api/tyres/bulk-upload":
                try {
                    return ok(store.bulkUpload(r.files()));
                } catch (Store.Fail fail) {
                    return error(400, fail.getMessage()); // the app reads only the status of this call
                }
            case "PUT /api/tyres/swap":
                return ok(store.swap(r.form(), r.files()));
            case "PUT /api/tyres/swap/all":
                return ok(store.swapAll(r.form()));
            case "PUT /api/tyres/inspect":
                return ok(store.check(r.form(), r.files(), "Inspect"));
            case "PUT /api/tyres/align":
                return ok(store.check(r.form(), r.files(), "Alignment"));
            case "PUT /api/tyres/remove":
                return ok(store.remove(r.form(), r.files()));
            case "PUT /api/tyres/scrap":
                return ok(store.scrap(r.form(), r.files()));
            case "PUT /api/tyres/retread/send":
                return ok(store.retreadSend(r.form(), r.files()));
            case "PUT /api/tyres/retread/receive":
                return ok(store.retreadReceive(r.form()));
            case "PUT /api/tyrescraps/scrap-complete":
                return ok(store.scrapComplete(r.form()));
            case "PUT /api/tyrescraps/scrap-cancel":
                return ok(store.scrapCancel(r.form()));
            case "GET /api/inventories/branches":
                return ok(store.branchList(r.query().get("status")));
            case "GET /api/reports/tyrePurchase":
                return ok(store.purchaseReport(r.query().get("sdate"), r.query().get("edate"), r.query().get("billNo")));
            case "POST /api/tyreMakeModels/enquiry":
                return ok(store.enquiry(r.form(), r.user()));
            case "GET /api/tyreMasters/list":
                return ok(Store.ok("results", store.masters));
            case "GET /api/tyrehistories/list":
                return ok(store.historyList(null, null));
            case "GET /api/tyreretreads/list":
                return ok(Store.ok("results", store.retreads));
            case "GET /api/tyrescraps/list":
                return ok(Store.ok("results", store.scraps));
            case "GET /api/tyrescraps/archived":
                return ok(Store.ok("results", store.archived));
            case "GET /api/tyrereminders/list":
                return ok(store.reminders());
            case "GET /api/notifications/list":
                return new Reply(200, store.notifications(r.user()));
            default:
                break;
        }
        if ((m = match(key, "GET /api/userroles/user/(.+)")) != null) {
            return ok(store.userRole(m.group(1)));
        }
        if ((m = match(key, "GET /api/tyres/asset/(-?\\d+)")) != null) {
            return ok(store.assetTyres(Integer.parseInt(m.group(1))));
        }
        if ((m = match(key, "GET /api/tyres/analysis/(-?\\d+)")) != null) {
            return ok(store.analysis(Integer.parseInt(m.group(1))));
        }
        if ((m = match(key, "PUT /api/tyres/assign/(.+)")) != null) {
            return ok(store.assign(m.group(1), r.form()));
        }
        if ((m = match(key, "PUT /api/tyres/web/(.+)")) != null) {
            return ok(store.editField(m.group(1), r.form()));
        }
        if ((m = match(key, "PUT /api/tyres/(-?\\d+)")) != null) {
            return ok(store.editTyre(Integer.parseInt(m.group(1)), r.form()));
        }
        if ((m = match(key, "GET /api/tyrehistories/tyre/(.+)")) != null) {
            return ok(store.historyList("tyreNo", m.group(1)));
        }
        if ((m = match(key, "GET /api/tyrehistories/asset/(-?\\d+)")) != null) {
            return ok(store.historyList("AssetId", m.group(1)));
        }
        if (key.startsWith("GET /uploads/") && store.uploads.containsKey(r.path())) {
            return new Reply(200, null, store.uploads.get(r.path()));
        }
        return error(404, "No such endpoint: " + key);
    }

    /** POST users/login: username and password in the body (203 = send the OTP), then the same call with the OTP added. */
    private Reply login(Request r) {
        JsonObject user = store.user("username", Store.str(r.form(), "username"));
        user = user != null ? user : store.user("email", Store.str(r.form(), "username"));
        if (user == null || !Store.str(user, "password").equals(Store.str(r.form(), "password"))) {
            return error(401, "Invalid username or password");
        }
        String otp = Store.str(r.form(), "otp");
        if (Store.blank(otp)) {
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("error", "Enter the OTP sent to you"); // the app shows this text on 203
            return new Reply(203, o);
        }
        if (!otp.trim().equals(Store.str(user, "otp"))) {
            return error(403, "Invalid OTP");
        }
        return new Reply(200, store.session(user));
    }

    private static Reply ok(JsonObject body) {
        return new Reply(200, body);
    }

    private static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return new Reply(status, o);
    }

    private static Matcher match(String key, String regex) {
        Matcher m = Pattern.compile(regex).matcher(key);
        return m.matches() ? m : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /** Splits a multipart/form-data body into text fields (into form) and file parts (into files). */
    private static void parseMultipart(byte[] body, String boundary, JsonObject form, List<Store.Part> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, blankLine, start);
            if (next < 0 || headerEnd < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = header(headers, "[; ]name"), filename = header(headers, "filename");
            if (filename != null) {
                files.add(new Store.Part(name, filename, content));
            } else if (name != null) {
                form.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String header(String headers, String attribute) {
        Matcher m = Pattern.compile("(?i)" + attribute + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

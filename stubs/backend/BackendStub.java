package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the maker's backend, which cannot be had here: the content server (serverUrl:
 * /wp-json/..., /?mapp=nh_profile, /instanzen.php), the clients API (/api/2.0/...), the video chat
 * API (/api/3.0/...), the push registration (/?bas=register_device, unregister_device) and the
 * tracking endpoint (/tracking/events). JDK only; start it with: java stubs/backend/BackendStub.java PORT
 * It answers from the sample data of a small dealership in stubs/backend/data and keeps what the
 * app sends (profiles, bookings, messages with their files, reports, ...) in memory, so later
 * reads return it.
 */
public class BackendStub {

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub(Paths.get("stubs", "backend", "data"), Integer.parseInt(args[0]));
        System.out.println("Backend stand-in on http://localhost:" + stub.port());
    }

    private final HttpServer server;
    private final Path data;

    private final Map<String, Map<String, Object>> profiles = new LinkedHashMap<>();
    private final Map<String, String> loginCodes = new LinkedHashMap<>();
    private final List<Map<String, Object>> mails = new ArrayList<>();
    private final Map<String, Map<String, Object>> mailLinks = new LinkedHashMap<>();
    private final Map<Object, Long> dmsSyncs = new LinkedHashMap<>();
    private final List<Map<String, Object>> bookings = new ArrayList<>();
    private final List<Map<String, Object>> inquiries = new ArrayList<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private final List<byte[]> files = new ArrayList<>();
    private final Map<String, Map<String, Object>> loyaltyCards = new LinkedHashMap<>();
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final List<Map<String, Object>> videoSessions = new ArrayList<>();
    private final List<Map<String, Object>> devices = new ArrayList<>();
    private final List<Map<String, Object>> registrations = new ArrayList<>();
    private final List<Object> trackingEvents = new ArrayList<>();
    private int lastId = 100;
    private Clock clock = Clock.systemDefaultZone();

    /** Seconds the DMS takes to look a verified mail up in its customer data. */
    private static final long DMS_SECONDS = 2;

    /** Listens on localhost; port 0 takes a free port (see port()). */
    public BackendStub(Path data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Whether a profile with this hash is stored. */
    public synchronized boolean knowsProfile(String hash) {
        return profiles.containsKey(hash);
    }

    /**
     * Every push registration received, in arrival order (the app sends unregister and register
     * together, so which of the two arrives last varies).
     */
    public synchronized List<Map<String, Object>> registrations() {
        return new ArrayList<>(registrations);
    }

    /** The damage reports stored. */
    public synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    /** The stand-in's time of day (the video chat's opening hours); the system clock unless set. */
    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    /** The video-chat sessions open now. */
    public synchronized List<Map<String, Object>> videoSessions() {
        return new ArrayList<>(videoSessions);
    }

    /** The mails sent so far (to, subject, text), oldest first. */
    public synchronized List<Map<String, Object>> mails() {
        return new ArrayList<>(mails);
    }

    /** The bookings (service, test drive, video chat) the stand-in has taken. */
    public synchronized List<Map<String, Object>> bookings() {
        return new ArrayList<>(bookings);
    }

    /** The chat messages stored: the app's and the dealership's answers. */
    public synchronized List<Map<String, Object>> messages() {
        return new ArrayList<>(messages);
    }

    /** The events the tracking endpoint has stored. */
    public synchronized List<Object> trackingEvents() {
        return new ArrayList<>(trackingEvents);
    }

    // ---- requests

    static final class Request {
        String method;
        String path;
        String host;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        Object json;

        String q(String key) {
            return query.get(key);
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> body() {
            return json instanceof Map ? (Map<String, Object>) json : new LinkedHashMap<>();
        }

        String segment(int index) {
            String[] segments = path.split("/");
            return index < segments.length ? segments[index] : null;
        }
    }

    static final class Part {
        String name;
        String filename;
        String type;
        byte[] content;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        int status = 200;
        String host = exchange.getRequestHeaders().getFirst("Host");
        try {
            Request r = read(exchange);
            synchronized (this) {
                answer = route(r);
            }
        } catch (RuntimeException e) {
            status = 500;
            answer = e.toString();
        }
        byte[] bytes;
        String type;
        if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            type = "application/octet-stream";
        } else if (answer instanceof String) {
            bytes = ((String) answer).getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            // data files name this server as {host}
            bytes = Json.write(answer).replace("{host}", host).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        if (answer == null) {
            status = 404;
            bytes = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request r = new Request();
        r.method = exchange.getRequestMethod();
        r.path = exchange.getRequestURI().getPath();
        r.host = exchange.getRequestHeaders().getFirst("Host");
        decodeForm(exchange.getRequestURI().getRawQuery(), r.query);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            readParts(body, type.substring(type.indexOf("boundary=") + 9), r);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(body, StandardCharsets.UTF_8), r.fields);
        } else if (body.length > 0) {
            r.json = Json.parse(new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty() || eq == 0) {
                continue;
            }
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body; bytes map 1:1 to ISO-8859-1 characters, so file content survives. */
    private static void readParts(byte[] body, String boundary, Request r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split("--" + boundary)) {
            int headerEnd = chunk.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            Part part = new Part();
            for (String header : chunk.substring(0, headerEnd).split("\r\n")) {
                String lower = header.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(header, "name");
                    part.filename = attribute(header, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.type = header.substring(13).trim();
                }
            }
            String content = chunk.substring(headerEnd + 4);
            content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
            part.content = content.getBytes(StandardCharsets.ISO_8859_1);
            if (part.filename != null) {
                r.parts.add(part);
            } else if (part.name != null) {
                r.fields.put(part.name, new String(part.content, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String header, String name) {
        int at = header.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = header.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return header.substring(start, header.indexOf('"', start));
    }

    // ---- routing

    private Object route(Request r) {
        r.path = r.path.replaceAll("/+", "/");
        String p = r.path;
        if (p.equals("/")) {
            if ("nh_profile".equals(r.q("mapp"))) {
                return profile(r);
            }
            if ("register_device".equals(r.q("bas"))) {
                Map<String, Object> device = new LinkedHashMap<>(r.body());
                device.put("id", ++lastId);
                device.put("app", r.q("id"));
                device.put("package", r.q("param"));
                device.put("url", r.q("url"));
                devices.add(device);
                registrations.add(device);
                return ok("registration", device);
            }
            if ("unregister_device".equals(r.q("bas"))) {
                Object token = r.body().get("fcmToken");
                devices.removeIf(device -> token != null && token.equals(device.get("fcmToken")));
                return ok("registration", null);
            }
            return null;
        }
        if (p.equals("/tracking/events")) {
            return tracking(r);
        }
        if (p.startsWith("/files/")) {
            int index = Integer.parseInt(r.segment(2));
            return index < files.size() ? files.get(index) : null;
        }
        if (p.startsWith("/blitztermin")) {
            return "<html><body><h1>Schnelltermin</h1><p>Standort " + r.q("location") + ", Fahrzeug " + r.q("vehicle") + "</p></body></html>";
        }
        if (p.equals("/verifymail")) {
            return verifyMail(r.q("token"));
        }
        if (p.equals("/instanzen.php")) {
            return load("instances");
        }
        if (p.startsWith("/wp-json/ynaastatic/")) {
            return content(r, r.segment(3));
        }
        if (p.startsWith("/wp-json/mappiqf/v1/inqueryform")) {
            return inquiry(r, r.segment(5));
        }
        if (p.startsWith("/wp-json/mappiqf/v2/testdriveAppointment/")) {
            return testdrive(r, r.segment(5));
        }
        if (p.startsWith("/wp-json/mappsl/v1/")) {
            return loyalty(r, r.segment(4));
        }
        if (p.startsWith("/wp-json/mappwhst/v1/wheelsets")) {
            return section(r, "tires", load("tires").get("tires"));
        }
        if (p.startsWith("/wp-json/mappwhst/v1/tire/")) {
            return byId(r, "tire", load("tires"), "tire", r.segment(7));
        }
        if (p.startsWith("/wp-json/mappinv/v1/invoices")) {
            return section(r, "invoices", load("invoices").get("invoices"));
        }
        if (p.startsWith("/wp-json/mappinv/v1/invoice/")) {
            return byId(r, "Rechnung", load("invoices"), "invoice", r.segment(6));
        }
        if (p.startsWith("/wp-json/mapppn/v1/notifications")) {
            return section(r, "notification", load("notifications"));
        }
        if (p.startsWith("/api/2.0/appointments/")) {
            return appointments(r, r.segment(4));
        }
        if (p.startsWith("/api/2.0/blitzterminappapi/webviewUrl")) {
            Map<String, Object> body = r.body();
            return ok("blitztermin", obj("url", "http://" + r.host + "/blitztermin?location=" + body.get("LocationID") + "&vehicle=" + body.get("VehicleID")));
        }
        if (p.startsWith("/api/2.0/vehiclemarket/")) {
            return vehicleMarket(r, r.segment(4));
        }
        if (p.startsWith("/api/2.0/testdrive/cars")) {
            return inquiry(r, "testdrive");
        }
        if (p.startsWith("/api/2.0/locations/locations")) {
            return ok("locations", load("messenger").get("locations"));
        }
        if (p.startsWith("/api/2.0/messenger/")) {
            return messenger(r, r.segment(4));
        }
        if (p.startsWith("/api/2.0/accidentreport/")) {
            return accidentReport(r, r.segment(4));
        }
        if (p.startsWith("/api/3.0/videochatmobilapp/")) {
            return videoChat(r, r.segment(4));
        }
        return null;
    }

    // ---- content server

    private Object content(Request r, String name) {
        switch (name) {
            case "content":
                Object page = load("content").get(r.q("contentid") != null ? r.q("contentid") : r.segment(4));
                return page instanceof String ? page : null;
            case "article":
                return byId(r, "article", obj("items", articleList()), "items", r.q("postid") != null ? r.q("postid") : r.q("id"));
            case "articles":
            case "newsfeed":
                // the app sends a list's id as "cardno": a loyalty card's number gets its coupons
                Object coupons = r.q("cardno") == null ? null : coupons(r, r.q("cardno"));
                if (coupons != null) {
                    return coupons;
                }
                List<Object> items = new ArrayList<>();
                for (Object item : articleList()) {
                    Object category = r.q("category") != null ? r.q("category") : r.q("catid") != null ? r.q("catid") : r.q("id");
                    if (category == null || String.valueOf(((Map<?, ?>) item).get("categories")).contains(category.toString())) {
                        items.add(item);
                    }
                }
                int offset = r.q("offset") != null ? Integer.parseInt(r.q("offset")) : 0;
                int limit = r.q("limit") != null ? Integer.parseInt(r.q("limit")) : items.size();
                Map<String, Object> page2 = obj("ts", load("articles").get("ts"), "items",
                        items.subList(Math.min(offset, items.size()), Math.min(offset + limit, items.size())));
                return section(r, name.equals("newsfeed") ? "articles" : name, page2);
            case "categories":
                // with a category id: its sub-categories
                Map<String, Object> categories = load("categories");
                if (r.q("id") != null) {
                    list(categories.get("items")).removeIf(c -> !String.valueOf(map(c).get("parentID")).equals(r.q("id")));
                }
                return section(r, name, categories);
            default:
                return section(r, name, load(name));
        }
    }

    private List<Object> articleList() {
        return list(load("articles").get("items"));
    }

    /** A data section in the envelope; changes is 0 when the caller's ts is not older than the data. */
    private Map<String, Object> section(Request r, String key, Object value) {
        Map<String, Object> section = new LinkedHashMap<>(map(value));
        String ts = r.q("ts") != null ? r.q("ts") : r.q("nh_ts");
        long have = ts == null || ts.isEmpty() ? 0 : Long.parseLong(ts);
        long current = section.get("ts") instanceof Number ? ((Number) section.get("ts")).longValue() : 0;
        section.put("changes", have > 0 && have >= current ? 0 : 1);
        return ok(key, section);
    }

    private Map<String, Object> byId(Request r, String key, Map<String, Object> file, String listKey, String id) {
        for (Object item : list(file.get(listKey))) {
            if (String.valueOf(map(item).get("id")).equals(id)) {
                return section(r, key, item);
            }
        }
        return fail(1, "Nicht gefunden.");
    }

    // ---- profile

    private Object profile(Request r) {
        String action = r.q("nh_action") == null ? "" : r.q("nh_action");
        String hash = r.q("nh_hash");
        Map<String, Object> profile = profiles.get(hash);
        switch (action) {
            case "add":
                // a hash already known keeps its profile (and id): the answers update it
                Object id = profile != null ? profile.get("id") : ++lastId;
                profile = profile != null ? profile : new LinkedHashMap<>();
                profile.putAll(r.body());
                profile.put("id", id);
                profile.put("hash", hash);
                profiles.put(hash, profile);
                break;
            case "codelogin":
                profile = profiles.get(loginCodes.remove(r.q("nh_code")));
                if (profile == null) {
                    return fail(1, "Der Code ist nicht gültig.");
                }
                profiles.put(hash, profile);
                break;
            case "logout":
                profiles.remove(hash);
                return ok("profile", obj("hash", hash, "ts", now(), "changes", 1));
            case "checkInvitation":
            case "resendCode":
                return invitation(r, hash, action);
            default:
                if (profile == null) {
                    return fail(2, "Das Profil wurde nicht gefunden.");
                }
                if (action.equals("save") || action.equals("updateCategories")) {
                    profile.putAll(r.body());
                    profile.put("hash", hash);
                } else if (action.equals("vehicledelete")) {
                    list(profile.get("vehicles")).removeIf(v -> String.valueOf(map(v).get("id")).equals(r.q("nh_vehicleid")));
                }
        }
        for (Object vehicle : list(profile.get("vehicles"))) {
            Map<String, Object> v = map(vehicle);
            if (v.get("id") == null || String.valueOf(v.get("id")).isEmpty()) {
                v.put("id", String.valueOf(++lastId));
            }
        }
        if ("true".equals(r.q("nh_sendmail"))) {
            String token = UUID.randomUUID().toString();
            mailLinks.put(token, obj("hash", hash, "mail", profile.get("mail")));
            mail(profile.get("mail"), "Bitte bestätigen Sie Ihre E-Mail-Adresse",
                    "Bitte bestätigen Sie Ihre E-Mail-Adresse mit diesem Link: http://" + r.host + "/verifymail?token=" + token);
        }
        if (!action.isEmpty()) {
            profile.put("ts", now());
        }
        dmsSync(profile);
        return section(r, "profile", profile);
    }

    /** The link of a verification mail: marks the mail verified and starts the DMS sync of the profile. */
    private Object verifyMail(String token) {
        Map<String, Object> link = mailLinks.remove(String.valueOf(token));
        Map<String, Object> profile = link == null ? null : profiles.get(link.get("hash"));
        if (profile == null || !String.valueOf(link.get("mail")).equals(String.valueOf(profile.get("mail")))) {
            return "<html><body><h1>Dieser Link ist nicht mehr gültig.</h1></body></html>";
        }
        profile.put("verifiedmail", profile.get("mail"));
        profile.put("verifiedmailTimestamp", ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")));
        profile.put("appJoinDmsStatus", 2);
        profile.put("dmsConnectStatus", 1);
        changed(profile);
        dmsSyncs.put(profile.get("id"), now());
        return "<html><body><h1>Vielen Dank, Ihre E-Mail-Adresse " + profile.get("mail") + " ist bestätigt.</h1></body></html>";
    }

    /**
     * A running DMS sync: after DMS_SECONDS the customer data is searched for the verified mail; a
     * match connects the profile (customer number, the customer's vehicles), else the sync fails
     * once the settings' sync time has passed.
     */
    private void dmsSync(Map<String, Object> profile) {
        Long start = dmsSyncs.get(profile.get("id"));
        if (start == null || now() - start < DMS_SECONDS) {
            return;
        }
        Map<String, Object> customer = null;
        for (Object c : list(load("customers").get("customers"))) {
            if (String.valueOf(map(c).get("mail")).equalsIgnoreCase(String.valueOf(profile.get("verifiedmail")))) {
                customer = map(c);
            }
        }
        if (customer != null) {
            profile.put("customerID", customer.get("customerID"));
            List<Object> vehicles = list(profile.get("vehicles"));
            for (Object vehicle : list(customer.get("vehicles"))) {
                vehicles.removeIf(v -> String.valueOf(map(v).get("id")).equals(String.valueOf(map(vehicle).get("id"))));
                vehicles.add(vehicle);
            }
            profile.put("vehicles", vehicles);
            profile.put("appJoinDmsStatus", 4);
            profile.put("dmsConnectStatus", 2);
        } else if (now() - start >= ((Number) load("settings").get("dmsSynctime")).longValue()) {
            profile.put("appJoinDmsStatus", 3);
            profile.put("dmsConnectStatus", 0);
        } else {
            return;
        }
        dmsSyncs.remove(profile.get("id"));
        changed(profile);
    }

    /** A new ts for a profile the stand-in changed itself, so the app's next read gets it. */
    private static void changed(Map<String, Object> profile) {
        long ts = profile.get("ts") instanceof Number ? ((Number) profile.get("ts")).longValue() : 0;
        profile.put("ts", Math.max(now(), ts + 1));
    }

    /** Sends a mail: keeps it and prints it on the console, where the user reads its code or link. */
    private void mail(Object to, String subject, String text) {
        mails.add(obj("to", to, "subject", subject, "text", text));
        System.out.println("Mail to " + to + ": " + subject + "\n    " + text);
    }

    /** Looks for an account by mail or customer number; resendCode also mails a login code to it. */
    private Object invitation(Request r, String hash, String action) {
        String value = r.q("nh_value");
        String account = null;
        for (Map.Entry<String, Map<String, Object>> entry : profiles.entrySet()) {
            Map<String, Object> p = entry.getValue();
            if (value.equalsIgnoreCase(String.valueOf(p.get("mail"))) || value.equals(String.valueOf(p.get("customerID")))) {
                account = entry.getKey();
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>(profiles.getOrDefault(hash, obj("hash", hash)));
        answer.put("invitationStatus", account != null);
        answer.put("invitationType", value.contains("@") ? "email" : "costumernr");
        answer.put("message", account != null ? "" : "Zu diesen Angaben ist kein Kundenkonto bekannt.");
        if (account != null && action.equals("resendCode")) {
            String code = String.valueOf(100000 + Math.abs(UUID.randomUUID().hashCode()) % 900000);
            loginCodes.put(code, account);
            mail(profiles.get(account).get("mail"), "Ihr Anmeldecode", "Ihr Anmeldecode für die App: " + code);
            answer.put("message", "Wir haben Ihnen einen Anmeldecode gesendet.");
        }
        answer.put("ts", now());
        return ok("profile", answer);
    }

    // ---- clients API

    private Object appointments(Request r, String step) {
        Map<String, Object> sample = load("appointments");
        Map<String, Object> body = r.body();
        switch (step) {
            case "locations":
                return section(r, "appointmentmakes", sample.get("appointmentmakes"));
            case "requiredfields":
                return ok("fields", openFields(sample.get("fields"), profiles.get(String.valueOf(body.get("hash")))));
            case "services":
                return ok("services", sample.get("services"));
            case "extrafields":
                return ok("extraOptions", sample.get("extraOptions"));
            case "dates":
                List<Object> days = new ArrayList<>();
                for (Map.Entry<String, List<String>> day : freeSlots(sample, body.get("LocationID"), "service").entrySet()) {
                    List<Object> slots = new ArrayList<>();
                    for (String time : day.getValue()) {
                        slots.add(obj("id", day.getKey() + " " + time, "date", day.getKey(), "time", time, "checkInTime", time,
                                "model", obj("date", day.getKey(), "time", time)));
                    }
                    days.add(obj("title", day.getKey(), "sectionItems", slots));
                }
                return ok("appointments", obj("items", days));
            case "booking":
                Map<String, Object> slot = map(body.get("model"));
                String date = String.valueOf(slot.get("date"));
                String time = String.valueOf(slot.get("time"));
                if (!freeSlots(sample, body.get("LocationID"), "service").getOrDefault(date, Collections.emptyList()).contains(time)) {
                    return fail(1, "Dieser Termin ist nicht mehr frei.");
                }
                bookings.add(obj("kind", "service", "location", body.get("LocationID"), "user", body.get("UserID"),
                        "vehicle", body.get("VehicleID"), "operations", body.get("Operations"), "note", body.get("note"), "date", date, "time", time));
                return ok("registerAppointment", obj("code", "success", "checkInTime", time,
                        "branchLabel", locationTitle(body.get("LocationID")),
                        "successMsg", "Ihr Werkstatttermin am " + date + " um " + time + " Uhr ist gebucht."));
            default:
                return null;
        }
    }

    /** The opening slots of the next working days at a location, less the booked ones. */
    private Map<String, List<String>> freeSlots(Map<String, Object> sample, Object location, String kind) {
        Map<String, List<String>> free = new LinkedHashMap<>();
        LocalDate day = LocalDate.now();
        while (free.size() < ((Number) sample.get("days")).intValue()) {
            day = day.plusDays(1);
            if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
                continue;
            }
            List<String> times = new ArrayList<>();
            for (Object time : list(sample.get("times"))) {
                boolean booked = false;
                for (Map<String, Object> b : bookings) {
                    booked |= b.get("kind").equals(kind) && String.valueOf(b.get("location")).equals(String.valueOf(location))
                            && b.get("date").equals(day.toString()) && b.get("time").equals(time);
                }
                if (!booked) {
                    times.add((String) time);
                }
            }
            free.put(day.toString(), times);
        }
        return free;
    }

    private String locationTitle(Object id) {
        for (Object location : list(load("messenger").get("locations"))) {
            if (String.valueOf(map(location).get("locationKey")).equals(String.valueOf(id))) {
                return (String) map(location).get("publicTitle");
            }
        }
        return "";
    }

    /** The required fields less the profile fields the user's profile already holds. */
    private static Map<String, Object> openFields(Object fields, Map<String, Object> profile) {
        Map<String, Object> open = new LinkedHashMap<>(map(fields));
        List<Object> items = new ArrayList<>();
        for (Object item : list(open.get("items"))) {
            Map<String, Object> section = new LinkedHashMap<>(map(item));
            List<Object> missing = new ArrayList<>();
            for (Object field : list(section.get("sectionItems"))) {
                Object value = profile == null ? null : profile.get(map(field).get("itemKey"));
                if (!"userProfile".equals(section.get("groupType")) || value == null || String.valueOf(value).isEmpty()) {
                    missing.add(field);
                }
            }
            section.put("sectionItems", missing);
            if (!missing.isEmpty()) {
                items.add(section);
            }
        }
        open.put("items", items);
        return open;
    }

    private Object testdrive(Request r, String step) {
        Map<String, Object> sample = load("testdrive");
        Map<String, Object> body = r.body();
        switch (step) {
            case "getmakemodels":
                return section(r, "testdriveAppoinment", sample.get("testdriveAppoinment"));
            case "requiredFields":
                return section(r, "fields", openFields(sample.get("fields"), profiles.get(r.q("hash"))));
            case "appointmentlist":
                List<Object> days = new ArrayList<>();
                for (Map.Entry<String, List<String>> day : freeSlots(sample, body.get("lcationID"), "testdrive").entrySet()) {
                    List<Object> slots = new ArrayList<>();
                    for (String time : day.getValue()) {
                        slots.add(obj("id", day.getKey() + " " + time, "date", day.getKey(), "time", time,
                                "checkInTime", day.getKey() + " " + time, "checkOutTime", day.getKey() + " " + LocalTime.parse(time).plusHours(1)));
                    }
                    days.add(obj("title", day.getKey(), "sectionItems", slots));
                }
                return ok("appointments", obj("items", days, "makeObj", body.get("makeObj")));
            case "registerAppointment":
                String[] start = String.valueOf(body.get("checkInTime")).split(" ");
                bookings.add(obj("kind", "testdrive", "location", body.get("lcationID"), "user", body.get("uid"),
                        "vehicle", body.get("makeObj"), "date", start[0], "time", start.length > 1 ? start[1] : ""));
                return ok("registerAppointment", obj("code", "success", "checkInTime", body.get("checkInTime"),
                        "successMsg", "Ihre Probefahrt am " + body.get("checkInTime") + " ist eingetragen."));
            default:
                return null;
        }
    }

    /** The form of an inquiry; a request that carries form values is stored as a sent inquiry. */
    private Object inquiry(Request r, String kind) {
        Map<String, String> values = new LinkedHashMap<>(r.query);
        for (String device : new String[] {"lang", "b", "h", "pl", "pv", "d", "av", "bn", "ts", "id", "first", "appid"}) {
            values.remove(device);
        }
        if (values.size() > 1) {
            inquiries.add(obj("kind", kind, "values", values));
        }
        return section(r, "inquery", load("inqueryform").get(kind));
    }

    /** Loyalty cards by the app user's id, the last path segment (the card number for the transactions). */
    private Object loyalty(Request r, String what) {
        Map<String, Object> sample = load("loyalty");
        String user = r.segment(5);
        for (Map.Entry<String, Map<String, Object>> card : loyaltyCards.entrySet()) {
            if (what.equals("cardTransactions") && card.getValue().get("cardno").equals(user)) {
                user = card.getKey();
            }
        }
        Map<String, Object> profile = null;
        for (Map<String, Object> p : profiles.values()) {
            if (String.valueOf(p.get("id")).equals(user)) {
                profile = p;
            }
        }
        Map<String, Object> card = loyaltyCards.get(user);
        if (what.equals("requiredFields")) {
            return section(r, "fields", openFields(sample.get("fields"), profile));
        }
        if (card == null && profile != null && ("true".equals(r.q("register")) || "1".equals(r.q("register")))) {
            card = obj("status", "user_registered", "cardno", "4711" + (++lastId), "pointscore", sample.get("welcomePoints"),
                    "qrcode", "LOYALTY-" + user, "transactions", new ArrayList<>(List.of(obj("ttype", "Willkommensbonus",
                            "date", LocalDate.now().toString(), "points", String.valueOf(sample.get("welcomePoints"))))));
            loyaltyCards.put(user, card);
            profile.put("smartLoyaltyCardNumber", card.get("cardno"));
            changed(profile);
        }
        Map<String, Object> data = new LinkedHashMap<>(map(sample.get("card")));
        if (card == null) {
            data.put("status", "user_notregistered");
        } else {
            data.putAll(card);
            data.put("smartLoyaltyTransactionItems", card.get("transactions"));
        }
        return obj("code", 0, "data", data);
    }

    /** The coupons of a loyalty card, or null for a number the stand-in never gave out (category views send their id as cardno). */
    private Object coupons(Request r, String cardno) {
        for (Map<String, Object> card : loyaltyCards.values()) {
            if (card.get("cardno").equals(cardno)) {
                return section(r, "articles", load("loyalty").get("coupons"));
            }
        }
        return null;
    }

    private Object vehicleMarket(Request r, String what) {
        Map<String, Object> sample = load("vehiclemarket");
        switch (what) {
            case "form":
                return ok("filterSequence", sample.get("filterSequence"), "searchsorting", sample.get("searchsorting"));
            case "search":
                List<Object> hits = new ArrayList<>();
                for (Object vehicle : list(sample.get("vehicles"))) {
                    String make = r.q("manufacturer");
                    if (make == null || make.isEmpty() || make.equalsIgnoreCase(String.valueOf(map(vehicle).get("manufacturer")))) {
                        hits.add(vehicle);
                    }
                }
                int offset = r.q("offset") != null ? Integer.parseInt(r.q("offset")) : 0;
                int limit = r.q("limit") != null ? Integer.parseInt(r.q("limit")) : hits.size();
                return ok("search", obj("total", hits.size(), "filteropen", false,
                        "items", hits.subList(Math.min(offset, hits.size()), Math.min(offset + limit, hits.size()))));
            case "detail":
            case "detailhtml":
                for (Object vehicle : list(sample.get("vehicles"))) {
                    Map<String, Object> v = map(vehicle);
                    if (r.path.endsWith("/" + v.get("id")) || String.valueOf(v.get("id")).equals(r.q("vehicleid"))) {
                        return what.equals("detail") ? section(r, "article", v)
                                : "<html><body><h1>" + v.get("title") + "</h1><p>" + v.get("excerpt") + "</p></body></html>";
                    }
                }
                return fail(1, "Fahrzeug nicht gefunden.");
            default:
                return null;
        }
    }

    private Object messenger(Request r, String what) {
        String user = r.q("appuser") != null ? r.q("appuser") : r.fields.get("appuser");
        switch (what) {
            case "channels":
                return ok("messenger", obj("channels", load("messenger").get("channels")));
            case "message":
                String channel = r.fields.get("channel");
                Map<String, Object> conversation = conversation(user, channel);
                List<Object> all = new ArrayList<>();
                List<Object> other = new ArrayList<>();
                for (Part part : r.parts) {
                    files.add(part.content);
                    String type = part.filename.substring(part.filename.lastIndexOf('.') + 1).toLowerCase();
                    String url = "http://" + r.host + "/files/" + (files.size() - 1) + "/" + part.filename;
                    // thumbnail size 0: not measured here, the app then shows the preview at 16:9
                    Map<String, Object> file = obj("url", url, "filetype", type, "thumbnailWidth", 0, "thumbnailHeight", 0);
                    if (type.matches("jpe?g|png|gif|mp4|mov")) {
                        file.put("thumbnail", url);
                    } else {
                        other.add(file);
                    }
                    all.add(file);
                }
                boolean first = messagesOf(user, channel).isEmpty();
                // the app's own messages are internalSender 1 (as its placeholder while sending)
                messages.add(obj("conversation", conversation.get("uid"), "user", user, "channel", channel,
                        "message", r.fields.get("message"), "crdate", ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")),
                        "isUnreadForAppuser", false, "internalSender", 1, "combinedFrontenduserName", "",
                        "request", obj("locationId", r.fields.get("request[locationId]"), "id", r.fields.get("request[id]"), "type", r.fields.get("request[type]")),
                        "assets", obj("allMediaFiles", all, "other", other)));
                Map<String, Object> dealer = map(load("messenger").get("answer"));
                if (first && !dealer.isEmpty()) {
                    // the dealership answers a new conversation
                    messages.add(obj("conversation", conversation.get("uid"), "user", user, "channel", channel,
                            "message", dealer.get("message"), "crdate", ZonedDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")),
                            "isUnreadForAppuser", true, "internalSender", 0, "combinedFrontenduserName", dealer.get("name"),
                            "assets", obj("allMediaFiles", new ArrayList<>(), "other", new ArrayList<>())));
                }
                return ok("messenger", obj("conversation", conversation(user, channel), "messages", messagesOf(user, channel)));
            case "conversations":
                List<Object> conversations = new ArrayList<>();
                for (Object c : list(load("messenger").get("channels"))) {
                    String id = String.valueOf(map(c).get("uid"));
                    if (!messagesOf(user, id).isEmpty()) {
                        conversations.add(conversation(user, id));
                    }
                }
                return ok("messenger", obj("conversations", conversations));
            case "conversation":
                List<Object> thread = new ArrayList<>();
                for (Map<String, Object> m : messages) {
                    if (String.valueOf(m.get("user")).equals(user) && String.valueOf(m.get("conversation")).equals(r.segment(5))) {
                        thread.add(m);
                    }
                }
                return ok("messenger", obj("messages", thread));
            default:
                return null;
        }
    }

    private Map<String, Object> conversation(String user, String channel) {
        Object channelData = null;
        for (Object c : list(load("messenger").get("channels"))) {
            if (String.valueOf(map(c).get("uid")).equals(channel)) {
                channelData = c;
            }
        }
        List<Object> thread = messagesOf(user, channel);
        return obj("uid", Math.abs((user + "/" + channel).hashCode()) % 100000, "channel", channelData,
                "lastmessage", thread.isEmpty() ? null : thread.get(thread.size() - 1));
    }

    private List<Object> messagesOf(String user, String channel) {
        List<Object> thread = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            if (String.valueOf(m.get("user")).equals(user) && String.valueOf(m.get("channel")).equals(channel)) {
                thread.add(m);
            }
        }
        return thread;
    }

    private Object accidentReport(Request r, String what) {
        Map<String, Object> report = null;
        String id = r.segment(6) != null ? r.segment(6) : r.q("appuser");
        for (Map<String, Object> stored : reports) {
            if (String.valueOf(stored.get("uuid")).equals(id)) {
                report = stored;
            }
        }
        switch (what) {
            case "accidentreport":
                if (r.method.equals("GET")) {
                    return ok("accident-report", load("accidentreport"));
                }
                report = new LinkedHashMap<>(r.body());
                report.put("id", ++lastId);
                report.put("uuid", UUID.randomUUID().toString());
                report.put("files", new ArrayList<>());
                reports.add(report);
                return ok("accident-report", report);
            case "accidentreportfile":
                if (report == null) {
                    return fail(1, "Schadenmeldung nicht gefunden.");
                }
                for (Part part : r.parts) {
                    files.add(part.content);
                    report.put("image_url", "http://" + r.host + "/files/" + (files.size() - 1) + "/" + part.filename);
                    list(report.get("files")).add(obj("filename", r.fields.get("filename"), "url", report.get("image_url")));
                }
                return ok("accident-report", report);
            case "accidentreportsend":
                if (report == null) {
                    return fail(1, "Schadenmeldung nicht gefunden.");
                }
                report.put("sent", true);
                report.put("message", "Vielen Dank, Ihre Schadenmeldung ist bei uns eingegangen.");
                return ok("accident-report", report);
            default:
                return null;
        }
    }

    private Object videoChat(Request r, String what) {
        Map<String, Object> sample = load("videochat");
        Map<String, Object> body = r.body();
        switch (what) {
            case "channelsforwidget":
                return ok("videochat", obj("channels", sample.get("channels")));
            case "appgetappointments":
                List<Object> days = new ArrayList<>();
                for (Map.Entry<String, List<String>> day : freeSlots(sample, body.get("channel"), "videochat").entrySet()) {
                    days.add(obj("day", day.getKey(), "times", day.getValue()));
                }
                return ok("videochat", obj("appointment", days));
            case "appaddappointment":
                bookings.add(obj("kind", "videochat", "location", body.get("channel"), "user", body.get("email"),
                        "name", body.get("name"), "date", body.get("date"), "time", body.get("time")));
                return ok("videochat", obj("appointment", List.of(obj("day", body.get("date"), "times", List.of(body.get("time"))))));
            case "startappsession":
                LocalTime time = LocalTime.now(clock);
                if (time.isBefore(LocalTime.parse((String) sample.get("opens"))) || time.isAfter(LocalTime.parse((String) sample.get("closes")))) {
                    return ok("videochat", obj("reason", "not_open"));
                }
                Map<String, Object> session = obj("tokSession", UUID.randomUUID().toString(), "tokToken", UUID.randomUUID().toString(),
                        "name", body.get("name"), "channel", body.get("channel"));
                videoSessions.add(session);
                return ok("videochat", session);
            case "stopappsession":
                videoSessions.removeIf(s -> s.get("tokSession").equals(body.get("tokSession")));
                return ok("videochat", obj("tokSession", body.get("tokSession")));
            default:
                return null;
        }
    }

    private Object tracking(Request r) {
        if (r.method.equals("POST")) {
            for (Object event : list(Json.parse(r.fields.getOrDefault("events", "[]")))) {
                Map<String, Object> stored = new LinkedHashMap<>(map(event));
                stored.put("et", r.fields.get("et"));
                stored.put("user_id", r.fields.get("user_id"));
                trackingEvents.add(stored);
            }
            return obj("stored", trackingEvents.size());
        }
        return trackingEvents;
    }

    // ---- helpers

    private Map<String, Object> load(String name) {
        try {
            return map(Json.parse(new String(Files.readAllBytes(data.resolve(name + ".json")), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("no data file " + name, e);
        }
    }

    private static Map<String, Object> ok(Object... data) {
        return obj("code", 0, "message", "", "data", obj(data));
    }

    private static Map<String, Object> fail(int code, String message) {
        return obj("code", code, "message", message, "data", null);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    /** A small JSON reader and writer (objects as LinkedHashMap, arrays as ArrayList, numbers as Long or Double). */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json reader = new Json(text);
            Object value = reader.value();
            reader.space();
            if (reader.i != text.length()) {
                throw new IllegalArgumentException("JSON: trailing text at " + reader.i);
            }
            return value;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    m.put(key, value());
                    space();
                    if (s.charAt(i++) == '}') {
                        return m;
                    }
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    l.add(value());
                    space();
                    if (s.charAt(i++) == ']') {
                        return l;
                    }
                }
            }
            if (c == '"') {
                return string();
            }
            if (s.startsWith("true", i) || s.startsWith("false", i) || s.startsWith("null", i)) {
                String word = s.startsWith("true", i) ? "true" : s.startsWith("false", i) ? "false" : "null";
                i += word.length();
                return word.equals("null") ? null : Boolean.valueOf(word);
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String number = s.substring(start, i);
            if (number.isEmpty()) {
                throw new IllegalArgumentException("JSON: unexpected '" + c + "' at " + start);
            }
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private void expect(char c) {
            if (s.charAt(i++) != c) {
                throw new IllegalArgumentException("JSON: expected '" + c + "' at " + (i - 1));
            }
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            char c;
            while ((c = s.charAt(i++)) != '"') {
                if (c == '\\') {
                    c = s.charAt(i++);
                    switch (c) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: b.append(c);
                    }
                } else {
                    b.append(c);
                }
            }
            return b.toString();
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v instanceof Map) {
                b.append('{');
                String sep = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    b.append(sep);
                    write(String.valueOf(e.getKey()), b);
                    b.append(':');
                    write(e.getValue(), b);
                    sep = ",";
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                String sep = "";
                for (Object o : (List<?>) v) {
                    b.append(sep);
                    write(o, b);
                    sep = ",";
                }
                b.append(']');
            } else if (v instanceof String) {
                b.append('"');
                for (char c : ((String) v).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        b.append('\\').append(c);
                    } else if (c < 0x20) {
                        b.append(String.format("\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
                }
                b.append('"');
            } else {
                b.append(v);
            }
        }
    }
}

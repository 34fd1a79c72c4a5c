/*
 * XlaServer: a stand-in for the app's art-piece/account web service and the metro vehicle feed,
 * for running the app and its tests on this machine. It is not the real service.
 *
 * JDK only (com.sun.net.httpserver). Start it with `java stubs/server/XlaServer.java PORT` from the
 * project folder, or in-process with XlaServer.start(port) (port 0 picks a free port; read it back
 * from server.getAddress().getPort()). The made-up art pieces, categories, agencies and bus
 * positions are read from stubs/server/artpieces.txt, relative to the current directory.
 * Accounts, sessions and uploaded photos are kept in static maps, so every server started in one
 * JVM shares them; nothing is written to disk.
 *
 * Endpoints (XML answers unless noted):
 *   GET  /ws1.0/ref/category                         categories
 *   GET  /ws1.0/data/nearby?lng&lat&dist&category    pieces within dist miles, nearest first
 *   GET  /ws1.0/data/search?q&category               pieces whose title/artist/category contain q
 *   GET  /ws1.0/data/artpiece?artId=N                one piece in full
 *   POST /ws1.0/user/{registration, login, get_user_profile, update_user_profile,
 *                     change_password, forgot_password, resend_verification, upload_photo}
 *   GET  /agencies/lametro/routes/{route}/vehicles/  JSON {"items":[{"id","latitude","longitude"}]}
 *   GET  /images/<name>.png                          a small generated PNG
 *   GET  /photos/<id>                                the bytes of an uploaded photo
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class XlaServer {

    static final String DATA_FILE = "stubs/server/artpieces.txt";

    record Piece(String id, String title, String categoryId, String street1, String street2,
                 String city, String state, String zip, String lat, String lng, String artist,
                 String year, List<String> imageTitles, String agencyId, String shortDescription,
                 String description, String funFact) {
        double latitude() { return Double.parseDouble(lat); }
        double longitude() { return Double.parseDouble(lng); }
    }

    record Bus(String route, String id, double lat, double lng) {}

    static final class User {
        final String id;
        String email, password, firstName, lastName;
        User(String id, String email, String password, String firstName, String lastName) {
            this.id = id; this.email = email; this.password = password;
            this.firstName = firstName; this.lastName = lastName;
        }
    }

    // Data from the file, loaded once per JVM.
    static final Map<String, String> categories = new LinkedHashMap<>();
    static final Map<String, String[]> agencies = new HashMap<>(); // id -> {title, url}
    static final List<Piece> pieces = new ArrayList<>();
    static final List<Bus> buses = new ArrayList<>();
    static byte[] png;

    // In-memory state shared by every server in the JVM.
    static final Map<String, User> usersById = new ConcurrentHashMap<>();
    static final Map<String, String> sessions = new ConcurrentHashMap<>(); // token -> user id
    static final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    static final AtomicInteger nextUserId = new AtomicInteger(1);
    static final AtomicInteger nextPhotoId = new AtomicInteger(1);

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("XlaServer listening on port " + server.getAddress().getPort());
    }

    /** Starts the server on the given port (0 = any free port) and returns it, already running. */
    public static HttpServer start(int port) throws IOException {
        loadData();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", XlaServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "xla-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    static synchronized void loadData() throws IOException {
        if (png != null) return;
        for (String line : Files.readAllLines(Path.of(DATA_FILE), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "category" -> categories.put(f[1], f[2]);
                case "agency" -> agencies.put(f[1], new String[] {f[2], f[3]});
                case "bus" -> buses.add(new Bus(f[1], f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4])));
                case "art" -> pieces.add(new Piece(f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8],
                        f[9], f[10], f[11], f[12],
                        List.of(f[13].split(";")), f[14], f[15], f[16], f[17]));
                default -> throw new IOException("Unknown record in " + DATA_FILE + ": " + line);
            }
        }
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        var g = image.createGraphics();
        g.setColor(new Color(0xE0, 0x7A, 0x1F));
        g.fillRect(0, 0, 16, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        png = out.toByteArray();
    }

    // ---- dispatch ----

    static final Pattern VEHICLES = Pattern.compile("/agencies/lametro/routes/([^/]+)/vehicles/?");

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            String base = "http://" + hostOf(ex);
            Matcher vehicles = VEHICLES.matcher(path);
            if (path.equals("/ws1.0/ref/category")) sendXml(ex, categoryXml());
            else if (path.equals("/ws1.0/data/nearby")) sendXml(ex, nearby(p, base));
            else if (path.equals("/ws1.0/data/search")) sendXml(ex, search(p, base));
            else if (path.equals("/ws1.0/data/artpiece")) sendXml(ex, artPiece(p.get("artId"), base));
            else if (path.startsWith("/ws1.0/user/")) sendXml(ex, account(path.substring(12), p, base));
            else if (vehicles.matches()) send(ex, 200, "application/json; charset=UTF-8", vehiclesJson(vehicles.group(1)));
            else if (path.matches("/images/[A-Za-z0-9_-]+\\.png")) send(ex, 200, "image/png", png);
            else if (path.startsWith("/photos/") && photos.containsKey(path.substring(8))) {
                byte[] b = photos.get(path.substring(8));
                String type = b.length < 2 ? "application/octet-stream"
                        : b[0] == (byte) 0x89 && b[1] == 'P' ? "image/png"
                        : b[0] == (byte) 0xFF && b[1] == (byte) 0xD8 ? "image/jpeg" : "application/octet-stream";
                send(ex, 200, type, b);
            } else send(ex, 404, "text/plain; charset=UTF-8", "Not found\n".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static String hostOf(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host != null && !host.isBlank() ? host : "localhost:" + ex.getLocalAddress().getPort();
    }

    /** Query-string parameters, then form-body parameters (which win), all URL-decoded. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        return p;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static void sendXml(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "text/xml; charset=UTF-8",
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<response>" + body + "</response>\n")
                        .getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    static String el(String name, Object value) {
        // Element text only needs &, < and > escaped (quotes matter only inside attributes).
        String s = String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + s + "</" + name + ">";
    }

    static String error(String code, String message) {
        return el("error-code", code) + el("error-msg", message);
    }

    // ---- art pieces ----

    static String categoryXml() {
        StringBuilder sb = new StringBuilder();
        categories.forEach((id, name) -> sb.append("<category>").append(el("category-id", id))
                .append(el("category-name", name)).append("</category>"));
        return sb.toString();
    }

    static boolean inCategory(Piece a, String category) {
        return category == null || category.isBlank() || category.trim().equals(a.categoryId());
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 3958.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static String nearby(Map<String, String> p, String base) {
        double lat, lng, dist;
        try {
            lat = Double.parseDouble(p.get("lat").trim());
            lng = Double.parseDouble(p.get("lng").trim());
            String d = p.get("dist");
            dist = d == null || d.isBlank() ? 2 : Double.parseDouble(d.trim());
        } catch (RuntimeException e) {
            return error("BadRequest", "lat, lng and dist must be numbers");
        }
        StringBuilder sb = new StringBuilder();
        pieces.stream().filter(a -> inCategory(a, p.get("category")))
                .filter(a -> miles(lat, lng, a.latitude(), a.longitude()) <= dist)
                .sorted(Comparator.comparingDouble(a -> miles(lat, lng, a.latitude(), a.longitude())))
                .forEach(a -> sb.append(summary(a, base)));
        return sb.toString();
    }

    static String search(Map<String, String> p, String base) {
        String q = p.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder();
        for (Piece a : pieces) {
            String text = (a.title() + "\n" + a.artist() + "\n" + categories.get(a.categoryId())).toLowerCase(Locale.ROOT);
            if (inCategory(a, p.get("category")) && text.contains(q)) sb.append(summary(a, base));
        }
        return sb.toString();
    }

    /** The list layout: art-id first (starts a piece), date-of-release last (ends one). */
    static String summary(Piece a, String base) {
        return "<art-piece>" + el("art-id", a.id()) + el("title", a.title()) + location(a)
                + el("artist-name", a.artist()) + el("thumbnail-url", base + "/images/thumb-" + a.id() + ".png")
                + el("date-of-release", a.year()) + "</art-piece>";
    }

    static String location(Piece a) {
        return el("category-id", a.categoryId()) + el("category-name", categories.get(a.categoryId()))
                + el("street1", a.street1()) + el("street2", a.street2()) + el("city", a.city())
                + el("state", a.state()) + el("zip-code", a.zip()) + el("lat", a.lat()) + el("lng", a.lng());
    }

    static String artPiece(String artId, String base) {
        Piece a = pieces.stream().filter(x -> x.id().equals(artId == null ? "" : artId.trim())).findFirst().orElse(null);
        if (a == null) return error("NotFound", "No art piece with that id");
        StringBuilder sb = new StringBuilder("<art-piece>");
        sb.append(el("art-id", a.id())).append(el("title", a.title())).append(location(a))
          .append(el("artist-name", a.artist())).append(el("date-of-release", a.year()))
          .append(el("thumbnail-url", base + "/images/thumb-" + a.id() + ".png"))
          .append(el("image-profile-url", base + "/images/profile-" + a.id() + ".png")).append("<images>");
        for (int i = 0; i < a.imageTitles().size(); i++) {
            sb.append("<image>").append(el("image-title", a.imageTitles().get(i)))
              .append(el("image-url", base + "/images/art-" + a.id() + "-" + (i + 1) + ".png")).append("</image>");
        }
        String[] agency = agencies.getOrDefault(a.agencyId(), new String[] {"", ""});
        sb.append("</images>").append(el("short-description", a.shortDescription()))
          .append(el("description", a.description())).append(el("fun-fact", a.funFact()))
          .append(el("agency-id", a.agencyId())).append(el("agency-title", agency[0]))
          .append(el("agency-image-url", base + "/images/agency-" + a.agencyId() + ".png"))
          .append(el("agency-url", agency[1]));
        return sb.append("</art-piece>").toString();
    }

    static byte[] vehiclesJson(String route) {
        StringBuilder sb = new StringBuilder("{\"items\":[");
        String sep = "";
        for (Bus b : buses) {
            if (!b.route().equals(route)) continue;
            sb.append(sep).append("{\"id\":\"").append(b.id()).append("\",\"latitude\":").append(b.lat())
              .append(",\"longitude\":").append(b.lng()).append('}');
            sep = ",";
        }
        return sb.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---- accounts ----

    static User userByEmail(String email) {
        if (email == null) return null;
        return usersById.values().stream().filter(u -> u.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    /** The user whose userId and accesstoken match a live session, or null. */
    static User sessionUser(Map<String, String> p) {
        String token = p.get("accesstoken"), userId = p.get("userId");
        if (token == null || userId == null || !userId.equals(sessions.get(token))) return null;
        return usersById.get(userId);
    }

    static String account(String action, Map<String, String> p, String base) {
        String email = p.getOrDefault("email", "").trim();
        switch (action) {
            case "registration": {
                if (email.isEmpty() || p.getOrDefault("password", "").isEmpty()) return error("MissingField", "E-mail and password are required");
                synchronized (usersById) {
                    if (userByEmail(email) != null) return error("DuplicateUserName", "That e-mail is already registered");
                    String id = String.valueOf(nextUserId.getAndIncrement());
                    usersById.put(id, new User(id, email, p.get("password"),
                            p.getOrDefault("firstname", ""), p.getOrDefault("lastname", "")));
                }
                return el("status", "success") + el("message", "Registered; please verify your e-mail");
            }
            case "login": {
                User u = userByEmail(p.get("username"));
                if (u == null || !u.password.equals(p.get("password"))) return error("InvalidLogin", "Wrong e-mail or password");
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, u.id);
                return el("user-id", u.id) + el("access-token", token);
            }
            case "forgot_password":
                return el("status", userByEmail(email) != null ? "Email sent" : "Email not found");
            case "resend_verification":
                return el("status", userByEmail(email) != null ? "Email sent" : "Email not found");
            default:
                break;
        }
        User u = sessionUser(p);
        if (u == null) return error("InvalidSession", "User id and access token do not match a signed-in user");
        switch (action) {
            case "get_user_profile":
                return el("email", u.email) + el("email-verified", "false")
                        + el("first-name", u.firstName) + el("last-name", u.lastName);
            case "update_user_profile": {
                synchronized (usersById) {
                    User other = userByEmail(email);
                    if (other != null && other != u) return error("DuplicateUserName", "That e-mail is already registered");
                    if (!email.isEmpty()) u.email = email;
                    if (p.containsKey("firstname")) u.firstName = p.get("firstname");
                    if (p.containsKey("lastname")) u.lastName = p.get("lastname");
                }
                return el("status", "success");
            }
            case "change_password": {
                String newPassword = p.getOrDefault("newpassword", "");
                if (!u.password.equals(p.get("password"))) return error("WrongPassword", "The old password is wrong");
                if (newPassword.isEmpty()) return error("MissingField", "The new password is empty");
                u.password = newPassword;
                return el("status", "success");
            }
            case "upload_photo": {
                byte[] bytes;
                try {
                    // A "+" sent unencoded arrives as a space; Base64 text never has real spaces.
                    bytes = Base64.getMimeDecoder().decode(p.getOrDefault("photo", "").replace(' ', '+'));
                } catch (IllegalArgumentException e) {
                    bytes = new byte[0];
                }
                if (bytes.length == 0) return error("BadPhoto", "The picture is missing or not Base64");
                String id = String.valueOf(nextPhotoId.getAndIncrement());
                photos.put(id, bytes);
                return el("status", "success") + el("photo-id", id) + el("photo-url", base + "/photos/" + id);
            }
            default:
                return error("UnknownAction", "No such user action: " + action);
        }
    }
}

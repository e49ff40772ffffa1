// Stand-in for the app's web service (the hosts behind ClashService's URLs: /api.php/, /endpoint.php/,
// /service.php/, answered on any path): form posts with an `action` are answered from an in-memory H2
// database filled from stubs/server/seed.sql; GET /img/* answers a small solid-colour PNG.
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.h2.tools.RunScript;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Construction fills a database private to this instance, renders the image bytes once and only
 * then starts listening, so no request meets an empty database. Every request goes through handle:
 * image paths are answered straight from the cached bytes, and all others are parsed into a form
 * map and passed to answer, which picks list for reads or count for updates by the action name.
 * handle turns the result or exception into a JSON body and a 200, 400 or 500 status and logs one
 * line. Tests can reach the same database through execute.
 */
public class StubServer {
    /**
     * Numbers the in-memory databases (stub1, stub2, ...) so that several servers in one JVM never
     * share rows.
     */
    private static final AtomicInteger DATABASES = new AtomicInteger();

    private final Connection db;
    private final HttpServer server;
    private final byte[] png;

    private StubServer(int port) throws Exception {
        // DATABASE_TO_LOWER makes H2 fold unquoted identifiers to lower case, so column labels
        // reach the JSON in lower case.
        db = new org.h2.Driver().connect("jdbc:h2:mem:stub" + DATABASES.incrementAndGet() + ";DATABASE_TO_LOWER=TRUE", new Properties());
        try (Reader seed = Files.newBufferedReader(seedFile(), UTF_8)) {
            RunScript.execute(db, seed);
        }
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x3F8F7F));
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        png = bytes.toByteArray();
        // Binds to loopback only. Backlog 0 takes the system default, and port 0 lets the OS
        // choose a port, which url reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port (0: a free port) with a freshly seeded database. */
    public static StubServer start(int port) throws Exception {
        return new StubServer(port);
    }

    /**
     * Reads the bound port, so the URL is also right when the server was started on port 0.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Runs one SQL statement on the server's data with the given parameters (tests add or change rows). */
    public void execute(String sql, Object... args) throws SQLException {
        try (PreparedStatement statement = db.prepareStatement(sql)) {
            // JDBC parameters are 1-based: args[0] fills the first '?'.
            for (int i = 0; i < args.length; i++) statement.setObject(i + 1, args[i]);
            statement.execute();
        }
    }

    /** Starts the server on the port given as the first argument (default 8080) until the process ends. */
    public static void main(String[] args) throws Exception {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub-server: listening on " + stub.url());
    }

    // seed.sql sits in stubs/server; the class file is in <project>/target/test-classes/stubserver.
    private static Path seedFile() throws Exception {
        // Walks up from the compiled class's own directory to locate the project.
        Path classDir = Paths.get(StubServer.class.getResource("StubServer.class").toURI()).getParent();
        // <project>/target/test-classes/stubserver plus ../../.. normalizes to <project>, so this
        // points at <project>/stubs/server/seed.sql. If that file is missing, the path relative to
        // the working directory is used.
        Path seed = classDir.resolve("../../../stubs/server/seed.sql").normalize();
        return Files.exists(seed) ? seed : Paths.get("stubs/server/seed.sql");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String what;
        String summary;
        int status = 200;
        byte[] body;
        // Any method on an /img/ path gets the same PNG, and the request body is not read.
        if (path.startsWith("/img/")) {
            what = exchange.getRequestMethod() + " " + path;
            summary = png.length + " bytes";
            body = png;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            Map<String, String> form = new HashMap<>();
            // An empty body splits into one empty string. It has no '=' and is skipped, which
            // leaves the form empty and the action missing.
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                // Pairs without '=' or with an empty name (eq == 0) are dropped. Only the first
                // '=' splits, so values may contain '='. For a repeated name, the last pair wins.
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
                }
            }
            // A missing action prints as null in the log line.
            what = exchange.getRequestMethod() + " " + path + " " + form.get("action");
            String host = exchange.getRequestHeaders().getFirst("Host");
            JsonElement answer;
            try {
                // Image links are built from the Host header the client used, so they point back
                // at the address it actually reached. Without that header, the loopback URL is
                // used.
                answer = answer(form, host != null ? "http://" + host : url());
            } catch (IllegalArgumentException e) {
                // NumberFormatException is an IllegalArgumentException, so a missing or
                // non-numeric id or comment_map_id also ends here with 400. String.valueOf guards
                // against a null message.
                answer = new JsonPrimitive(String.valueOf(e.getMessage()));
                status = 400;
            } catch (SQLException e) {
                // Errors raised by the database, for example from a malformed query, become a 500
                // with the driver's message as the body.
                answer = new JsonPrimitive(e.getMessage());
                status = 500;
            }
            if (answer.isJsonObject()) {
                // list always builds an object with exactly one key, so the first entry is the
                // whole answer. Example: "maps: 3 rows".
                Map.Entry<String, JsonElement> list = answer.getAsJsonObject().entrySet().iterator().next();
                summary = list.getKey() + ": " + list.getValue().getAsJsonArray().size() + " rows";
            } else {
                summary = answer.getAsString();
            }
            body = new GsonBuilder().disableHtmlEscaping().create().toJson(answer).getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        System.out.println("stub-server: " + what + " -> " + status + " " + summary.replace('\n', ' '));
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Synchronized so that the answers sharing the one Connection run one at a time.
     */
    private synchronized JsonElement answer(Map<String, String> form, String base) throws SQLException {
        // A missing action becomes the string "null" rather than null. A switch on a null String
        // throws, whereas "null" reaches default and a 400.
        String action = String.valueOf(form.get("action"));
        String filter = form.getOrDefault("filter", "");
        switch (action) {
            case "readVillageMaps":
                return list("maps", "SELECT * FROM maps" + filter, base);
            case "readUnits":
                return list("units", "SELECT * FROM units" + filter, base);
            case "readComments":
                // The quoted alias keeps its mixed case while the other labels are lower case, so
                // each comment row carries both id and comment_ID with the same value.
                return list("comments", "SELECT *, id AS \"comment_ID\" FROM comments" + filter, base);
            // These two actions ignore any filter and return every row by id. Their JSON keys
            // differ from the table names: update_version rows are listed under
            // update_top_clasher.
            case "readTokenss":
                return list("tokens", "SELECT * FROM tokens ORDER BY id", base);
            case "readUpdate_version":
                return list("update_top_clasher", "SELECT * FROM update_version ORDER BY id", base);
            case "readNews":
                return list("news", "SELECT * FROM news" + filter, base);
            case "increaseLikes":
                return count("map_votes = map_votes + 1", form, "Thanks for your like!");
            case "decreaseLikes":
                return count("map_votes = map_votes - 1", form, "Thanks, your like has been removed.");
            case "increaseDownloads":
                return count("map_downloads = map_downloads + 1", form, "Thanks for downloading this base!");
            case "increaseViews":
                return count("map_viewers = map_viewers + 1", form, "Thanks for viewing this base!");
            case "insertComment":
                // The new comment is stored unchecked (0).
                try (PreparedStatement insert = db.prepareStatement("INSERT INTO comments (comment_user_name,"
                        + " comment_user_message, comment_map_id, comment_user_date, comment_user_is_checked) VALUES (?, ?, ?, ?, 0)")) {
                    insert.setString(1, form.get("comment_user_name"));
                    insert.setString(2, form.get("comment_user_message"));
                    // A non-numeric map id throws before executeUpdate, so nothing is inserted and
                    // the client gets a 400.
                    insert.setInt(3, Integer.parseInt(form.get("comment_map_id")));
                    // Stores the current UTC wall-clock time truncated to whole seconds, which
                    // list later prints back in the same yyyy-MM-dd HH:mm:ss form.
                    insert.setTimestamp(4, Timestamp.valueOf(LocalDateTime.now(ZoneOffset.UTC).withNano(0)));
                    insert.executeUpdate();
                }
                return new JsonPrimitive("Thanks for your comment! It will be shown after review.");
            default:
                throw new IllegalArgumentException("Unknown action: " + action);
        }
    }

    // The rows of the query as {"<key>": [{column: value, ...}, ...]}; links to /img/ get the server in front.
    private JsonObject list(String key, String sql, String base) throws SQLException {
        JsonArray rows = new JsonArray();
        // A new formatter on each call, since SimpleDateFormat keeps mutable state and is not
        // thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try (Statement statement = db.createStatement(); ResultSet result = statement.executeQuery(sql)) {
            ResultSetMetaData meta = result.getMetaData();
            while (result.next()) {
                JsonObject row = new JsonObject();
                // Columns are 1-based in JDBC.
                for (int i = 1; i <= meta.getColumnCount(); i++) {
                    Object value = result.getObject(i);
                    // Numbers stay JSON numbers and timestamps become formatted text. SQL NULL
                    // columns are left out of the row entirely, so clients see the key missing
                    // rather than null.
                    if (value instanceof Number) {
                        row.addProperty(meta.getColumnLabel(i), (Number) value);
                    } else if (value instanceof Timestamp) {
                        row.addProperty(meta.getColumnLabel(i), dateFormat.format(value));
                    } else if (value != null) {
                        String text = value.toString();
                        // A stored value such as /img/x.png is sent as the base followed by
                        // /img/x.png, giving the client an absolute link to this server. Other
                        // text is sent unchanged.
                        row.addProperty(meta.getColumnLabel(i), text.startsWith("/img/") ? base + text : text);
                    }
                }
                rows.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add(key, rows);
        return answer;
    }

    private JsonPrimitive count(String change, Map<String, String> form, String thanks) throws SQLException {
        // The SET clause comes only from the fixed strings in answer's switch, and the map id is
        // bound as a parameter.
        try (PreparedStatement update = db.prepareStatement("UPDATE maps SET " + change + " WHERE id = ?")) {
            // A missing id makes parseInt throw NumberFormatException, which handle reports as a
            // 400.
            update.setInt(1, Integer.parseInt(form.get("id")));
            // Zero updated rows means no map has that id. For id 7 the client gets a 400 with "No
            // map with id 7" instead of the thank-you text.
            if (update.executeUpdate() == 0) {
                throw new IllegalArgumentException("No map with id " + form.get("id"));
            }
            return new JsonPrimitive(thanks);
        }
    }
}

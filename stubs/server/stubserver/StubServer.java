// Stand-in for the app's content server and its sign-in server (not part of the app): a small HTTP
// server on 127.0.0.1 that answers every address the app calls, from stubs/server/data.json, and
// serves placeholder pictures from stubs/server/images/. The app's https addresses stay as written;
// a URL handler installed for the whole JVM sends every http/https URL to the address in the System
// property "stub.address". Used by the tests and by the start command (StartApp).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StubServer {

    /** Query keys that pick a group of rows in the data file. */
    private static final String[] FILTERS = {"class", "series", "sub", "chapter", "category", "label", "type"};
    private static final Object LOCK = new Object();
    private static final Map<String, List<Map<String, String>>> RECEIVED = new HashMap<>();
    private static final Random RANDOM = new Random();
    /** The OTP last sent for each email; the registration must bring it back. */
    private static final Map<String, String> OTPS = new HashMap<>();
    private static JSONObject data;
    private static Path images;
    private static int port;

    private StubServer() {
    }

    /**
     * Starts the server (port from "stub.port", default a free one; data file from "stub.data",
     * default stubs/server/data.json), sets "stub.address" and installs the URL handler. Each
     * Robolectric sandbox has its own copy of this class, so the server and the handler are kept
     * once per JVM (System properties) and later calls answer the same port.
     */
    public static synchronized int start() {
        if (port != 0) {
            return port;
        }
        String running = System.getProperty("stubserver.port");
        if (running != null) {
            port = Integer.parseInt(running);
            return port;
        }
        try {
            Path file = Paths.get(System.getProperty("stub.data", "stubs/server/data.json"));
            data = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
            images = file.toAbsolutePath().getParent().resolve("images");
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"),
                    Integer.getInteger("stub.port", 0)), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }
            }));
            server.start();
            port = server.getAddress().getPort();
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        System.setProperty("stub.address", "127.0.0.1:" + port);
        System.setProperty("stubserver.port", String.valueOf(port));
        if (System.getProperty("stubserver.handler") == null) {
            System.setProperty("stubserver.handler", "installed");
            URL.setURLStreamHandlerFactory(new Redirect());
        }
        return port;
    }

    /** Params (query and form body) of every request to the endpoint named {@code file}, in order. */
    public static List<Map<String, String>> received(String file) {
        List<Map<String, String>> list = new ArrayList<>();
        try {
            JSONArray all = new JSONArray(control("received?file=" + URLEncoder.encode(file, "UTF-8")));
            for (int i = 0; i < all.length(); i++) {
                list.add(toMap(all.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public static void clearReceived() {
        try {
            control("clear");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** received() and clearReceived() ask the server itself, which may belong to another sandbox. */
    private static String control(String what) throws IOException {
        start();
        URLConnection c = new URL("http://" + System.getProperty("stub.address") + "/__stub/" + what)
                .openConnection(Proxy.NO_PROXY);
        return new String(readAll(c.getInputStream()), StandardCharsets.UTF_8);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String file = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> params = new LinkedHashMap<>();
            addPairs(params, ex.getRequestURI().getRawQuery());
            addPairs(params, new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            String type = "application/json; charset=utf-8";
            byte[] body;
            synchronized (LOCK) {
                if (path.startsWith("/__stub/")) {
                    body = control(file, params).getBytes(StandardCharsets.UTF_8);
                } else {
                    List<Map<String, String>> list = RECEIVED.get(file);
                    if (list == null) {
                        RECEIVED.put(file, list = new ArrayList<>());
                    }
                    list.add(params);
                    Path picture = images.resolve(file);
                    if (!file.isEmpty() && Files.isRegularFile(picture)) {
                        type = "image/png";
                        body = Files.readAllBytes(picture);
                    } else {
                        JSONObject answer = answer(file, params);
                        body = answer == null ? null : answer.toString().getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        } catch (JSONException e) {
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static String control(String what, Map<String, String> params) throws JSONException {
        if (what.equals("clear")) {
            RECEIVED.clear();
            return "{}";
        }
        List<Map<String, String>> list = RECEIVED.get(params.get("file"));
        JSONArray all = new JSONArray();
        for (Map<String, String> p : list == null ? new ArrayList<Map<String, String>>() : list) {
            all.put(new JSONObject(p));
        }
        return all.toString();
    }

    /** The answer for one request, or null (404) for an endpoint the data file does not know. */
    private static JSONObject answer(String file, Map<String, String> p) throws JSONException {
        switch (file) {
            // Sign-in service: a plain stand-in over the data file's users list (kept in memory).
            case "auth_user": {
                JSONObject user = user(p.get("email"));
                if (user == null || !user.getString("password").equals(p.get("password"))) {
                    return reply("0", "msg", "Invalid email or password");
                }
                JSONObject who = new JSONObject().put("id", user.getString("id"))
                        .put("name", user.getString("name")).put("email", user.getString("email"));
                return reply("1", "msg", "Login successful").put("data", who);
            }
            case "registration.php":
                if (user(p.get("email")) != null) {
                    return reply("0", "msg", "Email already registered");
                }
                OTPS.put(value(p, "email"), String.valueOf(1000 + RANDOM.nextInt(9000)));
                return reply("1", "msg", "OTP sent").put("otp", OTPS.get(value(p, "email")));
            case "registration": {
                String email = value(p, "email");
                if (email.isEmpty() || user(email) != null) {
                    return reply("0", "msg", email.isEmpty() ? "Email is required" : "Email already registered");
                }
                if (!value(p, "otp").equals(OTPS.remove(email))) {
                    return reply("0", "msg", "Invalid OTP");
                }
                JSONArray users = data.getJSONArray("users");
                int id = 100;
                for (int i = 0; i < users.length(); i++) {
                    id = Math.max(id, users.getJSONObject(i).optInt("id"));
                }
                // The real service mails a password; the stand-in prints it.
                String password = String.valueOf(100000 + RANDOM.nextInt(900000));
                users.put(new JSONObject().put("id", String.valueOf(id + 1)).put("name", value(p, "name"))
                        .put("email", email).put("mobile", value(p, "mobile")).put("password", password));
                System.out.println("[stub server] registered " + email + ", password " + password);
                return reply("1", "msg", "Registration successful");
            }
            case "forgetpassword":
                return user(p.get("email")) == null ? reply("0", "msg", "Email not registered")
                        : reply("1", "msg", "Password sent to your email");
            // What the app sends is kept for received(); the answers say whether it was taken.
            case "insert_result.php":
                return value(p, "userId").isEmpty() ? reply("1", "msg", "User not found")
                        : reply("0", "msg", "Result saved").put("lastId", String.valueOf(RECEIVED.get(file).size()));
            case "insert_typing.php":
                return value(p, "userId").isEmpty() ? reply("1", "msg", "User not found")
                        : reply("0", "msg", "Answer saved");
            case "feedback.php":
                return value(p, "feedback").isEmpty() ? reply("1", "message", "Please write your feedback")
                        : reply("0", "message", "Thank you for your feedback");
            default:
                return content(file, p);
        }
    }

    /** The first group of the endpoint's table whose filter keys all equal the request's values. */
    private static JSONObject content(String file, Map<String, String> p) throws JSONException {
        JSONArray groups = data.optJSONArray(file);
        if (groups == null) {
            return null;
        }
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.getJSONObject(i);
            boolean match = true;
            for (String key : FILTERS) {
                match &= !group.has(key) || group.getString(key).equals(value(p, key));
            }
            if (match) {
                JSONObject answer = new JSONObject().put("status", "0");
                for (Iterator<String> keys = group.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (!isFilter(key)) {
                        answer.put(key, group.get(key));
                    }
                }
                return answer;
            }
        }
        // Callers read the failure text from "msg" or "message", and some read "data" first.
        return reply("1", "msg", "No data found").put("message", "No data found").put("data", new JSONArray());
    }

    private static boolean isFilter(String key) {
        for (String f : FILTERS) {
            if (f.equals(key)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject user(String email) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("email").equalsIgnoreCase(email == null ? "" : email.trim())) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject reply(String status, String key, String text) throws JSONException {
        return new JSONObject().put("status", status).put(key, text);
    }

    private static String value(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static void addPairs(Map<String, String> params, String pairs) {
        if (pairs == null) {
            return;
        }
        for (String pair : pairs.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static Map<String, String> toMap(JSONObject o) throws JSONException {
        Map<String, String> map = new LinkedHashMap<>();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, o.getString(key));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * For http and https: opens http://(stub.address)(path)?(query) without a proxy. Like Android's
     * own connection it escapes what a URL may not hold raw (spaces in typed text, for example).
     */
    private static final class Redirect implements URLStreamHandlerFactory {
        /** Made before the factory is installed, so URLs built on it keep the JDK's http handler. */
        private static final URL BASE = base();

        private static URL base() {
            try {
                return new URL("http://127.0.0.1/");
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
        }

        public URLStreamHandler createURLStreamHandler(String protocol) {
            if (!protocol.equals("http") && !protocol.equals("https")) {
                return null;
            }
            return new URLStreamHandler() {
                protected URLConnection openConnection(URL u) throws IOException {
                    return openConnection(u, Proxy.NO_PROXY);
                }

                protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
                    String spec = "http://" + System.getProperty("stub.address") + escape(u.getPath())
                            + (u.getQuery() == null ? "" : "?" + escape(u.getQuery()));
                    return new URL(BASE, spec).openConnection(Proxy.NO_PROXY);
                }

                protected InetAddress getHostAddress(URL u) {
                    return null; // URL.equals/hashCode must not look up the app's host names
                }
            };
        }

        private static String escape(String s) {
            StringBuilder b = new StringBuilder();
            for (byte x : s.getBytes(StandardCharsets.UTF_8)) {
                int c = x & 0xff;
                if (c <= ' ' || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
                    b.append(String.format("%%%02X", c));
                } else {
                    b.append((char) c);
                }
            }
            return b.toString();
        }
    }
}

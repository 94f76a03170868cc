// Stand-in for the IRIS server, which can't be had here: the HTTP API on 127.0.0.1:8787 and the
// Action Cable socket (CemsSocket) on 127.0.0.1:8788, answering from stubs/iris-data.json and what
// the app sends. Sessions, subscriptions, devices, feedback and uploads live in memory.
package irisserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IrisServer {

    public static final int HTTP_PORT = 8787;
    public static final int CABLE_PORT = 8788;
    static final String SESSION_COOKIE = "_akshay_iris_session";
    static final String REMEMBER_COOKIE = "remember_user_token";

    final JsonObject data;
    final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    final Map<String, List<String>> devices = new ConcurrentHashMap<>();
    final List<JsonObject> placementDetails = new ArrayList<>();
    private HttpServer http;
    private CemsSocket cable;

    public IrisServer(JsonObject data) {
        this.data = data;
    }

    public static void main(String[] args) throws Exception {
        String file = args.length > 0 ? args[0] : "stubs/iris-data.json";
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        new IrisServer(data).start();
        System.out.println("IRIS server stand-in: http://127.0.0.1:" + HTTP_PORT + " and ws://127.0.0.1:" + CABLE_PORT + "/cable");
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", HTTP_PORT), 0);
        http.createContext("/", this::handle);
        http.start();
        cable = new CemsSocket(this, new InetSocketAddress("127.0.0.1", CABLE_PORT));
        cable.setReuseAddr(true);
        cable.start();
    }

    /** The student of the session cookie in a Cookie header, or null. */
    JsonObject studentOf(String cookieHeader) {
        if (cookieHeader == null) {
            return null;
        }
        for (String part : cookieHeader.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && (pair[0].equals(SESSION_COOKIE) || pair[0].equals(REMEMBER_COOKIE))
                    && sessions.containsKey(pair[1])) {
                return sessions.get(pair[1]);
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            route(exchange);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", "Server error: " + e);
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        JsonObject student = studentOf(ex.getRequestHeaders().getFirst("Cookie"));
        Matcher m;

        // Drops every report and answers an empty object; Sentry itself stores the event and
        // answers with its id.
        if (path.startsWith("/api/")) {
            // error reports (the app's Sentry DSN points here)
            send(ex, 200, "application/json", "{}");
        } else if (path.equals("/users/sign_in") && method.equals("POST")) {
            Map<String, String> form = form(body);
            JsonObject found = findStudent("logins", form.get("user[login]"));
            if (found == null || !found.get("password").getAsString().equals(form.get("user[password]"))) {
                send(ex, 401, "text/plain", "Invalid login or password.");
            } else {
                startSession(ex, found);
                send(ex, 200, "text/plain", "Signed in successfully.");
            }
        } else if (path.equals("/users/google_auth") && method.equals("POST")) {
            JsonObject found = studentOfGoogleToken(form(body).get("id_token"));
            if (found == null) {
                send(ex, 401, "text/plain", "Google account not linked.");
            } else {
                startSession(ex, found);
                send(ex, 200, "text/plain", "Signed in with Google.");
            }
        } else if (path.startsWith("/photos/")) {
            JsonElement photo = data.getAsJsonObject("photos").get(path.substring("/photos/".length()));
            if (photo == null) {
                send(ex, 404, "text/plain", "No such photo");
            } else {
                sendBytes(ex, 200, "image/png", Base64.getDecoder().decode(photo.getAsString()));
            }
        } else if (path.equals("/profile")) {
            if (student == null) {
                // the sign-in form, as the server shows it to a visitor with no session
                send(ex, 200, "application/json", "{\"login\":\"\",\"password\":\"\",\"remember_me\":\"0\"}");
            } else {
                send(ex, 200, "application/json", student.get("profile").toString());
            }
        } else if (student == null) {
            send(ex, 401, "application/json", "{\"error\":\"You need to sign in before continuing.\"}");
        } else if (path.equals("/users/sign_out") && method.equals("DELETE")) {
            sessions.values().removeIf(s -> s == student);
            ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0");
            ex.getResponseHeaders().add("Set-Cookie", REMEMBER_COOKIE + "=; Path=/; Max-Age=0");
            send(ex, 200, "text/plain", "Signed out successfully.");
        } else if (path.equals("/fcm/register") && method.equals("POST")) {
            String device = form(body).get("device_id");
            List<String> list = devices.computeIfAbsent(login(student), k -> new ArrayList<>());
            if (device != null && !list.contains(device)) {
                list.add(device);
            }
            send(ex, 200, "text/plain", "Device registered.");
        } else if (path.equals("/attendance")) {
            send(ex, 200, "application/json", student.get("attendance").toString());
        } else if ((m = Pattern.compile("/courses/(\\d{4})/(odd|even)\\.json").matcher(path)).matches()) {
            send(ex, 200, "application/json", courses(student, Integer.parseInt(m.group(1)), m.group(2)).toString());
        } else if (path.startsWith("/courses/details/")) {
            JsonElement course = data.getAsJsonObject("course_details").get(path);
            send(ex, course == null ? 404 : 200, "application/json", course == null ? "{}" : course.toString());
        } else if (path.equals("/forums")) {
            send(ex, 200, "application/json", channels(student).toString());
        } else if ((m = Pattern.compile("/forums/(\\d+)/(subscribe|unsubscribe)").matcher(path)).matches()) {
            int id = Integer.parseInt(m.group(1));
            JsonArray subscribed = student.getAsJsonArray("subscribed_channels");
            subscribed.remove(new com.google.gson.JsonPrimitive(id));
            if (m.group(2).equals("subscribe")) {
                subscribed.add(id);
            }
            send(ex, 200, "application/json", "{\"channel_id\":" + id + ",\"subscribed\":" + m.group(2).equals("subscribe") + "}");
        } else if ((m = Pattern.compile("/forums/(\\d+)/posts(?:/after/(\\d+))?").matcher(path)).matches()) {
            JsonObject channel = byId(data.getAsJsonArray("channels"), Integer.parseInt(m.group(1)));
            JsonObject reply = new JsonObject();
            reply.add("posts", channel == null ? new JsonArray() : posts(channel, m.group(2)));
            send(ex, channel == null ? 404 : 200, "application/json", reply.toString());
        } else if ((m = Pattern.compile("/forums/uploads/(\\d+)").matcher(path)).matches()) {
            JsonObject upload = byId(data.getAsJsonArray("uploads"), Integer.parseInt(m.group(1)));
            if (upload == null) {
                send(ex, 404, "text/plain", "No such upload");
            } else {
                byte[] bytes = upload.has("base64") ? Base64.getDecoder().decode(upload.get("base64").getAsString())
                        : upload.get("text").getAsString().getBytes(StandardCharsets.ISO_8859_1);
                ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + upload.get("file_name").getAsString() + "\"");
                sendBytes(ex, 200, "application/octet-stream", bytes);
            }
        } else if (path.equals("/placement/companies")) {
            JsonArray companies = new JsonArray();
            for (JsonElement company : data.getAsJsonArray("companies")) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "name", "company_type"}) {
                    item.add(key, company.getAsJsonObject().get(key));
                }
                item.addProperty("schedule_url", "/placement/companies/" + company.getAsJsonObject().get("id") + "/schedule");
                companies.add(item);
            }
            send(ex, 200, "application/json", companies.toString());
        } else if ((m = Pattern.compile("/placement/companies/(\\d+)/schedule").matcher(path)).matches()) {
            JsonObject company = byId(data.getAsJsonArray("companies"), Integer.parseInt(m.group(1)));
            boolean found = company != null && company.has("schedule");
            send(ex, found ? 200 : 404, "application/json", found ? company.get("schedule").toString() : "{}");
        } else if (path.equals("/placement/profile")) {
            send(ex, 200, "application/json", student.get("placement_profile").toString());
        } else if (path.equals("/placement/details") && method.equals("POST")) {
            JsonObject details = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
            details.addProperty("student", login(student));
            synchronized (placementDetails) {
                placementDetails.add(details);
            }
            send(ex, 200, "application/json", "{\"message\":\"Placement details updated with "
                    + details.getAsJsonArray("files").size() + " resume(s)\"}");
        } else if (path.equals("/tell_iris") && method.equals("POST")) {
            JsonObject suggestion = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("suggestion");
            JsonArray issues = student.getAsJsonArray("tell_iris");
            JsonObject issue = new JsonObject();
            String now = OffsetDateTime.now(ZoneOffset.ofHoursMinutes(5, 30)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"));
            issue.addProperty("id", issues.size() + 1);
            issue.addProperty("type", new String[]{"Feedback", "Suggestion", "Issue"}[Integer.parseInt(suggestion.get("category").getAsString()) - 1]);
            issue.addProperty("issue_url", suggestion.get("url").getAsString());
            issue.addProperty("message", suggestion.get("message").getAsString());
            issue.addProperty("status", "Unresolved");
            issue.addProperty("created_at", now);
            issue.addProperty("updated_at", now);
            issue.add("user_id", student.getAsJsonObject("profile").get("user_id"));
            issues.add(issue);
            send(ex, 200, "application/json", "{\"message\":\"Thank you\",\"id\":" + issue.get("id") + "}");
        } else if (path.equals("/tell_iris/history")) {
            send(ex, 200, "application/json", student.get("tell_iris").toString());
        } else {
            send(ex, 404, "text/plain", "No route for " + method + " " + path);
        }
    }

    private void startSession(HttpExchange ex, JsonObject student) {
        String session = UUID.randomUUID().toString();
        String remember = UUID.randomUUID().toString();
        sessions.put(session, student);
        sessions.put(remember, student);
        ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/");
        ex.getResponseHeaders().add("Set-Cookie", REMEMBER_COOKIE + "=" + remember + "; Path=/");
    }

    JsonObject findStudent(String key, String value) {
        for (JsonElement s : data.getAsJsonArray("students")) {
            for (JsonElement login : s.getAsJsonObject().getAsJsonArray(key)) {
                if (login.getAsString().equalsIgnoreCase(String.valueOf(value))) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject studentOfGoogleToken(String token) {
        for (JsonElement s : data.getAsJsonArray("students")) {
            for (JsonElement account : s.getAsJsonObject().getAsJsonArray("google_accounts")) {
                if (account.getAsJsonObject().get("id_token").getAsString().equals(token)) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static String login(JsonObject student) {
        return student.getAsJsonArray("logins").get(0).getAsString();
    }

    private JsonArray courses(JsonObject student, int year, String semester) {
        JsonArray result = new JsonArray();
        for (JsonElement group : student.getAsJsonArray("courses")) {
            JsonObject g = group.getAsJsonObject();
            if (LocalDate.now().getYear() - g.get("years_ago").getAsInt() == year && g.get("semester").getAsString().equals(semester)) {
                for (JsonElement course : g.getAsJsonArray("items")) {
                    JsonObject c = course.getAsJsonObject().deepCopy();
                    c.addProperty("year", year);
                    result.add(c);
                }
            }
        }
        return result;
    }

    private JsonArray channels(JsonObject student) {
        JsonArray result = new JsonArray();
        for (JsonElement channel : data.getAsJsonArray("channels")) {
            JsonObject c = channel.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "name", "description", "url"}) {
                item.add(key, c.get(key));
            }
            item.addProperty("subscribed", student.getAsJsonArray("subscribed_channels").contains(c.get("id")));
            item.addProperty("subscribe_url", "/forums/" + c.get("id") + "/subscribe");
            item.addProperty("unsubscribe_url", "/forums/" + c.get("id") + "/unsubscribe");
            result.add(item);
        }
        return result;
    }

    /** The channel's posts, newest first; with afterId only those newer than that post. */
    private static JsonArray posts(JsonObject channel, String afterId) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement post : channel.getAsJsonArray("posts")) {
            if (afterId == null || post.getAsJsonObject().get("id").getAsInt() > Integer.parseInt(afterId)) {
                posts.add(post.getAsJsonObject());
            }
        }
        posts.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
        JsonArray result = new JsonArray();
        posts.forEach(result::add);
        return result;
    }

    static JsonObject byId(JsonArray array, int id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Map<String, String> form(byte[] body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The text fields of a multipart form, and its files by part name, file name and size. */
    static JsonObject multipart(String contentType, byte[] body) {
        JsonObject result = new JsonObject();
        JsonArray files = new JsonArray();
        result.add("files", files);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (fileName.find()) {
                JsonObject file = new JsonObject();
                file.addProperty("part", name.group(1));
                file.addProperty("file_name", fileName.group(1));
                file.addProperty("size", value.length());
                files.add(file);
            } else {
                result.addProperty(name.group(1), value);
            }
        }
        return result;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        sendBytes(ex, status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }
}

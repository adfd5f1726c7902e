/*
 * Stand-in for the app's server (BuildConfig.DOMAIN_NAME under /we/), which cannot be had here.
 * A small working replacement written from the app's callers: it keeps users, posts and uploaded
 * icons in memory while it runs and answers every request from what it has stored.
 * Start: java -cp <classes>:<gson.jar> stubserver.CarServer [port]   (default port 8080)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CarServer {

    private static final String PREFIX = "/we/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");

    /** One user record, as the app's MeBean / UserInfoBean read it. */
    static class User {
        int userId;
        String userName;
        String userPassword;
        String userNickname;
        String userIcon;
        String userIdentity;
        String userPhone;
        String userRegisterTime;
        String userLastLoginTime;
    }

    /** One post, as the app's gsCarInfo bean reads it; the poster's id is kept but not sent. */
    static class Post {
        int gsCarId;
        String gsCarTime;
        int gsCarType;
        int gsUserType;
        String gsCarStr;
        String gsCarImg;
        transient int mUserId;
    }

    private final Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
    private final int mRequestedPort;
    private final Map<Integer, User> mUsers = new LinkedHashMap<>();
    private final List<Post> mPosts = new ArrayList<>();
    private final Map<String, byte[]> mIcons = new HashMap<>();
    private final List<String> mRequests = new ArrayList<>();
    private final JsonArray mCities;
    private int mIconCount;
    private HttpServer mServer;
    private ExecutorService mExecutor;

    public CarServer(int port) {
        mRequestedPort = port;
        InputStream in = CarServer.class.getResourceAsStream("/stubserver/cities.json");
        if (in == null) {
            throw new IllegalStateException("stubserver/cities.json is not on the class path");
        }
        mCities = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
    }

    public CarServer start() {
        try {
            mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", mRequestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind port " + mRequestedPort, e);
        }
        mServer.createContext(PREFIX, this::handle);
        mExecutor = Executors.newFixedThreadPool(4);
        mServer.setExecutor(mExecutor);
        mServer.start();
        return this;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public String getDomain() {
        return "http://127.0.0.1:" + getPort() + PREFIX;
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public synchronized List<String> getRequests() {
        return new ArrayList<>(mRequests);
    }

    public static void main(String[] args) {
        CarServer server = new CarServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println(server.getDomain());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            synchronized (this) {
                mRequests.add(method + " " + path);
            }
            String name = path.substring(PREFIX.length());
            byte[] body = exchange.getRequestBody().readAllBytes();
            JsonObject json;
            switch (name) {
                case "mobile/userRegister.do": json = register(form(body)); break;
                case "mobile/userLogin.do": json = login(form(body)); break;
                case "mobile/updateUserInfo.do": json = updateUserInfo(form(body)); break;
                case "mobile/updateUserIcon.do":
                    json = updateUserIcon(multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body));
                    break;
                case "car/getAllGsCity.do": json = reply(1, "成功", mCities); break;
                case "car/sendGsCarInfo.do": json = sendInfo(form(body)); break;
                case "car/getGsCarInfoByType.do": json = getInfo(form(body)); break;
                default:
                    byte[] icon;
                    synchronized (this) {
                        icon = mIcons.get(name);
                    }
                    if (icon == null || !"GET".equals(method)) {
                        send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 200, "image/png", icon);
                    }
                    return;
            }
            send(exchange, 200, "application/json; charset=utf-8", mGson.toJson(json).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** {"code": code, "message": message, "data": data}; a null data is left out. */
    private JsonObject reply(int code, String message, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("message", message);
        if (data != null) {
            json.add("data", mGson.toJsonTree(data));
        }
        return json;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject register(Map<String, String> form) {
        String name = form.get("userName");
        String password = form.get("userPassWord");
        if (isEmpty(name) || isEmpty(password)) {
            return reply(0, "用户名和密码不能为空", null);
        }
        if (mUsers.values().stream().anyMatch(other -> other.userName.equals(name))) {
            return reply(0, "用户名已存在", null);
        }
        User user = new User();
        user.userId = mUsers.size() + 1;
        user.userName = name;
        user.userPassword = password;
        user.userIdentity = "0";
        user.userRegisterTime = LocalDateTime.now().format(TIME);
        mUsers.put(user.userId, user);
        return reply(1, "注册成功", null);
    }

    private synchronized JsonObject login(Map<String, String> form) {
        for (User user : mUsers.values()) {
            if (user.userName.equals(form.get("userName")) && user.userPassword.equals(form.get("userPassWord"))) {
                user.userLastLoginTime = LocalDateTime.now().format(TIME);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("token", UUID.randomUUID().toString());
                data.put("me", user);
                return reply(1, "登录成功", data);
            }
        }
        return reply(0, "用户名或密码错误", null);
    }

    private synchronized JsonObject updateUserInfo(Map<String, String> form) {
        JsonObject info;
        User user;
        try {
            info = JsonParser.parseString(form.get("user_info")).getAsJsonObject();
            user = mUsers.get(info.get("userId").getAsInt());
        } catch (RuntimeException e) {
            return reply(0, "用户信息有误", null);
        }
        if (user == null) {
            return reply(0, "用户不存在", null);
        }
        user.userNickname = text(info, "userNickname", user.userNickname);
        user.userPhone = text(info, "userPhone", user.userPhone);
        user.userIdentity = text(info, "userIdentity", user.userIdentity);
        return reply(1, "修改成功", null);
    }

    private synchronized JsonObject updateUserIcon(Map<String, byte[]> parts) {
        byte[] id = parts.get("user_id");
        User user = id == null ? null : mUsers.get(toInt(new String(id, StandardCharsets.UTF_8).trim(), -1));
        byte[] file = parts.get("file");
        if (user == null || file == null || file.length == 0) {
            return reply(0, "上传失败", null);
        }
        String path = "upload/icon_" + user.userId + "_" + (++mIconCount) + ".png";
        mIcons.put(path, file);
        user.userIcon = path;
        return reply(1, "上传成功", path);
    }

    private synchronized JsonObject sendInfo(Map<String, String> form) {
        User user = mUsers.get(toInt(form.get("userId"), -1));
        int carType = toInt(form.get("carType"), 0);
        if (user == null || carType <= 0 || isEmpty(form.get("carMessage"))) {
            return reply(0, "发布失败", null);
        }
        Post post = new Post();
        post.gsCarId = mPosts.size() + 1;
        post.gsCarTime = LocalDateTime.now().format(TIME);
        post.gsCarType = carType;
        post.gsUserType = toInt(form.get("userType"), 0);
        post.gsCarStr = form.get("carMessage");
        post.mUserId = user.userId;
        mPosts.add(post);
        return reply(1, "发布成功", null);
    }

    private synchronized JsonObject getInfo(Map<String, String> form) {
        int type = toInt(form.get("gsCarType"), -1);
        int page = Math.max(1, toInt(form.get("page"), 1));
        int size = Math.max(1, toInt(form.get("size"), 10));
        int skip = (page - 1) * size;
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = mPosts.size() - 1; i >= 0 && items.size() < size; i--) {
            Post post = mPosts.get(i);
            if (type != -1 && post.gsCarType != type) {
                continue;
            }
            if (skip > 0) {
                skip--;
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("gsCarInfo", post);
            item.put("userInfo", mUsers.get(post.mUserId));
            items.add(item);
        }
        return reply(1, "成功", items);
    }

    /** Fields of an application/x-www-form-urlencoded UTF-8 body. */
    private static Map<String, String> form(byte[] body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Parts of a multipart/form-data body by their Content-Disposition name, bytes kept as sent. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter may open the body without the CRLF that precedes all the others.
        int start = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) - 2;
        while (start >= -2) {
            int partStart = start + delimiter.length;
            int next = indexOf(body, delimiter, partStart);
            int headStop = indexOf(body, headEnd, partStart);
            if (next < 0 || headStop < 0 || headStop > next) {
                break;
            }
            Matcher matcher = NAME.matcher(new String(body, partStart, headStop - partStart, StandardCharsets.UTF_8));
            if (matcher.find()) {
                parts.put(matcher.group(1), Arrays.copyOfRange(body, headStop + headEnd.length, next));
            }
            start = next;
        }
        return parts;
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

    private static String text(JsonObject object, String key, String fallback) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? fallback : element.getAsString();
    }

    private static int toInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}

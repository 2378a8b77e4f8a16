package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * A local stand-in for the app's two backend servers, for tests and the start command. It is not
 * the real backend: it is a small program written from the app's own calls, serving on 127.0.0.1:
 * <ul>
 * <li>{@code /cias}: the CIAS server (manifest {@code serverCias}): cities, cinemas, movies,
 * showtimes and seats, in the envelope {@code {"errCode":0,"errMsg":"","data":...}};</li>
 * <li>{@code /member}: the member server (manifest {@code serverBuyMember}): users, sessions, SMS
 * codes, orders, member cards, banners and the app version, in the envelope
 * {@code {"status":0,"error":"","message":"","action":...,<key>:...}};</li>
 * <li>{@code /movie/activie.jsp?activity_id=...}: the banner server's page of a privilege (manifest
 * {@code serverBanner}), its title and description as HTML;</li>
 * <li>{@code /img/...}: small generated PNGs; {@code /download/...}: bytes for the upgrade download.</li>
 * </ul>
 * Both servers switch on the {@code action} parameter (GET query string or POST form). The data
 * (cities, cinemas, halls with seat maps, movies, a weekly schedule, the demo user and cards) is
 * read from {@code /standin/data.json}; showtimes are computed from the weekly schedule relative to
 * today. SMS codes are never sent: they are written to the log and read by tests through
 * {@link #smsCode(String, int)}. Alipay never calls back here; a test stands in for its server
 * notification with {@link #markOrderPaidByAlipay(String)}. The {@code enc} signature is logged, not
 * checked.
 */
public class StandInServer {
    private static final Logger LOG = Logger.getLogger("standin");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PLAN_DAYS = 4, UNPAID_MINUTES = 15, SERVICE_FEE = 2, MAX_SEATS = 4;
    private static final int FAIL = 1, LOGIN_EXPIRED = -99, PAY_CARD = 28;

    /** A refused request: answered with a non-zero status and the message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
        Fail(String message) { this(FAIL, message); }
    }

    static final class User { String id, mobile, password; }
    static final class Card {
        String no, pass, name, cinemaId, owner = "";
        BigDecimal balance, discount;
        int point;
        LocalDate expiry;
        final JSONObject info = new JSONObject(true);
    }
    static final class Plan {
        String id, cinemaId, movieId, hallId, hallName, language, screenType;
        LocalDateTime start;
        BigDecimal price;
    }
    static final class Order {
        String id, channelOrderId, userId, mobile, seatNo, seatInfo, qrCode = "", ticketNo = "", msg;
        Plan plan;
        List<String> seats;
        int count, status = 1, payMethod;
        BigDecimal unitPrice, money, paid;
        LocalDateTime time;
    }
    /** A payment handed to Alipay (ticket order, card charge or card purchase), settled by its notification. */
    static final class Payment { String tradeNo, kind, ref, userId, mobile; BigDecimal amount; boolean done; }

    private final int requestedPort;
    private final JSONObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JSONObject> cinemas = new LinkedHashMap<>(), movies = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    private final Map<String, Card> cards = new LinkedHashMap<>();
    private final Map<String, String> planIds = new HashMap<>();
    private final Map<String, Plan> plans = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private int nextPlan = 10001, nextOrder = 100001, nextUser = 20001, nextCard = 9900001;
    private String lastTradeNo;
    private String base;
    private HttpServer http;
    private ExecutorService pool;

    public StandInServer(int port) {
        this.requestedPort = port;
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/data.json")) {
            if (in == null) throw new IllegalStateException("/standin/data.json not on the class path");
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JSONObject c : list("cinemas")) cinemas.put(c.getString("cinemaId"), c);
        for (JSONObject m : list("movies")) movies.put(m.getString("movieId"), m);
        for (JSONObject u : list("users")) addUser(u.getString("userId"), u.getString("mobile"), u.getString("password"));
        for (JSONObject c : list("cards")) {
            Card card = new Card();
            card.no = c.getString("cardNo");
            card.pass = c.getString("cardPass");
            card.name = c.getString("cardName");
            card.cinemaId = c.getString("cinemaId");
            card.balance = new BigDecimal(c.getString("balance"));
            card.discount = new BigDecimal(c.getString("discount"));
            card.point = c.getIntValue("point");
            card.expiry = LocalDate.now().plusDays(c.getIntValue("validDays"));
            User owner = users.get(c.getString("owner"));
            if (owner != null) card.owner = owner.id;
            cards.put(card.no, card);
        }
    }

    // ---------------------------------------------------------------- public API for tests

    public synchronized void start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + requestedPort, e);
        }
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "standin-http"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        LOG.info("stand-in server on http://127.0.0.1:" + port() + " (/cias, /member)");
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    public synchronized int port() {
        return http != null ? http.getAddress().getPort() : requestedPort;
    }

    /** The last SMS code made for this phone and type (1 register, 2 reset, 12 bind card, 13 unbind card), or null. */
    public synchronized String smsCode(String mobile, int validType) {
        return lastCodes.get(mobile + "#" + validType);
    }

    /** Publishes another app version: version_Query answers it from now on. */
    public synchronized void publishVersion(String version) {
        data.getJSONObject("version").put("version", version);
    }

    /** Ends every session: calls carrying any earlier session id then get status -99. */
    public synchronized void expireSessions() {
        LOG.info("all " + sessions.size() + " sessions expired");
        sessions.clear();
    }

    /**
     * What Alipay's server notification does for a paid trade: a ticket order (its orderId) goes to
     * 3 "issuing" with its seats sold (it is issued, status 4, when next queried); a card charge adds
     * its money to the balance; a card purchase creates the card and binds it to the buyer.
     */
    public synchronized void markOrderPaidByAlipay(String tradeNo) {
        Payment p = payments.get(tradeNo);
        if (p == null && orders.containsKey(tradeNo)) {
            Order o = orders.get(tradeNo);
            // A bare order id is also accepted here: it opens the order's trade on the spot, so a
            // test can settle an order even when order_Confirm was never called for it.
            p = pay("order", o.id, o.id, o.money, users.values().stream().filter(u -> u.id.equals(o.userId)).findFirst().get());
        }
        if (p == null) throw new IllegalArgumentException("no Alipay trade " + tradeNo);
        if (p.done) return;
        p.done = true;
        if ("order".equals(p.kind)) {
            Order o = orders.get(p.ref);
            if (o.status != 1) {
                // Only a log line marks the refund here. The order keeps its status and nothing is
                // credited back, but the trade stays marked done, so a repeated notification for
                // it is ignored.
                LOG.info("Alipay trade " + tradeNo + " paid for order " + o.id + " in status " + o.status + ": refunded");
                return;
            }
            o.status = 3;
            o.payMethod = 8;
            o.paid = o.money;
            o.msg = "您已成功支付，正在出票，请稍后刷新查看。";
        } else if ("charge".equals(p.kind)) {
            Card c = cards.get(p.ref);
            c.balance = c.balance.add(p.amount);
        } else {
            JSONObject period = period(p.ref.split("\\|")[1]);
            Card c = new Card();
            c.no = "E" + (nextCard++);
            c.pass = String.format("%06d", random.nextInt(1000000));
            c.name = rule(p.ref.split("\\|")[0]).getString("ruleName");
            c.cinemaId = p.ref.split("\\|")[2];
            c.balance = period.getBigDecimal("faceValue").add(period.getBigDecimal("addSend")).setScale(2, RoundingMode.HALF_UP);
            c.discount = rule(p.ref.split("\\|")[0]).getBigDecimal("discountRate").movePointLeft(2);
            c.expiry = LocalDate.now().plusDays(period.getIntValue("days"));
            c.owner = p.userId;
            cards.put(c.no, c);
            // The new card's password appears only in this log line; no SMS is sent.
            LOG.info("SMS to " + p.mobile + ": card " + c.no + " opened, password " + c.pass);
        }
        LOG.info("Alipay notified trade " + tradeNo + " (" + p.kind + " " + p.ref + ", " + p.amount + ")");
    }

    /** The trade number of the last payment handed to Alipay (order id, or a card charge/purchase trade). */
    public synchronized String lastTradeNo() { return lastTradeNo; }

    /** The order's status as text ("1" unpaid, "2" cancelled, "3" issuing, "4" issued), or null. */
    public synchronized String orderStatus(String orderId) {
        expireUnpaid();
        Order o = orders.get(orderId);
        return o == null ? null : String.valueOf(o.status);
    }

    /** The card's balance as text with two decimals, e.g. "500.00", or null for an unknown card. */
    public synchronized String cardBalance(String cardNo) {
        Card c = cards.get(cardNo);
        return c == null ? null : money(c.balance);
    }

    /** The card numbers bound to the user with this phone. */
    public synchronized List<String> boundCards(String mobile) {
        List<String> out = new ArrayList<>();
        User u = users.get(mobile);
        for (Card c : cards.values()) if (u != null && u.id.equals(c.owner)) out.add(c.no);
        return out;
    }

    /** The holder info kept for the card (customerName, dateBirth, identityCard, sex), or null for an unknown card. */
    public synchronized Map<String, Object> cardHolder(String cardNo) {
        Card c = cards.get(cardNo);
        return c == null ? null : new LinkedHashMap<>(c.info);
    }

    /** Schedules the movie in the cinema's hall weekly on start's weekday at its minute (2D, 35 yuan), e.g. a showing about to start. */
    public synchronized void addShowing(String cinemaId, String movieId, String hallId, LocalDateTime start, String language) {
        data.getJSONArray("schedule").add(obj("cinemaId", cinemaId, "movieId", movieId, "hallId", hallId,
                "days", new JSONArray(Collections.<Object>singletonList(start.getDayOfWeek().getValue())),
                "times", new JSONArray(Collections.<Object>singletonList(start.toLocalTime().withSecond(0).withNano(0).toString())),
                "price", "35", "language", language, "screenType", "2D"));
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        server.start();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("/download/")) {
                // The upgrade package and the trailer links both land here and get the same text
                // line repeated 64 times. That is neither an Android package nor a video, although
                // the content type always names an APK.
                send(ex, 200, "application/vnd.android.package-archive",
                        ("stand-in download " + path + "\n").repeat(64).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/movie/activie.jsp")) {
                JSONObject a = privilege(params(ex).get("activity_id"));
                if (a == null) send(ex, 404, "text/plain", ("no such activity " + path).getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + a.getString("title")
                        + "</title></head><body><h1>" + a.getString("title") + "</h1><p>" + a.getString("description") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/cias") || path.equals("/member")) {
                Map<String, String> p = params(ex);
                String host = ex.getRequestHeaders().getFirst("Host");
                String body = answer(path, p, host);
                send(ex, 200, "application/json;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            LOG.warning("stand-in error: " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private synchronized String answer(String path, Map<String, String> p, String host) {
        base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
        String action = p.getOrDefault("action", p.getOrDefault("method", ""));
        LOG.info(path + " action=" + action + " params=" + p.keySet() + " session_id=" + p.get("session_id") + " enc=" + p.get("enc"));
        boolean cias = path.equals("/cias");
        JSONObject out = new JSONObject(true);
        try {
            if (cias) {
                Object payload = cias(action, p);
                if (payload instanceof JSONObject && ((JSONObject) payload).containsKey("errCode")) {
                    out.putAll((JSONObject) payload);
                } else {
                    out.put("errCode", 0);
                    out.put("errMsg", "");
                    out.put("data", payload);
                }
            } else {
                expireUnpaid();
                JSONObject payload = member(action, p);
                out.put("status", 0);
                out.put("error", "");
                out.put("message", "");
                out.put("action", action);
                out.putAll(payload);
            }
        } catch (Fail f) {
            LOG.info(path + " " + action + " refused: " + f.code + " " + f.getMessage());
            out.clear();
            if (cias) {
                out.put("errCode", f.code);
                out.put("errMsg", f.getMessage());
            } else {
                out.put("status", f.code);
                out.put("error", f.getMessage());
                out.put("message", f.getMessage());
                out.put("action", action);
            }
        }
        return JSON.toJSONString(out);
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decode(String query, Map<String, String> p) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** A small solid-colour PNG whose colour follows the path. */
    private static byte[] png(String path) {
        // Every image is the same 120 by 160 solid block, whatever poster, gallery, logo or cover
        // the path names. Only the colour changes: it comes from the path's hash, with each
        // channel forced into 64 to 127.
        int w = 120, h = 160, rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) { raw[i++] = (byte) (rgb >> 16); raw[i++] = (byte) (rgb >> 8); raw[i++] = (byte) rgb; }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- CIAS server

    private Object cias(String action, Map<String, String> p) {
        switch (action) {
            case "getcitysofcinemas": {
                JSONArray out = new JSONArray();
                for (JSONObject c : list("cities"))
                    if (cinemas.values().stream().anyMatch(x -> c.getString("id").equals(x.getString("cityId"))))
                        out.add(obj("id", c.getString("id"), "cityName", c.getString("cityName"), "pinyi", c.getString("pinyi")));
                return out;
            }
            case "getcinemasbycityid":
            case "getcinemasbycityidandmovieid": {
                String movieId = p.get("movieId");
                JSONArray out = new JSONArray();
                for (JSONObject c : cinemas.values())
                    if (c.getString("cityId").equals(p.get("cityId"))
                            && (movieId == null || !upcomingPlans(c.getString("cinemaId"), movieId).isEmpty()))
                        out.add(cinemaJson(c));
                return out;
            }
            case "getcinemapics": {
                JSONArray out = new JSONArray();
                for (Object u : cinema(p.get("cinemaId")).getJSONArray("pics")) out.add(url((String) u));
                return out;
            }
            case "gethotmoviesbycityid":
            case "getrecommendmovies": {
                JSONArray out = new JSONArray();
                for (JSONObject m : movies.values()) {
                    boolean inCity = cinemas.values().stream().anyMatch(c -> c.getString("cityId").equals(p.get("cityId"))
                            && !upcomingPlans(c.getString("cinemaId"), m.getString("movieId")).isEmpty());
                    if (inCity && (action.startsWith("gethot") || m.getBooleanValue("recommend"))) out.add(movieJson(m)); // pre-sale too
                }
                return out;
            }
            case "gethotmoviesbycinemaid": {
                cinema(p.get("cinemaId"));
                JSONArray out = new JSONArray();
                for (JSONObject m : movies.values())
                    if (!upcomingPlans(p.get("cinemaId"), m.getString("movieId")).isEmpty()) out.add(movieJson(m));
                return out;
            }
            case "getfuturemovies": {
                JSONArray out = new JSONArray();
                for (JSONObject m : movies.values()) if (!released(m)) out.add(movieJson(m));
                return out;
            }
            case "getmoviedetail":
                return movieJson(movie(p.get("movieId")));
            case "getgallerys": {
                JSONObject m = movie(p.get("movieId"));
                JSONArray out = new JSONArray();
                for (int i = 1; i <= m.getIntValue("galleries"); i++)
                    out.add(obj("imgBig", url("/img/gallery_" + m.getString("movieId") + "_" + i + ".png")));
                return out;
            }
            case "getmovietrailer": {
                JSONObject m = movie(p.get("movieid"));
                return obj("errCode", 0, "errMsg", "", "data", url("/download/trailer_" + m.getString("movieId") + ".mp4"),
                        "trailerId", m.getString("movieId"), "movieId", m.getString("movieId"));
            }
            case "getplandatesbycinemaidandmovieid": {
                cinema(p.get("cinemaId"));
                movie(p.get("movieId"));
                LocalDateTime soon = LocalDateTime.now().plusMinutes(5);
                List<String> dates = new ArrayList<>();
                for (Plan pl : upcomingPlans(p.get("cinemaId"), p.get("movieId"))) {
                    String d = DAY.format(pl.start);
                    if (pl.start.isAfter(soon) && !dates.contains(d)) dates.add(d);
                }
                return new JSONArray(new ArrayList<>(dates));
            }
            case "getplansbycinemaandmovieandplandate": {
                cinema(p.get("cinemaId"));
                movie(p.get("movieId"));
                JSONArray out = new JSONArray();
                for (Plan pl : upcomingPlans(p.get("cinemaId"), p.get("movieId")))
                    if (DAY.format(pl.start).equals(p.get("planDate"))) out.add(planJson(pl));
                return obj("planInfo", out);
            }
            case "getseatbyplanid":
                return seatsJson(plan(p.get("planid")));
            default:
                throw new Fail(404, "未知的接口：" + action);
        }
    }

    // ---------------------------------------------------------------- member server

    private JSONObject member(String action, Map<String, String> p) {
        switch (action) {
            case "user_Login": {
                User u = users.get(p.get("user_name"));
                if (u == null || !u.password.equalsIgnoreCase(p.getOrDefault("password", ""))) throw new Fail("手机号或密码错误");
                String sid = hex(16);
                sessions.put(sid, u.id);
                return obj("user", obj("sessionId", sid, "userId", u.id, "userName", u.mobile, "mobile", u.mobile, "site", 1, "balance", 0));
            }
            case "user_Register": {
                String mobile = phone(p.get("user_name"));
                if (users.containsKey(mobile)) throw new Fail("该手机号已注册");
                useCode(mobile, 1, p.get("valid_code"));
                addUser(String.valueOf(nextUser++), mobile, md5hex(p.get("password")));
                return obj();
            }
            case "user_Reset": {
                User u = users.get(p.get("mobile"));
                if (u == null) throw new Fail("该手机号未注册");
                useCode(u.mobile, 2, p.get("valid_code"));
                u.password = md5hex(p.get("new_password"));
                return obj();
            }
            case "user_Edit": {
                User u = login(p);
                if (!u.password.equalsIgnoreCase(p.getOrDefault("old_password", ""))) throw new Fail("原密码错误");
                u.password = md5hex(p.get("new_password"));
                return obj();
            }
            case "validcode_Query":
                return validcode(p);
            case "version_Query": {
                JSONObject v = data.getJSONObject("version");
                return obj("version", obj("version", v.getString("version"), "forceUpdate", v.getBooleanValue("forceUpdate"),
                        "downloadLink", url("/download/" + v.getString("file")), "updateMessage", v.getString("updateMessage")));
            }
            case "activity_Search": {
                JSONArray out = new JSONArray();
                for (JSONObject a : list("privileges")) {
                    JSONObject x = new JSONObject(true);
                    x.putAll(a);
                    x.put("cover", url(a.getString("cover")));
                    out.add(x);
                }
                return obj("result", out);
            }
            case "member_Query":
            case "mobilemember_Query": {
                User u = login(p);
                if (p.get("membercard_no") == null) {
                    JSONArray out = new JSONArray();
                    for (Card c : cards.values()) if (u.id.equals(c.owner)) out.add(cardJson(c));
                    return obj("members", out);
                }
                return obj("member", cardJson(ownCard(u, p.get("membercard_no"))));
            }
            case "member_Add":
            case "mobilemember_Add": {
                User u = login(p);
                Card c = checkCard(p);
                String cinemaId = p.getOrDefault("cinema_id", "");
                if (!cinemaId.isEmpty() && !cinemaId.equals(c.cinemaId)) throw new Fail("该会员卡不属于所选影城");
                if (u.id.equals(c.owner)) throw new Fail("您已绑定该会员卡");
                if (!c.owner.isEmpty()) throw new Fail("该会员卡已被其他账号绑定");
                useCode(u.mobile, 12, p.get("valid_code"));
                c.owner = u.id;
                return obj();
            }
            case "member_Delete":
            case "mobilemember_Delete": {
                User u = login(p);
                Card c = checkCard(p);
                if (!u.id.equals(c.owner)) throw new Fail("您未绑定该会员卡");
                useCode(u.mobile, 13, p.get("valid_code"));
                c.owner = "";
                return obj();
            }
            case "member_Imprest":
            case "mobilemember_Imprest": {
                User u = login(p);
                Card c = checkCard(p);
                if (!u.id.equals(c.owner)) throw new Fail("您未绑定该会员卡");
                BigDecimal amount = amount(p.get("money"));
                return payResult(pay("charge", "C" + hex(6), c.no, amount, u), "会员卡充值 " + c.no);
            }
            case "Member_discount":
            case "member_Discount":
            case "member_DoubleDiscount": {
                User u = login(p);
                Card c = cards.get(p.getOrDefault("membercard_no", ""));
                if (c == null || !u.id.equals(c.owner)) throw new Fail("您未绑定该会员卡");
                if (p.containsKey("membercard_password") && !c.pass.equals(p.get("membercard_password"))) throw new Fail("会员卡密码错误");
                if (c.expiry.isBefore(LocalDate.now())) throw new Fail("会员卡已过期");
                Order o = p.containsKey("order_id") ? ownOrder(u, p.get("order_id")) : null;
                Plan pl = o != null ? o.plan : plan(p.get("plan_id"));
                int count = o != null ? o.count : 1;
                return obj("vipPrice", vipPrice(c, pl, count).floatValue(), "payServicePrice", (float) (SERVICE_FEE * count));
            }
            case "mobilemember_UpdatePwd": {
                User u = login(p);
                Card c = checkCard(p);
                if (!u.id.equals(c.owner)) throw new Fail("您未绑定该会员卡");
                String code = p.getOrDefault("valid_code", "");
                useCode(u.mobile, code.equals(codes.get(u.mobile + "#12")) ? 12 : 13, code); // a card code of either kind
                String pass = p.getOrDefault("new_membercard_password", "");
                if (!pass.matches("\\d{6}")) throw new Fail("新密码须为 6 位数字");
                c.pass = pass;
                return obj();
            }
            case "mobilemember_UpdateCardUserInfo": {
                User u = login(p);
                Card c = ownCard(u, p.get("membercard_no"));
                for (String k : new String[]{"customer_name", "date_birth", "identity_card", "sex"})
                    if (p.containsKey(k)) c.info.put(camel(k), p.get(k));
                return obj();
            }
            case "mobilemember_CardRulesListForCinema": {
                JSONArray out = new JSONArray();
                for (JSONObject r : list("cardRules"))
                    if (("," + r.getString("cinemaIds") + ",").contains("," + p.get("cinema_id") + ",")) out.add(ruleJson(r));
                return obj("data", out);
            }
            case "mobilemember_CardListForRule": {
                rule(p.get("membership_rules_id"));
                JSONArray out = new JSONArray();
                for (JSONObject x : list("cardPeriods"))
                    if (x.getString("membershipRulesId").equals(p.get("membership_rules_id"))) out.add(periodJson(x));
                return obj("data", out);
            }
            case "mobilemember_MembershipPeriodRules": {
                JSONObject x = checkPeriod(p);
                return obj("cinemaId", Integer.parseInt(p.get("cinema_id")), "faceValue", x.getIntValue("faceValue"),
                        "membershipPeriodId", x.getIntValue("id"), "membershipRulesId", x.getIntValue("membershipRulesId"),
                        "payAmount", x.getFloatValue("salePrice"), "periodText", x.getString("periodText"), "salePrice", x.getFloatValue("salePrice"));
            }
            case "mobilemember_Kai": {
                User u = login(p);
                JSONObject x = checkPeriod(p);
                BigDecimal amount = amount(p.get("money"));
                if (amount.compareTo(x.getBigDecimal("salePrice")) != 0) throw new Fail("支付金额与售价不符");
                String ref = x.getString("membershipRulesId") + "|" + x.getString("id") + "|" + p.get("cinema_id");
                return payResult(pay("card", "K" + hex(6), ref, amount, u), "开通会员卡 " + rule(x.getString("membershipRulesId")).getString("ruleName"));
            }
            case "order_Add":
                return addOrder(login(p), p);
            case "order_Delete": {
                Order o = ownOrder(login(p), p.get("order_id"));
                if (o.status != 1) throw new Fail(o.status == 2 ? "订单已取消" : "订单已支付，不能取消");
                o.status = 2;
                o.msg = "订单已取消";
                return obj();
            }
            case "order_Confirm": {
                User u = login(p);
                Order o = ownOrder(u, p.get("order_id"));
                if (o.status != 1) throw new Fail(o.status == 2 ? "订单已取消，请重新下单" : "订单已支付");
                if (String.valueOf(PAY_CARD).equals(p.get("pay_method"))) {
                    Card c = checkCard(p);
                    if (!u.id.equals(c.owner)) throw new Fail("您未绑定该会员卡");
                    if (c.expiry.isBefore(LocalDate.now())) throw new Fail("会员卡已过期");
                    BigDecimal price = vipPrice(c, o.plan, o.count);
                    if (c.balance.compareTo(price) < 0) throw new Fail("会员卡余额不足，当前余额" + money(c.balance) + "元，需支付" + money(price) + "元");
                    c.balance = c.balance.subtract(price);
                    c.point += price.intValue();
                    o.paid = price;
                    o.payMethod = PAY_CARD;
                    issue(o);
                    return obj("payInfo", obj("status", 0, "sign", "", "payUrl", ""));
                }
                o.payMethod = parseInt(p.get("pay_method"));
                return obj("payInfo", payResult(pay("order", o.id, o.id, o.money, u), "电影票 " + o.count + " 张"));
            }
            case "order_Query": {
                User u = login(p);
                JSONArray out = new JSONArray();
                if (p.get("order_id") != null) {
                    Order o = orders.get(p.get("order_id"));
                    if (o != null && o.userId.equals(u.id)) { advance(o); out.add(orderJson(o)); }
                    return obj("orders", out);
                }
                List<Order> mine = new ArrayList<>();
                for (Order o : orders.values())
                    if (o.userId.equals(u.id) && (p.get("order_status") == null || p.get("order_status").equals(String.valueOf(o.status)))) mine.add(o);
                Collections.reverse(mine);
                int page = Math.max(1, parseInt(p.getOrDefault("page", "1"))), count = Math.max(1, parseInt(p.getOrDefault("count", "10")));
                for (int i = (page - 1) * count; i < Math.min(mine.size(), page * count); i++) { advance(mine.get(i)); out.add(orderJson(mine.get(i))); }
                return obj("orders", out);
            }
            case "order_Resend": {
                Order o = ownOrder(login(p), p.get("order_id"));
                if (o.status != 4) throw new Fail("订单尚未出票");
                LOG.info("SMS to " + p.getOrDefault("mobile", o.mobile) + ": order " + o.channelOrderId + " ticket code " + o.ticketNo);
                return obj();
            }
            default:
                throw new Fail("未知的接口：" + action);
        }
    }

    private JSONObject validcode(Map<String, String> p) {
        String mobile = phone(p.get("mobile"));
        int type = parseInt(p.get("valid_type"));
        switch (type) {
            case 1: if (users.containsKey(mobile)) throw new Fail("该手机号已注册"); break;
            case 2: if (!users.containsKey(mobile)) throw new Fail("该手机号未注册"); break;
            case 12: case 13: {
                User u = login(p);
                if (!u.mobile.equals(mobile)) throw new Fail("手机号与登录账号不符");
                Card c = checkCard(p);
                if (type == 12 && !c.owner.isEmpty()) throw new Fail(u.id.equals(c.owner) ? "您已绑定该会员卡" : "该会员卡已被其他账号绑定");
                if (type == 13 && !u.id.equals(c.owner)) throw new Fail("您未绑定该会员卡");
                break;
            }
            default: throw new Fail("验证码类型错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "#" + type, code);
        lastCodes.put(mobile + "#" + type, code);
        LOG.info("SMS to " + mobile + " (type " + type + "): verification code " + code);
        return obj();
    }

    private JSONObject addOrder(User u, Map<String, String> p) {
        Plan pl = plan(p.get("plan_id"));
        for (Order o : orders.values())
            if (o.userId.equals(u.id) && o.status == 1 && o.plan.id.equals(pl.id))
                return obj("message", "您有该场次的未支付订单", "error", "您有该场次的未支付订单", "unpaid", orderJson(o));
        if (!pl.start.isAfter(LocalDateTime.now())) throw new Fail("该场次已停止售票");
        String mobile = phone(p.get("mobile"));
        JSONObject hall = layout(pl);
        List<String> seats = new ArrayList<>();
        for (String s : p.getOrDefault("seat_info", "").split(",")) {
            String[] a = s.trim().split("_");
            if (a.length != 3) throw new Fail("座位信息错误");
            int row = parseInt(a[1]), col = parseInt(a[2]);
            if (row < 1 || col < 1 || row > hall.getIntValue("rows") || col > hall.getIntValue("cols") || in(hall, "broken", row, col))
                throw new Fail("座位 " + row + "排" + col + "座 不可售");
            String key = row + "_" + col;
            if (seats.contains(key)) throw new Fail("座位重复");
            seats.add(key);
        }
        if (seats.size() > MAX_SEATS) throw new Fail("每单最多购买 " + MAX_SEATS + " 张");
        for (String key : seats) {
            int row = parseInt(key.split("_")[0]), col = parseInt(key.split("_")[1]);
            if (taken(pl).contains(key)) throw new Fail("座位 " + row + "排" + col + "座 已被占用，请重新选座");
            int partner = in(hall, "lovers", row, col) ? col + 1 : in(hall, "lovers", row, col - 1) ? col - 1 : 0;
            if (partner > 0 && !seats.contains(row + "_" + partner)) throw new Fail("情侣座须成对购买");
        }
        Order o = new Order();
        o.id = String.valueOf(nextOrder++);
        o.time = LocalDateTime.now().withNano(0);
        o.channelOrderId = o.time.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + o.id;
        o.userId = u.id;
        o.mobile = mobile;
        o.plan = pl;
        o.seats = seats;
        o.count = seats.size();
        o.seatNo = p.getOrDefault("seat_no", "");
        StringBuilder info = new StringBuilder();
        for (String key : seats) info.append(info.length() == 0 ? "" : " ").append(key.replace("_", "排")).append("座");
        o.seatInfo = info.toString();
        o.unitPrice = pl.price;
        o.money = pl.price.add(BigDecimal.valueOf(SERVICE_FEE)).multiply(BigDecimal.valueOf(o.count));
        o.msg = "订单待支付，请在 " + UNPAID_MINUTES + " 分钟内完成支付";
        orders.put(o.id, o);
        LOG.info("order " + o.id + " locks " + seats + " on plan " + pl.id);
        return obj("order", orderJson(o));
    }

    // ---------------------------------------------------------------- state helpers

    private void addUser(String id, String mobile, String md5) {
        User u = new User();
        u.id = id;
        u.mobile = mobile;
        u.password = md5;
        users.put(mobile, u);
    }

    private User login(Map<String, String> p) {
        String sid = p.getOrDefault("session_id", "");
        if (sid.isEmpty() || "-1".equals(sid)) throw new Fail(LOGIN_EXPIRED, "请先登录");
        String id = sessions.get(sid);
        if (id == null) throw new Fail(LOGIN_EXPIRED, "登录已过期，请重新登录");
        for (User u : users.values()) if (u.id.equals(id)) return u;
        throw new Fail(LOGIN_EXPIRED, "用户不存在");
    }

    private void useCode(String mobile, int type, String code) {
        String key = mobile + "#" + type;
        if (code == null || code.isEmpty()) throw new Fail("请输入验证码");
        if (!code.equals(codes.get(key))) throw new Fail("验证码错误");
        codes.remove(key);
    }

    private Card checkCard(Map<String, String> p) {
        Card c = cards.get(p.getOrDefault("membercard_no", ""));
        if (c == null) throw new Fail("会员卡号不存在");
        if (!c.pass.equals(p.get("membercard_password"))) throw new Fail("会员卡密码错误");
        return c;
    }

    private Card ownCard(User u, String no) {
        Card c = cards.get(no == null ? "" : no);
        if (c == null || !u.id.equals(c.owner)) throw new Fail("您未绑定该会员卡");
        return c;
    }

    private Order ownOrder(User u, String id) {
        Order o = orders.get(id == null ? "" : id);
        if (o == null || !o.userId.equals(u.id)) throw new Fail("订单不存在");
        return o;
    }

    private Payment pay(String kind, String tradeNo, String ref, BigDecimal amount, User u) {
        Payment p = new Payment();
        p.kind = kind;
        p.tradeNo = tradeNo;
        p.ref = ref;
        p.amount = amount;
        p.userId = u.id;
        p.mobile = u.mobile;
        payments.put(tradeNo, p);
        lastTradeNo = tradeNo;
        LOG.info("Alipay trade " + tradeNo + " opened: " + kind + " " + ref + " " + money(amount));
        return p;
    }

    /** PayResult: sign is the Base64 (of GBK bytes) of the Alipay order-info text the app hands to the SDK. */
    private JSONObject payResult(Payment p, String subject) {
        // Partner, seller and the inner sign are fixed values. sign="standin" is no RSA signature
        // although sign_type says RSA, and notify_url points at /notify/alipay, which serve does
        // not handle.
        String info = "partner=\"2088000000000000\"&seller_id=\"standin@example.com\"&out_trade_no=\"" + p.tradeNo
                + "\"&subject=\"" + subject + "\"&body=\"" + subject + "\"&total_fee=\"" + money(p.amount)
                + "\"&notify_url=\"" + base + "/notify/alipay\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&sign=\"standin\"&sign_type=\"RSA\"";
        return obj("status", 0, "sign", Base64.getEncoder().encodeToString(info.getBytes(Charset.forName("GBK"))), "payUrl", "");
    }

    private void issue(Order o) {
        o.status = 4;
        o.ticketNo = String.format("%08d", random.nextInt(100000000));
        o.qrCode = "TICKET:" + o.channelOrderId + ":" + o.ticketNo;
        o.msg = "出票成功，取票码 " + o.ticketNo;
        // The ticket code reaches the buyer only through the log; no SMS is sent.
        LOG.info("SMS to " + o.mobile + ": order " + o.channelOrderId + " issued, ticket code " + o.ticketNo);
    }

    /** An order paid through Alipay (status 3) is issued when it is next read. */
    private void advance(Order o) {
        if (o.status == 3) issue(o);
    }

    private void expireUnpaid() {
        LocalDateTime limit = LocalDateTime.now().minusMinutes(UNPAID_MINUTES);
        for (Order o : orders.values())
            if (o.status == 1 && o.time.isBefore(limit)) {
                o.status = 2;
                o.msg = "超时未支付，订单已取消";
            }
    }

    private List<String> taken(Plan pl) {
        List<String> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.plan.id.equals(pl.id) && o.status != 2) out.addAll(o.seats);
        return out;
    }

    private BigDecimal vipPrice(Card c, Plan pl, int count) {
        BigDecimal each = pl.price.multiply(c.discount).setScale(2, RoundingMode.HALF_UP).add(BigDecimal.valueOf(SERVICE_FEE));
        return each.multiply(BigDecimal.valueOf(count));
    }

    // ---------------------------------------------------------------- schedule and plans

    /** Plans of this cinema (and movie) from yesterday to the end of the window, from the weekly schedule. */
    private List<Plan> allPlans(String cinemaId, String movieId) {
        List<Plan> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int d = -1; d < PLAN_DAYS; d++) {
            LocalDate date = today.plusDays(d);
            for (JSONObject s : list("schedule")) {
                if (cinemaId != null && !cinemaId.equals(s.getString("cinemaId"))) continue;
                if (movieId != null && !movieId.equals(s.getString("movieId"))) continue;
                JSONObject m = movies.get(s.getString("movieId"));
                if (date.isBefore(today.plusDays(m.getIntValue("showOffset")))) continue;
                if (!s.getJSONArray("days").contains(date.getDayOfWeek().getValue())) continue;
                for (Object t : s.getJSONArray("times")) {
                    LocalDateTime start = date.atTime(LocalTime.parse((String) t));
                    String key = s.getString("cinemaId") + "|" + s.getString("hallId") + "|" + s.getString("movieId") + "|" + start;
                    String id = planIds.computeIfAbsent(key, k -> String.valueOf(nextPlan++));
                    Plan pl = plans.get(id);
                    if (pl == null) {
                        pl = new Plan();
                        pl.id = id;
                        pl.cinemaId = s.getString("cinemaId");
                        pl.movieId = s.getString("movieId");
                        pl.hallId = s.getString("hallId");
                        for (Object h : cinemas.get(pl.cinemaId).getJSONArray("halls"))
                            if (((JSONObject) h).getString("hallId").equals(pl.hallId)) pl.hallName = ((JSONObject) h).getString("hallName");
                        pl.language = s.getString("language");
                        pl.screenType = s.getString("screenType");
                        pl.start = start;
                        pl.price = new BigDecimal(s.getString("price"));
                        plans.put(id, pl);
                    }
                    out.add(pl);
                }
            }
        }
        out.sort((a, b) -> a.start.compareTo(b.start));
        return out;
    }

    /** Plans not yet started. */
    private List<Plan> upcomingPlans(String cinemaId, String movieId) {
        List<Plan> out = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (Plan pl : allPlans(cinemaId, movieId)) if (pl.start.isAfter(now)) out.add(pl);
        return out;
    }

    private Plan plan(String id) {
        if (id == null || !plans.containsKey(id)) allPlans(null, null);
        Plan pl = id == null ? null : plans.get(id);
        if (pl == null) throw new Fail("场次不存在");
        return pl;
    }

    private JSONObject layout(Plan pl) {
        for (Object h : cinemas.get(pl.cinemaId).getJSONArray("halls"))
            if (((JSONObject) h).getString("hallId").equals(pl.hallId))
                return data.getJSONObject("layouts").getJSONObject(((JSONObject) h).getString("layout"));
        throw new Fail("影厅不存在");
    }

    private static boolean in(JSONObject hall, String key, int row, int col) {
        for (Object o : hall.getJSONArray(key)) {
            JSONArray rc = (JSONArray) o;
            if (rc.getIntValue(0) == row && rc.getIntValue(1) == col) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- JSON of the models

    private JSONArray seatsJson(Plan pl) {
        JSONObject hall = layout(pl);
        List<String> taken = taken(pl);
        JSONArray out = new JSONArray();
        for (int r = 1; r <= hall.getIntValue("rows"); r++) {
            int gap = 0;
            for (int c = 1; c <= hall.getIntValue("cols"); c++) {
                if (hall.getJSONArray("aisleAfter").contains(c - 1)) gap++;
                boolean broken = in(hall, "broken", r, c);
                int type = in(hall, "lovers", r, c) ? 1 : in(hall, "lovers", r, c - 1) ? 2 : 0;
                out.add(obj("seatNo", String.format("1%02d%02d", r, c), "seatRow", String.valueOf(r), "seatCol", String.valueOf(c),
                        "seatAreaId", "1", "graphRow", r, "graphCol", c + gap,
                        "seatStatus", broken || taken.contains(r + "_" + c) ? 1 : 0, "seatType", type, "seatFlag", broken ? 1 : 0));
            }
        }
        return out;
    }

    private JSONObject cinemaJson(JSONObject c) {
        return obj("cinemaId", c.getString("cinemaId"), "cinemaName", c.getString("cinemaName"), "cityId", c.getString("cityId"),
                "address", c.getString("address"), "tel", c.getString("tel"), "lat", c.getString("lat"), "lon", c.getString("lon"),
                "logo", url(c.getString("logo")), "frontImg", url(c.getString("frontImg")), "introduction", c.getString("introduction"));
    }

    private JSONObject movieJson(JSONObject m) {
        return obj("movieId", m.getString("movieId"), "movieName", m.getString("movieName"),
                "moviePoster", url("/img/poster" + m.getString("movieId") + ".png"), "desc", m.getString("desc"),
                "director", m.getString("director"), "actors", m.getString("actors"), "point", m.getString("point"),
                "showdate", DAY.format(LocalDate.now().plusDays(m.getIntValue("showOffset"))), "movieType", m.getString("movieType"),
                "movieLen", m.getString("movieLen"), "screenTypes", m.getString("screenTypes"), "promotion", m.getBooleanValue("promotion"));
    }

    private JSONObject planJson(Plan pl) {
        return obj("planId", pl.id, "featureTime", STAMP.format(pl.start), "hallId", pl.hallId, "hallName", pl.hallName,
                "screenType", pl.screenType, "language", pl.language, "price", pl.price.toPlainString(),
                "movie", movieJson(movies.get(pl.movieId)), "cinema", cinemaJson(cinemas.get(pl.cinemaId)));
    }

    private JSONObject orderJson(Order o) {
        BigDecimal shown = o.paid != null ? o.paid : o.money;
        return obj("orderId", o.id, "channelOrderId", o.channelOrderId, "orderStatus", o.status, "orderMsg", o.msg,
                "userId", parseInt(o.userId), "mobile", o.mobile, "money", money(o.money), "agio", money(shown), "count", o.count,
                "unitPrice", money(o.unitPrice), "payServicePrice", SERVICE_FEE, "subsidyPrice", 0, "seatNo", o.seatNo,
                "seatInfo", o.seatInfo, "qrCode", o.qrCode, "ticketNo", o.ticketNo, "orderTime", STAMP.format(o.time),
                "payMethod", o.payMethod, "channelId", 2, "plan", planJson(o.plan));
    }

    private JSONObject cardJson(Card c) {
        JSONObject out = obj("cardNo", c.no, "cardName", c.name, "cardPass", c.pass, "cinemaId", c.cinemaId,
                "cinemaName", cinemas.get(c.cinemaId).getString("cinemaName"), "balance", money(c.balance),
                "point", String.valueOf(c.point), "discount", c.discount.toPlainString(), "invalidationDate", DAY.format(c.expiry));
        out.putAll(c.info);
        return out;
    }

    private JSONObject ruleJson(JSONObject r) {
        JSONObject out = new JSONObject(true);
        out.putAll(r);
        StringBuilder names = new StringBuilder();
        for (String id : r.getString("cinemaIds").split(","))
            if (cinemas.containsKey(id)) names.append(names.length() == 0 ? "" : ",").append(cinemas.get(id).getString("cinemaName"));
        out.put("cinemaNames", names.toString());
        return out;
    }

    private JSONObject periodJson(JSONObject x) {
        return obj("id", x.getIntValue("id"), "membershipRulesId", x.getIntValue("membershipRulesId"), "faceValue", x.getFloatValue("faceValue"),
                "addSend", x.getFloatValue("addSend"), "cardCost", x.getFloatValue("cardCost"), "createTime", x.getString("createTime"),
                "note", x.getString("note"), "periodType", x.getIntValue("periodType"),
                "properties", obj("payAmount", x.getFloatValue("salePrice"), "periodText", x.getString("periodText")));
    }

    private JSONObject checkPeriod(Map<String, String> p) {
        JSONObject r = rule(p.get("membership_rules_id"));
        if (!("," + r.getString("cinemaIds") + ",").contains("," + p.get("cinema_id") + ",")) throw new Fail("该影城不支持此会员卡");
        JSONObject x = period(p.get("membership_period_id"));
        if (!x.getString("membershipRulesId").equals(r.getString("id"))) throw new Fail("有效期与会员卡类型不符");
        return x;
    }

    // ---------------------------------------------------------------- small lookups and helpers

    private List<JSONObject> list(String key) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : data.getJSONArray(key)) out.add((JSONObject) o);
        return out;
    }

    private JSONObject cinema(String id) {
        JSONObject c = id == null ? null : cinemas.get(id);
        if (c == null) throw new Fail("影院不存在");
        return c;
    }

    private JSONObject movie(String id) {
        JSONObject m = id == null ? null : movies.get(id);
        if (m == null) throw new Fail("影片不存在：" + id);
        return m;
    }

    private JSONObject rule(String id) {
        for (JSONObject r : list("cardRules")) if (r.getString("id").equals(id)) return r;
        throw new Fail("会员卡类型不存在");
    }

    private synchronized JSONObject privilege(String id) {
        for (JSONObject a : list("privileges")) if (a.getString("id").equals(id)) return a;
        return null;
    }

    private JSONObject period(String id) {
        for (JSONObject x : list("cardPeriods")) if (x.getString("id").equals(id)) return x;
        throw new Fail("会员卡有效期不存在");
    }

    private static boolean released(JSONObject m) {
        return m.getIntValue("showOffset") <= 0;
    }

    private String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    private static String phone(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Fail("手机号格式错误");
        return mobile;
    }

    private static String md5hex(String s) {
        if (s == null || !s.matches("[0-9a-fA-F]{32}")) throw new Fail("密码格式错误");
        return s.toLowerCase();
    }

    private static BigDecimal amount(String s) {
        try {
            BigDecimal b = new BigDecimal(s == null ? "" : s.trim());
            if (b.signum() <= 0) throw new Fail("金额错误");
            return b.setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Fail("金额错误");
        }
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数错误：" + s);
        }
    }

    private static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String camel(String snake) {
        StringBuilder sb = new StringBuilder();
        for (String part : snake.split("_")) sb.append(sb.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        return sb.toString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }
}

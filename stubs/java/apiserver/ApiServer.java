// Stand-in for the app's API server: its 46 POST endpoints, the uploaded files and the translation page, on
// 127.0.0.1, with the state kept in memory and seeded from the data files stubs/api-*.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Every answer is HTTP 200 with {code, msg, data, success, time}. A request needs the session cookie
 * that login sets, except the OPEN paths; without one it gets code 401. Code 666666 means too few coins.
 */
public class ApiServer {
    static final int OK = 200, TOKEN_EXPIRED = 401, NOT_FOUND = 404, FAILED = 500, NO_COINS = 666666;
    static final Set<String> OPEN = Set.of("customs/api/user/system/login", "anchors/users/commonData/getAppVersion",
            "anchors/users/commonData/uploadInfo", "customs/api/community/common/queryLanguage",
            "customs/api/user/nation/queryNationById");
    /** Bill kinds (BillRecordBean.useWay) and their titles (useWayStr). */
    static final int RECHARGE = 1, CALL = 2, GIFT = 3, MATCH = 4, CREDIT = 5;
    static final String[] BILL_TITLES = {"", "Recharge", "Video call", "Gift", "Match", "Credit"};
    /** creatorRoom's inComeType values the matching screen sends; other calls are private calls. */
    static final Set<Integer> MATCH_CHANNELS = Set.of(7, 8, 9);
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A user, or an anchor read from api-anchors.json (the JSON names are the field names). */
    public static class Person {
        public long id, nation;
        public String imAccount, nickname, avatar = "", intro = "", email, registerId, imUserSign;
        public List<String> photos = new ArrayList<>();
        public List<Long> languages = new ArrayList<>();
        public int sex, age, callPrice, grade, onlineState, roleType, registerType, isSkip, coins, inCoins, outCoins,
                freeMatches, purchases, followSwitch = 1, msgInform = 1;
        public boolean anchor;
        final Set<Long> blocked = new HashSet<>();
        long seenMeReadAt;
    }

    /** A live room read from api-live-rooms.json, with its viewers and the coins each viewer gave in gifts. */
    static class LiveRoom {
        String channelName, imGroupId, title, cover;
        long anchorId;
        int hotPoint, privateListState;
        final Set<Long> viewers = new LinkedHashSet<>();
        final Map<Long, Integer> gifts = new HashMap<>();
    }

    /** A one-to-one call made by creatorRoom. */
    static class Call {
        String roomId;
        long seq, userId, anchorId, created, started, ended;
        int price, inComeType, seconds, cost, giftCoins, reviewType = -1;
        List<Long> evaluateIds = new ArrayList<>();
    }

    record Upload(String type, byte[] bytes) {}

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final String baseUrl;
    private final Map<Long, Person> people = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    /** following.get(a): whom a follows; seenBy.get(a): who has seen a; both map id to time, oldest first. */
    private final Map<Long, LinkedHashMap<Long, Long>> following = new HashMap<>(), seenBy = new HashMap<>();
    private List<LiveRoom> rooms;
    private final Map<String, Call> calls = new LinkedHashMap<>();
    private final List<Map<String, Object>> bills = new ArrayList<>();
    private final Map<String, String> emailCodes = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private final Set<String> creditedTokens = new HashSet<>();
    private JsonArray gifts, products, nations, languages, reportTypes, reasons, banners;
    private JsonObject config;
    private final Random random = new Random();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private PurchaseVerifier verifier = PurchaseVerifier.REFUSE;
    private long nextUserId = 100001, nextId = 1, lastTime;
    private boolean offline;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
        http.createContext("/", this::handle);
        http.start();
    }

    /** Forgets every user, session, follow, call, bill and file, and reads the data files again. */
    public synchronized void reset() {
        for (Map<?, ?> map : List.of(people, sessions, following, seenBy, calls, emailCodes, files)) map.clear();
        bills.clear();
        creditedTokens.clear();
        verifier = PurchaseVerifier.REFUSE;
        offline = false;
        nextUserId = 100001;
        List<Person> anchors = GSON.fromJson(data("api-anchors.json"), new TypeToken<List<Person>>() {}.getType());
        for (Person a : anchors) {
            a.anchor = true;
            a.imAccount = "anchor-" + a.id;
            people.put(a.id, a);
        }
        rooms = GSON.fromJson(data("api-live-rooms.json"), new TypeToken<List<LiveRoom>>() {}.getType());
        gifts = GSON.fromJson(data("api-gifts.json"), JsonArray.class);
        products = GSON.fromJson(data("api-products.json"), JsonArray.class);
        nations = GSON.fromJson(data("api-nations.json"), JsonArray.class);
        languages = GSON.fromJson(data("api-languages.json"), JsonArray.class);
        reportTypes = GSON.fromJson(data("api-report-types.json"), JsonArray.class);
        reasons = GSON.fromJson(data("api-evaluate-reasons.json"), JsonArray.class);
        banners = GSON.fromJson(data("api-banners.json"), JsonArray.class);
        config = GSON.fromJson(data("api-config.json"), JsonObject.class);
    }

    /** While offline, every request is dropped unanswered, as when the server can't be reached. */
    public synchronized void setOffline(boolean offline) {
        this.offline = offline;
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("API server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    // ---- for tests and runs ----

    /** Drops every session, so the next request of any client answers 401. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    /** The code sendEmail last made for this address (null when none is pending). */
    public synchronized String emailCode(String email) {
        return emailCodes.get(email);
    }

    public synchronized void setPurchaseVerifier(PurchaseVerifier verifier) {
        this.verifier = verifier;
    }

    /** Credits (or, when negative, debits) a user's coins, with a bill. */
    public synchronized void addCoins(long userId, int coins) {
        bill(person(userId), coins, CREDIT, 0, null, 0, 0);
    }

    /** A user or an anchor by id, or null. */
    public synchronized Person user(long id) {
        return people.get(id);
    }

    public synchronized Person userByRegisterId(String registerId) {
        return people.values().stream().filter(p -> registerId.equals(p.registerId)).findFirst().orElse(null);
    }

    public synchronized List<Person> anchors() {
        return people.values().stream().filter(p -> p.anchor).collect(Collectors.toList());
    }

    // ---- HTTP ----

    private String data(String name) {
        try (InputStream in = ApiServer.class.getClassLoader().getResourceAsStream("stubs/" + name)) {
            if (in == null) throw new IOException("missing data file stubs/" + name);
            return new String(in.readAllBytes(), UTF_8).replace("{base}", baseUrl);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        synchronized (this) {
            if (offline) {
                ex.close();
                return;
            }
        }
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.equals("m")) {
                translationPage(ex);
            } else if (path.startsWith("files/")) {
                Upload file;
                synchronized (this) {
                    file = files.get(path.substring(6));
                }
                if (file == null) send(ex, NOT_FOUND, null, new byte[0]);
                else send(ex, OK, file.type(), file.bytes());
            } else {
                Map<String, Object> reply;
                try {
                    byte[] body = ex.getRequestBody().readAllBytes();
                    Object data;
                    synchronized (this) {
                        data = call(path, body, ex);
                    }
                    reply = m("code", OK, "msg", "success", "data", data, "success", true);
                } catch (RuntimeException e) {
                    reply = m("code", e instanceof Fail f ? f.code : FAILED, "msg", e.getMessage(), "data", null, "success", false);
                }
                reply.put("time", String.valueOf(System.currentTimeMillis()));
                send(ex, OK, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /**
     * Answers GET m?sl=..&tl=..&q=<text> with a page whose result-container holds the text unchanged. A "+" stays
     * a "+": OkHttp writes spaces as %20.
     */
    private static void translationPage(HttpExchange ex) throws IOException {
        String text = "", query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("q=")) {
                try {
                    text = URLDecoder.decode(pair.substring(2).replace("+", "%2B"), UTF_8);
                } catch (IllegalArgumentException e) {
                    text = pair.substring(2);
                }
            }
        }
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        String page = "<html><body><div class=\"result-container\">" + escaped + "</div></body></html>";
        send(ex, OK, "text/html; charset=UTF-8", page.getBytes(UTF_8));
    }

    private Object call(String path, byte[] body, HttpExchange ex) {
        boolean upload = path.equals("customs/api/community/s3/upload");
        JsonObject root = upload || body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
        JsonObject d = root.get("data") instanceof JsonObject o ? o : new JsonObject();
        Person me = OPEN.contains(path) ? null : session(ex);
        return switch (path) {
            case "customs/api/user/system/login" -> login(d, root.get("header"), ex);
            case "customs/api/user/user/queryUserDetails" -> clientUser(d.has("userId") ? person(num(d, "userId"))
                    : d.has("userImAccount") ? byImAccount(str(d, "userImAccount")) : me);
            case "customs/api/user/user/queryUserInfoCount" -> followCounts(me);
            case "customs/api/user/settings/queryUserSettings" ->
                    m("followSwitch", me.followSwitch, "id", me.id, "msgInform", me.msgInform, "userId", me.id);
            case "customs/api/user/settings/updateUserSettings" -> {
                me.followSwitch = num(d, "followSwitch", me.followSwitch);
                me.msgInform = num(d, "msgInform", me.msgInform);
                yield true;
            }
            case "customs/api/user/user/buildNickname" -> nickname();
            case "customs/api/user/nation/queryNationById" -> nations;
            case "customs/api/community/common/queryLanguage" -> languages;
            case "customs/api/user/user/updateUserStatus" -> {
                me.onlineState = num(d, "status", me.onlineState);
                yield true;
            }
            case "customs/api/user/user/userUpdateDetails" -> updateDetails(me, d);
            case "customs/api/user/matchRefactor/userQuitMatchPool" -> true;
            case "customs/api/user/matchRefactor/getMatchRolesAndBalance" -> m("bothCount", onlineAnchors(me, 3).size(),
                    "bothMatchPrice", matchPrice(3), "coins", me.coins, "femaleCount", onlineAnchors(me, 1).size(),
                    "femaleMatchPrice", matchPrice(1), "maleCount", onlineAnchors(me, 2).size(), "maleMatchPrice", matchPrice(2),
                    "matchFreeCount", me.freeMatches);
            case "customs/api/liveing/chat/creatorRoom" -> createRoom(me, d);
            case "customs/api/liveing/chat/startTime" -> {
                Call c = call(d);
                if (c.started == 0) c.started = now();
                yield true;
            }
            case "customs/api/user/matchRefactor/startMatch" -> startMatch(me, d);
            case "customs/api/liveing/chat/stop1V1Live" -> stopCall(call(d));
            case "customs/api/liveing/chat/liveEndAnchorIncomeInfo" -> {
                Call c = call(d);
                if (c.ended == 0) throw new Fail(FAILED, "The call has not ended");
                yield callEnd(c);
            }
            case "customs/api/user/wallet/queryUserConsumeRecord" -> page(bills.stream()
                    .filter(b -> b.get("userId").equals(me.id)).collect(Collectors.toList()), d, "pageNumber", "pageSize", true);
            case "customs/api/user/user/queryUserGrade" -> {
                int[] level = level(me.outCoins);
                yield m("grade", level[0], "id", me.id, "schedule", level[1] + "%");
            }
            case "customs/api/user/follow/queryUserFollowList" -> followList(me, d);
            case "customs/api/user/follow/addFollow" -> {
                long id = person(num(d, "linkFollowId")).id;
                if (id != me.id) following(me.id).putIfAbsent(id, now());
                yield true;
            }
            case "customs/api/user/follow/deleteFollow" -> {
                following(me.id).remove(num(d, "linkFollowId"));
                yield true;
            }
            case "customs/api/liveing/gift/queryGiftList" -> gifts;
            case "customs/api/liveing/chat/liveSendGift" -> sendGift(me, d);
            case "customs/api/user/pay/queryPayProductList" -> productList(me, num(d, "source", 7));
            case "customs/api/user/pay/googlePay" -> googlePay(me, d);
            case "customs/api/liveing/call/liveHistoryRecord" -> callLogs(me);
            case "customs/api/liveing/chat/queryPrivateAnchorList" -> page(people.values().stream()
                    .filter(p -> p.anchor && !me.blocked.contains(p.id))
                    .sorted(Comparator.comparingInt((Person p) -> p.onlineState == 0 ? 0 : p.onlineState == 2 ? 1 : 2))
                    .map(p -> anchorUser(p, me)).collect(Collectors.toList()), d, "pageNumber", "pageSize", false);
            case "anchors/users/commonData/getAppVersion" -> config.get("appVersion");
            case "anchors/users/commonData/uploadInfo" -> true;
            case "anchors/lives/living/list" -> page(rooms.stream()
                    .filter(r -> !me.blocked.contains(r.anchorId) && (num(d, "queryType", 0) != 1 || r.privateListState > 0))
                    .sorted(Comparator.comparingInt((LiveRoom r) -> -r.hotPoint))
                    .map(this::liveRoom).collect(Collectors.toList()), d, "pageNumber", "pageSize", false);
            case "anchors/lives/living/getLivingInfo" -> {
                LiveRoom r = room(str(d, "livingChannelRoom"));
                r.viewers.add(me.id);
                yield liveRoom(r);
            }
            case "anchors/lives/living/getLivingViewerNum" -> room(str(d, "livingChannelRoom")).viewers.size();
            case "anchors/lives/living/users" -> rankList(new ArrayList<>(room(str(d, "liveChannelName")).viewers), d);
            case "anchors/lives/living/rank" -> rankList(room(str(d, "liveChannelName")).gifts.entrySet().stream()
                    .sorted(Map.Entry.<Long, Integer>comparingByValue().reversed()).map(Map.Entry::getKey)
                    .collect(Collectors.toList()), d);
            case "customs/api/user/banner/queryBanner" -> banners;
            case "customs/api/liveing/chat/queryAnchorDetails" -> anchorUser(anchor(num(d, "anchorId")), me);
            case "customs/api/user/email/sendEmail" -> {
                String email = str(d, "email");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(FAILED, "Invalid e-mail address");
                emailCodes.put(email, String.format("%06d", random.nextInt(1_000_000)));
                yield true;
            }
            case "customs/api/user/email/bingEmail" -> {
                String email = str(d, "email");
                if (!str(d, "code").equals(emailCodes.get(email))) throw new Fail(FAILED, "Wrong verification code");
                emailCodes.remove(email);
                me.email = email;
                yield true;
            }
            case "customs/api/user/user/userShield" -> {
                me.blocked.add(person(num(d, "toUserId")).id);
                yield true;
            }
            case "customs/api/user/user/queryReportType" -> reportTypes;
            case "customs/api/user/user/userReport" -> {
                person(num(d, "toUserId"));
                if (byId(reportTypes, num(d, "typeId")) == null) throw new Fail(FAILED, "No such report type");
                yield true;
            }
            case "customs/api/liveing/chat/live1v1Evaluate" -> {
                Call c = call(d);
                c.reviewType = num(d, "reviewType", 0);
                c.evaluateIds.clear();
                if (d.has("evaluateIds")) d.getAsJsonArray("evaluateIds").forEach(e -> c.evaluateIds.add(e.getAsLong()));
                yield true;
            }
            case "customs/api/liveing/evaluate/queryEvaluateReasonDetails" -> reasons;
            case "customs/api/user/system/deleteUserAccount" -> {
                people.remove(me.id);
                sessions.values().removeIf(id -> id == me.id);
                following.remove(me.id);
                following.values().forEach(f -> f.remove(me.id));
                seenBy.remove(me.id);
                yield true;
            }
            case "customs/api/community/s3/upload" -> upload(ex, body);
            default -> throw new Fail(NOT_FOUND, "No such endpoint: " + path);
        };
    }

    // ---- users ----

    private Person session(HttpExchange ex) {
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        for (String cookie : cookies == null ? new String[0] : cookies.split(";")) {
            Long id = cookie.trim().startsWith("sid=") ? sessions.get(cookie.trim().substring(4)) : null;
            if (id != null && people.containsKey(id)) return people.get(id);
        }
        throw new Fail(TOKEN_EXPIRED, "Token expired, please sign in again");
    }

    /** Finds or creates the user of registerId + registerType and opens a session (cookie sid). */
    private Object login(JsonObject d, JsonElement header, HttpExchange ex) {
        String registerId = str(d, "registerId");
        int registerType = num(d, "registerType", 0);
        Person u = people.values().stream().filter(p -> registerId.equals(p.registerId) && p.registerType == registerType)
                .findFirst().orElse(null);
        if (u == null) {
            u = new Person();
            u.id = nextUserId++;
            u.imAccount = "user-" + u.id;
            u.imUserSign = UUID.randomUUID().toString().replace("-", "");
            u.registerId = registerId;
            u.registerType = registerType;
            u.isSkip = 1;
            u.nickname = nickname();
            u.coins = config.get("newUserCoins").getAsInt();
            u.freeMatches = config.get("freeMatches").getAsInt();
            // a new user speaks the device's language when it is one of ours, else the first one
            JsonElement lang = header instanceof JsonObject h ? h.get("language") : null;
            JsonObject found = languages.get(0).getAsJsonObject();
            for (JsonElement l : languages) {
                if (lang != null && l.getAsJsonObject().get("langMark").getAsString().equals(lang.getAsString())) found = l.getAsJsonObject();
            }
            u.languages.add(found.get("id").getAsLong());
            people.put(u.id, u);
        }
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, u.id);
        ex.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/; Max-Age=31536000");
        return m("id", u.id, "imAccount", u.imAccount, "imUserSign", u.imUserSign, "isSkip", u.isSkip);
    }

    private String nickname() {
        JsonArray words = config.getAsJsonArray("nicknameWords");
        StringBuilder name = new StringBuilder();
        for (JsonElement list : words) name.append(list.getAsJsonArray().get(random.nextInt(list.getAsJsonArray().size())).getAsString());
        return name.append(10 + random.nextInt(90)).toString();
    }

    /** Sets the fields given (nation 0: no country); the profile counts as filled in (isSkip 0) once it has a sex. */
    private Object updateDetails(Person me, JsonObject d) {
        if (d.has("language")) {
            List<Long> ids = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("language")) {
                if (byId(languages, e.getAsLong()) == null) throw new Fail(FAILED, "No such language");
                ids.add(e.getAsLong());
            }
            me.languages = ids;
        }
        if (d.has("nation") && num(d, "nation") != 0 && byId(nations, num(d, "nation")) == null) throw new Fail(FAILED, "No such country");
        if (d.has("nation")) me.nation = num(d, "nation");
        if (d.has("sex")) {
            me.sex = num(d, "sex", 0);
            me.isSkip = 0;
        }
        me.age = num(d, "age", me.age);
        if (d.has("avatar")) me.avatar = str(d, "avatar");
        if (d.has("nickname")) me.nickname = str(d, "nickname");
        return true;
    }

    private Person person(long id) {
        Person p = people.get(id);
        if (p == null) throw new Fail(FAILED, "No such user: " + id);
        return p;
    }

    private Person anchor(long id) {
        Person p = person(id);
        if (!p.anchor) throw new Fail(FAILED, "No such anchor: " + id);
        return p;
    }

    private Person byImAccount(String imAccount) {
        return people.values().stream().filter(p -> imAccount.equals(p.imAccount)).findFirst()
                .orElseThrow(() -> new Fail(FAILED, "No such user: " + imAccount));
    }

    private int grade(Person p) {
        return p.anchor ? p.grade : level(p.outCoins)[0];
    }

    /** {level, percent of the way to the next level} for the coins spent, from the table in api-config.json. */
    private int[] level(int spent) {
        JsonArray table = config.getAsJsonArray("levels");
        int i = 0;
        while (i + 1 < table.size() && spent >= table.get(i + 1).getAsInt()) i++;
        if (i + 1 == table.size()) return new int[]{i + 1, 100};
        int from = table.get(i).getAsInt(), to = table.get(i + 1).getAsInt();
        return new int[]{i + 1, (spent - from) * 100 / (to - from)};
    }

    private Map<String, Object> clientUser(Person p) {
        JsonObject nation = byId(nations, p.nation);
        return m("age", p.age, "avatar", p.avatar, "coins", p.coins, "email", p.email, "grade", grade(p), "id", p.id,
                "imAccount", p.imAccount, "languageId", p.languages.stream().map(String::valueOf).collect(Collectors.joining(",")),
                "languages", languageNames(p), "nationFlag", nation == null ? "" : nation.get("flag").getAsString(),
                "nation", nation == null ? null : nation.get("nation").getAsString(), "nationId", p.nation, "nickname", p.nickname,
                "onlineStatus", p.onlineState, "inCoins", p.inCoins, "outCoins", p.outCoins, "registerType", p.registerType,
                "sex", p.sex, "isVip", 0, "isChat", p.anchor || p.inCoins > 0 ? 1 : 0);
    }

    private Map<String, Object> anchorUser(Person a, Person me) {
        JsonObject nation = byId(nations, a.nation);
        return m("age", a.age, "avatar", a.avatar, "callPrice", a.callPrice, "balance", a.inCoins, "fansCount", fans(a.id),
                "grade", grade(a), "id", a.id, "imAccount", a.imAccount, "intro", a.intro,
                "isFollow", following(me.id).containsKey(a.id) ? 1 : 0, "languages", languageNames(a), "inCoinsBalance", a.inCoins,
                "nation", nation == null ? "" : nation.get("nation").getAsString(),
                "nationFlag", nation == null ? "" : nation.get("flag").getAsString(), "nickname", a.nickname,
                "onlineState", a.onlineState, "photos", a.photos, "roleType", a.roleType, "sex", a.sex,
                "livingState", rooms.stream().anyMatch(r -> r.anchorId == a.id) ? 1 : 0, "cardType", 0);
    }

    private List<String> languageNames(Person p) {
        List<String> names = new ArrayList<>();
        for (long id : p.languages) {
            JsonObject l = byId(languages, id);
            if (l != null) names.add(l.get("languageName").getAsString());
        }
        return names;
    }

    // ---- follows and seen-me ----

    private LinkedHashMap<Long, Long> following(long id) {
        return following.computeIfAbsent(id, k -> new LinkedHashMap<>());
    }

    private LinkedHashMap<Long, Long> seenBy(long id) {
        return seenBy.computeIfAbsent(id, k -> new LinkedHashMap<>());
    }

    private int fans(long id) {
        return (int) following.values().stream().filter(f -> f.containsKey(id)).count();
    }

    private boolean friends(long a, long b) {
        return following(a).containsKey(b) && following(b).containsKey(a);
    }

    private Object followCounts(Person me) {
        JsonObject nation = byId(nations, me.nation);
        return m("age", me.age, "avatar", me.avatar, "coins", me.coins, "followedCount", fans(me.id),
                "followingCount", following(me.id).size(), "id", me.id,
                "nationFlag", nation == null ? "" : nation.get("flag").getAsString(),
                "nation", nation == null ? "" : nation.get("nation").getAsString(),
                "newSeemMeCount", seenBy(me.id).values().stream().filter(t -> t > me.seenMeReadAt).count(),
                "nickname", me.nickname, "seemMeCount", seenBy(me.id).size(),
                "friendCount", following(me.id).keySet().stream().filter(id -> friends(me.id, id)).count(), "email", me.email);
    }

    /** type 1: whom the user follows, 3: who has seen the user (marks them read), 4: friends (mutual follows). */
    private Object followList(Person me, JsonObject d) {
        Person who = d.has("userId") ? person(num(d, "userId")) : me;
        int type = num(d, "type", 1);
        Map<Long, Long> list = new LinkedHashMap<>();
        switch (type) {
            case 1 -> list.putAll(following(who.id));
            case 3 -> list.putAll(seenBy(who.id));
            case 4 -> following(who.id).forEach((id, time) -> {
                if (friends(who.id, id)) list.put(id, time);
            });
            default -> throw new Fail(FAILED, "No such list type: " + type);
        }
        if (type == 3 && who == me) me.seenMeReadAt = now();
        List<Object> rows = new ArrayList<>();
        list.forEach((id, time) -> {
            Person p = people.get(id);
            if (p != null) rows.add(m("avatar", p.avatar, "isFollow", following(me.id).containsKey(id) ? 1 : 0,
                    "nickname", p.nickname, "recordTime", dateFormat.format(new Date(time)), "role", p.anchor ? 1 : 0, "userId", id));
        });
        return page(rows, d, "pageNumber", "pageSize", true);
    }

    // ---- coins ----

    /** Adds coins (negative: charges them) and writes the bill. */
    private void bill(Person u, int coins, int useWay, long linkUserId, JsonObject gift, int giftNum, int videoTimes) {
        u.coins += coins;
        if (coins > 0) u.inCoins += coins;
        else u.outCoins -= coins;
        bills.add(m("coins", coins, "createTime", dateFormat.format(new Date(now())),
                "effect", gift == null ? "" : gift.get("effect").getAsString(), "giftId", gift == null ? 0 : gift.get("id").getAsLong(),
                "giftNum", giftNum, "id", nextId++, "image", gift == null ? "" : gift.get("image").getAsString(),
                "linkUserId", linkUserId, "name", gift == null ? BILL_TITLES[useWay] : gift.get("name").getAsString(),
                "useWay", useWay, "useWayStr", BILL_TITLES[useWay], "userId", u.id, "videoTimes", videoTimes));
    }

    private Object productList(Person me, int source) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            boolean offered = p.getAsJsonArray("sources").contains(new JsonPrimitive(source));
            if (offered && (p.get("type").getAsInt() != 1 || me.purchases == 0)) list.add(p);
        }
        return list;
    }

    /** Credits the product's coins only when the verifier accepts the purchase (the default one never does). */
    private Object googlePay(Person me, JsonObject d) {
        String productId = str(d, "chargeId"), token = str(d, "token");
        JsonObject product = null;
        for (JsonElement e : products) {
            if (e.getAsJsonObject().get("googleGoodsId").getAsString().equals(productId)) product = e.getAsJsonObject();
        }
        if (product == null) throw new Fail(FAILED, "No such product: " + productId);
        if (creditedTokens.contains(token)) throw new Fail(FAILED, "This purchase has already been credited");
        if (!verifier.verify(productId, str(d, "purchaseData"), str(d, "signature"), token)) {
            throw new Fail(FAILED, "Purchase not verified: unpaid");
        }
        creditedTokens.add(token);
        me.purchases++;
        bill(me, product.get("coins").getAsInt(), RECHARGE, 0, null, 0, 0);
        return true;
    }

    private Object sendGift(Person me, JsonObject d) {
        JsonObject gift = byId(gifts, num(d, "giftId"));
        if (gift == null) throw new Fail(FAILED, "No such gift");
        Person to = person(num(d, "anchorId"));
        int count = Math.max(1, num(d, "giftCount", 1)), cost = gift.get("coins").getAsInt() * count;
        if (me.coins < cost) throw new Fail(NO_COINS, "Insufficient balance");
        bill(me, -cost, GIFT, to.id, gift, count, 0);
        to.inCoins += cost;
        String channel = d.has("channelName") ? str(d, "channelName") : "";
        for (LiveRoom r : rooms) {
            if (r.channelName.equals(channel)) {
                r.gifts.merge(me.id, cost, Integer::sum);
                r.hotPoint += cost;
            }
        }
        if (calls.containsKey(channel)) calls.get(channel).giftCoins += cost;
        return true;
    }

    // ---- matches and calls ----

    private int matchPrice(int matchType) {
        return config.get(matchType == 2 ? "maleMatchPrice" : matchType == 3 ? "bothMatchPrice" : "femaleMatchPrice").getAsInt();
    }

    /** Online anchors the user has not blocked; matchType 1 female, 2 male, 3 both. */
    private List<Person> onlineAnchors(Person me, int matchType) {
        return people.values().stream().filter(p -> p.anchor && p.onlineState == 0 && !me.blocked.contains(p.id)
                && (matchType == 3 || p.sex == (matchType == 2 ? 0 : 1))).collect(Collectors.toList());
    }

    /** Uses a free match or charges the price, pairs the user with an online anchor; null data when none is online. */
    private Object startMatch(Person me, JsonObject d) {
        int matchType = num(d, "matchType", 1), price = matchPrice(matchType);
        if (me.freeMatches <= 0 && me.coins < price) throw new Fail(NO_COINS, "Insufficient balance");
        List<Person> online = onlineAnchors(me, matchType);
        if (online.isEmpty()) return null;
        Person a = online.get(random.nextInt(online.size()));
        if (me.freeMatches > 0) me.freeMatches--;
        else if (price > 0) bill(me, -price, MATCH, a.id, null, 0, 0);
        seenBy(me.id).remove(a.id);
        seenBy(me.id).put(a.id, now());
        return anchorUser(a, me);
    }

    private Object createRoom(Person me, JsonObject d) {
        Person a = anchor(num(d, "anchorId"));
        if (me.coins < a.callPrice) throw new Fail(NO_COINS, "Insufficient balance");
        Call c = new Call();
        c.seq = nextId++;
        c.roomId = "call-" + c.seq;
        c.userId = me.id;
        c.anchorId = a.id;
        c.price = a.callPrice;
        c.inComeType = num(d, "inComeType", 1);
        c.created = now();
        calls.put(c.roomId, c);
        return m("callPrice", String.valueOf(c.price), "roomId", c.roomId);
    }

    private Call call(JsonObject d) {
        Call c = calls.get(str(d, "channelName"));
        if (c == null) throw new Fail(FAILED, "No such call: " + str(d, "channelName"));
        return c;
    }

    /** Ends the call once: every begun minute since startTime costs the price, capped by the balance. */
    private Object stopCall(Call c) {
        if (c.ended == 0) {
            c.ended = now();
            c.seconds = c.started == 0 ? 0 : (int) ((c.ended - c.started) / 1000);
            int minutes = c.started == 0 ? 0 : c.seconds / 60 + 1;
            Person u = people.get(c.userId);
            if (u != null) {
                c.cost = Math.min(minutes * c.price, u.coins);
                if (c.cost > 0) bill(u, -c.cost, CALL, c.anchorId, null, 0, minutes);
            }
            people.get(c.anchorId).inCoins += c.cost;
        }
        return callEnd(c);
    }

    private Object callEnd(Call c) {
        Person u = person(c.userId), a = people.get(c.anchorId);
        return m("avatar", u.avatar, "callRevenue", c.cost, "fansCount", fans(u.id), "giftRevenue", c.giftCoins, "grade", grade(u),
                "id", c.seq, "liveSeconds", c.seconds, "liveSecondsStr", duration(c.seconds), "nickname", u.nickname, "userId", u.id,
                "anchorId", a.id, "anchorNickname", a.nickname, "anchorAvatar", a.avatar, "anchorGrade", a.grade,
                "anchorFansCount", fans(a.id), "isFollowing", following(u.id).containsKey(a.id) ? 1 : 0);
    }

    private Object callLogs(Person me) {
        List<Object> rows = new ArrayList<>();
        for (Call c : calls.values()) {
            if (c.userId != me.id || c.ended == 0) continue;
            Person a = people.get(c.anchorId);
            rows.add(0, m("avatar", a.avatar, "callDuration", duration(c.seconds), "callStartTimeLong", c.started == 0 ? c.created : c.started,
                    "callType", MATCH_CHANNELS.contains(c.inComeType) ? 1 : 2, "liveSeconds", c.seconds, "nickname", a.nickname,
                    "roleType", 1, "sex", a.sex, "sourceType", c.inComeType, "toUserId", a.id, "imAccount", a.imAccount));
        }
        return rows;
    }

    private static String duration(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    // ---- live rooms ----

    private LiveRoom room(String channelName) {
        return rooms.stream().filter(r -> r.channelName.equals(channelName)).findFirst()
                .orElseThrow(() -> new Fail(FAILED, "No such live room: " + channelName));
    }

    private Map<String, Object> liveRoom(LiveRoom r) {
        Person a = people.get(r.anchorId);
        return m("liveCover", r.cover, "liveHotPoint", r.hotPoint, "liveShowName", r.title, "privateListState", r.privateListState,
                "userId", a.id, "userAvatar", a.avatar, "userName", a.nickname, "callPrice", a.callPrice, "level", a.grade,
                "userImMark", a.imAccount, "imGroupId", r.imGroupId, "liveChannelName", r.channelName);
    }

    private Object rankList(List<Long> ids, JsonObject d) {
        List<Object> rows = new ArrayList<>();
        for (long id : ids) {
            Person p = people.get(id);
            if (p != null) rows.add(m("avatar", p.avatar, "level", grade(p), "nickName", p.nickname, "sortNum", rows.size() + 1, "userId", id));
        }
        return page(rows, d, "page", "rows", false);
    }

    // ---- uploads ----

    /** Keeps each part named "file" of a multipart/form-data body and answers the URLs it is served at. */
    private Object upload(HttpExchange ex, byte[] body) {
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/form-data") || at < 0) throw new Fail(FAILED, "Expected multipart/form-data");
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(ISO_8859_1);
        List<String> urls = new ArrayList<>();
        for (int start = indexOf(body, boundary, 0), next; start >= 0; start = next) {
            start += boundary.length;
            next = indexOf(body, boundary, start);
            if (next < 0) break;
            String part = new String(body, start, next - start, ISO_8859_1);
            int split = part.indexOf("\r\n\r\n");
            String headers = split < 0 ? "" : part.substring(0, split);
            String fileName = find(headers, "filename=\"([^\"]*)\""), type = find(headers, "(?i)content-type:\\s*(\\S+)");
            if (!"file".equals(find(headers, "\\bname=\"([^\"]*)\"")) || fileName == null) continue;
            String key = nextId++ + "-" + fileName.replaceAll("[^\\w.-]", "_");
            if (type == null || type.contains("*")) type = URLConnection.guessContentTypeFromName(key);
            files.put(key, new Upload(type == null ? "application/octet-stream" : type,
                    Arrays.copyOfRange(body, start + split + 4, next - 2)));
            urls.add(baseUrl + "files/" + key);
        }
        return urls;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String find(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    // ---- helpers ----

    /** A time in milliseconds, later than every one handed out before (keeps "new since" and orders exact). */
    private long now() {
        return lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
    }

    private static JsonObject byId(JsonArray list, long id) {
        for (JsonElement e : list) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    /** A page of rows (pages count from 1); newestFirst reverses rows kept oldest first. */
    private static List<Object> page(List<?> rows, JsonObject d, String numberKey, String sizeKey, boolean newestFirst) {
        List<Object> all = new ArrayList<>(rows);
        if (newestFirst) Collections.reverse(all);
        int size = Math.max(1, num(d, sizeKey, 20)), from = (Math.max(1, num(d, numberKey, 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static String str(JsonObject d, String key) {
        if (!d.has(key) || d.get(key).isJsonNull()) throw new Fail(FAILED, "Missing " + key);
        return d.get(key).getAsString();
    }

    private static long num(JsonObject d, String key) {
        if (!d.has(key) || d.get(key).isJsonNull()) throw new Fail(FAILED, "Missing " + key);
        return d.get(key).getAsLong();
    }

    private static int num(JsonObject d, String key, int otherwise) {
        return d.has(key) && !d.get(key).isJsonNull() ? d.get(key).getAsInt() : otherwise;
    }

    private static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}

// Stand-in server (not part of the app): the in-memory state and the work of each endpoint of the
// replacement of the app's backend (accounts, profiles, settings, sport days, friends, likes,
// pushes, rank, feedback, the update APK record, SMS codes and stored pictures).
package bandserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;

final class Store {
    /** An SMS code is good for this long; after it the check answers 1001 with auth_code_status 467. */
    private static final long CODE_LIFE_MS = 10 * 60 * 1000L;
    private static final long STS_LIFE_MS = 60 * 60 * 1000L;
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final class User {
        String id, email, phone, areaCode, thirdId, thirdType, passwordHash, access, token;
        Map<String, Object> profile;
        long profileTime;
        String sysUnit, sysNotify;
        long sysTime;
        final TreeMap<Integer, Map<String, Object>> days = new TreeMap<>();
        final Set<String> friends = new TreeSet<>();
        /** Ids of the users whose friend request to this user is still open. */
        final Set<String> applicants = new LinkedHashSet<>();
        final List<Map<String, Object>> pushes = new ArrayList<>();
    }

    private static final class Code {
        final String code;
        final long time;

        Code(String code, long time) {
            this.code = code;
            this.time = time;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private int nextId = 10001;
    private final Map<String, Code> codes = new HashMap<>();
    /** "owner k_date type" to the ids of the users who liked it. */
    private final Map<String, Set<String>> likes = new HashMap<>();
    /** Security token of each issued STS key to its end time. */
    private final Map<String, Long> stsTokens = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final int apkVersion;
    private final long apkTime;
    private final byte[] apk;

    Store(int apkVersion, byte[] apk) {
        this.apkVersion = apkVersion;
        this.apk = apk;
        this.apkTime = System.currentTimeMillis();
    }

    String apkName() {
        return "bandcare-" + apkVersion + ".apk";
    }

    byte[] apk() {
        return apk;
    }

    // ---- pictures (the storage PUT and GET) ----

    synchronized boolean putPicture(String key, byte[] data, String securityToken) {
        Long end = securityToken == null ? null : stsTokens.get(securityToken);
        if (end == null || end < System.currentTimeMillis()) return false;
        pictures.put(key, data);
        return true;
    }

    synchronized byte[] getPicture(String key) {
        return pictures.get(key);
    }

    // ---- the API ----

    /** Does the work of POST path with the query q; base is "http://host:port" of the request. */
    synchronized Map<String, Object> call(String path, Map<String, String> q, String base) {
        switch (path) {
            case "/sms/sendCode": return sendCode(q);
            case "/hm/login": return login(q);
            case "/hm/loginByThird": return loginByThird(q);
            case "/hm/register": return register(q);
            case "/hm/authPhoneExist": return authPhoneExist(q);
            case "/hm/registerByPhone": return registerByPhone(q);
            case "/hm/updatePassword": return updatePassword(q);
            case "/hm/updatePasswordByPhone": return updatePasswordByPhone(q);
            case "/hm/findPassword": return findPassword(q);
            default:
        }
        User u = byAccess(q.get("access"));
        switch (path) {
            case "/hm/getUserToken":
            case "/hm/stsService":
            case "/bandcare/getUserSys":
            case "/bandcare/updateUserSys":
            case "/bandcare/getUserInfo":
            case "/bandcare/updateUserInfo":
            case "/bandcare/getSportData":
            case "/bandcare/updateSportData":
            case "/bandcare/getTodayGlobalRank":
            case "/bandcare/getFriendsInfo":
            case "/bandcare/getFriendApplyList":
            case "/bandcare/applyFriend":
            case "/bandcare/updateFriendship":
            case "/bandcare/pushHintInfo":
            case "/bandcare/pushLikeInfo":
            case "/bandcare/getPushInfoList":
            case "/bandcare/updateFeedback":
            case "/bandcare/getFileUrl":
                if (u == null) return status("4");
                break;
            default:
                return null;
        }
        switch (path) {
            case "/hm/getUserToken": return with(status("0"), "token", u.token);
            case "/hm/stsService": return sts();
            case "/bandcare/getUserSys": return getUserSys(u);
            case "/bandcare/updateUserSys": return updateUserSys(u, q);
            case "/bandcare/getUserInfo": return getUserInfo(u);
            case "/bandcare/updateUserInfo": return updateUserInfo(u, q);
            case "/bandcare/getSportData": return getSportData(u, q);
            case "/bandcare/updateSportData": return updateSportData(u, q);
            case "/bandcare/getTodayGlobalRank": return rank(u, q);
            case "/bandcare/getFriendsInfo": return friendsInfo(u, q);
            case "/bandcare/getFriendApplyList": return applyList(u);
            case "/bandcare/applyFriend": return applyFriend(u, q);
            case "/bandcare/updateFriendship": return updateFriendship(u, q);
            case "/bandcare/pushHintInfo": return pushHint(u, q);
            case "/bandcare/pushLikeInfo": return pushLike(u, q);
            case "/bandcare/getPushInfoList": return pushList(u, q);
            case "/bandcare/updateFeedback": return updateFeedback(u, q);
            default: return fileUrl(base);
        }
    }

    // ---- SMS codes ----

    private Map<String, Object> sendCode(Map<String, String> q) {
        String zone = zone(q.get("zone")), phone = q.get("phone");
        if (empty(zone) || empty(phone)) return status("2");
        String code = String.format("%04d", random.nextInt(10000));   // the app takes 4-digit codes
        codes.put(zone + " " + phone, new Code(code, System.currentTimeMillis()));
        BandServer.log("SMS code for +" + zone + " " + phone + ": " + code);
        return status("1");
    }

    /** Null when the code is right (and then used up), otherwise the 1001 reply. */
    private Map<String, Object> checkCode(String areaCode, String phone, String code) {
        String key = zone(areaCode) + " " + phone;
        Code c = codes.get(key);
        if (c == null || !c.code.equals(code)) return status("1001");
        if (System.currentTimeMillis() - c.time > CODE_LIFE_MS) {
            return with(status("1001"), "auth_code_status", "467");
        }
        codes.remove(key);
        return null;
    }

    private static String zone(String z) {
        if (z == null) return null;
        z = z.trim();
        return z.startsWith("+") ? z.substring(1) : z;
    }

    // ---- accounts ----

    private Map<String, Object> login(Map<String, String> q) {
        String account = q.get("account"), password = q.get("password");
        if (empty(account) || empty(password)) return status("2");
        User u = "02".equals(q.get("type")) ? byPhone(account) : byEmail(account);
        if (u == null) u = byAccount(account);
        if (u == null || u.passwordHash == null) return status("3");
        if (!u.passwordHash.equals(hash(u, password))) return status("1");
        return loginReply(u);
    }

    private Map<String, Object> loginByThird(Map<String, String> q) {
        String id = q.get("third_party_id"), type = q.get("third_type");
        if (empty(id) || empty(type)) return status("2");
        User u = null;
        for (User x : users.values()) {
            if (id.equals(x.thirdId) && type.equals(x.thirdType)) u = x;
        }
        if (u == null) {
            u = newUser();
            u.thirdId = id;
            u.thirdType = type;
        }
        return loginReply(u);
    }

    private Map<String, Object> register(Map<String, String> q) {
        String email = q.get("email"), password = q.get("password");
        if (empty(email) || empty(password)) return status("2");
        if (byEmail(email) != null) return status("7");
        User u = newUser();
        u.email = email;
        u.passwordHash = hash(u, password);
        return loginReply(u);
    }

    private Map<String, Object> authPhoneExist(Map<String, String> q) {
        String phone = q.get("phone");
        if (empty(phone)) return status("2");
        return status(byPhone(phone) != null ? "1" : "0");
    }

    private Map<String, Object> registerByPhone(Map<String, String> q) {
        String phone = q.get("phone"), area = q.get("area_code"), code = q.get("auth_code"),
                password = q.get("phone_password");
        if (empty(phone) || empty(area) || empty(code) || empty(password)) return status("2");
        if (byPhone(phone) != null) return status("5");
        Map<String, Object> bad = checkCode(area, phone, code);
        if (bad != null) return bad;
        User u = newUser();
        u.phone = phone;
        u.areaCode = zone(area);
        u.passwordHash = hash(u, password);
        return accountReply(u);
    }

    private Map<String, Object> updatePassword(Map<String, String> q) {
        String account = q.get("email"), old = q.get("old_password"), neu = q.get("new_password");
        if (empty(account) || empty(old) || empty(neu)) return status("2");
        User u = byAccount(account);
        if (u == null || u.passwordHash == null) return status("3");
        if (!u.passwordHash.equals(hash(u, old))) return status("101");
        setPassword(u, neu);
        return with(status("0"), "token", u.token);
    }

    private Map<String, Object> updatePasswordByPhone(Map<String, String> q) {
        String phone = q.get("phone"), area = q.get("area_code"), code = q.get("auth_code"),
                password = q.get("phone_password");
        if (empty(phone) || empty(area) || empty(code) || empty(password)) return status("2");
        User u = byPhone(phone);
        if (u == null) return status("3");
        Map<String, Object> bad = checkCode(area, phone, code);
        if (bad != null) return bad;
        setPassword(u, password);
        return accountReply(u);
    }

    private Map<String, Object> findPassword(Map<String, String> q) {
        String email = q.get("email");
        if (empty(email)) return status("2");
        User u = byEmail(email);
        if (u == null) return status("3");
        String password = randomText(8);
        setPassword(u, password);
        BandServer.log("Password reset for " + email + ": " + password);
        return status("0");
    }

    private Map<String, Object> sts() {
        String token = randomText(64);
        long end = System.currentTimeMillis() + STS_LIFE_MS;
        stsTokens.put(token, end);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        Map<String, Object> m = status("0");
        m.put("AccessKeyId", "STS." + randomText(16));
        m.put("AccessKeySecret", randomText(30));
        m.put("SecurityToken", token);
        m.put("Expiration", f.format(new Date(end)));
        return m;
    }

    // ---- settings and profile ----

    private Map<String, Object> getUserSys(User u) {
        if (u.sysUnit == null) return status("6");
        Map<String, Object> m = status("0");
        m.put("sys_unit", u.sysUnit);
        m.put("sys_notify_status", u.sysNotify);
        m.put("update_time", u.sysTime);
        return m;
    }

    private Map<String, Object> updateUserSys(User u, Map<String, String> q) {
        String unit = q.get("sys_unit"), notify = q.get("sys_notify_status");
        if (empty(unit) || empty(notify)) return status("2");
        u.sysUnit = unit;
        u.sysNotify = notify;
        u.sysTime = System.currentTimeMillis();
        return with(status("0"), "update_time", u.sysTime);
    }

    private static final String[] TEXT_FIELDS = {"user_pic_url", "user_nick_name", "user_birthday",
            "user_sleep_start_time", "user_sleep_end_time", "user_language_code"};
    private static final String[] INT_FIELDS = {"user_gender", "user_sport_target", "user_situps_target"};
    private static final String[] REAL_FIELDS = {"user_height", "user_weight"};

    private Map<String, Object> getUserInfo(User u) {
        if (u.profile == null) return status("4");
        Map<String, Object> m = status("0");
        m.putAll(u.profile);
        m.put("update_time", u.profileTime);
        return m;
    }

    private Map<String, Object> updateUserInfo(User u, Map<String, String> q) {
        Map<String, Object> p = new LinkedHashMap<>();
        if (u.profile != null) {
            p.putAll(u.profile);
        } else {
            for (String k : TEXT_FIELDS) p.put(k, "");
            for (String k : INT_FIELDS) p.put(k, 0);
            for (String k : REAL_FIELDS) p.put(k, 0.0);
        }
        try {
            for (String k : TEXT_FIELDS) if (q.containsKey(k)) p.put(k, q.get(k));
            for (String k : INT_FIELDS) if (q.containsKey(k)) p.put(k, (int) Double.parseDouble(q.get(k)));
            for (String k : REAL_FIELDS) if (q.containsKey(k)) p.put(k, Double.parseDouble(q.get(k)));
        } catch (NumberFormatException e) {
            return status("2");
        }
        u.profile = p;
        u.profileTime = System.currentTimeMillis();
        return with(status("0"), "update_time", u.profileTime);
    }

    // ---- sport days ----

    private Map<String, Object> getSportData(User u, Map<String, String> q) {
        String id = q.get("user_id");
        if (empty(id)) return status("2");
        User t = users.get(id);
        if (t == null) return status("3");
        if (t != u && !u.friends.contains(t.id)) return status("11");
        int from, to;
        try {
            from = q.containsKey("k_date_from") ? Integer.parseInt(q.get("k_date_from")) : 0;
            to = q.containsKey("k_date_to") ? Integer.parseInt(q.get("k_date_to")) : Integer.MAX_VALUE;
        } catch (NumberFormatException e) {
            return status("2");
        }
        List<Object> rows = new ArrayList<>();
        if (from <= to) {
            for (Map.Entry<Integer, Map<String, Object>> e : t.days.subMap(from, true, to, true).entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("k_date", e.getKey());
                row.putAll(e.getValue());
                rows.add(row);
            }
        }
        return with(status("0"), "sport_data", rows);
    }

    private Map<String, Object> updateSportData(User u, Map<String, String> q) {
        String text = q.get("sport_data");
        if (empty(text)) return status("2");
        Map<Integer, Map<String, Object>> parsed = new LinkedHashMap<>();
        try {
            for (Object o : (List<?>) Json.parse(text)) {
                Map<?, ?> d = (Map<?, ?>) o;
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("sport_array", d.get("sport_array") == null ? "" : String.valueOf(d.get("sport_array")));
                day.put("sport_num", number(d.get("sport_num")));
                day.put("distance", number(d.get("distance")));
                parsed.put(((Number) d.get("k_date")).intValue(), day);
            }
        } catch (RuntimeException e) {
            return status("2");
        }
        u.days.putAll(parsed);
        return status("0");
    }

    private static int number(Object o) {
        return o == null ? 0 : ((Number) o).intValue();
    }

    /** k_date = ((year-2000)<<9)|(month0<<5)|day0; the day before, in the same form. */
    static int dayBefore(int k) {
        LocalDate d = LocalDate.of((k >> 9) + 2000, ((k >> 5) & 0xF) + 1, (k & 0x1F) + 1).minusDays(1);
        return ((d.getYear() - 2000) << 9) | ((d.getMonthValue() - 1) << 5) | (d.getDayOfMonth() - 1);
    }

    private Map<String, Object> rank(User u, Map<String, String> q) {
        final int k;
        try {
            k = Integer.parseInt(q.get("today_k_date"));
        } catch (NumberFormatException e) {
            return status("2");
        }
        List<User> ranked = new ArrayList<>();
        for (User x : users.values()) if (x.days.containsKey(k)) ranked.add(x);
        Collections.sort(ranked, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                return Integer.compare(steps(b, k), steps(a, k));
            }
        });
        List<Object> rows = new ArrayList<>();
        int mine = 0;
        for (int i = 0; i < ranked.size(); i++) {
            User x = ranked.get(i);
            if (x == u) mine = i + 1;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userid", x.id);
            row.put("user_pic_url", text(x, "user_pic_url"));
            row.put("user_nick_name", text(x, "user_nick_name"));
            row.put("user_gender", String.valueOf(x.profile == null ? 0 : x.profile.get("user_gender")));
            row.put("rank", i + 1);
            row.put("sport_num", steps(x, k));
            rows.add(row);
        }
        Map<String, Object> m = status("0");
        m.put("my_rank", mine);
        m.put("today_global_rank", rows);
        return m;
    }

    private static int steps(User x, int k) {
        Map<String, Object> d = x.days.get(k);
        return d == null ? 0 : (Integer) d.get("sport_num");
    }

    // ---- friends, likes and pushes ----

    private Map<String, Object> friendsInfo(User u, Map<String, String> q) {
        int k;
        try {
            k = Integer.parseInt(q.get("today_k_date"));
        } catch (NumberFormatException e) {
            return status("2");
        }
        int yesterday = dayBefore(k);
        List<Object> rows = new ArrayList<>();
        for (String id : u.friends) {
            User f = users.get(id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userid", f.id);
            putProfile(row, f, "user_pic_url", "user_nick_name", "user_gender", "user_height", "user_weight",
                    "user_sport_target", "user_situps_target", "user_sleep_start_time", "user_sleep_end_time");
            Map<String, Object> today = f.days.get(k), before = f.days.get(yesterday);
            row.put("k_date", k);
            row.put("sport_array", today == null ? "" : today.get("sport_array"));
            row.put("sport_array_yesterday", before == null ? "" : before.get("sport_array"));
            row.put("sport_num", today == null ? 0 : today.get("sport_num"));
            row.put("distance", today == null ? 0 : today.get("distance"));
            row.put("sport_like_num", likers(f.id, k, "1").size());
            row.put("situps_like_num", likers(f.id, k, "2").size());
            row.put("sport_like_status", likers(f.id, k, "1").contains(u.id) ? 1 : 0);
            row.put("situps_like_status", likers(f.id, k, "2").contains(u.id) ? 1 : 0);
            rows.add(row);
        }
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("sport_like_num", likers(u.id, k, "1").size());
        mine.put("situps_like_num", likers(u.id, k, "2").size());
        Map<String, Object> m = status("0");
        m.put("friends_info", rows);
        m.put("user_like_num", mine);
        return m;
    }

    private Set<String> likers(String owner, int k, String type) {
        String key = owner + " " + k + " " + type;
        Set<String> s = likes.get(key);
        if (s == null) {
            s = new LinkedHashSet<>();
            likes.put(key, s);
        }
        return s;
    }

    private Map<String, Object> applyList(User u) {
        List<Object> rows = new ArrayList<>();
        for (String id : u.applicants) {
            User f = users.get(id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userid", f.id);
            putProfile(row, f, "user_pic_url", "user_nick_name", "user_gender", "user_height", "user_weight",
                    "user_birthday", "user_sport_target", "user_sleep_start_time", "user_sleep_end_time",
                    "user_situps_target");
            rows.add(row);
        }
        return with(status("0"), "friend_apply_list", rows);
    }

    private Map<String, Object> applyFriend(User u, Map<String, String> q) {
        String account = q.get("friend_account"), type = q.get("friend_account_type");
        if (empty(account)) return status("2");
        User t = null;
        if ("1".equals(type) || "01".equals(type)) t = byEmail(account);
        else if ("2".equals(type) || "02".equals(type)) t = byPhone(account);
        else if ("3".equals(type) || "03".equals(type)) t = byThirdId(account);
        if (t == null) t = byAccount(account);
        if (t == null) return status("3");
        if (t == u || u.friends.contains(t.id)) return status("11");
        if (t.applicants.add(u.id)) push(t, 1, u, "");
        return status("0");
    }

    private Map<String, Object> updateFriendship(User u, Map<String, String> q) {
        String id = q.get("friend_id"), ship = q.get("ship_status");
        if (empty(id) || empty(ship)) return status("2");
        User f = users.get(id);
        if (f == null) return status("3");
        switch (ship) {
            case "1":
                if (u.applicants.remove(f.id)) {
                    u.friends.add(f.id);
                    f.friends.add(u.id);
                    f.applicants.remove(u.id);
                    handled(u, f, 1);
                    push(f, 2, u, "");
                    return status("0");
                }
                return status(u.friends.contains(f.id) ? "0" : "11");
            case "2":
                if (!u.applicants.remove(f.id)) return status("11");
                handled(u, f, 1);
                return status("0");
            case "3":
                if (!u.friends.remove(f.id)) return status("11");
                f.friends.remove(u.id);
                return status("0");
            default:
                return status("2");
        }
    }

    private Map<String, Object> pushHint(User u, Map<String, String> q) {
        String type = q.get("type"), id = q.get("friend_id");
        String content = q.get("hint_content") == null ? "" : q.get("hint_content");
        if (empty(id) || !("3".equals(type) || "4".equals(type))) return status("2");
        User f = users.get(id);
        if (f == null) return status("3");
        if (!u.friends.contains(f.id)) return status("11");
        if ("4".equals(type)) handled(u, f, 3);
        push(f, Integer.parseInt(type), u, content);
        return status("0");
    }

    private Map<String, Object> pushLike(User u, Map<String, String> q) {
        String type = q.get("type"), id = q.get("friend_id");
        if (empty(id) || !("1".equals(type) || "2".equals(type))) return status("2");
        int k;
        try {
            k = Integer.parseInt(q.get("today_k_date"));
        } catch (NumberFormatException e) {
            return status("2");
        }
        User f = users.get(id);
        if (f == null) return status("3");
        if (!u.friends.contains(f.id)) return status("11");
        if (likers(f.id, k, type).add(u.id)) push(f, "1".equals(type) ? 5 : 6, u, "");
        return status("0");
    }

    /** The text of a push without one of its own (the app shows a push's text alone), by push type. */
    private static final String[] PUSH_TEXTS = {"", "%s wants to be your friend.", "%s accepted your friend request.",
            "%s reminds you to move.", "%s got your reminder.", "%s liked your steps.", "%s liked your sit-ups."};

    /** A push of the given type to "to", sent by "from"; push_status "0" until handled. */
    private void push(User to, int type, User from, String content) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("type", type);
        p.put("friend_id", from.id);
        String nick = text(from, "user_nick_name");
        p.put("friend_name", nick.isEmpty() ? account(from) : nick);
        p.put("push_content", content.isEmpty() ? String.format(PUSH_TEXTS[type], p.get("friend_name")) : content);
        p.put("time", System.currentTimeMillis());
        p.put("push_status", "0");
        to.pushes.add(p);
    }

    /** Marks the pushes of the given type that "from" sent to "to" as handled. */
    private static void handled(User to, User from, int type) {
        for (Map<String, Object> p : to.pushes) {
            if (from.id.equals(p.get("friend_id")) && Integer.valueOf(type).equals(p.get("type"))) {
                p.put("push_status", "1");
            }
        }
    }

    private Map<String, Object> pushList(User u, Map<String, String> q) {
        long since;
        try {
            since = empty(q.get("time")) ? 0 : Long.parseLong(q.get("time"));
        } catch (NumberFormatException e) {
            return status("2");
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> p : u.pushes) {
            if ((Long) p.get("time") >= since) rows.add(new LinkedHashMap<>(p));
        }
        return with(status("0"), "push_info_list", rows);
    }

    // ---- feedback and update ----

    private Map<String, Object> updateFeedback(User u, Map<String, String> q) {
        String content = q.get("content");
        if (empty(content)) return status("2");
        feedback.add(u.id + ": " + content);
        BandServer.log("Feedback from user " + u.id + ": " + content);
        return status("0");
    }

    private Map<String, Object> fileUrl(String base) {
        Map<String, Object> m = status("0");
        m.put("file_url", base + "/apk/" + apkName());
        m.put("version", apkVersion);
        m.put("update_time", apkTime);
        return m;
    }

    // ---- helpers ----

    private User newUser() {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.access = randomText(32);
        u.token = randomText(32);
        users.put(u.id, u);
        return u;
    }

    private void setPassword(User u, String password) {
        u.passwordHash = hash(u, password);
        u.token = randomText(32);
    }

    private static Map<String, Object> loginReply(User u) {
        Map<String, Object> m = accountReply(u);
        m.put("area_code", u.areaCode);
        return m;
    }

    private static Map<String, Object> accountReply(User u) {
        Map<String, Object> m = status("0");
        m.put("access", u.access);
        m.put("token", u.token);
        m.put("user_id", u.id);
        return m;
    }

    private User byAccess(String access) {
        if (empty(access)) return null;
        for (User u : users.values()) if (access.equals(u.access)) return u;
        return null;
    }

    private User byEmail(String email) {
        for (User u : users.values()) if (email.equalsIgnoreCase(u.email == null ? "" : u.email)) return u;
        return null;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private User byThirdId(String id) {
        for (User u : users.values()) if (id.equals(u.thirdId)) return u;
        return null;
    }

    /** The app keeps a phone number or a third-party id in its "email" field and sends it as such. */
    private User byAccount(String account) {
        User u = byEmail(account);
        if (u == null) u = byPhone(account);
        if (u == null) u = byThirdId(account);
        return u;
    }

    private static String account(User u) {
        return u.email != null ? u.email : u.phone != null ? u.phone : u.thirdId;
    }

    private static String text(User u, String key) {
        Object v = u.profile == null ? null : u.profile.get(key);
        return v == null ? "" : v.toString();
    }

    private static void putProfile(Map<String, Object> row, User u, String... keys) {
        for (String k : keys) {
            Object v = u.profile == null ? null : u.profile.get(k);
            if (v == null) {
                boolean number = false;
                for (String n : INT_FIELDS) number |= n.equals(k);
                for (String n : REAL_FIELDS) number |= n.equals(k);
                v = number ? 0 : "";
            }
            row.put(k, v);
        }
    }

    private static String hash(User u, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256")
                    .digest((u.id + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomText(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        return sb.toString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, Object> status(String s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", s);
        return m;
    }

    private static Map<String, Object> with(Map<String, Object> m, String key, Object value) {
        m.put(key, value);
        return m;
    }
}

/*
 * Stand-in for the storage of the app's backend, which can't be had (see StandInServer): what the
 * app uploads (accounts, bands, health samples, sports, feedback, avatars, friends, likes, dial
 * installs) is kept in memory, per user and band MAC, and every summary the app's list calls read is
 * computed here from those samples. Times are in seconds and days follow the JVM's time zone.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

final class Store {

    static final ZoneId ZONE = ZoneId.systemDefault();

    /** An account: the UserModel fields the app reads, plus what only the server keeps. */
    static final class User {
        final int uid;
        final JsonObject info = new JsonObject();
        String openId, password;
        /** When the account was made (s). */
        final long created = System.currentTimeMillis() / 1000;

        User(int uid) {
            this.uid = uid;
        }
    }

    /** One night of sleep, keyed by the day it ends. min is indexed by type. */
    static final class Night {
        long begin, end;
        final int[] min = new int[4];
        final List<long[]> segs = new ArrayList<>();
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** "uid|mac|kind" → samples {timestamp, value...}, keyed by timestamp × 16 + sleep type. */
    final Map<String, TreeMap<Long, double[]>> samples = new HashMap<>();
    final Map<Integer, Map<String, JsonObject>> devices = new HashMap<>();
    final Map<Integer, TreeMap<Long, JsonObject>> sports = new HashMap<>();
    /** uid → each friend's uid → what the user set for that friend (noteName, star, location, friendDataShow). */
    final Map<Integer, Map<Integer, JsonObject>> friends = new HashMap<>();
    final Map<String, Set<Integer>> likes = new HashMap<>();
    final Map<Integer, List<JsonObject>> installs = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> authTokens = new HashMap<>();
    int nextUid = 10001;

    synchronized void reset() {
        users.clear();
        tokens.clear();
        samples.clear();
        devices.clear();
        sports.clear();
        friends.clear();
        likes.clear();
        installs.clear();
        feedback.clear();
        files.clear();
        codes.clear();
        authTokens.clear();
        nextUid = 10001;
    }

    void deleteUser(int uid) {
        users.remove(uid);
        tokens.values().removeIf(u -> u == uid);
        samples.keySet().removeIf(k -> k.startsWith(uid + "|"));
        devices.remove(uid);
        sports.remove(uid);
        installs.remove(uid);
        friends.remove(uid);
        for (Map<Integer, JsonObject> f : friends.values()) f.remove(uid);
        likes.keySet().removeIf(k -> k.endsWith("|" + uid));
        for (Set<Integer> s : likes.values()) s.remove(uid);
    }

    // ---- samples

    TreeMap<Long, double[]> series(int uid, String mac, String kind) {
        return samples.computeIfAbsent(uid + "|" + mac + "|" + kind, k -> new TreeMap<>());
    }

    /** Stores a sample {timestamp, value...}; a sample with the same time (and sleep type) replaces it. */
    void add(int uid, String mac, String kind, double[] s) {
        long type = kind.equals("sleep") && s.length > 2 ? (long) s[2] & 15 : 0;
        series(uid, mac, kind).put((long) s[0] * 16 + type, s);
    }

    Collection<double[]> in(int uid, String mac, String kind, long b, long e) {
        return series(uid, mac, kind).subMap(b * 16, e * 16).values();
    }

    /** The newest sample at or before now, or null. */
    double[] latest(int uid, String mac, String kind, long now) {
        Map.Entry<Long, double[]> e = series(uid, mac, kind).floorEntry(now * 16 + 15);
        return e == null ? null : e.getValue();
    }

    long lastTime(int uid, String mac, String kind) {
        TreeMap<Long, double[]> s = series(uid, mac, kind);
        return s.isEmpty() ? 0 : (long) s.lastEntry().getValue()[0];
    }

    /** Steps per day (day start → steps) of one band, or of all the user's bands when mac is null. */
    TreeMap<Long, Integer> stepDays(int uid, String mac) {
        TreeMap<Long, Integer> days = new TreeMap<>();
        for (Map.Entry<String, TreeMap<Long, double[]>> e : samples.entrySet()) {
            String k = e.getKey();
            if (!k.startsWith(uid + "|") || !k.endsWith("|step")) continue;
            if (mac != null && !k.equals(uid + "|" + mac + "|step")) continue;
            for (double[] s : e.getValue().values()) days.merge(dayStart((long) s[0]), (int) s[1], Integer::sum);
        }
        return days;
    }

    int steps(int uid, long b, long e) {
        int sum = 0;
        for (int v : stepDays(uid, null).subMap(b, e).values()) sum += v;
        return sum;
    }

    // ---- time

    static ZonedDateTime at(long s) {
        return Instant.ofEpochSecond(s).atZone(ZONE);
    }

    static long start(LocalDate d) {
        return d.atStartOfDay(ZONE).toEpochSecond();
    }

    static long dayStart(long s) {
        return start(at(s).toLocalDate());
    }

    static long addDays(long s, int n) {
        return start(at(s).toLocalDate().plusDays(n));
    }

    /** The chart position of a time: hour + 1 for a day, 0 (Sunday) to 6 for a week, the day of the month, the month. */
    static int slot(String type, long s) {
        ZonedDateTime t = at(s);
        switch (type) {
            case "week":
                return t.getDayOfWeek().getValue() % 7;
            case "month":
                return t.getDayOfMonth();
            case "year":
                return t.getMonthValue();
            default:
                return t.getHour() + 1;
        }
    }

    static JsonObject xy(Object x, Object y) {
        JsonObject o = new JsonObject();
        o.addProperty("X", String.valueOf(x));
        o.addProperty("Y", String.valueOf(y));
        return o;
    }

    static float round1(double v) {
        return Math.round(v * 10) / 10f;
    }

    // ---- summaries

    /** Profile-based stride (the home screen's own formula) and energy. */
    static float km(User u, int steps) {
        int stride = (int) (u.info.get("height").getAsInt() * 0.45f * 1.1f);
        return steps * stride / 100000f;
    }

    static float kcal(User u, int steps) {
        return round1(u.info.get("weight").getAsFloat() * km(u, steps) * 1.036f);
    }

    /** Heart rate, SpO2, fatigue, pressure, temperature, immunity: one value per sample. */
    JsonObject values(int uid, String mac, String kind, String near, String type, long b, long e, long now, boolean absoluteX) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        Collection<double[]> r = in(uid, mac, kind, b, e);
        if (type.equals("day")) {
            // X: minutes since the start of the range (or the time itself where convert() works it out).
            for (double[] s : r) list.add(xy(absoluteX ? (long) s[0] : ((long) s[0] - b) / 60, text(kind, s)));
        } else {
            // Y: "max,min,average" of the slot
            TreeMap<Integer, double[]> g = new TreeMap<>();
            for (double[] s : r) {
                double[] m = g.get(slot(type, (long) s[0]));
                g.put(slot(type, (long) s[0]), m == null ? new double[]{s[1], s[1], s[1], 1}
                        : new double[]{Math.max(m[0], s[1]), Math.min(m[1], s[1]), m[2] + s[1], m[3] + 1});
            }
            for (Map.Entry<Integer, double[]> m : g.entrySet()) {
                double[] v = m.getValue();
                list.add(xy(m.getKey(), num(v[0]) + "," + num(v[1]) + "," + Math.round(v[2] / v[3])));
            }
        }
        o.add("list", list);
        stats(o, "theDay", r);
        long today = dayStart(now);
        stats(o, "today", in(uid, mac, kind, today, addDays(today, 1)));
        double[] last = latest(uid, mac, kind, now);
        if (kind.equals("temperature")) o.addProperty(near, last == null ? 0 : round1(last[1]));
        else o.addProperty(near, last == null ? 0 : (int) last[1]);
        if (kind.equals("pressure")) {
            o.addProperty("nearAvgSystolicPressure", last == null ? 0 : (int) last[1]);
            o.addProperty("nearAvgDiastolicPressure", last == null || last.length < 3 ? 0 : (int) last[2]);
        }
        o.addProperty("beginTime", String.valueOf(b));
        if (last != null) o.addProperty("endTime", String.valueOf((long) last[0]));
        o.addProperty("userId", uid);
        return o;
    }

    static String text(String kind, double[] s) {
        if (kind.equals("pressure")) return (int) s[1] + "," + (s.length > 2 ? (int) s[2] : 0);
        return kind.equals("temperature") ? String.valueOf(round1(s[1])) : String.valueOf((int) s[1]);
    }

    static String num(double v) {
        return v == (int) v ? String.valueOf((int) v) : String.valueOf(round1(v));
    }

    static void stats(JsonObject o, String prefix, Collection<double[]> r) {
        double max = 0, min = 0, sum = 0;
        int n = 0;
        for (double[] s : r) {
            max = n == 0 ? s[1] : Math.max(max, s[1]);
            min = n++ == 0 ? s[1] : Math.min(min, s[1]);
            sum += s[1];
        }
        o.addProperty(prefix + "Max", (int) max);
        o.addProperty(prefix + "Min", (int) min);
        o.addProperty(prefix + "Avg", r.isEmpty() ? 0 : (int) Math.round(sum / r.size()));
    }

    /** HomeFeatureStepInfo: the range by slot and in total, today, and the best day ever. */
    JsonObject steps(User u, String mac, String type, long b, long e, long now) {
        TreeMap<Long, Integer> days = stepDays(u.uid, mac);
        TreeMap<Integer, Integer> g = new TreeMap<>();
        int total = 0;
        for (double[] s : in(u.uid, mac, "step", b, e)) {
            g.merge(slot(type, (long) s[0]), (int) s[1], Integer::sum);
            total += (int) s[1];
        }
        int active = 0;
        for (int v : days.subMap(b, e).values()) if (v > 0) active++;
        int today = days.getOrDefault(dayStart(now), 0);
        Map.Entry<Long, Integer> best = null;
        for (Map.Entry<Long, Integer> d : days.entrySet()) if (best == null || d.getValue() > best.getValue()) best = d;
        int goal = u.info.get("goalNum").getAsInt();
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> m : g.entrySet()) list.add(xy(m.getKey(), m.getValue()));
        o.add("list", list);
        o.addProperty("userId", u.uid);
        o.addProperty("stepCount", today);
        o.addProperty("distance", km(u, today));
        o.addProperty("calorie", kcal(u, today));
        o.addProperty("proportion", goal > 0 ? today * 100 / goal : 0);
        o.addProperty("goalDistance", km(u, goal));
        o.addProperty("allSumStepCount", total);
        o.addProperty("allSumDistance", km(u, total));
        o.addProperty("allSumCalorie", kcal(u, total));
        o.addProperty("avgDayStepCount", active == 0 ? 0 : total / active);
        o.addProperty("sumTime", active);
        int max = best == null ? 0 : best.getValue();
        long maxTime = best == null ? 0 : best.getKey();
        o.addProperty("MaxStepCount", max);
        o.addProperty("MaxStepCountTime", maxTime);
        o.addProperty("MaxDistance", km(u, max));
        o.addProperty("MaxDistanceTime", maxTime);
        o.addProperty("MaxCalorie", kcal(u, max));
        o.addProperty("MaxCalorieTime", maxTime);
        return o;
    }

    /** Builds each night from the band's records: type 1 is a sleep block, type 2 a deep stretch inside one. */
    TreeMap<Long, Night> nights(int uid, String mac) {
        List<double[]> blocks = new ArrayList<>(), deep = new ArrayList<>();
        for (double[] s : series(uid, mac, "sleep").values()) {
            if (s.length < 3) continue;
            if (s[2] == 1) blocks.add(s);
            else if (s[2] == 2) deep.add(s);
        }
        TreeMap<Long, Night> out = new TreeMap<>();
        for (double[] bl : blocks) {
            long st = (long) bl[0], en = st + (long) bl[1] * 60;
            Night n = out.computeIfAbsent(dayStart(en), k -> new Night());
            if (n.end == 0) n.begin = st;
            else if (st > n.end) seg(n, 3, n.end, st);
            long c = st;
            for (double[] d : deep) {
                long ds = Math.max((long) d[0], c), de = Math.min((long) d[0] + (long) d[1] * 60, en);
                if (de <= ds) continue;
                seg(n, 2, c, ds);
                seg(n, 1, ds, de);
                c = de;
            }
            seg(n, 2, c, en);
            n.end = Math.max(n.end, en);
        }
        return out;
    }

    private static void seg(Night n, int type, long from, long to) {
        int m = (int) ((to - from) / 60);
        if (m <= 0) return;
        n.segs.add(new long[]{type, m, from});
        n.min[type] += m;
    }

    /**
     * HomeFeatureSleepInfo for the nights ending in [b, e). A day lists each stretch (X type 1 deep,
     * 2 light, 3 awake; Y "minutes,start"); longer ranges give each slot's minutes per night as
     * "1,deep;2,light;3,awake".
     */
    JsonObject sleep(int uid, String mac, String type, long b, long e) {
        NavigableMap<Long, Night> in = nights(uid, mac).subMap(b, true, e, false);
        int[] sum = new int[4];
        long begin = 0, end = 0;
        JsonArray list = new JsonArray();
        TreeMap<Integer, int[]> g = new TreeMap<>();
        for (Map.Entry<Long, Night> en : in.entrySet()) {
            Night n = en.getValue();
            for (int t = 1; t < 4; t++) sum[t] += n.min[t];
            if (begin == 0) begin = n.begin;
            end = n.end;
            if (type.equals("day")) {
                for (long[] s : n.segs) list.add(xy(s[0], s[1] + "," + s[2]));
            } else {
                int[] a = g.computeIfAbsent(slot(type, en.getKey()), k -> new int[4]);
                for (int t = 1; t < 4; t++) a[t] += n.min[t];
                a[0]++;
            }
        }
        for (Map.Entry<Integer, int[]> m : g.entrySet()) {
            int[] a = m.getValue();
            list.add(xy(m.getKey(), "1," + a[1] / a[0] + ";2," + a[2] / a[0] + ";3," + a[3] / a[0]));
        }
        int nights = in.size(), asleep = sum[1] + sum[2], all = asleep + sum[3];
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("userId", uid);
        o.addProperty("goalSleep", 480);
        o.addProperty("beginTime", begin);
        o.addProperty("endTime", end);
        o.addProperty("sleepTimeCount", asleep);
        o.addProperty("deepSleepTimeCount", sum[1]);
        o.addProperty("lightSleepTimeCount", sum[2]);
        o.addProperty("awakeTimeCount", sum[3]);
        o.addProperty("deepSleepShare", all == 0 ? 0 : sum[1] * 100 / all);
        o.addProperty("lightSleepShare", all == 0 ? 0 : sum[2] * 100 / all);
        o.addProperty("awakeShare", all == 0 ? 0 : sum[3] * 100 / all);
        o.addProperty("avgDaySleepTimeCount", nights == 0 ? 0 : asleep / nights);
        o.addProperty("avgDayDeepSleepShare", nights == 0 ? 0 : sum[1] / nights);
        o.addProperty("avgDayLightSleepShare", nights == 0 ? 0 : sum[2] / nights);
        o.addProperty("avgDayAwakeShare", nights == 0 ? 0 : sum[3] / nights);
        o.addProperty("proportion", nights == 0 ? 0 : asleep / nights * 100 / 480);
        return o;
    }

    /** HomeFeatureValidActiveInfo: MET-minutes by slot (for "home", X 1..7 = the seven days from b). */
    JsonObject valid(int uid, String mac, String type, long b, long e) {
        TreeMap<Integer, Integer> g = new TreeMap<>();
        TreeMap<Long, Integer> days = new TreeMap<>();
        int total = 0;
        for (double[] s : in(uid, mac, "met", b, e)) {
            long t = (long) s[0];
            int x = type.equals("home") ? (int) ChronoUnit.DAYS.between(at(b).toLocalDate(), at(t).toLocalDate()) + 1 : slot(type, t);
            g.merge(x, (int) s[1], Integer::sum);
            days.merge(dayStart(t), (int) s[1], Integer::sum);
            total += (int) s[1];
        }
        int active = 0;
        for (int v : days.values()) if (v > 0) active++;
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> m : g.entrySet()) list.add(xy(m.getKey(), m.getValue()));
        o.add("list", list);
        o.addProperty("userId", uid);
        o.addProperty("allSum", total);
        o.addProperty("theweekSum", total);
        o.addProperty("conutNum", active);
        o.addProperty("dayAvg", active == 0 ? 0 : total / active);
        o.addProperty("theWeekAvg", active == 0 ? 0 : total / active);
        o.addProperty("goalActive", 600);
        return o;
    }

    /** WeightModel from the weights the user saved in the profile (the last one in each slot). */
    JsonObject weight(User u, String type, long b, long e, long now) {
        TreeMap<Long, double[]> all = series(u.uid, "", "weight");
        TreeMap<Integer, Float> g = new TreeMap<>();
        for (double[] s : all.subMap(b * 16, e * 16).values()) g.put(slot(type, (long) s[0]), round1(s[1]));
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Float> m : g.entrySet()) list.add(xy(m.getKey(), m.getValue()));
        Map.Entry<Long, double[]> last = all.floorEntry(now * 16 + 15);
        Map.Entry<Long, double[]> prev = last == null ? null : all.lowerEntry(last.getKey());
        float w = last == null ? u.info.get("weight").getAsFloat() : (float) last.getValue()[1];
        float pw = prev == null ? w : (float) prev.getValue()[1];
        float h = u.info.get("height").getAsInt() / 100f;
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("list2", list.deepCopy());
        o.addProperty("nowWeight", round1(w));
        o.addProperty("lastWeight", round1(pw));
        o.addProperty("weightChange", round1(w - pw));
        o.addProperty("nowBMI", h > 0 ? round1(w / (h * h)) : 0);
        if (last != null) o.addProperty("nowWeightTime", String.valueOf((long) last.getValue()[0]));
        return o;
    }

    /** HomeFeaturesBundel for the home cards: today, last night, the last seven days, the newest sport. */
    JsonObject home(User u, String mac, long now) {
        int uid = u.uid;
        long t0 = dayStart(now), t1 = addDays(t0, 1);
        JsonObject o = report(u, mac, "day", t0, t1, now);
        o.add("pressureInfo", values(uid, mac, "pressure", "nearPressure", "day", t0, t1, now, false));
        o.add("temperatureInfo", values(uid, mac, "temperature", "nearTemperature", "day", t0, t1, now, false));
        o.add("immunityInfo", values(uid, mac, "immunity", "nearImmunity", "day", t0, t1, now, false));
        o.add("trieInfo", values(uid, mac, "tire", "nearTire", "day", t0, t1, now, true));
        Long night = nights(uid, mac).floorKey(t0);
        long n0 = night == null ? t0 : night;
        o.add("sleepInfo", sleep(uid, mac, "day", n0, addDays(n0, 1)));
        o.add("weightInfo", weight(u, "day", t0, t1, now));
        o.add("validActiveInfo", valid(uid, mac, "home", addDays(t0, -6), t1));
        TreeMap<Long, JsonObject> s = sports.get(uid);
        Map.Entry<Long, JsonObject> last = s == null ? null : s.floorEntry(now);
        if (last != null) o.add("movementInfo", last.getValue());
        return o;
    }

    /** The health report: steps, sleep, heart rate and SpO2 of a range. */
    JsonObject report(User u, String mac, String type, long b, long e, long now) {
        JsonObject o = new JsonObject();
        o.add("stepInfo", steps(u, mac, type, b, e, now));
        o.add("sleepInfo", sleep(u.uid, mac, type, b, e));
        o.add("heartbeatInfo", values(u.uid, mac, "heartbeat", "nearHeartBeat", type, b, e, now, false));
        o.add("oxygenInfo", values(u.uid, mac, "oxygen", "nearOxygen", type, b, e, now, false));
        return o;
    }

    /** Likes in one ranking period ("dimension|first day") of one user: who liked. */
    Set<Integer> likes(String period, int uid) {
        return likes.computeIfAbsent(period + "|" + uid, k -> new HashSet<>());
    }
}

// The band the FastBle stand-in talks to. The real band is a device, and the host (Robolectric)
// has no radio, so this plays its side of the link: a start or a test registers a band with its
// advertised name, MAC, firmware, battery and samples; BleManager's scan finds it, connects it
// and hands it every packet the app writes. It answers each request frame (0xAB, 0x00, len, 0xFF,
// cmd, payload: the framing of Biz/JzDeviceOrderBiz) with the reply frames the app's parser
// (Biz/DeviceAnalyzeDataBiz, Biz/JzDeviceBiz, Biz/utils/DeviceTraceUtils) reads, built from its
// state: version info 0x92 and battery 0x91 once notify is on, and for each sync request the
// samples it holds after the requested time. It keeps what the app wrote (getSetting, getText,
// getMessages, getFrames, getPicture) and sends band-initiated frames when a test asks. Firmware
// and dials reach it through the Nordic DFU library (SimulatedBandDfu): a firmware changes the
// version its 0x92 reply carries, a dial is the one it keeps (getDial).
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SimulatedBand {

    public static final String SERVICE_UUID = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";
    public static final String WRITE_UUID = "6E400002-B5A3-F393-E0A9-E50E24DCCA9E";
    public static final String NOTIFY_UUID = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";
    private static final long REPLY_DELAY = 30;
    private static final long FRAME_GAP = 20;
    private static final long MINUTE = 60000L;
    private static final long HOUR = 60 * MINUTE;
    private static final Map<String, SimulatedBand> BANDS = new LinkedHashMap<>();
    private static final Comparator<long[]> BY_TIME = new Comparator<long[]>() {
        @Override
        public int compare(long[] a, long[] b) {
            return Long.compare(a[0], b[0]);
        }
    };

    private final String name;
    private final String mac;
    private float firmware = 1.0f;
    private int bandVersion = 1;
    private int battery = 100;
    private int dial;
    private String serial;
    private int[] features = {0, 0, 0, 0};
    private boolean inRange = true;
    private boolean connected;
    private int session;
    private long sendAt;
    private byte[] pending;

    // time, steps, kcal, heart rate, SpO2, systolic, diastolic (one row per hour)
    private final List<long[]> hourly = new ArrayList<>();
    // start time, type (1 sleep block, 2 deep sleep inside it), minutes
    private final List<long[]> sleep = new ArrayList<>();
    // start time, sport type, seconds, steps, kcal, distance in 10 m
    private final List<long[]> sport = new ArrayList<>();
    // GPS traces: start time, and its points (latitude, longitude, metres since the last point,
    // heart rate, seconds since the start)
    private final List<Long> traceStarts = new ArrayList<>();
    private final List<double[][]> traces = new ArrayList<>();

    private final Map<String, int[]> settings = new LinkedHashMap<>();
    private final Map<String, String> texts = new LinkedHashMap<>();
    private final List<String> messages = new ArrayList<>();
    private final List<byte[]> frames = new ArrayList<>();
    private byte[] picture;
    private int pictureChunk, pictureExpected, pictureReceived;

    public SimulatedBand(String name, String mac) {
        this.name = name;
        this.mac = mac.toUpperCase(Locale.ROOT);
        this.serial = ("SN" + this.mac.replace(":", "") + "00000000000000").substring(0, 14);
    }

    /*---------------Registry-------------------*/

    /**
     * What the start needs: the phone's Bluetooth on (Robolectric starts with it off) and the
     * band of the data file in range.
     */
    public static SimulatedBand start(String jsonPath) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
        return fromJson(jsonPath).register();
    }

    /**
     * A band from a data file (stubs/data/band.json): identity, then samples whose "day" is an
     * offset from today (0 today, -1 yesterday) so the data stays recent.
     */
    public static SimulatedBand fromJson(String path) {
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            SimulatedBand band = new SimulatedBand(json.getString("name"), json.getString("mac"))
                    .setFirmware((float) json.getDouble("firmware"))
                    .setBandVersion(json.getInt("bandVersion"))
                    .setBattery(json.getInt("battery"));
            if (json.has("serial")) {
                band.setSerial(json.getString("serial"));
            }
            JSONArray features = json.optJSONArray("features");
            for (int i = 0; features != null && i < 4 && i < features.length(); i++) {
                band.features[i] = features.getInt(i);
            }
            // A band holds nothing from the future: rows later than now are left out.
            long now = System.currentTimeMillis();
            JSONArray rows = json.getJSONArray("hourly");
            for (int i = 0; i < rows.length(); i++) {
                JSONArray r = rows.getJSONArray(i);
                if (at(r.getInt(0), r.getInt(1) + ":00") + HOUR <= now) {
                    band.addHourly(at(r.getInt(0), r.getInt(1) + ":00"), r.getInt(2), r.getInt(3), r.getInt(4), r.getInt(5), r.getInt(6), r.getInt(7));
                }
            }
            rows = json.getJSONArray("sleep");
            for (int i = 0; i < rows.length(); i++) {
                JSONArray r = rows.getJSONArray(i);
                if (at(r.getInt(0), r.getString(1)) + r.getInt(3) * MINUTE <= now) {
                    band.addSleep(at(r.getInt(0), r.getString(1)), r.getInt(2), r.getInt(3));
                }
            }
            rows = json.getJSONArray("sport");
            for (int i = 0; i < rows.length(); i++) {
                JSONArray r = rows.getJSONArray(i);
                if (at(r.getInt(0), r.getString(1)) + r.getInt(3) * 1000L <= now) {
                    band.addSport(at(r.getInt(0), r.getString(1)), r.getInt(2), r.getInt(3), r.getInt(4), r.getInt(5), (float) r.getDouble(6));
                }
            }
            rows = json.optJSONArray("trace");
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONArray r = rows.getJSONArray(i);
                JSONArray points = r.getJSONArray(2);
                double[][] trace = new double[points.length()][];
                for (int j = 0; j < trace.length; j++) {
                    JSONArray q = points.getJSONArray(j);
                    trace[j] = new double[]{q.getDouble(0), q.getDouble(1), q.getDouble(2), q.getDouble(3), q.getDouble(4)};
                }
                if (trace.length > 0 && at(r.getInt(0), r.getString(1)) + (long) trace[trace.length - 1][4] * 1000 <= now) {
                    band.addTrace(at(r.getInt(0), r.getString(1)), trace);
                }
            }
            return band;
        } catch (Exception e) {
            throw new IllegalStateException("band data " + path + ": " + e, e);
        }
    }

    private static long at(int day, String time) {
        String[] hm = time.split(":");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        return c.getTimeInMillis();
    }

    /**
     * In range from now on: scans find it and connects reach it.
     */
    public SimulatedBand register() {
        BANDS.put(mac, this);
        SimulatedBandDfu.link(this, true);
        return this;
    }

    /**
     * Gone: a link to it is lost and scans no longer find it.
     */
    public void unregister() {
        BANDS.remove(mac);
        SimulatedBandDfu.link(this, false);
        if (connected) {
            BleManager.getInstance().lost(mac);
        }
    }

    /**
     * Drops every registered band (links to them are lost), for a test's fresh start.
     */
    public static void reset() {
        for (SimulatedBand band : registered()) {
            band.unregister();
        }
    }

    public static SimulatedBand find(String mac) {
        return mac == null ? null : BANDS.get(mac.toUpperCase(Locale.ROOT));
    }

    static List<SimulatedBand> registered() {
        return new ArrayList<>(BANDS.values());
    }

    /**
     * A connected band does not advertise, so scans and new connects don't see it.
     */
    boolean isAdvertising() {
        return inRange && !connected && BANDS.get(mac) == this;
    }

    /**
     * Out of range: a link to it is lost (onDisConnected not active) and scans stop finding it.
     */
    public SimulatedBand setInRange(boolean inRange) {
        this.inRange = inRange;
        if (!inRange && connected) {
            BleManager.getInstance().lost(mac);
        }
        return this;
    }

    /*---------------Identity and samples-------------------*/

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public boolean isConnected() {
        return connected;
    }

    public float getFirmware() {
        return firmware;
    }

    public int getBandVersion() {
        return bandVersion;
    }

    /**
     * The id of the last dial it received, 0 before any.
     */
    public int getDial() {
        return dial;
    }

    /**
     * What a DFU transfer left (its init packet's words): a firmware's code and version, or a dial.
     */
    void installed(String[] init) {
        if (init[0].equals("firmware")) {
            bandVersion = Integer.parseInt(init[1]);
            firmware = Float.parseFloat(init[4]);
        } else {
            dial = Integer.parseInt(init[1]);
        }
    }

    /**
     * The OTA version the 0x92 reply carries as major and hundredths, e.g. 1.05.
     */
    public SimulatedBand setFirmware(float firmware) {
        this.firmware = firmware;
        return this;
    }

    public SimulatedBand setBandVersion(int bandVersion) {
        this.bandVersion = bandVersion;
        return this;
    }

    /**
     * A change while connected is reported at once (0x91).
     */
    public SimulatedBand setBattery(int battery) {
        this.battery = battery;
        if (connected) {
            send(frame(0x91, 0, 0, battery));
        }
        return this;
    }

    public SimulatedBand setSerial(String serial) {
        this.serial = (serial + "              ").substring(0, 14);
        return this;
    }

    /**
     * Feature bytes 15-18 of the 0x92 reply.
     */
    public SimulatedBand setFeatures(int byte15, int byte16, int byte17, int byte18) {
        features = new int[]{byte15, byte16, byte17, byte18};
        return this;
    }

    /**
     * One hour's totals and measurements (the hour the time falls in).
     */
    public SimulatedBand addHourly(long time, int steps, int kcal, int heartRate, int spo2, int systolic, int diastolic) {
        hourly.add(new long[]{time - time % MINUTE - minuteOfHour(time) * MINUTE, steps, kcal, heartRate, spo2, systolic, diastolic});
        Collections.sort(hourly, BY_TIME);
        return this;
    }

    /**
     * A sleep record: type 1 opens a sleep block of that many minutes, type 2 is a deep sleep
     * stretch inside it.
     */
    public SimulatedBand addSleep(long start, int type, int minutes) {
        sleep.add(new long[]{start, type, minutes});
        Collections.sort(sleep, BY_TIME);
        return this;
    }

    public SimulatedBand addSport(long start, int type, int seconds, int steps, int kcal, float km) {
        sport.add(new long[]{start, type, seconds, steps, kcal, Math.round(km * 100)});
        Collections.sort(sport, BY_TIME);
        return this;
    }

    /**
     * A GPS trace: points of latitude, longitude, metres since the last point (under 256: one
     * byte on the wire), heart rate, seconds since the start.
     */
    public SimulatedBand addTrace(long start, double[][] points) {
        traceStarts.add(start);
        traces.add(points);
        return this;
    }

    private static int minuteOfHour(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c.get(Calendar.MINUTE);
    }

    /*---------------What the app wrote-------------------*/

    /**
     * The payload of the last frame of one kind, one value per byte: "time" (year-2000, month,
     * day, hour, minute, second), "language", "userInfo", "alarm0".."alarm7" (open, hour, minute,
     * repeat), "contacts", "sedentary", "drinkWater", "overlook", "heartRate", "heartRateWarn",
     * "reminder<type>.<slot>" (open, hour, minute, repeat), "reminderSwitches", "otherSettings",
     * "notice<messageId>" (state), "message" (messageId, type), "noticeBright", "volume",
     * "camera", "highSpeed", "measure", "weather", "weatherExtremes", "activationCode",
     * "pictureStyle", "syncHourly"/"syncSleep"/"syncSport" (the time asked from), and the counts
     * "findBand", "clearData", "reset". Null when never written.
     */
    public int[] getSetting(String key) {
        return settings.get(key);
    }

    /**
     * "contactName<i>", "contactPhone<i>", "musicName".
     */
    public String getText(String key) {
        return texts.get(key);
    }

    /**
     * The texts of the notices pushed to the band, oldest first.
     */
    public List<String> getMessages() {
        return new ArrayList<>(messages);
    }

    /**
     * Every request frame the app wrote (picture packets aside), oldest first.
     */
    public List<byte[]> getFrames() {
        return new ArrayList<>(frames);
    }

    /**
     * The screensaver picture as received (RGB565), or null.
     */
    public byte[] getPicture() {
        return picture;
    }

    /*---------------Link, called by BleManager-------------------*/

    void connected() {
        connected = true;
        session++;
        pending = null;
    }

    void disconnected() {
        connected = false;
        session++;
        pending = null;
    }

    /**
     * The band tells who it is as soon as the app listens.
     */
    void notifyEnabled() {
        int major = (int) firmware;
        int minor = Math.round((firmware - major) * 100);
        boolean small = bandVersion <= 0xFF;
        send(frame(0x92, 0, major, minor, small ? bandVersion : 0, small ? 0 : (bandVersion >> 8) & 0x0F, small ? 0 : bandVersion,
                0, 0, 0, 0, features[0], features[1], features[2], features[3]));
        send(frame(0x91, 0, 0, battery));
    }

    /**
     * One written packet: a 20-byte picture packet, or (part of) a framed request; a frame longer
     * than a packet is put together from the packets that follow.
     */
    void receive(byte[] packet) {
        if (pending == null && packet.length == 20 && (packet[0] & 0xFF) == 0xAE) {
            picturePacket(packet);
            return;
        }
        pending = pending == null ? packet : concat(pending, packet);
        while (pending != null && pending.length >= 3) {
            if ((pending[0] & 0xFF) != 0xAB) {
                pending = null;
                return;
            }
            int total = (pending[2] & 0xFF) + 3;
            if (pending.length < total) {
                return;
            }
            byte[] frame = Arrays.copyOf(pending, total);
            pending = pending.length == total ? null : Arrays.copyOfRange(pending, total, pending.length);
            if (frame.length >= 5) {
                handle(frame);
            }
        }
    }

    private void handle(byte[] frame) {
        frames.add(frame);
        int cmd = frame[4] & 0xFF;
        int[] p = new int[frame.length - 5];
        for (int i = 0; i < p.length; i++) {
            p[i] = frame[5 + i] & 0xFF;
        }
        if (p.length < 2 && (cmd == 0x73 || cmd == 0x7C || cmd == 0x72 || cmd == 0x80 || cmd == 0xA2 || cmd == 0xA3)
                || cmd == 0xAD && p.length < 13) {
            return;
        }
        switch (cmd) {
            case 0x51:
                settings.put("syncHourly", p);
                sendHourly(since(p));
                break;
            case 0x52:
                settings.put("syncSleep", p);
                sendSleep(since(p));
                break;
            case 0xB0:
                settings.put("syncSport", p);
                sendSport(since(p));
                break;
            case 0x32:
                settings.put("measure", p);
                if (p.length > 0 && p[0] == 1) {
                    sendMeasure();
                }
                break;
            case 0x7B:
                settings.put("language", p);
                send(frame(0x7B, 0, p.length > 0 ? p[0] : 0xFF));
                break;
            case 0xA6:
                String[] octets = mac.split(":");
                int[] reply = new int[3 + octets.length];
                for (int i = 0; i < octets.length; i++) {
                    reply[reply.length - 1 - i] = Integer.parseInt(octets[i], 16);
                }
                send(frame(0xA6, reply));
                break;
            case 0xA8:
                int[] sn = new int[15];
                for (int i = 0; i < 14; i++) {
                    sn[1 + i] = serial.charAt(i);
                }
                send(frame(0xA8, sn));
                break;
            case 0xC5:
                byte[] challenge = new byte[8];
                new SecureRandom().nextBytes(challenge);
                int[] verify = new int[9];
                for (int i = 0; i < 8; i++) {
                    verify[1 + i] = challenge[i] & 0xFF;
                }
                settings.put("activationChallenge", Arrays.copyOfRange(verify, 1, 9));
                send(frame(0xC5, verify));
                break;
            case 0x73:
                settings.put("alarm" + p[0], Arrays.copyOfRange(p, 1, p.length));
                break;
            case 0x7C:
                settings.put("reminder" + p[0] + "." + p[1], Arrays.copyOfRange(p, 2, p.length));
                break;
            case 0x72:
                settings.put("notice" + p[0], Arrays.copyOfRange(p, 1, p.length));
                break;
            case 0x80:
                settings.put("message", Arrays.copyOf(p, 2));
                messages.add(text(frame, 7));
                break;
            case 0xA2:
                texts.put("contactName" + p[0], text(frame, 6));
                break;
            case 0xA3:
                texts.put("contactPhone" + p[0], text(frame, 6));
                break;
            case 0x84:
                texts.put("musicName", text(frame, 5));
                break;
            case 0x71:
                count("findBand");
                break;
            case 0x94:
                clearSamples();
                count("clearData");
                break;
            case 0x95:
                int[] resets = settings.get("reset");
                settings.clear();
                texts.clear();
                messages.clear();
                clearSamples();
                settings.put("reset", new int[]{resets == null ? 1 : resets[0] + 1});
                break;
            case 0xAD:
                pictureHeader(p);
                break;
            default:
                settings.put(name(cmd), p);
                break;
        }
    }

    private static String name(int cmd) {
        switch (cmd) {
            case 0x93: return "time";
            case 0x74: return "userInfo";
            case 0xA1: return "contacts";
            case 0x75: return "sedentary";
            case 0x76: return "drinkWater";
            case 0x77: return "overlook";
            case 0x78: return "heartRate";
            case 0x7A: return "heartRateWarn";
            case 0x7E: return "reminderSwitches";
            case 0x7F: return "otherSettings";
            case 0x83: return "noticeBright";
            case 0xA9: return "volume";
            case 0x79: return "camera";
            case 0x96: return "highSpeed";
            case 0x85: return "weather";
            case 0x87: return "weatherExtremes";
            case 0xC6: return "activationCode";
            case 0xAF: return "pictureStyle";
            default: return String.format(Locale.ROOT, "0x%02X", cmd);
        }
    }

    private void count(String key) {
        int[] n = settings.get(key);
        settings.put(key, new int[]{n == null ? 1 : n[0] + 1});
    }

    private void clearSamples() {
        hourly.clear();
        sleep.clear();
        sport.clear();
        traceStarts.clear();
        traces.clear();
    }

    /*---------------Replies-------------------*/

    /**
     * 0x51/0x20 for each hour from a day's first sample to its last that ends after the time asked
     * from, with the day's running step total up to that hour (DeviceStepDao works out each hour's
     * steps from the totals; an hour without a sample keeps the total and measures nothing), then
     * 0x51/0x08 with today's totals and the last day's sleep.
     */
    private void sendHourly(long since) {
        long today = at(0, "0:00");
        long steps = 0, kcal = 0, dayTotal = 0;
        for (int i = 0; i < hourly.size(); i++) {
            long[] h = hourly.get(i);
            dayTotal = i > 0 && day(hourly.get(i - 1)[0]) == day(h[0]) ? dayTotal + h[1] : h[1];
            sendHour(h[0], dayTotal, h, since);
            // the hours up to the day's next sample
            for (long t = h[0] + HOUR; i + 1 < hourly.size() && t < hourly.get(i + 1)[0] && day(t) == day(hourly.get(i + 1)[0]); t += HOUR) {
                sendHour(t, dayTotal, new long[7], since);
            }
            if (h[0] >= today) {
                steps += h[1];
                kcal += h[2];
            }
        }
        long asleep = 0, deep = 0;
        for (long[] s : sleep) {
            if (s[0] > System.currentTimeMillis() - 24 * HOUR) {
                if (s[1] == 1) {
                    asleep += s[2];
                } else {
                    deep += s[2];
                }
            }
        }
        long shallow = Math.max(0, asleep - deep);
        send(frame(0x51, 0x08, (int) (steps >> 16), (int) (steps >> 8), (int) steps, (int) (kcal >> 16), (int) (kcal >> 8), (int) kcal,
                (int) (shallow / 60), (int) (shallow % 60), (int) (deep / 60), (int) (deep % 60), 0));
    }

    /**
     * 0x51/0x20: the hour, the running step total, the hour's kcal, heart rate, SpO2, blood pressure.
     */
    private void sendHour(long time, long total, long[] h, long since) {
        if (time + HOUR > since) {
            int[] d = date(time);
            send(frame(0x51, 0x20, d[0], d[1], d[2], d[3], (int) (total >> 16), (int) (total >> 8), (int) total,
                    (int) (h[2] >> 16), (int) (h[2] >> 8), (int) h[2], (int) h[3], (int) h[4], (int) h[5], (int) h[6]));
        }
    }

    private static long day(long time) {
        int[] d = date(time);
        return d[0] * 10000L + d[1] * 100 + d[2];
    }

    /**
     * 0x52 for each sleep record that ends after the time asked from.
     */
    private void sendSleep(long since) {
        for (long[] s : sleep) {
            if (s[0] + s[2] * MINUTE > since) {
                int[] d = date(s[0]);
                send(frame(0x52, 0, d[0], d[1], d[2], d[3], d[4], (int) s[1], (int) (s[2] >> 8), (int) s[2]));
            }
        }
    }

    /**
     * 0xB7 for each sport record, and 0xB0, 0xB1/0xB2 per point, 0xB3 for each GPS trace, that
     * started after the time asked from.
     */
    private void sendSport(long since) {
        for (long[] s : sport) {
            if (s[0] >= since) {
                int[] d = date(s[0]);
                send(frame(0xB7, (int) s[1], d[0], d[1], d[2], d[3], d[4], (int) (s[2] >> 8), (int) s[2], (int) (s[3] >> 8), (int) s[3],
                        (int) (s[4] >> 8), (int) s[4], (int) (s[5] / 100), (int) (s[5] % 100)));
            }
        }
        for (int i = 0; i < traces.size(); i++) {
            if (traceStarts.get(i) >= since) {
                sendTrace(traceStarts.get(i), traces.get(i));
            }
        }
    }

    /**
     * 0xB0 start (year - 2000 ... second from byte 5); per point 0xB1 (degrees and hundredths,
     * hemisphere) and 0xB2 (millionths (2 bytes each), metres, heart rate, 2 spare bytes,
     * seconds (2)); 0xB3 end: seconds, metres, pace (s/km), steps (not counted: 0), speed
     * (0.1 km/h), 2 bytes each.
     */
    private void sendTrace(long start, double[][] points) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        int[] d = date(start);
        send(frame(0xB0, d[0], d[1], d[2], d[3], d[4], c.get(Calendar.SECOND)));
        int metres = 0, seconds = 0;
        for (double[] q : points) {
            int[] lat = degrees(q[0]);
            int[] lng = degrees(q[1]);
            metres += (int) q[2];
            seconds = (int) q[4];
            send(frame(0xB1, lat[0], lat[1], q[0] < 0 ? 1 : 0, lng[0], lng[1], q[1] < 0 ? 1 : 0));
            send(frame(0xB2, lat[2] >> 8, lat[2], lng[2] >> 8, lng[2], (int) q[2], (int) q[3], 0, 0, seconds >> 8, seconds));
        }
        int pace = metres == 0 ? 0 : seconds * 1000 / metres;
        int speed = seconds == 0 ? 0 : metres * 36 / seconds;
        send(frame(0xB3, seconds >> 8, seconds, metres >> 8, metres, pace >> 8, pace, 0, 0, speed >> 8, speed));
    }

    /**
     * Whole degrees, hundredths, and the millionths left over.
     */
    private static int[] degrees(double value) {
        long micro = Math.round(Math.abs(value) * 1000000);
        return new int[]{(int) (micro / 1000000), (int) (micro % 1000000 / 10000), (int) (micro % 10000)};
    }

    /**
     * 0x32: the newest measurement the band holds (heart rate, SpO2, blood pressure).
     */
    private void sendMeasure() {
        long[] last = null;
        for (long[] h : hourly) {
            if (h[3] > 0) {
                last = h;
            }
        }
        send(last == null ? frame(0x32, 0, 0, 0, 0, 0) : frame(0x32, 0, (int) last[3], (int) last[4], (int) last[5], (int) last[6]));
    }

    /**
     * Picture chunk header: index (2), length (2), crc (4), end flag, whole size (4). The chunk's
     * length / 16 packets are expected next.
     */
    private void pictureHeader(int[] p) {
        settings.put("pictureHeader", p);
        pictureChunk = (p[0] << 8) | p[1];
        pictureExpected = ((p[2] << 8) | p[3]) / 16;
        int size = (p[9] << 24) | (p[10] << 16) | (p[11] << 8) | p[12];
        if (picture == null || picture.length != size) {
            picture = new byte[size];
        }
        pictureReceived = 0;
        if (pictureExpected == 0) {
            pictureAnswer();
        }
    }

    private void picturePacket(byte[] packet) {
        if (picture == null || pictureExpected == 0) {
            return;
        }
        // Chunks are 1024 bytes but the last; the app numbers a chunk's packets from its length
        // times its index (ScreensaverPushBiz.sendImage), so a packet's place in the chunk is its
        // number modulo the chunk's packet count.
        int offset = pictureChunk * 1024 + (((packet[1] & 0xFF) << 8) | (packet[2] & 0xFF)) % pictureExpected * 16;
        System.arraycopy(packet, 4, picture, Math.min(offset, picture.length), Math.max(0, Math.min(16, picture.length - offset)));
        if (++pictureReceived == pictureExpected) {
            pictureAnswer();
        }
    }

    /**
     * The raw 0xAD answer names the chunk to send next: 0xAD, packets received, index (2), 1 (ok).
     */
    private void pictureAnswer() {
        int next = pictureChunk + 1;
        send(new byte[]{(byte) 0xAD, (byte) pictureReceived, (byte) (next >> 8), (byte) next, 1});
        pictureReceived = 0;
    }

    /*---------------Band-initiated frames, when a test asks-------------------*/

    /**
     * 0x7D: the user starts (or stops) finding the phone from the band.
     */
    public void findPhone(boolean start) {
        send(frame(0x7D, 0, start ? 1 : 0));
    }

    /**
     * 0x9D music keys: 0 play, 1 pause, 2 previous, 3 next, 4 volume down, 5 volume up.
     */
    public void musicKey(int key) {
        send(frame(0x9D, 0, key));
    }

    /**
     * 0x79: the camera shutter, as the band sends it in camera mode.
     */
    public void cameraShutter() {
        send(frame(0x79));
    }

    /**
     * 0x81: hang up the ringing call.
     */
    public void hangUp() {
        send(frame(0x81, 0, 1));
    }

    /**
     * 0xA9: the band asks for the phone's music volume (the app answers sendVolumeData).
     */
    public void askVolume() {
        send(frame(0xA9));
    }

    /**
     * 0xC7: the band asks to be activated (the app answers getActivateReqCode).
     */
    public void askActivation() {
        send(frame(0xC7, 0, 1));
    }

    /**
     * Any other frame: 0xAB, 0x00, len, 0xFF, cmd, payload.
     */
    public void sendFrame(int cmd, int... payload) {
        send(frame(cmd, payload));
    }

    /*---------------Frames-------------------*/

    /**
     * Queued behind the frames before it, a short time apart; dropped if the link ends first.
     */
    private void send(final byte[] frame) {
        if (!connected) {
            return;
        }
        final int current = session;
        sendAt = Math.max(SystemClock.uptimeMillis() + REPLY_DELAY, sendAt + FRAME_GAP);
        new Handler(Looper.getMainLooper()).postAtTime(new Runnable() {
            @Override
            public void run() {
                if (current == session) {
                    BleManager.getInstance().deliver(mac, frame);
                }
            }
        }, sendAt);
    }

    private static byte[] frame(int cmd, int... payload) {
        byte[] bytes = new byte[5 + payload.length];
        bytes[0] = (byte) 0xAB;
        bytes[2] = (byte) (bytes.length - 3);
        bytes[3] = (byte) 0xFF;
        bytes[4] = (byte) cmd;
        for (int i = 0; i < payload.length; i++) {
            bytes[5 + i] = (byte) payload[i];
        }
        return bytes;
    }

    /**
     * The request's time: year - 2000, month, day, hour, minute.
     */
    private static long since(int[] p) {
        if (p.length < 5) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2000 + p[0], p[1] - 1, p[2], p[3], p[4]);
        return c.getTimeInMillis();
    }

    /**
     * year - 2000, month, day, hour, minute
     */
    private static int[] date(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return new int[]{c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
    }

    private static String text(byte[] frame, int from) {
        return from >= frame.length ? "" : new String(frame, from, frame.length - from, StandardCharsets.UTF_8);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
}

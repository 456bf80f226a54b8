/*
 * Static helpers for weekday and alarm-repeat texts, byte and array slicing, hex and CRC-16 of
 * band data, min and max scans, time and MD5 text, file and stream I/O, and device queries. The
 * only state shared between calls is the CRC table: the first crcTable call builds it and keeps it
 * in a static field. Weekdays run from Monday 1 to Sunday 7, and WEEK_KEYS is indexed by week
 * minus one.
 */
package com.evdevan.xunoversea.mibrofit.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.app.Constant;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import leo.work.support.Support.Common.LogUtil;

public class CommonUtil {

    private static final String TAG = "CommonUtil";

    /**
     * 星期几：周一 = 1 ... 周日 = 7
     */
    public static int getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        // Uses the phone's default time zone. (DAY_OF_WEEK + 5) % 7 + 1 maps Sunday (1) to 7,
        // Monday (2) to 1 and Saturday (7) to 6.
        calendar.setTime(date);
        // Calendar counts Sunday = 1 ... Saturday = 7.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    /**
     * Index 0 is Monday and index 6 is Sunday; getWeekStr and getRepeatStr both read this array.
     */
    private static final String[] WEEK_KEYS = {"clock_zhouyi", "clock_zhouer", "clock_zhousan", "clock_zhousi", "clock_zhouwu", "clock_zhouliu", "clock_zhouri"};

    /**
     * week: 周一 = 1 ... 周日 = 7
     */
    public static String getWeekStr(int week, Context context) {
        // 0, 8 or any other value outside 1..7 gives an empty string instead of an index error.
        if (week < 1 || week > 7) return "";
        return StringDao.getString(WEEK_KEYS[week - 1]);
    }

    public static String getWeekStr2(int week, Context context) {
        return getWeekStr(week, context);
    }

    /**
     * repeat: 8 characters, index 0 = once, 1 = Sunday, 2 = Saturday ... 7 = Monday. The days are
     * listed Monday first and joined with commas; null or empty gives the "once" text.
     */
    public static String getRepeatStr(String repeat) {
        if (TextUtils.isEmpty(repeat)) {
            return StringDao.getString("clock_buchongfu");
        }
        List<String> repeatStrs = new ArrayList<>();
        // Walks from index 7 down, so Monday comes first and the once text, if its flag is set,
        // comes last. Only the first 8 characters count. For example, "01000001" gives the Monday
        // text, then the Sunday text: index 7 maps to WEEK_KEYS[0] and index 1 to WEEK_KEYS[6]. A
        // string with no '1' gives an empty string.
        for (int i = Math.min(repeat.length(), 8) - 1; i >= 0; i--) {
            if (repeat.charAt(i) == '1') {
                repeatStrs.add(StringDao.getString(i == 0 ? "clock_buchongfu" : WEEK_KEYS[7 - i]));
            }
        }
        return TextUtils.join(",", repeatStrs);
    }

    /**
     * "00011111" -> 0x1F, the first character is the highest bit
     */
    public static byte bit2Byte(String bits) {
        // Characters other than 0 and 1 throw NumberFormatException. Values above 127 wrap, so
        // "10000000" gives -128.
        return (byte) Integer.parseInt(bits, 2);
    }

    public static byte[] subBytes(byte[] src, int start, int length) {
        // A negative length throws here. A start or length reaching past src throws
        // IndexOutOfBoundsException in arraycopy. The same rules hold for subInts and subFloats.
        byte[] result = new byte[length];
        System.arraycopy(src, start, result, 0, length);
        return result;
    }

    public static int[] subInts(int[] src, int start, int length) {
        int[] result = new int[length];
        System.arraycopy(src, start, result, 0, length);
        return result;
    }

    public static float[] subFloats(float[] src, int start, int length) {
        float[] result = new float[length];
        System.arraycopy(src, start, result, 0, length);
        return result;
    }

    public static byte[] addBytes(byte[] data1, byte[] data2) {
        byte[] result = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, result, 0, data1.length);
        System.arraycopy(data2, 0, result, data1.length, data2.length);
        return result;
    }

    /**
     * 2 bytes, high byte first
     */
    public static short byte2Short(byte[] bytes) {
        // Only the first two bytes are read. For example, {0x01, 0x02} gives 258, and {0xFF, 0xFF}
        // gives -1 after the cast.
        return (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
    }

    /**
     * Unsigned values 0-255, e.g. 0xAB -> 171.
     */
    public static List<Integer> bytesToArrayList(byte[] bytes) {
        List<Integer> list = new ArrayList<>();
        // A null array gives an empty list rather than an error.
        if (bytes == null) return list;
        for (byte b : bytes) {
            list.add(b & 0xFF);
        }
        return list;
    }

    /**
     * Two hex digits per byte, separated by one space: {0xAB, 0x01} -> "ab 01".
     */
    public static String bytesToHexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Null until the first crcTable call fills it; later calls reuse the same 256 entries.
     */
    private static int[] crcTable;

    /**
     * CRC-16/CCITT (polynomial 0x1021, initial value 0xFFFF), table driven.
     */
    public static int crcTable(byte[] bytes) {
        if (crcTable == null) {
            int[] table = new int[256];
            for (int i = 0; i < 256; i++) {
                int crc = i << 8;
                for (int j = 0; j < 8; j++) {
                    // Each entry starts as byte i in the high half and is shifted eight times,
                    // XORing in 0x1021 whenever the top bit falls out.
                    crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
                }
                table[i] = crc & 0xFFFF;
            }
            crcTable = table;
        }
        int crc = 0xFFFF;
        for (byte b : bytes) {
            // Each input byte is XORed with the CRC's high byte to pick a table entry, which is
            // combined with the CRC shifted left one byte. The & 0xFF also drops the sign of a
            // negative byte. An empty array returns the initial 0xFFFF.
            crc = ((crc << 8) ^ crcTable[((crc >> 8) ^ b) & 0xFF]) & 0xFFFF;
        }
        return crc;
    }

    /**
     * {smallest, biggest} of the values above 0, {-1, -1} when there is none.
     */
    public static int[] getSmallestBiggest(int[] ints) {
        // -1 cannot be a real result, since only values above 0 are taken. For example, {0, 5, 3,
        // -2} gives {3, 5}, and {0, 0} gives {-1, -1}.
        int[] result = {-1, -1};
        for (int value : ints) {
            if (value <= 0) continue;
            if (result[0] == -1 || value < result[0]) result[0] = value;
            if (result[1] == -1 || value > result[1]) result[1] = value;
        }
        return result;
    }

    public static float[] getSmallestBiggest(float[] floats) {
        float[] result = {-1, -1};
        for (float value : floats) {
            if (value <= 0) continue;
            if (result[0] == -1 || value < result[0]) result[0] = value;
            if (result[1] == -1 || value > result[1]) result[1] = value;
        }
        return result;
    }

    /**
     * {max, min} of all values. Every caller passes true for the flag.
     */
    public static float[] getMax_Min(boolean flag, float[] values) {
        // An empty array throws at values[0]. Unlike getSmallestBiggest, zero and negative values
        // count: {3, -1, 7} gives {7, -1}.
        float max = values[0];
        float min = values[0];
        for (float value : values) {
            if (value > max) max = value;
            if (value < min) min = value;
        }
        return new float[]{max, min};
    }

    /**
     * Formats in GMT: callers pass a length of time, e.g. new Date(90 * 60 * 1000) with "HH:mm"
     * gives "01:30".
     */
    public static String toString(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Without GMT the phone's offset would be added: in a UTC+8 zone, 90 minutes would print
        // as "09:30". With "HH", lengths of 24 hours or more wrap, so 25 hours gives "01:00".
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    /**
     * 32 lower-case hex digits of the UTF-8 bytes
     */
    public static String md5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null input, returns an empty string.
            return "";
        }
    }

    /**
     * True when the time saved under spKey is at least Constant.TIME_REQ_SERVER_INTERVAL old. The
     * callers save the time themselves.
     */
    public static boolean checkReqDataFromServer(Context context, String spKey) {
        // With nothing saved, the default 0 makes the difference the whole current time, so the
        // first call returns true. A saved time later than now gives a negative difference and
        // false. The interval is compared as milliseconds.
        return System.currentTimeMillis() - PreferencesUtils.getLong(context, spKey, 0) >= Constant.TIME_REQ_SERVER_INTERVAL;
    }

    /**
     * The GPS provider only, as PermissionUtils.getGpsStatus.
     */
    public static boolean isOpenGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 写入缓存目录的新文件，失败返回 null
     */
    public static File createFile(byte[] bytes) {
        return createFile(JzApp.getContext().getCacheDir().getAbsolutePath(), bytes);
    }

    public static File createFile(String dir, byte[] bytes) {
        try {
            File folder = new File(dir);
            // The result of mkdirs is not checked. If the folder still does not exist, opening the
            // stream fails and null is returned.
            if (!folder.exists()) folder.mkdirs();
            // The name is the current time in milliseconds plus ".jpg". Two calls in the same
            // millisecond and folder use the same name, and the second replaces the first one's
            // content.
            File file = new File(folder, System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            return file;
        } catch (Exception e) {
            LogUtil.e(TAG, "createFile: " + e.getMessage());
            return null;
        }
    }

    public static byte[] readStream(InputStream inputStream) throws Exception {
        // The given stream is closed on return too, so the caller cannot read from it afterwards.
        // Read errors propagate to the caller.
        try (InputStream in = inputStream; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }
    }

    /**
     * 手机上可启动的应用 (不含本应用)，消息类型id为 0
     */
    public static List<AppMessageModel> getAppList(PackageManager pm) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppMessageModel> list = new ArrayList<>();
        Set<String> packages = new HashSet<>();
        // Seeding the set with this app's package leaves this app out. The set also keeps one
        // entry per package when an app has several launcher activities.
        packages.add(JzApp.getContext().getPackageName());
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            if (packages.add(packageName)) {
                list.add(new AppMessageModel(info.loadLabel(pm).toString(), packageName, 0));
            }
        }
        return list;
    }

    /**
     * 国家码 (ISO 3166, 大写)：SIM 卡的国家，没有 SIM 卡时用系统地区
     */
    public static String getCountryZipCode2(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service gives null here. Both null and an empty SIM country fall
        // back to the system locale's country.
        String country = manager == null ? null : manager.getSimCountryIso();
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Upper-casing with Locale.ROOT keeps the result independent of the phone's language. An
        // empty locale country still returns an empty string.
        return country.toUpperCase(Locale.ROOT);
    }
}

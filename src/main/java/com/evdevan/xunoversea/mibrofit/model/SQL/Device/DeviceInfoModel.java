package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * What a band reports about itself when it connects (its version info, 0x92, and the second info
 * reply), kept once per mac under the database key (TAG). byte15 to byte18 and info2Byte5 to
 * info2Byte7 are the raw values of those positions, -1 when the reply is shorter. It is posted on
 * EventBus and handed to screens as a Serializable extra.
 */
@Entity
public class DeviceInfoModel implements Serializable {
    @Id
    private long id;
    private String TAG;
    private String mac;
    private float otaVersionCode;
    private int bandVersionCode;
    private int protocolVersionCode;
    private int byte15;
    private int byte16;
    private int byte17;
    private int byte18;
    private int info2Byte5;
    private int info2Byte6;
    private int info2Byte7;

    /**
     * The screen resolutions (width, height) byte 18 can name, by index.
     */
    private static final int[][] RESOLUTIONS = {{240, 240}, {360, 360}, {80, 160}, {135, 240}, {240, 288}, {240, 283}};

    public DeviceInfoModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String tAG) {
        TAG = tAG;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public float getOtaVersionCode() {
        return otaVersionCode;
    }

    public void setOtaVersionCode(float otaVersionCode) {
        this.otaVersionCode = otaVersionCode;
    }

    public int getBandVersionCode() {
        return bandVersionCode;
    }

    public void setBandVersionCode(int bandVersionCode) {
        this.bandVersionCode = bandVersionCode;
    }

    public int getProtocolVersionCode() {
        return protocolVersionCode;
    }

    public int getByte15() {
        return byte15;
    }

    public void setByte15(int byte15) {
        this.byte15 = byte15;
    }

    public int getByte16() {
        return byte16;
    }

    public void setByte16(int byte16) {
        this.byte16 = byte16;
    }

    public int getByte17() {
        return byte17;
    }

    public void setByte17(int byte17) {
        this.byte17 = byte17;
    }

    public int getByte18() {
        return byte18;
    }

    public void setByte18(int byte18) {
        this.byte18 = byte18;
    }

    public int getInfo2Byte5() {
        return info2Byte5;
    }

    public void setInfo2Byte5(int info2Byte5) {
        this.info2Byte5 = info2Byte5;
    }

    public int getInfo2Byte6() {
        return info2Byte6;
    }

    public void setInfo2Byte6(int info2Byte6) {
        this.info2Byte6 = info2Byte6;
    }

    public int getInfo2Byte7() {
        return info2Byte7;
    }

    public void setInfo2Byte7(int info2Byte7) {
        this.info2Byte7 = info2Byte7;
    }

    /**
     * Byte 17 holds feature flags: bit 0 set means the band shows weather. A band that sends no byte
     * 17 (-1) has none of them.
     */
    public Byte17Info analyzeByte17() {
        return new Byte17Info(byte17 > 0 && (byte17 & 0x01) != 0);
    }

    /**
     * Byte 18 describes the screen: bits 4 to 7 its shape (0 round, 1 square, 2 rectangle), bits 0
     * to 3 its resolution as an index into RESOLUTIONS. A band that sends no byte 18 (-1), or an index
     * past the list, counts as a round 240 x 240 screen.
     */
    public Byte18Info analyzeByte18() {
        if (byte18 < 0) {
            return new Byte18Info(0, RESOLUTIONS[0].clone());
        }
        int index = byte18 & 0x0F;
        return new Byte18Info(byte18 >> 4 & 0x0F, RESOLUTIONS[index < RESOLUTIONS.length ? index : 0].clone());
    }

    @Override
    public String toString() {
        return "DeviceInfoModel{mac='" + mac + "', otaVersionCode=" + otaVersionCode
                + ", bandVersionCode=" + bandVersionCode + ", protocolVersionCode=" + protocolVersionCode
                + ", byte15=" + byte15 + ", byte16=" + byte16 + ", byte17=" + byte17 + ", byte18=" + byte18
                + ", info2Byte5=" + info2Byte5 + ", info2Byte6=" + info2Byte6 + ", info2Byte7=" + info2Byte7 + "}";
    }

    public static class Byte17Info {
        private final boolean hasWeather;

        Byte17Info(boolean hasWeather) {
            this.hasWeather = hasWeather;
        }

        public boolean isHasWeather() {
            return hasWeather;
        }
    }

    public static class Byte18Info {
        private final int screenType;
        private final int[] resolution;

        Byte18Info(int screenType, int[] resolution) {
            this.screenType = screenType;
            this.resolution = resolution;
        }

        public int getScreenType() {
            return screenType;
        }

        public int[] getResolution() {
            return resolution;
        }
    }
}

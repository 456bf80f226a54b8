package com.evdevan.xunoversea.mibrofit.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a dial background into the band's pixel stream: RGB565, two bytes per pixel, high byte
 * first, cut into chunks of hex byte strings.
 */
public class BitmapUtils {

    public static Bitmap getBitmap(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * "RRGGBB" for each of the first count ARGB pixels, joined without separator.
     */
    public static String getHexPixels(int[] pixels, int count) {
        StringBuilder sb = new StringBuilder(count * 6);
        for (int i = 0; i < count; i++) {
            sb.append(String.format("%06X", pixels[i] & 0xFFFFFF));
        }
        return sb.toString();
    }

    /**
     * "RRGGBB" pixels (8 bits a colour) to RGB565 "HHLL" pixels (5/6/5 bits), e.g. "FF0000" ->
     * "F800".
     */
    public static String hexString_16_to_8(String hexPixels) {
        StringBuilder sb = new StringBuilder(hexPixels.length() * 2 / 3);
        for (int i = 0; i + 6 <= hexPixels.length(); i += 6) {
            int rgb = Integer.parseInt(hexPixels.substring(i, i + 6), 16);
            int r = (rgb >> 16) & 0xFF;
            int g = (rgb >> 8) & 0xFF;
            int b = rgb & 0xFF;
            sb.append(String.format("%04X", ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3)));
        }
        return sb.toString();
    }

    /**
     * Cuts the hex text into byte strings ("F8", "00" ...) and groups them size a chunk; the last
     * chunk may be shorter.
     */
    public static List<List<String>> split(String hex, int size) {
        List<List<String>> result = new ArrayList<>();
        List<String> chunk = new ArrayList<>();
        for (int i = 0; i + 2 <= hex.length(); i += 2) {
            chunk.add(hex.substring(i, i + 2));
            if (chunk.size() == size) {
                result.add(chunk);
                chunk = new ArrayList<>();
            }
        }
        if (!chunk.isEmpty()) result.add(chunk);
        return result;
    }
}

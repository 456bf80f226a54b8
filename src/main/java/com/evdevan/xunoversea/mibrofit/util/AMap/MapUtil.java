/*
 * Parses track records into coordinate pairs and turns those pairs into AMap LatLng points. Only
 * the first two fields of a record are read.
 */
package com.evdevan.xunoversea.mibrofit.util.AMap;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Track records: "latitude,longitude,provider,timeMillis,speed,bearing", joined by ";".
 */
public class MapUtil {

    /**
     * Each well-formed record becomes {latitude, longitude}; records that do not parse are left
     * out.
     */
    public static List<double[]> parseLocations(String records) {
        List<double[]> list = new ArrayList<>();
        if (records == null || records.isEmpty()) return list;
        for (String record : records.split(";")) {
            String[] fields = record.split(",");
            // For example, "30.5,120.1,gps,0,0,0" gives {30.5, 120.1}. An empty record between two
            // ";" has one field and is skipped here, and "abc,120.1" is skipped by the catch
            // below.
            if (fields.length < 2) continue;
            try {
                list.add(new double[]{Double.parseDouble(fields[0]), Double.parseDouble(fields[1])});
            } catch (NumberFormatException e) {
                // skip this record
            }
        }
        return list;
    }

    /**
     * Each array needs at least two entries, as each one from parseLocations has.
     */
    public static List<LatLng> parseLatLngList(List<double[]> locations) {
        List<LatLng> list = new ArrayList<>();
        for (double[] location : locations) {
            list.add(new LatLng(location[0], location[1]));
        }
        return list;
    }
}

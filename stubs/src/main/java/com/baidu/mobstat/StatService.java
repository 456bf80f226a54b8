// Stand-in for the Baidu Mobstat analytics SDK: analytics is not rebuilt, so this plain stand-in records
// and sends nothing.
package com.baidu.mobstat;

import android.content.Context;

import java.util.Map;

public class StatService {
    public static void setAuthorizedState(Context context, boolean authorized) {
    }

    public static void autoTrace(Context context, boolean autoTrace, boolean autoTraceWebview) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
    }
}

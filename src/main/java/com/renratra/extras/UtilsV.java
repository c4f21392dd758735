package com.renratra.extras;

import android.content.Context;

/**
 * Int values kept in the "PrefData" preferences, so they survive restarts. A value never stored
 * reads as 0.
 */
public class UtilsV {
    public static int getValue(Context context, String key) {
        return context.getSharedPreferences("PrefData", 0).getInt(key, 0);
    }

    public static void putValue(Context context, String key, int value) {
        context.getSharedPreferences("PrefData", 0).edit().putInt(key, value).apply();
    }
}

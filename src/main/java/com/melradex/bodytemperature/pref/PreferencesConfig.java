/*
 * Wraps one private SharedPreferences file holding a single boolean flag, which writeSplashStatus
 * stores and readSplashStatus reads back.
 */
package com.melradex.bodytemperature.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps in the app's SharedPreferences whether the terms were accepted, so it lasts across launches.
 */
public class PreferencesConfig {
    private static final String PREFERENCES_NAME = "BodyTemperatureApp_preferences";
    private static final String SPLASH_STATUS = "splash_status";
    private final SharedPreferences sharedPreferences;

    public PreferencesConfig(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void writeSplashStatus(boolean status) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value.
        sharedPreferences.edit().putBoolean(SPLASH_STATUS, status).apply();
    }

    public boolean readSplashStatus() {
        // Gives false while the key has never been written, as on a first install.
        return sharedPreferences.getBoolean(SPLASH_STATUS, false);
    }
}

/*
 * Static access to one private preferences file; init must run before getStringValue or
 * setStringValue, which use the field it sets.
 */
package cn.bratetra.gansuwaterproject.constants;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (token, user profile, default login), in one preferences file.
 */
public class SPTool {

    private static final String NAME = "gansu_water";
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getStringValue(String key) {
        // A missing key gives "", never null.
        return preferences.getString(key, "");
    }

    public static void setStringValue(String key, String value) {
        // apply() writes to disk in the background, but the new value is readable at once.
        preferences.edit().putString(key, value).apply();
    }

    public static void clearAllValue(Context context) {
        // Opens the file from the given context itself, so it does not depend on init having run.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}

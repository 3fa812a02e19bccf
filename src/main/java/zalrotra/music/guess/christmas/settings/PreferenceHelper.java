/*
 * Reads and writes boolean flags in the app's default SharedPreferences, keyed either by a literal
 * string or by a string resource id that the context resolves to its text.
 */
package zalrotra.music.guess.christmas.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {

    public static void savePreference(Context context, boolean value, int key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(context.getString(key), value);
        // apply writes to disk in the background, but the in-memory value is visible at once to a
        // following loadPreference.
        editor.apply();
    }

    public static void savePreference(Context context, boolean value, String key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean loadPreference(Context context, int key) {
        // Keys never saved read as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(key), false);
    }

    public static boolean loadPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }
}

/*
 * Reads and writes string values in the app's default SharedPreferences. setPref uses apply(), so
 * the disk write happens in the background, while a getPref call right after it already sees the
 * new value.
 */
package writes.hinditext.onphoto.ads;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefUtils {

    public static String getPref(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void setPref(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}

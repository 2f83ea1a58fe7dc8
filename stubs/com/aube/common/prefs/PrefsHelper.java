// Stand-in for the prefs library's PrefsHelper: preferences kept in the app's SharedPreferences.
package com.aube.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.a.a.a.e;

public class PrefsHelper {
    private final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /** The boolean preference under key, reading defValue while it was never written. */
    public e<Boolean> getBoolean(final String key, final boolean defValue) {
        return new e<Boolean>() {
            @Override
            public Boolean a() {
                return prefs.getBoolean(key, defValue);
            }

            @Override
            public void a(Boolean value) {
                prefs.edit().putBoolean(key, value).apply();
            }
        };
    }
}

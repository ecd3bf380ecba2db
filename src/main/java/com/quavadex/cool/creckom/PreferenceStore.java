/*
 * Wraps the private MyPref SharedPreferences file for integer values; getInt returns 1 for a
 * missing key, and putInt writes synchronously with commit.
 */
package com.quavadex.cool.creckom;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return this.prefs.getInt(key, 1);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

}

package com.multi.split.screen.browser.dualbrowser.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags kept in the "minePrefs" file, opened with mode 0 (private).
 */
public class Preferences {

    Context context;
    SharedPreferences _prefes;
    SharedPreferences.Editor editor;
    private static final String PREF_NAME = "minePrefs";
    public final String No_ads = "No_Ads";


    public Preferences(Context context) {
        this.context = context;

        _prefes = context.getSharedPreferences(PREF_NAME,0);
        editor = _prefes.edit();

    }

    /**
     * Stores the flag under VALUE_KEY through the editor created in the constructor.
     */
    public void SetValue(String VALUE_KEY, boolean VALUE){
        editor.putBoolean(VALUE_KEY,VALUE);
        editor.commit();
        editor.apply();

    }

    /**
     * Keys never set read as false.
     */
    public boolean GetValue(String KEY){
        return _prefes.getBoolean(KEY,false);
    }

}

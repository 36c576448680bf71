package com.multi.split.screen.browser.dualbrowser.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags kept in the private "minePrefs" file.
 */
public class Preferences {

    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private static final String PREF_NAME = "minePrefs";
    public final String No_ads = "No_Ads";


    public Preferences(Context context) {
        this.context = context;

        prefs = context.getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
        editor = prefs.edit();

    }

    /**
     * Stores the flag under key through the editor created in the constructor.
     */
    public void SetValue(String key, boolean value){
        editor.putBoolean(key,value);
        editor.commit();
        editor.apply();

    }

    /**
     * Keys never set read as false.
     */
    public boolean GetValue(String key){
        return prefs.getBoolean(key,false);
    }

}

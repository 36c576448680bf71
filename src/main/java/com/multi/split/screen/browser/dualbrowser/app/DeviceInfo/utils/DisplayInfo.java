/*
 * Reads the default display's DisplayMetrics once, in the constructor, and serves their fields
 * through getters. Later size or density changes are not seen unless a new instance is made.
 * getDisplay instead returns Build.DISPLAY, the build's display ID string, not a screen
 * measurement.
 */
package com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.utils;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

/** Class that gets, calculates and formats screen data */
public class DisplayInfo
{
    private final DisplayMetrics displayMetrics;

    /**
     * Get DisplayMetrics from Activity
     * @param activity Activity that is being used
     */
    public DisplayInfo(Activity activity) {
        displayMetrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);
    }

    public String getDisplay() {
        return Build.DISPLAY;
    }

    public float getDensity() {
        return displayMetrics.density;
    }

    public int getDensityDPI() {
        return displayMetrics.densityDpi;
    }

    public float getScaledDensity() {
        return displayMetrics.scaledDensity;
    }

    public int getHeightPixels() {
        return displayMetrics.heightPixels;
    }

    public int getWidthPixels() {
        return displayMetrics.widthPixels;
    }

    /**
     * The cast truncates the fractional dpi, so 403.41 becomes 403, and the same holds for
     * getYDPI.
     */
    public int getXDPI() {
        return (int) displayMetrics.xdpi;
    }

    public int getYDPI() {
        return (int) displayMetrics.ydpi;
    }

}

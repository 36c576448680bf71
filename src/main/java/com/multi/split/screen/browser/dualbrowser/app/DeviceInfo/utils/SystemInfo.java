/*
 * Returns device and OS facts as strings, each read straight from android.os.Build fields or the
 * JVM's system properties at the time of the call. No state is kept between calls, so callers may
 * use the methods in any order and as often as they like.
 */
package com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.utils;

import android.os.Build;

import java.text.DateFormat;
import java.util.Date;

/** Gets the device and OS data of android.os.Build and the system properties */
public class SystemInfo {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getType() {
        return Build.TYPE;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    public static String getCodeName() {
        return Build.VERSION.CODENAME;
    }

    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getArch() {
        // Read from the os.arch JVM property. System.getProperty returns null when the property is
        // not set, so callers may get null here.
        return System.getProperty("os.arch");
    }

    public static String getKernelVersion() {
        // Read from the os.version JVM property, not from Build. Like os.arch, it is null when the
        // property is unset.
        return System.getProperty("os.version");
    }

    public static String getAPILevel() {
        // SDK_INT is an int, so it is turned into its decimal text. For example, 33 becomes "33".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getUser() {
        return Build.USER;
    }

    public static String getHost() {
        return Build.HOST;
    }

    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    public static String getBootloader() {
        return Build.BOOTLOADER;
    }

    /** The build's time, as a date in the default locale. */
    public static String getDate() {
        // Build.TIME is in milliseconds since the epoch. getDateInstance uses the default style
        // and the default locale, so the text holds only the day, with no time of day, and its
        // form changes with the locale.
        return DateFormat.getDateInstance().format(new Date(Build.TIME));
    }
}

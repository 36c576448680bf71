/*
 * Takes one snapshot of system memory from ActivityManager when constructed and converts its
 * figures from bytes to whole mebibytes. The values never update, so new readings need a new
 * instance.
 */
package com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

/** Class that gets and formats RAM data */
public class RAMInfo
{
    private final ActivityManager.MemoryInfo memoryInfo;
    /**
     * 1 << 20 is 1048576, and the integer division truncates, so 3,000,000,000 bytes reports as
     * 2861.
     */
    private final long BYTE_TO_MB = 1 << 20;

    public RAMInfo(Activity activity) {
        memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
    }

    public long getTotalRAM() {
        return memoryInfo.totalMem / BYTE_TO_MB;
    }

    public long getAvailableRAM() {
        return memoryInfo.availMem / BYTE_TO_MB;
    }

}

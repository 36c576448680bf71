/*
 * Turns battery broadcasts into text for a list of InfoItem rows. The receiver passes each
 * broadcast to updateBatteryData. That method reads the extras and converts level, temperature and
 * voltage. It then finds rows by comparing each title to a string resource, sets their values and
 * tells the adapter to redraw. The rows must already exist with matching titles, because this
 * class only changes values and never adds rows. The caller registers batteryReceiver with the
 * filter from batteryIntentFilter.
 */
package com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.recycler.InfoItem;
import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.recycler.InfoItemsAdapter;
import com.multi.split.screen.browser.dualbrowser.app.R;

import java.util.List;

/** Class that gets, calculates and formats battery data */
public class BatteryInfo
{

    private final Context context;
    private final List<InfoItem> infoItems;
    private final InfoItemsAdapter infoItemsAdapter;

    /**
     * These keep their text between broadcasts: a broadcast with a missing or non-positive value
     * leaves the previous text in place. They stay null until a broadcast supplies a usable value.
     */
    private String level;
    private String temperature;
    private String voltage;

    public BatteryInfo(
            Context context,
            List<InfoItem> infoItems,
            InfoItemsAdapter infoItemsAdapter
    ) {
        this.context = context;
        this.infoItems = infoItems;
        this.infoItemsAdapter = infoItemsAdapter;
    }

    /** Receiver used to get battery info */
    public final BroadcastReceiver batteryReceiver =
            new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    updateBatteryData(intent);
                }
            };

    /**
     * Get the battery health status
     *
     * @param healthStatus Value of type int that contains the health status
     * @return Health status
     */
    private String getBatteryHealth(int healthStatus) {
        // Default shares the unknown branch, so any unlisted code gives the unknown text. That
        // includes the 0 that updateBatteryData passes when EXTRA_HEALTH is missing.
        switch (healthStatus) {
            default:
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                return context.getString(R.string.battery_health_unknown);
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return context.getString(R.string.battery_good);
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return context.getString(R.string.battery_overheat);
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return context.getString(R.string.battery_dead);
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return context.getString(R.string.battery_over_voltage);
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return context.getString(R.string.battery_unspecified_failure);
            case BatteryManager.BATTERY_HEALTH_COLD:
                return context.getString(R.string.battery_cold);
        }
    }

    /**
     * Get the status of how the battery is powered
     *
     * @param pluggedStatus Value of type int that contains the battery plugged status
     * @return Battery plugged status
     */
    private String getPluggedStatus(int pluggedStatus) {
        // A value of 0, which also comes back when EXTRA_PLUGGED is missing, falls to default and
        // shows the "none" text.
        switch (pluggedStatus) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return context.getString(R.string.battery_ac);
            case BatteryManager.BATTERY_PLUGGED_USB:
                return context.getString(R.string.battery_usb);
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return context.getString(R.string.battery_wireless);
            default:
                return context.getString(R.string.battery_none);
        }
    }

    /**
     * Get the battery status
     *
     * @param status Value of type int that contains the battery status
     * @return Battery status
     */
    private String getBatteryStatus(int status) {
        // The -1 that updateBatteryData uses when EXTRA_STATUS is missing matches no branch, so it
        // gives the unknown text.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            return context.getString(R.string.battery_charging);
        } else if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
            return context.getString(R.string.battery_discharging);
        } else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
            return context.getString(R.string.battery_not_charging);
        } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
            return context.getString(R.string.battery_full);
        }
        return context.getString(R.string.battery_unknown);
    }

    /**
     * Update the data that came from the receiver
     *
     * @param intent Intent containing the data
     */
    public void updateBatteryData(Intent intent) {
        // When EXTRA_PRESENT is false or absent the method does nothing at all, not even an
        // adapter refresh.
        if (intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)) {
            final String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            int levelInt = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale =
                    intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // The level is scaled to a percentage and truncated by the int cast. For example,
            // level 45 with scale 100 gives 45, level 150 with scale 200 gives 75, and level 1
            // with scale 3 gives 33.
            if (levelInt != -1 && scale != -1) {
                levelInt = (int) ((((float) levelInt) / scale) * 100.0f);
                level = String.valueOf(levelInt);
            }
            final int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            final int status =
                    intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // The extra is in tenths of a degree, so 253 becomes 25.3. Zero or negative readings
            // keep the earlier text.
            int temperatureInt = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            if (temperatureInt > 0) {
                float temperatureFloat = ((float) temperatureInt) / 10f;
                temperature = String.valueOf(temperatureFloat);
            }
            // Voltage is kept as the raw integer from the extra, and no unit is appended to it
            // later.
            final int voltageInt = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            if (voltageInt > 0) {
                voltage = String.valueOf(voltageInt);
            }
            // Rows are matched by comparing their titles to freshly loaded resource strings, so
            // rows must be titled from the same resources. A row whose title matches none of them
            // is left unchanged.
            for (InfoItem infoItem : infoItems) {
                if (infoItem.getTitle().equals(context.getString(R.string.title_technology))) {
                    infoItem.setValue(technology);
                } else if (infoItem.getTitle().equals(context.getString(R.string.title_status))) {
                    infoItem.setValue(getBatteryStatus(status));
                } else if (infoItem.getTitle().equals(context.getString(R.string.title_health))) {
                    infoItem.setValue(getBatteryHealth(health));
                } else if (infoItem.getTitle().equals(context.getString(R.string.title_plugged))) {
                    infoItem.setValue(getPluggedStatus(plugged));
                } else if (infoItem.getTitle().equals(context.getString(R.string.title_level))) {
                    // Level and temperature rows add a space and a unit to the stored text, while
                    // voltage and technology are set bare.
                    infoItem.setValue(
                            level
                                    + context.getString(R.string.common_space)
                                    + context.getString(R.string.battery_percent)
                    );
                } else if (infoItem.getTitle().equals(context.getString(R.string.title_temperature))) {
                    infoItem.setValue(
                            temperature
                                    + context.getString(R.string.common_space)
                                    + context.getString(R.string.battery_celsius)
                    );
                } else if (infoItem.getTitle().equals(context.getString(R.string.title_voltage))) {
                    infoItem.setValue(voltage);
                }
            }
            // The values changed in place, so the whole list is rebound. This happens after every
            // present-battery broadcast, even if no row matched.
            infoItemsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Used to register the receiver
     *
     * @return IntentFilter with all needed actions
     */
    public IntentFilter batteryIntentFilter() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering with this filter delivers
        // the current battery state to the receiver straight away.
        IntentFilter intentFilter = new IntentFilter();
        // The power connect and disconnect intents carry no EXTRA_PRESENT, so updateBatteryData
        // ignores them. Only ACTION_BATTERY_CHANGED updates the rows.
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        return intentFilter;
    }

}

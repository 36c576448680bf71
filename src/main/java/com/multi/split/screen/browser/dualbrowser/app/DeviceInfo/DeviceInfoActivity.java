/*
 * Shows a scrolling list of device details as title and value rows, with a GL view and a battery
 * broadcast receiver attached. onCreate sets the layout, toolbar and ad banner, then calls
 * initialize. initialize builds the CPU, RAM, display and JVM helpers, then fills infoItems, then
 * binds the list to an InfoItemsAdapter. The same list and adapter are then handed to BatteryInfo
 * and GPUInfo. The battery receiver is registered on the application context and removed in
 * onDestroy.
 */
package com.multi.split.screen.browser.dualbrowser.app.DeviceInfo;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.recycler.InfoItem;
import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.recycler.InfoItemsAdapter;
import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.utils.BatteryInfo;
import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.utils.CPUInfo;
import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.utils.DisplayInfo;
import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.utils.GPUInfo;
import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.utils.JVMInfo;
import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.utils.RAMInfo;
import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.utils.SystemInfo;
import com.multi.split.screen.browser.dualbrowser.app.MyApplication;
import com.multi.split.screen.browser.dualbrowser.app.Preferences;
import com.multi.split.screen.browser.dualbrowser.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoActivity extends AppCompatActivity {

    /**
     * Built in onCreate; here it is only read for the No_ads key.
     */
    Preferences preferences;
    private CPUInfo cpuInfo;
    private RAMInfo ramInfo;
    private DisplayInfo displayInfo;
    private JVMInfo jvmInfo;
    private List<InfoItem> infoItems;
    /**
     * Set only after its receiver is registered, so onDestroy uses it to decide whether to
     * unregister.
     */
    private BatteryInfo batteryInfo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deviceinfo);

        RelativeLayout banner = findViewById(R.id.btm10);
        RelativeLayout adView = findViewById(R.id.ads2);
        // Passes the banner and ad container views from activity_deviceinfo to the
        // application-level banner helper before the rest of the screen is set up.
        MyApplication.FbBanner(this,banner,adView);

        preferences = new Preferences(this);
        // Any exception in toolbar setup or initialize is printed and swallowed, so the activity
        // keeps running with whatever part of the screen was already built.
        try {

            Toolbar toolbar = findViewById(R.id.toolbar);
            TextView title = toolbar.findViewById(R.id.toolbar_title);
            setSupportActionBar(toolbar);
            title.setText("Device Info");
            // The title is shown in the toolbar's own TextView, so the action bar's default title
            // is turned off to avoid showing it twice.
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            initialize();
            try {
                preferences.GetValue(preferences.No_ads);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Rows are added in display order, and the adapter shows them in the same order. If any getter
     * throws, the catch keeps the rows added so far and the list is shown shorter.
     */
    private void addInformationToList() {
        // A new list on each call; the adapter, BatteryInfo and GPUInfo all receive this same
        // instance from initialize.
        infoItems = new ArrayList<>();
        try {
            infoItems.add(new InfoItem(getString(R.string.title_model), SystemInfo.getModel()));
            infoItems.add(new InfoItem(getString(R.string.title_product), SystemInfo.getProduct()));
            infoItems.add(new InfoItem(getString(R.string.title_brand), SystemInfo.getBrand()));
            infoItems.add(new InfoItem(getString(R.string.title_type), SystemInfo.getType()));
            infoItems.add(new InfoItem(getString(R.string.title_manufacturer),SystemInfo.getManufacturer()));

            // A row with common_empty as both title and value, used as a gap between the system
            // and hardware groups; the same pattern separates later groups.
            infoItems.add(new InfoItem(getString(R.string.common_empty), getString(R.string.common_empty)));

            infoItems.add(new InfoItem(getString(R.string.title_board), SystemInfo.getBoard()));
            infoItems.add(new InfoItem(getString(R.string.title_hardware), SystemInfo.getHardware()));
            // cpuInfo must already be built, which initialize ensures by creating the helpers
            // before calling this method.
            infoItems.add(new InfoItem(getString(R.string.title_cpu_cores), String.valueOf(cpuInfo.getNumberOfCores())));
            infoItems.add(new InfoItem(getString(R.string.title_cpu_clock_speed), cpuInfo.readCpuFreq()));

            infoItems.add(new InfoItem(getString(R.string.common_empty), getString(R.string.common_empty)));

            // The RAM figure is concatenated with common_space and common_mb; available RAM below
            // is read once, so the row stays fixed while the screen is open.
            infoItems.add(new InfoItem(getString(R.string.title_total_ram), ramInfo.getTotalRAM() + getString(R.string.common_space) + getString(R.string.common_mb)));
            infoItems.add(new InfoItem(getString(R.string.title_available_ram), ramInfo.getAvailableRAM() + getString(R.string.common_space) + getString(R.string.common_mb)));

            infoItems.add(new InfoItem(getString(R.string.common_empty), getString(R.string.common_empty)));

            infoItems.add(new InfoItem(getString(R.string.title_os), SystemInfo.getCodeName()));

            infoItems.add(new InfoItem(getString(R.string.title_release), SystemInfo.getReleaseVersion()));
            infoItems.add(new InfoItem(getString(R.string.title_arch), SystemInfo.getArch()));

            infoItems.add(new InfoItem(getString(R.string.title_kernel_version), SystemInfo.getKernelVersion()));
            infoItems.add(new InfoItem(getString(R.string.title_jvm), jvmInfo.getJVM()));
            infoItems.add(new InfoItem(getString(R.string.title_api_level), SystemInfo.getAPILevel()));

            infoItems.add(new InfoItem(getString(R.string.title_user), SystemInfo.getUser()));

            infoItems.add(new InfoItem(getString(R.string.title_host), SystemInfo.getHost()));
            infoItems.add(new InfoItem(getString(R.string.title_locale), Locale.getDefault().getDisplayLanguage()));
            infoItems.add(new InfoItem(getString(R.string.title_timezone), TimeZone.getDefault().getID()));
            infoItems.add(new InfoItem(getString(R.string.title_fingerprint), SystemInfo.getFingerprint()));
            infoItems.add(new InfoItem(getString(R.string.title_bootloader), SystemInfo.getBootloader()));
            infoItems.add(new InfoItem(getString(R.string.title_date), SystemInfo.getDate()));

            infoItems.add(new InfoItem(getString(R.string.title_display), displayInfo.getDisplay()));

            infoItems.add(new InfoItem(getString(R.string.common_empty), getString(R.string.common_empty)));

            // Width and height are joined by common_space, common_x and common_space, then
            // followed by common_empty and common_pixels. The DPI row below uses the same pattern,
            // ending with common_dpi.
            infoItems.add(new InfoItem(getString(R.string.title_resolution_pixel), displayInfo.getWidthPixels() + getString(R.string.common_space) + getString(R.string.common_x) + getString(R.string.common_space) + displayInfo.getHeightPixels() + getString(R.string.common_empty) + getString(R.string.common_pixels)));
            infoItems.add(new InfoItem(getString(R.string.title_resolution_dpi), displayInfo.getXDPI() + getString(R.string.common_space) + getString(R.string.common_x) + getString(R.string.common_space) + displayInfo.getYDPI() + getString(R.string.common_dpi)));

            infoItems.add(new InfoItem(getString(R.string.title_destiny), String.valueOf(displayInfo.getDensity())));
            infoItems.add(new InfoItem(getString(R.string.title_destiny_dpi), String.valueOf(displayInfo.getDensityDPI())));
            infoItems.add(new InfoItem(getString(R.string.title_scaled_destiny), String.valueOf(displayInfo.getScaledDensity())));

            infoItems.add(new InfoItem(getString(R.string.common_empty), getString(R.string.common_empty)));

            // The battery rows start with common_empty as their value. The list and adapter
            // holding them are passed to BatteryInfo in initialize.
            infoItems.add(new InfoItem(getString(R.string.title_technology), getString(R.string.common_empty)));
            infoItems.add(new InfoItem(getString(R.string.title_health), getString(R.string.common_empty)));
            infoItems.add(new InfoItem(getString(R.string.title_level), getString(R.string.common_empty)));
            infoItems.add(new InfoItem(getString(R.string.title_plugged), getString(R.string.common_empty)));
            infoItems.add(new InfoItem(getString(R.string.title_status), getString(R.string.common_empty)));
            infoItems.add(new InfoItem(getString(R.string.title_temperature), getString(R.string.common_empty)));
            infoItems.add(new InfoItem(getString(R.string.title_voltage), getString(R.string.common_empty)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Order matters here. The helpers must exist before addInformationToList reads them, and
     * infoItems must be filled before the adapter, BatteryInfo and GPUInfo receive it.
     */
    private void initialize() {

        try{

            LinearLayout layout = findViewById(R.id.clMainActivity);
            RecyclerView recyclerView = findViewById(R.id.rv_device_info);

            // Created before GPUInfo so that GPUInfo can be given the view along with the layout
            // it will be added to.
            GLSurfaceView glView = new GLSurfaceView(this);

            cpuInfo = new CPUInfo(this);
            ramInfo = new RAMInfo(this);
            displayInfo = new DisplayInfo(this);
            jvmInfo = new JVMInfo(this);

            addInformationToList();

            InfoItemsAdapter infoItemsAdapter = new InfoItemsAdapter(infoItems);
            recyclerView.setAdapter(infoItemsAdapter);
            LinearLayoutManager llm = new LinearLayoutManager(this);

            recyclerView.setLayoutManager(llm);

            // This local shadows the field; it is copied to the field only after registerReceiver
            // returns.
            BatteryInfo batteryInfo = new BatteryInfo(this, infoItems, infoItemsAdapter);

            // The receiver is registered on the application context, so onDestroy unregisters it
            // once this registration has been made.
            getApplicationContext().registerReceiver(batteryInfo.batteryReceiver, batteryInfo.batteryIntentFilter());
            this.batteryInfo = batteryInfo;

            GPUInfo gpuInfo = new GPUInfo(this, layout, glView, infoItems, infoItemsAdapter);

            // GLSurfaceView needs its renderer set before it is attached to a window, so
            // setRenderer comes before addView.
            glView.setRenderer(gpuInfo.GLRenderer);
            layout.addView(glView);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null field means initialize failed before registration, and unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        if (batteryInfo != null) {
            getApplicationContext().unregisterReceiver(batteryInfo.batteryReceiver);
        }
    }

}

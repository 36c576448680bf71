/*
 * Checks the device-info screen and its helpers under Robolectric. The first test reads every row
 * through the list's own adapter and checks fixed rows, the row count and the battery receiver. It
 * then calls the GL surface's renderer by hand with a proxy GL10 to make the two GPU rows appear.
 * Finally it destroys the screen and checks that the receiver is gone. The second test hands
 * BatteryInfo's receiver broadcasts built in the test and reads back the values written into the
 * items.
 */
package com.multi.split.screen.browser.dualbrowser.app.DeviceInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.BatteryManager;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.recycler.InfoItem;
import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.recycler.InfoItemsAdapter;
import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.utils.BatteryInfo;
import com.multi.split.screen.browser.dualbrowser.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/** J19: the device-info rows, the battery rows that broadcasts fill, the GPU rows of the GL surface. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    /** Each row of the list as "title=value", bound by the list's own adapter. */
    private static List<String> rows(RecyclerView list) {
        // The raw cast lets the test call createViewHolder and bindViewHolder with a plain
        // ViewHolder, whatever holder type the adapter declares.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a new holder of view type 0, so no layout pass or recycling is
            // needed. This only works while the list has a single view type.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            // Each row becomes its title text, "=", then its value text. For example, the first
            // row is "Model=" followed by Build.MODEL.
            rows.add(((TextView) row.itemView.findViewById(R.id.tv_title)).getText() + "="
                    + ((TextView) row.itemView.findViewById(R.id.tv_parameter)).getText());
        }
        // The rows follow adapter order, which is how the tests below can use fixed positions such
        // as 0, 8 and 9.
        return rows;
    }

    @Test
    public void screenListsTheDeviceAndAddsGpuRowsWhenTheSurfaceIsCreated() throws Exception {
        ActivityController<DeviceInfoActivity> controller = Robolectric.buildActivity(DeviceInfoActivity.class).setup();
        DeviceInfoActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.rv_device_info);
        // The rows are taken before the surface is created, so the GPU rows can later be checked
        // as exactly the two that follow them.
        List<String> rows = rows(list);
        assertEquals("Model=" + Build.MODEL, rows.get(0));
        assertEquals("CPU cores=" + Runtime.getRuntime().availableProcessors(), rows.get(8));
        // where no CPU has cpufreq files, as in some containers, the clock speed row says so
        assertTrue(rows.get(9), rows.get(9).matches("CPU clock speed \\(kHz\\)=([0-9]+ - [0-9]+|Error reading CPU data)"));
        // Checking the full count means an added or lost row fails here, even when the rows
        // asserted by position stay the same.
        assertEquals(42, rows.size());
        assertTrue(rows.contains("API level=" + Build.VERSION.SDK_INT));
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // The screen registers for ACTION_BATTERY_CHANGED while it lives. The same intent is
        // checked again after destroy to show the receiver was removed.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(battery));

        ViewGroup layout = screen.findViewById(R.id.clMainActivity);
        // The surface is taken as the layout's last child, so this only finds it while it is added
        // after every other view.
        GLSurfaceView gl = (GLSurfaceView) layout.getChildAt(layout.getChildCount() - 1);
        // mRenderer is a private field of GLSurfaceView, so it is read by reflection. Calling
        // onSurfaceCreated directly runs the renderer's code without a GL thread.
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(gl, "mRenderer");
        // The proxy answers glGetString by its one argument: GL_VENDOR yields "Vendor One" and any
        // other name yields "Model Two". The config argument is null, so this works only while the
        // renderer does not read it.
        renderer.onSurfaceCreated((GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
                new Class<?>[] {GL10.class}, (proxy, method, args) ->
                        (Integer) args[0] == GL10.GL_VENDOR ? "Vendor One" : "Model Two"), null);
        List<String> after = rows(list);
        // Exactly two rows are added, at the end of the list: the vendor first, then the model.
        assertEquals(rows.size() + 2, after.size());
        assertEquals("GPU vendor=Vendor One", after.get(rows.size()));
        assertEquals("GPU model=Model Two", after.get(rows.size() + 1));
        // Once the GPU names are read, the surface is taken out of the layout, so indexOfChild
        // returns -1.
        assertEquals(-1, layout.indexOfChild(gl));

        // Running the lifecycle down to destroy must unregister the battery receiver; the next
        // line checks that.
        controller.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(battery));
    }

    @Test
    public void batteryBroadcastFillsTheBatteryRowsAndOneWithoutABatteryChangesNothing() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        List<InfoItem> items = new ArrayList<>();
        for (int title : new int[] {R.string.title_technology, R.string.title_level, R.string.title_health,
                R.string.title_plugged, R.string.title_status, R.string.title_temperature, R.string.title_voltage}) {
            // Every value starts empty, so each value asserted below can only have come from the
            // broadcast.
            items.add(new InfoItem(app.getString(title), ""));
        }
        // The receiver is never registered here. onReceive is called directly, and it writes into
        // this same list of items.
        BatteryInfo battery = new BatteryInfo(app, items, new InfoItemsAdapter(items));
        // Level 45 of scale 50 gives 45 × 100 / 50 = 90, shown as "90 %". Temperature is in tenths
        // of a degree, so 305 gives "30.5 °C". Voltage 4100 is shown as it is.
        battery.batteryReceiver.onReceive(app, new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 50)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 305)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));
        // With EXTRA_PRESENT false the rows keep the earlier values, so the technology row still
        // reads "Li-ion", not "NiMH".
        battery.batteryReceiver.onReceive(app, new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, false).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "NiMH"));
        // The expected values follow the order of the titles used to build the items.
        String[] values = {"Li-ion", "90 %", "Good", "USB", "Charging", "30.5 °C", "4100"};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], items.get(i).getValue());
        }
    }
}

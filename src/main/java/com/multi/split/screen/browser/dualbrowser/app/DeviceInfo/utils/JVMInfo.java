/*
 * Names the runtime from the java.vm.version system property. A version starting with "2" gives
 * the ART text, any other version gives the Dalvik text, and a missing property gives the
 * not-found text. For example, "2.1.0" gives ART and "1.6.0" gives Dalvik.
 */
package com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.utils;

import android.content.Context;

import com.multi.split.screen.browser.dualbrowser.app.R;

public class JVMInfo {

    private final Context context;

    public JVMInfo(Context context) {
        this.context = context;
    }

    public String getJVM() {
        String runtime = "java.vm.version";
        String vmVersion = System.getProperty(runtime);
        if (vmVersion == null) {
            return context.getString(R.string.common_not_found);
        } else if (vmVersion.startsWith("2")) {
            return context.getString(R.string.jvm_type_art);
        } else {
            return context.getString(R.string.jvm_type_dalvik);
        }
    }

}

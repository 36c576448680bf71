/*
 * Gets the GPU vendor and renderer names through an OpenGL renderer, which only runs once
 * GLRenderer is set on a GLSurfaceView. When the GL surface is created, the strings are read on
 * the GL thread and posted to the UI thread. There two rows are appended to the shared list, the
 * adapter is refreshed and tempView is removed from mainView. The list, adapter and views belong
 * to the caller and are exposed as public fields.
 */
package com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.utils;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.recycler.InfoItem;
import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.recycler.InfoItemsAdapter;
import com.multi.split.screen.browser.dualbrowser.app.R;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GPUInfo {

    public final Activity activity;
    public final LinearLayout mainView;
    public final View tempView;
    public final List<InfoItem> infoItemList;
    public final InfoItemsAdapter infoItemsAdapter;

    public GPUInfo(
            Activity activity,
            LinearLayout mainView,
            View tempView,
            List<InfoItem> infoItemList,
            InfoItemsAdapter infoItemsAdapter
    ) {
        this.activity = activity;
        this.mainView = mainView;
        this.tempView = tempView;
        this.infoItemList = infoItemList;
        this.infoItemsAdapter = infoItemsAdapter;
    }

    public final GLSurfaceView.Renderer GLRenderer = new GLSurfaceView.Renderer() {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // glGetString needs a current GL context, which exists on the GL thread inside
            // onSurfaceCreated.
            final String vendor = gl.glGetString(GL10.GL_VENDOR);
            final String model = gl.glGetString(GL10.GL_RENDERER);
            // The list, adapter and view hierarchy are only touched on the UI thread, since
            // adapter notifications and view removal must happen there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    infoItemList.add(new InfoItem(activity.getString(R.string.title_gpu_vendor), vendor));
                    infoItemList.add(new InfoItem(activity.getString(R.string.title_gpu_model), model));
                    infoItemsAdapter.notifyDataSetChanged();
                    mainView.removeView(tempView);
                }
            });
        }

        // Left empty because the renderer exists only to obtain a context, not to draw.
        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
        }

        @Override
        public void onDrawFrame(GL10 gl) {
        }

    };

}

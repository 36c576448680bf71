/*
 * Home screen that, when a network is present, fetches a promotion list over HTTP in the
 * background, parses it into three shared static lists and binds them to a grid. onCreate starts a
 * "home" fetch into the main grid. The back key opens an exit dialog that starts an "exit" fetch
 * into a second grid inside that dialog. Both fetches run through GetAppList, which shares the
 * progress dialog, the connection field and callstatus with the activity; callstatus, copied from
 * the task argument, decides which grid onPostExecute fills. The start button opens FirstActivity
 * only while a network is available.
 */
package com.multi.split.screen.browser.dualbrowser.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends Activity {

    // *** VARIABLES ***

    RelativeLayout animationview;
    /**
     * Assigned only on the online path of onCreate, so it stays null when the screen opens
     * offline; the "home" fetch that uses it is started on that same path.
     */
    RecyclerView frame_grid;
    /**
     * Reassigned each time ExitApp inflates a dialog, so it points at the grid of the latest exit
     * dialog.
     */
    RecyclerView frame_grid_exit;

    // ----> Adapter

    FrameGridAdapter frameGridAdapter;

    HttpURLConnection httpURLConnection;
    ProgressDialog pDialog;
    LinearLayout server_ad;

    Animation bounce;
    // ----> ArrayList

    public static ArrayList<String> appnamelist;
    /**
     * With appnamelist and appopenlist, rebuilt on each successful fetch and kept parallel: every
     * enabled entry adds exactly one name, one icon URL and one open URL, so the same index refers
     * to the same item in all three lists.
     */
    public static ArrayList<String> appiconList;
    public static ArrayList<String> appopenlist;
    ImageView startApp;
    /**
     * Holds the argument of the fetch ("home" or "exit"); it is written on the background thread
     * and read in onPostExecute to pick the target grid.
     */
    String callstatus;
    LinearLayout moreapptag;
    RelativeLayout nativeAdContainer;
    private NativeAd nativeAd;
    private Animation mFadeInScale;
    private Animation mFadeOut;
    private Animation mFadeIn;
    RelativeLayout noserver_ad;
    RelativeLayout NativeAdsStartApp;

    // *** METHODS ***
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Remove notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.activity_home);
        StartAppSDK.init(this, MyApplication.StartApp, true);
        nativeAdContainer = findViewById(R.id.nativeAds);
        // Native ads are requested only when a network is present; otherwise their container is
        // hidden so it takes no space.
        if(isNetworkAvailable())
        {
            nativeAdContainer.setVisibility(View.VISIBLE);
            MyApplication.FbNative(HomeActivity.this, findViewById(R.id.nativeAds), findViewById(R.id.sNativeAds));
        }
        else
        {
            nativeAdContainer.setVisibility(View.GONE);
        }
        server_ad=findViewById(R.id.server_ad);
        // Starting state shows the fallback block; onPostExecute swaps it for the server block
        // once at least one enabled item arrives.
        server_ad.setVisibility(View.GONE);
        noserver_ad=findViewById(R.id.noserver_ad);
        noserver_ad.setVisibility(View.VISIBLE);
        // Created once and reused by every GetAppList run, including the exit-dialog fetch.
        pDialog = new ProgressDialog(HomeActivity.this);
        moreapptag = findViewById(R.id.moreapptag);
        moreapptag.setVisibility(View.GONE);
        // *** Network Check ***
        if (isNetworkAvailable()) {
            animationview = findViewById(R.id.animationview);
            frame_grid = findViewById(R.id.style_grid);
            new GetAppList().execute("home");
            bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sample_animation);
            animationview.setAnimation(bounce);
        }
        startApp=findViewById(R.id.startApp);
        startApp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Connectivity is checked again on every tap rather than reusing the result from
                // onCreate.
                if (isNetworkAvailable()) {
                    bounce = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.bounce);
                    // Amplitude 0.2 and frequency 20 give a quickly damped wobble; see
                    // getInterpolation for the traced values.
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                    bounce.setInterpolator(interpolator);
                    startApp.startAnimation(bounce);
                    // The activity starts right after the animation begins; the animation does not
                    // delay navigation.
                    HomeActivity.this.startActivity(new Intent(HomeActivity.this, FirstActivity.class));
                } else {
                    Toast.makeText(HomeActivity.this, "Please check your network connection...", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True for a connected or connecting network; false when there is no active network at
        // all.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // The back key never closes this screen directly; it always opens the exit dialog.
        ExitApp();
    }
    // ------------ *** Method to EXIT APP ***

    public void ExitApp(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater factory = HomeActivity.this.getLayoutInflater();
        // A null root is passed because the AlertDialog supplies the parent when the view is set
        // on the builder.
        View view = factory.inflate(R.layout.rate_dialog, null);
        builder.setView(view);

        Button btn_rate_us=view.findViewById(R.id.btn_rate_us);
        Button btn_cancel=view.findViewById(R.id.btn_cancle);
        TextView uppertext=view.findViewById(R.id.uppertext);
        // Must be assigned before the task starts so that onPostExecute binds this dialog's grid
        // and not an earlier one.
        frame_grid_exit = view.findViewById(R.id.style_grid_exit);
        // Offline, the dialog opens with an empty grid and no progress dialog.
        if (isNetworkAvailable()) {
            new GetAppList().execute("exit");
        }
        Typeface myCustomFont=Typeface.createFromAsset(getAssets(),"fonts/avenirltstd_medium.otf");
        btn_rate_us.setTypeface(myCustomFont);
        btn_cancel.setTypeface(myCustomFont);
        uppertext.setTypeface(myCustomFont);
        final AlertDialog dialog = builder.create();
        btn_rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling the superclass method runs Activity's default back handling and skips
                // this class's override, which would open the exit dialog again; finish then
                // closes the screen and cancel removes the dialog.
                HomeActivity.super.onBackPressed();
                finish();
                dialog.cancel();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; the home screen stays as it was.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Takes one argument, "home" or "exit", returns the raw response body or null on failure, and
     * fills the matching grid on the UI thread.
     */
    private class GetAppList extends AsyncTask<String, Void, String> {

        // *** Method Pre-Execute ***
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Getting Data ...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // A spinner that cannot be cancelled blocks the screen until onPostExecute dismisses
            // it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        // *** Background Method ***
        @Override
        public String doInBackground(String... params) {
            // Read later in onPostExecute; the task argument reaches the UI step only through this
            // field.
            callstatus = params[0];
            try {
                // ----------- Web-Service URL
                URL url = new URL("https://apppromotion.example/api/video_subcategory.php?category=app_promote");
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");

                InputStream inputStream = httpURLConnection.getInputStream();
                // Bytes are decoded as ISO-8859-1, one character per byte, so a multi-byte UTF-8
                // character in the body appears as several characters.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"));

                // ----------- Getting Data & Sending Parameters to "PostExecute" method
                String line = " ", data = " ";
                // Lines are joined with no separator after a leading space: the lines "{" and "}"
                // give " {}", which JSONObject still parses because it skips leading whitespace.
                while ((line = bufferedReader.readLine()) != null) {
                    data += line;
                }
                Log.d("Data is.....", data);
                bufferedReader.close();
                inputStream.close();
                httpURLConnection.disconnect();
                return data;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // A failed read skips the closes above; disconnect also closes the stream.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            // Reached only after an exception; the null result makes onPostExecute skip parsing
            // and leave the fallback view visible.
            return null;
        }

        // *** POST Execute Method ***
        @SuppressLint("LongLogTag")
        @Override
        public void onPostExecute(String data) {
            // Dismissed for every result, including null, so the spinner never stays up after a
            // failed fetch.
            pDialog.dismiss();
            if (data != null) {
                Log.d("GETTING JSON IS", data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A body without "success" throws here and lands in the outer catch, leaving
                    // the lists and views untouched.
                    String status = jsonObject.getString("success");

                    if (Objects.equals(status, "1")) {
                        try {
                            // The lists are replaced before the array is read, so a successful
                            // fetch drops earlier entries; if "video" is missing, the inner catch
                            // leaves them empty.
                            appnamelist=new ArrayList<>();
                            appiconList=new ArrayList<>();
                            appopenlist=new ArrayList<>();
                            JSONArray jsonArray = jsonObject.getJSONArray("video");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String enabledStatus=jsonObject1.getString("enabled_status");

                                // Only the exact value "yes" is kept; "Yes" or a missing match
                                // skips the entry in all three lists.
                                if (enabledStatus.equals("yes")){
                                    appnamelist.add(jsonObject1.getString("subcategory"));
                                    String url=jsonObject1.getString("subcategory_icon");
                                    // Spaces in icon addresses are escaped, so "/icons/my app.png"
                                    // becomes "/icons/my%20app.png" before it reaches the list.
                                    appiconList.add(url.replace(" ", "%20"));
                                    appopenlist.add(jsonObject1.getString("vid_url"));
                                    Log.d("====>>", "onPostExecute: sampleuser "+appnamelist+appiconList+appopenlist);

                                }
                            }

                            // With zero enabled entries the fallback stays visible and the "more
                            // apps" tag stays hidden.
                            if (appiconList.size() >= 1) {
                                server_ad.setVisibility(View.VISIBLE);
                                noserver_ad.setVisibility(View.INVISIBLE);
                                moreapptag.setVisibility(View.VISIBLE);
                            }

                            // "home" binds a four-column grid on the main screen, "exit" a
                            // three-column grid inside the exit dialog; any other value binds
                            // nothing.
                            if (callstatus.equals("home")) {
                GridLayoutManager grid = new GridLayoutManager(HomeActivity.this, 4);
                frame_grid.setLayoutManager(grid);
                frameGridAdapter = new FrameGridAdapter(HomeActivity.this);
                Log.d("Data Receive from :::>>>", ""+frameGridAdapter);
                frame_grid.setAdapter(frameGridAdapter);
            }if(callstatus.equals("exit")){
                GridLayoutManager grid = new GridLayoutManager(HomeActivity.this, 3);
                frame_grid_exit.setLayoutManager(grid);
                frameGridAdapter = new FrameGridAdapter(HomeActivity.this);
                frame_grid_exit.setAdapter(frameGridAdapter);
            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Maps animation time 0..1 to a damped cosine so the scale overshoots and settles at 1.
     */
    class MyBounceInterpolator implements Interpolator {
        private double mAmplitude = 1;
        private double mFrequency = 10;

        MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        public float getInterpolation(float time) {
            // Computes 1 - e^(-t/amplitude)·cos(frequency·t): at t=0 it gives 1-1·1 = 0, and with
            // amplitude 0.2 and frequency 20 at t=1 it gives 1 - e^(-5)·cos(20) ≈ 1 - 0.0067·0.41
            // ≈ 0.997.
            return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }
}

/*
 * Lists the dual-browser history stored by DatabaseHelper and keeps it current by polling the
 * database once a second from a background thread. Each row shows the text part of a stored entry,
 * and its delete icon removes that entry and reloads the list at once. LogAdapter holds the list,
 * and after construction only refresh replaces it. refresh does so on the UI thread, so the list
 * and its change notice stay in step.
 */
package com.multi.split.screen.browser.dualbrowser.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class History_double_listview extends AppCompatActivity {

    public LogAdapter adapter;
    public DatabaseHelper db;
    private Preferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_history_listview);

        RelativeLayout adContainer = findViewById(R.id.btm10);
        RelativeLayout adView = findViewById(R.id.ads2);
        MyApplication.FbBanner(this, adContainer, adView);


        preferences = new Preferences(this);
        preferences.GetValue(preferences.No_ads);


        db = new DatabaseHelper(this);

        ListView listView = findViewById(R.id.history_list);

        // The adapter reads the first snapshot in its constructor, so the list is filled before
        // the poller starts.
        adapter = new LogAdapter(this);

        listView.setAdapter(adapter);

        // The loop ends once the activity is destroyed. An interrupt is only printed, and polling
        // continues on the next pass.
        new Refresher().start();


    }

    private class Refresher extends Thread {

        @Override
        public void run() {

            super.run();

            while (!isDestroyed()) {
                try {
                    sleep(1000);
                    // refresh() reads the database on this background thread and posts the new
                    // list and its change notice to the UI thread.
                    adapter.refresh();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    private class LogAdapter extends BaseAdapter {

        private final Context context;

        private ArrayList<String> messages;

        /**
         * Reads the initial list and closes the helper. This reassigns the activity's db field,
         * which later delete clicks use.
         */
        LogAdapter(Context context) {

            this.context = context;
            db = new DatabaseHelper(context);
            messages = db.getHistoryDouble();
            db.close();

        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so the same id can name a different entry after a refresh.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a row only when no recycled view is offered; recycled rows are rebound
            // below.
            if (convertView == null) {

                LayoutInflater layoutInflater = LayoutInflater.from(context);

                convertView = layoutInflater.inflate(R.layout.list_view_history_items, null, false);

            }


            TextView txtMessage = convertView.findViewById(R.id.history_list_url);
            final ImageView imgDeleteHistory = convertView.findViewById(R.id.delete);
            // Each entry is split on newlines: the first part goes to deleteDoubleHistory and the
            // second is shown, so every entry needs at least one newline. Example: "k\nv" shows
            // "v" and deletes with "k".
            final String[] message = messages.get(position).split("\n");
            txtMessage.setText("" + message[1]);

            // The listener is set again on every bind, so a recycled row always deletes the entry
            // it currently shows.
            imgDeleteHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    db.deleteDoubleHistory(message[0]);
                    refresh();

                }

            });

            return convertView;

        }

        /**
         * Opens its own DatabaseHelper so it can be called from both the poller and click
         * handlers. The list is swapped on the UI thread, together with the change notice.
         */
        public void refresh() {
            DatabaseHelper db = new DatabaseHelper(context);
            final ArrayList<String> list = db.getHistoryDouble();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messages = list;
                    notifyDataSetChanged();
                }
            });
            db.close();
        }
    }


}

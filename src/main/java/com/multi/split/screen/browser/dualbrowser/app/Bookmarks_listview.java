/*
 * Lists the dual-browser bookmarks, with a delete button on each row. DatabaseHelper.getBookmarks
 * returns each row as one newline-joined string, which the adapter splits into id, title and URL.
 * A delete click removes the row by that id and reloads the list. A Refresher thread also reloads
 * the list every second until the activity is destroyed, and each reload swaps the adapter's list
 * on the UI thread.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class Bookmarks_listview extends AppCompatActivity {
    public DatabaseHelper db;
    private Preferences preferences;
    public LogAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bookmark_listview);
        MyApplication.FbBanner(
                this,
                findViewById(R.id.btm10),
                findViewById(R.id.ads2)
        );
        preferences = new Preferences(this);

        preferences.GetValue(preferences.No_ads);
        // The LogAdapter constructor replaces this helper in the same field, and delete clicks use
        // that replacement.
        db = new DatabaseHelper(this);
        ListView list = findViewById(R.id.bookmark_list);
        adapter = new LogAdapter(this);
        list.setAdapter(adapter);
        // Started only after the adapter field is set, because the thread calls adapter.refresh
        // once its first sleep ends.
        new Refresher().start();
    }

    private class LogAdapter extends BaseAdapter {

        private final Context context;
        private ArrayList<String> messages;

        LogAdapter(Context c) {
            context = c;
            // Closing after the first load does not block later deletes, because deleteBookmarks
            // reopens the database through getWritableDatabase.
            db = new DatabaseHelper(context);
            messages = db.getBookmarks();
            db.close();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int i) {
            return messages.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            // A recycled row view is reused as is, and only its texts and delete listener are
            // bound again below.
            if (view == null) {
                try {
                    view = LayoutInflater.from(context).inflate(R.layout.list_view_items, null, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            TextView title = view.findViewById(R.id.bookmark_list_title);
            TextView url = view.findViewById(R.id.bookmark_list_url);
            ImageView cross = view.findViewById(R.id.delete);

            // each entry is "id\ntitle\nurl"
            final String[] split = messages.get(i).split("\n", -1);
            // The -1 limit keeps trailing empty parts. A row with id 5, title "News" and an empty
            // URL gives ["5", "News", ""], so split[2] exists; a plain split would give only two
            // parts.
            title.setText("" + split[1]);
            url.setText("" + split[2]);

            cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // split[0] is the database id captured when this row was bound, not the list
                    // position, so the delete hits the right record.
                    db.deleteBookmarks(split[0]);
                    refresh();
                }
            });

            return view;
        }

        /**
         * Runs on the Refresher thread and on delete clicks. The list is reloaded off the UI
         * thread, then swapped and notified on it.
         */
        public void refresh() {
            // A new helper is made on each call, so the polling thread and delete clicks do not
            // share the field db.
            DatabaseHelper db1 = new DatabaseHelper(context);
            final ArrayList<String> list = db1.getBookmarks();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messages = list;
                    notifyDataSetChanged();
                }
            });
            // Closing right after posting is fine, because the posted Runnable only uses the list
            // that was already read.
            db1.close();

        }


    }


    private class Refresher extends Thread {
        @Override
        public void run() {
            super.run();
            while (!isDestroyed()) {
                try {
                    // Polls the bookmark table once per second until the activity is destroyed.
                    sleep(1000);
                    // isDestroyed resolves to the enclosing activity. Any exception from sleep or
                    // refresh is printed, and the loop keeps going.
                    adapter.refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


    }


}

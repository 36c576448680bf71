/*
 * Shows a form for saving a single-browser bookmark. The URL field starts with the "address" extra
 * of the launching intent. Once a title is given, Save stores the pair through
 * DatabaseHelper.saveSingleBookmarks, shows a toast and starts SingleBrowser.
 */
package com.multi.split.screen.browser.dualbrowser.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Activity_Single_Bookmark extends AppCompatActivity {
    private Preferences preferences;
    private EditText edit_title;
    private EditText edit_url;
    private DatabaseHelper db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_savesingle_bookmark);

        preferences = new Preferences(this);
        init();

        preferences.GetValue(preferences.No_ads);
    }


    /**
     * Must run after setContentView, because both fields are looked up in the inflated layout. A
     * missing "address" extra gives null, which leaves the URL field empty.
     */
    private void init() {
        edit_title = findViewById(R.id.bookmark_title);
        edit_url = findViewById(R.id.bookmark_url);

        Intent intent = getIntent();

        String data= intent.getStringExtra("address");
        edit_url.setText(data);
        db = new DatabaseHelper(this);
    }

    /**
     * An empty title only sets an error on the title field and writes nothing. The URL goes to the
     * single bookmark table as typed, even when it is empty.
     */
    public void Save(View v) {
        if (TextUtils.isEmpty(edit_title.getText())) {
            edit_title.setError("Enter the title");
        } else {
            db.saveSingleBookmarks(edit_title.getText().toString(), edit_url.getText().toString());
            Toast.makeText(this, "Your Link is Saved", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, SingleBrowser.class));
        }

    }
}

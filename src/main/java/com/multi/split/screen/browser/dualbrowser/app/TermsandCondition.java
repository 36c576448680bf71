/*
 * First-run gate for the terms screen, keyed on the firsttime string in the PREFSs preferences.
 * When the value is yes, the activity opens MainActivity and finishes. Otherwise it shows the
 * terms layout with a hidden Lottie view. Ticking the checkbox reveals that view, and tapping it
 * stores yes and opens MainActivity.
 */
package com.multi.split.screen.browser.dualbrowser.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.snackbar.Snackbar;

public class TermsandCondition extends AppCompatActivity {

    public SharedPreferences preferences;
    public LinearLayout linear;
    public LottieAnimationView animationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckBox check;
        check = findViewById(R.id.check);

        preferences = getSharedPreferences("PREFSs", MODE_PRIVATE);
        // With nothing stored, the default "0" is returned, so a first launch takes the terms
        // branch below.
        String status = preferences.getString("firsttime", "0");


        if (status.equals("yes")) {
            try {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so Back from MainActivity does not return to it.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else {
            setContentView(R.layout.activity_terms);
            check = findViewById(R.id.check);
            linear = findViewById(R.id.linear);


            animationView = findViewById(R.id.accept);
            // The animation is loaded by name from the app assets, and the view stays hidden until
            // the box is ticked.
            animationView.setAnimation("check.json");

            animationView.setVisibility(View.GONE);
        }

        try{

            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {

                        animationView.setVisibility(View.VISIBLE);


                        // This runs on every tick; setOnClickListener replaces the previous
                        // listener, so repeated ticks still leave only one.
                        animationView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("firsttime", "yes");
                                // apply writes the value in the background, so the next launch
                                // reads yes and skips straight to MainActivity.
                                editor.apply();

                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });


                    } else {

                        // On unticking, the view is hidden again; a GONE view takes no clicks, so
                        // acceptance needs the box ticked.
                        Snackbar.make(linear, "Please tick the check box", Snackbar.LENGTH_LONG).show();

                        animationView.setVisibility(View.GONE);
                    }

                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}

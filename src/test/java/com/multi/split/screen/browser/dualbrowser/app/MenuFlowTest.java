/*
 * Drives the app's entry screens under Robolectric: each test opens an activity with open, acts on
 * its views, and checks the screen it starts with follow. The terms test also checks what
 * acceptance stores in the "PREFSs" preferences, which makes any later launch of the terms screen
 * skip straight to the menu.
 */
package com.multi.split.screen.browser.dualbrowser.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.multi.split.screen.browser.dualbrowser.app.CustomButtons.CustomButton;
import com.multi.split.screen.browser.dualbrowser.app.DeviceInfo.DeviceInfoActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** J6 to J8: from FirstActivity through the terms gate to the menu and its four screens. */
public class MenuFlowTest extends AppTest {

    @Test
    public void privacyLinkIsUnderlinedAndOpensThePolicy() {
        FirstActivity first = open(FirstActivity.class, null);
        TextView privacy = first.findViewById(R.id.privacy);
        assertEquals("Privacy Policy", privacy.getText().toString());
        // "Privacy Policy" is fourteen characters, so range 0 to 14 spans the whole text, and
        // exactly one UnderlineSpan must overlap it.
        assertEquals(1, ((Spanned) privacy.getText()).getSpans(0, 14, UnderlineSpan.class).length);
        privacy.performClick();
        Intent view = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link must carry MyApplication.PrivacyPolicy itself, so changing that constant does
        // not break the test.
        assertEquals(MyApplication.PrivacyPolicy, view.getDataString());
    }

    @Test
    public void termsGateAsksOnceThenForwardsToTheMenu() throws Exception {
        FirstActivity first = open(FirstActivity.class, null);
        first.findViewById(R.id.start).performClick();
        TermsandCondition terms = follow(first, TermsandCondition.class);
        CheckBox check = terms.findViewById(R.id.check);
        LottieAnimationView accept = terms.findViewById(R.id.accept);
        assertEquals(View.GONE, accept.getVisibility());

        // Ticking and then unticking drives the unchecked branch; after idle() the warning must be
        // on screen and the accept view hidden again.
        check.setChecked(true);
        check.setChecked(false);
        idle();
        assertTrue(shown(terms.getWindow().getDecorView()).contains("Please tick the check box"));
        assertEquals(View.GONE, accept.getVisibility());

        check.setChecked(true);
        assertEquals(View.VISIBLE, accept.getVisibility());
        // The Lottie composition loads asynchronously, so the loop sleeps and idles at most 500
        // times at 10 ms, about five seconds, until it is set.
        for (int i = 0; i < 500 && accept.getComposition() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(accept.getComposition());
        accept.performClick();
        // The later launch below depends on this stored "yes".
        assertEquals("yes", terms.getSharedPreferences("PREFSs", Context.MODE_PRIVATE).getString("firsttime", null));
        assertTrue(terms.isFinishing());
        follow(terms, MainActivity.class);

        // A fresh terms screen opened after acceptance must finish at once and forward to
        // MainActivity with no tick needed.
        TermsandCondition later = open(TermsandCondition.class, null);
        assertTrue(later.isFinishing());
        follow(later, MainActivity.class);
    }

    @Test
    public void menuButtonsShowImageAndWordAndOpenTheirScreens() {
        MainActivity menu = open(MainActivity.class, null);
        // The three arrays are parallel: index i pairs a button id with its target screen and its
        // label, so a new menu entry needs a place in all three.
        int[] buttons = {R.id.dual, R.id.single, R.id.incognito, R.id.device_info};
        List<Class<? extends Activity>> screens = Arrays.asList(DualBrowser.class, SingleBrowser.class, Incognito.class,
                DeviceInfoActivity.class);
        String[] words = {"Dual Browser", "Single Browser", "Private Browser", "Device Info"};
        for (int i = 0; i < buttons.length; i++) {
            CustomButton button = menu.findViewById(buttons[i]);
            assertNotNull(((ImageView) button.findViewById(R.id.image)).getDrawable());
            // The label is read as the button's second child, so the test assumes CustomButton
            // puts its TextView at index 1.
            assertEquals(words[i], ((TextView) button.getChildAt(1)).getText().toString());
            button.performClick();
            // Each click's started screen is checked before the next click on the same menu.
            follow(menu, screens.get(i));
        }
    }
}

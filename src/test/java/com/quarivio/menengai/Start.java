package com.quarivio.menengai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command (not part of the test run): launches MainActivity as a fresh install
 * does, under Robolectric with the sales-portal stand-in running, logs in with a seeded seller and
 * prints what each screen shows on the way to MainPage, or the login screen again with the app's
 * refusal.
 */
public class Start extends AppHarness {

    private static void show(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===\n" + text(screen));
    }

    /** What the app told the user: a field's error, else its last toast. */
    private static String refusal(Activity login) {
        for (int field : new int[] {R.id.username, R.id.password}) {
            CharSequence error = ((EditText) login.findViewById(field)).getError();
            if (error != null) {
                return error.toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = follow(LoginActivity.class);
        show(login);
        submit(login, System.getProperty("user", "jkamau@sales-portal.example"), System.getProperty("password", "kamau123"));
        Intent next = shadowOf(app).peekNextStartedActivity();
        if (next.getComponent() == null || !next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            show(login);
            System.out.println("Refused: " + refusal(login));
            return;
        }
        show(follow(MainActivity.class));
    }
}

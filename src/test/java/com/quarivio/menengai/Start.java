package com.quarivio.menengai;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (not part of the test run): launches MainActivity as a fresh install
 * does, under Robolectric with the sales-portal stand-in running, logs in with a seeded seller and
 * prints what each screen shows on the way to MainPage.
 */
public class Start extends AppHarness {

    private static void show(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===\n" + text(screen));
    }

    @Test
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = follow(LoginActivity.class);
        show(login);
        ((EditText) login.findViewById(R.id.username)).setText(System.getProperty("user", "jkamau@sales-portal.example"));
        ((EditText) login.findViewById(R.id.password)).setText(System.getProperty("password", "kamau123"));
        login.findViewById(R.id.login).performClick();
        waitFor(1);
        show(follow(MainActivity.class));
    }
}

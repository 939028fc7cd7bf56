/*
 * Tests of the launcher's terms screen, its privacy-policy WebView and the splash, plus static
 * helpers that HomeTest and RecordsTest share. Robolectric records startActivity without running
 * the target, so start builds the named activity by hand. tapToStart chains a click to start.
 * nextStarted pops the next recorded intent, and waitMillis advances the paused main looper to run
 * delayed posts.
 */
package com.melradex.bodytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.melradex.bodytemperature.activities.HomeActivity;
import com.melradex.bodytemperature.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** The launcher's terms screen, its privacy policy link and the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the activity that the intent names, as Android does. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the component's class by name and builds it with the intent itself, so extras
        // reach it. An intent without a component throws a NullPointerException, and a class that
        // is not an Activity throws a ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view and starts the activity that the tap asked for. */
    static Activity tapToStart(Activity from, int viewId) throws ClassNotFoundException {
        from.findViewById(viewId).performClick();
        // Pops the next recorded intent. If the tap started nothing, start receives null and
        // throws.
        return start(shadowOf(from).getNextStartedActivity());
    }

    static String nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Removes the intent it returns, so a second call sees the following start, or null when
        // none is left.
        return next == null ? null : next.getComponent().getClassName();
    }

    static void waitMillis(int millis) {
        // Runs every main-looper task that falls due within the given time, moving the clock
        // forward; 0 runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Activity launch() throws ClassNotFoundException {
        // The launch intent comes from the manifest, so the tests never name the terms screen's
        // class.
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void termsAreAcceptedOnceWithTheBoxTicked() throws Exception {
        Activity terms = launch();
        // A first launch finds the readings table empty.
        assertEquals(0, DatabaseUtils.queryNumEntries(
                terms.openOrCreateDatabase("BodyTemperatureApp_melraDex_Db", 0, null), "brandish_users"));

        CheckBox box = terms.findViewById(R.id.checkBox);
        // Accepting with the box unticked sets an error on the box and starts nothing.
        terms.findViewById(R.id.accept).performClick();
        assertNotNull(box.getError());
        assertNull(nextStarted(terms));

        box.setChecked(true);
        terms.findViewById(R.id.accept).performClick();
        assertEquals(SplashActivity.class.getName(), nextStarted(terms));

        // A fresh launch now goes straight on to the splash, so the acceptance persisted.
        assertEquals(SplashActivity.class.getName(), nextStarted(launch()));
    }

    @Test
    public void privacyPolicyLoadsUnderProgressAndBackWalksHistory() throws Exception {
        Activity policy = tapToStart(launch(), R.id.textLink);
        WebView webView = policy.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        String url = "http://policy-host.example/privacy-policy.html";
        assertEquals(url, shadow.getLastLoadedUrl());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Finishing the page hides the progress dialog.
        shadow.getWebViewClient().onPageFinished(webView, url);
        assertFalse(progress.isShowing());

        // A load error toasts "Oh no! " plus its description, and a dialog shows again afterwards.
        shadow.getWebViewClient().onReceivedError(webView, -2, "host not found", url);
        assertEquals("Oh no! host not found", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadow.pushEntryToHistory(url);
        shadow.pushEntryToHistory(url + "#more");
        // With two history entries, Back steps the WebView back once and keeps the screen open.
        // When no earlier entry is left, the next Back finishes the screen.
        policy.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(policy.isFinishing());
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void splashOpensHomeAfterItsWait() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(nextStarted(splash));
        // Idling exactly the 2000 ms delay starts Home and finishes the splash; before any idling,
        // nothing has started.
        waitMillis(2000);
        assertEquals(HomeActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }
}

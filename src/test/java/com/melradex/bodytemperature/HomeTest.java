/*
 * Robolectric tests of the home screen, each against a freshly built HomeActivity. A click is
 * checked by popping the intent Robolectric recorded for it; the target activity is not run unless
 * a test starts it through StartTest.start. Delayed starts need waitMillis to advance the main
 * looper before their intent exists.
 */
package com.melradex.bodytemperature;

import static com.melradex.bodytemperature.StartTest.nextStarted;
import static com.melradex.bodytemperature.StartTest.tapToStart;
import static com.melradex.bodytemperature.StartTest.waitMillis;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melradex.bodytemperature.activities.HomeActivity;
import com.melradex.bodytemperature.activities.LineGraphActivity;
import com.melradex.bodytemperature.activities.MainActivity;
import com.melradex.bodytemperature.activities.RecordsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home screen's cards, More apps and Exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Home's ad cards and the More apps cards are both checked against these exact strings.
     */
    static final String GPS_APP = "https://play.google.com/store/apps/details?id=com.gps.driving.gps.directions.gps.navigations.gps.maps";
    static final String SUGAR_APP = "https://play.google.com/store/apps/details?id=com.melradex.sugartestbyfingerhistory";

    HomeActivity home;

    @Before
    public void openHome() {
        // setup() drives the activity through create, start, resume and visible, so its views and
        // click listeners exist before each test.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Pops the one intent the click started. If the card started nothing, intent is null and
     * getAction throws, which fails the test.
     */
    private void assertOpensListing(Activity screen, int cardId, String url) {
        screen.findViewById(cardId).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void cardsOpenTheirScreensAndGraphsWaitsUnderProgress() {
        // nextStarted removes the intent it reads, so each card's check sees only its own start.
        home.findViewById(R.id.enter_values).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(home));
        home.findViewById(R.id.BodyTempRecords).performClick();
        assertEquals(RecordsActivity.class.getName(), nextStarted(home));

        // Graphs shows a progress dialog first. At 2999 ms nothing has started; one more
        // millisecond, 3000 in all, starts the graph screen and hides the dialog.
        home.findViewById(R.id.graphs).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitMillis(2999);
        assertNull(nextStarted(home));
        waitMillis(1);
        assertEquals(LineGraphActivity.class.getName(), nextStarted(home));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertOpensListing(home, R.id.ad1, GPS_APP);
        assertOpensListing(home, R.id.ad2, SUGAR_APP);
    }

    @Test
    public void moreAppsOpensEachListing() throws Exception {
        Activity more = tapToStart(home, R.id.MoreApps);
        assertOpensListing(more, R.id.more_app1, GPS_APP);
        assertOpensListing(more, R.id.more_app2, SUGAR_APP);
    }

    @Test
    public void backOpensOnExitWhoseYesAndNoBothCloseIt() throws Exception {
        // Back does not leave Home. After idling 3000 ms, a start of OnExit has been recorded,
        // including one that was delayed.
        home.onBackPressed();
        waitMillis(3000);
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(OnExit.class.getName(), exit.getComponent().getClassName());

        // The same intent is started twice, giving two separate OnExit screens, so No and Yes are
        // each tapped on a fresh one.
        Activity no = StartTest.start(exit);
        no.findViewById(R.id.exit_no).performClick();
        assertTrue(no.isFinishing());
        // No finishes only the dialog screen; Home is left running.
        assertFalse(home.isFinishing());

        Activity yes = StartTest.start(exit);
        yes.findViewById(R.id.exit_yes).performClick();
        assertTrue(yes.isFinishing());
    }
}

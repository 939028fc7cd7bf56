/*
 * Robolectric tests that save readings through the entry screen, then check the records list, its
 * edit and delete dialogs, and the graph. Stored rows are read straight from the brandish_users
 * table of the app's SQLite database, so the checks do not depend on the list UI. The assertions
 * rely on each test starting with an empty table. Each started screen is built by hand from its
 * recorded intent through StartTest's helpers.
 */
package com.melradex.bodytemperature;

import static com.melradex.bodytemperature.StartTest.nextStarted;
import static com.melradex.bodytemperature.StartTest.tapToStart;
import static com.melradex.bodytemperature.StartTest.waitMillis;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.melradex.bodytemperature.activities.HomeActivity;
import com.melradex.bodytemperature.activities.RecordsActivity;
import com.xw.repo.BubbleSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Add a reading, list, edit and delete records, and plot them. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    HomeActivity home;
    Activity entry;

    @Before
    public void openHome() throws Exception {
        // Runs the launcher screen first, so whatever it does on start has happened. Home is then
        // built directly, skipping the terms and splash screens.
        StartTest.launch();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Types a reading on the entry screen, opened from Home's Entry card, and taps Save. */
    private void save(String name, String age, int weight, int bodyTemp) throws Exception {
        // One entry screen is opened per test and reused for every later save. Robolectric only
        // records the start of Records that a save causes, so this screen stays usable.
        if (entry == null) {
            entry = tapToStart(home, R.id.enter_values);
        }
        ((EditText) entry.findViewById(R.id.UserName)).setText(name);
        ((EditText) entry.findViewById(R.id.UserAge)).setText(age);
        ((BubbleSeekBar) entry.findViewById(R.id.UserWeight)).setProgress(weight);
        ((BubbleSeekBar) entry.findViewById(R.id.UserBodyTemp)).setProgress(bodyTemp);
        entry.findViewById(R.id.SaveBodyTempDetails).performClick();
    }

    /** Every row as "name age weight bodytemp stage", oldest first. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Reads the app's database by its file name. ORDER BY id lists rows in insertion order,
        // and the columns are joined by single spaces, e.g. "Ann 34 80 100 Fever".
        Cursor cursor = home.openOrCreateDatabase("BodyTemperatureApp_melraDex_Db", Context.MODE_PRIVATE, null)
                .rawQuery("SELECT name, age, weight, bodytemp, stage FROM brandish_users ORDER BY id", null);
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2) + " "
                    + cursor.getString(3) + " " + cursor.getString(4));
        }
        cursor.close();
        return rows;
    }

    private int color(int id) {
        // Resolves a colour resource to its ARGB value, so it can be compared with tints and text
        // colours.
        return ContextCompat.getColor(home, id);
    }

    private Activity openRecords() throws Exception {
        return tapToStart(home, R.id.BodyTempRecords);
    }

    /** Saves Ann's reading, then Bob's, and opens the records. */
    private Activity recordsOfAnnAndBob() throws Exception {
        save("Ann", "34", 70, 94);
        save("Bob", "61", 64, 97);
        return openRecords();
    }

    /** The row as the list lays it out on screen. */
    private View row(Activity records, int position) {
        // Runs pending main-looper tasks, such as the list's layout pass, so getChildAt finds row
        // views. Position 0 is the top row.
        waitMillis(0);
        return ((ListView) records.findViewById(R.id.listViewEmployees)).getChildAt(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void saveStoresTheReadingWithTodaysDateTimeAndStage() throws Exception {
        // The time is taken just before and just after the save. The stored "h:mm a" time must
        // equal one of them, even if the minute turns over during the save.
        String before = new SimpleDateFormat("h:mm a").format(new Date());
        save("Ann", "34", 80, 100);
        String after = new SimpleDateFormat("h:mm a").format(new Date());
        assertEquals("Your Body Temperature Values are Added Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf((Vibrator) entry.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // Advances the looper 1000 ms, so the start of Records that follows Save has been recorded
        // before it is popped.
        waitMillis(1000);
        assertEquals(RecordsActivity.class.getName(), nextStarted(entry));
        save("Bob", "61", 64, 97);
        // The stage is derived from the temperature: 100 gives Fever and 97 gives Normal.
        assertEquals(List.of("Ann 34 80 100 Fever", "Bob 61 64 97 Normal"), rows());

        // Only the first row is read; its date must be today in dd/MM/yyyy.
        Cursor cursor = entry.openOrCreateDatabase("BodyTemperatureApp_melraDex_Db", Context.MODE_PRIVATE, null)
                .rawQuery("SELECT date, time FROM brandish_users", null);
        cursor.moveToFirst();
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), cursor.getString(0));
        assertTrue(cursor.getString(1).equals(before) || cursor.getString(1).equals(after));
        cursor.close();

        // An empty name shows the warning toast. An empty age also stores nothing, so the count
        // stays at 2.
        save("", "50", 70, 98);
        assertEquals("Please Once Check the All details", ShadowToast.getTextOfLatestToast());
        save("Cy", "", 70, 98);
        assertEquals(2, rows().size());
    }

    @Test
    public void stageBandEdgesColourTheBarAndLabelTheRow() throws Exception {
        // The temperatures straddle each band edge: 95 is Hypothermia in blue and 96 Normal in
        // green, 98 Normal and 99 Fever, 101 Fever and 102 Hyperthermia, and 104 Hyperthermia and
        // 105 Hyperpyrexia.
        int[] temps = {95, 96, 98, 99, 101, 102, 104, 105};
        int[] colors = {R.color.blue, R.color.green, R.color.green, R.color.fever, R.color.fever,
                R.color.stage1, R.color.stage1, R.color.stage2};
        String[] stages = {"Hypothermia", "Normal", "Normal", "Fever", "Fever", "Hyperthermia", "Hyperthermia", "Hyperpyrexia"};
        for (int i = 0; i < temps.length; i++) {
            save("Ann", "34", 70, temps[i]);
            BubbleSeekBar bar = entry.findViewById(R.id.UserBodyTemp);
            // The chosen temperature is echoed as text in R.id.bodytemp, which is searched from
            // the screen's content root.
            assertEquals(String.valueOf(temps[i]), text(entry.findViewById(android.R.id.content), R.id.bodytemp));
            // The bar's progress tint carries the stage colour of the current temperature.
            assertEquals(color(colors[i]), bar.getProgressTintList().getDefaultColor());
            // Each save appends one row, so row i belongs to the i-th temperature.
            assertEquals("Ann 34 70 " + temps[i] + " " + stages[i], rows().get(i));
        }
    }

    @Test
    public void recordsShowNewestFirstInTheirStageColour() throws Exception {
        // With an empty table, Records shows no_data and sets no adapter at all, rather than an
        // empty one.
        Activity empty = openRecords();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data).getVisibility());
        assertNull(((ListView) empty.findViewById(R.id.listViewEmployees)).getAdapter());

        save("Ann", "34", 70, 94);
        save("Bob", "61", 64, 103);
        Activity records = openRecords();
        assertEquals(View.GONE, records.findViewById(R.id.no_data).getVisibility());
        // Newest first: Bob, saved last, is at position 0, and his 103 is Hyperthermia. That stage
        // colour, stage1, is used for both the stage text and the bg_color strip.
        View newest = row(records, 0);
        assertEquals("Bob", text(newest, R.id.dbname));
        assertEquals("103℉", text(newest, R.id.dbbodytempvalue));
        assertEquals("Hyperthermia", text(newest, R.id.stagename));
        assertEquals(color(R.color.stage1), ((TextView) newest.findViewById(R.id.stagename)).getCurrentTextColor());
        assertEquals(color(R.color.stage1), ((ColorDrawable) newest.findViewById(R.id.bg_color).getBackground()).getColor());
        View oldest = row(records, 1);
        assertEquals("Ann", text(oldest, R.id.dbname));
        // Ann's 94 is Hypothermia, so her temperature text is blue.
        assertEquals(color(R.color.blue), ((TextView) oldest.findViewById(R.id.dbbodytempvalue)).getCurrentTextColor());
    }

    @Test
    public void editSavesThatRowsWeightTemperatureAndStageOnly() throws Exception {
        Activity records = recordsOfAnnAndBob();
        // Edit on Bob's row opens a dialog whose bars start at his stored weight, 64, and
        // temperature, 97.
        row(records, 0).findViewById(R.id.editinfo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        BubbleSeekBar weight = dialog.findViewById(R.id.UserWeight);
        BubbleSeekBar bodyTemp = dialog.findViewById(R.id.UserBodyTemp);
        assertEquals(64, weight.getProgress());
        assertEquals(97, bodyTemp.getProgress());

        weight.setProgress(66);
        bodyTemp.setProgress(100);
        dialog.findViewById(R.id.SaveBodyTempDetails).performClick();
        // Only Bob's row changes: weight becomes 66, temperature 100, and the recomputed stage
        // Fever. His name and age, and all of Ann's row, stay as saved.
        assertEquals(List.of("Ann 34 70 94 Hypothermia", "Bob 61 66 100 Fever"), rows());
        assertEquals("Body Temperature Values are details are updated", ShadowToast.getTextOfLatestToast());
        // The list already on screen shows the edit without Records being reopened.
        View bob = row(records, 0);
        assertEquals("Bob", text(bob, R.id.dbname));
        assertEquals("100℉", text(bob, R.id.dbbodytempvalue));
        assertEquals("Fever", text(bob, R.id.stagename));
    }

    @Test
    public void deleteAsksThenRemovesThatRowOnly() throws Exception {
        Activity records = recordsOfAnnAndBob();
        row(records, 0).findViewById(R.id.deleteinfo).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs pending tasks, so a deletion would already have happened if Cancel had caused one.
        waitMillis(0);
        assertEquals(2, rows().size());

        row(records, 0).findViewById(R.id.deleteinfo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitMillis(0);
        // Confirming deletes the row tapped, Bob's, which is newest and so at position 0. Both the
        // table and the open list's adapter drop to one row.
        assertEquals(List.of("Ann 34 70 94 Hypothermia"), rows());
        assertEquals(1, ((ListView) records.findViewById(R.id.listViewEmployees)).getAdapter().getCount());
    }

    @Test
    public void graphPlotsTemperatureAndWeightPerRowInOrder() throws Exception {
        home.findViewById(R.id.graphs).performClick();
        waitMillis(3000);
        Activity noRows = StartTest.start(shadowOf(home).getNextStartedActivity());
        // With no rows, the chart is never given data, so getData stays null rather than returning
        // an empty LineData.
        assertNull(((LineChart) noRows.findViewById(R.id.graph)).getData());

        save("Ann", "34", 70, 98);
        save("Bob", "61", 64, 101);
        home.findViewById(R.id.graphs).performClick();
        waitMillis(3000);
        Activity graph = StartTest.start(shadowOf(home).getNextStartedActivity());
        LineData data = ((LineChart) graph.findViewById(R.id.graph)).getData();
        // There are two data sets, temperature first and then weight. Each point's x is the row's
        // index in insertion order and its y is the stored value.
        assertEquals(List.of("Body Temperature 0:98 1:101", "Weight 0:70 1:64"),
                List.of(points(data.getDataSets().get(0)), points(data.getDataSets().get(1))));

        // The home-as-up item closes the graph screen.
        graph.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(graph.isFinishing());
    }

    /**
     * Formats a data set as its label followed by x:y pairs cut to int, e.g. "Weight 0:70 1:64".
     */
    private static String points(ILineDataSet set) {
        StringBuilder points = new StringBuilder(set.getLabel());
        for (int i = 0; i < set.getEntryCount(); i++) {
            points.append(" ").append((int) set.getEntryForIndex(i).getX()).append(":").append((int) set.getEntryForIndex(i).getY());
        }
        return points.toString();
    }
}

/*
 * Draws a line chart of every stored record, with one solid line for body temperature and one
 * dashed line for weight, using MPAndroidChart. onCreate styles the chart and opens the same
 * private SQLite database that the entry screen writes to. It then reads every row of
 * brandish_users through allRecords into the list field, and only when rows exist does it pass
 * them to setData and animate the chart. Each record becomes one point on each line, with the
 * row's position as its x value. The database handle stays open for the activity's lifetime and is
 * closed in onDestroy.
 */
package com.melradex.bodytemperature.activities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.melradex.bodytemperature.R;
import com.melradex.bodytemperature.db.BodyTemperatureAppDB;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class LineGraphActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate from allRecords; setData reads it in query order.
     */
    private List<BodyTemperatureAppDB> MelraDex_BodyTemperatureApp_BrandishUsersList;
    /**
     * Opened in onCreate and closed in onDestroy; allRecords needs it open.
     */
    public SQLiteDatabase MelraDex_BodyTemperatureApp_BrandishAppsmDatabase;
    private LineChart MelraDex_BodyTemperatureApp_lineChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        setContentView(R.layout.activity_line_graph);
        // Shows the up arrow; the tap on it is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        MelraDex_BodyTemperatureApp_lineChart = findViewById(R.id.graph);
        MelraDex_BodyTemperatureApp_lineChart.setDrawGridBackground(false);

        // no description text
        MelraDex_BodyTemperatureApp_lineChart.getDescription().setEnabled(false);

        // no chart borders
        MelraDex_BodyTemperatureApp_lineChart.setDrawBorders(false);

        // disable the left y axis
        MelraDex_BodyTemperatureApp_lineChart.getAxisLeft().setEnabled(false);
        // The right axis stays enabled; only its axis line and grid lines are hidden.
        MelraDex_BodyTemperatureApp_lineChart.getAxisRight().setDrawAxisLine(false);
        MelraDex_BodyTemperatureApp_lineChart.getAxisRight().setDrawGridLines(false);
        MelraDex_BodyTemperatureApp_lineChart.getXAxis().setDrawAxisLine(false);
        MelraDex_BodyTemperatureApp_lineChart.getXAxis().setDrawGridLines(false);

        // enable touch gestures
        MelraDex_BodyTemperatureApp_lineChart.setTouchEnabled(true);

        // enable scaling and dragging
        MelraDex_BodyTemperatureApp_lineChart.setDragEnabled(true);
        // With scaling and dragging both enabled, the user can zoom into a long series and pan
        // along it.
        MelraDex_BodyTemperatureApp_lineChart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y axis separately
        MelraDex_BodyTemperatureApp_lineChart.setPinchZoom(false);

        // adding array list
        MelraDex_BodyTemperatureApp_BrandishUsersList = new ArrayList<>();

        try {
            // The name matches the DATABASE_NAME constant in MainActivity, so this opens the file
            // where readings are saved. MODE_PRIVATE keeps the file in the app's own storage.
            MelraDex_BodyTemperatureApp_BrandishAppsmDatabase = openOrCreateDatabase("BodyTemperatureApp_melraDex_Db", MODE_PRIVATE, null);

            // The list was just created, so it is always empty here. allRecords runs the query
            // once for the check below and again to fill the list.
            if (MelraDex_BodyTemperatureApp_BrandishUsersList.isEmpty()) {
                if (!allRecords().isEmpty()) {
                    MelraDex_BodyTemperatureApp_BrandishUsersList.addAll(allRecords());
                    // The row count is passed, so the index checks in setData let every row
                    // through.
                    setData(MelraDex_BodyTemperatureApp_BrandishUsersList.size());
                    // Animates along the x axis over 1000 ms. This is skipped, like setData, when
                    // there are no rows, so the chart is left with no data.
                    MelraDex_BodyTemperatureApp_lineChart.animateX(1000);

                }

            }
        } catch (IndexOutOfBoundsException e) {


        }
    }

    /**
     * Builds two series from the same list, pairing each row's position with its parsed value. For
     * example, stored bodytemp values "98" and "101" become the entries (0, 98) and (1, 101).
     */
    private void setData(int count) {

        ArrayList<Entry> bodyTempValues = new ArrayList<>();
        int bodyTempIndex = 0;
        for (BodyTemperatureAppDB record : MelraDex_BodyTemperatureApp_BrandishUsersList) {
            if (bodyTempIndex > count) {
                break;
            }

            // body temperature
            float bodyTempValue = Integer.parseInt(record.getBodytemp());
            bodyTempValues.add(new Entry(bodyTempIndex, bodyTempValue));

            bodyTempIndex++;

        }


        ArrayList<Entry> weightValues = new ArrayList<>();

        int weightIndex = 0;

        for (BodyTemperatureAppDB record : MelraDex_BodyTemperatureApp_BrandishUsersList) {

            if (weightIndex > count) {
                break;
            }

            // weight
            float weightValue = Integer.parseInt(record.getWeight());
            // Weight uses the same x positions as temperature, so the two lines line up point for
            // point.
            weightValues.add(new Entry(weightIndex, weightValue));
            weightIndex++;
        }

        ArrayList<ILineDataSet> sets = new ArrayList<>();

        // create a dataset and give it a type
        LineDataSet bodyTemp = new LineDataSet(bodyTempValues, "Body Temperature");
        // Temperature is drawn in green and weight in blue, both for the circles here and for the
        // lines set after setData.
        bodyTemp.setCircleColor(getResources().getColor(R.color.green));
        sets.add(bodyTemp);

        LineDataSet weight = new LineDataSet(weightValues, "Weight");
        weight.setCircleColor(getResources().getColor(R.color.blue));
        sets.add(weight);

        // Dashes 15 long with gaps of 10 and no phase offset set the weight line apart from the
        // solid temperature line.
        weight.enableDashedLine(15f, 10f, 0f);

        bodyTemp.setLineWidth(2f);
        bodyTemp.setCircleHoleRadius(2f);

        weight.setLineWidth(2f);
        weight.setCircleHoleRadius(2f);


        // create a data object with the data sets
        LineData data = new LineData(bodyTemp, weight);

        // set data
        MelraDex_BodyTemperatureApp_lineChart.setData(data);
        // Line colors are applied to the two set objects after they are attached, matching the
        // circle colors chosen above.
        bodyTemp.setColors(getResources().getColor(R.color.green));
        weight.setColors(getResources().getColor(R.color.blue));
    }


    /**
     * Reads every row with SELECT * and maps the columns by position 0 to 7, which follow the
     * CREATE TABLE order in MainActivity: id, name, age, weight, date, time, bodytemp, stage.
     * Returns an empty list when the table has no rows, because moveToFirst then returns false.
     */
    public List<BodyTemperatureAppDB> allRecords() {

        Cursor brandishCursor = MelraDex_BodyTemperatureApp_BrandishAppsmDatabase.rawQuery("SELECT * FROM brandish_users", null);

        List<BodyTemperatureAppDB> brandishUsers = new ArrayList<>();

        if (brandishCursor.moveToFirst()) {
            do {
                brandishUsers.add(new BodyTemperatureAppDB(
                                brandishCursor.getInt(0),
                                brandishCursor.getString(1),
                                brandishCursor.getString(2),
                                brandishCursor.getString(3), brandishCursor.getString(4),
                                brandishCursor.getString(5), brandishCursor.getString(6),
                                brandishCursor.getString(7))

                );
            } while (brandishCursor.moveToNext());
        }
        // Closed before returning, once every row has been copied into the list.
        brandishCursor.close();
        return brandishUsers;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //respond to menu item selection
        if (item.getItemId() == android.R.id.home) {
            // The up arrow finishes this screen and returns to whatever started it; any other item
            // returns false so default handling goes on.
            finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate.
        MelraDex_BodyTemperatureApp_BrandishAppsmDatabase.close();
    }
}

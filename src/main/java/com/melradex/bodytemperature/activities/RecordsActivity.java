/*
 * Lists the saved temperature records from the local SQLite database, newest first, below a banner
 * ad. onCreate opens the database file in which TermsAndConditionsActivity creates the
 * brandish_users table. It reads every row once into a list of BodyTemperatureAppDB, then gives
 * that list and the open database to UserDetails_Adapter. The database stays open while the
 * adapter may use it and is closed in onDestroy. When there are no rows, a placeholder view is
 * shown instead of the list.
 */
package com.melradex.bodytemperature.activities;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.melradex.bodytemperature.R;
import com.melradex.bodytemperature.adapters.UserDetails_Adapter;
import com.melradex.bodytemperature.db.BodyTemperatureAppDB;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class RecordsActivity extends AppCompatActivity{
    ListView MelraDex_BodyTemperatureApp_listViewEmployees;
    /**
     * Opened in onCreate, shared with the adapter and closed in onDestroy, so the adapter must not
     * use it after the activity is destroyed.
     */
    SQLiteDatabase MelraDex_BodyTemperatureApp_mDatabase;

    UserDetails_Adapter MelraDex_BodyTemperatureApp_adapter;
    List<BodyTemperatureAppDB> MelraDex_BodyTemperatureApp_recordList;
    LinearLayout MelraDex_BodyTemperatureApp_no_data;

    private AdView mAdView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        setContentView(R.layout.activity_records);


        mAdView1 = findViewById(R.id.ad_View);
        AdRequest adRequest= new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        MelraDex_BodyTemperatureApp_listViewEmployees =  findViewById(R.id.listViewEmployees);
        MelraDex_BodyTemperatureApp_no_data = findViewById(R.id.no_data);
        MelraDex_BodyTemperatureApp_recordList = new ArrayList<>();
        // The file name must match the one TermsAndConditionsActivity uses, because that activity
        // creates the table; without the table, the query below throws an SQLiteException.
        MelraDex_BodyTemperatureApp_mDatabase = openOrCreateDatabase("BodyTemperatureApp_melraDex_Db", Context.MODE_PRIVATE, null);
        showRecordsFromDatabase();
    }
    private void showRecordsFromDatabase() {
        // Descending id order puts the newest records first because ids are autoincremented; for
        // example, rows with ids 1, 2 and 3 come back as 3, 2, 1.
        Cursor cursorbt = MelraDex_BodyTemperatureApp_mDatabase.rawQuery("SELECT * FROM brandish_users order by id desc ", null);
        // moveToFirst returns false on an empty result, so the do-while is skipped and the list
        // stays empty.
        if (cursorbt.moveToFirst()) {
            do {
                // Column indexes follow the table definition: 0 id, 1 name, 2 age, 3 weight, 4
                // date, 5 time, 6 bodytemp, 7 stage. Only id is read as an int, and the
                // constructor takes them in that order.
                MelraDex_BodyTemperatureApp_recordList.add(new  BodyTemperatureAppDB(
                        cursorbt.getInt(0),
                        cursorbt.getString(1),
                        cursorbt.getString(2),
                        cursorbt.getString(3),
                        cursorbt.getString(4),
                        cursorbt.getString(5),
                        cursorbt.getString(6),
                        cursorbt.getString(7)
                ));
            } while (cursorbt.moveToNext());
        }
        // The rows have already been copied into the list, so the cursor can be closed before the
        // adapter is built.
        cursorbt.close();
        MelraDex_BodyTemperatureApp_adapter = new UserDetails_Adapter(this, R.layout.records1, MelraDex_BodyTemperatureApp_recordList, MelraDex_BodyTemperatureApp_mDatabase);
        // With zero rows, the adapter is never attached to the list view and only the placeholder
        // is shown.
        if(MelraDex_BodyTemperatureApp_adapter.isEmpty())
        {
            MelraDex_BodyTemperatureApp_no_data.setVisibility(View.VISIBLE);
        }else
        {
        MelraDex_BodyTemperatureApp_listViewEmployees.setAdapter(MelraDex_BodyTemperatureApp_adapter);
        MelraDex_BodyTemperatureApp_no_data.setVisibility(View.GONE);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // The home arrow enabled in onCreate acts the same as the back button.
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MelraDex_BodyTemperatureApp_mDatabase.close();
    }
}

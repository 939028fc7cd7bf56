/*
 * Collects one body-temperature reading and saves it as a row in a private SQLite table, then
 * sends the user to the records screen, possibly through an interstitial ad. onCreate opens the
 * database and creates the table if needed. It also captures the date and time once and wires two
 * seek bars whose progress values become the weight and the temperature, and the temperature bar
 * recolors itself by range. The save button calls addPerson, which maps the temperature to a stage
 * label, checks the fields and inserts the row with bound parameters. After the insert it
 * vibrates, and one second later it shows the ad or opens the records screen directly.
 */
package com.melradex.bodytemperature.activities;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.melradex.bodytemperature.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.xw.repo.BubbleSeekBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity {
    /**
     * The graph screen opens the database under the same literal name, so both screens read and
     * write one database file.
     */
    public static final String MelraDex_BodyTemperatureApp_DATABASE_NAME = "BodyTemperatureApp_melraDex_Db";
    EditText MelraDex_BodyTemperatureApp_user_name, MelraDex_BodyTemperatureApp_user_age;
     TextView MelraDex_BodyTemperatureApp_SelectWeight,MelraDex_BodyTemperatureApp_SelectBodyTemp;

    /**
     * Date and time are set once in onCreate. Stage starts as the text "null", and addPerson
     * overwrites it before every insert, because its range checks always assign a label.
     */
    String MelraDex_BodyTemperatureApp_UserCurrentDate,MelraDex_BodyTemperatureApp_UserCurrentTime,MelraDex_BodyTemperatureApp_bodytemp_stage="null";

    BubbleSeekBar MelraDex_BodyTemperatureApp_SeekbarWeight,MelraDex_BodyTemperatureApp_SeekbarBodyTemp;

    Button MelraDex_BodyTemperatureApp_SaveBodyTemp;

    /**
     * Opened in onCreate and closed in onDestroy; createPersonTable and addPerson need it open.
     */
    SQLiteDatabase MelraDex_BodyTemperatureApp_mDatabase;

    /**
     * Loaded in onCreate and reloaded after each attempt to show it.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        setContentView(R.layout.activity_main);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_screen_ad_unit_id));
        loadInterstitial();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        //ui items  initialization
        MelraDex_BodyTemperatureApp_user_name = findViewById(R.id.UserName);
        MelraDex_BodyTemperatureApp_user_age = findViewById(R.id.UserAge);
        MelraDex_BodyTemperatureApp_SelectWeight = findViewById(R.id.weight);
        MelraDex_BodyTemperatureApp_SelectBodyTemp = findViewById(R.id.bodytemp);
        MelraDex_BodyTemperatureApp_SaveBodyTemp = findViewById(R.id.SaveBodyTempDetails);

        //getting current date
        DateFormat currentDate = new SimpleDateFormat("dd/MM/yyyy");
        // dd/MM/yyyy gives day, month and four-digit year separated by slashes; h:mm a gives a
        // 12-hour time with an AM/PM marker. Both use the default locale and time zone.
        Date todaydate = new Date();

        // getting the current time
        DateFormat currentTime = new SimpleDateFormat("h:mm a");
        Date TodaysTime = new Date();

        // Both strings are computed only here, so a saved row carries the moment this screen
        // opened, not the moment Save was tapped.
        MelraDex_BodyTemperatureApp_UserCurrentDate = currentDate.format(todaydate);
        MelraDex_BodyTemperatureApp_UserCurrentTime = currentTime.format(TodaysTime);

        // Must run before createPersonTable at the end of onCreate and before any save.
        MelraDex_BodyTemperatureApp_mDatabase = openOrCreateDatabase(
                MelraDex_BodyTemperatureApp_DATABASE_NAME,
                MODE_PRIVATE,
                null
        );

        MelraDex_BodyTemperatureApp_SeekbarWeight = findViewById(R.id.UserWeight);
        MelraDex_BodyTemperatureApp_SeekbarBodyTemp = findViewById(R.id.UserBodyTemp);
        // These defaults are set before the listeners below are attached, so those listeners do
        // not see them.
        MelraDex_BodyTemperatureApp_SeekbarWeight.setProgress(75); // setting default weight of user
        MelraDex_BodyTemperatureApp_SeekbarBodyTemp.setProgress(98); // setting default body temp

        // listener to weight seek bar
        MelraDex_BodyTemperatureApp_SeekbarWeight.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                // The weight label follows the bar's integer progress.
                MelraDex_BodyTemperatureApp_SelectWeight.setText(String.valueOf(progress));

            }
        });

        //listener for body temp seek bar
        MelraDex_BodyTemperatureApp_SeekbarBodyTemp.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                //seek bar color  changing sequentially
                int color;
                // The ranges match the stage labels in addPerson: 95 or less is blue
                // (Hypothermia), 96–98 green (Normal), 99–101 the fever color (Fever), 102–104
                // stage1 (Hyperthermia), and 105 or more stage2 (Hyperpyrexia). For progress 100
                // the bar turns the fever color and the label shows "100".
                if (progress <= 95) {
                    color = ContextCompat.getColor(getApplicationContext(), R.color.blue);
                    MelraDex_BodyTemperatureApp_SelectBodyTemp.setText(String.valueOf(progress));
                } else if (progress >= 96 && progress <= 98) {
                    color = ContextCompat.getColor(getApplicationContext(), R.color.green);
                    MelraDex_BodyTemperatureApp_SelectBodyTemp.setText(String.valueOf(progress));
                } else if (progress >= 99 && progress <= 101) {
                    color = ContextCompat.getColor(getApplicationContext(), R.color.fever);
                    MelraDex_BodyTemperatureApp_SelectBodyTemp.setText(String.valueOf(progress));
                } else if (progress >= 102 && progress <= 104) {
                    color = ContextCompat.getColor(getApplicationContext(), R.color.stage1);
                    MelraDex_BodyTemperatureApp_SelectBodyTemp.setText(String.valueOf(progress));
                } else if (progress >= 105) {
                    color = ContextCompat.getColor(getApplicationContext(), R.color.stage2);
                    MelraDex_BodyTemperatureApp_SelectBodyTemp.setText(String.valueOf(progress));
                } else {
                    color = ContextCompat.getColor(getApplicationContext(), R.color.white);
                    MelraDex_BodyTemperatureApp_SelectBodyTemp.setText(String.valueOf(progress));
                }
                // The chosen color tints the filled track, the thumb and the bubble together.
                bubbleSeekBar.setSecondTrackColor(color);
                bubbleSeekBar.setThumbColor(color);
                bubbleSeekBar.setBubbleColor(color);
            }
        });
        MelraDex_BodyTemperatureApp_SaveBodyTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPerson();
            }
        });

        // Runs last in onCreate. IF NOT EXISTS turns repeat runs into no-ops, and the table must
        // exist before addPerson inserts into it.
        createPersonTable();
    }

    private void createPersonTable() {


        // Every column except id is NOT NULL text, and id is assigned by AUTOINCREMENT, so ids are
        // never reused after deletes. This column order is also the order in which the graph
        // screen reads values by position.
        String sql = "CREATE TABLE IF NOT EXISTS brandish_users (\n" +
                "    id INTEGER NOT NULL CONSTRAINT users_melradex PRIMARY KEY AUTOINCREMENT," +
                "\n" +
                "    name varchar(200) NOT NULL,\n" +
                "    age varchar(200) NOT NULL,\n" +
                "    weight varchar(200) NOT NULL,\n" +
                "    date varchar(200) NOT NULL,\n" +
                "    time varchar(200) NOT NULL,\n" +
                "    bodytemp varchar(200) NOT NULL," +
                "\n" +
                "    stage varchar(200) NOT NULL\n" +
                ");";

        MelraDex_BodyTemperatureApp_mDatabase.execSQL(sql);

    }

    //this method will add person to database
    private void addPerson() {
        String user_name = MelraDex_BodyTemperatureApp_user_name.getText().toString();
        String user_age = MelraDex_BodyTemperatureApp_user_age.getText().toString();
        // Weight and temperature come from the seek bars rather than the text views, so each is
        // the bar's integer progress written as a string.
        String user_weight = String.valueOf(MelraDex_BodyTemperatureApp_SeekbarWeight.getProgress());
        String bodytemp_date = MelraDex_BodyTemperatureApp_UserCurrentDate;
        String bodytemp_time = MelraDex_BodyTemperatureApp_UserCurrentTime;
        String user_bodytemp = String.valueOf(MelraDex_BodyTemperatureApp_SeekbarBodyTemp.getProgress());

        // Parsing back gives the int used to pick the stage: 97 gives Normal, and 103 gives
        // Hyperthermia.
        int value = Integer.parseInt(user_bodytemp);
        if (value <= 95) {

            MelraDex_BodyTemperatureApp_bodytemp_stage = "Hypothermia";
        } else if (value >= 96 && value <= 98) {

            MelraDex_BodyTemperatureApp_bodytemp_stage = "Normal";
        } else if (value >= 99 && value <= 101) {

            MelraDex_BodyTemperatureApp_bodytemp_stage = "Fever";
        } else if (value >= 102 && value <= 104) {

            MelraDex_BodyTemperatureApp_bodytemp_stage = "Hyperthermia";
        } else if (value >= 105) {

            MelraDex_BodyTemperatureApp_bodytemp_stage = "Hyperpyrexia";
        } else {
            MelraDex_BodyTemperatureApp_bodytemp_stage = "Nil";
        }

        //if any of the below details is empty a toast message will be displayed on the screen
        if (!user_name.isEmpty() && !user_age.isEmpty() && !user_weight.isEmpty()
                && !bodytemp_date.isEmpty() && !bodytemp_time.isEmpty()) {

            // The column list order must match the order of the values in the array passed to
            // execSQL below.
            String insertSQL = "INSERT INTO brandish_users \n" +
                    "(name,age,weight,date,time,bodytemp,stage)\n" +
                    "VALUES \n" +
                    "(?,?,?,?,?,?,?);";

            //using the same method execsql for inserting values
            //this time we have two parameter
            //first is sql string and second is the parameters that is to be binded with the query
            MelraDex_BodyTemperatureApp_mDatabase.execSQL(insertSQL, new String[]{user_name, user_age,
                    user_weight, bodytemp_date, bodytemp_time, user_bodytemp, MelraDex_BodyTemperatureApp_bodytemp_stage});

            // Reached only after execSQL returns; if the insert fails, execSQL throws before the
            // toast and the vibration.
            Toast.makeText(this, "Your Body Temperature Values are Added Successfully", Toast.LENGTH_SHORT).show();
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrate for 500 milliseconds
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 and later use VibrationEffect; older versions fall back to vibrate(long)
                // with the same 500 ms.
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(500);
            }
            // after adding values into database show the ad, then open the records
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // After the 1000 ms delay, the ad is shown if one is ready, and
                    // RecordsActivity opens only when onAdClosed runs. Without a ready ad, the
                    // records screen opens at once. Both paths call loadInterstitial.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();

                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                loadInterstitial();

                                Intent intent = new Intent(getApplicationContext(), RecordsActivity.class);
                                startActivity(intent);

                            }
                        });

                    } else {

                        loadInterstitial();

                        Intent intent = new Intent(getApplicationContext(), RecordsActivity.class);
                        startActivity(intent);

                    }
                }
            }, 1000);

        } else {
            // Shown when any checked field is blank, which in practice means the typed name or
            // age. Nothing is inserted and no ad flow starts.
            Toast.makeText(getApplicationContext(), "Please Once Check the All details", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //respond to menu item selection
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts as back, and returning true marks the menu event as handled.
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Same default request as on the home screen, loaded into this screen's own ad object.
     */
    private void loadInterstitial() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handle opened in onCreate.
        MelraDex_BodyTemperatureApp_mDatabase.close();
    }
}

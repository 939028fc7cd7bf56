/*
 * First-run gate: the user must tick a checkbox and press accept before SplashActivity opens. The
 * acceptance is stored through PreferencesConfig, so later launches go straight to SplashActivity.
 * Each start also ensures the brandish_users table exists, which RecordsActivity depends on. The
 * link text opens PrivacyPolicyActivity. Pressing back kills the whole process instead of
 * returning to another screen.
 */
package com.melradex.bodytemperature.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Process;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melradex.bodytemperature.R;
import com.melradex.bodytemperature.pref.PreferencesConfig;
import com.google.android.gms.ads.MobileAds;

public class TermsAndConditionsActivity extends Activity {

    /**
     * RecordsActivity opens the same file by repeating this string literally, so both values must
     * stay identical.
     */
    public static final String MelraDex_BodyTemperatureApp_Brandish_DATABASE_NAME = "BodyTemperatureApp_melraDex_Db";
    SQLiteDatabase MelraDex_BodyTemperatureApp_BrandishDB;
    PreferencesConfig MelraDex_BodyTemperatureApp_preferencesConfig;
    CheckBox MelraDex_BodyTemperatureApp_checkBox;
    TextView MelraDex_BodyTemperatureApp_textLink;
    Button MelraDex_BodyTemperatureApp_Accept;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        // requestWindowFeature must run before setContentView, otherwise it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar; like the title request above, it is set before the content view is
        // inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_terms_and_conditions);
        MelraDex_BodyTemperatureApp_preferencesConfig = new PreferencesConfig(this);
        MelraDex_BodyTemperatureApp_checkBox = findViewById(R.id.checkBox);
        MelraDex_BodyTemperatureApp_textLink = findViewById(R.id.textLink);
        MelraDex_BodyTemperatureApp_Accept = findViewById(R.id.accept);
        MelraDex_BodyTemperatureApp_textLink.setClickable(true);
        MelraDex_BodyTemperatureApp_textLink.setMovementMethod(LinkMovementMethod.getInstance());
        MelraDex_BodyTemperatureApp_textLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TermsAndConditionsActivity.this, PrivacyPolicyActivity.class));
            }
        });
        MelraDex_BodyTemperatureApp_BrandishDB = openOrCreateDatabase(MelraDex_BodyTemperatureApp_Brandish_DATABASE_NAME, Context.MODE_PRIVATE, null);
        // This runs on every start; IF NOT EXISTS makes repeat runs do nothing and keeps existing
        // rows.
        createPersonTable();

        // readSplashStatus stays false until acceptance is written. Until then the accept listener
        // is installed and the method returns early, so nothing happens until the button is
        // pressed.
        if (!MelraDex_BodyTemperatureApp_preferencesConfig.readSplashStatus()) {
            MelraDex_BodyTemperatureApp_Accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the box is unchecked, an error is shown on the checkbox and the user
                    // stays here. If it is checked, the splash opens and the flag is saved, so the
                    // next launch takes the direct path below.
                    if (MelraDex_BodyTemperatureApp_checkBox.isChecked()) {
                        startActivity(new Intent(TermsAndConditionsActivity.this, SplashActivity.class));
                        MelraDex_BodyTemperatureApp_preferencesConfig.writeSplashStatus(true);
                        return;
                    }
                    MelraDex_BodyTemperatureApp_checkBox.setError("Please Check the privacy policy and terms and conditions");
                }
            });
            return;
        }
        // Acceptance is already stored, so no listener is needed and the user goes straight to the
        // splash.
        startActivity(new Intent(this, SplashActivity.class));
    }
    private void createPersonTable() {
        // Every column except id is varchar NOT NULL, so temperatures and dates are stored as text
        // and an insert with any null value fails. The column order fixes the indexes that
        // RecordsActivity reads.
        MelraDex_BodyTemperatureApp_BrandishDB.execSQL("CREATE TABLE IF NOT EXISTS brandish_users (\n    id INTEGER NOT NULL CONSTRAINT users_melradex PRIMARY KEY AUTOINCREMENT,\n    name varchar(200) NOT NULL,\n    age varchar(200) NOT NULL,\n    weight varchar(200) NOT NULL,\n    date varchar(200) NOT NULL,\n    time varchar(200) NOT NULL,\n    bodytemp varchar(200) NOT NULL,\n    stage varchar(200) NOT NULL\n);");
    }
    @Override
    public void onBackPressed() {
        // Moves the task to the background and then ends the process, so back closes the app
        // entirely.
        moveTaskToBack(true);
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in onCreate.
        MelraDex_BodyTemperatureApp_BrandishDB.close();
    }
}

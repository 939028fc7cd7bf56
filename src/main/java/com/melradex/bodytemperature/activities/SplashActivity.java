/*
 * Posts one delayed task from onCreate to the main looper. When it runs after 2000 ms, it starts
 * HomeActivity and then finishes the splash.
 */
package com.melradex.bodytemperature.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.melradex.bodytemperature.R;

/**
 * Shows the app's name briefly, then opens HomeActivity and closes itself.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                // Finishing removes the splash from the back stack, so Back on Home does not
                // return to it.
                finish();
            }
        }, 2000);
    }
}

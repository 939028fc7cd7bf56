/*
 * Shows the home menu of cards and sends each tap to another screen, with a full-screen
 * interstitial ad placed in front of the graph screen and the exit screen. One InterstitialAd is
 * created and loaded in onCreate, and the graphs card and the back key share it. Each of those two
 * shows a blocking progress dialog and waits three seconds. It then either shows the ad and moves
 * on when the ad is closed, or moves on at once, and in both cases calls loadInterstitial so
 * another ad is fetched for the next attempt. The other cards start an activity or open a web link
 * straight away.
 */
package com.melradex.bodytemperature.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.melradex.bodytemperature.OnExit;
import com.melradex.bodytemperature.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class HomeActivity extends AppCompatActivity {
    // home page card view member variables
    CardView MelraDex_BodyTemperatureApp_Values, MelraDex_BodyTemperatureApp_Records, MelraDex_BodyTemperatureApp_Graphs, MelraDex_BodyTemperatureApp_More, MelraDex_BodyTemperatureApp_Ad1,MelraDex_BodyTemperatureApp_Ad2;

    /**
     * Created once in onCreate and shared by the graphs flow and the back flow; each shows it
     * before its delay and dismisses it only when it leaves this screen.
     */
    ProgressDialog progressDialog;


    /**
     * A single ad object is reused for every show, and each flow sets its own listener on it. The
     * listener set last replaces the earlier one, so onAdClosed runs the code of the flow that
     * showed the ad most recently.
     */
    private InterstitialAd mInterstitialAd;

    // on create method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the ads SDK with the app id from resources before the ad object below is
        // built and loaded.
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        setContentView(R.layout.activity_home);

        // The first load starts here, so an ad may already be ready when the graphs card or the
        // back key checks isLoaded.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_screen_ad_unit_id));
        loadInterstitial();


        // progress dialog box
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the user cannot dismiss it during the three-second wait or while the
        // ad is up; only the code paths below dismiss it.
        progressDialog.setCancelable(false);

        //id are initialized
        MelraDex_BodyTemperatureApp_Values = findViewById(R.id.enter_values);
        MelraDex_BodyTemperatureApp_Records = findViewById(R.id.BodyTempRecords);
        MelraDex_BodyTemperatureApp_Graphs = findViewById(R.id.graphs);
        MelraDex_BodyTemperatureApp_Ad1 = findViewById(R.id.ad1);
        MelraDex_BodyTemperatureApp_Ad2 = findViewById(R.id.ad2);
        MelraDex_BodyTemperatureApp_More = findViewById(R.id.MoreApps);


        //on click listeners
        MelraDex_BodyTemperatureApp_Values.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the entry screen with the application context; no extras are passed.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);


            }
        });
        MelraDex_BodyTemperatureApp_Records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RecordsActivity.class);
                startActivity(intent);
            }
        });
        MelraDex_BodyTemperatureApp_Graphs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The dialog stays up through the delay, and if an ad is shown it stays up until
                // that ad is closed.
                progressDialog.show();
                // Handler() binds to the looper of the calling thread, here the main thread, so
                // the runnable runs on the UI thread after 3000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Readiness is checked once, after the delay. If an ad is loaded,
                        // LineGraphActivity opens from onAdClosed. Otherwise it opens immediately.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();

                            mInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    // Requests the next ad before leaving, so a later tap on the
                                    // graphs card or the back key can show one.
                                    loadInterstitial();
                                    progressDialog.dismiss();
                                    Intent intent = new Intent(getApplicationContext(), LineGraphActivity.class);
                                    startActivity(intent);

                                }
                            });

                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");

                            // Still requests an ad, so a later attempt has a chance of finding one
                            // loaded.
                            loadInterstitial();
                            progressDialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), LineGraphActivity.class);
                            startActivity(intent);

                        }
                    }
                }, 3000);

            }
        });
        MelraDex_BodyTemperatureApp_Ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with a web URI lets the system choose which installed app opens the
                // link.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.gps.driving.gps.directions.gps.navigations.gps.maps"));
                startActivity(intent);
            }
        });

        MelraDex_BodyTemperatureApp_Ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the card above, with the intent and its data given in one constructor
                // call.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.melradex.sugartestbyfingerhistory")));
            }
        });
        MelraDex_BodyTemperatureApp_More.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MoreAppsActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so the back key does not finish this activity; it
        // always leads to the OnExit screen, after the wait and the optional ad.
        progressDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                    // This replaces any listener the graphs card set earlier, so closing this ad
                    // opens OnExit instead of the graph.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadInterstitial();
                            progressDialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), OnExit.class);
                            startActivity(intent);

                        }
                    });

                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");

                    loadInterstitial();
                    progressDialog.dismiss();

                    Intent intent = new Intent(getApplicationContext(), OnExit.class);
                    startActivity(intent);

                }
            }
        }, 3000);


    }

    /**
     * Builds a default request and starts loading into the shared ad object. isLoaded in the flows
     * above reports false until this load has finished.
     */
    private void loadInterstitial() {

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);


    }

}

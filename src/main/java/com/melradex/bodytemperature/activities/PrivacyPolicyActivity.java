/*
 * Shows a remotely hosted privacy policy page in a WebView and puts a blocking progress dialog
 * over it until a page finishes loading. The client is attached before the load starts, so it
 * receives the callbacks for the first page. It keeps link clicks inside the view, dismisses the
 * progress dialog when a page finishes, and reports load errors with a toast and an alert dialog.
 * Back presses step through the WebView history before leaving the activity.
 */
package com.melradex.bodytemperature.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melradex.bodytemperature.R;
import com.google.android.gms.ads.MobileAds;

public class PrivacyPolicyActivity extends AppCompatActivity {

    WebView MelraDex_BodyTemperatureApp_webView;

    private String MelraDex_BodyTemperatureApp_TAG = MainActivity.class.getSimpleName();
    /**
     * Shown in onCreate before the load begins and dismissed in onPageFinished. The isShowing
     * check matters because onPageFinished fires for every page the view loads, including link
     * clicks, and only the first call should dismiss it.
     */
    private ProgressDialog MelraDex_BodyTemperatureApp_progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        setContentView(R.layout.activity_privacy_policy);
        MelraDex_BodyTemperatureApp_webView = findViewById(R.id.webView);

        MelraDex_BodyTemperatureApp_webView.getSettings().setJavaScriptEnabled(true);
        MelraDex_BodyTemperatureApp_webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);


        // A single dialog is built up front and reused by every error callback; each error
        // overwrites its title, message and button before showing it.
        final AlertDialog  alertDialog = new AlertDialog.Builder(PrivacyPolicyActivity.this).create();

        MelraDex_BodyTemperatureApp_progressBar = ProgressDialog.show(PrivacyPolicyActivity.this, "Privacy Policy", "Loading...");

        MelraDex_BodyTemperatureApp_webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(MelraDex_BodyTemperatureApp_TAG, "Processing webview url click...");
                // Loading the URL here and returning true keeps every clicked link inside this
                // WebView rather than handing it to another app, and it adds to the history that
                // onBackPressed walks.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(MelraDex_BodyTemperatureApp_TAG, "Finished loading URL: " +url);

                if (MelraDex_BodyTemperatureApp_progressBar.isShowing()) {
                    MelraDex_BodyTemperatureApp_progressBar.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(MelraDex_BodyTemperatureApp_TAG, "Error: " + description);

                Toast.makeText(PrivacyPolicyActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                // The listener is empty because clicking the button already closes the dialog, so
                // OK only dismisses it.
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alertDialog.show();
            }
        });
        MelraDex_BodyTemperatureApp_webView.loadUrl("http://policy-host.example/privacy-policy.html");

        // Wide viewport together with overview mode zooms the page out so its full width fits the
        // screen.
        MelraDex_BodyTemperatureApp_webView.getSettings().setLoadWithOverviewMode(true);
        MelraDex_BodyTemperatureApp_webView.getSettings().setUseWideViewPort(true);
        MelraDex_BodyTemperatureApp_webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        MelraDex_BodyTemperatureApp_webView.setScrollbarFadingEnabled(false);

    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page in the WebView first; the activity closes only when there
        // is no earlier page.
        if(MelraDex_BodyTemperatureApp_webView.canGoBack()) {
            MelraDex_BodyTemperatureApp_webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

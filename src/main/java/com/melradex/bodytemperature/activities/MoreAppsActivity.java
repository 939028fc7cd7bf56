package com.melradex.bodytemperature.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melradex.bodytemperature.R;

/**
 * Lists the other apps whose store listings HomeActivity names. Tapping one opens its listing.
 */
public class MoreAppsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        openListingOnClick(R.id.more_app1, "https://play.google.com/store/apps/details?id=com.gps.driving.gps.directions.gps.navigations.gps.maps");
        openListingOnClick(R.id.more_app2, "https://play.google.com/store/apps/details?id=com.melradex.sugartestbyfingerhistory");
    }

    /**
     * Opens the listing in whatever app handles ACTION_VIEW for its URI, as Home's app cards do.
     */
    private void openListingOnClick(int cardId, final String url) {
        findViewById(cardId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}

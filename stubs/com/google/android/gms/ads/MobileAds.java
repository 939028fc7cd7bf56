// Stand-in for Google's mobile ads SDK, an ad service that is not run here: it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}

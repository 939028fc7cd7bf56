// Stand-in for Google's mobile ads SDK, an ad service that is not run here.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}

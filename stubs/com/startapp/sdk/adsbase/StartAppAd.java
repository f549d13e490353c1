// Stand-in for the StartApp ad SDK, which no registry serves: it keeps the calls the app makes and
// shows no ad.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public static void disableSplash() {
    }

    public static void showAd(Context context) {
    }
}

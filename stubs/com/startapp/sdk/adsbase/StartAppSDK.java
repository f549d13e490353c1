// Stand-in for the StartApp ad SDK, which no registry serves: it keeps the calls the app makes and
// starts no ad service.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}

/* Stand-in for the ad SDK's start-up (see AdView): there is no service to start, so it reports
 * at once that it is ready. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once, before returning; the SDK calls back later, once it has started.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}

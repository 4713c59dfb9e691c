/* Stand-in for the ad SDK's start-up status (see MobileAds); the app reads nothing from it. */
package com.google.android.gms.ads.initialization;

/**
 * Unlike the SDK's status, this one has no getAdapterStatusMap.
 */
public interface InitializationStatus {
}

/* Stand-in for the sign-in service's client: the app only declares fields of this type and
 * never creates one, and a sign-in service is not rebuilt. */
package com.google.android.gms.common.api;

/**
 * Empty in this stub, unlike the real class, which declares connect, disconnect and Builder.
 */
public abstract class GoogleApiClient {
}

/*
 * Stand-in for the fused location provider of Google Play services (a device service this host
 * lacks). It hands on to the platform LocationManager's GPS provider.
 */
package com.google.android.gms.location;

public final class LocationRequest {
    long fastestInterval;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /** Every priority asks the GPS provider here. */
    public LocationRequest setPriority(int priority) {
        return this;
    }

    /** The GPS provider is asked at the fastest interval. */
    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }
}

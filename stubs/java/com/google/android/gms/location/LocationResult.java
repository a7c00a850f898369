/*
 * Stand-in for the fused location provider of Google Play services (a device service this host
 * lacks). It hands on to the platform LocationManager's GPS provider.
 */
package com.google.android.gms.location;

import android.location.Location;

public final class LocationResult {
    private final Location lastLocation;

    LocationResult(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}

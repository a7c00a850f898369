/*
 * Stand-in for the fused location provider of Google Play services (a device service this host
 * lacks). It hands on to the platform LocationManager's GPS provider.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}

/*
 * Stand-in for Google Maps of Google Play services (a renderer that needs Play services, which
 * this host lacks). It keeps what the app gives it so a run can read what the map would show.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

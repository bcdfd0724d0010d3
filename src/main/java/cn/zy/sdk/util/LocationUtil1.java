package cn.zy.sdk.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/** LocationUtil's listener: LocationUtil reads the last known fix, so updates are not kept. */
class LocationUtil1 implements LocationListener {

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}

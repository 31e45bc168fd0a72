/*
 * Location helpers built on a lazily fetched LocationManager: they check whether providers are
 * enabled, open the system location settings, and pick the most accurate last known fix across the
 * enabled providers.
 */
package com.jallenia.base.util

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import androidx.annotation.RequiresPermission

object LocationUtil {
    /**
     * This is created from Utils.app on first use, so Utils must be set up before any method here
     * runs.
     */
    private val locationManager by lazy {
        Utils.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    fun isLocationEnabled(): Boolean {
        // True if either the network or the GPS provider is on.
        return (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }

    fun isGpsEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun openGpsSettings(context: Context) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }

    /**
     * 返回所有可用定位源中精度最高的最后已知位置
     */
    @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")
    fun startLocation(): Location? {
        // Only enabled providers are listed. An empty list, or providers with no last fix, yields
        // null.
        val providers = locationManager.getProviders(true)
        var location: Location? = null
        for (provider in providers) {
            val lastKnown = locationManager.getLastKnownLocation(provider)
            if (lastKnown == null) {
                continue
            }
            // A smaller accuracy value is a tighter radius, so a fix at 50 m replaces one at 200
            // m. On equal accuracy the earlier provider's fix stays.
            if (location == null || lastKnown.accuracy < location.accuracy) {
                location = lastKnown
            }
        }
        return location
    }
}

/*
 * Static wrappers for platform calls added in Android 11 (API 30): a one-shot network location
 * request and SDK-extension version lookups.
 */
package app.location;

import android.location.LocationManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.ext.SdkExtensions;

import java.util.concurrent.Executor;

public abstract class LocationCompatKt {

    public static void requestNetworkCurrentLocation(
        LocationManager locationManager, CancellationSignal cancellationSignal, Executor executor, OneShotLocationConsumer consumer) {
        // The consumer runs once on the executor; cancelling the signal withdraws the request.
        locationManager.getCurrentLocation("network", cancellationSignal, executor, consumer);
    }

    public static int getAdServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static int getSdkExtensionVersionS() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }
}

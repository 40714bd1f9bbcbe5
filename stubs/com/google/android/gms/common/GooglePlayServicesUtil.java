// Stand-in for Google Play services GooglePlayServicesUtil: answers as a device without Play services.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
        throw new AssertionError();
    }

    /** Always SERVICE_MISSING; context may be null. */
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}

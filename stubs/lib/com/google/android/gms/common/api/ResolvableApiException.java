// Stand-in for Google Play services base (not served here): a failure the user can resolve by
// going through the screen its PendingIntent opens.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public class ResolvableApiException extends ApiException {
    private final PendingIntent resolution;

    public ResolvableApiException(String message, PendingIntent resolution) {
        super(CommonStatusCodes.RESOLUTION_REQUIRED, message);
        this.resolution = resolution;
    }

    public PendingIntent getResolution() {
        return resolution;
    }
}

// Stand-in for Google Play services location (not served here): how often and how exactly the
// location is wanted; the stand-in device only keeps it.
package com.google.android.gms.location;

/**
 * Keeps every builder setting, but exposes only the priority and the interval; Play services'
 * LocationRequest also has getters for the minimum update interval, the maximum update delay and
 * the accuracy wait.
 */
public final class LocationRequest {
    private final int priority;
    private final long intervalMillis, minUpdateIntervalMillis, maxUpdateDelayMillis;
    private final boolean waitForAccurateLocation;

    private LocationRequest(Builder b) {
        priority = b.priority;
        intervalMillis = b.intervalMillis;
        minUpdateIntervalMillis = b.minUpdateIntervalMillis;
        maxUpdateDelayMillis = b.maxUpdateDelayMillis;
        waitForAccurateLocation = b.waitForAccurateLocation;
    }

    public int getPriority() {
        return priority;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public static final class Builder {
        private final int priority;
        private final long intervalMillis;
        private long minUpdateIntervalMillis = -1, maxUpdateDelayMillis;
        private boolean waitForAccurateLocation = true;

        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public Builder setWaitForAccurateLocation(boolean wait) {
            waitForAccurateLocation = wait;
            return this;
        }

        public Builder setMinUpdateIntervalMillis(long millis) {
            minUpdateIntervalMillis = millis;
            return this;
        }

        public Builder setMaxUpdateDelayMillis(long millis) {
            maxUpdateDelayMillis = millis;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}

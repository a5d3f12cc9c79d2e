/*
 * Mutable record of one location fix with its provider and times; a new candidate starts with one
 * attempt and is not consumed.
 */
package app.location;

import android.location.Location;

public final class LocationCandidate {

    public Location location;
    public String provider;
    public int attempts;
    /**
     * Set once at creation; updatedMs can change later.
     */
    public final long createdMs;
    public long updatedMs;
    public boolean consumed;

    public LocationCandidate(Location location, String provider, long createdMs, long updatedMs) {
        this.location = location;
        this.provider = provider;
        this.attempts = 1;
        this.createdMs = createdMs;
        this.updatedMs = updatedMs;
        this.consumed = false;
    }

}

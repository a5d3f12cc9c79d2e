/*
 * Single-method listener receiving the ConnectionResult of a failed connection.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailedListener {
    void onFailure(ConnectionResult connectionResult);
}

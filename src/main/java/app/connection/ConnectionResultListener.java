/*
 * Single-method listener that receives a ConnectionResult through onResult.
 */
package app.connection;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionResultListener {
    void onResult(ConnectionResult connectionResult);
}

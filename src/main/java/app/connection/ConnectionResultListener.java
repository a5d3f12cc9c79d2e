package app.connection;

import hf.b_2;

public interface ConnectionResultListener {
    /**
     * The result object is passed straight to the listener.
     */
    void onResult(b_2 connectionResult);
}

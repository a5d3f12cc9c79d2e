package app.connection;

import hf.b_2;

public interface ConnectionFailedListener {
    /**
     * The result object is passed straight to the listener.
     */
    void onFailure(b_2 connectionResult);
}

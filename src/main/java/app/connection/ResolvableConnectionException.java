/*
 * Exception carrying a connection result that the constructor checks before storing it.
 */
package app.connection;

import hf.b_2;

public final class ResolvableConnectionException extends Exception {
    public final b_2 connectionResult;

    public ResolvableConnectionException(b_2 connectionResult) {
        boolean hasResolution = true;
        // The check passes only when b is nonzero and c is non-null; any other result fails
        // checkArgument with this message.
        Preconditions.checkArgument("ResolvableConnectionException can only be created with a connection result containing a resolution.", (connectionResult.b == 0 || connectionResult.c == null) ? false : hasResolution);
        this.connectionResult = connectionResult;
    }
}

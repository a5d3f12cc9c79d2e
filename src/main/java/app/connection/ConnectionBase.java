/*
 * Abstract handler base that always passes null and 0 to its superclass.
 */
package app.connection;

public abstract class ConnectionBase extends ag.b_2 implements ConnectionHandler {
    public static final int STATE_DEFAULT = 0;

    protected ConnectionBase() {
        super(null, 0);
    }
}

/*
 * Abstract server-side Binder base for RemoteService with a transaction-code constant.
 */
package app.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteServiceStub extends Binder implements RemoteService, IInterface {
    public static final int FIRST_TRANSACTION = 0;
}

/*
 * Binder callbacks for one client id. They publish or clear the owner's service broker under the
 * owner's lock, then notify the owner's handler with a message tagged by that id.
 */
package app.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
    public final int clientId;
    public final FallbackReason owner;

    public GmsServiceConnection(FallbackReason owner, int clientId) {
        this.owner = owner;
        this.clientId = clientId;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ServiceBroker serviceBroker;
        // A null binder goes to FallbackReason.handleNullBinder, and no broker is stored and no
        // message is sent.
        if (iBinder == null) {
            FallbackReason.handleNullBinder(this.owner);
            return;
        }
        synchronized (this.owner.lock) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // Reuses an in-process ServiceBroker if the binder returns one for the
            // IGmsServiceBroker descriptor; otherwise it wraps the raw binder in a new
            // ServiceBroker.
            if (queryLocalInterface != null && (queryLocalInterface instanceof ServiceBroker)) {
                serviceBroker = (ServiceBroker) queryLocalInterface;
            } else {
                serviceBroker = new ServiceBroker(iBinder);
            }
            this.owner.serviceBroker = serviceBroker;
        }
        PostBindingCallback callback = new PostBindingCallback(this.owner, 0, null);
        Handler handler = this.owner.handler;
        // Sent after the lock is released, with what 7, arg1 the client id, arg2 -1 and the
        // callback as obj.
        handler.sendMessage(handler.obtainMessage(7, this.clientId, -1, callback));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        FallbackReason owner = this.owner;
        synchronized (owner.lock) {
            owner.serviceBroker = null;
        }
        // Sent after the broker is cleared, with what 6, arg1 the client id and arg2 1.
        owner.handler.sendMessage(owner.handler.obtainMessage(6, this.clientId, 1));
    }
}

/*
 * Passes a binder, a descriptor string and an integer code unchanged to the a_2 constructor.
 */
package app.ui;

import android.os.IBinder;

import ag.a_2;

public final class BinderSession extends a_2 {
    public BinderSession(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }
}

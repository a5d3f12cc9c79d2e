/*
 * Coroutine body that writes one debug line under the "permissionLog" tag holding the stored
 * requested-before flag, then finishes with Unit without suspending. invoke builds a fresh copy
 * through create with the given continuation and runs it at once.
 */
package permission;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PermissionRequestedLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean requestedBefore;

    /**
     * The flag is fixed at construction, and create copies it into each new instance.
     */
    public PermissionRequestedLogger(boolean z, Continuation continuation) {
        super(2, continuation);
        this.requestedBefore = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PermissionRequestedLogger(this.requestedBefore, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return ((PermissionRequestedLogger) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure result; the initial Unit passes through.
        ResultKt.throwOnFailure(obj);
        // With the flag true, the logged text starts "isPermissionRequestedBefore is : true".
        Log.d("permissionLog", "isPermissionRequestedBefore is : " + this.requestedBefore + "} ");
        return Unit.INSTANCE;
    }
}

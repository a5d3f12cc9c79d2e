/*
 * Three coroutine bodies sharing one PermissionState, picked by variant. Variant 0 logs the
 * current permission status and its hash code under "permissionLog". Variants 1 and 2 both launch
 * the state's ActivityResultLauncher with its permission and throw IllegalStateException when no
 * launcher is set. Each invoke builds a fresh instance through create with the given continuation
 * and runs its body at once without suspending.
 */
package permission;

import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import app.permission.PermissionState;
import app.permission.PermissionStatus;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PermissionStatusLogger extends SuspendLambda implements Function2 {
    public final int variant;
    public final PermissionState permissionState;

    /**
     * The variant is stored as given, but create maps it into the range 0 to 2.
     */
    public PermissionStatusLogger(PermissionState permissionState, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.permissionState = permissionState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Values other than 0 and 1 become 2 in the copy, so a negative or large variant behaves
        // as variant 2.
        switch (this.variant) {
            case 0:
                return new PermissionStatusLogger(this.permissionState, continuation, 0);
            case 1:
                return new PermissionStatusLogger(this.permissionState, continuation, 1);
            default:
                return new PermissionStatusLogger(this.permissionState, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                Continuation continuation = (Continuation) obj2;
                // Unit is the initial result passed to invokeSuspend, and throwOnFailure lets it
                // through.
                return ((PermissionStatusLogger) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                Continuation continuation2 = (Continuation) obj2;
                return ((PermissionStatusLogger) create(coroutineScope2, continuation2)).invokeSuspend(Unit.INSTANCE);
            default:
                CoroutineScope coroutineScope3 = (CoroutineScope) obj;
                Continuation continuation3 = (Continuation) obj2;
                return ((PermissionStatusLogger) create(coroutineScope3, continuation3)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                PermissionState permissionState2 = this.permissionState;
                // status() is called twice, once for the text and once for the hash, so the logged
                // hash belongs to the second call's result.
                PermissionStatus status = permissionState2.status();
                int statusHashCode = permissionState2.status().hashCode();
                Log.d("permissionLog", "permissionState status changed to " + status + " with hashCode " + statusHashCode + " ");
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                PermissionState permissionState3 = this.permissionState;
                // The launcher is read once into a local, so the null check and the launch use the
                // same reference.
                ActivityResultLauncher activityResultLauncher = permissionState3.launcher;
                // When a launcher is set, launch runs before Unit is returned; when it is null,
                // nothing is launched and the next check throws.
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(permissionState3.permission);
                }
                if (activityResultLauncher != null) {
                    return Unit.INSTANCE;
                }
                throw new IllegalStateException("ActivityResultLauncher cannot be null");
            // Variant 2 repeats variant 1 step for step, with the same null rule.
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                PermissionState permissionState4 = this.permissionState;
                ActivityResultLauncher activityResultLauncher2 = permissionState4.launcher;
                if (activityResultLauncher2 != null) {
                    activityResultLauncher2.launch(permissionState4.permission);
                }
                if (activityResultLauncher2 != null) {
                    return Unit.INSTANCE;
                }
                throw new IllegalStateException("ActivityResultLauncher cannot be null");
        }
    }
}

/*
 * Builds a pointer-input handler that passes a copy-to-clipboard action to o2_2.d for one captured
 * value. For switchIndex 0 to 2 the value is a ConModel, and the action is a CopyNumberAction with
 * the same index. Otherwise the value is a String wrapped in CopyTextLambda with index 8. The
 * field is typed Serializable so one class can hold either kind, which means each cast in invoke
 * relies on the index matching what was stored.
 */
package consignment;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel;

import common.CopyTextLambda;

import app.ui.animation.o2_2;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import q3.n1_2;

public final class ConsignmentPointerHandler implements PointerInputEventHandler {
    public final int switchIndex;
    public final Serializable value;
    public final n1_2 clipboardManager;
    public final Context context;

    public ConsignmentPointerHandler(n1_2 clipboardManager, Serializable value, Context context, int switchIndex) {
        this.switchIndex = switchIndex;
        this.clipboardManager = clipboardManager;
        this.value = value;
        this.context = context;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        int i = this.switchIndex;
        Context context = this.context;
        Serializable serializable = this.value;
        n1_2 clipboardManager = this.clipboardManager;
        switch (i) {
            case 0:
                ConModel conModel = (ConModel) serializable;
                // If o2_2.d returns COROUTINE_SUSPENDED, the marker is returned as is, as Kotlin
                // suspend calls require, so the caller waits to be resumed. Any other result
                // becomes Unit. The null and 13 are forwarded unchanged.
                Object result = o2_2.d(pointerInputScope, new CopyNumberAction(clipboardManager, conModel, context, 0), null, continuation, 13);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            case 1:
                ConModel conModel2 = (ConModel) serializable;
                Object result2 = o2_2.d(pointerInputScope, new CopyNumberAction(clipboardManager, conModel2, context, 1), null, continuation, 13);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
            case 2:
                ConModel conModel3 = (ConModel) serializable;
                // CopyNumberAction routes index 2 through its default branch, which copies the
                // reference number just as index 1 does.
                Object result3 = o2_2.d(pointerInputScope, new CopyNumberAction(clipboardManager, conModel3, context, 2), null, continuation, 13);
                return result3 == CoroutineSingletons.COROUTINE_SUSPENDED ? result3 : Unit.INSTANCE;
            default:
                // Every index other than 0, 1 or 2 lands here, so the stored value must then be a
                // String or the cast throws ClassCastException.
                Object result4 = o2_2.d(pointerInputScope, new CopyTextLambda(clipboardManager, (String) serializable, context, 8), null, continuation, 13);
                return result4 == CoroutineSingletons.COROUTINE_SUSPENDED ? result4 : Unit.INSTANCE;
        }
    }
}

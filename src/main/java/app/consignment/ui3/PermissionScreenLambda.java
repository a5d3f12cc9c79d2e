/*
 * Chains permission gates in front of the consignments page, each step wrapping the next as
 * remembered composable content. Variant 2 checks the camera permission and shows a
 * PermissionRequest whose content is variant 4. On SDK 33 and above, variant 4 does the same for
 * notifications with content variant 0; below that, it goes straight to a GpsGate around variant
 * 1. Variant 0 wraps variant 5 in a GpsGate, and variants 1, 5 and the default render
 * ConsignmentsPage. Variant 3 delegates to RequestLocationPermission. Every nested instance gets
 * the same view model, snackbar helper and two callbacks, so these reach ConsignmentsPage
 * unchanged.
 */
package app.consignment.ui3;

import android.os.Build;

import app.ui.PermissionComponents;

import app.gps.GpsStatusKt;

import app.consignment.search.ConsListActionLambda;
import app.consignment.search.ConsListViewModel;

import app.snackbar.SnackBarUtil;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.permission.PermissionType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PermissionScreenLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int $$dirty;
    public final ConsListViewModel $viewModel;
    public final SnackBarUtil $state;
    public final Function1 $onResult;
    public final Function1 $viewModel$inlined;

    public PermissionScreenLambda(ConsListViewModel consListViewModel, SnackBarUtil snackBarUtil, Function1 oneArgFunction, Function1 oneArgFunction2, int i) {
        // The variant is the last constructor argument. Values 0 to 5 have their own branch, and
        // any other value renders ConsignmentsPage.
        this.$$dirty = i;
        this.$viewModel = consListViewModel;
        this.$state = snackBarUtil;
        this.$onResult = oneArgFunction;
        this.$viewModel$inlined = oneArgFunction2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = (Integer) obj2;
        switch (this.$$dirty) {
            case 0:
                // Each skippable branch runs if the low two bits of the incoming flags are not 2
                // or the composer refuses to skip. Otherwise skipToGroupEnd keeps the earlier
                // output.
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // The nested lambda is remembered under a fixed key, so the same content
                    // object is reused across recompositions while GpsGate decides when to show
                    // it.
                    GpsStatusKt.GpsGate((Function2) ComposableLambdaKt.rememberComposableLambda(1699669309, true, new PermissionScreenLambda(this.$viewModel, this.$state, this.$onResult, this.$viewModel$inlined, 5), composer, 54), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    // Passes the fixed flags value 0 instead of deriving it from the incoming
                    // flags.
                    ConsignmentsScreen.ConsignmentsPage(this.$viewModel, this.$state, this.$onResult, this.$viewModel$inlined, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    PermissionType permissionType = PermissionType.CAMERA;
                    ConsListViewModel consListViewModel = this.$viewModel;
                    // The camera permission state is read again each time this branch executes,
                    // rather than cached.
                    boolean granted = consListViewModel.checkPermission("android.permission.CAMERA");
                    ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-179372007, true, new PermissionScreenLambda(consListViewModel, this.$state, this.$onResult, this.$viewModel$inlined, 4), composer, 54);
                    // The request callback is cached and rebuilt only when the slot is empty or
                    // the view model instance changes. This branch uses ConsListActionLambda
                    // variant 8, and the notification branch uses variant 4.
                    boolean zChanged = composer.changed(consListViewModel);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new ConsListActionLambda(consListViewModel, 8);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    PermissionComponents.PermissionRequest((Function2) content, granted, (Function0) objRememberedValue, permissionType, composer, 3078);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                // This branch does not consult the incoming flags; it always composes
                // RequestLocationPermission.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(73);
                ConsignmentsScreen.RequestLocationPermission(this.$viewModel, this.$state, this.$onResult, this.$viewModel$inlined, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 4:
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    ConsListViewModel consListViewModel = this.$viewModel;
                    SnackBarUtil snackBarUtil = this.$state;
                    Function1 oneArgFunction = this.$onResult;
                    Function1 oneArgFunction2 = this.$viewModel$inlined;
                    // POST_NOTIFICATIONS exists only from API 33, so older devices skip the
                    // notification prompt and go directly to the GPS gate.
                    if (sdkInt >= 33) {
                        // The two branches use distinct replace-group keys so their slot contents
                        // are kept apart. SDK_INT is fixed for the process, so only one branch is
                        // taken.
                        composer.startReplaceGroup(-732002672);
                        PermissionType permissionType = PermissionType.NOTIFICATION;
                        boolean granted = consListViewModel.checkPermission("android.permission.POST_NOTIFICATIONS");
                        ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1032629185, true, new PermissionScreenLambda(consListViewModel, snackBarUtil, oneArgFunction, oneArgFunction2, 0), composer, 54);
                        boolean zChanged = composer.changed(consListViewModel);
                        Object objRememberedValue = composer.rememberedValue();
                        if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                            objRememberedValue = new ConsListActionLambda(consListViewModel, 4);
                            composer.updateRememberedValue(objRememberedValue);
                        }
                        PermissionComponents.PermissionRequest((Function2) content, granted, (Function0) objRememberedValue, permissionType, composer, 3078);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-730861531);
                        GpsStatusKt.GpsGate((Function2) ComposableLambdaKt.rememberComposableLambda(-1953210119, true, new PermissionScreenLambda(consListViewModel, snackBarUtil, oneArgFunction, oneArgFunction2, 1), composer, 54), composer, 6);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    ConsignmentsScreen.ConsignmentsPage(this.$viewModel, this.$state, this.$onResult, this.$viewModel$inlined, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Unlike variants 1 and 5, this path never skips, and it sends flags derived from
                // the constant 1.
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ConsignmentsScreen.ConsignmentsPage(this.$viewModel, this.$state, this.$onResult, this.$viewModel$inlined, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * The fifth argument is not stored; only the sixth becomes the variant, which is how the
     * nested instances pick their step.
     */
    public PermissionScreenLambda(ConsListViewModel consListViewModel, SnackBarUtil snackBarUtil, Function1 oneArgFunction, Function1 oneArgFunction2, int i, int i2) {
        this.$$dirty = i2;
        this.$viewModel = consListViewModel;
        this.$state = snackBarUtil;
        this.$onResult = oneArgFunction;
        this.$viewModel$inlined = oneArgFunction2;
    }
}

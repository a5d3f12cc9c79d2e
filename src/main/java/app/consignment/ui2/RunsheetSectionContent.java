/*
 * Composable body that draws either RunsheetScreen or RunsheetBottomBar, depending on mode, with
 * the captured view model, SnackBarUtil and action callback. The three-argument constructor fixes
 * mode at 0, and the five-argument one takes it from the caller. Only mode 0 consults the composer
 * before drawing. The other modes always draw, with fixed changed flags.
 */
package app.consignment.ui2;

import app.consignments.map.ConsignmentsMapViewModel;
import app.snackbar.SnackBarUtil;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RunsheetSectionContent implements Function2  {

    public final int mode;
    public final ConsignmentsMapViewModel viewModel;
    public final SnackBarUtil sheetState;
    public final Function1 onAction;


    public RunsheetSectionContent(final ConsignmentsMapViewModel viewModel,
                                  final SnackBarUtil sheetState,

                                  final Function1 onAction
                                  ) {
        this.mode = 0;
        this.viewModel = viewModel;
        this.sheetState = sheetState;
        this.onAction = onAction;
    }

    public RunsheetSectionContent(final ConsignmentsMapViewModel viewModel,
                           final SnackBarUtil sheetState,
                           final Function1 onAction,
                                  final int d_flags,
                                  final int mode
    ) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.sheetState = sheetState;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke (Object composerArg,Object flagsArg) {
        int mode = this.mode;
        final Composer composer = (Composer) composerArg;
        Integer flags = (Integer) flagsArg;
        switch (mode) {
            case 0: {
                int flagsValue = flags;
                // Example: flags 3 gives (3 & 3) != 2 as true with bit 0 set, while flags 2 gives
                // false and 0. The composer's answer decides between drawing and skipping the
                // group.
                if(composer.shouldExecute((flagsValue & 3) != 2, flagsValue & 1)) {

                    // This path passes 0 as its changed flags, unlike the default branch, which
                    // passes updateChangedFlags(1).
                    RunsheetScreenKt.RunsheetScreen(

                            viewModel,
                            sheetState,
                            onAction,
                            composer,
                            0);
                }
                else {
                    // When drawing is skipped, skipToGroupEnd still moves the composer past this
                    // group.
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            case 1: {
                flags.getClass();
                // The bottom bar always gets the same changed flags, built from a fixed constant;
                // the flags argument only has to be a non-null Integer.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(73);
                RunsheetScreenKt.RunsheetBottomBar(

                        viewModel,
                        sheetState,
                        onAction,
                        composer,
                        updatedFlags);
                break;
            }

            // Any mode other than 0 or 1, such as 2 or -1, draws RunsheetScreen without asking the
            // composer first.
            default: {
                flags.getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                RunsheetScreenKt.RunsheetScreen(

                        viewModel,
                        sheetState,
                        onAction,
                        composer,
                        updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

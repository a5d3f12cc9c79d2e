/*
 * Composable body built around ModalBottomSheetKt.a. When composer.N returns false, it calls Q and
 * nothing else. Otherwise it builds a modifier from o_2.b and 480, and keeps a remembered l3_2
 * wrapper around the click handler across calls. It also wraps a ConsignmentComposables body
 * holding the captured states through ComposableLambdaKt.d. The wrapper, modifier, SheetState and
 * body then go to ModalBottomSheetKt.a.
 */
package app.ui.compose;

import app.consignment.screen.PictureActions;
import app.consignment.screen.StatusUpdateInfo;

import app.coroutines.ModalBottomSheetKt;
import app.coroutines.SheetState;
import app.coroutines.l3_2;
import e2.Composer;
import e2.MutableState;
import e2.h1_2;
import e2.l_2;
import kk.Unit;
import m2.ComposableLambda;
import m2.ComposableLambdaKt;
import q2.Modifier;
import q2.o_2;
import zk.Function0;
import zk.Function2;

import java.util.List;

public final class ScaffoldContent implements Function2 {

    public final Function0 actionClickHandler;
    public final SheetState modifierState;
    public final MutableState colorScheme;
    public final StatusUpdateInfo sheetState;
    public final List items;
    public final boolean flag;
    public final h1_2 styleState;
    public final PictureActions sheetContent;
    public final MutableState autocompleteViews;

    public ScaffoldContent(final Function0 actionClickHandler, final SheetState modifierState, final MutableState colorScheme, final StatusUpdateInfo sheetState, final List items, final boolean flag, final h1_2 styleState, final PictureActions sheetContent, final MutableState autocompleteViews) {
        this.actionClickHandler = actionClickHandler;
        this.modifierState = modifierState;
        this.colorScheme = colorScheme;
        this.sheetState = sheetState;
        this.items = items;
        this.flag = flag;
        this.styleState = styleState;
        this.sheetContent = sheetContent;
        this.autocompleteViews = autocompleteViews;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        final Composer composer = (Composer) composerArg;
        int flags = (Integer) flagsArg;
        // Example: flags 3 gives N the arguments 1 and true, while flags 2 gives 0 and false.
        if(!composer.N(flags & 1, (flags & 3) != 2)) {
            composer.Q();
        }
        else {
            Modifier modifier = androidx.compose.foundation.layout.c_2.d(o_2.b, 480);
            Function0 actionClickHandler = this.actionClickHandler;
            // Together, the result of f on the handler and the value from K decide below whether
            // the stored wrapper is reused.
            boolean handlerChanged = composer.f(actionClickHandler);
            Object remembered = composer.K();
            // Rebuild the dismiss action only when the handler changed or nothing was remembered yet
            if(handlerChanged || remembered == l_2.a) {
                remembered = new l3_2(15, actionClickHandler);
                composer.g0(remembered);
            }
            Function0 dismissAction = (Function0)remembered;
            // The sheet body gets the raw handler; only the first argument to ModalBottomSheetKt.a
            // is the remembered wrapper.
            ConsignmentComposables sheetBody = new ConsignmentComposables(this.colorScheme,
                    this.sheetState,
                    this.items,
                    actionClickHandler,
                    this.flag,
                    this.styleState,
                    this.sheetContent,
                    this.autocompleteViews
            );
            ComposableLambda content = ComposableLambdaKt.d(200012086, sheetBody, composer);
            // Every literal argument and the three trailing ints are fixed values; content is the
            // last argument before the composer.
            ModalBottomSheetKt.a(dismissAction, modifier, this.modifierState, 0.0f, false, null, 0L, 0L, 0.0f, 0L, null, null, null, content, composer, 48, 3072, 8184);
        }

        // Both branches end here and return Unit.a.
        return Unit.a;
    }
}

/*
 * Deferred call to RunsheetScreenKt.MapContent, using values captured at construction. These are
 * the map view model and ConsignmentsState, four MutableState flags, the item and section lists,
 * the refresh and action callbacks, a MarkerHolder, two more MutableState flags, the marker list
 * and Resources. invoke adds only the composer and two changed words. The captured MutableState
 * objects, marker list and MarkerHolder are shared references, so whatever MapContent writes into
 * them is visible to the creator and to later invokes.
 */
package app.consignment.ui2;

import android.content.res.Resources;

import app.consignments.map.ConsignmentsMapViewModel;
import app.consignments.presentation.ConsignmentsState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class RunsheetMapContent implements Function2 {

    public final ConsignmentsMapViewModel viewModel;
    public final MutableState isLoading;
    public final MutableState hasError;
    public final MutableState isSelected;
    public final MutableState isOpen;
    public final List items;
    public final List sections;
    public final Function1 onRefresh;
    /**
     * This holds a MarkerHolder rather than a function. Its marker field can be reassigned while
     * this lambda stays the same.
     */
    public final MarkerHolder onSelect;
    public final MutableState isVisible;
    public final MutableState isEnabled;
    public final List markers;
    public final Resources resources;
    public final Function1 onAction;
    public final ConsignmentsState sheetState;

    /**
     * The parameter order differs from the field declaration order: sheetState comes second, right
     * after the view model.
     */
    public RunsheetMapContent(final ConsignmentsMapViewModel viewModel,

                       final ConsignmentsState sheetState,

                       final MutableState isLoading,
                       final MutableState hasError,
                       final MutableState isSelected,
                       final MutableState isOpen,

                       final List items,
                       final List sections,
                       final Function1 onRefresh,

                       final MarkerHolder onSelect,
                       final MutableState isVisible,
                       final MutableState isEnabled,

                       final List markers,
                       final Resources resources,
                       final Function1 onAction,

                       final int flags) {

        this.viewModel = viewModel;
        this.sheetState = sheetState;

        this.isLoading = isLoading;
        this.hasError = hasError;
        this.isSelected = isSelected;
        this.isOpen = isOpen;

        this.items = items;
        this.sections = sections;
        this.onRefresh = onRefresh;

        this.onSelect = onSelect;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;

        this.markers = markers;
        this.resources = resources;
        this.onAction = onAction;

    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        final Composer composer = (Composer) composerArg;
        ((Integer) flags).getClass();
        // The first changed word is a fixed constant run through updateChangedFlags. The flags
        // argument above is only cast and null-checked.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(224641);

        // Arguments must stay in MapContent's parameter order, which matches the constructor's
        // order, not the field declaration order.
        RunsheetScreenKt.MapContent(


                this.viewModel,

                this.sheetState,

                this.isLoading,
                this.hasError,
                this.isSelected,
                this.isOpen,

                this.items,
                this.sections,
                this.onRefresh,

                this.onSelect,
                this.isVisible,
                this.isEnabled,

                this.markers,
                this.resources,
                this.onAction,

                composer,

                updatedFlags,
                // MapContent's second $changed word (its parameters past the tenth).
                RecomposeScopeImplKt.updateChangedFlags(0));

        return Unit.INSTANCE;
    }
}

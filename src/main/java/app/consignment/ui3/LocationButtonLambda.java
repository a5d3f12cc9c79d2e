/*
 * Supplies composable content for the consignments screen from one list view model. Variant 0
 * renders ConsignmentsList. Variant 1 draws a tinted location icon whose click handler is a
 * ConsListActionLambda over the view model. The one-argument constructor builds the icon variant
 * and the two-argument constructor builds the list variant.
 */
package app.consignment.ui3;

import veldetra.driver.sapost.R;

import app.calendar.CalendarIcon;

import runtime.ComposeDefaults;
import runtime.ComposeKeyHashing;
import runtime.Composer;

import app.consignment.search.ConsListActionLambda;
import app.consignment.search.ConsListViewModel;

import base.Unit;

import modifiers.Modifier;
import modifiers.ModifierCompanion;

import colors.ColorConstants;

import functions.ActionClickHandler;
import functions.Function2;

public final class LocationButtonLambda implements Function2 {
    // Selects which composable this lambda renders.
    public final int $$dirty;
    public final ConsListViewModel $state;

    public LocationButtonLambda(ConsListViewModel consListViewModel) {
        this.$$dirty = 1;
        this.$state = consListViewModel;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unlike most sibling lambdas, this one reads the changed flags, because the icon branch
        // decides from them whether it may skip.
        int iIntValue = (Integer) obj2;
        switch (this.$$dirty) {
            case 0:
                int iUpdateChangedFlags = ComposeKeyHashing.updateChangedFlags(1);
                ConsignmentsScreen.ConsignmentsList(this.$state, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                // The icon is drawn unless the low two bits of the flags equal 2 and the composer
                // allows skipping. In that case skipToGroupEnd keeps the icon emitted earlier.
                if (composer.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    Modifier modifierJ = androidx.compose.foundation.layout.c_2.j(ModifierCompanion.INSTANCE, 28);
                    ConsListViewModel consListViewModel = this.$state;
                    // The click handler is cached in the composer slot and rebuilt only on first
                    // composition (empty slot) or when a different view model instance arrives.
                    // Recomposition therefore reuses the same handler object.
                    boolean zChanged = composer.changed(consListViewModel);
                    Object objRememberedValue = composer.rememberedValue();
                    if (zChanged || objRememberedValue == ComposeDefaults.empty) {
                        objRememberedValue = new ConsListActionLambda(consListViewModel, 5);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    CalendarIcon.Icon(R.drawable.location_multi_ic,
                            androidx.compose.foundation.a_2.d(modifierJ, false, null, (ActionClickHandler) objRememberedValue, 7),
                            ColorConstants.tint, composer, 384, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The int argument is not stored; it only selects this constructor and so the list variant.
     */
    public LocationButtonLambda(ConsListViewModel consListViewModel, int i) {
        this.$$dirty = 0;
        this.$state = consListViewModel;
    }
}

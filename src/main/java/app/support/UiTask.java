/*
 * A no-argument task whose four untyped slots are cast differently in each case. Most cases handle
 * a double back press by comparing the current time with a timestamp held in the MutableState of
 * the first slot, and case 6 resets four calendar states to today. On the second press, the back
 * handlers send a view model event (cases 0 and 4 and the default) or finish an activity (case 7);
 * on the first press they show the toast text from the fourth slot. Callers must put values of the
 * types each case casts to in the matching slots, or invoke throws ClassCastException.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;
import androidx.compose.runtime.MutableState;
import app.changepassword.ChangePasswordViewModel;
import app.events.NavigateToHome;
import app.passwordchange.DismissPasswordChange;
import app.state.SupportViewModel;
import app.state2.WalletViewModel;
import app.ui.base.BaseViewModel2;
import bc.Forbidden;
import kotlin.Unit;
import androidx.appcompat.app.AppCompatActivity;
import app.calendar2.CellDateInfo;
import app.date.PersianDate;
import calendar.PersianCalendar;
import calendar.PersianDateUtilsKt;

public final class UiTask implements kotlin.jvm.functions.Function0<Unit> {
    public final int which;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * which comes last in the constructor, but it is what picks the branch. The slots are not
     * checked until invoke runs, so a type mismatch only surfaces then.
     */
    public UiTask(Object first, Object second, Object third, Object fourth, int which) {
        this.which = which;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Unit invoke() {
        switch (this.which) {
            case 0:
                // The state must hold a Number, the time of the last recorded press in
                // milliseconds. If it starts at 0, the first press gives a difference far above
                // 2000, so only the hint is shown.
                MutableState mutableState = (MutableState) this.first;
                BaseViewModel2 baseViewModel2 = (SupportViewModel) this.second;
                Context context = (Context) this.third;
                String str = (String) this.fourth;
                // a second back press within two seconds exits, otherwise a hint is shown
                if (System.currentTimeMillis() - ((Number) mutableState.getValue()).longValue() < 2000) {
                    Log.d("testBack", String.valueOf(System.currentTimeMillis()));
                    Log.d("testBack", String.valueOf(((Number) mutableState.getValue()).longValue()));
                    // The timestamp is not updated on this path, so a further quick press within
                    // the same window sends the event again.
                    baseViewModel2.sendEvent(Forbidden.INSTANCE);
                } else {
                    // Only a press that comes too late records its time, so the window is measured
                    // from the last hint. For example, presses at 1000 and 2500 ms send the event,
                    // because 1500 is less than 2000.
                    mutableState.setValue(Long.valueOf(System.currentTimeMillis()));
                    Toast.makeText(context, str, 0).show();
                }
                return Unit.INSTANCE;
            // Cases 1 and 2 (material3's modal bottom sheet, over its non-public SheetState internals)
            // stand in UiTaskLibraryKinds.java, case 3 (the detail's retry snackbar) in
            // UiTaskAppKinds.java, both out of the build.
            case 4:
                MutableState mutableState2 = (MutableState) this.first;
                BaseViewModel2 baseViewModel22 = (WalletViewModel) this.second;
                Context context2 = (Context) this.third;
                String str2 = (String) this.fourth;
                // This is the same double-press logic as case 0, but it uses the wallet view model
                // and sends NavigateToHome.
                if (System.currentTimeMillis() - ((Number) mutableState2.getValue()).longValue() < 2000) {
                    Log.d("testBack", String.valueOf(System.currentTimeMillis()));
                    Log.d("testBack", String.valueOf(((Number) mutableState2.getValue()).longValue()));
                    baseViewModel22.sendEvent(NavigateToHome.INSTANCE);
                } else {
                    mutableState2.setValue(Long.valueOf(System.currentTimeMillis()));
                    Toast.makeText(context2, str2, 0).show();
                }
                return Unit.INSTANCE;
            // Case 5 (the consignment list's pager task) stands in UiTaskAppKinds.java, out of the build.
            // Resets to today: first gets today()[1], second gets today()[0], third and fourth get
            // a cell built from the start of todayRange.
            case 6:
                ((MutableState) this.first).setValue(Integer.valueOf(PersianCalendar.INSTANCE.today()[1]));
                ((MutableState) this.second).setValue(Integer.valueOf(PersianCalendar.INSTANCE.today()[0]));
                PersianDate persianDate = (PersianDate) PersianDateUtilsKt.todayRange().getFirst();
                // The day, the month number and the year come from that start date, and both
                // trailing fields are 0. One CellDateInfo instance is stored in both the third and
                // the fourth state, so both refer to the same object.
                CellDateInfo cellDateInfo = new CellDateInfo(persianDate.getDay(), persianDate.getMonth().getNumber(), persianDate.getYear(), 0, 0);
                ((MutableState) this.third).setValue(cellDateInfo);
                ((MutableState) this.fourth).setValue(cellDateInfo);
                return Unit.INSTANCE;
            case 7:
                MutableState mutableState3 = (MutableState) this.first;
                Activity baseActivity = (AppCompatActivity) this.second;
                Context context3 = (Context) this.third;
                String str3 = (String) this.fourth;
                // Unlike the other back handlers, this case records the press time on both paths.
                // Every press restarts the window, so only two presses within 2000 ms of each
                // other finish the activity.
                if (System.currentTimeMillis() - ((Number) mutableState3.getValue()).longValue() < 2000) {
                    // The activity comes from the second slot, which must be an AppCompatActivity
                    // to pass the cast above.
                    baseActivity.finish();
                } else {
                    Toast.makeText(context3, str3, 0).show();
                }
                mutableState3.setValue(Long.valueOf(System.currentTimeMillis()));
                return Unit.INSTANCE;
            default:
                MutableState mutableState4 = (MutableState) this.first;
                BaseViewModel2 baseViewModel23 = (ChangePasswordViewModel) this.second;
                Context context4 = (Context) this.third;
                String str4 = (String) this.fourth;
                // Any which other than 0, 4, 6 and 7 lands here. It casts the second slot to
                // ChangePasswordViewModel and sends DismissPasswordChange, using the same timing
                // rules as case 0.
                if (System.currentTimeMillis() - ((Number) mutableState4.getValue()).longValue() < 2000) {
                    Log.d("testBack", String.valueOf(System.currentTimeMillis()));
                    Log.d("testBack", String.valueOf(((Number) mutableState4.getValue()).longValue()));
                    baseViewModel23.sendEvent(DismissPasswordChange.INSTANCE);
                } else {
                    mutableState4.setValue(Long.valueOf(System.currentTimeMillis()));
                    Toast.makeText(context4, str4, 0).show();
                }
                return Unit.INSTANCE;
        }
    }
}

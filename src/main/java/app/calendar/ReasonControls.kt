/*
 * A radio list and a submit button share one state that holds the chosen reason's code. Tapping a
 * row writes that code into the state, which checks the row's radio and enables the button.
 * Submitting looks the code up in the status list and hands the match to the update callback
 * before onSubmit runs.
 */
package app.calendar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.consignment.screen.StatusUpdateInfo
import app.ui.components.AppText
import app.ui.compose2.ActionButton
import veldetra.app.domain.model.home.consignments.consignmentDetail.statusList.StatusModel
import veldetra.driver.sapost.R

/** The reasons of a negative status, one to choose; [selected] holds the chosen reason's code. */
@Composable
fun ReasonSelector(modifier: Modifier, reasons: List<StatusModel>, selected: MutableState<String?>) {
    Column(modifier) {
        for (reason in reasons) {
            // The whole row is the selectable target, so the radio gets no click handler of its
            // own. Two reasons with the same code would both show as selected.
            Row(
                Modifier.fillMaxWidth().selectable(selected.value == reason.code) { selected.value = reason.code },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected.value == reason.code, onClick = null)
                AppText(text = reason.persianShort)
            }
        }
    }
}

/** Submits the chosen reason; there is nothing to submit until one is chosen. */
@Composable
fun ReasonSubmitButton(selected: MutableState<String?>, isLoading: Boolean, info: StatusUpdateInfo, onSubmit: () -> Unit) {
    // firstOrNull takes the first status whose code matches. When none matches, the update
    // callback is skipped but onSubmit still runs.
    ActionButton(
        Modifier.fillMaxWidth(), onClick = { info.statusList.firstOrNull { it.code == selected.value }?.let(info.onUpdateDynamicStatus); onSubmit() },
        text = stringResource(R.string.submit), isLoading = isLoading, enabled = selected.value != null,
    )
}

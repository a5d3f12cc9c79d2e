/*
 * Reads the profile from the view model's current state and lays out five label and value rows
 * under a back bar. The back bar sends AccountBack to the view model, which answers with an
 * effect. The effect collector started at the end passes every effect to onNavigate. The screen
 * keeps no state of its own, so what it shows always comes from the view model.
 */
package app.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.BackButton
import app.ui.components.AppText
import veldetra.driver.sapost.R

/** The account screen: the driver's saved details, one labelled row each; back leaves through [onNavigate]. */
@Composable
fun AccountScreen(accountVm: AccountViewModel, onNavigate: (Any?) -> Unit) {
    // Reading state.value during composition subscribes the screen to that state, so a later
    // profile change redraws the rows.
    val profile = accountVm.state.value.profile
    Column(Modifier.fillMaxSize()) {
        BackButton(stringResource(R.string.account)) { accountVm.sendEvent(AccountBack) }
        listOf(
            R.string.fullName to profile.fullName,
            R.string.userName to profile.userName,
            R.string.userCode to profile.userCode,
            R.string.mobile to profile.mobile,
            R.string.nationalCode to profile.nationalCode,
        ).forEach { (label, value) ->
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                AppText(text = stringResource(label), style = TextStyles.bodyStyle.copy(color = AppColors.secondaryText))
                AppText(text = value, style = TextStyles.bodyStyle.copy(color = AppColors.text))
            }
            HorizontalDivider(color = AppColors.divider)
        }
    }
    // The constant key starts the collector once when the screen enters composition and keeps it
    // across recompositions; it is cancelled when the screen leaves.
    LaunchedEffect("viewModel_SideEffect") { accountVm.effects.collect { onNavigate(it) } }
}

/*
 * Draws two parts of the profile screen: a labelled on/off switch and a fixed list of menu rows.
 * The caller owns the switch: it passes the checked value, gets each flip back through
 * onCheckedChange, and disables the switch by passing isLoading. Each row tap becomes a
 * MenuClickEvent carrying that row's MenuItem, sent through ProfileViewModel.sendEvent. The view
 * model decides what the item leads to.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.calendar.VectorIcon
import app.profile.ProfileViewModel
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.components.AppText
import app.ui.state.MenuAccount
import app.ui.state.MenuChangePassword
import app.ui.state.MenuClickEvent
import app.ui.state.MenuLogin
import app.ui.state.MenuMessages
import app.ui.state.MenuSupport
import app.ui.state.MenuWallet
import veldetra.driver.sapost.R

/** The driver's on/off switch with its label; it takes no taps while a change is on its way. */
@Composable
fun StatusSwitch(isLoading: Boolean, onCheckedChange: (Boolean) -> Unit, checked: Boolean) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        AppText(text = stringResource(R.string.status), style = TextStyles.bodyStyle.copy(color = AppColors.text))
        // The switch does not move by itself. It shows [checked] and only reports the value asked
        // for, so it changes position only when the caller passes a new checked.
        Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = !isLoading)
    }
}

/** The profile menu: account, wallet, change password, messages, customer support and log out. */
@Composable
fun ProfileDetails(viewModel: ProfileViewModel) {
    Column(Modifier.fillMaxWidth()) {
        // Rows are drawn in this list's order, and each pairs a string resource with the MenuItem
        // its tap sends. Adding a row means adding one pair here.
        listOf(
            R.string.account to MenuAccount,
            R.string.wallet to MenuWallet,
            R.string.changePassword to MenuChangePassword,
            R.string.messages to MenuMessages,
            R.string.customer_support to MenuSupport,
            R.string.logout to MenuLogin,
        ).forEach { (title, item) ->
            Row(
                Modifier.fillMaxWidth().clickable { viewModel.sendEvent(MenuClickEvent(item)) }.padding(horizontal = 16.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AppText(text = stringResource(title), style = TextStyles.bodyStyle.copy(color = AppColors.text))
                // The arrow is auto-mirrored, so it points the other way under a right-to-left
                // layout direction.
                VectorIcon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft, tint = AppColors.iconTint)
            }
            HorizontalDivider(color = AppColors.divider)
        }
    }
}

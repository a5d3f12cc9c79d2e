/*
 * Draws the wallet balance card as a ColumnScope extension, so it has to be called inside a
 * Column. One 80 dp row pushes its two children to opposite ends. On the left is a column with the
 * localized title above the balance, which is formatted by formatNumber and followed by the Rial
 * label. On the right is a compact add button that invokes the supplied onClick. Colors come from
 * the current MaterialTheme color scheme, drawn over the injected brush background.
 */
package app.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import veldetra.driver.sapost.R
import app.theme.TextStyles
import androidx.compose.material3.MaterialTheme
import app.ui.formatNumber
import app.ui.components.AppText

/** Content of the wallet balance card: balance on the left, action button on the right. */
class WalletBalanceCard(private val brush: Brush,
                        private val onClick: () -> Unit,
                        private val balance : Long
) {
    /**
     * As a member extension, it needs both a WalletBalanceCard instance and a ColumnScope
     * receiver, for example with(card) { balanceCard() } inside a Column.
     */
    @Composable
    fun ColumnScope.balanceCard(){
        val colors = MaterialTheme.colorScheme
        val title = stringResource(id = R.string.walletBalance)
        val titleStyle = TextStyles.titleStyle.copy(color = colors.onSurface, fontSize = 14.sp)
        // Padding is applied after background, so the brush fills the full width while the content
        // is inset 20 dp on each side.
        Row(
            modifier = Modifier
                .fillMaxWidth().height(80.dp)
                .background(brush)
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically)
        {

            // The 4 dp top padding nudges the text block down inside the vertically centered row.
            Column(Modifier.padding(top = 4.dp)){
                AppText(
                    text = title,
                    style = titleStyle
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The balance is passed as its plain decimal string, so 1500 reaches
                    // formatNumber as "1500".
                    AppText(
                        text = formatNumber(balance.toString()),
                        style = TextStyles.titleStyle.copy(color = colors.onSurface , fontSize = 28.sp)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    AppText(
                        text = stringResource(id = R.string.Rial),
                        style = TextStyles.titleStyle.copy(color = colors.onSurface , fontSize = 18.sp)
                    )
                }
            }

            // Zero content padding lets the icon fit inside the 80 by 32 dp button, which is
            // filled with the same onSurface color as the text and draws its icon in the
            // background color.
            Button(
                onClick = onClick,
                modifier = Modifier.height(32.dp).width(80.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colors.onSurface,
                    contentColor = colors.background),
                contentPadding = PaddingValues(0.dp)
            ) {
                Icon(imageVector = Icons.Default.Add, contentDescription = null)
            }

        }
    }


}

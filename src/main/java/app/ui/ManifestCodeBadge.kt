package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.graphics.ColorConstants
import app.manifest.flow.ManifestViewModel
import app.theme.BaseColors

object ManifestCodeBadge {

    @Composable
    fun renderCodeBadge(manifestVm: ManifestViewModel) {
        val state = manifestVm.state
        val barcodeMessage = state.value.barcodeMessage
        // Barcode shown when the badge first appeared, to tell new scans apart.
        val initialBarcode = remember { barcodeMessage.barcode }
        // The scale is read inside graphicsLayer, so a change in it redraws the layer without
        // recomposing the card.
        val scale = remember { mutableStateOf(Animatable(1f)) }
        // When both barcode and message are set, the message holds a string resource id as text
        // and the base default color is used.
        val backgroundColor =
            if (barcodeMessage.barcode.isNotEmpty() && barcodeMessage.message.isNotBlankText()) {
                BaseColors.default
            } else if (barcodeMessage.barcodeColor.isEmpty()) {
                ColorConstants.default
            } else {
                // The color arrives as RRGGBB hex; prefix a fully opaque alpha.
                Color("FF${barcodeMessage.barcodeColor}".toLong(16))
            }
        var message = barcodeMessage.message
        if (barcodeMessage.barcode.isNotEmpty() && barcodeMessage.message.isNotBlankText()) {
            // toInt throws NumberFormatException if the message is not a whole number.
            message = StringResources.get(barcodeMessage.message.toInt())
        }
        // Reruns whenever the barcode or message changes. A barcode equal to the first one seen is
        // never reported, so the initial display is not marked as shown.
        LaunchedEffect(barcodeMessage.barcode, barcodeMessage.message) {
            if (barcodeMessage.barcode != initialBarcode) {
                scale.value.animateTo(1f)
                // animateTo suspends, so the message is reported only after the animation ends.
                manifestVm.onBarcodeMessageShown(barcodeMessage)
            }
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .padding(16.dp)
                .clip(RoundedCornerShape(12.dp))
                .graphicsLayer {
                    scaleX = scale.value.value
                    scaleY = scale.value.value
                },
            colors = CardDefaults.cardColors(containerColor = backgroundColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
        ) {
            Text(
                text = message,
                maxLines = 3,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
        }

    }
}

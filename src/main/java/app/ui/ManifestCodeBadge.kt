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
import androidx.compose.ui.res.stringResource as StringResources
import androidx.compose.ui.unit.dp
import androidx.core.text.isDigitsOnly
import app.manifest.flow.ManifestViewModel
import app.manifest.flow.OnBarcodeMessageIntervalFinish
import app.theme.AppColors as BaseColors
import app.theme.ColorConstants
import kotlinx.coroutines.delay

object ManifestCodeBadge {

    /** How long a barcode message stays on screen. */
    const val MESSAGE_INTERVAL_MILLIS = 3000L

    @Composable
    fun renderCodeBadge(manifestVm: ManifestViewModel) {
        val state = manifestVm.state
        val barcodeMessage = state.value.barcodeMessageState
        // Barcode shown when the badge first appeared, to tell new scans apart.
        val initialBarcode = remember { barcodeMessage.barcode }
        // The scale is read inside graphicsLayer, so a change in it redraws the layer without
        // recomposing the card.
        val scale = remember { mutableStateOf(Animatable(1f)) }
        // When both barcode and message are set and the message is all digits, it holds a string
        // resource id as text and the base default color is used.
        val backgroundColor =
            if (barcodeMessage.barcode.isNotEmpty() && barcodeMessage.message.isNotBlank() && barcodeMessage.message.isDigitsOnly()) {
                BaseColors.default
            } else if (barcodeMessage.barcodeColor.isEmpty()) {
                ColorConstants.default
            } else {
                // The color arrives as RRGGBB hex; prefix a fully opaque alpha.
                Color("FF${barcodeMessage.barcodeColor}".toLong(16))
            }
        var message = barcodeMessage.message
        if (barcodeMessage.barcode.isNotEmpty() && barcodeMessage.message.isNotBlank() && barcodeMessage.message.isDigitsOnly()) {
            message = StringResources(barcodeMessage.message.toInt())
        }
        // Reruns whenever the barcode or message changes; after the message's interval it is
        // reported, which hides it.
        LaunchedEffect(barcodeMessage.barcode, barcodeMessage.message) {
            scale.value.snapTo(if (barcodeMessage.barcode != initialBarcode) 0.8f else 1f)
            scale.value.animateTo(1f)
            // animateTo suspends, so the interval starts only after the animation ends.
            delay(MESSAGE_INTERVAL_MILLIS)
            manifestVm.sendEvent(OnBarcodeMessageIntervalFinish(barcodeMessage.barcode))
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

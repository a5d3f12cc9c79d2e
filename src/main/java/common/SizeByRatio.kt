package common

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/** Fills the width and takes the height from the width : height ratio (7f, 4f is 7 wide by 4 high). */
fun Modifier.sizeByRatio(widthRatio: Float, heightRatio: Float): Modifier =
    fillMaxWidth().aspectRatio(widthRatio / heightRatio)

/*
 * Shows a profile-style card: a circular image loaded from imageUrl with an edit badge, next to a
 * title and subtitle, with dividers below. Tapping the badge opens the system photo picker,
 * limited to images by the request that buildPickImageRequest builds on each tap. A chosen Uri
 * goes to onUploadImage, and a cancelled pick does nothing. The card keeps no state and never
 * swaps the image itself, so the caller must pass a new imageUrl to show the new picture.
 */
package app.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import veldetra.driver.sapost.R
import app.theme.AppColors
import app.theme.TextStyles

@Composable
fun ImagePickerCard(
    title: String?,
    subtitle: String?,
    imageUrl: String?,
    onUploadImage: (Uri) -> Unit
) {
    // Read during composition because the Coil ImageRequest.Builder below needs a Context.
    val context = LocalContext.current

    // The launcher must be created during composition, not inside the click handler, and it is
    // remembered across recompositions. The picker returns null when the user backs out, and that
    // case is ignored so onUploadImage only receives real selections.
    val pickc = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) onUploadImage(uri)
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box {
                // Modifier order shapes the frame: 8 dp outer padding, a 90 dp circle with a thin
                // gray ring, then 4 dp of inner padding before clipping, so the image sits inside
                // the ring with a gap instead of under it.
                Box(
                    modifier = Modifier
                        .padding(8.dp)
                        .size(90.dp)
                        .border(0.7.dp, Color.LightGray, CircleShape)
                        .padding(4.dp)
                        .clip(CircleShape)
                ) {
                    // A null imageUrl is passed straight to Coil as the request data, and no
                    // placeholder or error drawable is set here, so what appears then depends on
                    // Coil's defaults.
                    AsyncImage(
                        model = ImageRequest.Builder(context).data(imageUrl).build(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize()
                    )
                }

                // Edit badge that opens the image picker
                Icon(
                    painter = painterResource(R.drawable.edit_ic),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            // Because clickable comes first in the chain, the tap area also covers
                            // the badge's 8 dp outer padding, not just the white circle.
                            pickc.launch(
                                buildPickImageRequest()
                            )
                        }
                        .padding(8.dp)
                        .background(Color.White, CircleShape)
                        .size(28.dp)
                        .padding(4.dp)
                        .align(Alignment.BottomStart),
                    tint = MaterialTheme.colorScheme.primary
                )
            }

            // The fixed 100 dp width keeps the text column narrow, so longer titles or subtitles
            // wrap inside it; null texts are shown as empty strings.
            Column(
                modifier = Modifier
                    .width(100.dp)
                    .padding(vertical = 28.dp)
            ) {
                Text(
                    text = title.orEmpty(),
                    textAlign = TextAlign.Start,
                    style = TextStyles.titleStyle.copy(
                        color = AppColors.text
                    )
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    text = subtitle.orEmpty(),
                    textAlign = TextAlign.Start,
                    style = TextStyles.bodyStyle.copy(
                        color = AppColors.text
                    )
                )
            }
        }

        HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
        HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
    }
}

// تابع کمکی برای ساخت PickVisualMediaRequest
private fun buildPickImageRequest(): PickVisualMediaRequest {
    // ImageOnly restricts the picker to still images, so a video can never reach onUploadImage.
    return PickVisualMediaRequest.Builder().apply {
        setMediaType(
            ActivityResultContracts.PickVisualMedia.ImageOnly
        )
    }.build()
}

package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.manifest.flow.ManifestViewModel

@Composable
fun NavigationEffect(
    platformLocalStorage: Boolean,
    webBaseUrl: String,
    manifestVm: ManifestViewModel,
    snackBarUtil: SnackBarUtil,
    onNavigationRequest: (DeepLinkRequest?) -> Unit
) {
    // With a Unit key, initialize runs once on entering composition. It is not re-run on
    // recomposition, so later argument changes are not passed on.
    LaunchedEffect(Unit) {
        manifestVm.initialize(platformLocalStorage, webBaseUrl)
    }

    AppSurface(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        ManifestBody(manifestVm, onNavigationRequest, snackBarUtil )
    }

}

/*
 * Sets the shared dialog flag to true on click, so the search dialog opens wherever that state is
 * observed; DialogActions clears such a flag to close it.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import veldetra.driver.sapost.R

/** The mobile field's search button: opens the consignee search. */
@Composable
fun CustomerSearchIcon(showDialog: MutableState<Boolean>) {
    IconButton(onClick = { showDialog.value = true }) {
        // The content description comes from a string resource, so screen readers announce the
        // button.
        Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.searchMobile))
    }
}

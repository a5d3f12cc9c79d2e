/*
 * Offers a searchable list of the view model's parcels with a submit button, plus a helper that
 * expands a numeric range into zero-padded parcel numbers. The list re-filters the remembered
 * contents whenever the search text changes.
 */
package app.compose

import app.consignee.PickupViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import veldetra.driver.sapost.R
import app.ui.compose2.ActionButton as AppButton

/**
 * Expands two numeric strings into consecutive parcel numbers padded to the start string's width;
 * for example 0098 and 0101 add 0098, 0099, 0100 and 0101.
 */
fun addParcelRange(
    viewModel: PickupViewModel,
    onSubmit: () -> Unit,
    startStr: String,
    endStr: String
) {
    // onSubmit runs before any checks, so it fires even when the bounds are not numbers or are out
    // of order.
    onSubmit()
    val start = startStr.toLongOrNull()
    val end = endStr.toLongOrNull()
    // Equal bounds or a start above the end add nothing and leave the fields as typed.
    if (start != null && end != null && start < end) {
        val padding = startStr.length
        for (num in start..end) {
            val formatted = String.format("%0${padding}d", num)
            viewModel.addPhysicalParcel(formatted)
        }
        viewModel.startText.value = ""
        viewModel.endText.value = ""
    }
}

@Composable
fun ParcelEntryContent(
    viewModel: PickupViewModel,
    onSubmit: () -> Unit
) {
    val query = remember { mutableStateOf("") }
    // Remembering keeps the list reference taken on the first composition.
    val addedParcels = remember { viewModel.contentsList }
    // فیلتر لیست بر اساس عبارت جستجو
    val filteredParcels = remember {
        derivedStateOf { addedParcels.filter { it.toString().contains(query.value) } }
    }
    // Read on each composition; the button stays disabled while physicalParcelInputsFlow is empty.
    val areFieldsFilled = viewModel.physicalParcelInputsFlow.isNotEmpty()

    Column(modifier = Modifier.fillMaxSize().padding(16.dp).padding(bottom = 8.dp)) {
        showSearchBar({ query.value = it }, currentComposer, 0)
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            items(filteredParcels.value.size) { ContentItemLambda(filteredParcels.value, viewModel, 1)(this, it) }
        }
        Spacer(modifier = Modifier.height(5.dp))
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { onSubmit() },
            text = stringResource(R.string.submit),
            enabled = areFieldsFilled
        )
    }
}

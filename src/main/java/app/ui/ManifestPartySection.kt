/*
 * Shows three picker rows for a manifest: status, agent and driver. Each row takes its list and
 * current selection from the view model state. A pick sends one event: LocationTracker for a
 * status, AgentSelected for an agent, DriverSelected for a driver. The rows are spaced 16dp apart.
 */
package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.OneLine
import app.manifest.flow.AgentSelected
import app.manifest.flow.DriverSelected
import app.manifest.flow.LocationTracker
import app.manifest.flow.ManifestViewModel
import veldetra.app.domain.model.util.agent.AgentModel
import veldetra.app.domain.model.util.driver.DriverModel
import veldetra.app.domain.model.util.status.StatusModel
import veldetra.driver.sapost.R

object ManifestPartySection {

    @Composable
    fun renderParties(manifestVm: ManifestViewModel) {
        // Lists are read through lambdas, so each picker gets the current list when it asks rather
        // than the list seen at composition.
        val state = manifestVm.state

        // Each field shows loading until its list has come, with an empty string until a value
        // is picked. The shown value uses the same "persianShort - code" form as the picker
        // entries, so a selection reads the same as its list entry.
        OneLine(
            name = stringResource(R.string.status),
            value = (state.value.selectedStatus?.let { "${it.persianShort} - ${it.code}" } ?: ""),
            isLoading = (state.value.statusesList.isEmpty()),
            items = { state.value.statusesList },
            itemText = { status: StatusModel -> "${status.persianShort} - ${status.code}" },
            onItemSelected = { manifestVm.sendEvent(LocationTracker(it)) },
        )
        Spacer(Modifier.height(16.dp))
        // isLoading is true whenever a list is empty, so a list that came back empty looks the
        // same as one still loading.
        OneLine(
            name = stringResource(R.string.agent),
            value = (state.value.selectedAgent?.fullName ?: ""),
            isLoading = (state.value.agentsList.isEmpty()),
            items = { state.value.agentsList },
            itemText = { agent: AgentModel -> agent.fullName },
            onItemSelected = { manifestVm.sendEvent(AgentSelected(it)) },
        )
        Spacer(Modifier.height(16.dp))
        OneLine(
            name = stringResource(R.string.driver),
            value = (state.value.selectedDriver?.fullName ?: ""),
            isLoading = (state.value.driverList.isEmpty()),
            items = { state.value.driverList },
            itemText = { driver: DriverModel -> driver.fullName },
            onItemSelected = { manifestVm.sendEvent(DriverSelected(it)) },
        )
    }
}

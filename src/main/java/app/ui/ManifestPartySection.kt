package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.OneLine
import app.manifest.flow.ManifestViewModel
import veldetra.app.domain.model.util.agent.AgentModel
import veldetra.app.domain.model.util.driver.DriverModel
import veldetra.app.domain.model.util.status.StatusModel
import veldetra.driver.sapost.R

object ManifestPartySection {

    @Composable
    fun renderParties(manifestVm: ManifestViewModel) {
        val state = manifestVm.state

        // Each field shows loading until its value in state is non-null, with an empty string
        // meanwhile. The shown value uses the same "persianShort - code" form as the picker
        // entries, so a selection reads the same as its list entry.
        OneLine(
            name = StringResources.get(R.string.status),
            value = (state.value.status?.let { "${it.persianShort} - ${it.code}" } ?: ""),
            isLoading = (state.value.status == null),
            items = { state.value.statuses },
            itemText = { status: StatusModel -> "${status.persianShort} - ${status.code}" },
            onItemSelected = { manifestVm.onStatusSelected(it) },
        )
        Spacer(Modifier.height(16.dp))
        OneLine(
            name = StringResources.get(R.string.agent),
            value = (state.value.agent?.fullName ?: ""),
            isLoading = (state.value.agent == null),
            items = { state.value.agents },
            itemText = { agent: AgentModel -> agent.fullName },
            onItemSelected = { manifestVm.onAgentSelected(it) },
        )
        Spacer(Modifier.height(16.dp))
        OneLine(
            name = StringResources.get(R.string.driver),
            value = (state.value.driver?.fullName ?: ""),
            isLoading = (state.value.driver == null),
            items = { state.value.drivers },
            itemText = { driver: DriverModel -> driver.fullName },
            onItemSelected = { manifestVm.onDriverSelected(it) },
        )
    }
}

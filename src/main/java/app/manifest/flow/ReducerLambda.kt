package app.manifest.flow

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import veldetra.app.domain.model.util.agent.AgentModel
import veldetra.app.domain.model.util.driver.DriverModel
import veldetra.app.domain.model.util.status.StatusModel
import screen.ScreenState

/**
 * Each instance runs one branch chosen by caseIndex. The value must be the type that branch casts
 * to, or a ClassCastException is thrown. Indexes outside 0–28 fall into the last branch.
 */
internal class ReducerLambda(private val caseIndex: Int) : (Any?) -> Any? {
    /**
     * This constructor always selects case 22.
     */
    constructor(owner: h7.t_2) : this(22)

    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val state = value as ManifestUiState
                return state.copy(consTableState = state.consTableState.copy(isLoading = true))
            }
            1 -> return (value as ManifestUiState).copy(showBasicInfoForm = true, showConsignmentList = false)
            2 -> {
                val state = value as ManifestUiState
                return state.copy(consTableState = state.consTableState.copy(isLoading = false))
            }
            3 -> return (value as ManifestUiState).copy(isLoading = true)
            4 -> return (value as ManifestUiState).copy(isLoading = false)
            5 -> return (value as ManifestUiState).copy(isLoading = false)
            6 -> {
                val context = value as Context
                // Removes one wrapper layer. A plain Context returns null, so repeated calls stop
                // at the innermost base.
                return if (context is ContextWrapper) context.baseContext else null
            }
            7 -> {
                val context = value as Context
                return if (context is ContextWrapper) context.baseContext else null
            }
            8 -> return g6.n_2()
            9 -> return (value as g6.u_2).c
            10 -> {
                val destination = value as g6.u_2
                if (destination is g6.w_2) {
                    val nodes = destination.f
                    return nodes.n(nodes.b)
                }
                return null
            }
            11 -> {
                (value as g6.d0_2).b = true
                return Unit
            }
            12 -> {
                val model = value as StatusModel
                // Short Persian label, then " - ", then the status code.
                return "${model.persianShort} - ${model.code}"
            }
            13 -> return (value as AgentModel).fullName
            14 -> return (value as DriverModel).fullName
            15 -> return (value as Sequence<*>).iterator()
            // Yields true only for a null value.
            16 -> return value == null
            17 -> return h6.a_2((value as CreationExtras).createSavedStateHandle())
            // Uses the same 700 ms duration as the fade-out in case 20.
            18 -> return fadeIn(animationSpec = tween(durationMillis = 700))
            19 -> {
                val destination = ((value as d1.s_2<*>).c() as g6.j).b as h6.h_2
                // walks the destination's hierarchy
                for (node in g6.g_2.b(destination)) {
                }
                return null
            }
            20 -> return fadeOut(animationSpec = tween(durationMillis = 700))
            21 -> return (value as g6.j).f
            22 -> {
                val entry = value as Map.Entry<*, *>
                // The key must be a Number and is narrowed to Int before lookup, e.g. 3L → 3.
                return "${h7.t_2.a((entry.key as Number).toInt())}=${entry.value}"
            }
            23 -> return Unit
            24 -> {
                val state = value as ScreenState
                // No lower bound is applied, so a counter of 0 becomes -1.
                return state.copy(counter = state.counter - 1)
            }
            25 -> return (value as ScreenState).copy(showConfirmDialog = true)
            26 -> return (value as ScreenState).copy(showConfirmDialog = false)
            27 -> return (value as ScreenState).copy(showConfirmDialog = false)
            28 -> return (value as ScreenState).copy(showDeleteDialog = true)
            else -> return (value as ScreenState).copy(showDeleteDialog = false)
        }
    }
}

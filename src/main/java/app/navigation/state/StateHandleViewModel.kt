/*
 * Subclass of u0_2 that only exposes the given m0_2 as handle.
 */
package app.navigation.state

import androidx.lifecycle.m0_2
import androidx.lifecycle.u0_2

class StateHandleViewModel(
    @JvmField val handle: m0_2,
) : u0_2()

package app.actions

import app.ui.base.ViewModelEvent

/** Where the splash screen goes next; NavigationEffectHandler turns it into a route. */
sealed class ActionEffect : AbstractViewState()

/** No valid session: the log-in graph. */
object ActionLogin : ActionEffect()

/** Session refreshed: the consignments home. */
object ActionOther : ActionEffect()

/** The version check says this version is too old: show NewVersionContent. */
object ShowNewVersionEvent : AbstractViewState()

/** NewVersionContent's button: open the store link the version check returned. */
object OpenStoreEvent : ViewModelEvent

/*
 * Splits the profile screen's messages by direction: events sent up subclass ConsNumberChanged,
 * and effects sent back subclass SelectionBasis. MenuItem is on the effect side, yet
 * MenuClickEvent carries it upward, so the object naming the tapped row can itself be emitted as
 * the effect.
 */
package app.ui.state

import app.ui.base.ViewModelEffect
import app.ui.base.ViewModelEvent

/** What the profile screen sends to its view model (UploadImageEvent, StatusChangeEvent). */
abstract class ConsNumberChanged : ViewModelEvent

/** The driver's on/off switch was flipped. */
data class StatusChangeEvent(val enable: Boolean) : ConsNumberChanged()

/** A profile menu row was tapped. */
data class MenuClickEvent(val item: MenuItem) : ConsNumberChanged()

/** What the profile view model sends to its screen: its snackbar (ShowSnackBarEvent) and the menu's destinations. */
abstract class SelectionBasis : ViewModelEffect

/** The profile menu's destinations (NavigationEffectHandler branch 14). */
sealed class MenuItem : SelectionBasis()
/**
 * Every destination is a singleton, so a when over MenuItem with no else must name all six.
 */
object MenuAccount : MenuItem()
object MenuWallet : MenuItem()
object MenuChangePassword : MenuItem()
object MenuMessages : MenuItem()
object MenuSupport : MenuItem()

/** Log out; once the server has ended the session and the user is cleared, the log-in flow. */
object MenuLogin : MenuItem()

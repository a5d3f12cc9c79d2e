package app.login.phone

import app.ui.base.UiState
import app.ui.base.ViewModelEffect
import app.ui.base.ViewModelEvent

/** What the phone-number screen sends to its view model. */
sealed class UserAction : ViewModelEvent

/** The "log in with user name" link. */
object SkipClicked : UserAction()

/** The phone-number screen's state. */
interface ViewModelState : UiState

/** What the phone-number view model sends to its screen. */
abstract class ViewModelSideEffect : ViewModelEffect

/** Where the phone-number screen goes next; NavigationEffectHandler turns it into a route. */
sealed class PhoneLoginEffect : ViewModelSideEffect()

/** The screen and ToOtpScreen name the navigation effects this way. */
typealias NavigationEvent = PhoneLoginEffect

/** To the user-name log-in screen. */
object ToUserNameLogin : PhoneLoginEffect()

package app.consignment.search

/** Opens the create-consignment flow (NavigationEffectHandler's list branch). */
object NavigateToCreateFlow : NavigationEvent()

package app.ui.base

/** An effect a screen shows itself (a snackbar) rather than a navigation. */
abstract class UiEvent : ViewModelEffect

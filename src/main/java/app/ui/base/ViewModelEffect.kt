package app.ui.base

/** Marks a one-off effect a BaseViewModel2 sends to its screen (snackbar, navigation). */
interface ViewModelEffect

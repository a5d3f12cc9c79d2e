package app.ui.base

/** Marks a screen's state held by a BaseViewModel2. */
interface UiState

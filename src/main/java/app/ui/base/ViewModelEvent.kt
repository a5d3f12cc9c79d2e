package app.ui.base

/** Marks an event a screen sends to its BaseViewModel2. */
interface ViewModelEvent

package app.state

import app.ui.base.ViewModelEffect

/** What the support view model sends to its screen (app.support.model holds the kinds). */
interface SupportEffect : ViewModelEffect

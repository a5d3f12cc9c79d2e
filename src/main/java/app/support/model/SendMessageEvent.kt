package app.support.model

import app.state.SupportEffect

/** Leave the support screen. */
object SendMessageEvent : SupportEffect

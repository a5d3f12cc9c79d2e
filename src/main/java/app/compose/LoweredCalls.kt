package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a composable from a function that passes its Composer by hand (the lowered form these files are
 * written in): the Compose compiler turns `@Composable () -> R` into `(Composer, Int) -> R`, so the lambda
 * is invoked on this composer. Kotlin cannot call a composable's lowered form directly.
 */
@Suppress("UNCHECKED_CAST")
fun <R> Composer.call(content: @Composable () -> R): R = (content as (Composer, Int) -> R)(this, 0)

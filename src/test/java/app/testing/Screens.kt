/*
 * Runs Compose tests on a plain ComponentActivity under Robolectric: chain() wraps the compose
 * rule from rule() in an outer rule that registers that activity with the shadow package manager
 * before the compose rule launches it. Only the chain should carry @Rule, so the registration
 * always comes first.
 */
package app.testing

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/** Screens on a bare activity: the compose rule's ComponentActivity, made known to Robolectric (no manifest names it). */
object Screens {
    fun rule() = createAndroidComposeRule<ComponentActivity>()

    fun chain(rule: TestRule): RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                shadowOf(StandIn.app.packageManager)
                    .addActivityIfNotPresent(ComponentName(StandIn.app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(rule)
}

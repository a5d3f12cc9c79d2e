package scratch

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.window.Dialog
import app.testing.Screens
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScratchTest {
    val rule = Screens.rule()
    @get:Rule
    val chain = Screens.chain(rule)

    @Test
    fun dialog() {
        rule.setContent { Dialog(onDismissRequest = {}) { Surface { Text("inside") } } }
        rule.onNodeWithText("inside").performClick()
    }
}

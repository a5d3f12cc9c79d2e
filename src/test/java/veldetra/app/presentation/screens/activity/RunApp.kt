/*
 * Launches the app, waits for it to leave the splash, and reports what it shows: the route, the
 * full semantics tree, and a PNG drawn from the window's decor view. GraphicsMode NATIVE makes
 * Robolectric draw real pixels into the bitmap. The qualifiers fix the screen size the picture
 * takes.
 */
package veldetra.app.presentation.screens.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * "Start the app" on the JVM: ApplicationClass and MainActivity under Robolectric with the backend
 * stand-in running; once the splash has led on, prints the route and what the screen shows and
 * saves a PNG. Not a test (surefire's default includes skip the name); run it with
 *   mvn -B -ntp -o test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false   (or tools/run-app.sh)
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RunApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val scenario = startApp()
        // A timeout is swallowed, so a start that never leaves the splash is still printed and
        // captured.
        runCatching { compose.await { scenario.route() != "splash-screen" } }
        println("=== route ${scenario.route()} ===")
        println(compose.onRoot(useUnmergedTree = false).printToString(maxDepth = Int.MAX_VALUE))
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // createBitmap throws on a zero width or height, which a window not yet laid out would
            // have.
            val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bmp))
            val out = File(System.getProperty("run.png", "target/screen.png"))
            // PNG is lossless, so the quality argument of 100 has no effect.
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("=== ${bmp.width}x${bmp.height} screenshot: ${out.absolutePath} ===")
        }
    }
}

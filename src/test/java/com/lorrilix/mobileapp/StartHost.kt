package com.lorrilix.mobileapp

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part of the README's start command (`mvn -q test -Dtest=StartHost`): starts the stand-in server,
 * points the app at it, launches SplashActivity under Robolectric, follows it to MainActivity, prints the text
 * on screen and saves a screenshot to target/start-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun start() {
        Host.prepare(compose)
        println("---- stand-in server on ${Host.server.rootUrl()}")
        val main = Host.launchApp()
        val shown = Host.waitFor { Host.texts().takeIf { it.size >= 3 } }
        println("---- on screen ----")
        shown.forEach { println(it) }
        try {
            val file = File("target/start-screen.png")
            main.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("---- screenshot: ${file.absolutePath}")
        } catch (e: Throwable) {
            println("---- no screenshot here: $e")
        }
        Host.server.stop()
    }
}

package com.galrilix.meet

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrilix.meet.mvvm.view.main.MainActivity
import com.galrilix.meet.mvvm.view.main.per.vip.VipIntegerFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stub.BackendStub
import java.io.File

/**
 * The start, not part of the test run (README): the backend stand-in, then the app launched into
 * MainActivity; prints the texts on the screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    private fun texts(view: View): List<String> = when {
        // Views not shown, including those under a hidden fragment's view, add no text.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val server = BackendStub(stubPort()).apply { start() }
        try {
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            // The cast requires every fragment in the manager to be a VipIntegerFragment.
            val pages = activity.supportFragmentManager.fragments.map { it as VipIntegerFragment }
            waitFor { pages.all { it.priceList.isNotEmpty() } }
            val screen = activity.window.decorView
            // Exact specs give the screen a fixed size, so the layout and the bitmap match.
            screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            screen.layout(0, 0, 720, 1280)
            println("Screen texts: " + texts(screen).filter { it.isNotBlank() })
            val shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(shot))
            // outputStream throws if the target directory does not exist.
            File("target/start.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/start.png")
        } finally {
            // Stopped in finally so the port is freed even when a step fails.
            server.stop()
        }
    }
}

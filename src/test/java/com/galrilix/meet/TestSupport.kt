package com.galrilix.meet

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.talravex.shemiss.R
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.net.URI

/** The port of the app's base_url setting, where the stand-in listens in tests. */
fun stubPort(): Int = URI(RuntimeEnvironment.getApplication().getString(R.string.base_url)).port

/** Runs the main looper until done() holds, as network answers arrive from other threads. */
fun waitFor(done: () -> Boolean) {
    // Ten seconds at most, polling every 20 ms.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    // One last check after the time is up; a false result fails with timed out.
    assertTrue("timed out", done())
}

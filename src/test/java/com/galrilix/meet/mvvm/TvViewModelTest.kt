package com.galrilix.meet.mvvm

import com.galrilix.meet.mvvm.vm.TvViewModel
import com.galrilix.meet.stubPort
import com.galrilix.meet.waitFor
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stub.BackendStub
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class TvViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A new model each time, so the value comes from the server and not from an earlier setTv.
     */
    private fun fetched(): Boolean? {
        val model = TvViewModel(app)
        model.fetchTv()
        waitFor { model.tvLiveData.value != null }
        return model.tvLiveData.value
    }

    @Test
    fun setTvIsReadBackByFetchTv() {
        val server = BackendStub(stubPort()).apply { start() }
        try {
            val model = TvViewModel(app)
            model.setTv(true)
            waitFor { model.tvLiveData.value == true }
            assertEquals(true, fetched())
            model.setTv(false)
            waitFor { model.tvLiveData.value == false }
            assertEquals(false, fetched())
        } finally {
            server.stop()
        }
    }

    @Test
    fun anotherCodeToastsTheServersMessage() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", stubPort()), 0)
        // Every path gets the same answer, with code 0 and null data.
        server.createContext("/") {
            val body = """{"code":"0","msg":"维护中","data":null}""".toByteArray()
            it.sendResponseHeaders(200, body.size.toLong())
            it.responseBody.use { out -> out.write(body) }
        }
        server.start()
        try {
            val model = TvViewModel(app)
            model.setTv(true)
            waitFor { ShadowToast.getTextOfLatestToast() == "维护中" }
            // A code other than 1 posts nothing, so the live data stays null.
            assertEquals(null, model.tvLiveData.value)
        } finally {
            // stop(0) closes at once without waiting for open exchanges.
            server.stop(0)
        }
    }

    @Test
    fun noServerToastsNoNetwork() {
        // Nothing listens on the port here, so the call fails.
        TvViewModel(app).fetchTv()
        waitFor { ShadowToast.getTextOfLatestToast() == "没有网络了，检查一下吧" }
    }
}

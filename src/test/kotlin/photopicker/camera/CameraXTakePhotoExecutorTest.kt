package photopicker.camera

import android.app.Application
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stub.camera.StandInCamera
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraXTakePhotoExecutorTest {
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
        assertTrue("timed out", done())
    }

    @Test
    fun capturesAFrameIntoTheCacheAndSwitchesLens() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        ProcessCameraProvider.configureInstance(androidx.camera.core.CameraXConfig.Builder.fromConfig(StandInCamera.config()).setMinimumLoggingLevel(android.util.Log.DEBUG).build())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val executor = CameraXTakePhotoExecutor(activity)
        var ready = false
        executor.setUpCamera { ready = true }
        waitFor { ready }
        assertTrue(executor.useBackCamera)
        executor.toggleCamera()
        assertEquals(false, executor.useBackCamera)

        var saved: Pair<Uri, String>? = null
        executor.takePicture({}) { uri, name -> saved = uri to name }
        waitFor { saved != null }
        val file = File(saved!!.first.path!!)
        assertEquals(File(activity.cacheDir, saved!!.second), file)
        assertEquals(640, BitmapFactory.decodeFile(file.path).width)
    }
}

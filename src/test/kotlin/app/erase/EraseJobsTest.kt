/*
 * Runs the erase screen against an AI server started for each test. A white 240x160 PNG with drawn
 * shapes is written to the cache and passed in the intent as a GlorciDataPickPhoto. The screen
 * detects the shapes, removes the selected ones and saves the result. Requests run off the main
 * thread, so the tests poll with waitFor, which idles the main looper between short sleeps for up
 * to 20 seconds. Each test points AppGlobals.aiServerUrl at its own server.
 */
package app.erase

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.dialog.RemoveObjectBottomSheet
import com.elrino.glorci.TestApp
import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.glorci.aiart.artgenerator.photoeditor.R
import config.AppGlobals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.aiserver.AiStandInServer
import java.io.File
import javax.imageio.ImageIO
import java.awt.Color as AwtColor
import java.awt.image.BufferedImage

/** The erase screen from a picked photo to the saved result, against the stand-in AI server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EraseJobsTest {
    private lateinit var server: AiStandInServer

    @Before fun startServer() {
        // Port 0 lets the system choose a free port, and baseUrl() returns the URL it bound.
        server = AiStandInServer.start(0)
        AppGlobals.aiServerUrl = server.baseUrl()
        // The device is on a validated Wi-Fi network (the remove step checks that first).
        val connectivity = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // The capabilities are attached to the active network, so connectivity queries report
        // internet access and a validated connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    @After fun stopServer() = server.stop()

    @Test
    fun bothShapesAreFoundAndRemovedOneAfterTheOtherAndSaved() {
        // A red square spanning (20,30) to (80,90) and a blue disc in the box (140,40) to
        // (210,110), centred at (175,75).
        val activity = open(photo { color = AwtColor.RED; fillRect(20, 30, 60, 60); color = AwtColor.BLUE; fillOval(140, 40, 70, 70) })
        waitFor { activity.adapter!!.items.size == 2 }
        assertEquals(2, activity.binding.eraseView.detectedObjects.size)
        // The disable overlay stays visible while no shape is selected.
        assertEquals(View.VISIBLE, activity.binding.viewDisableRemove.visibility)

        // An ACTION_UP at (50,60) falls inside the square. The square lies left of the disc, so
        // sorting by left lists it first, giving [true, false].
        tap(activity, 50f, 60f)  // the red square
        assertEquals(listOf(true, false), activity.adapter!!.items.sortedBy { it.left }.map { it.isSelected })
        assertEquals(View.GONE, activity.binding.viewDisableRemove.visibility)

        activity.binding.btnRemoveObject.performClick()
        waitFor { activity.getViewModel().resultBitmap != null }
        val result = activity.getViewModel().resultBitmap!!
        // (50,60) must turn near-white while (175,75) stays exactly blue, and one detected object
        // remains.
        assertTrue("square gone", isWhitish(result.getPixel(50, 60)))
        assertEquals(Color.BLUE, result.getPixel(175, 75))
        assertEquals(1, activity.binding.eraseView.detectedObjects.size)
        // hold sends events at (1,1) to canvasView: DOWN sets eraseView.showOrigin and UP clears
        // it.
        hold(activity.binding.canvasView, MotionEvent.ACTION_DOWN)  // holding shows the original
        assertTrue(activity.binding.eraseView.showOrigin)
        hold(activity.binding.canvasView, MotionEvent.ACTION_UP)
        assertTrue(!activity.binding.eraseView.showOrigin)

        tap(activity, 175f, 75f)  // the blue disc: the second removal starts from the first one's result
        activity.binding.btnRemoveObject.performClick()
        // Compared by identity, so the wait ends only when a new bitmap replaces the first result.
        waitFor { activity.getViewModel().resultBitmap !== result }
        val both = activity.getViewModel().resultBitmap!!
        assertTrue("square still gone", isWhitish(both.getPixel(50, 60)))
        assertTrue("disc gone", isWhitish(both.getPixel(175, 75)))

        activity.binding.txtSave.performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("bottom_sheet_tag") as RemoveObjectBottomSheet
        sheet.requireView().findViewById<View>(R.id.ctlDownloadStandard).performClick()
        var started: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals("com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity", started!!.component!!.className)
        assertEquals("FROM_REMOVE_OBJECT", started!!.getStringExtra("ARG_FROM_SCREEN"))
        assertEquals(activity.getViewModel().downloadedUri.toString(), started!!.getStringExtra("ARG_RESULT_PATH"))
        assertTrue(started!!.getStringExtra("ARG_RESULT_PATH")!!.startsWith("content://media/external/images/media"))
        // The single file in remove_obj_cache_folder is read back with ImageIO to check that both
        // shapes are gone from what was written.
        val saved = ImageIO.read(File(activity.cacheDir, "remove_obj_cache_folder").listFiles()!!.single())
        assertTrue("saved without either shape", isWhitish(saved.getRGB(50, 60)) && isWhitish(saved.getRGB(175, 75)))
    }

    @Test
    fun thePreviewSheetStillSavesAfterTheScreenIsRecreated() {
        // The controller is kept so the activity can be recreated while the sheet is open.
        val screen = Robolectric.buildActivity(EraseEditActivity::class.java, intentFor(photo { color = AwtColor.RED; fillRect(20, 30, 60, 60) })).setup()
        waitFor { screen.get().adapter!!.items.size == 1 }
        tap(screen.get(), 50f, 60f)
        screen.get().binding.btnRemoveObject.performClick()
        waitFor { screen.get().getViewModel().resultBitmap != null }
        screen.get().binding.txtSave.performClick()
        idle()

        // recreate() rebuilds the activity and the fragment manager restores the sheet. A download
        // click on the restored sheet must still start the next screen.
        val activity = screen.recreate().get()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("bottom_sheet_tag") as RemoveObjectBottomSheet
        sheet.requireView().findViewById<View>(R.id.ctlDownloadStandard).performClick()
        var started: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals("FROM_REMOVE_OBJECT", started!!.getStringExtra("ARG_FROM_SCREEN"))
    }

    @Test
    fun aPhotoWithNothingOnItShowsTheEmptyState() {
        // A plain white photo yields no detections: the preview shows, the list is empty and the
        // remove button is gone.
        val activity = open(photo { })
        waitFor { activity.binding.previewLayout.root.visibility == View.VISIBLE }
        assertEquals(0, activity.adapter!!.items.size)
        assertEquals(View.GONE, activity.binding.btnRemoveObject.visibility)
    }

    @Test
    fun noServerShowsTheNoConnectionState() {
        // The server is stopped before the screen opens, so the detect request fails and
        // failLayout shows the load-fail text.
        server.stop()
        val activity = open(photo { color = AwtColor.RED; fillRect(20, 30, 60, 60) })
        waitFor { activity.binding.failLayout.root.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.remove_obj_load_fail_content), activity.binding.failLayout.descriptionText.text)
    }

    private fun open(photo: File): EraseEditActivity =
        Robolectric.buildActivity(EraseEditActivity::class.java, intentFor(photo)).setup().get()

    private fun intentFor(photo: File) = Intent(ApplicationProvider.getApplicationContext(), EraseEditActivity::class.java)
        .putExtra("REMOVE_OBJ_PATH_IMAGE_KEY", GlorciDataPickPhoto(photo.path, 1))

    /**
     * The image is filled white before draw runs, so every shape lies on white. The nanoTime in
     * the name keeps each photo's file distinct.
     */
    private fun photo(draw: java.awt.Graphics2D.() -> Unit): File {
        val image = BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = AwtColor.WHITE; fillRect(0, 0, 240, 160); draw(); dispose() }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        return File(context.cacheDir, "photo_${System.nanoTime()}.png").also { ImageIO.write(image, "png", it) }
    }

    private fun tap(activity: EraseEditActivity, x: Float, y: Float) = touch(activity.binding.eraseView, MotionEvent.ACTION_UP, x, y)

    private fun hold(view: View, action: Int) = touch(view, action, 1f, 1f)

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // The down time and event time are both now and the meta state is 0. idle() then runs
        // whatever the touch posted.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        idle()
    }

    /**
     * Counts a pixel as white when each channel is above 200, so the removed area need not be
     * exactly white.
     */
    private fun isWhitish(pixel: Int) = Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) > 200
}

/** Runs the main looper; the erase tests' waits let the IO threads and the stand-in server work meanwhile. */
internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Idles the main looper before each check and sleeps 20 ms between checks. After 20 seconds
 * without the condition holding, check throws IllegalStateException with "timed out".
 */
internal fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (true) {
        idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/*
 * Runs the enhance flow end to end under Robolectric with native graphics. The edit screen
 * receives a picked photo, the loading screen sends it to AiStandInServer, and the result screen
 * shows before and after and saves to MediaStore before the success screen opens. Each test starts
 * a fresh server on port 0 and points AppGlobals.aiServerUrl at it. It also replaces SharedPref,
 * so the free-use counters start from a new store; tearDown stops the server. Screens are chained
 * by reading the intent one screen started and building the next from it. Every asynchronous wait
 * goes through await, which idles the main looper between polls.
 */
package enhance

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.elrino.glorci.TestApp
import androidx.test.core.app.ApplicationProvider
import app.enhance2.ImageRatio
import app.prefs.SharedPref
import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity
import com.elrino.glorci.ui.screen.enhance.generating.EnhanceLoadingActivity
import com.elrino.glorci.ui.screen.enhance.result.EnhanceResultActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import stub.aiserver.AiStandInServer
import java.io.File

/** Enhance, from a picked photo to the saved result, against the stand-in AI server on a free port. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceFlowTest {
    /**
     * Read at construction; JUnit creates a new instance per test.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: AiStandInServer

    @Before fun setUp() {
        // A fresh SharedPref on the current application, so counters such as free downloads are
        // not carried over from another test.
        SharedPref.instance = SharedPref(app)
        // Port 0 lets the system choose a free port; baseUrl reports the one actually bound.
        server = AiStandInServer.start(0)
        // The server address is read from AppGlobals, so it must be set before any screen is
        // built.
        AppGlobals.aiServerUrl = server.baseUrl()
    }

    @After fun tearDown() = server.stop()

    /** Idles the main looper until [done] holds (background work such as Glide or the server may take a while). */
    private fun <T : Any> await(what: String, done: () -> T?): T {
        // At most 500 rounds of idle, check and a 20 ms sleep, about ten seconds in all, before
        // giving up; the first non-null result of done is returned.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            // The sleep gives background threads time to post their work to the main looper.
            Thread.sleep(20)
        }
        error("timed out waiting for $what")
    }

    /**
     * The file name carries the size, so photos of different sizes never overwrite each other; a
     * photo of the same size is written again.
     */
    private fun png(width: Int, height: Int) = File(app.cacheDir, "picked_${width}x$height.png").apply {
        // eraseColor fills the whole bitmap with one opaque colour.
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366AA.toInt()) }
            .compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.absolutePath

    /**
     * sourcePhoto 1, as for a gallery pick.
     */
    private fun photo(width: Int, height: Int) = GlorciDataPickPhoto(png(width, height), 1)

    private fun editScreen(photo: GlorciDataPickPhoto): ActivityController<EnhanceEditActivity> {
        val intent = Intent(app, EnhanceEditActivity::class.java).putExtra("BUNDLE_PATH_PHOTO_SELECTED", photo)
        val edit = Robolectric.buildActivity(EnhanceEditActivity::class.java, intent).setup()
        // The crop view loads the photo asynchronously, and getCroppedImage returns null until it
        // has.
        await("the photo in the crop view") { edit.get().binding.cropView.getCroppedImage() }
        return edit
    }

    /** Taps generate on the edit screen and runs the loading screen it opens. */
    private fun generate(edit: EnhanceEditActivity): ActivityController<EnhanceLoadingActivity> {
        // txtEnhance is the generate button.
        edit.binding.txtEnhance.performClick()
        val loading = shadowOf(edit).nextStartedActivity
        assertEquals(EnhanceLoadingActivity::class.java.name, loading.component!!.className)
        // setup runs the loading screen through resume, which starts the request to the server.
        return Robolectric.buildActivity(EnhanceLoadingActivity::class.java, loading).setup()
    }

    /**
     * With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight, without decoding
     * pixels.
     */
    private fun size(path: String) = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        .also { BitmapFactory.decodeFile(path, it) }.let { it.outWidth to it.outHeight }

    @Test fun pickCropGenerateAndDownload() {
        val edit = editScreen(photo(1200, 900)).get()
        // Chooses the 1:1 crop, so the uploaded image must be square.
        edit.binding.rbCrop11.performClick()
        val loading = generate(edit).get()

        // The loading screen opens the result screen once the server has answered.
        val result = await("the result screen") { shadowOf(loading).nextStartedActivity }
        val original = result.getStringExtra("enhance_original_path")!!
        val enhanced = result.getStringExtra("enhance_result_path")!!
        val (w, h) = size(original)
        assertEquals("a square crop", w, h)
        // The 1200x900 photo is cropped square, and no side may exceed 768 px.
        assertTrue("uploaded at most 768 px: $w", w <= 768)
        // The server returns an image twice the uploaded size in each dimension.
        assertEquals("the server's 2x image", 2 * w to 2 * h, size(enhanced))
        assertEquals("1:1", result.getStringExtra("enhance_result_ratio"))

        val screen = Robolectric.buildActivity(EnhanceResultActivity::class.java, result).setup().get()
        await("the before/after images") { screen.binding.vEnhanceSlider.afterBitmap }
        // viewBackground starts the download; with free downloads left, it saves at once.
        screen.binding.viewBackground.performClick()
        val saved = await("the success screen") { shadowOf(screen).nextStartedActivity }
        assertEquals("com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity", saved.component!!.className)
        assertEquals("FROM_ENHANCE", saved.getStringExtra("ARG_FROM_SCREEN"))
        // Exactly one insert into the external images collection is expected; single fails if
        // there are none or several.
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        // The success screen receives the inserted item's URI, which begins with the collection
        // URI.
        assertTrue(saved.getStringExtra("ARG_RESULT_PATH")!!.startsWith(insert.uri.toString()))
        // Both free counters end at 0; the fallback of 1 would show up if a key had never been
        // written.
        assertEquals(0, SharedPref.getInstance().prefs.getInt("current_enhance_down_free_times", 1))
        assertEquals(0, SharedPref.getInstance().prefs.getInt("current_enhance_gen_free_times", 1))
    }

    @Test fun generateWithTheServerDownShowsNoConnection() {
        // Stopping the server before any screen is built makes the request fail to connect.
        server.stop()
        val edit = editScreen(photo(400, 300)).get()
        val loading = generate(edit).get()
        // takeIf turns false into null, so await keeps polling until the screen finishes.
        await("the loading screen to give up") { loading.isFinishing.takeIf { it } }
        val back = shadowOf(loading)
        // The loading screen finishes with RESULT_OK even though the request failed.
        assertEquals(Activity.RESULT_OK, back.resultCode)
        // The result is passed back by hand, since Robolectric does not route it between
        // activities built separately.
        shadowOf(edit).receiveResult(loading.intent, back.resultCode, back.resultIntent)
        assertEquals(View.VISIBLE, edit.binding.tvGenerateFailed.visibility)
        assertTrue(!edit.isFinishing)
    }

    @Test fun withTheFreeDownloadSpentTheRewardedAdRunsBeforeTheDownload() {
        // No free downloads remain, so the download must wait for a rewarded ad.
        SharedPref.getInstance().prefs.edit().putInt("current_enhance_down_free_times", 0).commit()
        // The result screen is built directly from the two paths and a ratio, without running
        // generation.
        val result = Intent(app, EnhanceResultActivity::class.java).putExtra("enhance_original_path", png(100, 100))
            .putExtra("enhance_result_path", png(200, 200)).putExtra("enhance_result_ratio", "1:1")
        val screen = Robolectric.buildActivity(EnhanceResultActivity::class.java, result).setup().get()
        await("the before/after images") { screen.binding.vEnhanceSlider.afterBitmap }
        // The ad icon marks a download that needs an ad first.
        assertEquals(View.VISIBLE, screen.binding.imgAdIcon.visibility)
        screen.binding.viewBackground.performClick()
        // A log under the StandInAds tag that starts with "show RewardedAd" proves the ad was
        // shown.
        assertTrue(ShadowLog.getLogsForTag("StandInAds").any { it.msg.startsWith("show RewardedAd") })
        // Nothing is inserted yet, because the save waits for the ad to close.
        assertEquals("nothing saved before the ad closes", 0, shadowOf(app.contentResolver).insertStatements.size)
        // Waiting for the success screen lets the ad finish and the save run.
        val saved = await("the success screen") { shadowOf(screen).nextStartedActivity }
        assertEquals("FROM_ENHANCE", saved.getStringExtra("ARG_FROM_SCREEN"))
        assertEquals(1, shadowOf(app.contentResolver).insertStatements.size)
    }

    @Test fun cropFollowsTheSelectedRatio() {
        // A square photo, so every ratio except 1:1 must cut one side.
        val edit = editScreen(photo(700, 700)).get()
        val buttons = mapOf(ImageRatio.RATIO_4_5 to edit.binding.rbCrop45, ImageRatio.RATIO_9_16 to edit.binding.rbCrop916,
            ImageRatio.RATIO_16_9 to edit.binding.rbCrop169, ImageRatio.RATIO_1_1 to edit.binding.rbCrop11)
        for ((ratio, button) in buttons) {
            button.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val crop = edit.binding.cropView.getCroppedImage()!!
            // Splits a ratio string such as 9:16 into 9 and 16, and x / y is compared with the
            // crop's width over height.
            val (x, y) = ratio.ratio.split(":").map { it.toFloat() }
            // The 0.02 tolerance allows for the crop being rounded to whole pixels.
            assertEquals(ratio.ratio, x / y, crop.width.toFloat() / crop.height, 0.02f)
            assertTrue(button.isChecked)
        }
    }

    @Test fun aLargePhotoIsBroughtTo768PxAtMost() {
        val edit = editScreen(photo(1000, 2000)).get()
        // wholeImageRect gives the image size as held by the crop view, after any downscale.
        val (w, h) = edit.binding.cropView.wholeImageRect!!.let { it.width() to it.height() }
        // A 1000x2000 photo is scaled so that its longer side becomes 768: a factor of 0.384,
        // giving 384x768.
        assertEquals(384 to 768, w to h)
    }
}

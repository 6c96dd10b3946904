/*
 * Runs the fitting try-on end to end under Robolectric with native graphics. The companion starts
 * AiStandInServer once and points AppGlobals.aiServerUrl at it, remoteConfig applies settings
 * through the feature manager, and generateFirstTryOn walks from the collection through the
 * tutorial, the picker and generation to the edit screen. Server and image work finish off the
 * main thread, so the helpers poll with idleUntil instead of idling once. Results are checked by
 * sampling pixels of the shown and saved images, and by reading the counters from the fitting
 * database.
 */
package com.elrino.fitting

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config4.AppConfigHolder
import com.elrino.glorci.TestApp
import config.AppGlobals
import app.dialog3.ConfirmDialogFragment
import app.databinding.DialogBaseBinding
import com.elrino.fitting.ui.collection.VslCollectionActivity
import com.elrino.fitting.ui.edit.VslEditFittingsActivity
import com.elrino.fitting.ui.generation.VslGenerationActivity
import com.elrino.fitting.ui.photo.VslPickPhotoActivity
import com.elrino.fitting.ui.tutorial.VslUploadTutorialActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import stub.aiserver.AiStandInServer

/** The try-on job, screen by screen, against the stand-in AI server and the ad stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FittingJobsTest {
    private val app: TestApp = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each read goes to the container's current database and not to one captured when
     * the test object was built.
     */
    private val prefs get() = AppConfigHolder.container.getDatabase()

    /** What the splash does with the fetched Remote Config: fitting_style is empty, so the styles come from the asset. */
    private fun remoteConfig(freeTimes: Int) {
        val remote = FirebaseRemoteConfig.getInstance()
        mapOf("fitting_style" to "", "service_api_key" to "key", "fitting_gen_free_times" to freeTimes,
            "fitting_gen_failed_times" to 3, "show_fitting_gen_o_reward" to true, "show_fitting_gen_o_reward_high" to true)
            .forEach { (k, v) -> remote.setValueForTest(k, v) }
        AppConfigHolder.container.getFeatureManager().setCallback(remote)
    }

    /**
     * Uses wall-clock time, not looper time, because the awaited work runs on other threads. Each
     * round flushes the main looper so results posted back are handled, then checks done; after 20
     * seconds check throws IllegalStateException naming what.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * Copies the intent and sets its class, so a recorded start can be replayed on the intended
     * activity with its extras; setup() takes it through create, start and resume.
     */
    private fun <T : FragmentActivity> open(intent: Intent, type: Class<T>): T =
        Robolectric.buildActivity(type, Intent(intent).setClass(app, type)).setup().get()

    /** The next activity started of [type] (other starts, such as permission requests, are skipped). */
    private fun started(from: FragmentActivity, type: Class<*>): Intent {
        var found: Intent? = null
        idleUntil(type.simpleName) {
            generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
                ?.let { found = it }
            found != null
        }
        return found!!
    }

    /** Clicks the item at [position] of the innermost RecyclerView under [root] that has one. */
    private fun clickItem(root: View, position: Int) {
        fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        idleUntil("item $position") { lists(root).any { it.findViewHolderForAdapterPosition(position) != null } }
        lists(root).last { it.findViewHolderForAdapterPosition(position) != null }
            .findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Waits until a ConfirmDialogFragment is attached, reads the data binding from its view,
     * clicks vPositive or txtNegative, then idles so the choice's handler runs before the caller
     * goes on.
     */
    private fun confirm(activity: FragmentActivity, positive: Boolean) {
        idleUntil("dialog") { activity.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.first { it is ConfirmDialogFragment }
        val binding = androidx.databinding.DataBindingUtil.getBinding<DialogBaseBinding>(dialog.requireView())!!
        (if (positive) binding.vPositive else binding.txtNegative).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A person: a dark figure on white, 3:4. */
    private fun personPhoto(): String {
        val image = BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = java.awt.Color.WHITE; fillRect(0, 0, 300, 400)
            color = java.awt.Color.DARK_GRAY; fillRect(90, 20, 120, 320)
            dispose()
        }
        return File(app.cacheDir, "person.png").also { ImageIO.write(image, "png", it) }.path
    }

    /**
     * x and y are fractions of the decoded size; e.g. (0.5, 0.4) on a 300x400 image reads pixel
     * (150, 160), inside the dark block of the input.
     */
    private fun pixel(path: String, x: Float, y: Float): Int =
        BitmapFactory.decodeFile(path).let { it.getPixel((it.width * x).toInt(), (it.height * y).toInt()) }

    /**
     * Thresholds instead of exact colours: only the dominant channel and one other channel are
     * checked.
     */
    private fun isRed(c: Int) = Color.red(c) > 150 && Color.green(c) < 100
    private fun isBlue(c: Int) = Color.blue(c) > 150 && Color.red(c) < 100

    /** From the collection to the tutorial and the picker, then the generation opens the edit screen on the server's image. */
    private fun generateFirstTryOn(): VslEditFittingsActivity {
        val collection = Robolectric.buildActivity(VslCollectionActivity::class.java).setup().get()
        val tabs = collection.binding.tabLayout.getChildAt(0) as ViewGroup
        // Waits for exactly three tabs; with fitting_style empty their labels come from the style
        // asset.
        idleUntil("the categories") { tabs.childCount == 3 }
        assertEquals(listOf("Tops", "Bottoms", "Dresses"), (0 until 3).map { (tabs.getChildAt(it) as TextView).text.toString() })

        clickItem(collection.binding.vpCollection, 0)
        val tutorial = open(started(collection, VslUploadTutorialActivity::class.java), VslUploadTutorialActivity::class.java)
        tutorial.binding.tryNowButton.performClick()
        // The picker intent started by the tutorial is kept and opened later, after the
        // tutorial-once check.
        val pickIntent = started(tutorial, VslPickPhotoActivity::class.java)
        assertTrue(prefs.isSetupDone())

        // The tutorial shows the first time only.
        clickItem(collection.binding.vpCollection, 0)
        // Reads the raw nextStartedActivity, not started, so the picker must be the very next
        // start from the collection, with no tutorial in between.
        assertEquals(VslPickPhotoActivity::class.java.name, shadowOf(collection).nextStartedActivity.component!!.className)

        val picker = open(pickIntent, VslPickPhotoActivity::class.java)
        // Calls openNextScreen directly with the generated photo instead of picking it from a
        // gallery list.
        picker.openNextScreen(personPhoto(), "IMAGE_FROM_GALLERY")
        val generation = open(started(picker, VslGenerationActivity::class.java), VslGenerationActivity::class.java)
        val edit = open(started(generation, VslEditFittingsActivity::class.java), VslEditFittingsActivity::class.java)
        // The edit screen counts as ready once styleCategories in its UI state is non-null.
        idleUntil("the result shown") { edit.viewModel.uiStateFlow.value.styleCategories != null }
        return edit
    }

    @Test fun tryOnFromTheCollectionToTheSavedImage() {
        remoteConfig(freeTimes = 3)
        val edit = generateFirstTryOn()
        val first = edit.viewModel.uiStateFlow.value.displayImagePath
        assertTrue("the red shirt on the torso", isRed(pixel(first, 0.5f, 0.4f)))

        // Style item 1 starts a second try-on on the same screen; the wait ends when
        // displayImagePath changes.
        clickItem(edit.binding.styleToolsList, 1)
        idleUntil("another try-on") { edit.viewModel.uiStateFlow.value.displayImagePath != first }
        val second = edit.viewModel.uiStateFlow.value.displayImagePath
        assertTrue("the blue shirt", isBlue(pixel(second, 0.5f, 0.4f)))
        // One count per try-on: the first from generateFirstTryOn plus this one gives 2.
        assertEquals(2, prefs.getGenerateCount())

        edit.binding.txtSave.performClick()
        // The save dialog's negative button is taken, and the lines below still expect a saved
        // file and the picker opened.
        confirm(edit, positive = false)
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Luxelook")
        // Saving ends with the picker opened for the next photo and this screen finished.
        idleUntil("the saved image") { edit.isFinishing }
        assertEquals(VslPickPhotoActivity::class.java.name, started(edit, VslPickPhotoActivity::class.java).component!!.className)
        // single() requires exactly one file in Pictures/Luxelook.
        val file = saved.listFiles()!!.single().path
        // The watermark box darkens the bottom centre; the try-on image is white there.
        assertEquals(Color.WHITE, pixel(second, 0.5f, 0.95f))
        assertTrue("watermark", Color.red(pixel(file, 0.5f, 0.95f)) < 200)
    }

    @Test fun withTheDailyQuotaSpentTheRewardedAdRunsFirst() {
        remoteConfig(freeTimes = 1)
        // A stored count from another day is reset when the edit screen opens.
        prefs.setUserId("1/1/2000")
        // A count of 5 stored under an earlier day's user id; the assertion below expects it reset
        // and then raised to 1 by the first try-on.
        prefs.setGenerateCount(5)
        val edit = generateFirstTryOn()
        assertEquals(1, prefs.getGenerateCount())
        // With freeTimes 1 and a count of 1 the free try-ons are spent, so the next style tap asks
        // for confirmation before running.
        assertTrue(edit.viewModel.hasRewardAvailable())
        val first = edit.viewModel.uiStateFlow.value.displayImagePath

        // Cleared so that only log lines from this tap are searched below.
        ShadowLog.clear()
        clickItem(edit.binding.styleToolsList, 1)
        // The positive button accepts the rewarded ad; the log check below expects "show
        // RewardedAd" under the StandInAds tag.
        confirm(edit, positive = true)
        idleUntil("another try-on") { edit.viewModel.uiStateFlow.value.displayImagePath != first }
        assertTrue(ShadowLog.getLogsForTag("StandInAds").any { it.msg.startsWith("show RewardedAd") })
        assertNotEquals(first, edit.viewModel.uiStateFlow.value.displayImagePath)
        // The edit screen wrote a new value over the earlier day's user id.
        assertFalse(prefs.getUserId() == "1/1/2000")
    }

    companion object {
        /** One stand-in AI server for these tests, set before the application builds the AI clients. */
        @BeforeClass @JvmStatic fun startServer() {
            // Port 0 lets the server take any free port, and baseUrl is read after it starts.
            // @BeforeClass runs before any test's application is created, so TestApp builds
            // ApiClient against this address.
            AppGlobals.aiServerUrl = AiStandInServer.start(0).baseUrl()
        }
    }
}

/*
 * Runs the expand feature end to end under Robolectric, passing each screen the intent the one
 * before it started: the edit screen, then the generating screen, then the result screen. Each
 * test starts an AiStandInServer and points AppGlobals.aiServerUrl at it before any screen exists.
 * The helpers make a solid blue PNG, run the main looper until a condition holds, and fill in the
 * edit screen. The download helper also captures the PNG the result screen writes to MediaStore.
 * The tests check the 3:2 output, the free-use counters in SharedPref, the watermark's presence,
 * place and removal, the copied prompt and the failed-generation text.
 */
package expand

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.expand.ExpandViewModel
import app.prefs.SharedPref
import com.elrino.glorci.ui.screen.expand.edit.ExpandEditActivity
import com.elrino.glorci.ui.screen.expand.generating.ExpandGeneratingActivity
import com.elrino.glorci.ui.screen.expand.result.ExpandResultActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.glorci.aiart.artgenerator.photoeditor.R
import config.AppGlobals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import com.elrino.glorci.TestApp
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stub.aiserver.AiStandInServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Expand, from the edit screen to a saved photo, through the app's screens, the stand-in AI server and ad SDK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpandJobsTest {
    /**
     * JUnit deletes this folder after each test, so the PNG files a test writes belong to that
     * test alone.
     */
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var server: AiStandInServer
    /**
     * This is a getter, so SharedPref.getInstance() is asked on every read rather than once when
     * the test object is built.
     */
    private val prefs get() = SharedPref.getInstance().prefs

    @Before fun startServer() {
        server = AiStandInServer.start(0)
        // This is set before any activity is built, so every app request made during the test goes
        // to this server's baseUrl.
        AppGlobals.aiServerUrl = server.baseUrl()
    }

    @After fun stopServer() = server.stop()

    /**
     * Makes a solid blue PNG that is 300 wide and square unless a height is given. A file name
     * from System.nanoTime() keeps two photos in one test apart. The pure blue lets the watermark
     * test tell photo pixels from anything drawn over them.
     */
    private fun photo(height: Int = 300): File = tmp.newFile("${System.nanoTime()}.png").also { file ->
        FileOutputStream(file).use {
            Bitmap.createBitmap(300, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    /** Runs the main looper, delayed tasks included, until [done]; background work (Glide, the AI call, saving) runs meanwhile. */
    private fun idleUntil(done: () -> Boolean) {
        // Runs at most 400 rounds of 50 ms looper time, each followed by a 10 ms real sleep. That
        // is about 20 s of looper time, and at least 4 s of real time, before the test fails.
        // idleUntil { true } is a single round, used just to let posted work run.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    /**
     * setup() takes the screen through create, start and resume. The photo path reaches it as a
     * GlorciDataPickPhoto under OUT_PAINT_PATH_IMAGE_KEY.
     */
    private fun editScreen(path: String): ExpandEditActivity = Robolectric.buildActivity(
        ExpandEditActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), ExpandEditActivity::class.java)
            .putExtra("OUT_PAINT_PATH_IMAGE_KEY", GlorciDataPickPhoto(path, 1))
    ).setup().get()

    /** On the edit screen: waits for the photo, picks 3:2, types the prompt in the prompt sheet, taps generate. */
    private fun pickAndGenerate(edit: ExpandEditActivity, prompt: String): Intent {
        // The activity is the owner, so this returns the ViewModel instance the screen already
        // holds. Its bitmap and selectedRatio are read below.
        val viewModel = ViewModelProvider(edit, ExpandViewModel.VIEW_MODEL_FACTORY)[ExpandViewModel::class.java]
        idleUntil { viewModel.bitmap.value != null }
        // Adapter position 2 is the 3:2 item, as the assertion below confirms.
        edit.binding.previewBinding.ratioList.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        edit.binding.previewBinding.promptText.performClick()
        // The prompt sheet opens asynchronously, so its binding is touched only once the sheet is
        // resumed.
        idleUntil { edit.progressDialog?.isResumed == true }
        edit.progressDialog!!.binding.promptEditText.setText(prompt)
        edit.progressDialog!!.dismiss()
        // One looper round after dismiss lets the typed text reach the prompt field that is
        // checked below.
        idleUntil { true }
        assertEquals("3:2", viewModel.selectedRatio!!.displayName)
        assertEquals(prompt, edit.binding.previewBinding.promptText.text.toString())
        // On this screen, the background view is what starts generation.
        edit.binding.previewBinding.backgroundView.performClick()
        // The plain started-activity entry is dropped. The intent returned comes from the
        // for-result queue, so the failed-generation test can answer it with receiveResult.
        shadowOf(edit).nextStartedActivity
        return shadowOf(edit).nextStartedActivityForResult.intent
    }

    private fun resultScreen(intent: Intent): ExpandResultActivity =
        Robolectric.buildActivity(ExpandResultActivity::class.java, intent).setup().get()

    /** Taps download on the result screen (or [tap]s); returns the saved PNG and the screen it opened. */
    private fun download(result: ExpandResultActivity, tap: () -> Unit = { result.binding.viewDivider.performClick() }): Pair<Bitmap, Intent> {
        val saved = ByteArrayOutputStream()
        // The saved bytes land in saved only if the app writes to this exact URI, which the first
        // test also expects as ARG_RESULT_PATH.
        shadowOf(result.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), saved)
        tap()
        // Saving runs off the main thread, so the next screen is polled with peek and then taken
        // with nextStartedActivity.
        idleUntil { shadowOf(result).peekNextStartedActivity() != null }
        return BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size()) to shadowOf(result).nextStartedActivity
    }

    @Test fun aPhotoExpandedToThreeByTwoIsSavedAndOpensSaveSuccessfully() {
        val generating = Robolectric.buildActivity(
            ExpandGeneratingActivity::class.java, pickAndGenerate(editScreen(photo().path), "a sandy beach")
        ).setup().get()
        idleUntil { shadowOf(generating).peekNextStartedActivity() != null }
        val resultIntent = shadowOf(generating).nextStartedActivity
        val generated = BitmapFactory.decodeFile(resultIntent.getStringExtra("ARG_PHOTO_GENERATED"))
        // A 300 x 300 photo expanded to 3:2 comes back with width / height within 0.02 of 1.5, for
        // example 450 x 300.
        assertEquals(1.5, generated.width / generated.height.toDouble(), 0.02)
        // The default of 1 makes an unset key fail, so this proves the counter was written as 0.
        assertEquals(0, prefs.getInt("current_expand_gen_free_times", 1))

        val result = resultScreen(resultIntent)
        assertEquals("a sandy beach", result.binding.tvAction.text.toString())
        val (saved, started) = download(result)
        assertEquals("com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity", started.component!!.className)
        assertEquals("FROM_EXPAND", started.getStringExtra("ARG_FROM_SCREEN"))
        assertEquals("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1", started.getStringExtra("ARG_RESULT_PATH"))
        // The saved image has the same size but not the same pixels, so the download changed the
        // image without resizing it.
        assertEquals(generated.width to generated.height, saved.width to saved.height)
        assertFalse("the watermark is stamped", saved.sameAs(generated))
        assertEquals(0, prefs.getInt("current_expand_down_free_times", 1))
    }

    @Test fun leavingAnUnsavedResultAsksAndItsDownloadSaves() {
        // There is no generation here: the result screen gets a photo file directly, with no
        // prompt.
        val result = resultScreen(Intent().putExtra("ARG_PHOTO_GENERATED", photo().path))
        val (_, started) = download(result) {
            // Going back from an unsaved result opens a dialog, and its positive button starts the
            // same download.
            result.onBackPressedDispatcher.onBackPressed()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtPositive).performClick()
        }
        assertEquals("com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity", started.component!!.className)
    }

    @Test fun copyPromptPutsThePromptOnTheClipboard() {
        val result = resultScreen(
            Intent().putExtra("ARG_PHOTO_GENERATED", photo().path).putExtra("ARG_PHOTO_PROMPT", "a sandy beach")
        )
        result.binding.imgAfter.performClick()
        val clipboard = result.getSystemService(ClipboardManager::class.java)
        assertEquals("a sandy beach", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test fun removingTheWatermarkRunsTheRewardedAdAndTheSavedPhotoHasNone() {
        // With the free download counter at 0, removing the watermark has to go through the
        // rewarded ad.
        prefs.edit().putInt("current_expand_down_free_times", 0).commit()
        val generated = photo()
        val result = resultScreen(Intent().putExtra("ARG_PHOTO_GENERATED", generated.path))
        idleUntil { true }
        result.binding.imgResult.onWatermarkClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llPositive).performClick()
        idleUntil { result.viewModel.isWatermarkRemoved }
        // The ad is checked through the log lines written under the StandInAds tag.
        assertTrue(ShadowLog.getLogsForTag("StandInAds").any { it.msg.startsWith("show RewardedAd") })
        val (saved, _) = download(result)
        // The saved image equals the source photo pixel for pixel, so nothing was stamped on it.
        assertTrue("no watermark", saved.sameAs(BitmapFactory.decodeFile(generated.path)))
    }

    @Test fun theWatermarkOfAResultNarrowerThanItsViewSitsOnTheResultsCornerAndATapOnItOffersItsRemoval() {
        // A 300 x 600 photo is tall and thin, so once fitted to the view it takes at most half the
        // view's width.
        val result = resultScreen(Intent().putExtra("ARG_PHOTO_GENERATED", photo(height = 600).path))
        idleUntil { true }
        val view = result.binding.imgResult
        val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val photoArea = Rect(); val watermark = Rect()
        fun Rect.add(x: Int, y: Int) = if (isEmpty) set(x, y, x + 1, y + 1) else union(Rect(x, y, x + 1, y + 1))
        // Each pure blue pixel grows the photo box, and every other non-transparent pixel grows
        // the watermark box. Rect.add builds these bounding boxes one pixel at a time.
        for (y in 0 until drawn.height) for (x in 0 until drawn.width) {
            val pixel = drawn.getPixel(x, y)
            if (pixel == Color.BLUE) photoArea.add(x, y) else if (Color.alpha(pixel) != 0) watermark.add(x, y)
        }
        assertTrue("the result is narrower than its view", photoArea.width() <= view.width / 2)
        assertTrue("the watermark lies on the result, $watermark in $photoArea", photoArea.contains(watermark) && !watermark.isEmpty)
        // Top right means within a quarter of the photo's width from its right edge and within a
        // quarter of its height from its top. For example, a photo box 150 wide allows 37 px.
        assertTrue("at its top right corner", photoArea.right - watermark.right < photoArea.width() / 4 && watermark.top - photoArea.top < photoArea.height() / 4)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and an up at the same time and point make a tap at the watermark's centre,
            // sent through dispatchTouchEvent as a real touch would be.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, watermark.exactCenterX(), watermark.exactCenterY(), 0))
        }
        // The test passes once the removal dialog, found by its llPositive view, appears;
        // otherwise idleUntil fails.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.llPositive) != null }
    }

    @Test fun aFailedGenerationComesBackToTheEditScreenWithTheFailedText() {
        val edit = editScreen(photo().path)
        // An empty prompt is allowed, and the request is built while the first server still runs.
        val request = pickAndGenerate(edit, "")
        // A server that is started and stopped at once leaves a URL that nothing answers, so the
        // generation call fails.
        val gone = AiStandInServer.start(0)
        AppGlobals.aiServerUrl = gone.baseUrl()
        gone.stop()
        val generating = Robolectric.buildActivity(ExpandGeneratingActivity::class.java, request).setup().get()
        idleUntil { generating.isFinishing }
        // The failure still ends with RESULT_OK; it is the edit screen that shows the failure.
        assertEquals(Activity.RESULT_OK, shadowOf(generating).resultCode)
        // The two activities are built separately, so the result is passed to the edit screen by
        // hand, along with the request intent it sent.
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, null)
        assertEquals(View.VISIBLE, edit.binding.failedText.visibility)
        assertEquals(edit.getString(R.string.photo_expand_generate_failed), edit.binding.failedText.text.toString())
    }
}

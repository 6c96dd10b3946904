/*
 * Checks two rules of the erase screen under Robolectric with native graphics. The first rule is
 * the mask file built from the selected outlines. The second is how a download either spends the
 * free-use counter or shows a rewarded ad first. The mask test calls MaskProcessor directly. The
 * download tests build EraseEditActivity, give its erase view a plain bitmap, and watch the view
 * model's downloadStatus LiveData through observeForever. The free-use count is read from the
 * shared preferences under current_remove_down_free_times.
 */
package app.erase

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import app.prefs.SharedPref
import app.storage.MaskProcessor
import com.elrino.glorci.TestApp
import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity
import model.MatrixSegmentRequest
import model.SegmentationRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** The rules the erase screen rests on: the mask it sends, and the free-use counter and rewarded ad before a download. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EraseRulesTest {
    @Test
    fun theMaskIsTheSelectedOutlinesWhiteOnBlackAtPhotoSize() {
        // Two 20 by 20 boxes: the first spans x and y 10..30, the second x 50..70 and y 5..25, so
        // the pixel (60, 15) lies inside the second.
        val square = SegmentationRequest("object", 10, 10, 30, 30, corners(10, 10, 30, 30))
        val other = SegmentationRequest("object", 50, 5, 70, 25, corners(50, 5, 70, 25))
        val processor = MaskProcessor()
        // toMaskShapes returns a pair, and only its second element, the outlines, is used here.
        val (_, outlines) = processor.toMaskShapes(listOf(square, other))
        // Only the first outline is drawn on an 80 by 40 mask, so the second box must stay black;
        // the !! fails the test if no file comes back.
        val file = processor.createMask(80, 40, ApplicationProvider.getApplicationContext(), outlines.take(1))!!
        val mask = BitmapFactory.decodeFile(file.path)
        assertEquals(80 to 40, mask.width to mask.height)
        // (20, 20) lies inside the selected square, (60, 15) inside the unselected box, and (5,
        // 35) outside both.
        assertEquals(Color.WHITE, mask.getPixel(20, 20))
        assertEquals(Color.BLACK, mask.getPixel(60, 15))
        assertEquals(Color.BLACK, mask.getPixel(5, 35))
    }

    @Test
    fun aFreeDownloadUsesUpTheCounter() {
        val activity = screenWithPhoto()
        val statuses = downloadStatuses(activity)
        activity.saveRemoveObjectResult()
        // The test waits until the success status has been recorded before it reads the counter.
        waitFor { "DOWNLOAD_IMAGE_SUCCESS" in statuses }
        // The default of 1 makes a missing key fail the check, so the counter must have been
        // written down to 0.
        assertEquals(0, prefs().getInt("current_remove_down_free_times", 1))
    }

    @Test
    fun withNoFreeDownloadLeftTheRewardedAdRunsBeforeTheDownload() {
        // With no free download left, the screen must show a rewarded ad first; commit writes
        // synchronously, so the value is in place before the screen opens.
        prefs().edit().putInt("current_remove_down_free_times", 0).commit()
        val activity = screenWithPhoto()  // opening loads the rewarded ad
        val adShownAtStart = mutableListOf<Boolean>()
        // postValue may fold START into the next status: the first status of the download counts.
        activity.getViewModel().downloadStatus.observeForever {
            // Records, at the first status only, whether a StandInAds log line starting with show
            // RewardedAd already exists, that is, whether the ad was shown before the download
            // reported anything.
            if (adShownAtStart.isEmpty()) adShownAtStart += ShadowLog.getLogsForTag("StandInAds").any { log -> log.msg.startsWith("show RewardedAd") }
        }
        activity.saveRemoveObjectResult()
        waitFor { adShownAtStart.isNotEmpty() }
        // Exactly one record, and it is true: the ad was shown before the first download status.
        assertEquals(listOf(true), adShownAtStart)
    }

    /**
     * The four corners of a box, clockwise from top-left on screen, used as the outline matrix of
     * a SegmentationRequest.
     */
    private fun corners(l: Int, t: Int, r: Int, b: Int) =
        listOf(MatrixSegmentRequest(l, t), MatrixSegmentRequest(r, t), MatrixSegmentRequest(r, b), MatrixSegmentRequest(l, b))

    private fun prefs() = SharedPref.getInstance().prefs

    /** The screen with a photo on its erase view (no detection: the intent names no photo). */
    private fun screenWithPhoto(): EraseEditActivity {
        val activity = Robolectric.buildActivity(EraseEditActivity::class.java).setup().get()
        // A 60 by 40 grey bitmap gives the download something to save.
        activity.binding.eraseView.setBitmapOrigin(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) })
        idle()
        return activity
    }

    /**
     * Collects every status the LiveData emits, in order; observeForever needs no lifecycle owner.
     */
    private fun downloadStatuses(activity: EraseEditActivity) =
        mutableListOf<String>().also { list -> activity.getViewModel().downloadStatus.observeForever { list += it } }
}

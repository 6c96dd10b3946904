/*
 * Checks, with no server or screens, the per-side scales ExpandView gives the server and the
 * free-use rules. preview lays out an ExpandView over a blank photo with a chosen ratio.
 * canvasRatio turns the four scales into the canvas's width over height, and pinch feeds a
 * two-finger gesture into onTouchEvent. The last test reads both free-use answers through
 * ExpandViewModel and ExpandResultViewModel as the shared prefs change.
 */
package expand

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.FirebaseEventTracker
import app.expand.ExpandViewModel
import app.network.ApiClient
import app.network.ApiServiceAIRepo
import app.prefs.SharedPref
import com.elrino.glorci.ui.widget.ExpandView
import expand.result.callbacks.ExpandResultViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.elrino.glorci.TestApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The rules the expand jobs rest on: the per-side scales sent to the server, the free-use counters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpandRulesTest {
    private val prefs get() = SharedPref.getInstance().prefs

    /**
     * Puts a blank photo of the given size in an ExpandView measured and laid out at exactly 320 x
     * 300, so every test reads the scales from the same frame.
     */
    private fun preview(photoWidth: Int, photoHeight: Int, ratio: String) =
        ExpandView(ApplicationProvider.getApplicationContext(), Robolectric.buildAttributeSet().build()).apply {
            setOriginBitmap(Bitmap.createBitmap(photoWidth, photoHeight, Bitmap.Config.ARGB_8888))
            setRatio(ratio)
            measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            layout(0, 0, 320, 300)
        }

    /** The shape of the canvas the server builds from the sides: w(1 + left + right) by h(1 + up + down). */
    private fun ExpandView.canvasRatio(photoWidth: Int, photoHeight: Int) =
        photoWidth * (1 + leftScale + rightScale) / (photoHeight * (1 + topScale + bottomScale))

    /** Two fingers pinch from [from] to [to] pixels apart around the view's centre. */
    private fun ExpandView.pinch(from: Float, to: Float) {
        val time = SystemClock.uptimeMillis()
        // Pointer 0 sits span/2 left of the centre and pointer 1 sits span/2 right of it, since
        // (it * 2 - 1) gives -1 and 1. The events are 20 ms apart.
        val props = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        fun event(step: Int, action: Int, span: Float) = MotionEvent.obtain(time, time + step * 20L, action, 2, props,
            Array(2) { MotionEvent.PointerCoords().apply { x = width / 2f + (it * 2 - 1) * span / 2; y = height / 2f; pressure = 1f; size = 1f } },
            0, 0, 1f, 1f, 0, 0, 0, 0)
        // The first finger goes down alone where pointer 0 starts, then the second joins with its
        // index encoded in the action bits.
        onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, width / 2f - from / 2, height / 2f, 0))
        onTouchEvent(event(0, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), from))
        // The span moves in ten even steps: pinching from 300 to 200 gives spans of 290, 280, and
        // so on down to 200.
        for (step in 1..10) onTouchEvent(event(step, MotionEvent.ACTION_MOVE, from + (to - from) * step / 10))
        onTouchEvent(event(11, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), to))
    }

    /**
     * Covers five ratios times three photo shapes (square, wide and tall), each within 0.02.
     */
    @Test fun theSidesGrowThePhotoToTheChosenRatio() {
        for ((ratio, value) in listOf("1:1" to 1.0, "2:3" to 2 / 3.0, "3:2" to 1.5, "4:5" to 0.8, "5:4" to 1.25)) {
            for ((w, h) in listOf(300 to 300, 400 to 200, 200 to 400)) {
                assertEquals("$ratio, $w x $h", value, preview(w, h, ratio).canvasRatio(w, h).toDouble(), 0.02)
            }
        }
        // A square photo in a 3:2 frame gets a quarter of its width on each side, nothing above or below.
        with(preview(300, 300, "3:2")) {
            assertEquals(listOf(0.25f, 0.25f, 0f, 0f), listOf(leftScale, rightScale, topScale, bottomScale).map { Math.round(it * 100) / 100f })
        }
    }

    @Test fun zoomingOutLeavesMoreToFillOnEverySideAndKeepsTheRatio() {
        val view = preview(300, 300, "3:2")
        val before = listOf(view.leftScale, view.topScale)
        // Fingers closing from 300 to 200 px apart shrink the photo, which must add border on all
        // four sides.
        view.pinch(300f, 200f)
        assertTrue("${view.leftScale} > ${before[0]}", view.leftScale > before[0])
        assertTrue("${view.topScale} > ${before[1]}", view.topScale > before[1])
        // Equal left and right scales, and equal top and bottom scales, keep the photo centred.
        assertEquals(view.leftScale, view.rightScale, 0.01f)
        assertEquals(view.topScale, view.bottomScale, 0.01f)
        assertEquals(1.5, view.canvasRatio(300, 300).toDouble(), 0.02)
    }

    @Test fun freeUsesRunOutAndThenNeedTheRewardedAd() {
        // A fresh result ViewModel with an empty SavedStateHandle; its answers below follow the
        // shared prefs as they are written.
        val result = ExpandResultViewModel(SavedStateHandle(), ApiServiceAIRepo(ApiClient.createService()), FirebaseEventTracker())
        assertTrue(ExpandViewModel.hasFreeGeneration())
        assertTrue(result.canDownloadForFree())
        // commit() writes at once, so the next reads see both counters at 0.
        prefs.edit().putInt("current_expand_gen_free_times", 0).putInt("current_expand_down_free_times", 0).commit()
        assertFalse(ExpandViewModel.hasFreeGeneration())
        assertFalse(result.canDownloadForFree())
        // With rewards turned off, nothing is counted against the user.
        prefs.edit().putBoolean("show_421_gen_o_reward", false).putBoolean("show_425_dow_o_reward", false).commit()
        assertTrue(ExpandViewModel.hasFreeGeneration())
        assertTrue(result.canDownloadForFree())
    }
}

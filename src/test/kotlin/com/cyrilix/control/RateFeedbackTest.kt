/*
 * Drives FeedbackActivity the way a user would: it picks the second option, types text, returns a
 * photo through the picker's result, and taps Send. Robolectric records every started activity.
 * The test reads the intent carried in the started one's EXTRA_INTENT and checks its action, text
 * and attached photo.
 */
package com.cyrilix.control

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import com.cyrilix.control.dialog.rate_smile.FeedbackActivity
import com.elrino.glorci.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Feedback: an option, text and a photo -> Send hands a mail intent over. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class RateFeedbackTest {
    @Test
    fun feedbackSendsAMailWithTheOptionTextAndPhoto() {
        // Nothing in the app opens the feedback screen: it is reached by its intent, as the manifest declares it.
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val b = feedback.binding
        // Under Robolectric the list has no children until it is measured and laid out; without
        // this step, getChildAt(1) would find no row.
        b.rvOptions.measure(0, 0); b.rvOptions.layout(0, 0, 1000, 2000)
        b.rvOptions.getChildAt(1).performClick()
        b.edtFeedback.setText("Slow on big photos")
        b.btnAddPhoto.performClick()
        val pick = shadowOf(feedback).nextStartedActivityForResult
        val file = java.io.File(feedback.cacheDir, "shot.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val photo = Uri.fromFile(file)
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri(null, photo) })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, b.rvMedia.visibility)

        b.btnSend.performClick()
        val sent = shadowOf(feedback).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        // The text of the picked option comes first, then the typed text on a new line.
        assertEquals("The app is slow\nSlow on big photos", sent.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(listOf(photo), sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }
}

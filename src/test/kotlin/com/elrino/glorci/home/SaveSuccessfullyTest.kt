/*
 * Drives the success screen shown after a saved image under Robolectric. A plain Activity launches
 * it through its Launcher, and the real screen is built from the intent that call recorded. A tiny
 * PNG is written to the cache so the URI passed along points at an actual file. Each button is
 * checked by reading the next intent recorded on the screen's shadow. "Try more" needs a fixed
 * order: the picker request, then a result fed back through receiveResult, and only then the edit
 * screen intent.
 */
package com.elrino.glorci.home

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import com.elrino.glorci.TestApp
import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity
import com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.elrino.photopicker.ui.photo.PickPhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The saved-image screen: sharing the file and "try more", behind the API-key check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class SaveSuccessfullyTest {
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric
     * created for the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<TestApp>()

    @Test fun sharesTheSavedFileAndTriesTheToolAgain() {
        val file = File(app.cacheDir, "saved.png").apply {
            // An 8x8 ARGB bitmap compressed at quality 100 gives the file real PNG content; the
            // bytes themselves are never checked.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val saved = Uri.fromFile(file)
        // A bare Activity serves only as the caller, so Launcher.start has a context whose started
        // intents the shadow records.
        val editor = Robolectric.buildActivity(Activity::class.java).setup().get()
        SaveSuccessfullyActivity.Launcher.start(editor, saved.toString(), "FROM_ENHANCE")
        // The screen is built from the very intent Launcher.start issued, so the URI string and
        // FROM_ENHANCE reach it as they would in the app.
        val screen = Robolectric.buildActivity(SaveSuccessfullyActivity::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        // The share target's package must be installed before the click, since the intent is then
        // expected to be addressed to that package.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.instagram.android" })

        screen.binding.ivInsta.performClick()
        val instagram = shadowOf(screen).nextStartedActivity
        // Comparing action, type and package as one list shows all three values in a single
        // failure message.
        assertEquals(listOf(Intent.ACTION_SEND, "image/*", "com.instagram.android"), listOf(instagram.action, instagram.type, instagram.`package`))
        assertEquals(saved, IntentCompat.getParcelableExtra(instagram, Intent.EXTRA_STREAM, Uri::class.java))
        screen.binding.ivOther.performClick()
        // The generic share button wraps its ACTION_SEND in a chooser, so the inner intent is read
        // from EXTRA_INTENT; the !! fails the test if none is wrapped.
        val other = IntentCompat.getParcelableExtra(shadowOf(screen).nextStartedActivity, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "image/*"), listOf(other.action, other.type))
        assertEquals(saved, IntentCompat.getParcelableExtra(other, Intent.EXTRA_STREAM, Uri::class.java))

        // "Try more": the picker, then the same tool's edit screen with the new photo.
        screen.binding.tvTryMore.performClick()
        // The picker is opened for a result, so its intent comes from
        // nextStartedActivityForResult, not nextStartedActivity.
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(PickPhotoActivity::class.java.name, request.component!!.className)
        val photo = GlorciDataPickPhoto("/photos/dog.jpg", 1)
        // Replays the picker's answer under the key the picker uses for its result; only after
        // this does the screen start the edit screen.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("ARG_RESULT_IMAGE_PATH", photo))
        val edit = shadowOf(screen).nextStartedActivity
        assertEquals(EnhanceEditActivity::class.java.name, edit.component!!.className)
        // The same GlorciDataPickPhoto must arrive at the edit screen, compared by equality.
        assertEquals(photo, IntentCompat.getParcelableExtra(edit, "BUNDLE_PATH_PHOTO_SELECTED", GlorciDataPickPhoto::class.java))
    }
}

/*
 * Exercises the photo picker under Robolectric against a media store that TestMediaStore installs
 * before each test. It covers picking from a folder, falling back to a bundled sample without
 * photo access, appending photos found late, and taking a shot with CameraX. Results are read from
 * the picker's shadow: result code, finishing state and the GlorciDataPickPhoto under
 * ARG_RESULT_IMAGE_PATH. Its sourcePhoto is 1 for a gallery pick, 2 for the sample and 0 for a
 * camera shot. Loading is asynchronous, so each test waits with waitFor on adapter contents before
 * clicking. Photo list row 0 is the camera entry, which shifts every row index.
 */
package com.elrino.photopicker.ui.photo

import android.Manifest
import android.app.Activity
import android.app.Application
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.gallery.SampleImageData
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.elrino.photopicker.ui.camera.CameraXTakePhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.elrino.glorci.TestApp
import picker.TestMediaStore
import picker.row
import picker.waitFor
import stub.camera.StandInCamera
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class PickPhotoActivityTest {
    /**
     * Read at construction; JUnit creates a new instance per test, so this is the current test's
     * application.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var mediaStore: TestMediaStore

    @Before
    fun setUp() {
        // A fresh media store for each test, which addImage then fills.
        mediaStore = TestMediaStore.install()
    }

    /** CameraX is process-wide: a later test configures it anew. */
    @After
    fun tearDown() {
        ProcessCameraProvider.shutdown()
    }

    /**
     * Grants both media permissions; without them the picker offers only the sample.
     */
    private fun grantPhotoAccess() =
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

    /**
     * Asserts the picker finished with RESULT_OK and returns the photo from its result intent; the
     * !! fails the test if the extra is missing.
     */
    private fun PickPhotoActivity.pickedPhoto(): GlorciDataPickPhoto {
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        assertTrue(isFinishing)
        return IntentCompat.getParcelableExtra(shadowOf(this).resultIntent, "ARG_RESULT_IMAGE_PATH", GlorciDataPickPhoto::class.java)!!
    }

    @Test
    fun picksAPhotoOfAFolderAndReturnsItsPath() {
        grantPhotoAccess()
        mediaStore.addImage(app, "Beach", 10, "sea.jpg")
        // addImage returns the stored path, which is compared later with the picked path.
        val cat = mediaStore.addImage(app, "Pets", 20, "cat.jpg")
        val activity = Robolectric.buildActivity(PickPhotoActivity::class.java).setup().get()
        // Three photos, the sample plus the two added images, and two folders, Beach and Pets.
        waitFor("all photos and both folders") { activity.adapterPhoto.photos.size == 3 && activity.adapterFolder.folders.size == 2 }

        // Tapping the folder name opens the folder list.
        activity.binding.folderNameText.performClick()
        // The folder list has one row ahead of the folders, so the adapter index is shifted by
        // one.
        val pets = 1 + activity.adapterFolder.folders.indexOfFirst { it.bucketName == "Pets" }
        activity.binding.folderList.row(pets).performClick()
        // The filtered list keeps the sample first, followed by the Pets image.
        waitFor("the photos of Pets") { activity.adapterPhoto.photos.map { it.path } == listOf(activity.viewModel.samplePhotos[0].path, cat) }
        assertEquals("Pets", activity.binding.folderNameText.text.toString())

        // Row 0 is the camera, row 1 the sample, row 2 the cat.
        activity.binding.photoList.row(2).performClick()
        activity.binding.nextText.performClick()
        // sourcePhoto 1 marks a gallery pick.
        assertEquals(GlorciDataPickPhoto(cat, 1), activity.pickedPhoto())
    }

    @Test
    fun withoutPhotoAccessPicksTheBundledSample() {
        // No permission is granted, so the picker offers only the sample.
        val activity = Robolectric.buildActivity(PickPhotoActivity::class.java).setup().get()
        waitFor("the sample") { activity.adapterPhoto.photos.isNotEmpty() }

        // Next without tapping a row still returns a photo: the sample.
        activity.binding.nextText.performClick()
        val picked = activity.pickedPhoto()
        assertEquals(2, picked.sourcePhoto)
        // The returned path must name a non-empty file on disk.
        assertTrue(File(picked.imagePath).length() > 0)
    }

    @Test
    fun photosFoundAfterTheSampleAreInsertedAfterTheRowsShown() {
        grantPhotoAccess()
        val activity = Robolectric.buildActivity(PickPhotoActivity::class.java).setup().get()
        waitFor("the sample") { activity.adapterPhoto.photos.isNotEmpty() }
        // itemCount counts every row, including the camera entry, so the new photo is expected at
        // this position.
        val shown = activity.adapterPhoto.itemCount
        var inserted: Pair<Int, Int>? = null
        // Records the last range insertion, to prove the list grows by an insert at its end rather
        // than a full refresh.
        activity.adapterPhoto.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted = positionStart to itemCount }
        })
        val cat = mediaStore.addImage(app, "Pets", 20, "cat.jpg")
        // Hands the new image straight to updatePhotoList, using the path just stored.
        activity.updatePhotoList(listOf(SampleImageData(20, android.net.Uri.parse("file://$cat"), cat, false)))
        // One item inserted at the old end: positionStart equals the count before the update.
        assertEquals(shown to 1, inserted)
        assertEquals(shown + 1, activity.adapterPhoto.itemCount)
    }

    /**
     * Native graphics mode gives real bitmap rendering, so the captured image can be encoded to a
     * non-empty file.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun takesAPhotoWithTheCameraAndReturnsItsFile() {
        // configureInstance must run before the camera screen asks for the provider; tearDown
        // shuts it down again.
        ProcessCameraProvider.configureInstance(StandInCamera.config())
        grantPhotoAccess()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val picker = Robolectric.buildActivity(PickPhotoActivity::class.java).setup().get()
        waitFor("the sample") { picker.adapterPhoto.photos.isNotEmpty() }
        // Row 0 is the camera entry.
        picker.binding.photoList.row(0).performClick()
        // The camera screen may start after asynchronous checks, so the request is peeked without
        // removing it and only then taken.
        waitFor("the camera screen") { shadowOf(picker).peekNextStartedActivityForResult() != null }
        val cameraIntent = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(CameraXTakePhotoActivity::class.java.name, cameraIntent.component!!.className)

        val camera = Robolectric.buildActivity(CameraXTakePhotoActivity::class.java, cameraIntent).setup().get()
        // The capture button stays disabled until the camera is ready.
        waitFor("the camera") { camera.binding.captureButton.isEnabled }
        // Switches to the other lens before the shot.
        camera.binding.switchButton.performClick()
        camera.binding.captureButton.performClick()
        // The result panel appears once the shot is taken.
        waitFor("the shot") { camera.binding.resultInclude.root.visibility == android.view.View.VISIBLE }
        // Tapping the result title confirms the shot and finishes the camera screen with
        // RESULT_OK.
        camera.binding.resultInclude.titleText.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)

        // The camera's result is passed back by hand, since Robolectric does not route results
        // between activities built separately.
        shadowOf(picker).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).resultIntent)
        val picked = picker.pickedPhoto()
        // sourcePhoto 0 marks a camera shot, saved directly in the cache directory.
        assertEquals(0, picked.sourcePhoto)
        assertEquals(app.cacheDir, File(picked.imagePath).parentFile)
        assertTrue(File(picked.imagePath).length() > 0)
    }
}

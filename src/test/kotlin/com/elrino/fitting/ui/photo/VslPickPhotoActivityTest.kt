/*
 * Opens VslPickPhotoActivity with PickPhotoAction and drives its single PickPhotoFragment against
 * TestMediaStore. Picking a photo must return its path with RESULT_OK; the camera tile must open
 * CameraCaptureFragment with a switchable lens; denied access must lead to the settings dialog
 * when the picker is opened again. setUp installs the media store and a module before any screen
 * is opened, and tearDown shuts CameraX down.
 */
package com.elrino.fitting.ui.photo

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.TextView
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.action.Action
import app.config4.AppConfigHolder
import app.di.AppServiceLocator
import app.permissiondialog.PermissionSettingDialog
import app.photopicker.PhotoItem
import app.pickphoto.PickPhotoArg
import com.glorci.aiart.artgenerator.photoeditor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import photopicker.camera.CameraCaptureFragment
import photopicker.camera.CameraXController
import stub.camera.StandInCamera
import photopicker.ui.PickPhotoFragment
import com.elrino.glorci.TestApp
import picker.TestMediaStore
import picker.row
import picker.waitFor

/** The fitting module's picker, as the try-on editor opens it (PickPhotoAction). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class VslPickPhotoActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var mediaStore: TestMediaStore

    @Before
    fun setUp() {
        // install returns the store that addImage writes into for this test.
        mediaStore = TestMediaStore.install()
        // What App gives the fitting module (its language is read when a fitting screen starts).
        AppConfigHolder.module = AppServiceLocator(app)
    }

    /** CameraX is process-wide: a later test configures it anew. */
    @After
    fun tearDown() {
        ProcessCameraProvider.shutdown()
    }

    private fun open(): VslPickPhotoActivity {
        // The argument goes under "PICK_PHOTO_ARG", the key the activity reads it from.
        val intent = Intent(app, VslPickPhotoActivity::class.java).putExtra("PICK_PHOTO_ARG", PickPhotoArg(Action.PickPhotoAction))
        return Robolectric.buildActivity(VslPickPhotoActivity::class.java, intent).setup().get()
    }

    /**
     * single() fails when there is no PickPhotoFragment or more than one.
     */
    private val VslPickPhotoActivity.picker get() = supportFragmentManager.fragments.filterIsInstance<PickPhotoFragment>().single()

    @Test
    fun returnsThePickedPhotoToTheEditor() {
        // Granted up front, so the photo list loads without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        mediaStore.addImage(app, "Beach", 10, "sea.jpg")
        // addImage returns the stored path, which is compared with the picker's answer below.
        val cat = mediaStore.addImage(app, "Pets", 20, "cat.jpg")
        val activity = open()
        // Only PhotoItem entries are counted: the camera tile is in currentList but is not one.
        waitFor("the photos") { activity.picker.photoAdapter.currentList.count { it is PhotoItem } == 2 }

        // Row 0 is the camera tile, then the photos, newest first.
        activity.picker.view!!.findViewById<RecyclerView>(R.id.rcvListPhoto).row(1).performClick()
        activity.picker.view!!.findViewById<TextView>(R.id.txtNext).performClick()
        // waitFor polls until the activity finishes; its result is then read from the shadow.
        waitFor("the answer") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(cat, shadowOf(activity).resultIntent.getStringExtra("path_image_origin"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCameraTileSwitchesTheLens() {
        // Configured before the activity first obtains the provider; the shutdown in tearDown lets
        // the next test configure it again.
        ProcessCameraProvider.configureInstance(StandInCamera.config())
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        val activity = open()
        waitFor("the camera tile") { activity.picker.photoAdapter.currentList.isNotEmpty() }
        activity.picker.view!!.findViewById<RecyclerView>(R.id.rcvListPhoto).row(0).performClick()
        // The capture fragment is expected to take android.R.id.content, the activity's root
        // container.
        waitFor("the camera") { activity.supportFragmentManager.findFragmentById(android.R.id.content) is CameraCaptureFragment }
        val capture = activity.supportFragmentManager.findFragmentById(android.R.id.content) as CameraCaptureFragment
        // cameraXProvider is a private field, read by reflection to reach the bound camera.
        val camera = CameraCaptureFragment::class.java.getDeclaredField("cameraXProvider")
            .apply { isAccessible = true }.get(capture) as CameraXController
        // camera stays null until binding finishes, so the test waits before checking that the
        // back lens is the default.
        waitFor("the back camera") { camera.camera != null }
        assertEquals(CameraSelector.LENS_FACING_BACK, camera.camera!!.cameraInfo.lensFacing)
        capture.requireView().findViewById<View>(R.id.btnSwitchLen).performClick()
        // Checked right after the click with no wait, so the switch must have taken effect by
        // then.
        assertEquals(CameraSelector.LENS_FACING_FRONT, camera.camera!!.cameraInfo.lensFacing)
    }

    @Test
    fun deniedAndNoLongerAskedAccessShowsTheSettingsDialog() {
        // No permission is granted here, so opening the picker records a permission request.
        val first = open()
        val request = shadowOf(first).lastRequestedPermission
        // One PERMISSION_DENIED per requested permission, so the result array matches the request.
        val denied = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
        // Finished, so only the second activity is live when the dialog is looked up.
        first.finish()

        val again = open()
        // The dialog is looked up by its class's simple name as tag; the cast fails if it is
        // missing.
        val dialog = again.supportFragmentManager.findFragmentByTag(PermissionSettingDialog::class.java.simpleName) as PermissionSettingDialog
        dialog.requireView().findViewById<TextView>(R.id.tvPositive).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(again).nextStartedActivity.action)
    }
}

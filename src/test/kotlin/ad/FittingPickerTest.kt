package ad

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.permissiondialog.PermissionSettingDialog
import app.photopicker.PhotoItem
import com.glorci.aiart.artgenerator.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import photopicker.ui.PickPhotoFragment
import picker.PickerTestApp
import picker.TestMediaStore
import picker.row
import picker.waitFor

/** A host of the fitting picker that keeps what it is handed. */
class RecordingPickerHost : AdFragment() {
    val picked = mutableListOf<Pair<String?, String>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override fun openNextScreen(path: String?, from: String) {
        picked += path to from
    }

    val picker get() = supportFragmentManager.fragments.filterIsInstance<PickPhotoFragment>().single()
}

@RunWith(RobolectricTestRunner::class)
@Config(application = PickerTestApp::class)
class FittingPickerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var mediaStore: TestMediaStore

    @Before
    fun setUp() {
        mediaStore = TestMediaStore.install()
    }

    private fun open() = Robolectric.buildActivity(RecordingPickerHost::class.java).setup().get()

    @Test
    fun handsOnThePhotoTheUserPicks() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        mediaStore.addImage(app, "Beach", 10, "sea.jpg")
        val cat = mediaStore.addImage(app, "Pets", 20, "cat.jpg")
        val host = open()
        val grid = host.picker.view!!.findViewById<RecyclerView>(R.id.rcvListPhoto)
        waitFor("the photos") { host.picker.photoAdapter.currentList.count { it is PhotoItem } == 2 }

        // Row 0 is the camera tile, then the photos, newest first.
        grid.row(1).performClick()
        host.picker.view!!.findViewById<TextView>(R.id.txtNext).performClick()
        waitFor("the picked photo") { host.picked.isNotEmpty() }
        assertEquals(listOf(cat to "IMAGE_FROM_GALLERY"), host.picked)
    }

    @Test
    fun deniedAndNoLongerAskedAccessShowsTheSettingsDialog() {
        val first = open()
        val request = shadowOf(first).lastRequestedPermission
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        first.finish()

        val again = open()
        val dialog = again.supportFragmentManager.findFragmentByTag(PermissionSettingDialog::class.java.simpleName) as PermissionSettingDialog
        dialog.requireView().findViewById<TextView>(R.id.tvPositive).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(again).nextStartedActivity.action)
    }
}

package home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dialogs.BottomSheetHomeTool
import app.prefs.SharedPref
import briderix.BannerViewHolder
import briderix.TagListViewHolder
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.glorci.ui.screen.intro.IntroToolsActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.elrino.photopicker.ui.photo.PickPhotoActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home and the intro: each tool opens its intro the first time, then the picker, then its edit screen with the photo. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HomeTestApp::class)
class HomeJobsTest {
    private val photo = GlorciDataPickPhoto("/sdcard/Pictures/a.jpg", 1)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { idle() }

    private fun markIntrosShown() = SharedPref.getInstance().prefs.edit()
        .putBoolean("is_show_remove_obj_intro_screen", true).putBoolean("is_show_enhance_intro_screen", true)
        .putBoolean("is_show_out_painting_intro_screen", true).commit()

    /** Answers the picker the activity started with [photo] and returns the screen it opens next. */
    private fun pick(activity: Activity): Intent {
        val pickIntent = shadowOf(activity).nextStartedActivity
        assertEquals(PickPhotoActivity::class.java.name, pickIntent.component?.className)
        shadowOf(activity).receiveResult(pickIntent, Activity.RESULT_OK, Intent().putExtra("ARG_RESULT_IMAGE_PATH", photo))
        return shadowOf(activity).nextStartedActivity
    }

    private fun Intent.photo(key: String) = IntentCompat.getParcelableExtra(this, key, GlorciDataPickPhoto::class.java)

    @Test
    fun homeShowsTheBannersToolsAndCategories() {
        val list = home().findViewById<RecyclerView>(R.id.rvHome)
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        val header = list.findViewHolderForAdapterPosition(0) as BannerViewHolder
        assertEquals(3, header.binding.vpBanner.adapter?.itemCount)
        assertEquals(5, list.adapter?.itemCount) // the header and four categories
        val first = list.findViewHolderForAdapterPosition(1) as TagListViewHolder
        assertEquals("Beautify", first.binding.categoryName.text.toString())
        assertEquals(3, first.adapter.itemCount)
    }

    @Test
    fun eachToolOpensItsIntroTheFirstTime() {
        val activity = home()
        for ((click, type) in listOf<Pair<() -> Any, String>>(
            { activity.findViewById<android.view.View>(R.id.btnStartRemoveObj).performClick() } to "TYPE_REMOVE_OBJECT",
            { activity.findViewById<android.view.View>(R.id.gEnhance).performClick() } to "TYPE_ENHANCE",
            { activity.findViewById<android.view.View>(R.id.gExpand).performClick() } to "TYPE_EXPAND_PHOTO",
        )) {
            click()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(IntroToolsActivity::class.java.name, intent.component?.className)
            assertEquals(type, intent.getStringExtra("BUNDLE_TYPE_INTRO"))
        }
    }

    @Test
    fun afterTheIntroEachToolGoesToThePickerAndItsEditScreen() {
        markIntrosShown()
        val activity = home()
        activity.findViewById<android.view.View>(R.id.btnStartRemoveObj).performClick()
        assertEquals(photo, pick(activity).photo("REMOVE_OBJ_PATH_IMAGE_KEY"))
        activity.viewModel.selectTab(1); activity.onEnhanceClicked()
        assertEquals(photo, pick(activity).photo("BUNDLE_PATH_PHOTO_SELECTED"))
        activity.viewModel.selectTab(2); activity.onExpandClicked()
        pick(activity).let {
            assertEquals("com.elrino.glorci.ui.screen.expand.edit.ExpandEditActivity", it.component?.className)
            assertEquals(photo, it.photo("OUT_PAINT_PATH_IMAGE_KEY"))
        }
    }

    @Test
    fun fittingOpensTheCollectionAndMoreOpensTheToolSheet() {
        val activity = home()
        activity.findViewById<android.view.View>(R.id.gFitting).performClick()
        assertEquals("com.elrino.fitting.ui.collection.VslCollectionActivity", shadowOf(activity).nextStartedActivity.component?.className)
        activity.findViewById<android.view.View>(R.id.gMore).performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag(BottomSheetHomeTool::class.java.canonicalName) as BottomSheetHomeTool
        sheet.requireView().findViewById<android.view.View>(R.id.gEnhance).performClick()
        assertEquals("TYPE_ENHANCE", shadowOf(activity).nextStartedActivity.getStringExtra("BUNDLE_TYPE_INTRO"))
    }

    @Test
    fun theIntroMarksItselfShownAndPassesThePickedPhotoToTheEditScreen() {
        val intent = IntroToolsActivity.Launcher.createIntent(ApplicationProvider.getApplicationContext(), "TYPE_ENHANCE")
        val intro = Robolectric.buildActivity(IntroToolsActivity::class.java, intent).setup().get()
        assertTrue(SharedPref.getInstance().prefs.getBoolean("is_show_enhance_intro_screen", false))
        intro.findViewById<android.view.View>(R.id.btnAction).performClick()
        val edit = pick(intro)
        assertEquals("com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity", edit.component?.className)
        assertEquals(photo, edit.photo("BUNDLE_PATH_PHOTO_SELECTED"))
        assertTrue(intro.isFinishing)
    }
}

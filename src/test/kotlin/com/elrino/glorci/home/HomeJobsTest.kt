/*
 * Exercises HomeActivity's list and where each entry leads, mostly by reading started intents from
 * Robolectric's shadows instead of running the target screens; only the tool intro is built.
 * home() builds the activity and waits for the list's adapter, and pick() answers the picker
 * request with a fixed GlorciDataPickPhoto and returns the next start. The tests cover the header
 * row, reuse of a category row in HomeAdapter, the intro-once rule for three tools, and the
 * fitting, settings and More entries.
 */
package com.elrino.glorci.home

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.dialogs.BottomSheetHomeTool
import app.prefs.SharedPref
import briderix.TagListViewHolder
import com.elrino.fitting.ui.collection.VslCollectionActivity
import com.elrino.glorci.TestApp
import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity
import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity
import com.elrino.glorci.ui.screen.expand.edit.ExpandEditActivity
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.glorci.ui.screen.intro.IntroToolsActivity
import com.elrino.glorci.ui.screen.setting.SettingsActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.elrino.photopicker.ui.photo.PickPhotoActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import picker.row
import picker.waitFor
import ui.home.HomeAdapter
import utils.EnhanceConstants

/** Home, behind the API-key check: what it shows and where each tool entry leads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class HomeJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<TestApp>()
    /**
     * The photo pick() hands back; each edit screen must carry an equal value under its own extra
     * key.
     */
    private val photo = GlorciDataPickPhoto("/photos/cat.jpg", 1)

    /**
     * waitFor polls until the list has an adapter, since it is not set as soon as setup() returns.
     */
    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { home ->
        waitFor("the home list") { home.binding.homeList.adapter != null }
    }

    /** The picker opened from [activity] hands back [photo]; returns the screen started next. */
    private fun pick(activity: Activity): Intent {
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PickPhotoActivity::class.java.name, request.component!!.className)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().putExtra("ARG_RESULT_IMAGE_PATH", photo))
        return shadowOf(activity).nextStartedActivity
    }

    @Test fun showsTheBannersTheToolsAndTheCategories() {
        val list = home().binding.homeList
        // Row 0 is the header: a banner pager with three pages and the tool buttons, gFitting
        // among them.
        assertEquals(3, list.row(0).findViewById<ViewPager2>(R.id.vpBanner).adapter!!.itemCount)
        assertTrue(list.row(0).findViewById<View>(R.id.gFitting) != null)
        // The header is at 0 and position listLayout.size is the last row, so five items means
        // listLayout holds four categories.
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(app.getString(R.string.home_cate_beautify), list.row(1).findViewById<TextView>(R.id.txtCateName).text)
    }

    @Test fun aCategoryRowUsedAgainForAnotherCategoryLosesTheLastRowsPaddingAndTheTryOnLayout() {
        val list = home().binding.homeList
        val adapter = list.adapter as HomeAdapter
        // View type 88 builds a TagListViewHolder outside the list, so the same holder can be
        // bound to different positions by hand.
        val row = adapter.onCreateViewHolder(list, 88) as TagListViewHolder
        val rowLayout = row.binding.categoryList.layoutManager
        // Exactly 1080 wide, height left unspecified, then laid out in a 1080x800 box.
        fun layOut() = row.binding.root.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); layout(0, 0, 1080, 800) }
        adapter.onBindViewHolder(row, adapter.listLayout.size) // the last category, try-on
        layOut()
        adapter.onBindViewHolder(row, 1)
        // Rebinding to position 1 must clear the bottom padding the last row had and keep the same
        // layout manager.
        assertEquals(0, row.binding.root.paddingBottom)
        assertSame(rowLayout, row.binding.categoryList.layoutManager)
        layOut()
        val items = row.binding.categoryList.run { (0 until childCount).map { getChildAt(it).findViewById<View>(R.id.imgCategoryItem).layoutParams.width } }
        // The three children laid out must all have the plain toolItemSize width again, not the
        // try-on layout's width.
        assertEquals(List(3) { EnhanceConstants.toolItemSize.width }, items)
    }

    @Test fun eachToolOpensItsIntroOnceThenThePickerThenItsEditScreen() {
        // Per tool: its button in row 0, its intro type, the preference flag the intro writes, its
        // edit screen and the extra that carries the photo.
        class Tool(val id: Int, val type: String, val flag: String, val edit: Class<*>, val extra: String)
        val tools = listOf(
            Tool(R.id.imgRemoveObj, "TYPE_REMOVE_OBJECT", "is_show_remove_obj_intro_screen", EraseEditActivity::class.java, "REMOVE_OBJ_PATH_IMAGE_KEY"),
            Tool(R.id.imgEnhance, "TYPE_ENHANCE", "is_show_enhance_intro_screen", EnhanceEditActivity::class.java, "BUNDLE_PATH_PHOTO_SELECTED"),
            Tool(R.id.imgExpand, "TYPE_EXPAND_PHOTO", "is_show_out_painting_intro_screen", ExpandEditActivity::class.java, "OUT_PAINT_PATH_IMAGE_KEY"))
        for (tool in tools) with(tool) {
            /**
             * A new home for each tool, while SharedPref keeps earlier tools' flags; each tool has
             * its own flag, so each still sees its intro first.
             */
            val home = home()
            fun assertEditScreen(intent: Intent) {
                // type is the assertion message, naming the tool that failed.
                assertEquals(type, edit.name, intent.component!!.className)
                assertEquals(photo, IntentCompat.getParcelableExtra(intent, extra, GlorciDataPickPhoto::class.java))
            }
            // The first time: the tool's intro, which writes its flag; its button opens the picker.
            home.binding.homeList.row(0).findViewById<View>(id).performClick()
            val introIntent = shadowOf(home).nextStartedActivity
            assertEquals(type, introIntent.getStringExtra("BUNDLE_TYPE_INTRO"))
            val intro = Robolectric.buildActivity(IntroToolsActivity::class.java, introIntent).setup().get()
            /**
             * The flag must already be written once the intro has been set up, before its button
             * is used.
             */
            assertTrue(SharedPref.getInstance().prefs.getBoolean(flag, false))
            intro.binding.btnAction.performClick()
            assertEditScreen(pick(intro))
            /**
             * The intro must be finishing once the picker has answered and the edit screen has
             * started.
             */
            assertTrue(intro.isFinishing)
            // Then straight to the picker.
            home.binding.homeList.row(0).findViewById<View>(id).performClick()
            /**
             * The second click must go straight to the picker, which pick(home) asserts, and then
             * to the edit screen.
             */
            assertEditScreen(pick(home))
        }
    }

    @Test fun fittingMoreAndSettings() {
        val home = home()
        // Fitting and settings are plain starts from the header buttons, checked by class name
        // only.
        home.binding.homeList.row(0).findViewById<View>(R.id.imgFitting).performClick()
        assertEquals(VslCollectionActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.binding.homeList.row(0).findViewById<View>(R.id.imgSettings).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // More opens BottomSheetHomeTool; the wait requires it to be resumed before its view is
        // used.
        home.findViewById<View>(R.id.imgMore).performClick()
        waitFor("the tools sheet") { home.supportFragmentManager.fragments.any { it is BottomSheetHomeTool && it.isResumed } }
        val sheet = home.supportFragmentManager.fragments.single { it is BottomSheetHomeTool } as BottomSheetHomeTool
        sheet.requireView().findViewById<View>(R.id.imgEnhance).performClick()
        // The Enhance entry must dismiss the sheet, start IntroToolsActivity (its flag is unset in
        // this test) and leave home running.
        waitFor("the sheet closed") { !sheet.isAdded }
        assertEquals(IntroToolsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertFalse(home.isFinishing)
    }
}

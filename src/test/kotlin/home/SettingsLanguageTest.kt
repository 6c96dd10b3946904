package home

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.prefs.SharedPref
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.glorci.ui.screen.language.LanguageActivity
import com.elrino.glorci.ui.screen.setting.SettingsActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Settings opens each item's target; the in-app language is stored and Home comes back in it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HomeTestApp::class)
class SettingsLanguageTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun settingsOpensEachItemsTarget() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val rows = settings.findViewById<ViewGroup>(R.id.llSettingComponent)
        val started = (0..3).map { rows.getChildAt(it).performClick(); shadowOf(settings).nextStartedActivity }
        assertEquals(LanguageActivity::class.java.name, started[0].component?.className)
        assertTrue(started[0].getBooleanExtra("ARG_FROM_SETTINGS", false))
        val share = started[1].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=${settings.packageName}"))
        assertEquals(Intent.ACTION_VIEW, started[2].action)
        assertEquals("https://policies.example/privacy-policy/home", started[2].dataString)
        assertEquals("https://policies.example/terms-of-service/home", started[3].dataString)
        settings.findViewById<android.view.View>(R.id.imvBack).performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun aChosenLanguageIsStoredAndHomeComesBackInIt() {
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        idle()
        val list = language.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)
        list.measure(0, 0); list.layout(0, 0, 1080, 8000)
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // "es"
        idle()
        language.findViewById<android.view.View>(R.id.buttonLanguageNext).performClick()
        assertEquals("es", SharedPref.getInstance().prefs.getString("PREF_LANGUAGE_CODE", null))
        val homeIntent = shadowOf(language).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, homeIntent.component?.className)
        assertTrue(homeIntent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(language.isFinishing)
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        assertEquals("es", home.resources.configuration.locales[0].language)
    }

    @Test
    fun confirmingWithNoLanguageChosenShowsAToast() {
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        language.findViewById<android.view.View>(R.id.buttonLanguageNext).performClick()
        assertEquals(language.getString(R.string.choose_one_language), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(language).nextStartedActivity)
    }
}

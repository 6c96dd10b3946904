/*
 * Checks the fitting data layer without screens, on a plain Application. StyleRepositoryImpl
 * writes into an in-memory FittingStyleDatabase, and awaitStyles blocks on observeStyles until an
 * emitted list passes a check. The first test covers the asset fallback and replacement by JSON;
 * the second applies Remote Config values through FittingRepositoryImpl.setCallback and reads them
 * back from FittingPreferences and the "fitting_pref" SharedPreferences.
 */
package com.elrino.fitting

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.fitting2.FittingPreferences
import app.fitting3.FittingRepositoryImpl
import app.fitting4.StyleRepositoryImpl
import com.elrino.fitting.data.local.database.FittingStyleDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The fitting module's rules: style JSON into Room, the remote settings read back under their names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FittingRulesTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * In-memory, so every test instance starts from an empty database; it is closed in close.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, FittingStyleDatabase::class.java).build()
    /**
     * The repository gets its own SupervisorJob scope on Dispatchers.IO for its background writes.
     */
    private val styles = StyleRepositoryImpl(db.getDao(), Gson(), CoroutineScope(SupervisorJob() + Dispatchers.IO), context)

    @After fun close() = db.close()

    /**
     * first(check) suspends until an emission passes, so earlier lists, such as an empty one
     * before the insert lands, are skipped; after 10 seconds withTimeout throws
     * TimeoutCancellationException.
     */
    private fun awaitStyles(check: (List<style.StyleCategory>) -> Boolean) = runBlocking {
        withTimeout(10_000) { styles.observeStyles().first(check) }
    }

    @Test fun noRemoteStylesFallsBackToTheAssetAndANewJsonReplacesThem() {
        styles.insertDataFromJson("")
        val fromAsset = awaitStyles { it.isNotEmpty() }
        assertEquals(listOf("Tops", "Bottoms", "Dresses"), fromAsset.map { it.categoryName })
        assertEquals("upper_body", fromAsset[0].items[0].clothType)

        // The second item has an empty name and must be dropped. The first item has no cloth type
        // in the JSON, yet the test expects "full_body" for it.
        styles.insertDataFromJson("""{"styles":[{"category":"Coats","id":"coats","items":[
            {"name":"Rain Coat","thumbnail":"http://host/coat.png"},{"name":"","thumbnail":"http://host/x.png"}]}]}""")
        // Waits for exactly one category, since the three asset categories may still be emitted
        // first.
        val replaced = awaitStyles { it.size == 1 }
        assertEquals("Coats", replaced[0].categoryName)
        assertEquals(listOf("Rain Coat"), replaced[0].items.map { it.name })
        assertEquals("full_body", replaced[0].items[0].clothType)
    }

    @Test fun remoteSettingsAreReadUnderTheNamesTheyAreWrittenUnder() {
        val prefs = FittingPreferences(context)
        val remote = FirebaseRemoteConfig.getInstance()
        mapOf("show_fitting_gen_o_reward_high" to false, "show_fitting_gen_o_reward" to true, "fitting_gen_free_times" to 3,
            "fitting_gen_failed_times" to 2, "max_fitting_generation_free_time" to 30, "service_api_key" to "key-1", "fitting_style" to "")
            .forEach { (k, v) -> remote.setValueForTest(k, v) }
        // setCallback is the step that copies the remote values into prefs.
        FittingRepositoryImpl(styles, prefs).setCallback(remote)
        // isPremium follows show_fitting_gen_o_reward_high: false here, true after it is set to
        // true below; isLoggingEnabled follows show_fitting_gen_o_reward.
        assertFalse(prefs.isPremium())
        assertTrue(prefs.isLoggingEnabled())
        assertEquals(3, prefs.getMaxGenerateCount())
        assertEquals(2, prefs.getMaxFailCount())
        // Read straight from SharedPreferences; mode 0 is MODE_PRIVATE.
        assertEquals(30, context.getSharedPreferences("fitting_pref", 0).getInt("max_fitting_generation_free_time", 0))
        assertEquals("key-1", prefs.getApiKey())
        assertEquals("en", prefs.getBaseUrl())

        remote.setValueForTest("show_fitting_gen_o_reward_high", true)
        // A new FittingRepositoryImpl over the same prefs, so only the changed flag differs from
        // the first pass.
        FittingRepositoryImpl(styles, prefs).setCallback(remote)
        assertTrue(prefs.isPremium())
        // fitting_style is empty: the styles come from the asset
        assertEquals(3, awaitStyles { it.isNotEmpty() }.size)
    }
}

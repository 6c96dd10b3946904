/*
 * Runs on the UI thread once a generated file is ready. It uses up one free generation stored in
 * shared preferences, may preload a reward ad, and then forwards the file path to the result
 * screen. The counter defaults to 1 when unset.
 */
package app.evvovex

import android.content.Intent
import app.prefs.SharedPref
import app.rewardad.AdManager
import com.elrino.glorci.ui.screen.expand.generating.ExpandGeneratingActivity
import com.elrino.glorci.ui.screen.expand.result.ExpandResultActivity
import java.io.File

class ShowGeneratedFileAction(private val activity: ExpandGeneratingActivity) : Function1<File, Unit> {
    override fun invoke(generatedFile: File) {
        activity.runOnUiThread {
            val prefs = SharedPref.getInstance().prefs
            val leftFree = prefs.getInt("current_expand_gen_free_times", 1)
            // Writing only while positive keeps the stored counter from going below 0.
            if (leftFree > 0) {
                prefs.edit().putInt("current_expand_gen_free_times", leftFree - 1).apply()
            }
            // Reward ads load when this run used the last free generation or none was left, for
            // example 1 gives 0 and 0 gives -1. Rewards must also be on (show_421_gen_o_reward).
            if (leftFree - 1 <= 0 && SharedPref.getInstance().show421Reward()) {
                // The high flag defaults to true when unset and changes only the first ad unit
                // passed on.
                val adUnit = if (prefs.getBoolean("show_421_gen_o_reward_high", true)) {
                    Pair("YOUR_REWARD_HIGH_AD_UNIT_ID", "YOUR_REWARD_AD_UNIT_ID")
                } else {
                    Pair("", "YOUR_REWARD_AD_UNIT_ID")
                }
                AdManager.getInstance().loadRewardAd(activity, adUnit.first, adUnit.second)
            }
            // Without extras nothing is started and this screen stays open. Otherwise the same
            // bundle is reused with the path added.
            val bundle = activity.intent.extras
            if (bundle != null) {
                bundle.putString("ARG_PHOTO_GENERATED", generatedFile.absolutePath)
                activity.startActivity(Intent(activity, ExpandResultActivity::class.java).putExtras(bundle))
                activity.finish()
            }
        }
    }
}

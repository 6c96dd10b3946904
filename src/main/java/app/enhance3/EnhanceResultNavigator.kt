/*
 * Acts on each loading result for the loading activity. It either returns a lost-connection result
 * to the calling screen or opens the result screen. On the second path it passes the crop path
 * stored in preferences (or an empty string), the received result path and the view model's ratio.
 * Both paths finish the loading activity.
 */
package app.enhance3

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import app.prefs.SharedPref
import com.elrino.glorci.ui.screen.enhance.generating.EnhanceLoadingActivity
import com.elrino.glorci.ui.screen.enhance.result.EnhanceResultActivity

internal class EnhanceResultNavigator(private val activity: EnhanceLoadingActivity) : suspend (String?) -> Unit {
    override suspend fun invoke(path: String?) {
        // This flag alone picks the branch. When the flag is false, a null path still opens the
        // result screen, with a null result path.
        if (activity.viewModel.connectionLost.get()) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("LOST_CONNECTION", 1000))
            activity.finish()
        } else {
            val pathSource = SharedPref.getInstance().prefs.getString("PREF_PATH_IMAGE_CROP_SAVED", null) ?: ""
            activity.startActivity(Intent(activity, EnhanceResultActivity::class.java).apply {
                putExtras(bundleOf(
                    Pair("enhance_original_path", pathSource),
                    Pair("enhance_result_path", path),
                    Pair("enhance_result_ratio", activity.viewModel.ratio)))
            })
            activity.finish()
        }
    }
}

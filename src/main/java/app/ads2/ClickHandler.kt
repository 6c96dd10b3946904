/*
 * Routes one View.OnClickListener to one of several screen actions picked by an integer type code,
 * casting the target to the class each action expects. The actions advance onboarding, close a
 * splash screen, forward tool clicks, set an edit ratio, or, on the enhance result screen, either
 * start a new generation at once or put it behind a rewarded ad, depending on stored preferences.
 */
package app.ads2

import android.content.ContentValues
import android.os.Build
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast
import androidx.camera.core.ImageCapture
import app.dialogs.BottomSheetHomeTool
import app.events.click.ClickEvent
import app.events.click.ClickListener
import app.onboarding.OnboardingFragment
import app.prefs.SharedPref
import app.rewardad.AdManager
import app.sdk.FirstOpenSdk
import com.elrino.firstopen.vsltemplate4.splash.VslNativeSplashFullScrActivity
import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity
import com.elrino.glorci.ui.screen.enhance.generating.EnhanceLoadingActivity
import com.elrino.glorci.ui.screen.enhance.result.EnhanceResultActivity
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.glorci.ui.screen.language.LanguageActivity
import com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity
import com.elrino.photopicker.ui.camera.CameraXTakePhotoActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import enhance.EnhanceResultViewModel
import java.io.File
import java.util.Locale
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Ref

// Shared click listener; type selects which screen action runs on target.
class ClickHandler(val target: Any?, val type: Int) : View.OnClickListener {
    /**
     * Each branch casts target to the type it expects, so a mismatched pair throws
     * ClassCastException.
     */
    override fun onClick(view: View?) {
        // A type outside 1 to 6 matches no branch, so the click does nothing.
        when (type) {
            1 -> {
                val fragment = target as OnboardingFragment
                fragment.navigator().moveNext()
            }
            2 -> {
                val activity = target as VslNativeSplashFullScrActivity
                FirstOpenSdk.onShown(activity, activity.intent.extras)
                activity.finish()
            }
            3 -> {
                // The cast is to a nullable type, so a null target makes this branch a no-op
                // instead of throwing.
                val listener = target as ClickListener?
                listener?.onBannerClick(ClickEvent.ToolClickEvent(2))
            }
            4 -> {
                val dialog = target as BottomSheetHomeTool
                // The listener is told before the sheet is dismissed; a null toolListener skips
                // the call but the sheet is still dismissed.
                dialog.toolListener?.onClick(ClickEvent.ToolClickEvent(1))
                dialog.dismiss()
            }
            5 -> {
                val activity = target as EnhanceEditActivity
                activity.viewModel.setSelectedRatio("1:1")
            }
            6 -> {
                val activity = target as EnhanceResultActivity
                // The view model is obtained before the free-use check.
                activity.viewModel
                // The ad is skipped when the free-use counter is above zero (it reads as 1 if
                // unset) or the 433 reward flag is off; for example, a counter of 0 with the flag
                // true takes the ad path.
                if (SharedPref.getInstance().prefs.getInt("current_enhance_gen_free_times", 1) > 0 || !SharedPref.getInstance().show433Reward()) {
                    // A missing ratio in the saved state falls back to 1:1 on the next line.
                    val ratio = activity.viewModel.savedStateHandle.get("enhance_result_ratio") as String?
                    activity.startActivity(EnhanceLoadingActivity.IntentBuilder.createIntent(activity, ratio ?: "1:1"))
                    // Finishing here replaces the result screen with the loading screen instead of
                    // stacking them.
                    activity.finish()
                } else {
                    val viewModel = activity.viewModel
                    val generateAdIds = EnhanceResultViewModel.getGenerateAdIds()
                    val first = generateAdIds.first
                    val second = generateAdIds.second
                    // The two generate ad ids from the view model companion go to the reward ad,
                    // with NavigateToLoadingAction passed along as its callback.
                    AdManager.getInstance().showRewardAd(activity, first, second, EnhanceResultActivity.NavigateToLoadingAction(activity))
                }
            }
        }
    }
}

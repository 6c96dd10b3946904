/*
 * Routes clicks from several screens through one View.OnClickListener: the constructor pairs a
 * host object with an id, and onClick casts that host to the type the id expects and calls into
 * it. The id picks a page advance, a language confirm, a plain callback, a generation retry gated
 * on connectivity, a home tab switch, a share, a hidden tester toggle, or returning a camera
 * result. A host that does not match its id throws ClassCastException when clicked, not when the
 * listener is built.
 */
package app.onboarding3

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import ads.AdManager as AdsSettings
import app.dialogs.BottomSheetHomeTool
import app.language3.SocialPlatform
import app.sdk.FirstOpenSdk
import app.template4.VslTemplate4LanguageModel
import app.bitmaps.NetworkChecks.isInternetAvailable as isNetworkAvailable
import app.utils.showSnackbar
import app.bitmaps.UiHelpers.showToastText as showToast
import language.LanguageActivity2
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity
import com.elrino.glorci.ui.screen.splash.SplashActivity
import com.elrino.photopicker.ui.camera.CameraXTakePhotoActivity
import com.glorci.aiart.artgenerator.photoeditor.R

/**
 * Shared click listener; [listenerId] selects which screen's handler runs on [instance].
 */
class ClickActionListener(
    private val instance: Any,
    private val listenerId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (listenerId) {
            0 -> (instance as Template2OnboardingFragment).onboardingHelper.nextPage()
            // "LFO next" (its body is the language screen's onNextButtonClicked).
            1 -> (instance as LanguageActivity2).onNextButtonClicked()
            // Unchecked cast: the host must be a no-argument function, and the listener only
            // invokes it.
            2 -> (instance as () -> Unit).invoke()
            4 -> {
                val activity = instance as EnhanceEditActivity
                val tvGenerateFailed = activity.binding.tvGenerateFailed
                val onConnected = { activity.retryGenerate() }
                val onDisconnected = { activity.showNoInternetState() }
                // Retries only when a network is available; otherwise it shows the no-internet
                // state and a snackbar anchored on the failure text view.
                if (isNetworkAvailable(tvGenerateFailed.context)) {
                    onConnected()
                } else {
                    onDisconnected()
                    showSnackbar(
                        tvGenerateFailed,
                        tvGenerateFailed.context.getString(R.string.content_no_internet)
                    )
                }
            }
            // 5 (erase screen: the save sheet) is EraseEditActivity.showRemoveObjectSheet now.
            6 -> {
                val activity = instance as HomeActivity
                // The new tab index 1 is set in the view model before the activity refreshes its
                // tabs, so the refresh sees the new selection.
                activity.viewModel.selectTab(1)
                activity.refreshTabs()
            }
            7 -> (instance as SaveSuccessfullyActivity).shareTo(SocialPlatform.Facebook)
            8 -> {
                val activity = instance as SplashActivity
                val viewModel = activity.viewModel
                // Because of the && short-circuit, tapCount only grows while tester mode is off,
                // and the prefix increment means the check sees the new value: a count of 4
                // becomes 5 on the fifth tap and flips the setting once.
                val isShowMessageTester = AdsSettings.getInstance().isShowMessageTester()
                // Tapping five times switches ads to tester mode
                if (!isShowMessageTester && ++viewModel.tapCount >= 5) {
                    AdsSettings.getInstance().setShowMessageTester(true)
                    showToast(activity, "Change to tester ad mode")
                }
            }
            else -> {
                val activity = instance as CameraXTakePhotoActivity
                // Any id not matched above lands here; a missing saved file name is sent back as
                // an empty string, and RESULT_OK is set before finish so the caller receives it.
                val intent = Intent()
                val fileName = activity.viewModel.savedStateHandle.get<String>("ARG_NAME_FILE")
                intent.putExtra("ARG_NAME_FILE", fileName ?: "")
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}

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
import input.PasswordInput
import java.io.File
import java.util.Locale
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Ref
import locale.createLocaleContext
import photopicker.camera.IgnoreExceptionCallback
import photopicker.camera.ImageCaptureCallback
import screen.ScreenController

// Shared click listener; type selects which screen action runs on target.
class ClickHandler(val target: Any?, val type: Int) : View.OnClickListener {
    /**
     * Each branch casts target to the type it expects, so a mismatched pair throws
     * ClassCastException. Every type above 10 falls to the password toggle.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val controller = target as ScreenController
                controller.navigator().navigateNext()
            }
            1 -> {
                val fragment = target as OnboardingFragment
                fragment.navigator().navigateNext()
            }
            2 -> {
                val activity = target as VslNativeSplashFullScrActivity
                FirstOpenSdk.onShown(activity, activity.intent.extras)
                activity.finish()
            }
            3 -> {
                val listener = target as ClickListener?
                listener?.onBannerClick(ClickEvent.ToolClickEvent(2))
            }
            4 -> {
                val dialog = target as BottomSheetHomeTool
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
                // Goes straight to generation when the free-use count (1 if never stored) is above
                // zero or show433Reward() is false. Otherwise a reward ad is shown with
                // NavigateToLoadingAction as its follow-up.
                if (SharedPref.getInstance().prefs.getInt("current_enhance_gen_free_times", 1) > 0 || !SharedPref.getInstance().show433Reward()) {
                    val ratio = activity.viewModel.savedStateHandle.get("enhance_result_ratio") as String?
                    activity.startActivity(EnhanceLoadingActivity.IntentBuilder.createIntent(activity, ratio ?: "1:1"))
                    activity.finish()
                } else {
                    val viewModel = activity.viewModel
                    val generateAdIds = EnhanceResultViewModel.getGenerateAdIds()
                    val first = generateAdIds.first
                    val second = generateAdIds.second
                    AdManager.getInstance().showRewardAd(activity, first, second, EnhanceResultActivity.NavigateToLoadingAction(activity))
                }
            }
            8 -> {
                val activity = target as LanguageActivity
                val viewModel = activity.masterVM
                // With no selection only a toast appears. Otherwise the code is stored and the
                // locale context built before HomeActivity starts and this screen finishes.
                if (viewModel.selectedLanguage() != null) {
                    val languageItem = viewModel.selectedLanguage()
                    if (languageItem != null) {
                        val selectedItem = activity.masterVM.selectedLanguage()
                        if (selectedItem != null) {
                            val language = selectedItem.language
                            if (language != null) {
                                SharedPref.getInstance().setLanguageCode(language.languageCode)
                            }
                        }
                        val language = languageItem.language
                        createLocaleContext(activity, language.languageCode)
                        SharedPref.getInstance().setLanguageCode(language.languageCode)
                        HomeActivity.Navigator.start(activity, true)
                        activity.finish()
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.choose_one_language), Toast.LENGTH_SHORT).show()
                }
            }
            9 -> {
                val activity = target as SaveSuccessfullyActivity
                activity.imagePickerHandler.openPicker()
            }
            10 -> {
                val activity = target as CameraXTakePhotoActivity
                // Clicks are ignored while a capture is in progress.
                if (!activity.viewModel.isCapturing()) {
                    val cameraHelper = activity.cameraHelper
                    val resultCallback = CameraXTakePhotoActivity.ResultCallback(activity)
                    val delayedEnableAction = CameraXTakePhotoActivity.DelayedEnableAction(activity)
                    // Feeds only the ContentValues display name, e.g. millis 123 gives "123.jpg".
                    val outputName = System.currentTimeMillis().toString()
                    val onError = IgnoreExceptionCallback
                    val imageCapture = cameraHelper.imageCapture
                    if (imageCapture != null) {
                        val extension = "JPG".lowercase(Locale.ROOT)
                        val displayName = "$outputName.$extension"
                        // These values are prepared but the photo itself goes to a temp file in the cache dir.
                        val values = ContentValues()
                        values.put("_display_name", displayName)
                        values.put("mime_type", "image/jpeg")
                        val sdkInt = Build.VERSION.SDK_INT
                        val helperActivity = cameraHelper.activity
                        // relative_path is added only above API 28. The keys match MediaStore
                        // column names.
                        if (sdkInt > 28) {
                            val appName = helperActivity.resources.getString(R.string.app_name)
                            values.put("relative_path", "Pictures/$appName")
                        }
                        val metadata = ImageCapture.Metadata()
                        // Front-camera output is marked as mirrored horizontally.
                        metadata.isReversedHorizontal = !cameraHelper.isBackCamera
                        val fileName = Ref.ObjectRef<String>()
                        fileName.element = ""
                        val fileExtension = "JPG".lowercase(Locale.ROOT)
                        // createTempFile inserts generated characters between "CameraX_" and
                        // ".jpg". The resulting name reaches ImageCaptureCallback through
                        // fileName.
                        val file = File.createTempFile("CameraX_", ".$fileExtension", helperActivity.cacheDir)
                        fileName.element = file.name
                        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).setMetadata(metadata).build()
                        val executor: ExecutorService = cameraHelper.cameraExecutor
                        imageCapture.takePicture(outputOptions, executor, ImageCaptureCallback(onError, resultCallback, fileName))
                        // Runs as soon as takePicture is queued on the executor, not when the
                        // capture finishes.
                        delayedEnableAction.invoke()
                    }
                }
            }
            else -> {
                val passwordInput = target as PasswordInput
                val customEditText = passwordInput.textView
                if (customEditText != null) {
                    // Read before the swap so the cursor can be put back afterwards. A negative
                    // value means there is no selection, and restoring is skipped.
                    val selectionEnd = customEditText.selectionEnd
                    val customEditText2 = passwordInput.textView
                    // A masked field becomes plain text, and anything else becomes masked.
                    if (customEditText2 != null && customEditText2.transformationMethod is PasswordTransformationMethod) {
                        passwordInput.textView.transformationMethod = null
                    } else {
                        passwordInput.textView.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        passwordInput.textView.setSelection(selectionEnd)
                    }
                    // Runs after the toggle so the refreshed state matches the new transformation
                    // method.
                    passwordInput.refreshState()
                }
            }
        }
    }
}

/*
 * A single click listener serves several screens and dialogs, choosing its action by the integer
 * id fixed at construction. Each branch casts the target to the type that id expects, so the
 * target and id must be paired when the listener is created or the click throws
 * ClassCastException. Actions range from dismissing dialogs and finishing activities to showing a
 * bottom sheet and sharing.
 */
package question

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.dialog3.ConfirmDialogFragment
import app.dialogs.BottomSheetHomeTool
import app.dialogs.ExitConfirmDialog
import app.dialogs.WatermarkRemoveDialog
import app.gallery.SampleImageData
import app.tutorial.FittingPrefViewModel
import app.language3.SocialPlatform
import com.elrino.firstopen.vsltemplate2.onboarding.VslTemplate2OnboardingActivity
import com.elrino.fitting.ui.tutorial.VslUploadTutorialActivity
import com.elrino.glorci.ui.screen.expand.edit.ExpandEditActivity
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.elrino.photopicker.ui.photo.PickPhotoActivity
import com.cyrilix.control.dialog.rate_smile.FeedbackActivity

/**
 * The target is typed only as View.OnCreateContextMenuListener so that activities and fragments
 * alike can be passed in; its real type is recovered per id.
 */
class ClickDispatcher(
    private val target: View.OnCreateContextMenuListener,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val activity = target as QuestionActivity
                val intent = Intent(activity, VslTemplate2OnboardingActivity::class.java)
                activity.startActivity(intent)
                // Finishing right after starting onboarding takes the question screen off the back
                // stack, so Back from onboarding cannot return to it.
                activity.finish()
            }
            1 -> {
                val dialog = target as ConfirmDialogFragment
                dialog.dismiss()
            }
            2 -> {
                val activity = target as VslUploadTutorialActivity
                // The tutorial is recorded as seen before the activity finishes; the activity's
                // viewModel must be a FittingPrefViewModel or this cast fails.
                val fittingPref = (activity.viewModel as FittingPrefViewModel).fittingPref
                fittingPref.markTutorialSeen()
                activity.finish()
            }
            3 -> {
                val dialog = target as ExitConfirmDialog
                dialog.dismiss()
            }
            4 -> {
                val dialog = target as WatermarkRemoveDialog
                // The watch-ad callback runs before the dialog is dismissed, while the dialog is
                // still attached.
                dialog.onWatchAd.invoke()
                dialog.dismiss()
            }
            5 -> {
                val activity = target as ExpandEditActivity
                // Going through the dispatcher runs any registered back callbacks, the same as a
                // system back press.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            // There is no branch for id 6, so id 6 also falls through to the else branch and needs
            // a FeedbackActivity target.
            7 -> {
                val activity = target as HomeActivity
                val fragmentManager = activity.supportFragmentManager
                val bottomSheetHomeTool = activity.clickHandler
                // Arguments are set before show so the sheet already has them when it is attached.
                bottomSheetHomeTool.arguments = bottomSheetHomeTool.args
                // The class's canonical name serves as the fragment tag.
                bottomSheetHomeTool.show(fragmentManager, BottomSheetHomeTool::class.java.canonicalName)
            }
            8 -> {
                val activity = target as SaveSuccessfullyActivity
                activity.shareTo(SocialPlatform.Twitter)
            }
            else -> {
                // Any id outside 0..8 lands here.
                val activity = target as FeedbackActivity
                activity.finish()
            }
        }
    }
}

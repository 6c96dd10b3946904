/*
 * Routes a view click to one of several screen actions chosen by kind, casting target to the type
 * that action needs. The actions are a tool event, a bottom-sheet button followed by dismiss, back
 * navigation, a tab switch with expand, an Instagram share, and a cancelled picker result. Any
 * other kind logs an analytics event before picking a photo.
 */
package briderix

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity
import com.elrino.photopicker.ui.photo.PickPhotoActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrilix.control.dialog.rate_smile.FeedbackActivity
import app.dialogs.BottomSheetHomeTool
import app.events.click.ClickEvent
import app.events.click.ClickListener as EventClickListener
import photopicker.PhotoAdapter
import app.language3.SocialPlatform

// Shared click listener; [kind] selects which click handling runs on [target]
class ClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // The nullable cast makes a null target a no-op here; the other branches throw if
            // target is not the type they cast to.
            0 -> { val t = target as EventClickListener?; t?.onButtonClick(ClickEvent.ToolClickEvent(5)) }
            1 -> { val t = target as BottomSheetHomeTool; t.toolListener?.onButtonClick(ClickEvent.ButtonClickEvent); t.dismiss() }
            2 -> { (target as EnhanceEditActivity).onBackPressedDispatcher.onBackPressed() }
            3 -> { val t = target as HomeActivity; t.viewModel.selectTab(2); t.onExpandClicked() }
            4 -> { (target as SaveSuccessfullyActivity).shareTo(SocialPlatform.Instagram) }
            // The result is set before back is dispatched, so the caller receives cancelled.
            6 -> { val a = target as PickPhotoActivity; a.setResult(Activity.RESULT_CANCELED); a.onBackPressedDispatcher.onBackPressed() }
            else -> { val t = target as FeedbackActivity
                val bundle = Bundle()
                (t.firebaseAnalyticsUtil.firebaseAnalytics as FirebaseAnalytics).logEvent("feedback_scr_add_photo_click", bundle)
                t.pickPhoto()
            }
        }
    }
}

/*
 * Routes a click to one of several screens: the action number picks a branch that casts target to
 * the type it expects and runs that screen's step. A target of the wrong type for its action
 * throws ClassCastException, and unlisted actions do nothing.
 */
package app.language

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.dialogs.BottomSheetHomeTool
import app.events.click.ClickEvent
import app.events.click.ClickListener
import app.onboarding2.OnboardingPrefs as SingletonHolder
import app.onboarding.AdFullScreenFragment
import app.onboarding.vsltemplate4.OnboardingFragment
import app.vsl.language.VslLanguageModel
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity
import com.elrino.fitting.ui.collection.VslCollectionActivity
import com.elrino.glorci.ui.screen.enhance.result.EnhanceResultActivity
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.glorci.ui.screen.intro.IntroToolsActivity
import com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity
import tracking.AnalyticsHolder

// The action selects which screen's click handler runs on the target.
class OnboardingClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 0 ends language selection: it notifies the activity, records in prefs that the
        // screen was shown and which language code was picked, then opens onboarding and finishes
        // itself.
        if (action == 0){
            (target as LanguageActivity2).onDataLoaded()
            SingletonHolder.getInstance().markLfoShown()
            // Throws if no language is selected, because selectedLanguage is forced non-null.
            SingletonHolder.getInstance().setSelectedLanguage(
                (((target as LanguageActivity2).languageState.value).selectedLanguage!! as VslLanguageModel).languageCode)
            (target as Context).startActivity(Intent(target as Context, VslFOOnboardingActivity::class.java))
            (target as Activity).finish()
        } else if(action == 1){
            val target = target as AdFullScreenFragment
            target.onboardingHelper.nextPage()
        } else if(action == 2) {
            val target = target as OnboardingFragment
            // Both operands are millisecond timestamps, so the logged value is in milliseconds.
            val engagementSeconds = System.currentTimeMillis() - target.startTimeMillis
            // If firebaseAnalytics is null, the event is skipped but the page still advances.
            AnalyticsHolder.firebaseAnalytics?.logEvent("ob4_complete", bundleOf(Pair("engagement_time", engagementSeconds)))
            target.onboardingHelper.nextPage()
        } else if(action == 3){
            (target as VslCollectionActivity).finish()
        } else if(action == 4){
            (target as ClickListener?)?.onClick(ClickEvent.ToolClickEvent(1))
        } else if (action == 5) {
            val target = target as BottomSheetHomeTool
            // Reports tool index 0 to the listener if one is set, then dismisses the sheet either
            // way.
            target.toolListener?.onCardClick(ClickEvent.ToolClickEvent(0))
            target.dismiss()
        } else if(action == 6){
            val target = target as EnhanceResultActivity
            target.onBackPressedDispatcher.onBackPressed()
        // (7, the erase screen's retry, is the retry button's listener in EraseEditActivity now.)
        } else if (action == 9){
            val target = target as IntroToolsActivity
            target.finish()
        } else if(action == 10){
            val target = target as SaveSuccessfullyActivity
            // Opens the home screen with flag true; this branch does not finish the current
            // activity.
            HomeActivity.Navigator.start(target, true)
        } else {
        }
    }
}

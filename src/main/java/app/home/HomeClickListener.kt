/*
 * Routes home-screen click events to HomeActivity actions. Each handled click first sets a tool
 * type on the activity's view model and then opens a screen or the image picker. Three of the four
 * handlers also log the click through the view model.
 */
package app.home

import app.events.click.ClickEvent
import app.events.click.ClickListener
import app.prefs.SharedPref
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.glorci.ui.screen.intro.IntroToolsActivity

internal class HomeClickListener(private val activity: HomeActivity) : ClickListener {
    override fun onToolClick(click: ClickEvent.ToolClickEvent) {
    }

    override fun onCardClick(click: ClickEvent) {
        activity.viewModel.setToolType(0)
        // Card clicks go straight to the image picker once this preference flag is true. While it
        // is false or unset, the remove-object intro screen opens instead.
        if (SharedPref.getInstance().prefs.getBoolean("is_show_remove_obj_intro_screen", false)) {
            val imagePickerHandler = activity.imagePickerHandler
            imagePickerHandler.show()
        } else {
            activity.startActivity(IntroToolsActivity.Launcher.createIntent(activity, "TYPE_REMOVE_OBJECT"))
        }
        activity.viewModel.logClick(click)
    }

    override fun onToolSelected(click: ClickEvent.ToolClickEvent) {
    }

    override fun onButtonClick(click: ClickEvent) {
        // This handler calls onFittingClicked after setting the tool type and does not log the
        // click.
        activity.viewModel.setToolType(5)
        activity.onFittingClicked()
    }

    override fun onBannerClick(click: ClickEvent) {
        activity.viewModel.setToolType(2)

        activity.onExpandClicked()
        activity.viewModel.logClick(click)
    }

    override fun onClick(click: ClickEvent) {
        activity.viewModel.setToolType(1)

        activity.onEnhanceClicked()
        activity.viewModel.logClick(click)
    }
}

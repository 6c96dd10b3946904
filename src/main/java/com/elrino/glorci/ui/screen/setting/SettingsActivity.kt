/*
 * Builds the settings screen from four setting entries, inflating one row per entry into a
 * container and wiring each row's tap to an action. The actions open the language picker, share
 * the store link, or show the privacy and terms pages in another app. Before the share and web
 * actions, a one-shot flag is set on the app-open manager. Row 0 shows the current language name
 * in place of a next arrow.
 */
package com.elrino.glorci.ui.screen.setting

import ads.appopen.AppOpenManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import common.base.BaseActivity
import com.elrino.glorci.data.model.settings.SettingModel
import com.elrino.glorci.data.model.settings.getSettingModel
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.glorci.ui.screen.language.LanguageActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import com.glorci.aiart.artgenerator.photoeditor.databinding.LayoutItemSettingBinding
import app.binding.SettingsBinding
import app.language3.Language
import app.bitmaps.UiHelpers

class SettingsActivity : BaseActivity<SettingsBinding>() {

    override fun getLayoutId() = R.layout.activity_setting

    override fun setupState() {
        // Positions 0 to 3 feed getSettingModel and the when below, so a new row needs both a
        // model and a branch.
        arrayOf(0, 1, 2, 3).forEach { settingPos ->
            val setting = getSettingModel(settingPos)
            // Only position 0 gets true, which makes createSettingItem hide the arrow and show the
            // language label.
            val rightBtnDisable = settingPos == DEFAULT_POSITION
            val onItemClick: () -> Unit = {
                when (settingPos) {
                    0 -> {
                        goToLanguageScreen(fromSettingsScreen = true)
                    }

                    1 -> {
                        goToShareScreen()
                    }

                    2 -> {
                        // The flag is set before every action that hands control to another app
                        // (share and both pages), but not before the in-app language screen.
                        AppOpenManager.getInstance().resumeDisabledOnce = true
                        openUrl("https://policies.example/privacy-policy/home")
                    }

                    3 -> {
                        AppOpenManager.getInstance().resumeDisabledOnce = true
                        openUrl("https://policies.example/terms-of-service/home")
                    }
                }
            }
            val itemView = createSettingItem(setting, rightBtnDisable, onItemClick)
            binding.settingsContainer.addView(itemView)
        }
        binding.titleText.setOnClickListener { goToMain() }
        binding.backButton.setOnClickListener { onBackPressed() }
    }

    private fun goToShareScreen() {
        AppOpenManager.getInstance().resumeDisabledOnce = true
        // Uses the runtime packageName, so the link follows whatever package the app is installed
        // under.
        val shareText = "https://play.google.com/store/apps/details?id=$packageName"
        val intentChooser = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, shareText)
        }
        startActivity(Intent.createChooser(intentChooser, "Share to"))
    }

    private fun goToMain() = HomeActivity.Navigator.start(this, true)

    private fun goToLanguageScreen(fromSettingsScreen: Boolean) {
        val intent = Intent(this, LanguageActivity::class.java).apply {
            putExtra("ARG_FROM_SETTINGS", fromSettingsScreen)
            // Sends the current language together with the from-settings flag.
            putExtra("ARG_DEFAULT_LANGUAGE", Language.LanguageCatalog.getCurrentLanguage())
        }
        startActivity(intent)
    }

    private fun createSettingItem(
        setting: SettingModel,
        rightBtnDisable: Boolean,
        onItemClick: () -> Unit
    ) = LayoutItemSettingBinding.inflate(layoutInflater).run {
        txtTitle.text = getString(setting.nameResId)
        imvIcon.setBackgroundResource(setting.iconResId)
        // These two visibilities are always opposite: true gives arrow GONE and label VISIBLE.
        imvNext.visibility = if (rightBtnDisable.not()) View.VISIBLE else View.GONE
        txtLanguage.visibility = if (rightBtnDisable) View.VISIBLE else View.GONE
        // Set on every row, even where the label stays hidden.
        txtLanguage.text = getString(Language.LanguageCatalog.getCurrentLanguage().languageNameStrId)
        root.setOnClickListener { onItemClick() }
        // run returns root, which setupState adds to settingsContainer.
        root
    }

    fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            UiHelpers.showToastResource(R.string.open_url_fail, this)
        }
    }

    companion object {
        /**
         * The row position that shows the current language instead of an arrow.
         */
        const val DEFAULT_POSITION = 0
    }
}

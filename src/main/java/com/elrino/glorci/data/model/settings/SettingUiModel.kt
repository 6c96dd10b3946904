/*
 * Maps a settings code from SettingUiComponent to the label string and icon drawable that its row
 * shows.
 */
package com.elrino.glorci.data.model.settings

import com.glorci.aiart.artgenerator.photoeditor.R

@SettingUiComponent
fun getSettingModel(@SettingUiComponent type: Int): SettingModel {
    // Each of the four codes gets its own label and icon; any other Int, for example 7, falls to
    // the else branch and gets 0 for both ids instead of throwing.
    return when (type) {
        SettingLanguage -> SettingModel(
            nameResId = R.string.settings_language,
            iconResId = R.drawable.ic_settings_language
        )

        SettingShare -> SettingModel(
            nameResId = R.string.settings_share_app,
            iconResId = R.drawable.ic_settings_share
        )

        SettingPolicy -> SettingModel(
            nameResId = R.string.private_policy,
            iconResId = R.drawable.ic_settings_policy
        )

        SettingTermOfServices -> SettingModel(
            nameResId = R.string.terms_of_service,
            iconResId = R.drawable.ic_settings_term_of_services
        )

        else -> SettingModel(
            nameResId = 0,
            iconResId = 0
        )
    }
}

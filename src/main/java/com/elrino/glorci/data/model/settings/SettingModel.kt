/*
 * Holds the string and drawable resource ids that describe one settings entry.
 */
package com.elrino.glorci.data.model.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SettingModel(
    @StringRes val nameResId: Int,
    @DrawableRes val iconResId: Int
)

/*
 * Integer codes for the four settings entries, plus an annotation that lets lint restrict an Int
 * argument to those codes.
 */
package com.elrino.glorci.data.model.settings

import androidx.annotation.IntDef

const val SettingLanguage = 0
const val SettingShare = 1
const val SettingPolicy = 2
const val SettingTermOfServices = 3

@Retention(AnnotationRetention.SOURCE)
@IntDef(SettingLanguage, SettingShare, SettingPolicy, SettingTermOfServices)
annotation class SettingUiComponent

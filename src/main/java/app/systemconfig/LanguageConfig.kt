/*
 * Groups two layout resources, two native ad configs and a language list with an optional
 * selection; both layouts default to bundled resources.
 */
package app.systemconfig

import androidx.annotation.LayoutRes
import app.model.ParcelableIdentifier
import com.glorci.aiart.artgenerator.photoeditor.R

data class LanguageConfig constructor(
    @LayoutRes val layoutId: Int = R.layout.activity_language_first_open,
    @LayoutRes val itemLayoutId: Int = R.layout.item_language,
    val nativeAd1: NativeAdConfig,
    val nativeAd2: NativeAdConfig,
    val listLanguage: List<ParcelableIdentifier>,
    val languageSelected: ParcelableIdentifier? = null
)

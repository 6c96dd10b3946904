/*
 * Groups the separate config objects into one container, and each property throws if it is read
 * before it is assigned.
 */
package app.config4

class AppConfig {
    lateinit var apiConfig: app.config4.ApiConfig
    lateinit var integrityConfig: IntegrityConfig
    lateinit var photoPickerUiConfig: PhotoPickerUiConfig
    lateinit var idAdsRewardConfig: IdAdsRewardConfig
    lateinit var uiConfig: UiConfig
    lateinit var nativeAdsConfig: NativeAdsConfig
}

package photopicker.listener

import photopicker.config.PhotoPickerConfig

/** The host gives the fitting picker its look and its ad slot. */
interface PickPhotoModuleCallBack {
    fun getConfig(): PhotoPickerConfig
}

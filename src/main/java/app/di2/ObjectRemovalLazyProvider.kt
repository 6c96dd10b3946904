package app.di2

import app.permissiondialog.PermissionSettingDialog
import config.AppGlobals
import listener.PickPhotoModuleCallBack

class ObjectRemovalLazyProvider(private val owner: Any, private val variant: Int) : () -> Any? {
    override fun invoke(): Any? = when (variant) {
        0 -> (owner as ApiClient).createRetrofit(AppGlobals.aiServerUrl)
        else -> {
            // The dialog must be attached and its activity must implement PickPhotoModuleCallBack,
            // or this branch throws.
            val dialog = owner as PermissionSettingDialog
            (dialog.requireActivity() as PickPhotoModuleCallBack).config().options
        }
    }
}

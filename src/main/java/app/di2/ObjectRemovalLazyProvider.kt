package app.di2

import app.permissiondialog.PermissionSettingDialog
import listener.PickPhotoModuleCallBack
import mq.a_2

class ObjectRemovalLazyProvider(private val owner: Any, private val variant: Int) : a_2<Any?> {
    override fun invoke(): Any? = when (variant) {
        0 -> (owner as ApiClient).createRetrofit("https://objectremoval-core.service.example")
        else -> {
            // The dialog must be attached and its activity must implement PickPhotoModuleCallBack,
            // or this branch throws.
            val dialog = owner as PermissionSettingDialog
            (dialog.requireActivity() as PickPhotoModuleCallBack).config().options
        }
    }
}

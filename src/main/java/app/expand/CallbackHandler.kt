package app.expand

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.callbacks.ValueFunction
import app.common.ExitConfirmDialog
import app.compat.IntentExtras
import app.components.ComponentProvider
import app.components.DeferredComponent
import app.components.NativeComponent
import app.components.NativeComponentProxy
import app.reports.ErrorReport
import app.reports.ReportFiles
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.elrino.photopicker.ui.basepickphoto.listener.PermissionHandler
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.tl_2
import com.facebook.internal.s_2
import photopicker.ui.PickPhotoFragment

/**
 * One class serves several hosts: type picks the activity-result branch, and each method casts
 * target to the type it expects, so a mismatched target throws ClassCastException.
 */
class CallbackHandler(private val target: Any?, private val type: Int) :
    ActivityResultCallback<ActivityResult>,
    ValueFunction,
    s_2.a_2,
    DeferredComponent.Handler {
    override fun onActivityResult(result: ActivityResult) {
        // 1 is the credit flow, and any other value the photo picker.
        when (type) {
            1 -> handleCreditBack(result)
            else -> handleResult(result)
        }
    }

    private fun handleCreditBack(result: ActivityResult) {
        val cp = target as ExitConfirmDialog
        val code = result.resultCode
        // Code 0 (RESULT_CANCELED) confirms. Only RESULT_OK with a parcelled photo reaches
        // onPhotoPicked, and every other case falls to onCancel.
        if (code == 0) {
            cp.onConfirm.invoke()
        } else {
            // Null when the result carries no Intent.
            val photo = result.data?.let {
                IntentExtras.getParcelableExtra(it, "ARG_RESULT_IMAGE_PATH", GlorciDataPickPhoto::class.java)
            }
            if (code == -1 && photo != null) {
                cp.onPhotoPicked.invoke(photo)
            } else {
                cp.onCancel.invoke()
            }
        }
    }

    private fun handleResult(result: ActivityResult) {
        result.run {
            val fragment = target as PickPhotoFragment
            val activity = fragment.activity
            // The host activity must implement PermissionHandler; photos reload only when it
            // reports permission granted.
            if ((activity as PermissionHandler).isGranted) {
                fragment.loadAllPhotos()
            }
        }
    }

    override fun apply(o: Any?): Any? =
        AppLovinNativeAdImpl.c(target as AppLovinNativeAdImpl, o as tl_2)

    override fun d(enabled: Boolean) {
        // Here target is the raw message the report is built from.
        val message = target as String?
        if (enabled) {
            try {
                val report = ErrorReport(message)
                // Reports lacking a message or timestamp are dropped without writing.
                if (report.errorMessage != null && report.timestamp != null) {
                    ReportFiles.writeFile(report.fileName, report.toString())
                }
            } catch (e: Exception) {
                // Failures while storing the report are ignored
            }
        }
    }

    override fun onAvailable(provider: ComponentProvider) {
        val proxy = target as NativeComponentProxy
        val component = provider.get() as NativeComponent
        proxy.availableComponent.set(component)
    }
}

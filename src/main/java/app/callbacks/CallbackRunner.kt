package app.callbacks

import android.app.Activity
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import com.elrino.photopicker.ui.camera.CameraXTakePhotoActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.sdk.f_2
import com.glorci.aiart.artgenerator.photoeditor.R
import com.vungle.ads.`i_2$a`
import com.vungle.ads.`t_2$b`
import databinding.CameraBindingBase
import state.StateBinder
import tasks.PostedAction

/**
 * Dispatches on kind, and target must be the type that kind's branch casts to, or run() throws
 * ClassCastException.
 */
class CallbackRunner(
    private val target: Any,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The pending runnable is cleared after it runs, so a second run() finds null and
                // does nothing.
                val holder = target as ComponentActivity.ReportFullyDrawnExecutorImpl
                holder.currentRunnable?.run()
                holder.currentRunnable = null
            }
            1 -> {
                // Both lookups are null-safe, so a toolbar with no expanded item is left as is.
                val _menuViewUnsafe = (target as Toolbar).mExpandedMenuPresenter
                val _menuBuilderMMenuView = _menuViewUnsafe?.mCurrentExpandedItem
                _menuBuilderMMenuView?.collapseActionView()
            }
            2 -> {
                (target as x.o0_2.d_2).c()
            }
            3 -> {
                val _fragmentUsed = target as x.o2_2
                _fragmentUsed.q(_fragmentUsed)
            }
            4 -> {
                (target as androidx.camera.core.e_2).b()
            }
            5 -> {
                val _inner = (target as x.f0_2.b)
                // I(false) is called only while the state is still PENDING_OPEN; any other state
                // makes this a no-op.
                if (_inner.`this$0`.g == x.f0_2.e_2.PENDING_OPEN) {
                    _inner.`this$0`.I(false)
                }
            }
            6 -> {
                (target as androidx.emoji2.text.g_2.b).c()
            }
            7 -> {
                throw NullPointerException()
            }
            8 -> {
                throw NullPointerException()
            }
            9 -> {
                // Target must be an Activity; the toast uses the share-app-not-installed string.
                Toast.makeText(target as Activity, R.string.share_app_not_install, Toast.LENGTH_LONG).show()
            }
            10 -> {
                throw NullPointerException()
            }
            11 -> {
                val _cameraBindingHolder = target as CameraXTakePhotoActivity
                val _cameraBinding = _cameraBindingHolder.getBinding() as CameraBindingBase
                (_cameraBinding as CameraBindingBase).captureButton.foreground = null
            }
            12 -> {
                AppLovinFullscreenActivity.b(target as AppLovinFullscreenActivity)
            }
            13 -> {
                com.applovin.impl.mediation.g_2.l(target as com.applovin.impl.mediation.g_2)
            }
            14 -> {
                f_2.a(target as f_2)
            }
            15 -> {
                (target as com.facebook.internal.w_2.b).a()
            }
            16 -> {
                val binder = target as StateBinder
                val targets = binder.targets
                val state = binder.state
                // Both targets get the same state object, first before second.
                targets.first.update(state)
                targets.second.update(state)
            }
            17 -> {
                (target as PostedAction).perform()
            }
            18 -> {
                `i_2$a`.d(target as com.vungle.ads.i_2)
            }
            19 -> {
                `t_2$b`.f(target as com.vungle.ads.t_2)
            }
            20 -> {
                com.vungle.ads.internal.presenter.f_2.f(target as com.vungle.ads.internal.presenter.f_2)
            }
            else -> {
                // Every kind outside 0..20 ends up here, so target must then be a_2.
                com.vungle.ads.internal.util.a_2.b(target as com.vungle.ads.internal.util.a_2)
            }
        }
    }
}

package app.melrotia.config

import android.content.Context
import android.os.Bundle
import ads.AdManager
import firstopen.template.VslTemplate

object DebugConfigHolder : VslTemplate() {

    /**
     * The cast runs on first access, so a configTemplate of another type fails then, not when the
     * object loads.
     */
    private val vslConfig by lazy { DebugConfigHolder.configTemplate as VslTemplate3Config }

    override fun onShown(context: Context, bundle: Bundle?) {
        if (AdManager.getInstance().isShowMessageTester()) {
            // Tester mode: the debug config holds no values, so this path fails
            vslConfig
            throw NullPointerException()
        }
        // Only reached when tester mode is off.
        super.onShown(context, bundle)
    }
}

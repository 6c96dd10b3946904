package app.config

import ads.AdManager
import android.content.Context
import android.os.Bundle
import firstopen.template.VslTemplate

object ConfigBase : VslTemplate() {
    /**
     * The cast runs on first access, so a configTemplate of any other type throws
     * ClassCastException there rather than at startup.
     */
    private val config: VslTemplate2Config by lazy { configTemplate as VslTemplate2Config }

    override fun onShown(activity: Context, state: Bundle?) {
        if (AdManager.getInstance().isShowMessageTester()) {
            // Tester mode reads the template config, which carries no data here
            config.javaClass
            throw NullPointerException()
        }
        super.onShown(activity, state)
    }
}

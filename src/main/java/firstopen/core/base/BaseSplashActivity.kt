package firstopen.core.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.prefs3.PreferenceStore

/** The first-open splash screen: its layout, its set-up and the first-open preferences. */
abstract class BaseSplashActivity : AppCompatActivity() {
    abstract fun getLayoutId(): Int
    abstract fun initScreen(bundle: Bundle?)
    abstract fun getPreferenceStore(): PreferenceStore

    open fun logInterSplashComplete() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initScreen(savedInstanceState)
    }
}

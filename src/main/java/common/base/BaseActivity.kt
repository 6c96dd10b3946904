/*
 * Base activity that applies the saved app language to its context, inflates a data-binding
 * layout, runs the setup hooks and keeps the system bars hidden. onCreate sets binding first, so
 * every hook can use it. It then calls setupState, setupViews, setupListeners and setupData in
 * that order. hideSystemBars runs last, and again on every window focus change.
 */
package common.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.language3.Language
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import java.util.Locale

abstract class BaseActivity<T : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: T
    /**
     * Subclasses can change this in a setup hook; hideSystemBars first reads it at the end of
     * onCreate, so the choice applies from the first call.
     */
    protected var useWindowInsets: Boolean = true
    protected val lightStatusBars: Boolean = true

    companion object {
        /**
         * For a code with a hyphen, e.g. "pt-BR", the parts become language "pt" and country "BR",
         * and only the first two parts are used. It also changes the process-wide default Locale,
         * and returns null when context is null.
         */
        fun createLocaleContext(context: Context?, languageCode: String): Context? {
            val locale = if (languageCode.contains("-")) {
                val parts = languageCode.split("-")
                Locale(parts[0], parts[1])
            } else {
                Locale(languageCode)
            }
            Locale.setDefault(locale)
            val config = Configuration(context?.resources?.configuration)
            config.setLocale(locale)
            return context?.createConfigurationContext(config)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            val currentLanguage = Language.LanguageCatalog.getCurrentLanguage()
            val context = createLocaleContext(newBase, currentLanguage.languageCode)
            super.attachBaseContext(context)
        }else{
            super.attachBaseContext(null)
        }
    }

    open fun setupState() {
    }

    open fun setupViews() {
    }

    open fun setupListeners() {
    }

    open fun setupData() {
    }

    abstract fun getLayoutId(): Int
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())

        setupState()
        setupViews()
        setupListeners()
        setupData()
        hideSystemBars()
    }

    // Re-apply the hidden system bars whenever window focus changes
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemBars()
    }

    fun hideSystemBars() {
        if (useWindowInsets) {
            WindowInsetsControllerCompat(window, window.decorView).let {
                it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                it.hide(2)
            }
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightStatusBars
        } else {
            val decorView = window.decorView
            // On the legacy path, each call replaces the decor view's visibility listener, so only
            // one SystemUiVisibilityListener is active; it restores these flags when the
            // fullscreen flag drops.
            val flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // Use the deprecated API for immersive mode
            decorView.systemUiVisibility = flags

            // Re-hide bars if they reappear
            decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(decorView))
        }
    }


}

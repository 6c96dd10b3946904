package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import common.base.BaseActivity
import app.config4.AppConfigHolder

/**
 * Base Fragment sử dụng DataBinding.
 *
 * Tính năng:
 *  - Override onAttach để áp dụng Locale theo config app
 *  - Tự động inflate layout và gán binding, trả về binding.root
 *  - Lifecycle hook riêng: onViewReady()
 *  - Quản lý typesafe binding qua lateinit binding
 *
 * @param T Kiểu ViewBinding cho Fragment (thường sinh từ layout XML)
 */
abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {

    // binding là typesafe của fragment
    protected lateinit var binding: T

    // Lazy thread-safe, lấy AppSettings từ container
    private val appSettings by lazy {
        AppConfigHolder.container.getDatabase()
    }

    override fun onAttach(context: Context) {
        // This first access resolves the lazy appSettings from the container.
        val langCode = appSettings.getBaseUrl()
        val updatedContext = BaseActivity.createLocaleContext(context, langCode)
        // Falls back to the original context when LocaleHelper.wrap returns null.
        super.onAttach(updatedContext ?: context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflatedBinding: ViewDataBinding =
            DataBindingUtil.inflate(inflater, getLayoutId(), container, false, null)
        // The cast to T is unchecked under erasure. A layout whose binding doesn't match T fails
        // at its first typed use in the subclass, not here.
        @Suppress("UNCHECKED_CAST")
        binding = inflatedBinding as T
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the view and binding are already in place when subclasses set up
        // the UI.
        onViewReady()
    }

    /** Layout resource ID của Fragment */
    @LayoutRes
    abstract fun getLayoutId(): Int


    /** Hook setup UI, được gọi trong onViewCreated() */
    abstract fun onViewReady()
}

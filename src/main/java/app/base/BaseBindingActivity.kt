package app.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.config4.AppConfigHolder
import app.insets.ApplyInsetsListener
import app.util.EdgeToEdgeHelper
import common.base.BaseActivity
import com.glorci.aiart.artgenerator.photoeditor.R

/**
 * Activity base cho việc sử dụng DataBinding.
 *
 * Mục đích:
 *  - Tự động inflate layout và gọi DataBindingUtil.setContentView
 *  - Cung cấp các hook khởi tạo cho subclass
 *  - Quản lý ViewBinding typesafe thông qua binding property
 *  - Tích hợp hỗ trợ các chức năng mở rộng như edge-to-edge (EdgeToEdgeHelper)
 *
 * @param VB : ViewDataBinding type, được sinh từ layout XML.
 */
abstract class BaseBindingActivity<VB : ViewDataBinding> : AppCompatActivity() {

    /** Layout resource ID của Activity */
    @get:LayoutRes
    abstract val layoutResId: Int
    lateinit var binding: VB

    /** Cho phép subclass override màu status bar (default: trắng) */
    open val layoutColor: Int
        get() = R.color.vsl_fitting_color_white

    /**
     * Được gọi đầu tiên sau khi binding đã được gán.
     */
    open fun onPreCreate() {}

    /**
     * Được gọi sau onInitViews() trong onCreate().
     */
    open fun onPostCreate() {}

    /** Listener hook, after onPostCreate() */
    open fun setupListener() {}

    /** Observer hook, after setupListener() */
    open fun setupObserver() {}

    /** Gọi cuối cùng sau khi binding sẵn sàng */
    open fun onBindingReady() {}

    /** Initial UI hook */
    open fun onInitViews() {}

    /** Áp dụng ngôn ngữ trước khi Activity được tạo */
    override fun attachBaseContext(newBase: Context?) {
        // A null newBase goes to super unchanged. Otherwise the context is wrapped, with the value
        // from getBaseUrl() as the locale argument.
        val updatedContext = newBase?.let {
            BaseActivity.createLocaleContext(
                it,
                AppConfigHolder.container.getDatabase().getBaseUrl()
            )
        }
        super.attachBaseContext(updatedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar colour and portrait lock are set before super.onCreate, ahead of the
        // first layout.
        window.statusBarColor = ContextCompat.getColor(this, layoutColor)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        super.onCreate(savedInstanceState)
        val layoutId = layoutResId
        // binding is assigned here, and reading it earlier throws
        // UninitializedPropertyAccessException.
        binding = DataBindingUtil.setContentView(this, layoutId)

        EdgeToEdgeHelper.enable(this)
        // The display cutout mode attribute exists only from API 28 (P).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        val root = binding.root
        ViewCompat.setOnApplyWindowInsetsListener(root, ApplyInsetsListener())
        // The hooks run in this fixed order, after binding and the insets listener are set.
        onPreCreate()
        onInitViews()
        onPostCreate()
        setupListener()
        setupObserver()
        onBindingReady()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Edge-to-edge is applied again on every focus change, whether focus is gained or lost.
        EdgeToEdgeHelper.enable(this)
    }
}

/*
 * Shows a prompt to open permission settings, styled with the fonts, text color and main-button
 * background from the host activity's photo picker config. The positive button forwards to the
 * callback, while the negative button and the close icon only dismiss. The callback has to be set
 * before onCreate. Because it is a plain field, a recreated dialog finds it null and dismisses
 * itself.
 */
package app.permissiondialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import font.FontLoader
import app.util.LazyFactory
import com.glorci.aiart.artgenerator.photoeditor.R
import photopicker.config.PhotoPickerUIConfig
import photopicker.listener.PickPhotoModuleCallBack

class PermissionSettingDialog : DialogFragment() {

    var callback: PermissionSettingCallback? = null
    /**
     * The host's look, read lazily, so first in onCreateView. The host must implement
     * PickPhotoModuleCallBack.
     */
    private val uiConfig: PhotoPickerUIConfig by LazyFactory.create {
        (requireActivity() as PickPhotoModuleCallBack).getConfig().uiConfig
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no callback the positive button would do nothing, so the dialog closes at once.
        if (callback == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window background is cleared and made transparent, so only the inflated layout is
        // drawn.
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val view = inflater.inflate(R.layout.pp_dialog_permission_setting, container, false)

        val tvPositive = view.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = view.findViewById<TextView>(R.id.tvNegative)
        val btnClose = view.findViewById<ImageView>(R.id.btnClose)
        val txtTitle = view.findViewById<TextView>(R.id.txtTitle)
        val font = uiConfig.font.bold
        val color = uiConfig.colors.textPrimary

        txtTitle.typeface = FontLoader.load(font, txtTitle.context)
        txtTitle.setTextColor(color)

        tvPositive.typeface = FontLoader.load(uiConfig.font.semiBold, tvPositive.context)
        // The positive button takes the config's button background but keeps the text color from
        // the layout.
        tvPositive.setBackgroundResource(uiConfig.icons.buttonMain)

        val negativeFont = uiConfig.font.semiBold
        val negativeColor = uiConfig.colors.textPrimary
        tvNegative.typeface = FontLoader.load(negativeFont, tvNegative.context)
        tvNegative.setTextColor(negativeColor)

        // A null callback makes this tap do nothing. The dialog stays open until the callback or
        // the user closes it.
        tvPositive.setOnClickListener { callback?.onLaunchPermission() }
        tvNegative.setOnClickListener { dismiss() }
        btnClose.setOnClickListener { dismiss() }

        return view
    }

    override fun onStart() {
        super.onStart()
        // Width is 90% of the screen, so 1080 px gives 972 px, and height wraps the content. This
        // runs in onStart, once the dialog window exists.
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}

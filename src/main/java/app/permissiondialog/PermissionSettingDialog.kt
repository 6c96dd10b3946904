package app.permissiondialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.di2.LazyProvider
import app.font.FontLoader
import app.util.LazyFactory
import com.glorci.aiart.artgenerator.photoeditor.R
import photopicker.config.PhotoPickerUIConfig

class PermissionSettingDialog : DialogFragment() {

    var callback: PermissionSettingCallback? = null
    /**
     * Built lazily, so the config is first read in onCreateView.
     */
    private val uiConfig: PhotoPickerUIConfig by LazyFactory.create(LazyProvider(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog has a fresh instance whose callback is null, so the positive button
        // would do nothing; the dialog closes at once instead.
        if (callback == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Makes the window background transparent, so only the inflated layout's own background
        // shows.
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val view = inflater.inflate(R.layout.pp_dialog_permission_setting, container, false)

        val tvPositive = view.findViewById<TextView>(R.id.tvPositive)
        val tvNegative = view.findViewById<TextView>(R.id.tvNegative)
        val btnClose = view.findViewById<ImageView>(R.id.btnClose)
        val txtTitle = view.findViewById<TextView>(R.id.txtTitle)
        val font = uiConfig.font.title
        val color = uiConfig.colors.text

        txtTitle.typeface = FontLoader.load(font, txtTitle.context)
        txtTitle.setTextColor(color)

        tvPositive.typeface = FontLoader.load(uiConfig.font.button, tvPositive.context)
        tvPositive.setBackgroundResource(uiConfig.icons.buttonBackground)

        val negativeFont = uiConfig.font.button
        val negativeColor = uiConfig.colors.text
        tvNegative.typeface = FontLoader.load(negativeFont, tvNegative.context)
        tvNegative.setTextColor(negativeColor)

        // The positive button does not dismiss; closing is left to the callback.
        tvPositive.setOnClickListener { callback?.onLaunchPermission() }
        tvNegative.setOnClickListener { dismiss() }
        btnClose.setOnClickListener { dismiss() }

        return view
    }

    override fun onStart() {
        super.onStart()
        // Sized in onStart because the dialog window exists by then; for example, 1080 px wide
        // gives 972 px.
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}

/*
 * Shows a bottom sheet that previews a result bitmap and offers a download row and close icons.
 * The caller sets previewBitmap and isStandardIconVisible before showing the fragment, because
 * onViewCreated reads both only once. The listener is reached only through the root row.
 */
package app.dialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.glorci.aiart.artgenerator.photoeditor.R
import app.binding.DownloadStandardBinding as BottomSheetPreviewRemoveObjectBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.erase.edit.SaveResultListener

class RemoveObjectBottomSheet(listener: SaveResultListener) : BottomSheetDialogFragment() {

    /**
     * The constructor argument is kept as a RemoveListener, so onRemove is the only call made on
     * it here.
     */
    private val listener: RemoveListener = listener
    private lateinit var binding: BottomSheetPreviewRemoveObjectBinding
    /**
     * Read once in onViewCreated. A null value leaves the result image as the layout defines it.
     */
    var previewBitmap: Bitmap? = null
    var isStandardIconVisible: Boolean = false

    override fun getTheme(): Int = R.style.BottomSheetDialogFragmentTheme

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetPreviewRemoveObjectBinding.inflate(layoutInflater, container, false)
        // The download row saves the result; the close icon only closes the sheet.
        binding.rootLayout.setOnClickListener {
            dismiss()
            listener.onRemove()
        }
        binding.iconImage.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    /**
     * Mở rộng bottom sheet hoàn toàn, bỏ qua trạng thái thu gọn
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        previewBitmap?.let {
            binding.resultImage.setImageBitmap(it)
        }

        // GONE rather than INVISIBLE, so the hidden icon takes no space in the layout.
        binding.closeImage.visibility = if (isStandardIconVisible) View.VISIBLE else View.GONE

        // The cast relies on BottomSheetDialogFragment building a BottomSheetDialog. Any other
        // dialog type would throw ClassCastException here.
        val dialog = dialog as BottomSheetDialog
        // With skipCollapsed true and peekHeight 0, dragging down goes straight from expanded to
        // hidden and never stops at a peek height.
        dialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
            peekHeight = 0
        }
    }

    interface RemoveListener {
        fun onRemove()
    }

}

/*
 * Shows a prompt editor in a bottom sheet that opens fully expanded, with a live character count,
 * a clear button and a close button. The prompt is held in the text field: the caller can set it
 * to prefill the editor, ExpandTextWatcher overwrites it on every edit, and dismiss passes it to
 * onTextConfirmed. Builder attaches that callback to a new instance before the dialog is shown.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.binding.PromptInputBaseBinding
import com.glorci.aiart.artgenerator.photoeditor.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ExpandEditDialog : BottomSheetDialogFragment() {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so read this
     * only between attach and detach.
     */
    val activityContext: Context get() = requireActivity()

    class Builder {
        private var promptListener: ((String) -> Unit)? = null

        fun setPromptListener(listener: (String) -> Unit) = apply { promptListener = listener }

        // The listener is copied onto the new dialog; if it was never set, onTextConfirmed stays
        // null and dismiss delivers nothing.
        fun build() = ExpandEditDialog().apply { onTextConfirmed = promptListener }
    }

    companion object {
        const val TAG = "ExpandEditDialog"

        const val DEFAULT_COUNT = 0
    }
    
    lateinit var binding: PromptInputBaseBinding
    var onTextConfirmed: ((String) -> Unit)? = null
    /**
     * Read by onViewCreated to prefill the field and by dismiss to report the result.
     */
    var text: String = ""

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogFragmentTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PromptInputBaseBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Builds the count label, e.g. a count of 12 gives "12/500" with "12" in the primary colour
     * and "/500" in the secondary colour. The binding must already be inflated, or the lateinit
     * access throws.
     */
    fun buildCountSpan(count: Int): SpannedString? {
        val context = binding.root.context ?: return null
        
        val builder = SpannableStringBuilder()

        val primaryColor = ContextCompat.getColor(context, R.color.color_photo_expand_text_primary_color)
        builder.append(count.toString(), ForegroundColorSpan(primaryColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val secondaryColor = ContextCompat.getColor(context, R.color.text_secondary_color)
        builder.append("/500", ForegroundColorSpan(secondaryColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(builder)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog, and the
        // expanded state opens the full sheet at once.
        val dialog = dialog as BottomSheetDialog
        val behavior = dialog.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The watcher is attached before the restore below, so restoring the text also goes
        // through afterTextChanged.
        binding.promptEditText.addTextChangedListener(ExpandTextWatcher(this))

        // Clearing the field fires the watcher, which empties text, resets the count and hides
        // this button.
        binding.deleteButton.setOnClickListener { binding.promptEditText.text?.clear() }
        binding.closeButton.setOnClickListener { dismiss() }

        // Restore current text
        binding.promptEditText.setText(text)
        binding.promptLengthText.text = buildCountSpan(binding.promptEditText.text?.length ?: DEFAULT_COUNT)
        // The caret goes after the last character, because the field now holds exactly text.
        binding.promptEditText.setSelection(text.length)

        // The field must hold focus before the keyboard is asked for, or showSoftInput has no
        // target.
        binding.promptEditText.requestFocus()
        val inputMethodManager = activityContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.promptEditText, InputMethodManager.SHOW_FORCED)
    }

    override fun dismiss() {
        super.dismiss()
        // The callback runs after the sheet is dismissed and receives the last text the watcher
        // stored.
        onTextConfirmed?.invoke(text)
    }
}

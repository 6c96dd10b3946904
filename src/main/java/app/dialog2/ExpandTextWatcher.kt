/*
 * Copies every edit of the dialog's prompt field back into ExpandEditDialog, refreshes the count
 * label, and shows the delete button only while there is text.
 */
package app.dialog2

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * TextWatcher for text changes in the expand edit dialog.
 */
class ExpandTextWatcher(
    private val owner: ExpandEditDialog
) : TextWatcher {
    
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * A null Editable counts as empty, giving "0/500". INVISIBLE still keeps the button's space in
     * the layout.
     */
    override fun afterTextChanged(s: Editable?) {
        owner.text = s?.toString() ?: ""

        val countText = owner.buildCountSpan(s?.length ?: 0)
        owner.binding.promptLengthText.text = countText

        if (owner.text.isNotEmpty()) {
            owner.binding.deleteButton.visibility = View.VISIBLE
        } else {
            owner.binding.deleteButton.visibility = View.INVISIBLE
        }
    }
}

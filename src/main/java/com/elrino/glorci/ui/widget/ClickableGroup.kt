package com.elrino.glorci.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.Group

/** A ConstraintLayout Group whose click listener goes to the views it groups (a Group itself takes no touches). */
class ClickableGroup(context: Context, attrs: AttributeSet?) : Group(context, attrs) {
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        val parent = parent as? View ?: return
        referencedIds.forEach { parent.findViewById<View>(it)?.setOnClickListener(l) }
    }
}

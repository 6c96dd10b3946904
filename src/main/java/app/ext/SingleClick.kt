package app.ext

import android.view.View
import photopicker.utils.SingleClickListener

/** A click listener that drops repeated taps within 500 ms. */
fun View.onSingleClick(action: (View) -> Unit) = setOnClickListener(SingleClickListener(500L, action))

/*
 * Builds the dialog's content in code, with no layout resource: a centred vertical white panel
 * with a spinner above a black "Loading ad..." label.
 */
package ads.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The "loading ad" dialog shown for a moment before a full-screen ad. */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        // Back presses and outside taps do not close it, so whatever shows it must also dismiss
        // it.
        setCancelable(false)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = "Loading ad..."
                setTextColor(Color.BLACK)
            })
        })
        // Clears the window's own background so only the padded white panel shows; window may be
        // null.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

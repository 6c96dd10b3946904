package eraseedit

import android.view.View

/** Consumes clicks so they don't reach the views underneath. */
class ClickBlocker : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}

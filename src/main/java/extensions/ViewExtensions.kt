package extensions

import android.widget.TextView
import app.bitmaps.UiHelpers

/** Flashes the text: it fades in, then out, and stays hidden. */
fun TextView.hide() = UiHelpers.showTextFade(this, null)

/*
 * Fetches a drawable by id through ContextCompat, across API levels.
 */
package app.compat

import android.content.Context
import androidx.core.content.ContextCompat

object DrawableResolver {
    fun getDrawable(context: Context, id: Int) = ContextCompat.getDrawable(context, id)
}

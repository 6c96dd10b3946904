/*
 * Pairs two integers with a predicate tested against Resources.
 */
package app.callbacks

import android.content.res.Resources

class ResourceCondition(
    val first: Int,
    val second: Int,
    val matcher: (Resources) -> Boolean,
) {

    companion object {

    }
}

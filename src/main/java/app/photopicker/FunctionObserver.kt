/*
 * Adapts a plain Photo callback into a LiveData Observer. Equality and hash follow the wrapped
 * function, so two wrappers of the same function instance compare equal.
 */
package app.photopicker

import androidx.lifecycle.Observer
import app.gallery.Photo
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(

    private val function: Function1<Photo, Unit>

) : Observer<Photo>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Photo) = function.invoke(t)

    override fun equals(other: Any?): Boolean =

        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()
}

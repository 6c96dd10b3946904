/*
 * Builds view models by finding the first initializer registered for the exact requested class and
 * invoking it with the extras; unknown classes throw IllegalArgumentException.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelInitializerFactory(
        vararg val initializers: InitializerEntry<*>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val clazz = modelClass.kotlin
        val initializer = initializers.find { it.clazz == clazz }?.initializer
        return initializer?.invoke(extras) as T? ?: throw IllegalArgumentException("No initializer set for given class ${clazz.qualifiedName}")
    }
}

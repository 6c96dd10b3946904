/*
 * Collects one initializer per view model class and turns them into a factory.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

class InitializerBuilder {
    private val initializers: MutableMap<KClass<*>, InitializerEntry<*>> = mutableMapOf()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        // A repeated class throws rather than replacing the first entry.
        if (clazz in initializers) throw IllegalArgumentException("A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}.")
        initializers[clazz] = InitializerEntry(clazz, initializer)
    }

    fun build(): ViewModelInitializerFactory {
        // build snapshots the entries, so later additions skip factories already built.
        return ViewModelInitializerFactory(*initializers.values.toTypedArray())
    }
}

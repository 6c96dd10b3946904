/*
 * Returns the store's view model for a key if it has the wanted type, else creates one with the
 * factory and stores it, clearing any replaced one.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass
import viewmodelinternal.ViewModelKey

internal class ViewModelProviderImpl(
        private val store: ViewModelStore,
        private val factory: ViewModelProvider.Factory,
        private val extras: CreationExtras
) {
    operator fun <T : ViewModel> get(key: String, modelClass: KClass<T>): T {
        val viewModel = store.map[key]
        if (modelClass.isInstance(viewModel)) {
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }

        val mutableExtras = MutableCreationExtras(extras)
        // The factory sees the request key under ViewModelKey, added to a copy so the shared
        // extras stay unchanged.
        mutableExtras.extras[ViewModelKey] = key

        // Each AbstractMethodError falls back to the next create overload: Class with extras, then
        // Class alone.
        return try {
            factory.create(modelClass, mutableExtras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, mutableExtras)
            } catch (e: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }.apply { store.map.put(key, this)?.clear() }
    }
}

/*
 * Typed key for putting a String into ViewModel CreationExtras and reading it back.
 */
package coroutine

import androidx.lifecycle.viewmodel.CreationExtras

internal object StringKey : CreationExtras.Key<String>

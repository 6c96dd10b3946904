package coroutine

import app.viewmodel2.a_2

/**
 * Declared as an object, so every reference shares one instance.
 */
internal object StringKey : a_2.b<String>

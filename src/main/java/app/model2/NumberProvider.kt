/*
 * Contract for any type that exposes a single read-only Int named number.
 */
package app.model2

interface NumberProvider {
    val number: Int
}

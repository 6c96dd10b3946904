/*
 * Shared shape state; each instance's key defaults to the nanoTime at creation, as text.
 */
package app.ui.shape

abstract class Shape {
    var uniqueKey = System.nanoTime().toString()
    var isSelected = false
    var left = 0f
    var top = 0f
    var right = 0f
    var bottom = 0f
}

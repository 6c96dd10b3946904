/*
 * Holds a shared key set and an on/off switch.
 */
package app.analytics3

object ParamBlocklist {
    var keys:HashSet<Any> = hashSetOf()
    var enabled:Boolean = false
}

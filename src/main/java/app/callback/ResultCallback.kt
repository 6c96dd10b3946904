/*
 * Single-method callback that hands a finished a_2 result to its listener.
 */
package app.callback

import gi.a_2

interface ResultCallback {
    fun onResult(mediaRef: a_2)
}

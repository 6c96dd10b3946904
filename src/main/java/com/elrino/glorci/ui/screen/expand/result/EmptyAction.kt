/*
 * A shared no-op callback for parameters that need a () -> Unit.
 */
package com.elrino.glorci.ui.screen.expand.result

internal object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}

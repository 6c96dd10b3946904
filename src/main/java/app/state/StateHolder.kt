/*
 * Holds one StateModel, read-only, inside a StateListener implementation.
 */
package app.state

import app.core.StateModel

class StateHolder(val state: StateModel) : StateListener

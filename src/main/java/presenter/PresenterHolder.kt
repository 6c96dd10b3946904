/*
 * Presenter that holds only the Dependency it is built with.
 */
package presenter

import c7.Dependency

class PresenterHolder(val dependency: Dependency) : Presenter

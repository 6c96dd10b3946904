/*
 * Calling either method always throws NullPointerException; neither returns.
 */
package app.stub

class StubActions {
    fun stubFirst(): Unit = throw NullPointerException()
    fun stubSecond(): Unit = throw NullPointerException()
}

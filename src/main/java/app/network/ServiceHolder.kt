/*
 * Creates the AiService once, on first access, and shares that instance.
 */
package app.network

internal object ServiceHolder {
    val service: AiService = ApiClient.createService()
}

/*
 * Abstracts fetching the server's timestamp as a suspending Result<Long>.
 */
package app.timestamp

interface TimeStampSource {
    suspend fun getTimeStampFromServer(): Result<Long>
}

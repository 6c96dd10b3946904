/*
 * Fetches the server timestamp on Dispatchers.IO and returns every outcome as a Result. A success
 * requires a successful response with a non-null body, data and timestamp. A missing field, an
 * HTTP error or any thrown Exception each becomes a failure.
 */
package app.timestamp

import app.network.TimeStampApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TimeStampRepositoryImpl(
    private val service: TimeStampApi,
) : TimeStampSource {
    override suspend fun getTimeStampFromServer(): Result<Long> {
        return withContext(Dispatchers.IO) {
            try {
                val response = service.getTimeStamp()
                if (response.isSuccessful) {
                    response.body()?.data?.timestamp?.let { timestamp ->
                        Result.success(timestamp)
                    } ?: Result.failure(NullPointerException("time_stamp_null"))
                } else {
                    Result.failure(Throwable(response.message()))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}

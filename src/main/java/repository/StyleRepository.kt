package repository

import kotlinx.coroutines.flow.Flow
import style.StyleCategory

/** The try-on styles: stored from the style JSON, read back grouped by category. */
interface StyleRepository {
    fun insertDataFromJson(jsonString: String)

    fun observeStyles(): Flow<List<StyleCategory>>
}

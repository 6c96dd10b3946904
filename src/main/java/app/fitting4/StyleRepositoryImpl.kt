/*
 * Parses a JSON style catalogue, or falls back to a locally loaded one, and syncs it into the
 * style item store on a background coroutine. Observers read the store through a grouped flow. A
 * sync flattens categories into entities and drops incomplete ones. It then deletes stored items
 * that no longer appear, matching on name and thumbnail URL, and upserts the rest.
 */
package app.fitting4

import android.content.Context
import app.logging.Logger
import app.style.StylesResponse
import app.style.data.StyleItemRepository
import app.style2.StyleItemEntity as StyleItem
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import repository.StyleRepository

class StyleRepositoryImpl(
    private val styleDao: StyleItemRepository,
    internal val gson: Gson,
    private val scope: CoroutineScope,
    internal val context: Context
) : StyleRepository {

    override fun insertDataFromJson(jsonString: String) {
        Logger.logDebug("Json string $jsonString")
        scope.launch(Dispatchers.IO) {
            // A parse exception or a null result from Gson both fall through to LocalStyleLoader.
            // The sync stops only if that loader also gives null.
            var styleResponse = try {
                gson.fromJson(jsonString, StylesResponse::class.java)
            } catch (e: Throwable) {
                null
            } ?: LocalStyleLoader(this@StyleRepositoryImpl).load()

            if (styleResponse == null) {
                Logger.error("Fail to parse json")
                return@launch
            }

            val styles = styleResponse.styles

            if (styles.isEmpty()) {
                Logger.error("Empty data")
                return@launch
            }
            // Reading the stored items runs alongside building the new list and is awaited only
            // when the stale items are computed.
            val entityInDB = async {
                styleDao.getAllItems()
            }

            // New entities carry id 0, and stored rows are matched to them only by name and
            // thumbnail URL below. A missing clothType becomes full_body.
            val entities = styles.flatMap { cat ->
                cat.items.map { item ->
                    StyleItem(
                        id = 0L,
                        name = item.name ?: "",
                        thumbnailUrl = item.thumbnailUrl ?: "",
                        categoryId = cat.categoryId ?: "",
                        categoryName = cat.category ?: "",
                        clothType = item.clothType ?: "full_body"
                    )
                }
            }.filter { item ->
                item.name.isNotEmpty() && item.thumbnailUrl.isNotEmpty() && item.categoryName.isNotEmpty()
            }
            Logger.logDebug("Read entities from json: $entities")

            // Example: the store holds A and B, and the JSON now has only A with the same URL, so
            // B's id is deleted. An item whose thumbnail URL changed counts as new, so its old row
            // is deleted.
            val deletedItems = entityInDB.await().filter { item ->
                !entities.any { it.name == item.name && it.thumbnailUrl == item.thumbnailUrl }
            }.map { it.id }

            if (deletedItems.isNotEmpty()) {
                styleDao.deleteItems(ArrayList(deletedItems))
            }
            styleDao.upsertItems(entities)
        }
    }

    override fun observeStyles(): GroupedStylesFlow {
        val query = styleDao.observeStyleItems()
        return GroupedStylesFlow(query)
    }
}

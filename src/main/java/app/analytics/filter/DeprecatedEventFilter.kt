/*
 * Keeps a set of deprecated event names, built from a JSON string in the fetched settings, and
 * removes matching entries from event lists. loadDeprecatedEvents reads the settings and walks
 * each top-level key of the JSON. A key whose object has is_deprecated_event set to true goes into
 * deprecatedEvents; any other key becomes a DeprecatedEventConfig carrying its deprecated_param
 * list. filterDeprecatedEvents then removes, in place, the list elements whose g value is in that
 * set, but only while enabled is true. Both methods first check a_2.b and pass caught Throwables
 * to a_2.a, except that loading silently drops ordinary Exceptions.
 */
package app.analytics.filter

import com.facebook.appevents.d_2
import com.facebook.e_2
import com.facebook.internal.o0_2
import com.facebook.internal.w_2
import jf.a_2
import org.json.JSONObject

/**
 * Loads deprecated event information from the fetched app settings and filters deprecated events
 * out of event lists.
 */
object DeprecatedEventFilter {
    /**
     * filterDeprecatedEvents tests list elements against this set. Nothing in this object clears
     * it, so names added by earlier loads stay in it.
     */
    private val deprecatedEvents = HashSet<String>()

    /**
     * Cleared only once the JSON has parsed, then refilled with one entry for each key that is not
     * flagged as a deprecated event.
     */
    private val deprecatedConfigs = ArrayList<DeprecatedEventConfig>()

    @JvmField
    var enabled = false

    /**
     * Load the deprecated event information
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (a_2.b(this)) {
            return
        }
        try {
            // If no settings come back, loading ends and both collections stay as they were.
            val settings =
                w_2.k(
                    e_2.b(),
                    false
                )
                    ?: return
            var rawJson: String? = null
            if (settings.m.also { rawJson = it } != null) {
                // Only a non-null, non-empty string is parsed. Malformed JSON throws a
                // JSONException, which the Exception catch below swallows, so earlier state is
                // kept.
                if (rawJson?.length!! > 0) {
                    val configs = JSONObject(rawJson)
                    deprecatedConfigs.clear()
                    val keyIterator = configs.keys()
                    while (keyIterator.hasNext()) {
                        val key = keyIterator.next()
                        // getJSONObject throws when a value is not an object, which stops the
                        // loop; keys handled before that point stay recorded.
                        val json = configs.getJSONObject(key)
                        if (json != null) {
                            // optBoolean gives false when the flag is absent. Example:
                            // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}}
                            // adds "a" to the set and a config for "b" with params ["x"].
                            if (json.optBoolean("is_deprecated_event")) {
                                deprecatedEvents.add(key)
                            } else {
                                // set the deprecate param rules
                                val array = json.optJSONArray("deprecated_param")
                                // Params stay an empty list when deprecated_param is missing or is
                                // not an array, because optJSONArray then returns null.
                                var rules: List<String> = ArrayList()
                                val eventConfig = DeprecatedEventConfig()
                                eventConfig.eventName = key
                                eventConfig.deprecatedParams = rules
                                if (array != null) {
                                    rules = o0_2.g(array)
                                    eventConfig.deprecatedParams = rules
                                }
                                deprecatedConfigs.add(eventConfig)
                            }
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
            /* no op */
        } catch (e: Throwable) {
            a_2.a(this, e)
        }
    }

    /**
     * Removes every event whose name is a deprecated event, if filtering is enabled.
     */
    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<d_2>) {
        if (a_2.b(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // The iterator's own remove is used so elements can be dropped during traversal
            // without a ConcurrentModificationException; the caller's list changes in place.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val e = iterator.next()
                if (deprecatedEvents.contains(e.g)) {
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            a_2.a(DeprecatedEventFilter::class.java, t)
        }
    }

    /**
     * Pairs one key from the settings JSON with its deprecated_param names; both fields start null
     * until loading fills them.
     */
    class DeprecatedEventConfig {
        var eventName: String? = null
        var deprecatedParams: List<String>? = null
    }
}

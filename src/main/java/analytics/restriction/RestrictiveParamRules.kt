/*
 * Holds per-event parameter rules taken from the app settings' restrictive data setting and
 * answers which rule value applies to a given event and parameter. loadRules has to run before
 * lookups can return anything, because it reads the settings through FetchedAppSettingsManager,
 * parses the JSON and refills restrictiveRules and processEventNames. getMatchedRuleType scans a
 * copy of restrictiveRules. Both methods return early when CrashGuard.isObjectCrashing(this) is
 * true, and they pass any Throwable to CrashGuard.handleThrowable.
 */
package analytics.restriction

import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import crash.CrashGuard
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Restrictive parameter rules and process event names loaded from the app settings.
 */
object RestrictiveParamRules {

    val TAG: String? = RestrictiveParamRules::class.java.canonicalName

    var loaded = false

    /** eventName -> map(paramKey -> ruleValue) */
    data class RestrictiveRule(
        var eventName: String? = null,
        var paramRules: Map<String, String> = mutableMapOf(),
    )

    /**
     * Only loadRules fills this, adding one entry per event that has a restrictive_param object,
     * so events without one get no entry.
     */
    private val restrictiveRules = ArrayList<RestrictiveRule>()
    /**
     * Holds the names of events whose settings object has a process_event_name key; the value of
     * that key is never read.
     */
    private val processEventNames = CopyOnWriteArraySet<String>()

    /** Returns the rule value configured for the parameter of the event, or null. */
    fun getMatchedRuleType(eventName: String?, paramName: String?): String? {
        if (CrashGuard.isObjectCrashing(this)) return null
        try {
            try {
                val rulesCopy = ArrayList(restrictiveRules)
                for (rule in rulesCopy) {
                    if (rule == null) continue
                    // Names must match exactly. For example, with settings {"purchase":
                    // {"restrictive_param": {"email": "x"}}}, the call ("purchase", "email")
                    // returns "x", while ("purchase", "phone") falls through to null.
                    if (eventName != rule.eventName) continue
                    for (key in rule.paramRules.keys) {
                        if (paramName == key) {
                            return rule.paramRules[key]
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "getMatchedRuleType failed", e)
            }
            return null
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
            return null
        }
    }

    /**
     * Loads the rules from the app settings.
     * Format: { "eventName": { "restrictive_param"?: {...}, "process_event_name"?: ... }, ... }
     */
    fun loadRules() {
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            val appID = FacebookSdk.getApplicationId()
            val appSettings = FetchedAppSettingsManager.queryAppSettings(appID, false) ?: return
            val ruleDetail = appSettings.restrictiveDataSetting
            // A missing or empty setting leaves the rules already loaded in place, because the
            // lists are cleared only after this check.
            if (ruleDetail.isNullOrEmpty()) return
            val ruleJSON = JSONObject(ruleDetail)
            restrictiveRules.clear()
            processEventNames.clear()
            val keys = ruleJSON.keys()
            while (keys.hasNext()) {
                val eventName = keys.next()
                // getJSONObject throws when the value is not an object, and that ends loading with
                // only the rules added before it.
                val ruleObject = ruleJSON.getJSONObject(eventName) ?: continue
                val restrictiveParamRule = ruleObject.optJSONObject("restrictive_param")
                val tmpRule = RestrictiveRule(
                    eventName = eventName,
                    paramRules = HashMap(),
                )
                if (restrictiveParamRule != null) {
                    tmpRule.paramRules = Utility.convertJSONObjectToStringMap(restrictiveParamRule)
                    restrictiveRules.add(tmpRule)
                }
                if (ruleObject.has("process_event_name")) {
                    processEventNames.add(eventName)
                }
            }
        } catch (e: Exception) {
            // ignore
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }
}

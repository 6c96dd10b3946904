/*
 * Stateless helpers gathered in one object: language list items built for one of two model
 * classes, argument checks that throw IllegalArgumentException, back-press callback registration,
 * character comparison, a connectivity check and capacity and radix validation.
 * createLanguageItems runs each language code through createLanguageItem, which picks the model
 * type from the given KClass. As a Gson ObjectConstructor, the object supplies a new empty
 * LinkedHashMap on each construct call.
 */
package app.util

import android.app.UiModeManager
import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher as BackPressedDispatcher
import app.callbacks.LambdaBackCallback
import app.model.ParcelableIdentifier
import app.template4.VslTemplate4LanguageModel
import app.vsl.model.Vsl3LanguageModel
import com.glorci.aiart.artgenerator.photoeditor.R
import com.google.gson.internal.ObjectConstructor
import kotlin.math.max
import kotlin.reflect.KClass

object AppUtils: ObjectConstructor<Any> {

    @JvmField
    var uiModeManager: UiModeManager? = null

    @JvmStatic
    fun createLanguageItem(
        languageCode: String?,
        languageName: String?,
        flag: Int?,
        modelClass: KClass<*>
    ): ParcelableIdentifier? {
        // The when compares KClass values by equality, so a subclass of either model, or any other
        // class, yields null rather than an item.
        return when (modelClass) {
            Vsl3LanguageModel::class -> {
                // Null name or code become empty strings here.
                Vsl3LanguageModel(
                    languageName = languageName.orEmpty(),
                    flag = flag,
                    languageCode = languageCode.orEmpty()
                )
            }
            // Nulls pass through unchanged here, and the language code becomes the id.
            VslTemplate4LanguageModel::class -> {
                VslTemplate4LanguageModel(
                    languageName = languageName,
                    flagIcon = flag,
                    id = languageCode
                )
            }
            else -> null
        }
    }

    @JvmStatic
    fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) {
        // Stores the owner under the view_tree_lifecycle_owner tag key, and passing null stores
        // null under that key.
        setTag(R.id.view_tree_lifecycle_owner, owner)
    }

    /**
     * Create language items for the given codes based on model class
     */
    @JvmStatic
    fun createLanguageItems(
        context: Context,
        languages: ArrayList<String>,
        modelClass: KClass<*>
    ): ArrayList<ParcelableIdentifier?> {
        // Returns one entry per input code, in input order, in a list sized to the input. Variants
        // such as en-US and en-GB share the English name but differ in flag. Any unlisted code,
        // for example "it", gets the en-US English entry. An entry is null whenever modelClass
        // matches neither model.
        return languages.mapTo(ArrayList<ParcelableIdentifier?>(languages.size)) { language ->
            when (language) {
                "en-US" -> createLanguageItem("en-US", context.getString(R.string.language_english), R.drawable.ic_language_us, modelClass)
                "en-GB" -> createLanguageItem("en-GB", context.getString(R.string.language_english), R.drawable.ic_language_gb, modelClass)
                "en-CA" -> createLanguageItem("en-CA", context.getString(R.string.language_english), R.drawable.ic_language_ca, modelClass)
                "en-PH" -> createLanguageItem("en-PH", context.getString(R.string.language_english), R.drawable.ic_language_phi, modelClass)
                "pt-BR" -> createLanguageItem("pt-BR", context.getString(R.string.language_portuguese), R.drawable.ic_language_br, modelClass)
                "pt-PT" -> createLanguageItem("pt-PT", context.getString(R.string.language_portuguese), R.drawable.ic_language_pt, modelClass)
                "zh" -> createLanguageItem("zh", context.getString(R.string.language_china), R.drawable.ic_language_zh, modelClass)
                "hi" -> createLanguageItem("hi", context.getString(R.string.language_hindi), R.drawable.ic_language_hi, modelClass)
                "bn" -> createLanguageItem("bn", context.getString(R.string.language_bangladesh), R.drawable.ic_language_bn, modelClass)
                "in" -> createLanguageItem("in", context.getString(R.string.language_indo), R.drawable.ic_language_in, modelClass)
                "nl" -> createLanguageItem("nl", context.getString(R.string.language_nederlands), R.drawable.ic_language_du, modelClass)
                "af-ZA" -> createLanguageItem("af-ZA", context.getString(R.string.language_afrikaans), R.drawable.ic_language_af, modelClass)
                "ko" -> createLanguageItem("ko", context.getString(R.string.language_korean), R.drawable.ic_language_ko, modelClass)
                "ru" -> createLanguageItem("ru", context.getString(R.string.language_rusian), R.drawable.ic_language_ru, modelClass)
                "es" -> createLanguageItem("es", context.getString(R.string.language_spanish), R.drawable.ic_language_es, modelClass)
                "fr" -> createLanguageItem("fr", context.getString(R.string.language_french), R.drawable.ic_language_fr, modelClass)
                "de" -> createLanguageItem("de", context.getString(R.string.language_deutsch), R.drawable.ic_language_de, modelClass)
                else -> createLanguageItem("en-US", context.getString(R.string.language_english), R.drawable.ic_language_us, modelClass)
            }
        }
    }

    @JvmStatic
    fun requireNotEmpty(string: String?, message: String?) {
        // TextUtils.isEmpty is true for null or zero length, so a whitespace-only string such as "
        // " passes.
        if (TextUtils.isEmpty(string)) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * Throws if obj is null.
     */
    @JvmStatic
    fun requireNotNull(obj: Any?, message: String?) {
        // requireNotNull and requireNotNullWithMessage behave identically: a null obj throws with
        // the given message.
        if (obj == null) {
            throw IllegalArgumentException(message)
        }
    }

    @JvmStatic
    fun requireNotNullWithMessage(obj: Any?, message: String?) {
        if (obj == null) {
            throw IllegalArgumentException(message)
        }
    }

    @JvmStatic
    fun BackPressedDispatcher.addObserver(
        owner: LifecycleOwner? = null,
        enabled: Boolean = true,
        handler: (OnBackPressedCallback) -> Unit
    ) {
        // With an owner, the dispatcher ties the callback to that lifecycle and removes it on
        // destroy. Without one, the callback stays registered until removed.
        val callback =  LambdaBackCallback(enabled, handler)
        if (owner != null) {
            addCallback(owner, callback)
        } else {
            addCallback(callback)
        }
    }

    /**
     * True for whitespace or space separator characters.
     */
    @JvmStatic
    fun isBlankChar2(char: Char): Boolean {
        // The two tests differ: a tab is whitespace but not a space char, while a no-break space
        // is a space char but not whitespace, so both count as blank.
        return Character.isWhitespace(char) || Character.isSpaceChar(char)
    }

    /**
     * Compares two characters, optionally ignoring case.
     */
    @JvmStatic
    fun charsEqual(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
        if (c1 == c2) {
            return true
        }

        // Without ignoreCase, only exact equality counts, so 'a' and 'A' differ.
        if (!ignoreCase) {
            return false
        }

        // With ignoreCase, 'a' and 'A' both uppercase to 'A' and match here. The final step
        // catches pairs whose uppercase forms differ but lowercase to the same char.
        if (c1.uppercaseChar() == c2.uppercaseChar()) {
            return true
        }

        // Compare the lowercase forms of the uppercased characters
        return c1.uppercaseChar().lowercaseChar() == c2.uppercaseChar().lowercaseChar()
    }

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        // A null service makes the cast throw, and the catch turns that, or any other failure,
        // into null.
        val activeNetworkInfo = try {
            val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            (systemService as ConnectivityManager).activeNetworkInfo
        } catch (th: Throwable) {
            null
        }

        // Null info, or info that is not connected, gives false.
        return activeNetworkInfo?.isConnected == true
    }

    /**
     * Returns the larger of [capacity] and [minCapacity], capped at 1073741823.
     * @throws IllegalArgumentException if [minCapacity] is above the cap.
     */
    @JvmStatic
    fun clampCapacity(capacity: Int, minCapacity: Int): Int {
        // clampCapacity(10, 16) gives 16, and clampCapacity(2000000000, 16) gives 1073741823. A
        // minCapacity of 1073741824 fails here.
        require(minCapacity <= 1073741823) {
            "min ($minCapacity) must be less than or equal to max (1073741823)"
        }
        return max(capacity, minCapacity).coerceAtMost(1073741823)
    }

    /**
     * Throws if [radix] is outside 2..36.
     */
    @JvmStatic
    fun checkRadix(radix: Int) {
        // Accepts 2 through 36 inclusive.
        if (2 > radix || radix >= 37) {
            // Radix 36 passes and 37 throws. For radix 1 the message reads "radix 1 was not in
            // valid range 2..36".
            throw IllegalArgumentException("radix " + radix + " was not in valid range " + IntRange(2, 36))
        }
    }

    override fun construct(): Any {
        // Each call returns a new map, so constructed objects never share one.
        return LinkedHashMap<Any, Any>()
    }

}

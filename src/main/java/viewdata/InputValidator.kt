/*
 * Decides whether a view holds sensitive input by testing a TextView against checks in order and
 * stopping at the first match. The checks are password type or masking, a Luhn-valid number,
 * person name, postal address, phone, then email type or email-shaped text. Each check runs under
 * CrashGuard, where a block or a caught throwable counts as false.
 */
package viewdata

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView
import crash.CrashGuard

object InputValidator {
    @JvmStatic
    fun isSensitiveInput(textView: View?): Boolean {
        // A block on the whole class turns every check into false.
        if (CrashGuard.isBlocked(InputValidator::class.java)) return false
        try {
            // Check for secure input types
            return when {
                // Non-TextViews are never sensitive. The later checks mask inputType down to its
                // class and variation bits, so flags such as multi-line do not prevent a match.
                textView !is TextView -> false

                // Check for password input
                !CrashGuard.isBlocked(this) && try {
                    (textView.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) || textView.transformationMethod is PasswordTransformationMethod
                } catch (th: Throwable) { CrashGuard.handleThrowable(this, th); false } -> true

                // Check for credit card numbers using Luhn algorithm
                isLuhnValid(textView) -> true

                // Check for person name input
                !CrashGuard.isBlocked(this) && try {
                    (textView.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
                } catch (th: Throwable) { CrashGuard.handleThrowable(this, th); false } -> true

                // Check for postal address input
                !CrashGuard.isBlocked(this) && try {
                    (textView.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
                } catch (th: Throwable) { CrashGuard.handleThrowable(this, th); false } -> true

                // Check for phone number input
                !CrashGuard.isBlocked(this) && try {
                    // Compares the whole unmasked inputType, so only a plain phone class value
                    // matches.
                    textView.inputType == InputType.TYPE_CLASS_PHONE
                } catch (th: Throwable) { CrashGuard.handleThrowable(this, th); false } -> true

                // Check for email input type or text that looks like an email address
                else -> !CrashGuard.isBlocked(this) && try {
                    (textView.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) ||
                        ViewTextUtil.readText(textView)?.takeIf { it.isNotEmpty() }?.let {
                            // Empty or null text skips the pattern match and yields false.
                            Patterns.EMAIL_ADDRESS.matcher(it).matches()
                        } ?: false
                } catch (th: Throwable) { CrashGuard.handleThrowable(this, th); false }
            }
        } catch (th: Throwable) { CrashGuard.handleThrowable(InputValidator::class.java, th); return false }
    }

    fun isLuhnValid(input: TextView): Boolean {
        if (CrashGuard.isBlocked(this)) return false
        try {
            val cardNumber = ViewTextUtil.readText(input).replace(Regex("\\s"), "")
            val cardLength = cardNumber.length

            // Only strings of 12 to 19 characters after whitespace removal are checked; any other
            // length returns false.
            if (cardLength !in 12..19) return false

            var sum = 0
            var double_present = false

            // Walks from the rightmost digit and doubles every second one; a doubled value over 9
            // becomes its digit sum, so 14 gives 5.
            for (i in cardLength - 1 downTo 0) {
                val digit = cardNumber[i].let { char ->
                    if (!char.isDigit()) return false
                    char.digitToInt()
                }

                val processedDigit = if (double_present) {
                    digit * 2
                } else {
                    digit
                }.let { if (it > 9) (it % 10) + 1 else it }

                sum += processedDigit
                double_present = !double_present
            }

            // For 4111 1111 1111 1111, eight plain ones, seven doubled ones (14) and the doubled 4
            // (8) sum to 30, so it is valid.
            return sum % 10 == 0
        } catch (th: Throwable) { CrashGuard.handleThrowable(this, th); return false }
    }
}

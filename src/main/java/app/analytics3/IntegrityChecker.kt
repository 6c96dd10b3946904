/*
 * Asks a model whether a name should be flagged for integrity and returns true unless the
 * predicted label is "none"; a CrashGuard failure state makes it return false.
 */
package app.analytics3

import crash.CrashGuard
import ml.ModelPredictor

object IntegrityChecker {
    var checked=false;
    var flagged=false;

    fun isFlagged(name:String):Boolean {
        if(CrashGuard.isCrashing(this)) return false;
        try {
            // A prediction that could not be made stays null and counts as flagged.
            val prediction:String? = if(CrashGuard.isCrashing(this)) null else try {
                // The model gets one all-zero row of 30 floats plus the name as its text input.
                val res=ModelPredictor.predict(ModelPredictor.Task.MTML_INTEGRITY_DETECT, arrayOf<FloatArray>(FloatArray(30) {0f}), arrayOf<String>(name));
                // A null result array is treated as "none", so it does not flag the name.
                res?.get(0) ?: "none"
            } catch(t:Throwable) {
                CrashGuard.handleThrowable(this, t);
                null
            };
            return "none" != prediction;
        } catch(t:Throwable) {
            CrashGuard.handleThrowable(this, t);
        }
        return false;
    }
}

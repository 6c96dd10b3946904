/*
 * Groups unrelated static helpers with a listener that only logs. The companion aligns a value to
 * a stepped progression, turns a file into a shareable Uri through a chain of fallbacks, hashes a
 * serial descriptor, and raises the error for an unregistered polymorphic class. The instance
 * methods return no file, write nothing and log Adjust session success.
 */
package app.callbacks

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import com.adjust.sdk.AdjustSessionSuccess
import com.adjust.sdk.OnSessionTrackingSucceededListener
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.Paths
import kotlin.reflect.KClass
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

open class MiscUtils : OnSessionTrackingSucceededListener, od.a_2, zd.n_2 {

    companion object {

        /**
         * Returns the last value reachable from [x] towards [origin] in increments of [step].
         */
        @JvmStatic
        fun alignToStep(x: Int, origin: Int, step: Int): Int {
            // Floor modulo keeps results in 0 until divisor minus 1, e.g. mod(-7, 3) is -1 + 3 =
            // 2.
            fun mod(value: Int, divisor: Int): Int {
                val remainder = value % divisor
                return if (remainder < 0) remainder + divisor else remainder
            }

            return if (step > 0) {
                if (x < origin) {
                    // Largest value not above origin that is congruent to x modulo step; e.g. x 0,
                    // origin 10, step 3 gives 10 - mod(1 - 0, 3) = 9, the last of 0, 3, 6, 9.
                    origin - mod(mod(origin, step) - mod(x, step), step)
                } else {
                    // When x is at or beyond origin, origin is returned unchanged.
                    origin
                }
            } else if (step < 0) {
                if (x > origin) {
                    // Mirror of the ascending case, giving the smallest value not below origin
                    // congruent to x; e.g. x 10, origin 0, step -3 gives 0 + mod(1 - 0, 3) = 1,
                    // the last of 10, 7, 4, 1.
                    origin + mod(mod(x, -step) - mod(origin, -step), -step)
                } else {
                    origin
                }
            } else {
                // A zero step would make mod divide by zero, so it is rejected up front.
                throw IllegalArgumentException("Step is zero.")
            }
        }

        /**
         * Builds a shareable URI for [file], falling back to a cached copy, a manual content URI,
         * external storage and finally a file:// URI.
         */
        @JvmStatic
        fun toShareUri(context: Context, file: File): Uri {
            // The authority must match a FileProvider declared by the app, or getUriForFile throws
            // and the fallbacks below run.
            val appAuthority = "${context.packageName}.cropper.fileprovider"

            try {
                Log.i("AIC", "Try get URI for scope storage - content://")
                return FileProvider.getUriForFile(context, appAuthority, file)
            } catch (e: Exception) {
                try {
                    Log.e("AIC", "${e.message}")
                    Log.w(
                        "AIC",
                        "ANR Risk -- Copying the file the location cache to avoid 'external-files-path' bug for N+ devices"
                    )
                    // The copy keeps the source file name inside CROP_LIB_CACHE, so an earlier
                    // copy with the same name is overwritten.
                    val cacheFolder = File(context.cacheDir, "CROP_LIB_CACHE")
                    val cacheLocation = File(cacheFolder, file.name)
                    var input: FileInputStream? = null
                    var output: FileOutputStream? = null
                    try {
                        input = FileInputStream(file)
                        output = FileOutputStream(cacheLocation)
                        // 8192 is the buffer size in bytes used for the stream copy.
                        input.copyTo(output, 8192)
                        Log.i("AIC", "Completed Android N+ file copy. Attempting to return the cached file")
                        return FileProvider.getUriForFile(context, appAuthority, cacheLocation)
                    } catch (copyError: Exception) {
                        Log.e("AIC", "${copyError.message}")
                        Log.i("AIC", "Trying to provide URI manually")
                        val path = "content://$appAuthority/files/my_images/"
                        if (Build.VERSION.SDK_INT >= 26) {
                            Files.createDirectories(Paths.get(path))
                        } else {
                            val directory = File(path)
                            if (!directory.exists()) {
                                directory.mkdirs()
                            }
                        }
                        return Uri.parse(path + file.name)
                    } finally {
                        input?.close()
                        output?.close()
                    }
                } catch (fallbackError: Exception) {
                    // Reached when the copy branch or its manual fallback throws.
                    Log.e("AIC", "${fallbackError.message}")
                    if (Build.VERSION.SDK_INT < 29) {
                        val externalCacheDir = context.externalCacheDir
                        if (externalCacheDir != null) {
                            try {
                                Log.i("AIC", "Use External storage, do not work for OS 29 and above")
                                return Uri.fromFile(File(externalCacheDir.path, file.absolutePath))
                            } catch (externalError: Exception) {
                                Log.e("AIC", "${externalError.message}")
                            }
                        }
                    }
                    Log.i("AIC", "Try get URI using file://")
                    return Uri.fromFile(file)
                }
            }
        }

        /**
         * Folds, with the usual 31 multiplier, the serial name, the type parameters' content hash
         * and the lists of element serial names and element kinds, so descriptors equal in all
         * four hash alike.
         */
        @JvmStatic
        fun SerialDescriptor.descriptorHashCode(typeParams: Array<SerialDescriptor>): Int {
            var result = 31 * serialName.hashCode() + typeParams.contentHashCode()
            result = 31 * result + elementDescriptors.map { it.serialName }.hashCode()
            return 31 * result + elementDescriptors.map { it.kind }.hashCode()
        }

        /**
         * Always throws SerializationException; a null serialName means no class discriminator was
         * found, otherwise the message names the class and two ways to register it.
         */
        @JvmStatic
        fun throwNotRegistered(serialName: String?, baseClass: KClass<*>): Nothing {
            val baseName = "in the scope of '${baseClass.simpleName}'"
            val message = if (serialName == null) {
                "Class discriminator was missing and no default polymorphic serializers were registered $baseName"
            } else {
                "Class '$serialName' is not registered for polymorphic serialization $baseName.\n" +
                    "To be registered automatically, class '$serialName' has to be '@Serializable', and the base class '${baseClass.simpleName}' has to be sealed and '@Serializable'.\n" +
                    "Alternatively, register the serializer for '$serialName' explicitly in a corresponding SerializersModule."
            }
            throw SerializationException(message)
        }
    }

    /**
     * Reports no file for any key.
     */
    override fun b(key: kd.e_2): File? = null

    /**
     * Ignores both key and writer, so nothing is stored.
     */
    override fun a(key: kd.e_2, writer: md.g_2) = Unit

    /**
     * Only logs; the session object is printed through its toString.
     */
    override fun onSessionTrackingSucceeded(assessmentSession: AdjustSessionSuccess) {
        Log.d("StudioAdjust", "Session success callback called!")
        Log.d("StudioAdjust", "Session success data: $assessmentSession")
    }
}

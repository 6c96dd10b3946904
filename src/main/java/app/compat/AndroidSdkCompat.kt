package app.compat

import platform.PlatformCompatBase

class AndroidSdkCompat : PlatformCompatBase() {

    // Reads Build.VERSION.SDK_INT by reflection; null when it is missing or not positive.
    object SdkIntHolder {
        @JvmField
        val sdkInt: Int? = runCatching {
            // The nested class is looked up with $ because Class.forName expects the binary class
            // name.
            val cls = Class.forName("android.os.Build\$VERSION")
            (cls.getField("SDK_INT").get(null) as? Int)

        }.getOrNull().takeIf { it != null && it > 0 }
    }

}

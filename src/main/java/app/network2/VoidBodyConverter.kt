/*
 * Discards a response body by closing it when present, and always returns null.
 */
package app.network2

import okhttp3.ResponseBody

class VoidBodyConverter : Converter2<ResponseBody?, Void?> {
    override fun convert(body: ResponseBody?): Void? {
        body?.close()
        return null
    }
}

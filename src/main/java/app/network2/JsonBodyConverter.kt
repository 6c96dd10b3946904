/*
 * Turns an OkHttp response body into a value of type E by reading it as text and decoding it with
 * one shared, preconfigured nr.s_2 instance and a serializer looked up for kType.
 */
package app.network2

import app.util.AdUnitListUtils
import java.io.IOException
import okhttp3.ResponseBody
import rq.l_2

@Suppress("UNCHECKED_CAST")
class JsonBodyConverter<E>(private val kType: l_2) : Converter2<ResponseBody?, E?> {

    companion object {
        private val json = nr.s_2.a {
            c = true
            a = true
            b = false
            e = true
        }
    }

    @Throws(IOException::class)
    override fun convert(body: ResponseBody?): E? {
        // use closes the body on every exit path, including both early returns, and a null body
        // yields null.
        body.use {
            if (it == null) {
                return null
            }
            val string = it.string() ?: return null

            // The as? cast makes a decoded value of another type come back as null instead of
            // throwing.
            return json.b(AdUnitListUtils.serializerFor(nr.a_2.d.b, kType), string) as? E
        }
    }
}

package keys

/** The private key that App's API-key check decrypts with. This build holds none. */
object ApiKeyProvider {
    fun privateKey(): String? = null
}

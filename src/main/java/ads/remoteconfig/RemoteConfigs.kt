package ads.remoteconfig

object RemoteConfigs {
    @JvmField
    val remoteFirstOpen = RemoteFirstOpenConfig
}

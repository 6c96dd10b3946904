package service

/**
 * What the app tells the AI services about itself (SplashActivity fills it in); the
 * interceptors send it with every request.
 */
object AppInfo {
    var packageName: String = ""
    var platform: String = ""
    var apiKey: String = ""
}

package app.language3

/** Where SaveSuccessfullyActivity shares the saved image. */
enum class SocialPlatform { Instagram, Facebook, Twitter, TikTok, Default }

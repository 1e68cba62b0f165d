package ee

/**
 * The branded build's settings: the app name sent in the user agent, the owner (business) whose studios the app
 * shows until another owner id is stored, the brand name and the FAQ page (empty means the default one).
 */
object AppEnvironment {
    private const val APP_NAME = "ProperRideShop"
    private const val OWNER_ID = 4001L
    private const val BRAND_NAME = "Proper Ride Shop"
    private const val FAQ_URL = ""

    @JvmStatic
    fun appName(): String = APP_NAME

    @JvmStatic
    fun getOwnerId(): Long = OWNER_ID

    @JvmStatic
    fun getBrandName(): String = BRAND_NAME

    @JvmStatic
    fun getFaqUrl(): String = FAQ_URL
}

package app.brand

import ee.AppEnvironment

/**
 * Brand name and FAQ URL, read once from [AppEnvironment].
 * The FAQ URL falls back to a default when it is empty.
 */
object BrandConfig {
    val brandName: String = AppEnvironment.getBrandName()

    @JvmField
    val faqUrl: String = AppEnvironment.getFaqUrl().ifEmpty {
        "https://help.example/faq/brandedapp/Android/"
    }

    /**
     * Unlike faqUrl, this URL is fixed and never comes from AppEnvironment.
     */
    @JvmField
    val supportUrl: String = "https://help.example/support/brandedapp/Android/"
}

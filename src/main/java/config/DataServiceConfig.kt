/*
 * Wraps one Endpoint in a data class with value equality.
 */
package config

import com.mindbodyonline.connect.utils.Endpoint

data class DataServiceConfig(val endpoint: Endpoint)

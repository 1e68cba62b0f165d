/*
 * Exposes a single read-only Int through value; each implementer decides how it is produced.
 */
package common

interface ValueProvider {
    val value: Int
}

/*
 * Maps lowercase format keys to ZXing barcode formats; any other key, including uppercase, falls
 * back to CODE_39.
 */
package app.convert

import com.google.zxing.BarcodeFormat

fun String.toBarcodeFormat(): BarcodeFormat = when (this) {
    "code128" -> BarcodeFormat.CODE_128
    "code39" -> BarcodeFormat.CODE_39
    "ean13" -> BarcodeFormat.EAN_13
    "ean8" -> BarcodeFormat.EAN_8
    else -> BarcodeFormat.CODE_39
}

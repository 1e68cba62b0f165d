/*
 * Makes the app.model2 payment method type usable under this package.
 */
package model

typealias PaymentMethod2 = app.model2.PaymentMethod2

/*
 * Declares a single shared object instance that has no members.
 */
package app.delegates

object ObservableSingleton

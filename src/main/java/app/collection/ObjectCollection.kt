/*
 * Abstract base for collections whose elements are nullable java.lang.Object references.
 */
package app.collection

abstract class ObjectCollection: Collection<Object?>

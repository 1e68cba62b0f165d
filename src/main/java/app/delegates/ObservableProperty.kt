/*
 * Base property delegate that stores one value and lets subclasses veto or react to writes.
 * setValue first passes the old and new values to beforeChange. Only if that returns true is the
 * value stored and afterChange called, so afterChange always sees the value already in place.
 */
package app.delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<V : Any?>(initialValue: V) : ReadWriteProperty<Any?, V> {

    private var value: V = initialValue

    override operator fun getValue(thisRef: Any?, property: KProperty<*>) = value

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        if (!beforeChange(property, oldValue, value)) {
            return
        }

        this.value = value
        afterChange(property, oldValue, value)
    }

    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V) = true

    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}

    override fun toString() = "ObservableProperty(value=$value)"
}

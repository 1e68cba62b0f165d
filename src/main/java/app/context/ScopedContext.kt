package app.context

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as Scope

/**
 * Contexts which have a scope attached to them
 */
interface ScopedContext : Context {
    val scope: Scope?
}

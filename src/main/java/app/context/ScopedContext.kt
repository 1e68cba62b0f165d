package app.context

import app.scope.Scope

/**
 * Contexts which have a scope attached to them
 */
interface ScopedContext : Context {
    /**
     * Nullable, so a scoped context may still have no scope attached.
     */
    val scope: Scope?
}

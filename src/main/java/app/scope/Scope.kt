package app.scope

/** The scope attached to a context (see app.context.ScopedContext). */
interface Scope

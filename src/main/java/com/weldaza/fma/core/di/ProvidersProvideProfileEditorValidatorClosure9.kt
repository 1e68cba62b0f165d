/*
 * Stateless singleton predicate that passes through the entity's Boolean lastName flag unchanged,
 * with no other checks.
 */
package com.weldaza.fma.core.di

import app.model2.SubscriberProfileRequiredFieldsEntity

internal object ProvidersProvideProfileEditorValidatorClosure9 : (SubscriberProfileRequiredFieldsEntity) -> Boolean {
    override fun invoke(receiver: SubscriberProfileRequiredFieldsEntity): Boolean = receiver.lastName
}

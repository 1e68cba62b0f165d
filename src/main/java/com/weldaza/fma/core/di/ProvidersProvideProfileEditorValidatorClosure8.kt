/*
 * Stateless singleton predicate that passes through the entity's Boolean middleName flag
 * unchanged, with no other checks.
 */
package com.weldaza.fma.core.di

import app.model2.SubscriberProfileRequiredFieldsEntity

internal object ProvidersProvideProfileEditorValidatorClosure8 : (SubscriberProfileRequiredFieldsEntity) -> Boolean {
    override fun invoke(receiver: SubscriberProfileRequiredFieldsEntity): Boolean = receiver.middleName
}

package com.weldaza.fma

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.navigation.domain.interactor.GetWapLocationsV2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.error.DefinitionParameterException
import org.koin.core.error.NoParameterFoundException
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import request.WapLocationsRequest

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfTheAppGraphResolves() = AppDriver().use { app ->
        // Built as the app builds them, once a studio is picked: the screens' view models load its details at once
        app.startAtStudio()
        val koin = GlobalContext.get()
        // distinct() because one definition can sit under several keys, so each is resolved only
        // once.
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct().mapNotNull { definition ->
            val scope = if (definition.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier) {
                koin.scopeRegistry.rootScope
            } else {
                koin.getOrCreateScope(definition.scopeQualifier.value, definition.scopeQualifier)
            }
            fun resolve(parameters: ParametersDefinition?) =
                runCatching { scope.get<Any>(definition.primaryType, definition.qualifier, parameters) }.exceptionOrNull()
            // View models get their SavedStateHandle as a parameter, as their stateViewModel() callers give it
            val failure = resolve(null)?.let { error ->
                if (error.causes().any { "SavedStateHandle" in it.message.orEmpty() }) resolve { parametersOf(SavedStateHandle()) } else error
            }
            failure?.takeUnless { error ->
                // Definitions built from parameters their callers give, and the Places SDK, which needs Java 21's
                // java.lang.MatchException (the Java 17 test JVM lacks it; Android's runtime has it)
                error.causes().any { it is NoParameterFoundException || it is DefinitionParameterException || it.message == "java.lang.MatchException" }
            }?.let { "$definition: ${it.causes().last()}" }
        }
        // The message lists each failure on its own line, naming the deepest cause.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun studioListComesFromTheBackendAndIsReadBackFromRoom() = AppDriver().use { driver ->
        val getLocations = GlobalContext.get().get<GetWapLocationsV2>()
        val fromBackend = runBlocking { getLocations(WapLocationsRequest()) }.map { it.locationName }
        // More than one studio, so the comparison below checks a whole list rather than a single
        // value.
        assertTrue(fromBackend.toString(), fromBackend.size > 1)

        // With the backend closed, the second call can only be served from what the first call
        // stored.
        driver.backend.close()
        val fromRoom = runBlocking { getLocations(WapLocationsRequest()) }.map { it.locationName }
        // Sorted because row order is not part of what is checked.
        assertEquals(fromBackend.sorted(), fromRoom.sorted())
    }

    /**
     * The throwable itself first, then each cause down the chain.
     */
    private fun Throwable.causes() = generateSequence(this) { it.cause }
}

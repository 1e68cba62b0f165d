/*
 * Registers a feature's dependency definitions on a Koin module when this object is invoked with
 * that module. Most definitions come from separate definition objects passed in as the definition
 * lambda. Only the ClassService binding is built inline, from Retrofit. Entries fall into three
 * kinds: singletons, which Koin creates once per container; factories, which yield a new instance
 * on every request; and viewModel entries, which follow Android ViewModel lifecycle rules. The
 * module must be loaded into Koin after this runs for any of these types to be resolvable.
 */
package com.weldaza.fma.core.di

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import retrofit2.Retrofit
import service.ClassService

/**
 * As a (Module) -> Unit, the object can be called directly with a Module or passed wherever such a
 * function is accepted.
 */
internal object BookModuleBookModuleClosure : (Module) -> Unit {

    override fun invoke(module: Module) {
        // Registration order does not fix construction order, because Koin builds a single lazily
        // on its first request by default.
        module.single(definition = BookModuleBookModuleClosure1x1)
        // The service is built on first request from the shared Retrofit.Builder, the HttpUrl
        // registered under getRestApiKey() and the OkHttpClient registered under
        // getOkHttpAuthenticatedKey(). If any of these is not defined in a loaded module,
        // resolution throws at that first request.
        module.single<ClassService> {
            get<Retrofit.Builder>()
                .baseUrl(get<HttpUrl>(qualifier = getRestApiKey()))
                .client(get<OkHttpClient>(qualifier = getOkHttpAuthenticatedKey()))
                .build()
                .create(ClassService::class.java)
        }
        module.single(definition = BookModuleBookModuleClosure1x2)
        // As a factory, each resolution of this definition runs it again, unlike the singles
        // around it.
        module.factory(definition = BookModuleBookModuleClosure1x3)
        module.single(definition = BookModuleBookModuleClosure1x4)
        module.single(definition = BookModuleBookModuleClosure1x5)
        module.single(definition = BookModuleBookModuleClosure1x6)
        module.single(definition = BookModuleBookModuleClosure1x7)
        module.single(definition = BookModuleBookModuleClosure1x8)
        module.single(definition = BookModuleBookModuleClosure1x9)
        module.single(definition = BookModuleBookModuleClosure1x10)
        module.single(definition = BookModuleBookModuleClosure1x11)
        module.single(definition = BookModuleBookModuleClosure1x12)
        module.single(definition = BookModuleBookModuleClosure1x13)
        module.single(definition = BookModuleBookModuleClosure1x14)
        module.single(definition = BookModuleBookModuleClosure1x15)
        module.single(definition = BookModuleBookModuleClosure1x16)
        module.single(definition = BookModuleBookModuleClosure1x17)
        module.single(definition = BookModuleBookModuleClosure1x18)
        module.single(definition = BookModuleBookModuleClosure1x19)
        module.single(definition = BookModuleBookModuleClosure1x20)
        module.single(definition = BookModuleBookModuleClosure1x21)
        module.single(definition = BookModuleBookModuleClosure1x22)
        module.single(definition = BookModuleBookModuleClosure1x23)
        module.single(definition = BookModuleBookModuleClosure1x24)
        module.single(definition = BookModuleBookModuleClosure1x25)
        module.single(definition = BookModuleBookModuleClosure1x26)
        module.single(definition = BookModuleBookModuleClosure1x27)
        module.single(definition = BookModuleBookModuleClosure1x28)
        module.single(definition = BookModuleBookModuleClosure1x29)
        module.single(definition = BookModuleBookModuleClosure1x30)
        module.single(definition = BookModuleBookModuleClosure1x31)
        module.single(definition = BookModuleBookModuleClosure1x32)
        module.single(definition = BookModuleBookModuleClosure1x33)
        module.single(definition = BookModuleBookModuleClosure1x34)
        module.single(definition = BookModuleBookModuleClosure1x35)
        module.single(definition = BookModuleBookModuleClosure1x36)
        // These two entries are also factories, so callers never share an instance from them.
        module.factory(definition = BookModuleBookModuleClosure1x37)
        module.factory(definition = BookModuleBookModuleClosure1x38)
        // The remaining entries are viewModel definitions, so each instance is kept in the
        // ViewModelStore of the owner that requests it rather than in the container.
        module.viewModel(definition = BookModuleBookModuleClosure1x39)
        module.viewModel(definition = BookModuleBookModuleClosure1x40)
        module.viewModel(definition = BookModuleBookModuleClosure1x41)
        module.viewModel(definition = BookModuleBookModuleClosure1x42)
        module.viewModel(definition = BookModuleBookModuleClosure1x43)
        module.viewModel(definition = BookModuleBookModuleClosure1x44)
        module.viewModel(definition = BookModuleBookModuleClosure1x45)
        module.viewModel(definition = BookModuleBookModuleClosure1x46)
        module.viewModel(definition = BookModuleBookModuleClosure1x47)
        module.viewModel(definition = BookModuleBookModuleClosure1x48)
        module.viewModel(definition = BookModuleBookModuleClosure1x49)
        module.viewModel(definition = BookModuleBookModuleClosure1x50)
    }
}

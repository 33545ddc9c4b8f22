/*
 * Builds one of two objects behind a Dagger Factory: the app's OkHttpClient or a
 * ContentPageMapper. The constructor that is used fixes kind and fills six provider slots plus
 * extra. get casts each slot's value to the type that kind expects, so a provider of the wrong
 * type fails with ClassCastException when get runs, not at construction. Each get call builds a
 * new object.
 */
package app.di

import android.content.Context
import app.content.mapping.ContentPageMapper
import app.debug.DebugInfoInterceptor
import app.http.HttpCache
import okhttp3.OkHttpClient
import app.mapping.ArticleMapper
import app.mapping.ImageMapper
import app.mapping.ImageMapperWrapper
import app.mapping.InfoViewMapper
import app.mapping.LinkConfirmationMapper
import app.mapping.LinkMapper
import app.mapping.MapperSources as MapperFactories
import app.mapping.UserConfirmationMapper
import app.mainactivity.callbacks.DependencyFactory as ModuleProvider
import app.session3.AuthHeaderInterceptor
import app.session3.SessionCookieInterceptor
import app.session3.UnauthorizedAuthenticator
import dagger.internal.Factory
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * Shared factory: kind 0 builds the HTTP client, kind 1 the content page mapper.
 */
internal class HttpClientProvider : Factory<Any> {
    /**
     * 0 from the client constructor, 1 from the mapper constructor; get treats any non-zero value
     * as the mapper case.
     */
    private val kind: Int
    /**
     * The slot names match the client case; for kind 1 the slots carry mapper providers in
     * ContentPageMapper argument order.
     */
    private val contextSource: Provider<*>
    private val cacheSource: Provider<*>
    private val authSource: Provider<*>
    private val interceptorSource: Provider<*>
    private val userSource: Provider<*>
    private val okHttpCacheSource: Provider<*>
    /**
     * A StartupConfig for kind 0, a Provider of UserConfirmationMapper for kind 1.
     */
    private val extra: Any

    /**
     * Mapper constructor: the image, link and user-confirmation mapper slots come from
     * MapperFactories, the other four from the caller.
     */
    constructor(
        cacheSource: Provider<*>,
        authSource: Provider<*>,
        interceptorSource: ModuleProvider,
        okHttpCacheSource: ModuleProvider,
    ) {
        kind = 1
        contextSource = MapperFactories.imageMapper
        this.cacheSource = cacheSource
        this.authSource = authSource
        this.interceptorSource = interceptorSource
        userSource = MapperFactories.linkMapper
        this.okHttpCacheSource = okHttpCacheSource
        extra = MapperFactories.userConfirmationMapper
    }

    constructor(
        module: StartupConfig,
        contextSource: Provider<*>,
        cacheSource: Provider<*>,
        authSource: Provider<*>,
        interceptorSource: Provider<*>,
        userSource: Provider<*>,
        okHttpCacheSource: Provider<*>,
    ) {
        kind = 0
        extra = module
        this.contextSource = contextSource
        this.cacheSource = cacheSource
        this.authSource = authSource
        this.interceptorSource = interceptorSource
        this.userSource = userSource
        this.okHttpCacheSource = okHttpCacheSource
    }

    override fun get(): Any = when (kind) {
        0 -> {
            extra as StartupConfig
            contextSource.get() as Context
            val debugInfoInterceptor = cacheSource.get() as DebugInfoInterceptor
            val gatewayAuthInterceptor = authSource.get() as AuthHeaderInterceptor
            val sessionCookieInterceptor = interceptorSource.get() as SessionCookieInterceptor
            val userAuthenticator = userSource.get() as UnauthorizedAuthenticator
            val okHttpCache = okHttpCacheSource.get() as HttpCache
            val builder = OkHttpClient.Builder()
            // OkHttp consults the authenticator when a response asks for authentication, such as a
            // 401.
            builder.authenticator(userAuthenticator)
            builder.cache(okHttpCache)
            // All three timeouts use the same value, one minute.
            val unit = TimeUnit.MINUTES
            builder.connectTimeout(1, unit)
            builder.readTimeout(1, unit)
            builder.writeTimeout(1, unit)
            // Application interceptors run in insertion order, so the debug interceptor sees each
            // call before the auth header interceptor does.
            val interceptors = builder.interceptors()
            interceptors.add(debugInfoInterceptor)
            interceptors.add(gatewayAuthInterceptor)
            // The cookie interceptor is a network interceptor, so it runs for each actual network
            // request, including redirects and retries, but not for responses served from the
            // cache.
            builder.networkInterceptors().add(sessionCookieInterceptor)
            builder.build()
        }
        else -> ContentPageMapper(
            contextSource.get() as ImageMapper,
            cacheSource.get() as ArticleMapper,
            authSource.get() as ImageMapperWrapper,
            interceptorSource.get() as InfoViewMapper,
            userSource.get() as LinkMapper,
            okHttpCacheSource.get() as LinkConfirmationMapper,
            (extra as Provider<*>).get() as UserConfirmationMapper,
        )
    }
}

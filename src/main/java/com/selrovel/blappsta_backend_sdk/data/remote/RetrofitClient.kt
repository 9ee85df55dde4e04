/*
 * Builds one OkHttp client and one Retrofit instance for a base URL, and hands out the Retrofit
 * service interface lazily. The constructor does all the setup in order: interceptors and timeouts
 * first, then the base URL check, then a Gson converter. The service is created on the first read
 * of serviceProvider. The companion helpers wrap files and strings as multipart request bodies.
 */
package com.selrovel.blappsta_backend_sdk.data.remote

import android.content.Context

import com.google.gson.Gson

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Suppress("SameParameterValue")
class RetrofitClient
constructor(context: Context, baseURL: String) {
    lateinit var retrofit: Retrofit
    lateinit var client: OkHttpClient
    // The lazy lambda runs only on first access, after init has assigned retrofit, so the lateinit
    // is set by the time it is read.
    @JvmField val serviceProvider: Lazy<RetrofitService> = lazy { retrofit.create(RetrofitService::class.java) }

    init {

        // Create a logger
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        val builder = OkHttpClient.Builder()
        builder.addInterceptor(interceptor)
        // add the network connection interceptor
        builder.addInterceptor(NetworkConnectionInterceptor(context))
        // set timeouts
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        client = builder.build()
        val rbuilder = Retrofit.Builder()
        rbuilder.client(client)
        val url = baseURL.toHttpUrl()
        val pathSegments = url.pathSegments
        // A trailing slash leaves an empty last path segment: path "/api/" gives ["api", ""] and
        // passes, while "/api" gives ["api"] and throws.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $url")
        }
        rbuilder.baseUrl(url)
        val gson = Gson()
        rbuilder.addConverterFactory(GsonConverterFactory.create(gson))
        retrofit = rbuilder.build()
    }

    companion object {

        @JvmStatic
        fun createFilePart(file: File): RequestBody {
            val type = "multipart/form-data".toMediaType()
            return file.asRequestBody(type)
        }

        @JvmStatic
        fun createTextPart(text: String): RequestBody {
            val mediatype = "multipart/form-data".toMediaType()
            return text.toRequestBody(mediatype)
        }

    }
}

package com.selrovel.blappsta_backend_sdk.data.remote

import android.content.Context

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.LongSerializationPolicy
import com.google.gson.internal.Excluder

import java.io.File
import java.util.Collections

import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.Util
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds one OkHttp client and Retrofit instance for a base URL, with logging off and a network
 * connection interceptor.
 */
@Suppress("SameParameterValue")
class RetrofitClient
constructor(context: Context, baseURL: String) {
    lateinit var retrofit: Retrofit
    lateinit var client: OkHttpClient

    init {

        // Create a logger
        val interceptor = HttpLoggingInterceptor()
        // Level NONE keeps the logger in the chain but writes nothing.
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        val builder = OkHttpClient.Builder()
        builder.c.add(interceptor)
        // add the network connection interceptor
        builder.c.add(NetworkConnectionInterceptor(context))
        // set timeouts
        builder.r = Util.c()
        builder.s = Util.c()
        builder.t = Util.c()
        client = OkHttpClient(builder)
        val rbuilder = Retrofit.Builder()
        rbuilder.callFactory = client
        val urlBuilder = HttpUrl.Builder()
        urlBuilder.c(null, baseURL)
        val url = urlBuilder.build()
        val pathSegments = url.pathSegments
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $url")
        }
        rbuilder.baseUrl = url
        // Gson keeps field names as written (IDENTITY) and serializes longs as numbers, with no
        // extra type adapters.
        val gson = Gson(Excluder.DEFAULT, FieldNamingPolicy.IDENTITY, Collections.emptyMap(), true,
                LongSerializationPolicy.DEFAULT, Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList())
        rbuilder.converterFactories.add(GsonConverterFactory(gson))
        retrofit = rbuilder.build()
    }

    companion object {

        /**
         * Wraps a file as a request body for a multipart upload field.
         */
        @JvmStatic
        fun createFilePart(file: File): RequestBody {
            val type = MediaType.Companion.b("multipart/form-data")
            return file.asRequestBody(type)
        }

        /**
         * Wraps plain text as a multipart part, so it can travel beside file parts in the same
         * request.
         */
        @JvmStatic
        fun createTextPart(text: String): RequestBody {
            val mediatype = MediaType.Companion.b("multipart/form-data")
            return text.toRequestBody(mediatype)
        }

    }
}

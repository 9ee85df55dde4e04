/*
 * Retrofit interface with one GET with and one without query parameters, a JSON POST and two
 * multipart uploads. Every method takes the full URL through @Url and returns the raw
 * ResponseBody, leaving parsing to the caller.
 */
package com.selrovel.blappsta_backend_sdk.data.remote;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The backend requests NetworkUtils makes; every URL is complete (base URL plus endpoint).
 */
public interface RetrofitService {

    @GET
    Call<ResponseBody> getRequest(@Url String url);

    /**
     * Retrofit appends each map entry as a query parameter, key as name.
     */
    @GET
    Call<ResponseBody> getRequest(@Url String url, @QueryMap Map<String, String> params);

    /**
     * The JsonObject is turned into the request body by the converter configured on Retrofit.
     */
    @POST
    Call<ResponseBody> postRequest(@Url String url, @Body JsonObject body);

    /**
     * Each PartMap entry becomes a form part named by its key; each element of files is added as a
     * further part.
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadFiles(@Url String url, @PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);

    /**
     * Same as uploadFiles but with exactly one file part.
     */
    @Multipart
    @POST
    Call<ResponseBody> uploadFile(@Url String url, @PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);
}

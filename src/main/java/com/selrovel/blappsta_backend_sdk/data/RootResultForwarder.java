/*
 * Turns a Retrofit response into SDK Callback calls for endpoints answering with the root
 * envelope. The body of a 2xx reply is read in full and passed, with the owning NetworkUtils, to
 * deliverRootResult. A read error is reported as RESOURCE_DESERIALIZATION, while non-2xx codes and
 * network throwables are mapped through NetworkUtils. If the call was cancelled, no callback
 * method runs.
 */
package com.selrovel.blappsta_backend_sdk.data;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

class RootResultForwarder implements retrofit2.Callback<ResponseBody>
{
    public final NetworkUtils utils;

    public final Callback callback;

    @Override
    public final void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response)
    {
        if(response.isSuccessful())
        {
            try
            {
                final String responseString
                        = response.body().string();
                NetworkUtils.deliverRootResult(utils, responseString, callback);
            }
            catch (IOException e)
            {
                e.printStackTrace();
                callback.onError(Callback.Error.RESOURCE_DESERIALIZATION, null);
            }
        }
        else
        {
            final int statusCode = response.code();
            // Only the mapped error is reported; the error body is not read.
            callback.onError(NetworkUtils.errorForStatusCode(utils, statusCode), null);
        }
    }

    @Override
    public final void onFailure(final Call<ResponseBody> call, final Throwable t)
    {
        if(call.isCanceled())
        {
            call.isCanceled();
        }
        else
        {
            callback.onError(NetworkUtils.errorForThrowable(utils, t), null);
        }
    }

    public RootResultForwarder(final NetworkUtils utils, final Callback callback)
    {
        this.utils = utils;
        this.callback = callback;
    }
}

package com.selrovel.blappsta;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * The {@link com.bumptech.glide.RequestBuilder} subclass used to represent the options used for
 * loading a specific resource type by the generated API.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
{

    /**
     * Instances come from GlideRequests.l, which builds every request.
     */
    public GlideRequest(Glide glide, RequestManager requestManager,
                 Class transcodeClass, Context context)
    {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final GlideRequest<TranscodeType> clone()
    {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * Despite its name, this forwards to x with the given flag.
     */
    public final GlideRequest<TranscodeType> setAnimated(boolean isCacheable)
    {
        return (GlideRequest<TranscodeType>) super.x(isCacheable);
    }

    @Override
    public final BaseRequestOptions z(Transformation transformation)
    {
        return (GlideRequest<TranscodeType>) A(transformation, true);
    }

    @Override
    public final BaseRequestOptions D()
    {
        return (GlideRequest<TranscodeType>) super.D();
    }

    public final GlideRequest<TranscodeType> M(RequestListener<TranscodeType> requestListener)
    {
        return (GlideRequest<TranscodeType>) super.M(requestListener);
    }

    public final GlideRequest<TranscodeType> T(TransitionOptions<?, ? super TranscodeType> transitionOptions)
    {
        return (GlideRequest<TranscodeType>) super.T(transitionOptions);
    }

    @Override
    public final GlideRequest<TranscodeType> f(DiskCacheStrategy diskCacheStrategy)
    {
        return (GlideRequest<TranscodeType>) super.f(diskCacheStrategy);
    }

    /**
     * O and P both go through Q with the raw model.
     */
    @Override
    public final RequestBuilder O(Object resourceId)
    {
        return (GlideRequest<TranscodeType>) Q(resourceId);
    }

    @Override
    public final RequestBuilder P(String uri)
    {
        return (GlideRequest<TranscodeType>) Q(uri);
    }

    @Override
    public final RequestBuilder N(Integer resourceId)
    {
        return (GlideRequest<TranscodeType>) super.N(resourceId);
    }

    @Override
    public final RequestBuilder E(RequestListener listener)
    {
        return (GlideRequest<TranscodeType>) super.E(listener);
    }

    @Override
    public final RequestBuilder F_2(BaseRequestOptions baseRequestOptions)
    {
        return (GlideRequest<TranscodeType>) super.F_2(baseRequestOptions);
    }

    @Override
    public final BaseRequestOptions b(BaseRequestOptions baseRequestOptions)
    {
        // Merging options is routed through F_2, not super.b.
        return (GlideRequest<TranscodeType>) super.F_2(baseRequestOptions);
    }

    @Override
    public final BaseRequestOptions d_3()
    {
        // Returns a full clone of this request.
        return clone();
    }

    @Override
    public final BaseRequestOptions e(Class resourceClass)
    {
        return (GlideRequest<TranscodeType>) super.e(resourceClass);
    }

    @Override
    public final BaseRequestOptions g(DownsampleStrategy strategy)
    {
        return (GlideRequest<TranscodeType>) super.g(strategy);
    }

    @Override
    public final BaseRequestOptions k()
    {
        t = true;
        return this;
    }

    @Override
    public final BaseRequestOptions l()
    {
        return (GlideRequest<TranscodeType>) super.l();
    }

    @Override
    public final BaseRequestOptions m()
    {
        return (GlideRequest<TranscodeType>) super.m();
    }

    @Override
    public final BaseRequestOptions n()
    {
        return (GlideRequest<TranscodeType>) super.n();
    }

    @Override
    public final BaseRequestOptions p(int width, int height)
    {
        return (GlideRequest<TranscodeType>) super.p(width, height);
    }

    @Override
    public final BaseRequestOptions q(int placeholderResId)
    {
        return (GlideRequest<TranscodeType>) super.q(placeholderResId);
    }

    @Override
    public final BaseRequestOptions t()
    {
        return (GlideRequest<TranscodeType>) super.t();
    }

    @Override
    public final BaseRequestOptions v(Option option, Object value)
    {
        return (GlideRequest<TranscodeType>) super.v(option, value);
    }

    @Override
    public final BaseRequestOptions w(Key signature)
    {
        return (GlideRequest<TranscodeType>) super.w(signature);
    }

    /**
     * The argument is ignored; setAnimated(true) is always used.
     */
    @Override
    public final BaseRequestOptions x(boolean isCacheable)
    {
        return setAnimated(true);
    }

    public final GlideRequest<TranscodeType> applyCenterInside()
    {
        // y is set to true after the center-inside transform is applied.
        GlideRequest<TranscodeType> tGlideRequest = (GlideRequest<TranscodeType>) super.B(DownsampleStrategy.b, new CenterInside());
        tGlideRequest.y = true;
        return tGlideRequest;
    }

    /**
     * Fixes the target size at 100 by 100 pixels.
     */
    public final GlideRequest thumbnail()
    {
        return (GlideRequest) super.p(100, 100);
    }
}

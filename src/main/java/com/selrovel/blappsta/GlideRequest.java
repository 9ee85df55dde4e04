/*
 * Wraps Glide's RequestBuilder so its chain methods return GlideRequest and keep that type across
 * a chain of calls; each override calls the superclass and casts the result. GlideRequests creates
 * instances for a requested resource class. Callers then set the model with one of the load
 * overloads and add options and listeners before the request is started. Three methods have names
 * of their own: applyCenterInside delegates to centerInside, setAnimated forwards its flag to
 * skipMemoryCache, and thumbnail sets a 100 by 100 pixel target size.
 */
package com.selrovel.blappsta;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
     * The transcode class decides which resource type a finished load yields. The parameter is a
     * raw Class so that GlideRequests.as can pass any resource class.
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

    public final GlideRequest<TranscodeType> setAnimated(boolean isCacheable)
    {
        // Forwards its flag unchanged, so true makes this load skip the memory cache.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(isCacheable);
    }

    @Override
    public final GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation)
    {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    public final GlideRequest<TranscodeType> fitCenter()
    {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @Override
    public final GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener)
    {
        // Replaces any listeners registered earlier, whereas addListener adds to them.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public final GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions)
    {
        // Sets the animation that runs when the loaded resource is displayed.
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public final GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy)
    {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final GlideRequest<TranscodeType> load(Object resourceId)
    {
        // Only the last load call on a builder counts. The overloads differ only in how the model
        // is typed: any object, a string such as a URL or path, a resource id, or raw bytes.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    public final GlideRequest<TranscodeType> load(String uri)
    {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @Override
    public final GlideRequest<TranscodeType> load(Integer resourceId)
    {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    public final GlideRequest<TranscodeType> load(byte[] model)
    {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    public final GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> listener)
    {
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    @Override
    public final GlideRequest<TranscodeType> apply(BaseRequestOptions<?> baseRequestOptions)
    {
        return (GlideRequest<TranscodeType>) super.apply(baseRequestOptions);
    }

    @Override
    public final GlideRequest<TranscodeType> decode(Class<?> resourceClass)
    {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public final GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy)
    {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public final GlideRequest<TranscodeType> lock()
    {
        return (GlideRequest<TranscodeType>) super.lock();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalCenterCrop()
    {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalCenterInside()
    {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalFitCenter()
    {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public final GlideRequest<TranscodeType> override(int width, int height)
    {
        // Fixes the target width and height in pixels instead of taking them from the view.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    public final GlideRequest<TranscodeType> placeholder(int placeholderResId)
    {
        return (GlideRequest<TranscodeType>) super.placeholder(placeholderResId);
    }

    @Override
    public final GlideRequest<TranscodeType> centerCrop()
    {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @Override
    public final <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y value)
    {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    @Override
    public final GlideRequest<TranscodeType> signature(Key signature)
    {
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    @Override
    public final GlideRequest<TranscodeType> skipMemoryCache(boolean isCacheable)
    {
        return setAnimated(true);
    }

    public final GlideRequest<TranscodeType> applyCenterInside()
    {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    public final GlideRequest thumbnail()
    {
        // Limits this same load to a 100 by 100 pixel target through override; no second request
        // is built.
        return (GlideRequest) super.override(100, 100);
    }
}

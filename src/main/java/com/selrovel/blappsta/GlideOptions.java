/*
 * Narrows the return type of Glide's RequestOptions chain methods to GlideOptions, so a chain of
 * calls keeps this type to its end. Each override delegates to the superclass and casts the
 * result. The casts rely on the superclass returning either this object or a clone of it, which
 * keeps the runtime class. GlideRequests uses this type for every default options object it
 * stores.
 */
package com.selrovel.blappsta;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The {@link com.bumptech.glide.request.RequestOptions} subclass used to represent the options
 * used to by the {@link GlideRequest}.
 */
public final class GlideOptions extends RequestOptions
{
    @Override
    public final GlideOptions transform(Transformation<Bitmap> transformation)
    {
        return (GlideOptions) super.transform(transformation);
    }

    @Override
    public final GlideOptions fitCenter()
    {
        return (GlideOptions) super.fitCenter();
    }

    /**
     * Does the same merge as apply, under a name that GlideRequests calls when it wraps plain
     * RequestOptions into a new GlideOptions.
     */
    public final GlideOptions applyRequestOptions(BaseRequestOptions<?> toMerge)
    {
        return (GlideOptions) super.apply(toMerge);
    }

    @Override
    public final GlideOptions apply(BaseRequestOptions<?> toMerge)
    {
        // Options set in toMerge override the ones already set here; options it leaves unset stay
        // unchanged.
        return (GlideOptions) super.apply(toMerge);
    }

    @Override
    public final GlideOptions autoClone()
    {
        // Once autoClone is set, a later change to a locked object is made on a copy instead of
        // throwing.
        return (GlideOptions) super.autoClone();
    }

    @Override
    public final GlideOptions clone()
    {
        return (GlideOptions) super.clone();
    }

    @Override
    public final GlideOptions decode(Class<?> resourceClass)
    {
        return (GlideOptions) super.decode(resourceClass);
    }

    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy)
    {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public final GlideOptions downsample(DownsampleStrategy strategy)
    {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public final GlideOptions lock()
    {
        // After lock, any further change throws an IllegalStateException unless autoClone was set.
        return (GlideOptions) super.lock();
    }

    @Override
    public final GlideOptions optionalCenterCrop()
    {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideOptions optionalCenterInside()
    {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public final GlideOptions optionalFitCenter()
    {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    public final GlideOptions override(int width, int height)
    {
        // The width and height are target sizes in pixels, used in place of the target view's
        // measured size.
        return (GlideOptions) super.override(width, height);
    }

    @Override
    public final GlideOptions placeholder(int placeholderResId)
    {
        return (GlideOptions) super.placeholder(placeholderResId);
    }

    @Override
    public final GlideOptions centerCrop()
    {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public final <Y> GlideOptions set(Option<Y> option, Y value)
    {
        // Stores one typed option value; a later call for the same option replaces the earlier
        // value.
        return (GlideOptions) super.set(option, value);
    }

    @Override
    public final GlideOptions signature(Key signature)
    {
        return (GlideOptions) super.signature(signature);
    }

    @Override
    public final GlideOptions skipMemoryCache(boolean isCacheable)
    {
        return (GlideOptions) super.skipMemoryCache(true);
    }
}

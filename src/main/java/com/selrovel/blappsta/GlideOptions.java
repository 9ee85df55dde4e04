package com.selrovel.blappsta;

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
    /**
     * These overrides cast results to GlideOptions so chained calls keep the subclass type.
     */
    @Override
    public final BaseRequestOptions z(Transformation transformation)
    {
        return (GlideOptions) A(transformation, true);
    }

    @Override
    public final BaseRequestOptions D()
    {
        return (GlideOptions) super.D();
    }

    public final GlideOptions applyRequestOptions(BaseRequestOptions<?> toMerge)
    {
        return (GlideOptions) super.b(toMerge);
    }

    @Override
    public final BaseRequestOptions b(BaseRequestOptions toMerge)
    {
        return (GlideOptions) super.b(toMerge);
    }

    @Override
    public final BaseRequestOptions c()
    {
        return (GlideOptions) super.c();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException
    {
        // clone goes through d_3 rather than Object.clone.
        return (GlideOptions) super.d_3();
    }

    @Override
    public final BaseRequestOptions d_3()
    {
        return (GlideOptions) super.d_3();
    }

    @Override
    public final BaseRequestOptions e(Class resourceClass)
    {
        return (GlideOptions) super.e(resourceClass);
    }

    @Override
    public final BaseRequestOptions f(DiskCacheStrategy diskCacheStrategy)
    {
        return (GlideOptions) super.f(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions g(DownsampleStrategy strategy)
    {
        return (GlideOptions) super.g(strategy);
    }

    /**
     * Sets t directly and returns this instead of calling super.
     */
    @Override
    public final BaseRequestOptions k()
    {
        t = true;
        return this;
    }

    @Override
    public final BaseRequestOptions l()
    {
        return (GlideOptions) super.l();
    }

    @Override
    public final BaseRequestOptions m()
    {
        return (GlideOptions) super.m();
    }

    @Override
    public final BaseRequestOptions n()
    {
        return (GlideOptions) super.n();
    }

    @Override
    public final BaseRequestOptions p(int width, int height)
    {
        return (GlideOptions) super.p(width, height);
    }

    @Override
    public final BaseRequestOptions q(int placeholderResId)
    {
        return (GlideOptions) super.q(placeholderResId);
    }

    @Override
    public final BaseRequestOptions t()
    {
        return (GlideOptions) super.t();
    }

    @Override
    public final BaseRequestOptions v(Option option, Object value)
    {
        return (GlideOptions) super.v(option, value);
    }

    @Override
    public final BaseRequestOptions w(Key signature)
    {
        return (GlideOptions) super.w(signature);
    }

    /**
     * The argument is ignored; true is always passed on.
     */
    @Override
    public final BaseRequestOptions x(boolean isCacheable)
    {
        return (GlideOptions) super.x(true);
    }
}

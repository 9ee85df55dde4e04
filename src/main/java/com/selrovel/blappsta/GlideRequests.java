package com.selrovel.blappsta;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * The {@link RequestManager} subclass that includes all generated extensions for the
 * Glide library.
 */
public class GlideRequests extends RequestManager
{

    public GlideRequests(Glide glide, Lifecycle lifecycle,
                  RequestManagerTreeNode treeNode, Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final void s(RequestOptions toSet)
    {
        // Keeps the stored options a GlideOptions by wrapping plain RequestOptions, so the
        // GlideOptions casts hold.
        if (toSet instanceof GlideOptions) {
            super.s(toSet);
        } else {
            super.s(new GlideOptions().applyRequestOptions(toSet));
        }
    }

    @Override
    public final GlideRequest<Drawable> p(String string)
    {
        return (GlideRequest<Drawable>) super.p(string);
    }

    @Override
    public final RequestBuilder m()
    {
        // A Bitmap builder with the preset options in RequestManager.k applied.
        return (GlideRequest) l(Bitmap.class).F_2(RequestManager.k);
    }

    @Override
    public final RequestBuilder n()
    {
        return (GlideRequest) super.n();
    }

    @Override
    public final RequestBuilder l(Class resourceClass) {
        // Every builder made here is a GlideRequest, which is why the casts in this class and
        // GlideRequest succeed.
        return new GlideRequest<>(a, this, resourceClass, b);
    }
}

/*
 * Extends Glide's RequestManager so that every builder it hands out is a GlideRequest and every
 * stored default options object is a GlideOptions. as creates the GlideRequest for a resource
 * class, and asBitmap, asDrawable and load reach it through the superclass and cast its result.
 * This keeps the casts in GlideRequest valid.
 */
package com.selrovel.blappsta;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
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
    public final void setRequestOptions(RequestOptions toSet)
    {
        // Plain RequestOptions are merged into a new GlideOptions, so the stored defaults always
        // have the subclass type.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().applyRequestOptions(toSet));
        }
    }

    @Override
    public final GlideRequest<Drawable> load(String string)
    {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Override
    public final GlideRequest<Bitmap> asBitmap()
    {
        // A Bitmap builder with the Bitmap decode options applied.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public final GlideRequest<Drawable> asDrawable()
    {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public final <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // The builder receives this manager's Glide instance and context, so its loads are tied to
        // this manager.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }
}

package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.selrovel.blappsta.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The module Glide's annotation processor generates next to GlideOptions, GlideRequest and
 * GlideRequests (Glide looks it up by this name): its factory makes Glide.with hand out the app's
 * GlideRequests, which ImageUtils and the gallery loaders cast to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * The context is not used.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No library modules are excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every request manager Glide creates is a GlideRequests, so casting the result of
        // Glide.with to it holds.
        return GlideRequests::new;
    }
}

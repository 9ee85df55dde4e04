package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

/**
 * Stand-in for Sceneform's model (the renderer is not rebuilt, so no geometry is loaded). A model
 * file here is the plainest form of one: a text asset with one animation per line, its name and
 * its length in milliseconds ("wave 2000"). The builder loads it from the app's assets in the
 * background.
 */
public class ModelRenderable {
    private final List<AnimationData> animations;

    ModelRenderable(List<AnimationData> animations) {
        this.animations = animations;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getAnimationDataCount() {
        return animations.size();
    }

    public AnimationData getAnimationData(int index) {
        return animations.get(index);
    }

    public static class Builder {
        private Context context;
        private Uri source;

        public Builder setSource(Context context, Uri source) {
            this.context = context.getApplicationContext();
            this.source = source;
            return this;
        }

        public CompletableFuture<ModelRenderable> build() {
            return CompletableFuture.supplyAsync(() -> {
                List<AnimationData> animations = new ArrayList<>();
                // Only an asset path is opened here, while Sceneform's builder also loads a Uri
                // from a file or over HTTP.
                try (InputStream in = context.getAssets().open(source.getPath());
                     BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        String[] parts = line.trim().split("\\s+");
                        if (parts.length == 2) {
                            animations.add(new AnimationData(parts[0], Long.parseLong(parts[1])));
                        }
                    }
                } catch (IOException e) {
                    throw new CompletionException(e);
                }
                return new ModelRenderable(animations);
            });
        }
    }
}

/*
 * Callbacks reporting an image load's start, current-of-max progress and finish.
 */
package com.selrovel.androidutils;

public interface ImageLoadListener {



    public void onLoadStarted();

    public void onProgress(int current, int max);

    public void onLoadFinished();


}

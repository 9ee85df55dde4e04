/*
 * Single-method callback that is signalled when asynchronous work completes.
 */
package com.selrovel.blappsta.utils;

public interface BackgroundTaskListener
{
    void onTaskCompleted();
}

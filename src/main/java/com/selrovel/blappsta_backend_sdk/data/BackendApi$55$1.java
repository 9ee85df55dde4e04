/*
 * Casts the parsed object to Notification and hands it to the callback held by BackendApi$55,
 * reusing the flag from the raw success; null is not checked.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.notifications.Notification;

class BackendApi$55$1 implements JsonCallback {
   public final BackendApi$55 parent;
   public final Boolean flag;

   public BackendApi$55$1(BackendApi$55 parent, Boolean flag) {
      this.parent = parent;
      this.flag = flag;
   }

   @Override
   public final void onParsed(Object parsed) {
      Notification notification = (Notification)parsed;
      this.parent.callback.onSuccess(notification, this.flag);
   }
}

/*
 * Delivers the parsed Invoices object to the callback held by BackendApi$53, together with the
 * flag that came with the raw success; the cast is unguarded.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.invoices.Invoices;

class BackendApi$53$1 implements JsonCallback {
   public final BackendApi$53 parent;
   public final Boolean flag;

   public BackendApi$53$1(BackendApi$53 parent, Boolean flag) {
      this.parent = parent;
      this.flag = flag;
   }

   @Override
   public final void onParsed(Object parsed) {
      Invoices invoices = (Invoices)parsed;
      this.parent.callback.onSuccess(invoices, this.flag);
   }
}

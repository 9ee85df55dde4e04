/*
 * Forwards the parsed Invoice, cast without a null check, to BackendApi$54's callback along with
 * the flag stored when the raw success arrived.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.invoices.Invoice;

class BackendApi$54$1 implements JsonCallback {
   public final BackendApi$54 parent;
   public final Boolean flag;

   public BackendApi$54$1(BackendApi$54 parent, Boolean flag) {
      this.parent = parent;
      this.flag = flag;
   }

   @Override
   public final void onParsed(Object parsed) {
      Invoice invoice = (Invoice)parsed;
      this.parent.callback.onSuccess(invoice, this.flag);
   }
}

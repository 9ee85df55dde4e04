/*
 * Casts the parsed object to Tire and passes it straight to BackendApi$52's callback with the
 * stored flag; no null check is made here.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.tires.Tire;

class BackendApi$52$1 implements JsonCallback {
   public final BackendApi$52 parent;
   public final Boolean flag;

   public BackendApi$52$1(BackendApi$52 parent, Boolean flag) {
      this.parent = parent;
      this.flag = flag;
   }

   @Override
   public final void onParsed(Object parsed) {
      Tire tire = (Tire)parsed;
      this.parent.callback.onSuccess(tire, this.flag);
   }
}

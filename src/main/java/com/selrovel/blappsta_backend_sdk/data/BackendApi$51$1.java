/*
 * Receives the parsed Tires object and hands it to BackendApi$51's callback with the flag captured
 * at success, with no null check, unlike the root-model handlers.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.tires.Tires;

class BackendApi$51$1 implements JsonCallback {
   public final BackendApi$51 parent;
   public final Boolean flag;

   public BackendApi$51$1(BackendApi$51 parent, Boolean flag) {
      this.parent = parent;
      this.flag = flag;
   }

   @Override
   public final void onParsed(Object parsed) {
      Tires tires = (Tires)parsed;
      this.parent.callback.onSuccess(tires, this.flag);
   }
}

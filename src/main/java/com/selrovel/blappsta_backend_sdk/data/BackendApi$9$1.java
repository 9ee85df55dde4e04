/*
 * Forwards a parsed Language object itself, not a sub-list, to BackendApi$9's callback with the
 * stored flag.
 */
package com.selrovel.blappsta_backend_sdk.data;

import com.selrovel.blappsta_backend_sdk.data.models.Language;

class BackendApi$9$1 implements JsonCallback {
   public final BackendApi$9 parent;
   public final Boolean flag;

   public BackendApi$9$1(BackendApi$9 parent, Boolean flag) {
      this.parent = parent;
      this.flag = flag;
   }

   @Override
   public final void onParsed(Object parsed) {
      Language language = (Language)parsed;
      if (language != null) {
         this.parent.callback.onSuccess(language, this.flag);
      } else {
         // Only a null Language ends here; the error carries a null model.
         this.parent.callback.onError(Callback.Error.NORESULT, null);
      }

   }
}

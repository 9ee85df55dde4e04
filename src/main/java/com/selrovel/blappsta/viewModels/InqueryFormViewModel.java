/*
 * Holds the state of an inquiry form: the target item, message, subject, email, a chat type that
 * starts as UNKNOWN, form fields, and a Gson JsonObject body plus request headers. getJsonBody and
 * getHeaders create their object on first call and return the same instance afterwards, so callers
 * can build the body and headers step by step.
 */
package com.selrovel.blappsta.viewModels;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.selrovel.blappsta.models.enums.InqueryChatType;
import com.selrovel.blappsta_backend_sdk.data.models.ItemRoot;
import com.selrovel.blappsta_backend_sdk.data.models.enums.ItemType;
import com.selrovel.blappsta_backend_sdk.data.models.inqueryFormular.Inquery;

import java.util.HashMap;
import java.util.Map;

public class InqueryFormViewModel extends ViewModel {
    public ItemType itemType;
    public String message = "";
    public String itemId;
    public Inquery inquiry;
    public HashMap<String, String> formFields;
    public InqueryChatType chatType = InqueryChatType.UNKNOWN;
    public String subject;
    public String email;
    public JsonObject jsonBody;
    /**
     * Raw map that getHeaders returns as Map<String, String>, so only string keys and values
     * should be put in it.
     */
    public HashMap headers;
    public ItemRoot itemRoot;

    public final JsonObject getJsonBody() {
        if (this.jsonBody == null) {
            this.jsonBody = new JsonObject();
        }
        return jsonBody;
    }

    public final Map<String, String> getHeaders() {
        if (this.headers == null) {
            this.headers = new HashMap<String, String>();
        }
        return headers;
    }
}

package com.selrovel.blappsta.fragments.connectapp;

import java.util.Locale;

/**
 * The steps of the connect dialog; trackingName names the step in the screen tracking
 * ("appCoupling-" + trackingName).
 */
public enum ConnectDialogViewType {
    CUSTOMERCHOICE,
    NOCUSTOMER,
    CUSTOMER,
    CUSTOMER_NEWREGISTRY,
    CUSTOMER_CHAT,
    CUSTOMER_ACCOUNTLINKING,
    CUSTOMER_ACCOUNTLINKING_WITHOUT_BACKBUTTON,
    CODELOGIN,
    NEWCODEREQUEST;

    /**
     * Locale.ROOT makes CUSTOMER_CHAT become customer_chat under every device locale.
     */
    public final String trackingName = name().toLowerCase(Locale.ROOT);
}

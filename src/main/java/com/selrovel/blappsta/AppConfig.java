/*
 * Holds app settings as interface constants that are fixed at compile time: the selected app mode
 * and analytics type, shared Boolean constants, and the list of URL entries that the application
 * scans at startup to pick its backend base URL.
 */
package com.selrovel.blappsta;

import com.selrovel.blappsta.models.ConfigUrl;

import java.util.ArrayList;

// Application config
public interface AppConfig
{
    enum  MetaModeType
    {
        NORMAL_APP,
        META_APP
    }

    MetaModeType metaMode = MetaModeType.NORMAL_APP;

    enum  AnalyticsType
    {
        GOOGLE_ANALYTICS,
        ZALVOTOR
    }

    AnalyticsType analyticsType = AnalyticsType.ZALVOTOR;

    public static final Boolean trueValue = Boolean.TRUE;
    public static final Boolean falseValue = Boolean.FALSE;
    public static final Boolean defaultFalse = falseValue;
    public static final Boolean defaultTrue = trueValue;
    public static final Boolean secondaryTrue = defaultTrue;

    /**
     * Filled by an instance initializer in an anonymous subclass and holding one ConfigUrl made
     * with its no-argument constructor. The field is final, but the list stays mutable, so its
     * contents can change at run time.
     */
    ArrayList<ConfigUrl> configUrls = new ArrayList<ConfigUrl>()
    {{
        add(new ConfigUrl());
    }};
}

package com.selrovel.blappsta.models;

/**
 * The backend server for a device language (AppConfig.configUrls): NH_Application uses the entry
 * whose language matches the device, else the first one. The default entry points at the backend
 * stand-in started on this machine (README); a stored "baseurl" preference overrides it.
 */
public class ConfigUrl {

    /**
     * Compared with the device language to pick this entry.
     */
    public String language = "de";

    public String url = "http://localhost:8080";
}

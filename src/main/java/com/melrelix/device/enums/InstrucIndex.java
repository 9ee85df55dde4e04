package com.melrelix.device.enums;

/**
 * Instructions between app and tag: the tag's button, and the search and lose-alert writes.
 */
public enum InstrucIndex {
    /**
     * Sent by the tag. InMinewDevice.sendData writes nothing for it.
     */
    InstrucIndex_ButtonPushed,
    InstrucIndex_Search,
    InstrucIndex_CancelSearch,
    InstrucIndex_LoseAlertHigh,
    InstrucIndex_LoseAlertNone
}

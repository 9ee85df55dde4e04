package com.selrovel.blappsta.adapters.utils;

import com.selrovel.blappsta_backend_sdk.data.models.Operation;

/**
 * One row of the operations list: the header, a section title or a checkable operation.
 */
public class OperationsAdapterItem {
    /**
     * All kind flags and isChecked start false, so a bare item has no row kind.
     */
    public boolean isHeader = false;
    public String headerText;
    public boolean isTitle = false;
    public String title;
    public boolean isOperation = false;
    public Operation operation;
    public boolean isChecked = false;
}

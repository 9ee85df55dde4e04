package com.selrovel.blappsta.models;

import java.util.ArrayList;

/**
 * Ids and names of the checked operations, collected in adapter order, so index i of both lists
 * describes the same operation.
 */
public class AppointmentsOperationsLists {
    /**
     * Both lists are null until filled; add to both together so index i stays paired.
     */
    public ArrayList<String> operationIds;
    public ArrayList<String> operationNames;
}

/*
 * Enum of four constants naming cell kinds, one of them UNKNOWN.
 */
package com.selrovel.blappsta.models.enums;

public enum NotificationCellType
{
    SECTIONHEADER,
    CELL_WITHPRIORITYFLAG,
    CELL,
    UNKNOWN
}

package com.selrovel.blappsta.models.enums;

/**
 * Kind of chat inquiry. value is the number the backend and the chat screens exchange; the
 * inquiry templates inqueryformN of the language file belong to the type with value N.
 */
public enum InqueryChatType
{
    UNKNOWN(0),
    DEFECT(1),
    PARKMANAGEMENTPARKINGBEGINNING(2),
    APPCONNECTINGPROBLEM(3),
    CAR_GUARANTEE(4),
    REQUEST_FOR_VEHICLE(5),
    SERVICE_REQUEST(6),
    TESTDRIVE(7),
    /**
     * Values jump here: 8, 9 and 12 belong to no type and give UNKNOWN.
     */
    PARKMANAGEMENTPARKINGEND(10),
    SERVICEBOOKING(11),
    REMOTEPAYMENTDEREGISTER(13),
    REMOTEPAYMENTREGISTER(14);

    public final Integer value;

    InqueryChatType(int value) {
        this.value = value;
    }

    /**
     * Numbers no type has give UNKNOWN.
     */
    public static InqueryChatType fromValue(int value) {
        for (InqueryChatType type : values()) {
            // value is an Integer; comparing it with the int parameter unboxes it, so this
            // compares numbers.
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}

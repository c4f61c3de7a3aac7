/*
 * Lists status outcomes with integer codes 0 through 16 in declaration order, so each code
 * currently matches the constant's ordinal().
 */
package com.lanrarix.addressing.gl;

public enum Status {
    OPTIMA_STATUSVALUE_OK(0),
    OPTIMA_STATUSVALUE_INVALID_SESSION(1),
    OPTIMA_STATUSVALUE_NO_SESSION(2),
    OPTIMA_STATUSVALUE_ERROR(3),
    OPTIMA_STATUSVALUE_INVALID_COMMAND(4),
    OPTIMA_STATUSVALUE_INVALID_PARAMETER(5),
    OPTIMA_STATUSVALUE_NOT_CONNECTED(6),
    OPTIMA_STATUSVALUE_SESSION_NOT_INITIALIZED(7),
    OPTIMA_STATUSVALUE_MEMORY_ERROR(8),
    OPTIMA_STATUSVALUE_NOT_LICENSED(9),
    OPTIMA_STATUSVALUE_SOCKET_ERROR(10),
    OPTIMA_STATUSVALUE_SOCKET_TIMEOUT(11),
    OPTIMA_STATUSVALUE_OPERATION_TIMEOUT(12),
    OPTIMA_STATUSVALUE_CLUSTER_SOCKET_ERROR(13),
    OPTIMA_STATUSVALUE_CLUSTER_SOCKET_TIMEOUT(14),
    OPTIMA_STATUSVALUE_CLUSTER_ERROR(15),
    OPTIMA_STATUSVALUE_NO_COUNTRY(16);

    private int code;
    Status(int code) {
        this.code = code;
    }
    /**
     * Returns the code fixed at declaration, which stays the same if constants are reordered,
     * whereas ordinal() would shift.
     */
    public int getCode() {
        return this.code;
    }
}

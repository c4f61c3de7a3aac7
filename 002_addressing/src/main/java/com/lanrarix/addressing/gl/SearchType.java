/*
 * Maps search modes to integer codes, and each NOT_ code is its counterpart's code plus 128, e.g.
 * NOT_EXACT 129.
 */
package com.lanrarix.addressing.gl;

public enum  SearchType {
    EXACT(1),
    EXACT_COMPLETE(2),
    APPROX(4),
    APPROX_COMPLETE(8),
    NOT_EXACT(129),
    NOT_EXACT_COMPLETE(130),
    NOT_APPROX(132),
    NOT_APPROX_COMPLETE(136);

    private int val;
    SearchType(int val) {
        this.val= val;
    }
    public int getValue() {
        return this.val;
    }
}

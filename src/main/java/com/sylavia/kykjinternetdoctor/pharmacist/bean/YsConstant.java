/*
 * Holds shared compile-time constants: an integer code for account failure, marker strings, the
 * literal text "null", and a length range from 10 to 200.
 */
package com.sylavia.kykjinternetdoctor.pharmacist.bean;

public class YsConstant {
    /**
     * 账号失效
     */
    public static final int AUTH_FAIL = 401;

    /**
     * 男
     */
    public static final String MAN_STR = "MAN";

    public static final String NULL_STR = "null";

    public static final int MIN_LENGTH = 10;
    public static final int MAX_LENGTH = 200;

    /**
     * 已签字
     */
    public static final String SIGNED_STR = "SIGNED";
}

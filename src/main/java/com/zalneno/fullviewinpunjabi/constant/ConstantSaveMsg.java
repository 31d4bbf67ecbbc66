/*
 * Column names of the saved-message table, shared by its schema and queries.
 */
package com.zalneno.fullviewinpunjabi.constant;

public class ConstantSaveMsg {
    public static String ID = "id";
    public static String MESSAGE = "message";
    public static String MSG_DATE = "msgDate";
}

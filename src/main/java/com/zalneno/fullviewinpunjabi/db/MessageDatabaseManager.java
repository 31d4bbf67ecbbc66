/*
 * Static entry points for the saved-message table. Each call builds a new DatabaseHelper from the
 * given context and delegates to it, so no connection is kept between calls. createTableMessage
 * must run before the other methods, because the helper's onCreate makes no tables. Column names
 * come from ConstantSaveMsg, all stored as TEXT, and id and message filters become quoted literals
 * made with escapeQuotes.
 */
package com.zalneno.fullviewinpunjabi.db;

import android.content.Context;
import android.util.Log;

import com.zalneno.fullviewinpunjabi.constant.ConstantSaveMsg;
import com.zalneno.fullviewinpunjabi.model.ModelMessage;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageDatabaseManager {

    /**
     * Public and not final, so reassigning it points every method here at another table.
     */
    public static String SAVEDMSG_TABLE = "SavedMsgTable";
    public static String TAG = SAVEDMSG_TABLE;

    /**
     * The order must match getAllColumnTypesArray and the values array built in insertNewMessage.
     */
    private static String[] getAllColumnNamesArray() {
        return new String[]{ConstantSaveMsg.ID, ConstantSaveMsg.MESSAGE, ConstantSaveMsg.MSG_DATE};
    }

    private static String[] getAllColumnTypesArray() {
        // All TEXT, so ids are compared and sorted as text.
        return new String[]{"TEXT", "TEXT", "TEXT"};
    }

    // Doubles single quotes so a value can sit inside a quoted SQL literal
    private static String escapeQuotes(String value) {
        // For example "it's" becomes "it''s". A null stays null, and string concatenation then
        // turns it into the literal 'null'.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * The table is created only when missing, so changing the column arrays does not affect a
     * table already on the device.
     */
    public static void createTableMessage(Context contextTable) {
        DatabaseHelper dbHelper = new DatabaseHelper(contextTable);
        String[] allColumnNamesArray = getAllColumnNamesArray();
        String[] allColumnTypesArray = getAllColumnTypesArray();
        dbHelper.onCreateNewTable(SAVEDMSG_TABLE, allColumnNamesArray, allColumnTypesArray);
        Log.e("TAG", "Successfully created table.");
    }

    /**
     * Rows come newest-id-first in text order: ids "9" and "10" return as "9" then "10", since
     * text "9" sorts after "10". Null means no rows.
     */
    public static ArrayList<HashMap<String, String>> getMessageList(Context context) {
        DatabaseHelper dataBase = new DatabaseHelper(context);
        try {
            return dataBase.getValuesFromTable(SAVEDMSG_TABLE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("Exception", e.toString());
            return null;
        }
    }

    public static ArrayList<HashMap<String, String>> getMessageFromId(Context contextIdWise, String id) {
        DatabaseHelper dataBase = new DatabaseHelper(contextIdWise);
        // LIKE without wildcards matches the whole value, ignoring ASCII case; a % or _ inside id
        // still acts as a wildcard.
        String IdWhereClause = "where " + ConstantSaveMsg.ID + " like " + "'" + escapeQuotes(id) + "'";
        return dataBase.getValuesFromTable(SAVEDMSG_TABLE, IdWhereClause);
    }

    public static ArrayList<HashMap<String, String>> getMessageFromMsg(Context contextMsg, String msg) {
        DatabaseHelper dataBase = new DatabaseHelper(contextMsg);
        // The full message text must match, under the same LIKE rules as the id lookup.
        String MsgWhereClause = "where " + ConstantSaveMsg.MESSAGE + " like " + "'" + escapeQuotes(msg) + "'";
        return dataBase.getValuesFromTable(SAVEDMSG_TABLE, MsgWhereClause);
    }

    public static boolean insertNewMessage(Context contextInsert, ModelMessage modelMessage) {
        DatabaseHelper dbHelper = new DatabaseHelper(contextInsert);
        String[] allColumnNamesArray = getAllColumnNamesArray();
        // Values line up by index with the column names: id, message, date.
        String[] values = new String[]{modelMessage.getId(), modelMessage.getMessage(), modelMessage.getMsgDate()};
        boolean insertMsg = dbHelper.insertValuesIntoTable(SAVEDMSG_TABLE, allColumnNamesArray, values);
        if (insertMsg) {
            Log.e(TAG, "Data is added successfully ;)");
        }
        return insertMsg;
    }

    /**
     * Unlike deleteMessageById it builds no id condition. The helper returns true unless delete
     * throws.
     */
    public static boolean deleteMessage(Context contextDelete) {
        String deleteWhereClause = "";
        DatabaseHelper dbHelper = new DatabaseHelper(contextDelete);

        return dbHelper.deleteValuesFromTable(SAVEDMSG_TABLE, deleteWhereClause);
    }

    public static boolean deleteMessageById(Context contextDelete, String id) {
        DatabaseHelper dbHelper = new DatabaseHelper(contextDelete);
        // No "where" prefix here because SQLiteDatabase.delete adds it, unlike the clauses passed
        // to getValuesFromTable.
        String deleteByIdWhereClause = ConstantSaveMsg.ID + " like " + "'" + escapeQuotes(id) + "'";
        return dbHelper.deleteValuesFromTable(SAVEDMSG_TABLE, deleteByIdWhereClause);
    }

    /**
     * updateColumn is the name of the column to set, e.g. ConstantSaveMsg.MESSAGE. Returns true
     * even when no row has that id.
     */
    public static boolean updateMessageById(Context contextUpdate, String updateColumn, String newMessage, String id) {
        DatabaseHelper dbHelper = new DatabaseHelper(contextUpdate);
        // Same condition as deleteMessageById, since update also adds the "where" itself.
        String updateByIdWhereClause = ConstantSaveMsg.ID + " like " + "'" + escapeQuotes(id) + "'";
        return dbHelper.updateValueInTable(SAVEDMSG_TABLE, updateColumn, newMessage, updateByIdWhereClause);
    }

}

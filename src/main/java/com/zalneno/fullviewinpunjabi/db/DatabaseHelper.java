/*
 * Wraps a SQLite database file (MessageDB.db unless a name is given) whose schema is built at
 * runtime: onCreate and onUpgrade do nothing, so tables appear only through onCreateNewTable. The
 * other methods build SQL by joining strings for insert, update, delete and select. Most open the
 * database, run one statement and close it again, catching exceptions and reporting failure as
 * false or null. Table names and where clauses arrive as raw SQL text, so callers must quote
 * values themselves.
 */
package com.zalneno.fullviewinpunjabi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "MessageDB.db";
    public static SQLiteDatabase sqLiteDb;
    /**
     * onUpgrade is empty, so raising this number changes no existing table.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Uses a caller-chosen database file instead of MessageDB.db.
     */
    public DatabaseHelper(Context context, String dbName) {
        super(context, dbName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns an open cursor that the caller must close. If rawQuery throws, the database is
     * closed and null is returned.
     */
    public Cursor getDataWithQuery(String query) {
        SQLiteDatabase myDataBase = getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = myDataBase.rawQuery(query, null);
        } catch (Exception e) {
            myDataBase.close();
            Log.d("getDataQury", "Excep" + e);
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Builds the DDL from parallel arrays. For example, table T with columns {a, b} and types
     * {TEXT, INTEGER} gives "Create table if not exists T(a TEXT, b INTEGER);". colTypeArray must
     * be at least as long as colArray.
     */
    public void onCreateNewTable(String tableName, String[] colArray, String[] colTypeArray) {
        Log.d("Test", "onCreateNewTable " + tableName);
        // An existing table is left as it is, so changed column arrays do not alter a table
        // already on disk.
        if (!isTableExists(tableName)) {
            Log.d("dax", "table Not Exist");
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            String query = "Create table if not exists " + tableName + "(";

            for (int i = 0; i < colArray.length; i++) {
                String colName = colArray[i];
                String colType = colTypeArray[i];
                // Puts ", " after each column except the last, which closes the parenthesis
                // instead.
                query += (i != colArray.length - 1) ? colName + " " + colType + ", " : colName + " " + colType + ")";
            }
            query += ";";
            Log.d("dax", "Create table query :\n" + query);
            try {
                sqLiteDatabase.execSQL(query);
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * Each column is set to the value at the same index, so valArray needs at least
     * colArray.length entries. Returns true only when insert gives a row id.
     */
    public boolean insertValuesIntoTable(String tblName, String[] colArray, String[] valArray) {
        boolean isInserted = false;
        long id = 0;
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        try {
            for (int i = 0; i < colArray.length; i++) {
                contentValues.put(colArray[i], valArray[i]);
            }
            // SQLiteDatabase.insert reports failure by returning -1 rather than throwing.
            id = sqLiteDatabase.insert(tblName, null, contentValues);

            if (id != -1) {
                isInserted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            contentValues.clear();
            sqLiteDatabase.close();
        }
        return isInserted;
    }

    /**
     * terms is the condition body without the word "where"; null selects every row. The database
     * stays open for the returned cursor, which the caller must close, and null is returned on
     * error.
     */
    public Cursor getDataFromTable(String tblName, String terms) {
        Cursor cursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            if (terms == null) {
                cursor = sqLiteDatabase.rawQuery("select * from " + tblName, null);
            } else {
                cursor = sqLiteDatabase.rawQuery("select * from " + tblName + " where " + terms, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Returns one column-to-text map per row, ordered by ID descending. SQLite column names ignore
     * case, so ID also matches a column named id. Returns null rather than an empty list when no
     * row exists or the query fails.
     */
    public ArrayList<HashMap<String, String>> getValuesFromTable(String TableName) {
        ArrayList<HashMap<String, String>> arrayList = null;
        String selectQuery = "SELECT * FROM '" + TableName + "' ORDER BY ID DESC";
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = this.getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                arrayList = new ArrayList<>();
                do {
                    HashMap<String, String> map = new HashMap<>();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        String colName = cursor.getColumnName(i);
                        // getString gives null for NULL cells and text for numeric cells.
                        String data = cursor.getString(i);
                        map.put(colName, data);
                    }
                    arrayList.add(map);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
        return arrayList;
    }

    /**
     * terms is appended after the quoted table name as it is, so it must carry its own keyword,
     * for example "where id like '3'", unlike getDataFromTable.
     */
    public ArrayList<HashMap<String, String>> getValuesFromTable(String TableName, String terms) {
        ArrayList<HashMap<String, String>> arrayList = null;

        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = this.getReadableDatabase();
            String selectQuery = "SELECT * FROM '" + TableName + "'";
            if (terms != null && terms.length() > 0) {
                selectQuery = selectQuery + " " + terms;
            }
            Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                arrayList = new ArrayList<>();
                do {
                    HashMap<String, String> map = new HashMap<>();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        String colName = cursor.getColumnName(i);
                        String data = cursor.getString(i);
                        map.put(colName, data);
                    }
                    arrayList.add(map);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }

        return arrayList;
    }

    /**
     * Returns true whenever update does not throw, even if no row matched, because the row count
     * it returns is ignored.
     */
    public boolean updateValuesInTable(String tblName, String[] colArray, String[] valArray, String whereClause) {
        boolean isUpdated = false;
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        try {
            for (int i = 0; i < colArray.length; i++) {
                contentValues.put(colArray[i], valArray[i]);
            }
            sqLiteDatabase.update(tblName, contentValues, whereClause, null);
            isUpdated = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
        return isUpdated;
    }

    /**
     * Single-column form of updateValuesInTable with the same true-unless-thrown result.
     */
    public boolean updateValueInTable(String tblName, String col, String value, String whereClause) {
        boolean isUpdated = false;
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        try {
            contentValues.put(col, value);
            sqLiteDatabase.update(tblName, contentValues, whereClause, null);
            isUpdated = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
        return isUpdated;
    }

    /**
     * whereClause is passed to SQLiteDatabase.delete without "where"; a null clause deletes every
     * row. Returns true unless delete throws.
     */
    public boolean deleteValuesFromTable(String tblName, String whereClause) {
        boolean isDeleted = false;
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        try {
            sqLiteDatabase.delete(tblName, whereClause, null);
            isDeleted = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqLiteDatabase.close();
        }
        return isDeleted;
    }

    /**
     * Looks the name up in sqlite_master as a quoted literal and returns true if any row matches.
     * Any exception, including a name containing a quote that breaks the query, yields false.
     */
    public boolean isTableExists(String tblName) {
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + tblName + "'", null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.close();
                    sqLiteDatabase.close();
                    return true;
                } else {
                    cursor.close();
                }
            }
            sqLiteDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lists tables and views from both the main and temp schemas, leaving out SQLite's internal
     * sqlite_ entries and sorting by name. Returns null if a SQLiteException occurs before the
     * array is created.
     */
    public String[] getTableNames() {
        String[] tableNames = null;
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            String Query = "SELECT name FROM sqlite_master "
                    + "WHERE type IN ('table','view') AND name NOT LIKE 'sqlite_%' "
                    + "UNION ALL "
                    + "SELECT name FROM sqlite_temp_master "
                    + "WHERE type IN ('table','view') "
                    + "ORDER BY 1";
            Cursor cursor = sqLiteDatabase.rawQuery(Query, null);
            // The array is sized from the row count, so the loop fills exactly every slot.
            tableNames = new String[cursor.getCount()];
            int i = 0;
            while (cursor.moveToNext()) {
                tableNames[i] = cursor.getString(cursor.getColumnIndex("name"));
                i++;
            }
            cursor.close();
            sqLiteDatabase.close();
        } catch (SQLiteException e) {
        }
        return tableNames;
    }
}

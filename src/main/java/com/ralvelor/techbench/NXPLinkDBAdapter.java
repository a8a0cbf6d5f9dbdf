/*
 * Reads link values by key from table tblnxplink in database nxplink.db. The helper creates no
 * tables and does nothing on upgrade, so the table has to exist in the file already. The
 * constructor opens a writable database into the static field db, which every instance shares and
 * which getUrlLink queries. open reopens it and close closes the helper.
 */
package com.ralvelor.techbench;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NXPLinkDBAdapter {
    private static final String DATABASE_NAME = "nxplink.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * These null values leave grouping, filtering of groups and ordering out of the query.
     */
    private static final String GroupBy = null;
    private static final String Having = null;
    private static final String orderBy = null;
    private static SQLiteDatabase db;
    private static String selection = null;
    private static final String[] SelectionArgs = null;
    private final Context context;
    private DatabaseHelper DBHelper;

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, NXPLinkDBAdapter.DATABASE_NAME, null, NXPLinkDBAdapter.DATABASE_VERSION);
        }

        public void onCreate(SQLiteDatabase db) {
           
        }

        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public NXPLinkDBAdapter(Context ctx) {
        this.context = ctx;
        this.DBHelper = new DatabaseHelper(this.context);
        db = this.DBHelper.getWritableDatabase();
    }

    public NXPLinkDBAdapter open() throws SQLException {
        db = this.DBHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        this.DBHelper.close();
    }

    /**
     * Returns the value of the last matching row, or "" when no row matches or the query throws,
     * since any exception is caught without effect.
     */
    public String getUrlLink(String key) {
        String item_link = "";
        try {
            // selection is a static field rewritten on every call, and the key is bound as a
            // parameter rather than placed in the string.
            selection = " key = ?";
            Cursor c = db.query("tblnxplink", new String[]{"value"}, selection, new String[]{key}, GroupBy, Having, orderBy);
            if (c.moveToFirst()) {
                do {
                    item_link = c.getString(0);
                } while (c.moveToNext());
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
        }
        return item_link;
    }
}

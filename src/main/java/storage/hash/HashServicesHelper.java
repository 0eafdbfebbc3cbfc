/*
 * Keeps a SQLite table that maps a hash text key to a services blob, created and rebuilt through
 * SQLiteOpenHelper's version callbacks. deleteHash works only through the database field, which
 * must be assigned before use; while it is null it logs an error and returns 0 rows deleted.
 */
package storage.hash;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import diagnostics.DebugLog;

import hashing.HashStore;

public class HashServicesHelper extends SQLiteOpenHelper implements HashStore {
    public static final String[] COLUMNS = new String[]{"hash", "services"};

    public SQLiteDatabase database;

    public HashServicesHelper(final Context context) {
        super(context, "hashservices.db", null, 1);
    }

    public int deleteHash(final String hash) {
        if (database == null) {
            DebugLog.error("AndroidHashServicesProvider", "Failed to delete the hash, database is null.", null);
            return 0;
        }
        DebugLog.debug("AndroidHashServicesProvider", "Deleting entry with hash " + hash, null);
        return database.delete("hashservices", "hash=?", new String[]{hash});
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE hashservices (hash TEXT PRIMARY KEY,services BLOB )");
        // Caps the database file at 1,000,000 bytes.
        db.setMaximumSize(1000000L);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every stored row and recreates the empty table.
        db.execSQL("DROP TABLE IF EXISTS hashservices");
        onCreate(db);
    }

}

/*
 * Stores favourite devices in one SQLite table, tbl_Favourite, and turns its rows into Favourite
 * objects. insertFavourite first deletes any row with the same id and then inserts, so each id
 * keeps at most one row. searchByName and getFavouritesById read rows back ordered by modal_name,
 * reading every column as a string. The table is created on first open and dropped and recreated
 * when the schema version rises above 1.
 */
package app.favourites;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

// Sqlite database for Favourite list
public class FavouriteDbHelper extends SQLiteOpenHelper {
    private SQLiteDatabase database;
    public FavouriteDbHelper(Context context) {
        super(context, "FavouriteDB", null, 1);
    }

    public boolean insertFavourite(String id, String modalName, String isWifi, String isIr, String isWifiFavourite, String isIrFavourite){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("id",id);
        contentValues.put("modal_name",modalName);
        contentValues.put("is_wifi",isWifi);
        contentValues.put("is_ir",isIr);
        contentValues.put("is_wifi_favourite", isWifiFavourite);
        contentValues.put("is_ir_favourite", isIrFavourite);

        // delete a record of same device first, then replace with a new record
        this.deleteFavourite(id);
        // Since id is the INTEGER PRIMARY KEY, an insert for an id already present would be
        // rejected without the preceding delete.
        db.insert("tbl_Favourite",null,contentValues);
        // The row id returned by insert is not checked, so true is returned in every case.
        return true;
    }

    public Integer deleteFavourite (String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the number of rows removed, 0 when the id is absent.
        return db.delete("tbl_Favourite",  "id = ?", new String[]{id});
    }

    public List searchByName (String name) {
        SQLiteDatabase db = this.getReadableDatabase();

        String QUERY = "SELECT * FROM tbl_Favourite where modal_name like ? ORDER BY  modal_name";
        // Wrapping the term in % matches it anywhere in modal_name: "TV" becomes "%TV%" and
        // matches "Sony TV - Android". An empty name gives "%%", which matches every non-null
        // name.
        Cursor c = db.rawQuery(QUERY, new String[]{"%" + name + "%"});
        List list = new ArrayList();

        while(c.moveToNext()) {
            Favourite modal = new Favourite();

            modal.id = c.getString(c.getColumnIndex("id"));
            modal.modalName = c.getString(c.getColumnIndex("modal_name"));
            modal.isWifi = c.getString(c.getColumnIndex("is_wifi"));
            modal.isIr = c.getString(c.getColumnIndex("is_ir"));
            modal.isWifiFavourite =  c.getString(c.getColumnIndex("is_wifi_favourite"));
            modal.isIrFavourite =  c.getString(c.getColumnIndex("is_ir_favourite"));

            String isWifiFavourite = c.getString(c.getColumnIndex("is_wifi_favourite"));
            String isIrFavourite = c.getString(c.getColumnIndex("is_ir_favourite"));

            list.add(modal);
            if (!isWifiFavourite.matches("true")) {
                isIrFavourite.matches("true");
            }
        }
        c.close();
        return list;
    }

    public List getFavouritesById(String filter) {
        SQLiteDatabase db = this.getReadableDatabase();

        String QUERY = "SELECT * FROM tbl_Favourite where id = ? ORDER BY  modal_name";
        // String.valueOf turns a null filter into the text "null", so the bound argument is never
        // null.
        Cursor c = db.rawQuery(QUERY, new String[]{String.valueOf(filter)});
        List list = new ArrayList();

        while(c.moveToNext()) {
            Favourite modal = new Favourite();

            modal.id = c.getString(c.getColumnIndex("id"));
            modal.modalName = c.getString(c.getColumnIndex("modal_name"));
            modal.isWifi = c.getString(c.getColumnIndex("is_wifi"));
            modal.isIr = c.getString(c.getColumnIndex("is_ir"));
            modal.isWifiFavourite =  c.getString(c.getColumnIndex("is_wifi_favourite"));
            modal.isIrFavourite =  c.getString(c.getColumnIndex("is_ir_favourite"));

            String isWifiFavourite = c.getString(c.getColumnIndex("is_wifi_favourite"));
            String isIrFavourite = c.getString(c.getColumnIndex("is_ir_favourite"));

            list.add(modal);
            if (!isWifiFavourite.matches("true")) {
                isIrFavourite.matches("true");
            }
        }
        c.close();
        return list;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        database = db;
        // The flag columns are TEXT, so values come back exactly as the strings that were
        // inserted.
        String sql = "CREATE TABLE IF NOT EXISTS tbl_Favourite ( id INTEGER PRIMARY KEY, modal_name TEXT, is_wifi TEXT, is_ir TEXT, is_wifi_favourite TEXT, is_ir_favourite TEXT)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs when the version passed to the constructor exceeds the stored one; all saved
        // favourites are lost.
        db.execSQL("DROP TABLE IF EXISTS tbl_Favourite");
        onCreate(db);
    }
}

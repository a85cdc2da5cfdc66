/*
 * Keeps a local SQLite table of TV device entries, each with an integer id, a name and four text
 * flags holding "true" or "false", and makes sure the table holds the built-in list. Constructing
 * the helper counts the rows, which opens the database and so runs onCreate or onUpgrade first. If
 * the table has fewer rows than the built-in list has entries, it is emptied and the built-in list
 * is written back in one transaction. Two queries read it back: a name search limited to rows
 * whose is_ir text is "true", and a lookup by id. Both build a Favourite from each cursor row, and
 * raising the schema version drops the table so that the next construction reseeds it.
 */
package app.favourites;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method opens its own handle through getReadableDatabase or getWritableDatabase instead of
 * holding one, so any method can run after countRows has closed the database.
 */
public class TvListDatabase extends SQLiteOpenHelper {
    /**
     * Name of the database file that the open helper creates or opens.
     */
    private static final String DATABASE_NAME = "TVListDB";
    /**
     * Schema version passed to the open helper. When the stored database has a lower version,
     * onUpgrade drops and recreates the table. The constructor then counts zero rows and reseeds,
     * so raising this number resets every row, favourite flags included.
     */
    private static final int DATABASE_VERSION = 30;
    /**
     * Table name used by every statement here. findIrByModelName writes it out literally, so both
     * places must change together.
     */
    private static final String TABLE_LIST = "tbl_TVList";
    /**
     * Integer primary key of each row. The default list uses 1 to 167 and 300 to 436, and the
     * range between them is free.
     */
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NAME = "modal_name";
    /**
     * The four flag columns hold the text "true" or "false" rather than integers.
     * findIrByModelName compares is_ir against the literal 'true', so any other spelling, such as
     * "TRUE" or "1", is never matched.
     */
    private static final String COLUMN_IS_WIFI = "is_wifi";
    private static final String COLUMN_IS_IR = "is_ir";
    private static final String COLUMN_IS_WIFI_FAVOURITE = "is_wifi_favourite";
    private static final String COLUMN_IS_IR_FAVOURITE = "is_ir_favourite";
    /**
     * Receives the database handed to onCreate; it is assigned there and nowhere else in this
     * class.
     */
    private SQLiteDatabase db;


    /**
     * Constructing the helper has a side effect: it may wipe and reseed the table. Because
     * countRows calls getWritableDatabase, the database is opened, created or upgraded here rather
     * than lazily on the first query.
     */
    public TvListDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        // Must run before the size check. Opening the database inside countRows is what triggers
        // onCreate or onUpgrade, so a freshly created or just-dropped table reports 0 here.
        int rawCount = countRows();

        // Reseed the table whenever it holds fewer rows than the built-in list
        if (rawCount < getDefaultList().size()) {

            // Removes every row, including any whose favourite flags were set, since the reseeded
            // entries all carry "false" in those flags. The count it returns is not used.
            deleteAll();

            // Builds the default list a second time, so the inserted entries are fresh objects,
            // not the ones counted above. With 304 entries, a table of 303 rows is reseeded, and a
            // table of 304 or more rows is left untouched.
            insertAll(getDefaultList());

            Log.d("TvListLog", "Database Uodated");
        }
    }

    /**
     * Replaces the whole table with the given list. Each Favourite must return a non-null id from
     * getId, since toString is called on it. An empty list leaves the table empty.
     */
    public void insertAll(List<Favourite> list) {
            // The same handle serves the delete, the transaction and every insert below, so they
            // all run on one connection.
            SQLiteDatabase database = this.getWritableDatabase();
            // The delete runs before beginTransaction and is not part of it. If an insert throws,
            // the inserts roll back but the rows are already gone, so the table ends up empty.
            deleteAll();
            // Wrapping the loop in one transaction means the 304 default inserts commit together,
            // instead of each insert being its own write.
            database.beginTransaction();

            try {
                // One ContentValues is reused for every row. Each pass puts all six keys again,
                // overwriting the previous entry's values, so nothing from an earlier row carries
                // into a later insert.
                ContentValues values = new ContentValues();
                for (int j = 0; j < list.size(); j++) {
                    // The id is stored as text. Because the column is declared INTEGER PRIMARY
                    // KEY, SQLite converts a numeric string such as "42" to the integer 42 on
                    // insert.
                    String id = list.get(j).getId().toString();
                    String modal_name = list.get(j).getModalName();
                    String is_wifi = list.get(j).getIsWifi();
                    String is_ir = list.get(j).getIsIr();
                    String is_wifi_favorite = list.get(j).getIsWifiFavourite();
                    String is_ir_favorite = list.get(j).getIsIrFavourite();

                    // Column names come from the constants, so they line up with the schema
                    // created in onCreate.
                    values.put(COLUMN_ID, id);
                    values.put(COLUMN_NAME, modal_name);
                    values.put(COLUMN_IS_WIFI, is_wifi);
                    values.put(COLUMN_IS_IR, is_ir);
                    values.put(COLUMN_IS_WIFI_FAVOURITE, is_wifi_favorite);
                    values.put(COLUMN_IS_IR_FAVOURITE, is_ir_favorite);

                    // SQLiteDatabase.insert returns -1 instead of throwing when a row fails, for
                    // example on a repeated id. The result is ignored here, so such a row is
                    // skipped and the remaining inserts still commit.
                    database.insert(TABLE_LIST, null, values);
                }
                // Marks the transaction for commit. Without this call, endTransaction would roll
                // back every insert made in the loop.
                database.setTransactionSuccessful();
            } finally {
                // Runs even when an insert throws, so the transaction is always closed. Whether it
                // commits depends on whether setTransactionSuccessful was reached.
                database.endTransaction();
            }

        }


    /**
     * Builds a new list on every call, in a fixed order, with 304 entries: ids 1 to 167 followed
     * by ids 300 to 436. Its size sets the row-count threshold in the constructor, so adding or
     * removing an entry changes when an existing table is reseeded.
     */
    public List<Favourite> getDefaultList() {
        List<Favourite> familyList = new ArrayList<Favourite>();

        Favourite g;

        // In every entry from id 1 to 167, the third argument is "true" and the last three are
        // "false". The ids must stay unique because they become the table's primary key.
        g = new Favourite("1", "SONY Bravia TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("2", "Samsung Smart TV - Tizen", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("3", "LG Smart TV - webOS", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("4", "Android TV Remote", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("5", "Roku TV Remote", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("6", "SHARP Aquos TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("7", "TCL TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("8", "TCL TV - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("9", "Onvo TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("10", "SHARP Aquos - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("11", "AOC TV - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("12", "Hisense TV - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("13", "Insignia TV - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("14", "Roku Express + Roku Media Player", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("15", "PHILIPS TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("16", "Arcelik TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("17", "Vestel TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("18", "Sanyo TV - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("19", "Element TV - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("20", "JVC TV - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("21", "RCA TV - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("22", "Magnavox TV - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("23", "Haier TV - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("24", "PHILIPS TV - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("25", "Razor Forge TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("26", "LeEco - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("27", "Google Nexus - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("28", "Xiaomi Mi Box - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("29", "LMT TV iek\u0101rta - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("30", "Nvidia Shield - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("31", "LEONET LifeStick - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("32", "Toshiba TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("33", "Sanyo TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("34", "Skyworth TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("35", "Westinghouse TV - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("36", "Westinghouse TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("37", "Thomson TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("38", "BAUHN TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("39", "Infomir MAGic Box - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("40", "Vodafone TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("41", "ChromeCast", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("42", "KAON 4K - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("43", "FreeBox Mini 4K - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("44", "Tsuyata Stick - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("45", "1und1 - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("46", "Aconatic - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("47", "Aiwa TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("48", "ANAM - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("49", "Anker - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("50", "ASANZO - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("51", "Asus - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("52", "Ayonz - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("53", "BenQ - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("54", "Blaupunkt - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("55", "Casper - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("56", "CG - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("57", "Changhong - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("58", "Chimei - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("59", "CHiQ - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("60", "Condor - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("61", "Dish TV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("62", "Eko - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("63", "Elsys - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("64", "Ematic - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("65", "ENTV - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("66", "EPSON - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("67", "ESTLA - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("68", "Foxcom - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("69", "FPT Play - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("70", "Funai - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("71", "Globe Telecom - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("72", "Haier - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("73", "Hansung - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("74", "Hisense - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("75", "HORIZON - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("76", "iFFalcon - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("77", "Infinix - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("78", "Iriver - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("79", "Itel - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("80", "JBL - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("81", "JVC - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("82", "KIVI - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("83", "KODAK - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("84", "Kogan - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("85", "KOODA - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("86", "Linsar - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("87", "Llyod - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("88", "LUCOMS - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("89", "Marcel - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("90", "MarQ - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("91", "Mediabox - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("92", "Micromax - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("93", "Motorola - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("94", "MyBox - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("95", "Nokia - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("96", "OnePlus - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("97", "Orange - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("98", "Panasonic - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("99", "PIXELA - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("100", "Polaroid - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("101", "PRISM Korea - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("102", "RCA - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("103", "RFL Electronics - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("104", "Robi Axiata - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("105", "Sceptre - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("106", "Seiki - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("107", "SFR - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("108", "SMARTEVER - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("109", "SONIQ Australia - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("110", "Syinix - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("111", "Telekom Malaysia - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("112", "Tempo - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("113", "theham - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("114", "TPV (Philips EMEA) - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("115", "Truvii - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("116", "Turbo-X - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("117", "UMAX - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("118", "Videostrong - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("119", "VinSmart - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("120", "VU Television - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("121", "Walton - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("122", "Witooth - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("123", "XGIMI Technology - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("124", "ATVIO - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("125", "InFocus - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("126", "Element - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("127", "Hitachi - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("128", "Onn - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("129", "Polaroid - Roku", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("130", "Daewoo - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("131", "Kalley - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("132", "Ecostar - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("133", "Coocaa - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("134", "Hathway - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("135", "HQ - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("136", "Konka - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("137", "Premier - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("138", "Riviera - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("139", "EON Smart Box - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("140", "B UHD - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("141", "Artel - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("142", "Metz - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("143", "Orient - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("144", "Mystery - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("145", "ELENBERG - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("146", "Prestigio - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("147", "TIM Vision Box - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("148", "Philco - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("149", "Hi Level - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("150", "Ghia - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("151", "Iris - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("152", "Sunny - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("153", "Nasco - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("154", "Caixun - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("155", "Prestiz - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("156", "Axen - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("157", "Noblex - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("158", "Indurama - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("159", "Sansui - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("160", "Stream - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("161", "Onida - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("162", "Sinotec - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("163", "Polytron - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("164", "RealMe - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("165", "Vitron - Android", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("166", "VIZIO SmartCast TV Remote", "true", "false", "false", "false");
        familyList.add(g);
        g = new Favourite("167", "Dijitsu - Android", "true", "false", "false", "false");
        familyList.add(g);


        // From id 300 to 436, the third and fourth arguments swap: the third is "false" and the
        // fourth is "true". The last two stay "false".
        g = new Favourite("300", "Acer", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("301", "Admiral", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("302", "Aiwa", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("303", "Akai", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("304", "Alba", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("305", "AOC", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("306", "Apex", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("307", "Arcelik", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("308", "ASUS", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("309", "Atec", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("310", "Atlanta DTH/STB", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("311", "AudioSonic", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("312", "AudioVox", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("313", "Bauhn", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("314", "BBK", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("315", "Beko", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("316", "BGH", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("317", "Blaupunkt", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("318", "Broksonic", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("319", "Bush", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("320", "CCE", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("321", "Changhong", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("322", "Challenger STB", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("323", "Challenger TV", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("324", "Coby", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("325", "Colby", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("326", "Comcast STB", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("327", "Condor", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("328", "Continental", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("329", "Daewoo", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("330", "Dell", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("331", "Denon", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("332", "DEXP", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("333", "Dick Smith", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("334", "Durabrand", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("335", "Dynex", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("336", "Ecco", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("337", "EchoStar STB", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("338", "Elekta", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("339", "Element", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("340", "ELENBERG", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("341", "Emerson", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("342", "Fujitsu", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("343", "Funai", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("344", "GoldMaster STB", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("345", "GoldStar", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("346", "Grundig", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("347", "Haier", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("348", "Hisense", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("349", "Hitachi", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("350", "Horizon STB", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("351", "Humax", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("352", "Hyundai", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("353", "Ilo", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("354", "Insignia", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("355", "ISymphony", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("356", "Jensen", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("357", "JVC", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("358", "Kendo", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("359", "Kogan", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("360", "Kolin", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("361", "Konka", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("362", "LG", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("363", "Logik", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("364", "Loewe", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("365", "Magnavox", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("366", "Mascom", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("367", "Medion STB", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("368", "Medion TV", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("369", "Micromax", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("370", "Mitsai", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("371", "Mitsubishi", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("372", "Mystery", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("373", "NEC", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("374", "Next STB", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("375", "Nexus", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("376", "NFusion STB", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("377", "Nikai", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("378", "Niko", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("379", "Noblex", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("380", "OKI", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("381", "Olevia", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("382", "Onida", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("383", "Orange STB", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("384", "Orion", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("385", "Palsonic", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("386", "Panasonic", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("387", "Philco", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("388", "PHILIPS", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("389", "Pioneer", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("390", "Polaroid", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("391", "Polytron", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("392", "Prima", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("393", "Promac", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("394", "Proscan", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("395", "RCA", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("396", "Reliance STB", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("397", "Rubin", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("398", "Saba", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("399", "SAMSUNG", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("400", "Sansui", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("401", "Sanyo", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("402", "Scott", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("403", "SEG", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("404", "Seiki", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("405", "SHARP", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("406", "Shivaki", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("407", "Singer", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("408", "Sinotec", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("409", "Skyworth", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("410", "Soniq", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("411", "SONY", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("412", "Supra", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("413", "Sylvania", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("414", "Symphonic", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("415", "TataSKY STB", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("416", "TelStar STB", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("417", "TCL", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("418", "Teac", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("419", "Technika", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("420", "Telefunken", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("421", "Thomson", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("422", "Toshiba", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("423", "Venturer", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("424", "Veon", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("425", "Vestel", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("426", "Videocon", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("427", "Videocon STB", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("428", "Viore", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("429", "Vivax", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("430", "Vizio", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("431", "VU", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("432", "UMC", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("433", "Wansa", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("434", "Westinghouse", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("435", "Wharfedale", "false", "true", "false", "false");
        familyList.add(g);
        g = new Favourite("436", "Zenith", "false", "true", "false", "false");
        familyList.add(g);
        // Callers get a mutable ArrayList. Changes to it do not reach the table unless it is
        // passed back to insertAll.
        return familyList;
    }

    /**
     * Clears the table without dropping it, so the schema and version stay as they are.
     */
    public Integer deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A where clause of "1" matches every row, and delete returns how many rows it removed,
        // for example 304 after a full seed or 0 on an empty table.
        return db.delete(TABLE_LIST, "1", null);
    }

    /**
     * Returns a raw List of Favourite objects for rows whose is_ir text is exactly "true" and
     * whose name contains modelName. Results come in whatever order SQLite returns, since there is
     * no ORDER BY.
     */
    public List findIrByModelName(String modelName) {
        // SQLite LIKE ignores case for ASCII letters, so the search text "ab" matches names
        // containing "ab", "AB" or "Ab". The table name is written out here instead of using
        // TABLE_LIST.
        String query = "SELECT * FROM tbl_TVList where is_ir = 'true' AND modal_name like ?";

        SQLiteDatabase db = this.getReadableDatabase();
        // The search text is bound as a parameter and wrapped in % on both sides to make a
        // substring match. An empty modelName gives "%%", which matches every IR row. A null gives
        // "%null%" through string concatenation. A % or _ inside modelName still acts as a LIKE
        // wildcard.
        Cursor cursor = db.rawQuery(query, new String[]{"%" + modelName + "%"});

        // An empty list, not null, is returned when nothing matches.
        List list = new ArrayList();

        // moveToNext starts before the first row, so the loop visits each result once and does not
        // run at all for an empty cursor.
        while (cursor.moveToNext()) {
            Favourite g = new Favourite();
            g.id = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
            g.modalName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
            g.isWifi = cursor.getString(cursor.getColumnIndex(COLUMN_IS_WIFI));
            g.isIr = cursor.getString(cursor.getColumnIndex(COLUMN_IS_IR));
            g.isWifiFavourite = cursor.getString(cursor.getColumnIndex(COLUMN_IS_WIFI_FAVOURITE));
            g.isIrFavourite = cursor.getString(cursor.getColumnIndex(COLUMN_IS_IR_FAVOURITE));
            list.add(g);

        }

        // The cursor is closed once the list is filled. The Favourite objects hold copied strings,
        // so they stay valid afterwards.
        cursor.close();
        return list;
    }


    /**
     * Looks up rows by primary key. Because id is the primary key, the list holds one entry when
     * the id exists and is empty otherwise.
     */
    public List findById(String ir_id) {

        // The id is bound as text and compared with an INTEGER column. SQLite applies the column's
        // numeric affinity to the text, so "42" matches the row stored as 42, while a non-numeric
        // string matches nothing.
        String query = "SELECT * FROM " + TABLE_LIST + " where id = ? ";

        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf on a String argument returns it unchanged when it is not null.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(ir_id)});


        List list = new ArrayList();

        // Each row is copied into a new Favourite field by field, the same way findIrByModelName
        // does it. A schema change has to update both loops.
        while (cursor.moveToNext()) {
            Favourite g = new Favourite();
            g.id = cursor.getString(cursor.getColumnIndex(COLUMN_ID));
            g.modalName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
            g.isWifi = cursor.getString(cursor.getColumnIndex(COLUMN_IS_WIFI));
            g.isIr = cursor.getString(cursor.getColumnIndex(COLUMN_IS_IR));
            g.isWifiFavourite = cursor.getString(cursor.getColumnIndex(COLUMN_IS_WIFI_FAVOURITE));
            g.isIrFavourite = cursor.getString(cursor.getColumnIndex(COLUMN_IS_IR_FAVOURITE));
            list.add(g);

        }

        // The cursor is closed before returning, so the caller receives only the plain list.
        cursor.close();
        return list;
    }


    /**
     * Returns the number of rows in the table. It is also the first call that opens the database,
     * which is when onCreate or onUpgrade runs.
     */
    public int countRows() {
        String countQuery = "SELECT count(*) from " + TABLE_LIST;
        // A writable handle is needed here because the first open may have to create or upgrade
        // the table, and that requires writing to the database.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // count(*) always yields exactly one row, even for an empty table, so moveToFirst succeeds
        // and column 0 holds the count.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        // Closes the helper's shared database. Later calls such as deleteAll and insertAll reopen
        // it through getWritableDatabase.
        db.close();
        // return count
        return count;

    }

    /**
     * Called by SQLiteOpenHelper only when the database file does not exist yet, and called
     * directly from onUpgrade after the table is dropped.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Stores the handle passed in by the helper. It is the same handle the helper returns from
        // this open.
        this.db = db;

        // Declaring id as INTEGER PRIMARY KEY makes it the rowid, so ids must be unique integers.
        // The flags are TEXT, matching the "true"/"false" strings written by insertAll. IF NOT
        // EXISTS keeps this statement harmless if the table is already there.
        String CREATE_FAMILYTREE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_LIST + " ( " +
                COLUMN_ID + " INTEGER PRIMARY KEY, " +
                COLUMN_NAME + " TEXT, " +
                COLUMN_IS_WIFI + " TEXT, " +
                COLUMN_IS_IR + " TEXT, " +
                COLUMN_IS_WIFI_FAVOURITE + " TEXT, " +
                COLUMN_IS_IR_FAVOURITE + " TEXT)";

        // Creates only the schema. Seeding happens later, in the constructor, when it sees fewer
        // rows than the default list holds.
        db.execSQL(CREATE_FAMILYTREE_TABLE);
    }

    /**
     * Any version change that SQLiteOpenHelper treats as an upgrade takes this path. No rows are
     * migrated, so existing entries and their favourite flags are discarded.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // delete the existing table and create a new table
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LIST);
        // Recreating the table here leaves it empty. The constructor's row count then reads 0,
        // which is below the default list size, and it reseeds.
        onCreate(db);
    }
}

/*
 * Exposes a local SQLite database of manufacturers and sheet pilings through content URIs, and
 * maps its rows to and from Gson-annotated value objects. A static UriMatcher turns each incoming
 * URI into one of four codes, a whole table or a single row for each of the two tables. The query,
 * insert, update, delete and getType methods switch on that code to pick the table; query, update
 * and delete also add an _id condition for single-row URIs, while insert accepts only the two
 * table codes. The data methods share one DatabaseHelper built in onCreate, which creates both
 * tables with all-TEXT data columns on first open and drops and rebuilds them on a version change.
 * The nested Manufacturer and SheetPiling classes hold the column names, URIs and MIME types, and
 * convert between ContentValues, Cursor rows and JSON-mapped fields. Writes notify the
 * ContentResolver, and query registers each returned cursor for those notices.
 */
package com.solvabex.sheetpilingadviser;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Provides access to the local database of manufacturers and sheet pilings.
 */
public class SpundwandProvider extends ContentProvider {

    /**
     * Log tag, used by DatabaseHelper.onUpgrade when it drops the tables.
     */
    private static final String TAG = "SpundwandProvider";

    public static final String SCHEME = "content://";

    /**
     * Both nested classes build their CONTENT_URI from SCHEME plus this authority, and mUriMatcher
     * registers its patterns under it, so all three must agree. The platform routes a URI to this
     * provider only when its authority matches the one the provider is registered under.
     */
    public static final String AUTHORITY =
        "com.solvabex.sheetpilingadviser.provider.SpundwandProvider";

    /**
     * Name of the database that SQLiteOpenHelper opens in the app's database directory.
     */
    private static final String DATABASE_NAME = "spundwandDb";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open of an older database.
     * Here onUpgrade drops both tables and recreates them empty.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Match codes returned by mUriMatcher. The odd codes stand for a whole table, and the even
     * codes for a single row whose _id is the second path segment.
     */
    private static final int MANUFACTURER = 1;
    private static final int MANUFACTURER_ID = 2;

    private static final int SHEETPILING = 3;
    private static final int SHEETPILING_ID = 4;

    /**
     * Built once in the static block and shared by all instances. For any unregistered URI, match
     * returns NO_MATCH, which every switch except the one in insert sends to its default branch.
     */
    private static final UriMatcher mUriMatcher;
    /**
     * Set in onCreate and used by query, insert, update and delete, so none of them may run before
     * onCreate.
     */
    private DatabaseHelper mOpenHelper;

    static {
        // The "#" wildcard matches only a run of digits. So "manufacturers/12" gives
        // MANUFACTURER_ID while "manufacturers/abc" gives NO_MATCH, which is why the id segment is
        // later read from getPathSegments().get(1) without any parsing.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(AUTHORITY, "manufacturers", MANUFACTURER);
        mUriMatcher.addURI(AUTHORITY, "manufacturers/#", MANUFACTURER_ID);

        // The same two URI shapes for the sheetpiling table, giving codes 3 and 4.
        mUriMatcher.addURI(AUTHORITY, "sheetpilings", SHEETPILING);
        mUriMatcher.addURI(AUTHORITY, "sheetpilings/#", SHEETPILING_ID);
    }


    /**
     * Contains all the columns and metadata for the 'manufacturer' table.
     */
    public static class Manufacturer implements BaseColumns {

        /**
         * SQL column names. _ID comes from BaseColumns and is the INTEGER PRIMARY KEY that
         * DatabaseHelper creates.
         */
        public static final String COLUMN_MANUFACTURER_ID = "manufacturer_id";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_SORTING = "sorting";
        public static final String COLUMN_IS_EXTERNAL = "is_external";
        public static final String COLUMN_TIMESTAMP = "timestamp";

        public static final String TABLE_NAME = "manufacturer";

        /**
         * Whole-table URI, matched as MANUFACTURER. query and delete on it act on all rows that
         * pass the caller's selection.
         */
        public static final Uri CONTENT_URI =
            Uri.parse(SCHEME + AUTHORITY + "/manufacturers");
        /**
         * Base for single-row URIs. insertManufacturer appends the new row id to it to build the
         * URI it returns and notifies.
         */
        public static final Uri CONTENT_ID_URI_BASE =
            Uri.withAppendedPath(CONTENT_URI, "/");
        /**
         * getType returns CONTENT_TYPE for the table URI and CONTENT_ITEM_TYPE for a single-row
         * URI.
         */
        public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.solvabex.sheetpilingadviser.manufacturer";
        public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.solvabex.sheetpilingadviser.manufacturer";

        /**
         * sorting is stored as TEXT, so a plain ORDER BY would put "10" between "1" and "2"; the
         * cast to INT orders them 1, 2, 10. Under SQLite's CAST rules, text with no leading number
         * becomes 0, and NULL stays NULL and sorts first in ascending order.
         */
        public static final String DEFAULT_SORT_ORDER = "CAST (" + COLUMN_SORTING + " AS INT) ASC";

        /**
         * The JSON "id" lands in manufacturerId. The local row key is the separate id field below.
         */
        @Expose
        @SerializedName("id")
        public String manufacturerId;

        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("sorting")
        public String sorting;

        @Expose
        @SerializedName("is_external")
        public String isExternal;

        /**
         * The JSON key is "tstamp" while the column is "timestamp", so the two names differ
         * between the JSON mapping and the SQL mapping.
         */
        @Expose
        @SerializedName("tstamp")
        public String timestamp;

        public long id;

        /**
         * Copies every field, _ID included, into a new ContentValues keyed by column name, and a
         * null field becomes SQL NULL. A freshly parsed object puts 0 under _ID, which is why
         * insertManufacturer overwrites that entry with null. If these values are passed unchanged
         * to update, they also set the row's _id.
         */
        public ContentValues getContentValues() {

            ContentValues values = new ContentValues();

            values.put(SpundwandProvider.Manufacturer._ID, id);
            values.put(SpundwandProvider.Manufacturer.COLUMN_MANUFACTURER_ID, manufacturerId);
            values.put(SpundwandProvider.Manufacturer.COLUMN_NAME, name);
            values.put(SpundwandProvider.Manufacturer.COLUMN_SORTING, sorting);
            values.put(SpundwandProvider.Manufacturer.COLUMN_IS_EXTERNAL, isExternal);
            values.put(SpundwandProvider.Manufacturer.COLUMN_TIMESTAMP, timestamp);

            return values;
        }

        /**
         * Reads the row the cursor currently points at, so the cursor must be positioned on a row
         * and include all six columns. getColumnIndex returns -1 for a column missing from the
         * projection, and that -1 is then passed to the getter. A NULL column comes back as a null
         * String.
         */
        public static Manufacturer fromCursor(Cursor cursor) {

            Manufacturer manufacturer = new Manufacturer();

            manufacturer.id = cursor.getLong(cursor.getColumnIndex(SpundwandProvider.Manufacturer._ID));
            manufacturer.manufacturerId = cursor.getString(cursor.getColumnIndex(SpundwandProvider.Manufacturer.COLUMN_MANUFACTURER_ID));
            manufacturer.name = cursor.getString(cursor.getColumnIndex(SpundwandProvider.Manufacturer.COLUMN_NAME));
            manufacturer.sorting = cursor.getString(cursor.getColumnIndex(SpundwandProvider.Manufacturer.COLUMN_SORTING));
            manufacturer.isExternal = cursor.getString(cursor.getColumnIndex(SpundwandProvider.Manufacturer.COLUMN_IS_EXTERNAL));
            manufacturer.timestamp = cursor.getString(cursor.getColumnIndex(SpundwandProvider.Manufacturer.COLUMN_TIMESTAMP));

            return manufacturer;
        }
    }

    /**
     * Contains all the columns and metadata for the 'sheetpiling' table.
     */
    public static class SheetPiling implements BaseColumns {

        /**
         * Column names for the sheetpiling table. The schema declares no foreign key, so
         * manufacturer_id is just a TEXT column.
         */
        public static final String COLUMN_MANUFACTURER_ID = "manufacturer_id";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_SORTING = "sorting";
        public static final String COLUMN_IMAGE_FILE = "image_file";
        public static final String COLUMN_IMAGE_TITLE = "image_title";
        public static final String COLUMN_TIMESTAMP = "timestamp";
        public static final String COLUMN_FOOTNOTE = "footnote";
        public static final String COLUMN_FOOTNOTE_V15 = "footnote_v15";

        /**
         * The thirty-two value columns v0 to v31 map one to one onto value0 to value31 and onto
         * the JSON keys of the same names.
         */
        public static final String COLUMN_VALUE_0 = "v0";
        public static final String COLUMN_VALUE_1 = "v1";
        public static final String COLUMN_VALUE_2 = "v2";
        public static final String COLUMN_VALUE_3 = "v3";
        public static final String COLUMN_VALUE_4 = "v4";
        public static final String COLUMN_VALUE_5 = "v5";
        public static final String COLUMN_VALUE_6 = "v6";
        public static final String COLUMN_VALUE_7 = "v7";
        public static final String COLUMN_VALUE_8 = "v8";
        public static final String COLUMN_VALUE_9 = "v9";
        public static final String COLUMN_VALUE_10 = "v10";
        public static final String COLUMN_VALUE_11 = "v11";
        public static final String COLUMN_VALUE_12 = "v12";
        public static final String COLUMN_VALUE_13 = "v13";
        public static final String COLUMN_VALUE_14 = "v14";
        public static final String COLUMN_VALUE_15 = "v15";
        public static final String COLUMN_VALUE_16 = "v16";
        public static final String COLUMN_VALUE_17 = "v17";
        public static final String COLUMN_VALUE_18 = "v18";
        public static final String COLUMN_VALUE_19 = "v19";
        public static final String COLUMN_VALUE_20 = "v20";
        public static final String COLUMN_VALUE_21 = "v21";
        public static final String COLUMN_VALUE_22 = "v22";
        public static final String COLUMN_VALUE_23 = "v23";
        public static final String COLUMN_VALUE_24 = "v24";
        public static final String COLUMN_VALUE_25 = "v25";
        public static final String COLUMN_VALUE_26 = "v26";
        public static final String COLUMN_VALUE_27 = "v27";
        public static final String COLUMN_VALUE_28 = "v28";
        public static final String COLUMN_VALUE_29 = "v29";
        public static final String COLUMN_VALUE_30 = "v30";
        public static final String COLUMN_VALUE_31 = "v31";

        public static final String TABLE_NAME = "sheetpiling";

        /**
         * Whole-table URI, matched as SHEETPILING.
         */
        public static final Uri CONTENT_URI =
            Uri.parse(SCHEME + AUTHORITY + "/sheetpilings");
        /**
         * Base for single-row URIs. insertSheetPiling appends the new row id to it to build the
         * URI it returns and notifies.
         */
        public static final Uri CONTENT_ID_URI_BASE =
            Uri.withAppendedPath(CONTENT_URI, "/");
        public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/com.solvabex.sheetpilingadviser.sheetpiling";
        public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/com.solvabex.sheetpilingadviser.sheetpiling";

        public static final String DEFAULT_SORT_ORDER = "CAST (" + COLUMN_SORTING + " AS INT) ASC";
        /**
         * Numeric orderings on v0 and v26, in the same form as DEFAULT_SORT_ORDER, so "25" sorts
         * after "9". query uses any non-empty sortOrder as given, so passing one of these replaces
         * the default order on sorting.
         */
        public static final String V0_SORT_ORDER = "CAST (" + COLUMN_VALUE_0 + " AS INT) ASC";
        public static final String V26_SORT_ORDER = "CAST (" + COLUMN_VALUE_26 + " AS INT) ASC";

        @Expose
        @SerializedName("manufacturer_id")
        public String manufacturerId;

        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("sorting")
        public String sorting;

        @Expose
        @SerializedName("image_file")
        public String imageFile;

        @Expose
        @SerializedName("image_title")
        public String imageTitle;

        /**
         * Same "tstamp"-to-"timestamp" split between the JSON key and the column name as in
         * Manufacturer.
         */
        @Expose
        @SerializedName("tstamp")
        public String timestamp;

        @Expose
        @SerializedName("footnote")
        public String footnote;

        @Expose
        @SerializedName("footnote_v15")
        public String footnoteV15;

        @Expose
        @SerializedName("v0")
        public String value0;

        @Expose
        @SerializedName("v1")
        public String value1;

        @Expose
        @SerializedName("v2")
        public String value2;

        @Expose
        @SerializedName("v3")
        public String value3;

        @Expose
        @SerializedName("v4")
        public String value4;

        @Expose
        @SerializedName("v5")
        public String value5;

        @Expose
        @SerializedName("v6")
        public String value6;

        @Expose
        @SerializedName("v7")
        public String value7;

        @Expose
        @SerializedName("v8")
        public String value8;

        @Expose
        @SerializedName("v9")
        public String value9;

        @Expose
        @SerializedName("v10")
        public String value10;

        @Expose
        @SerializedName("v11")
        public String value11;

        @Expose
        @SerializedName("v12")
        public String value12;

        @Expose
        @SerializedName("v13")
        public String value13;

        @Expose
        @SerializedName("v14")
        public String value14;

        @Expose
        @SerializedName("v15")
        public String value15;

        @Expose
        @SerializedName("v16")
        public String value16;

        @Expose
        @SerializedName("v17")
        public String value17;

        @Expose
        @SerializedName("v18")
        public String value18;

        @Expose
        @SerializedName("v19")
        public String value19;

        @Expose
        @SerializedName("v20")
        public String value20;

        @Expose
        @SerializedName("v21")
        public String value21;

        @Expose
        @SerializedName("v22")
        public String value22;

        @Expose
        @SerializedName("v23")
        public String value23;

        @Expose
        @SerializedName("v24")
        public String value24;

        @Expose
        @SerializedName("v25")
        public String value25;

        @Expose
        @SerializedName("v26")
        public String value26;

        @Expose
        @SerializedName("v27")
        public String value27;

        @Expose
        @SerializedName("v28")
        public String value28;

        @Expose
        @SerializedName("v29")
        public String value29;

        @Expose
        @SerializedName("v30")
        public String value30;

        @Expose
        @SerializedName("v31")
        public String value31;

        /**
         * Local row key, outside the JSON mapping. fromCursor fills it from _ID, and
         * getContentValues writes it back to _ID.
         */
        public long id;

        /**
         * Copies _ID, the eight descriptive fields and value0 to value31 into a new ContentValues,
         * 41 entries in all. The _ID entry holds 0 on a freshly parsed object; insertSheetPiling
         * replaces it with null so SQLite assigns the key.
         */
        public ContentValues getContentValues() {

            ContentValues values = new ContentValues();

            values.put(SpundwandProvider.SheetPiling._ID, id);
            values.put(SpundwandProvider.SheetPiling.COLUMN_MANUFACTURER_ID, manufacturerId);
            values.put(SpundwandProvider.SheetPiling.COLUMN_NAME, name);
            values.put(SpundwandProvider.SheetPiling.COLUMN_SORTING, sorting);
            values.put(SpundwandProvider.SheetPiling.COLUMN_IMAGE_FILE, imageFile);
            values.put(SpundwandProvider.SheetPiling.COLUMN_IMAGE_TITLE, imageTitle);
            values.put(SpundwandProvider.SheetPiling.COLUMN_TIMESTAMP, timestamp);
            values.put(SpundwandProvider.SheetPiling.COLUMN_FOOTNOTE, footnote);
            values.put(SpundwandProvider.SheetPiling.COLUMN_FOOTNOTE_V15, footnoteV15);

            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_0, value0);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_1, value1);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_2, value2);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_3, value3);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_4, value4);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_5, value5);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_6, value6);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_7, value7);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_8, value8);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_9, value9);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_10, value10);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_11, value11);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_12, value12);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_13, value13);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_14, value14);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_15, value15);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_16, value16);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_17, value17);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_18, value18);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_19, value19);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_20, value20);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_21, value21);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_22, value22);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_23, value23);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_24, value24);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_25, value25);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_26, value26);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_27, value27);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_28, value28);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_29, value29);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_30, value30);
            values.put(SpundwandProvider.SheetPiling.COLUMN_VALUE_31, value31);

            return values;
        }

        /**
         * Reads the current row into a new object. As in Manufacturer.fromCursor, the cursor must
         * be positioned on a row whose projection includes all 41 columns, since no index is
         * checked for -1.
         */
        public static SheetPiling fromCursor(Cursor cursor) {

            SheetPiling sheetPiling = new SheetPiling();

            sheetPiling.id = cursor.getLong(cursor.getColumnIndex(SpundwandProvider.SheetPiling._ID));
            sheetPiling.manufacturerId = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_MANUFACTURER_ID));
            sheetPiling.name = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_NAME));
            sheetPiling.sorting = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_SORTING));
            sheetPiling.imageFile = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_IMAGE_FILE));
            sheetPiling.imageTitle = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_IMAGE_TITLE));
            sheetPiling.footnote = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_FOOTNOTE));
            sheetPiling.footnoteV15 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_FOOTNOTE_V15));
            sheetPiling.timestamp = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_TIMESTAMP));

            sheetPiling.value0 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_0));
            sheetPiling.value1 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_1));
            sheetPiling.value2 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_2));
            sheetPiling.value3 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_3));
            sheetPiling.value4 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_4));
            sheetPiling.value5 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_5));
            sheetPiling.value6 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_6));
            sheetPiling.value7 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_7));
            sheetPiling.value8 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_8));
            sheetPiling.value9 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_9));
            sheetPiling.value10 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_10));
            sheetPiling.value11 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_11));
            sheetPiling.value12 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_12));
            sheetPiling.value13 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_13));
            sheetPiling.value14 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_14));
            sheetPiling.value15 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_15));
            sheetPiling.value16 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_16));
            sheetPiling.value17 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_17));
            sheetPiling.value18 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_18));
            sheetPiling.value19 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_19));
            sheetPiling.value20 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_20));
            sheetPiling.value21 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_21));
            sheetPiling.value22 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_22));
            sheetPiling.value23 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_23));
            sheetPiling.value24 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_24));
            sheetPiling.value25 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_25));
            sheetPiling.value26 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_26));
            sheetPiling.value27 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_27));
            sheetPiling.value28 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_28));
            sheetPiling.value29 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_29));
            sheetPiling.value30 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_30));
            sheetPiling.value31 = cursor.getString(cursor.getColumnIndex(SpundwandProvider.SheetPiling.COLUMN_VALUE_31));

            return sheetPiling;
        }
        
        /**
         * Returns only the name, which is null when the row or the JSON had none.
         */
        @Override
        public String toString() {
            return name;
        }
    }


    /**
     * Deletes from the table chosen by the URI and returns the number of rows removed. For a table
     * URI, the caller's where is used unchanged, so a null where removes every row of that table.
     * For a single-row URI, the id from the path is prefixed to the caller's where.
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {

        // The first getWritableDatabase call opens the database, letting DatabaseHelper create or
        // upgrade the tables as needed.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        int count;

        switch (mUriMatcher.match(uri)) {
            case MANUFACTURER:
                count = db.delete(Manufacturer.TABLE_NAME, where, whereArgs);
                break;

            case MANUFACTURER_ID:
                // The path segments are [manufacturers, id], so index 1 holds the digits that "#"
                // matched.
                String entryId = uri.getPathSegments().get(1);
                // For the URI .../manufacturers/5 with where "name = ?", this becomes "_id = 5 AND
                // name = ?"; with a null where it stays "_id = 5". whereArgs bind only to the
                // placeholders in the caller's part.
                String finalWhere = Manufacturer._ID + " = " + entryId;

                if (where != null) {
                    finalWhere = finalWhere + " AND " + where;
                }

                count = db.delete(Manufacturer.TABLE_NAME, finalWhere, whereArgs);
                break;

            case SHEETPILING:
                count = db.delete(SheetPiling.TABLE_NAME, where, whereArgs);
                break;

            case SHEETPILING_ID:
                // Same prefixing as the manufacturer case. It uses its own local names because all
                // cases of one switch share a single scope, so reusing entryId would not compile.
                String sheetpilingId = uri.getPathSegments().get(1);
                String sheetpilingFinalWhere = SheetPiling._ID + " = " + sheetpilingId;
                if (where != null) {
                    sheetpilingFinalWhere = sheetpilingFinalWhere + " AND " + where;
                }
                count = db.delete(SheetPiling.TABLE_NAME, sheetpilingFinalWhere, whereArgs);
                break;
                
            default:
                // If the incoming pattern is invalid, throws an exception.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Notifies observers of the request URI even when count is 0. An unmatched URI has already
        // thrown, so no notice is sent for it.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    /**
     * Maps each match code to its MIME type without touching the database. A table URI gives a
     * CURSOR_DIR_BASE_TYPE string, and a single-row URI gives a CURSOR_ITEM_BASE_TYPE string.
     */
    @Override
    public String getType(Uri uri) {
        String type;

        switch (mUriMatcher.match(uri)) {
            case MANUFACTURER:
                type = Manufacturer.CONTENT_TYPE;
                break;

            case MANUFACTURER_ID:
                type = Manufacturer.CONTENT_ITEM_TYPE;
                break;

            case SHEETPILING:
                type = SheetPiling.CONTENT_TYPE;
                break;

            case SHEETPILING_ID:
                type = SheetPiling.CONTENT_ITEM_TYPE;
                break;

            // If the incoming pattern is invalid, throws an exception.
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        return type;
    }

    /**
     * Inserts only through the two table URIs. A single-row or unmatched URI has no case here, so
     * the method returns null without opening the database, whereas query, update, delete and
     * getType throw IllegalArgumentException for an unmatched URI.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {

        Uri result = null;

        // With no default branch, any other match code leaves result at null.
        switch (mUriMatcher.match(uri)) {
            case MANUFACTURER:
                result = insertManufacturer(uri, values);
                break;

            case SHEETPILING:
                result = insertSheetPiling(uri, values);
                break;
        }

        return result;
    }
    
    /**
     * Returns the new row's URI or throws SQLException, so a successful call never yields null.
     * The _ID put below writes into the caller's ContentValues itself. SQLiteDatabase.insert
     * returns -1 when the row cannot be written, which takes the exception branch.
     */
    private Uri insertManufacturer(Uri uri, ContentValues values) {

        Uri result;
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        // Let SQLite assign the row id.
        values.put(Manufacturer._ID, (Long) null);

        // Insert the new row, will return the row number if successful.
        long rowId = db.insert(Manufacturer.TABLE_NAME, null, values);

        // If the insert succeeded, the rowId will exist. Returns the row URI
        // for the new entry.
        if (rowId > 0) {

            // Creates a URI with the rowId pattern and the new row ID appended
            // to it.
            result = ContentUris.withAppendedId(Manufacturer.CONTENT_ID_URI_BASE, rowId);

            // Notifies observers registered against this provider that the data
            // changed.
            getContext().getContentResolver().notifyChange(result, null);

        } else {
            // If the insert didn't succeed, then the rowID is <= 0 and
            // throws an exception.
            throw new SQLException("Failed to insert row into " + uri);
        }

        return result;
    }

    /**
     * This follows the same steps as insertManufacturer for the sheetpiling table, including the
     * in-place change to the caller's values.
     */
    private Uri insertSheetPiling(Uri uri, ContentValues values) {

        Uri result;
        // Opens the database for writing, creating or upgrading it through DatabaseHelper if
        // needed.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        // Let SQLite assign the row id.
        values.put(SheetPiling._ID, (Long) null);

        // Insert the new row, will return the row number if successful.
        long rowId = db.insert(SheetPiling.TABLE_NAME, null, values);

        // If the insert succeeded, the rowId will exist. Returns the row URI
        // for the new entry.
        if (rowId > 0) {

            // Creates a URI with the rowId pattern and the new row ID appended
            // to it.
            result = ContentUris.withAppendedId(SheetPiling.CONTENT_ID_URI_BASE, rowId);

            // Notifies observers registered against this provider that the data
            // changed.
            getContext().getContentResolver().notifyChange(result, null);

        } else {
            // If the insert didn't succeed, then the rowID is <= 0 and
            // throws an exception.
            throw new SQLException("Failed to insert row into " + uri);
        }

        return result;
    }

    /**
     * Only builds the helper. The database is not opened until the first getReadableDatabase or
     * getWritableDatabase call, so the tables are created on the first query or write. Returning
     * true reports that the provider loaded.
     */
    @Override
    public boolean onCreate() {
        mOpenHelper = new DatabaseHelper(getContext());
        return true;
    }
    
    /**
     * Picks the table and, for a single-row URI, adds an _id condition through appendWhere. The
     * builder combines that condition with the caller's selection using AND, and selectionArgs
     * bind only to the caller's selection. A non-empty sortOrder is used as given; an empty one
     * falls back to the table's DEFAULT_SORT_ORDER for table URIs, while single-row URIs get no
     * ORDER BY.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
        String[] selectionArgs, String sortOrder) {

        // Constructs a new query builder.
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        // Matches the uri to the appropriate table.
        switch (mUriMatcher.match(uri)) {
        case MANUFACTURER:
            qb.setTables(Manufacturer.TABLE_NAME);
            break;

        case MANUFACTURER_ID:
            qb.setTables(Manufacturer.TABLE_NAME);
            // Text added through appendWhere is not bound as an argument. The id here is digits
            // only because of the "#" pattern.
            qb.appendWhere(Manufacturer._ID + "=" + uri.getPathSegments().get(1));
            break;

        case SHEETPILING:
            qb.setTables(SheetPiling.TABLE_NAME);
            break;

        case SHEETPILING_ID:
            qb.setTables(SheetPiling.TABLE_NAME);
            qb.appendWhere(SheetPiling._ID + "=" + uri.getPathSegments().get(1));
            break;
            
        //If the incoming pattern is invalid, throws an exception
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // set a default sort order
        String orderBy = null;

        // The URI has already matched one of the four codes, so only the two single-row codes pass
        // through this inner switch, leaving orderBy null.
        if (TextUtils.isEmpty(sortOrder)) {
            switch (mUriMatcher.match(uri)) {
            case MANUFACTURER:
                orderBy = Manufacturer.DEFAULT_SORT_ORDER;
                break;

            case SHEETPILING:
                orderBy = SheetPiling.DEFAULT_SORT_ORDER;
                break;
            }
        } else {
            orderBy = sortOrder;
        }

        // Opens the database object in "read" mode, since no writes need to be
        // done.
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();

        // Does the query against the database.
        Cursor cursor = qb.query(db, projection, selection, selectionArgs,
            null, null, orderBy);

        // Sets the ContentResolver to notify this Cursor of changes to the
        // provider.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        // The caller owns the returned cursor and must close it. It watches the request URI, which
        // delete and update notify directly.
        return cursor;
    }

    /**
     * Works like delete: a table URI updates with the caller's where, where a null where touches
     * every row, and a single-row URI prefixes "_id = N AND " to it. values are written exactly as
     * given, so ContentValues from getContentValues also set _id. Returns the number of rows
     * changed.
     */
    @Override
    public int update(Uri uri, ContentValues values, String where,
        String[] whereArgs) {

        // Opens the database for writing, creating or upgrading it through DatabaseHelper if
        // needed.
        SQLiteDatabase db = mOpenHelper.getWritableDatabase();

        int count;

        switch (mUriMatcher.match(uri)) {
        case MANUFACTURER:
            count = db.update(Manufacturer.TABLE_NAME, values, where, whereArgs);
            break;

        case MANUFACTURER_ID:
            String entryId = uri.getPathSegments().get(1);
            String finalWhere = Manufacturer._ID + " = " + entryId;

            if (where != null) {
                finalWhere = finalWhere + " AND " + where;
            }

            count = db.update(Manufacturer.TABLE_NAME, values, finalWhere, whereArgs);
            break;

        case SHEETPILING:
            count = db.update(SheetPiling.TABLE_NAME, values, where, whereArgs);
            break;

        case SHEETPILING_ID:
            // Uses its own local names for the same reason as in delete: the cases share one
            // switch scope with entryId and finalWhere.
            String sheetPilingId = uri.getPathSegments().get(1);
            String sheetPilingWhere = SheetPiling._ID + " = " + sheetPilingId;

            if (where != null) {
                sheetPilingWhere = sheetPilingWhere + " AND " + where;
            }

            count = db.update(SheetPiling.TABLE_NAME, values, sheetPilingWhere, whereArgs);
            break;

        default:
            // If the incoming pattern is invalid, throws an exception.
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Notifies the request URI once, whatever the count; an unmatched URI has already thrown
        // by this point.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    /**
     * Package-private hook that returns the shared helper. It is null until onCreate has run.
     */
    DatabaseHelper getOpenHelperForTest() {
        return mOpenHelper;
    }
    
    
    /**
     * Creates both tables the first time the database is opened, and rebuilds them when
     * DATABASE_VERSION is higher than the stored version.
     */
    static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            // calls the super constructor, requesting the default cursor factory.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs once for a new database. Every data column is TEXT, so numbers in sorting and v0 to
         * v31 compare as strings unless a query casts them, as the sort-order constants do. _ID
         * declared as INTEGER PRIMARY KEY aliases SQLite's rowid, so the null _ID that the insert
         * helpers set gets a fresh id.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {

            // The six columns match Manufacturer's fields. Column order does not matter, because
            // ContentValues name each column.
            db.execSQL("CREATE TABLE " + Manufacturer.TABLE_NAME + " ("
                + Manufacturer._ID + " INTEGER PRIMARY KEY,"
                + Manufacturer.COLUMN_MANUFACTURER_ID + " TEXT,"
                + Manufacturer.COLUMN_NAME + " TEXT,"
                + Manufacturer.COLUMN_IS_EXTERNAL + " TEXT,"
                + Manufacturer.COLUMN_TIMESTAMP + " TEXT,"
                + Manufacturer.COLUMN_SORTING + " TEXT"
                + ");");

            // Has 41 columns: _id, the eight descriptive columns and v0 to v31. sorting comes last
            // here but third in getContentValues, which is harmless because inserts name each
            // column.
            db.execSQL("CREATE TABLE " + SheetPiling.TABLE_NAME + " ("
                + SheetPiling._ID + " INTEGER PRIMARY KEY,"
                + SheetPiling.COLUMN_MANUFACTURER_ID + " TEXT,"
                + SheetPiling.COLUMN_NAME + " TEXT,"
                + SheetPiling.COLUMN_IMAGE_FILE + " TEXT,"
                + SheetPiling.COLUMN_IMAGE_TITLE + " TEXT,"
                + SheetPiling.COLUMN_TIMESTAMP + " TEXT,"
                + SheetPiling.COLUMN_FOOTNOTE + " TEXT,"
                + SheetPiling.COLUMN_FOOTNOTE_V15 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_0 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_1 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_2 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_3 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_4 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_5 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_6 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_7 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_8 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_9 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_10 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_11 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_12 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_13 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_14 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_15 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_16 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_17 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_18 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_19 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_20 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_21 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_22 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_23 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_24 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_25 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_26 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_27 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_28 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_29 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_30 + " TEXT,"
                + SheetPiling.COLUMN_VALUE_31 + " TEXT,"
                + SheetPiling.COLUMN_SORTING + " TEXT"
                + ");");
        }

        /**
         * Drops both tables and calls onCreate, so an upgrade, for example from version 1 to 2,
         * leaves both tables empty. No per-version migration is done.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Logged as a warning because every stored row is lost at this point.
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");
            
            // DROP TABLE IF EXISTS lets the upgrade run even if the older database lacks one of
            // the tables.
            db.execSQL("DROP TABLE IF EXISTS " + Manufacturer.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + SheetPiling.TABLE_NAME);
            onCreate(db);
        }
    }
}

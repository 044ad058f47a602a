/*
 * Stores game settings as string key/value rows in one SQLite table, through Android's
 * SQLiteOpenHelper, which creates the table on first open. Callers write with saveValue, which
 * checks valueExists and then updates or inserts. They read with getValue, which returns the text
 * "null" instead of Java null when a key is absent. Apart from valueExists and the two open
 * methods, which take a database handle, each method fetches the helper's own database.
 */
package com.garsalio.rushdrive;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "gameSettings";

	// Settings table name
	private static final String TABLE_SETTINGS = "g_settings";

	// Settings Table Columns names
	private static final String KEY_VARIABLE = "g_key";
	private static final String KEY_VAL = "g_val";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The key column is the primary key, so each setting name has at most one row; saveValue
		// depends on this and updates an existing row rather than inserting a second.
		String CREATE_SETTINGS_TABLE = "CREATE TABLE " + TABLE_SETTINGS + "("
				+ KEY_VARIABLE + " TEXT" + " PRIMARY KEY," + KEY_VAL + " TEXT)";
		db.execSQL(CREATE_SETTINGS_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SETTINGS);

		// Create tables again
		onCreate(db);
	}

	/**
	 * Opens a separate connection, read-only, to the same file as the given handle; the returned
	 * object is independent of the helper, and the caller must close it.
	 */
	SQLiteDatabase openDBReadOnly(SQLiteDatabase db) {
		return SQLiteDatabase.openDatabase(db.getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	SQLiteDatabase openDBWrite(SQLiteDatabase db) {
		return SQLiteDatabase.openDatabase(db.getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	// **
	// * All CRUD(Create, Read, Update, Delete) Operations
	// */

	void saveValue(String key, Object val) {
		// Any value is stored through toString, so an Integer score of 1500 is saved as the text
		// "1500", and callers read it back with Integer.parseInt.
		SQLiteDatabase db = this.getWritableDatabase();
		// The existence check picks update or insert, because a plain insert of a key that already
		// exists would be rejected by the primary key.
		if (valueExists(key, db)) {
			System.out.println("Value Exists!");
			updateValue(key, val.toString());
		} else {
			ContentValues values = new ContentValues();
			values.put(KEY_VARIABLE, key); // Key
			values.put(KEY_VAL, val.toString()); // Value
			
			// Inserting Row
			db.insert(TABLE_SETTINGS, null, values);
		}
	}

	boolean valueExists(String key, SQLiteDatabase db) {
		// Only the number of matching rows matters here, and the key is bound as a parameter
		// rather than pasted into the SQL.
		Cursor cursor = db.query(TABLE_SETTINGS, new String[] { KEY_VAL }, KEY_VARIABLE
				+ "=?",
				new String[] { key }, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		if(count > 0)
			return true;
		else
			return false;
	}
	
	String getValue(String key){
		String outVal = "";
		SQLiteDatabase db = this.getReadableDatabase();
        
        Cursor cursor = db.query(TABLE_SETTINGS, new String[] { KEY_VAL }, KEY_VARIABLE
                + "=?",
                new String[] { key }, null, null, null, null);
        
        if (cursor != null){
        	if(cursor.getCount() > 0){
        		cursor.moveToFirst();
        		// Column 0 is g_val, the only column this query asks for.
        		outVal = cursor.getString(0);
        	}
        	else{
        		// A missing key yields the four-letter text "null", which GameSettings compares
        		// against in place of a Java null check.
        		outVal = "null";
        	}
        	cursor.close();
        }        
        else{
        	outVal = "null";
        }        	
        
        return outVal;
	}

	// Updating single value
	public int updateValue(String key, String val) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(KEY_VAL, val);

		// updating row
		return db.update(TABLE_SETTINGS, values, KEY_VARIABLE + " = ?",
				new String[] { key });
	}

	// Deleting single value
	public void deleteValue(String key) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_SETTINGS, KEY_VARIABLE + " = ?",
				new String[] { key });
	}

	// Getting values Count
	public int getValuesCount() {
		// Counts rows by fetching every row and reading the cursor's size.
		String countQuery = "SELECT  * FROM " + TABLE_SETTINGS;
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.rawQuery(countQuery, null);
	    int count = cursor.getCount();
	    cursor.close();
	 
	    // return count
	    return count;
	}

	// Printing all records
	public void printAllValues(){
		String selectQuery = "SELECT  * FROM " + TABLE_SETTINGS;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		// looping through all rows
        if (cursor.moveToFirst()) {
            // Column 0 is the key and column 1 the value, following the column order of the CREATE
            // TABLE statement.
            do { 
                // Printing key and value
            	System.out.println(cursor.getString(0) + ":" + cursor.getString(1));
            } while (cursor.moveToNext());
        }
        cursor.close();
	}
}

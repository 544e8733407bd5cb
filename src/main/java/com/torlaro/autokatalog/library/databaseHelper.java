package com.torlaro.autokatalog.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a prebuilt SQLite file shipped in the assets instead of building the schema in code,
 * which is why onCreate is empty.
 */
public class databaseHelper extends SQLiteOpenHelper {

	/**
	 * The Android's default system path of application database.
	 */
	String DATABASE_PATH;
	 
	private static final String DATABASE_NAME = "autokatalog.db3";
	private static final int DATABASE_VERSION = 19;
	@SuppressWarnings("unused")
	private static final boolean DEBUG = false;
	private static final String TAG = databaseHelper.class.getSimpleName();
	 
	private Context myContext;
	private SQLiteDatabase myDatabase = null;

	 
	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 * @param context
	 */
	databaseHelper(final Context context) {
		// Raising DATABASE_VERSION makes onUpgrade replace the stored database with the asset
		// copy, discarding any changes made on the device.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		myContext = context;
		DATABASE_PATH = myContext.getString(R.string.DatabasePath);
	}
	 
	@Override
	public void onCreate(final SQLiteDatabase db) {
	 
	}
	 
	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		// Если база данных удалена успешно, получаем ее заново...
		if (myContext.deleteDatabase(DATABASE_NAME)) {
			try {
				copyDatabase();
			} catch (final IOException e) {
				// An IOException is turned into an Error, which callers catching Exception will
				// not intercept.
				throw new Error("Fehler beim Kopieren der DB bei onUgrade");
			}
		}
	}	 
	 
	/**
	 * Copies the bundled database into the system folder unless it already exists.
	 * */
	public void createDatabase() throws IOException{
	    boolean dbExist = checkDatabase();
	
	    if (!dbExist){
	                // Wenn nicht verfügbar, Datenbank kopieren...
	                try {
						copyDatabase();
					} catch (final IOException e) {
						throw new Error("Error copying database");
					}
	    }
	}
	 
	public SQLiteDatabase getDatabase(){
		// Opens a new handle on each call; the caller owns it and must close it, since close()
		// only releases myDatabase.
		return SQLiteDatabase.openOrCreateDatabase(DATABASE_PATH+DATABASE_NAME, null);
	}
	
	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
	 */
	public boolean checkDatabase(){
	
	    SQLiteDatabase checkDB = null;

	    try{
	    	// Any failure to open, including a missing or unreadable file, counts as "not present"
	    	// and leads to a fresh copy.
	    	checkDB = SQLiteDatabase.openDatabase(DATABASE_PATH+DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
	    }catch(final Exception e){
	    	return false;
	    }
	 
	    if(checkDB != null){
	 
	    	checkDB.close();
	 
	    }
	    return checkDB != null;
	}
	 
	/**
	 * Copies the database from the local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled. This is done by transferring byte stream.
	 * */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void copyDatabase() throws IOException{
		String DB_Path = "";
		// Level 17 is the first version offering dataDir in this form; older versions fall back to
		// the fixed data path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			DB_Path = myContext.getApplicationInfo().dataDir + "/databases/";
		} else {
			final String PackageName = myContext.getPackageName();
			DB_Path = "/data/data/" + PackageName + "/databases/";
		}
		final File DatabaseFile = new File(DB_Path);
		// mkdir creates only the last directory, which is enough because the package data
		// directory already exists.
		if (!DatabaseFile.exists()) DatabaseFile.mkdir();
		final String Database = myContext.getDatabasePath(DATABASE_NAME).toString();
		final AssetManager assetmanager = myContext.getResources().getAssets();
		InputStream inputStream = null;
		// If the asset cannot be opened, the failure is only logged and nothing is copied, so the
		// database stays absent without an error.
		try {
			inputStream = assetmanager.open(DATABASE_NAME);
		} catch (final IOException e) {
			Log.d(TAG, "InputStream Exception");
		}
		
	    //Open the empty database as the output stream
		
		if (inputStream != null) {
			// Writing truncates any existing file at this path before the asset bytes are copied
			// in.
			final OutputStream outputStream = new FileOutputStream(Database);
			 
		    //transfer bytes from the inputfile to the outputfile
	    	final byte[] buffer = new byte[1024];
	    	int length;
			// Read stops when it returns -1 at end of stream; the 1024-byte buffer only sets the
			// chunk size.
			try {
				while ((length = inputStream.read(buffer))>0){
					outputStream.write(buffer, 0, length);
				}
				outputStream.flush();
			} catch (final IOException e) {
				// A partial copy is removed, so that the next start copies the database again.
				new File(Database).delete();
				throw e;
			} finally {
				//Close the streams
				outputStream.close();
				inputStream.close();
			}
			Log.d(TAG, "Database is copied");
		}
	}

	public void openDatabase() throws SQLException{
		 
	    //Open the database
	    final String myPath = DATABASE_PATH + DATABASE_NAME;
	    myDatabase = SQLiteDatabase.openOrCreateDatabase(myPath, null);
	}
	@Override
	public synchronized void close() {
		if(myDatabase != null) {
			myDatabase.close();
		}
		super.close();
	}
}

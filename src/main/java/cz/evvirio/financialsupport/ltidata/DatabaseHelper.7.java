package cz.evvirio.financialsupport.ltidata;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Build;
import android.widget.Button;
import android.widget.ImageButton;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.ArrayList;

public class DatabaseHelper {
	static ArrayList<Integer> gLintA;
	static ArrayList<Integer> gLintB;
	static ArrayList<Integer> gLintC;
	static ArrayList<String> gLstrA;
	static ArrayList<String> gLstrB;
	static ArrayList<String> gLstrC;
	
	/**
	 * Creates the TaskSub table and indexes whenever it is called, even when sid is 0. Rows are
	 * added only for a nonzero sid, one row per value parsed from the expression, all sharing the
	 * same three levels.
	 */
	public static void createineTaskSub(SQLiteDatabase db, long sid, String valueIWantToSend, String LevelA, String LevelB, String LevelC){
		String localeToPoint = NumberManager.getLocaleToPoint(valueIWantToSend);
		ContentValues cv = new ContentValues();
		db.execSQL("CREATE TABLE IF NOT EXISTS TaskSub (Id integer primary key autoincrement, Sid integer null, LevelA integer null, LevelB integer null, LevelC integer null, Amount integer null, FOREIGN KEY(Sid) REFERENCES Task(Id));");
		db.execSQL("CREATE INDEX IF NOT EXISTS IX_Id_Sid ON TaskSub (Id, Sid COLLATE NOCASE);");
		db.execSQL("CREATE INDEX IF NOT EXISTS IX_Sid ON TaskSub (Sid COLLATE NOCASE);");
		if(sid != 0) {
			ArrayList<BigDecimal> val = NumberManager.getExprValues(localeToPoint);
			for (int e = 0; e < val.size(); e++){
					cv.clear();
					cv.put("Sid", sid);
					cv.put("LevelA", LevelA);
					cv.put("LevelB", LevelB);
					cv.put("LevelC", LevelC);
					// Amount is stored as an integer with the decimal point removed, so the export
					// has to put the point back.
					String total = NumberManager.getRemovePointForInteger(val.get(e).toString());
					cv.put("Amount", total);
					db.insert("TaskSub", null, cv);
			}
		}
	}
	/**
	 * A sid of 0 inserts nothing. Otherwise it adds one row with all levels and the amount set to
	 * 0.
	 */
	public static void createemptyTaskSub(SQLiteDatabase db, long sid){
		if(sid != 0) {
			ContentValues cv = new ContentValues();
			cv.put("Sid", sid);
			cv.put("LevelA", 0);
			cv.put("LevelB", 0);
			cv.put("LevelC", 0);
			cv.put("Amount", 0);
			db.insert("TaskSub", null, cv);
		}
	}
	/**
	 * Unlike createemptyTaskSub, this inserts even when sid is 0.
	 */
	public static void createemptyTaskSubPush(SQLiteDatabase db, long sid){
			ContentValues cv = new ContentValues();
			cv.put("Sid", sid);
			cv.put("LevelA", 0);
			cv.put("LevelB", 0);
			cv.put("LevelC", 0);
			cv.put("Amount", 0);
			db.insert("TaskSub", null, cv);
	}
	/**
	 * Reloads all three id/description lookups from scratch. Each id list stays index-aligned with
	 * its description list.
	 */
	public static void setLevels(SQLiteDatabase db){
		Cursor cursorqA = null;
	
		gLintA = new ArrayList<Integer>();
		gLstrA = new ArrayList<String>();
		cursorqA = db.rawQuery("SELECT Id, DescLevelA FROM TaskLevelA;", null);
		while (cursorqA.moveToNext()) {
			Integer IdA = cursorqA.getInt(cursorqA.getColumnIndexOrThrow("Id"));
			String DescLevelA = cursorqA.getString(cursorqA.getColumnIndexOrThrow("DescLevelA"));
			gLintA.add(IdA);
			gLstrA.add(DescLevelA);
		}
		cursorqA.close();
		gLintB = new ArrayList<Integer>();
		gLstrB = new ArrayList<String>();
		Cursor cursorqB = null;
		cursorqB = db.rawQuery("SELECT Id, DescLevelB FROM TaskLevelB;", null);
		while (cursorqB.moveToNext()) {
			Integer IdB = cursorqB.getInt(cursorqB.getColumnIndexOrThrow("Id"));
			String DescLevelB = cursorqB.getString(cursorqB.getColumnIndexOrThrow("DescLevelB"));
			gLintB.add(IdB);
			gLstrB.add(DescLevelB);
		}
		cursorqB.close();
		gLintC = new ArrayList<Integer>();
		gLstrC = new ArrayList<String>();
		Cursor cursorqC = null;
		cursorqC = db.rawQuery("SELECT Id, DescLevelC FROM TaskLevelC;", null);
		while (cursorqC.moveToNext()) {
			Integer IdC = cursorqC.getInt(cursorqC.getColumnIndexOrThrow("Id"));
			String DescLevelC = cursorqC.getString(cursorqC.getColumnIndexOrThrow("DescLevelC"));
			gLintC.add(IdC);
			gLstrC.add(DescLevelC);
		}
		cursorqC.close();
	}
	// Returns the description stored one position after the matching id
	public static String getDescLevelA(int LevelA){
		int ex;
		for (int i = 0; i < gLintA.size(); i++){
			ex = i;
			ex++;
			if (gLintA.get(i).intValue() == LevelA){
				return gLstrA.get(ex);
			}
		}
		return "";
	}
	public static String getDescLevelB(int LevelB){
		int ex;
		for (int i = 0; i < gLintB.size(); i++){
			ex = i;
			ex++;
			if (gLintB.get(i).intValue() == LevelB){
				return gLstrB.get(ex);
			}
		}
		return "";
	}
	public static String getDescLevelC(int LevelC){
		int ex;
		for (int i = 0; i < gLintC.size(); i++){
			ex = i;
			ex++;
			if (gLintC.get(i).intValue() == LevelC){
				return gLstrC.get(ex);
			}
		}
		return "";
	}
	/**
	 * SUM over an empty Task table yields one row holding NULL, so the "0.00" fallback covers both
	 * that case and a missing row.
	 */
	public static String getMaxTotal(SQLiteDatabase db){
		Cursor cursor = db.rawQuery("SELECT SUM(Total) as Total FROM Task;", null);
		String total = "0.00";
		while (cursor.moveToNext()) {
			total = cursor.getString(cursor.getColumnIndexOrThrow("Total"));
			if (total == null){
				total = "0.00";
			}
			total = NumberManager.getInsertPointToInteger2(total);
		}
		cursor.close();
		return total;		
	}
	/**
	 * setBackground exists only from API 16, so older devices use the deprecated setter.
	 */
	@TargetApi(16)
    @SuppressWarnings("deprecation")
	public static void setBackground(Button btn, Drawable drw) {
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
	        btn.setBackgroundDrawable(drw);
	      } else {
	        btn.setBackground(drw);
	      }
	}
	@TargetApi(16)
    @SuppressWarnings("deprecation")
	public static void setImageBackground(ImageButton btn, Drawable drw) {
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
	        btn.setBackgroundDrawable(drw);
	      } else {
	        btn.setBackground(drw);
	      }
	}
	/**
	 * There is one database file per year, named base + year + ".db".
	 */
	public static File getDbFile(Context mContext){
		File database;
		String dty = DateManager.getCurrentYear(mContext);
		File db = UtilityManager.getDatabaseDirectory(mContext);
		String dbname = UtilityManager.getDatabaseBase(mContext);
		dbname = dbname + dty + ".db";
		database = new File(db, dbname);
		return database;
	}
	public static SQLiteDatabase openNowDb(Context mContext){
		String dty = DateManager.getCurrentYear(mContext);
		return openYearDb(mContext, dty);
	}
	/**
	 * A new year file is initialised and its app version code is recorded under "DB" + year. An
	 * existing file is re-initialised only when that stored code differs from the current one.
	 * databaseInit therefore runs once per app version for each year.
	 */
	public static SQLiteDatabase openYearDb(Context mContext, String year){
		SQLiteDatabase db;
		if(!UtilityManager.fileExists(mContext, year)){
	      	//create new database
	     	File dbNew = UtilityManager.getDatabaseDirectory(mContext);
			String dbName = UtilityManager.getDatabaseBase(mContext);
			dbName = dbName + year + ".db";
			File file = new File(dbNew, dbName);
	      	db = mContext.openOrCreateDatabase(file.getAbsolutePath(), Context.MODE_PRIVATE, null);
	      	File dbJr = new File(dbNew, dbName + "-journal");
			UtilityManager.scanFile(dbJr, mContext);
			databaseInit(db, mContext);
			// The preferences file is named after the app label, so every method here must build
			// the name the same way to read the same keys.
			SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt("DB" + year, UtilityManager.getVersionCode(mContext));
			editor.commit();
	    	} else {
	    		//open existed database
	    		File dbNew = UtilityManager.getDatabaseDirectory(mContext);
				String dbName = UtilityManager.getDatabaseBase(mContext);
				dbName = dbName + year + ".db";
				File file = new File(dbNew, dbName);
		      	db = mContext.openOrCreateDatabase(file.getAbsolutePath(), Context.MODE_PRIVATE, null);
		      	File dbJr = new File(dbNew, dbName + "-journal");
				UtilityManager.scanFile(dbJr, mContext);
				SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
				// A missing key reads as 0, so a file that exists without a recorded version is
				// initialised on first open.
				if(sharedPref.getInt("DB" + year, 0) != UtilityManager.getVersionCode(mContext)){
					databaseInit(db, mContext);
					SharedPreferences.Editor editor = sharedPref.edit();
					editor.putInt("DB" + year, UtilityManager.getVersionCode(mContext));
					editor.commit();
				}
	    		}
	
		return db;		
	}
	/**
	 * Overwrites the stored version for the current year only. A value that differs from the
	 * version code makes the next openYearDb run databaseInit again.
	 */
	public static void setDbVersionTestConstant(int version, Context mContext){
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		String dty = DateManager.getCurrentYear(mContext);
		editor.putInt("DB" + dty, version);
		editor.commit();
	}
	public static void closeDb(SQLiteDatabase db, Context mContext){
		// The path must be read before close.
		String pth = db.getPath();
		db.close();
		// Only the file name after the last "/" is kept, and it is rebuilt against the database
		// directory.
		String dbname = pth.substring(pth.lastIndexOf("/") + 1);
		File dbNew = UtilityManager.getDatabaseDirectory(mContext);
		File file = new File(dbNew, dbname);
		UtilityManager.scanFile(file, mContext);
		File dbJr = new File(dbNew, dbname + "-journal");
		UtilityManager.scanFile(dbJr, mContext);
	}
	/**
	 * Appends one CRLF-terminated line in UTF-8 to debug.txt. Any exception is dropped, so nothing
	 * reaches the caller.
	 */
	public static void WriteLog(String text, Context mContext){
		String snln = "\r\n";
		File ext = UtilityManager.getExportDirectory(mContext);
		File file = new File(ext, "debug.txt");
		try {
			Writer fileout = new BufferedWriter(
					new OutputStreamWriter(
							new FileOutputStream(file,true), "UTF8"));
			text = text + snln;
			fileout.append(text);
			fileout.flush();
			fileout.close();
			UtilityManager.scanFile(file, mContext);
		} catch (Exception e) {
		}
	}
	/**
	 * Writes TaskSub as tab-separated UTF-8 text into "exitm" + ts + ".txt", replacing any earlier
	 * file with that name. Any exception ends the export silently, and the file may be left partly
	 * written.
	 */
	public static void exportTaskSub(SQLiteDatabase db, String ts, Context mContext){
		String stab = "\t";
		String snln = "\r\n";
		File ext;
		Cursor cursorq = null;
		// Level descriptions must be loaded before rows are turned into text.
		setLevels(db);
		ext = UtilityManager.getExportDirectory(mContext);
		File file = new File(ext,  "exitm" + ts + "." + "txt");
		
		if (file.exists ()) file.delete (); 
		try {
			Writer fileout = new BufferedWriter(
					new OutputStreamWriter(
							new FileOutputStream(file), "UTF8"));
			cursorq = db.rawQuery("SELECT Id, Sid, LevelA, LevelB, LevelC, Amount FROM TaskSub;", null);
			String txt = "";
			txt = txt + mContext.getResources().getString(R.string.sqlcId) + stab;
			txt = txt + mContext.getResources().getString(R.string.sqlcSid) + stab;
			txt = txt + mContext.getResources().getString(R.string.sqlcAmount) + stab;
			txt = txt + mContext.getResources().getString(R.string.sqlcDescLevelA) + stab;
			txt = txt + mContext.getResources().getString(R.string.sqlcDescLevelB) + stab;
			txt = txt + mContext.getResources().getString(R.string.sqlcDescLevelC);
			txt = txt + snln;
			fileout.append(txt);
			while (cursorq.moveToNext()) {
				String total = cursorq.getString(cursorq.getColumnIndexOrThrow("Amount"));
				// Turns the stored integer back into a two-decimal amount formatted for the
				// locale. These steps run in this order.
				total = NumberManager.getInsertPointToInteger2(total);
				total = NumberManager.getPointToLocale(total);
				total = NumberManager.roundToPoint2(total);
				total = NumberManager.fillToPoint2(total);
				// Each level is passed one lower because getDescLevelA returns the description one
				// position after the match.
				String DescLevelA = getDescLevelA(cursorq.getInt(cursorq.getColumnIndexOrThrow("LevelA")) - 1);
				String DescLevelB = getDescLevelB(cursorq.getInt(cursorq.getColumnIndexOrThrow("LevelB")) - 1);
				String DescLevelC = getDescLevelC(cursorq.getInt(cursorq.getColumnIndexOrThrow("LevelC")) - 1);
				txt = "";
				txt = txt + cursorq.getString(cursorq.getColumnIndexOrThrow("Id")) + stab;
				txt = txt + cursorq.getString(cursorq.getColumnIndexOrThrow("Sid")) + stab;
				txt = txt + total + stab;
				txt = txt + DescLevelA + stab;
				txt = txt + DescLevelB + stab;
				// Each data row ends in a tab before the line break, which the header row does
				// not.
				txt = txt + DescLevelC + stab;
				txt = txt + snln;
				fileout.append(txt);
			}
			fileout.flush();
			fileout.close();
			cursorq.close();
			UtilityManager.scanFile(file, mContext);
		} catch (Exception e) {
		}
	}
	/**
	 * Task is created before TaskSub because the first TaskSub rows need the sid it returns and
	 * reference Task(Id). Re-running this on an existing file relies on each create method
	 * tolerating an existing table.
	 */
	public static void databaseInit(SQLiteDatabase db, Context mContext){
		createineTaskCurrGlobal(db, mContext);
		createineTaskExchRate(db, mContext);
		createineTaskCurr(db, mContext);
		createineTaskCurrConverter(db, mContext);
		createineTaskAccount(db, mContext);
		createineTaskLoan(db, mContext);
		createineTaskLoanExtraPayment(db, mContext);
		createineTaskLoanIntRate(db, mContext);
		createineTaskAccTransfer(db, mContext);
		createineTaskCurrConversion(db, mContext);
		createineTaskSetting(db, mContext);
		long sid = createineTask(db, "", "1", mContext);
		createineTaskSub(db, sid, "");
		createineTaskLevelA(db, mContext);
		createineTaskLevelB(db, mContext);
		createineTaskLevelC(db, mContext);
		createineTaskIncomesBudget(db, "0", "", "", "", "", "", "", mContext);
		createineTaskExpensesBudget(db, "0", "", "", "", "", "", "", mContext);
		createineTaskOpening(db, "0", "", "", "", mContext);
		createineTaskOpeningBudget(db, "0", "", "", "", mContext);
		createineTaskIncLevelA(db, mContext);
		createineTaskIncLevelB(db, mContext);
		createineTaskIncLevelC(db, mContext);
		createineTaskIncome(db, "0", "1", "", "", "", mContext);
		createineTaskTextReminder(db, mContext);
		createineTaskMailRecipients(db, mContext);
	
		createineTaskLogBookFuel(db, mContext);
		createineTaskLogBookPurpose(db, mContext);
		createineTaskLogBookRecipient(db, mContext);
		createineTaskLogBookCategory(db, mContext);
		createineTaskLogBookLocation(db, mContext);
		createineTaskLogBookRefuel(db, mContext);
		createineTaskLogBookFrequent(db, mContext);
		createineTaskLogBookFrequentStage(db, mContext);
		createineTaskLogBook(db, mContext);
		createineTaskLogBookStage(db, mContext);
		createineTaskLogBookVehicle(db, mContext);
		createineTaskLogBookDriver(db, mContext);
		createineTaskLogBookConsumption(db, mContext);
	}
	/**
	 * Without an address, the title is "lat lon" and the row is saved with part "0" and "2"
	 * replaced by "1". With an address, null parts become "" before the title is built.
	 */
	public static void InsertLogBookLocation(SQLiteDatabase db, double here_lat, double here_lon, Address address, String part, Context mContext){
		String Title;
		String Locality;
		String SubLocality;
		String SubAdminArea;
		String Thoroughfare;
		String SubThoroughfare;
		String FeatureName;
		String PostalCode;
		String CountryName;
		String CountryCode;
		String AdminArea;
		if (address != null) {
			Locality = address.getLocality();
			if (Locality == null){
				Locality="";
			}
			SubLocality = address.getSubLocality();
			if (SubLocality == null){
				SubLocality="";
			}
			SubAdminArea = address.getSubAdminArea();
			if (SubAdminArea == null){
				SubAdminArea="";
			}
			Thoroughfare = address.getThoroughfare();
			if (Thoroughfare == null){
				Thoroughfare="";
			}
			SubThoroughfare = address.getSubThoroughfare();
			if (SubThoroughfare == null){
				SubThoroughfare="";
			}
			FeatureName = address.getFeatureName();
			if (FeatureName == null){
				FeatureName="";
			}
			PostalCode = address.getPostalCode();
			if (PostalCode == null){
				PostalCode="";
			}
			CountryName = address.getCountryName();
			if (CountryName == null){
				CountryName="";
			}
			CountryCode = address.getCountryCode();
			if (CountryCode == null){
				CountryCode="";
			}
			AdminArea = address.getAdminArea();
			if (AdminArea == null){
				AdminArea="";
			}
			Title = "";
			if (Locality.length() > 0){
				Title = Title + Locality + " ";
			}
			// Parts equal to ones already used are skipped, ignoring case. For Locality "Brno" and
			// SubLocality "brno", only "Brno " is added.
			if (SubLocality.length() > 0 && !SubLocality.equalsIgnoreCase(Locality)){
				Title = Title + SubLocality + " ";
			}
			if (SubAdminArea.length() > 0 && !SubAdminArea.equalsIgnoreCase(Locality)){
				Title = Title + SubAdminArea + " ";
			}
			if (Thoroughfare.length() > 0){
				Title = Title + Thoroughfare + " ";
			}
			if (FeatureName.length() > 0 
				&& !FeatureName.equalsIgnoreCase(SubLocality) 
				&& !FeatureName.equalsIgnoreCase(Thoroughfare) 
				&& !FeatureName.equalsIgnoreCase(SubAdminArea) 
				&& !FeatureName.equalsIgnoreCase(Locality)){
				Title = Title + FeatureName + " ";
			}
			// The admin area goes into the title only for country codes US and CA.
			if (AdminArea.length() > 0){
				if (CountryCode.equalsIgnoreCase("US")){
					Title = Title + AdminArea + " ";
				}
				if (CountryCode.equalsIgnoreCase("CA")){
					Title = Title + AdminArea + " ";
				}
			}
			// Every title part ends with a space, so a non-empty title keeps one trailing space.
			if (PostalCode.length() > 0){
				Title = Title + PostalCode + " ";
			}
			creaTaskLogBookLocation(db, Title, Locality, SubLocality,
			SubAdminArea, Thoroughfare, SubThoroughfare, FeatureName,
			PostalCode, CountryName, CountryCode, AdminArea,
			address.getLatitude(), address.getLongitude(), part, "2", mContext);

			} else {
				Title = String.valueOf(here_lat) + " " + String.valueOf(here_lon);
				creaTaskLogBookLocation(db, Title, "", "", "",
				"", "", "", "", "", "", "",
				here_lat, here_lon, "0", "1", mContext);
			}
	}
	/**
	 * Builds the title the same way as InsertLogBookLocation. A null address updates nothing.
	 */
	public static void UpdateLogBookLocation(SQLiteDatabase db, String editedid, Address address, int updatetitle, String part, int source, Context mContext){
		String Title;
		String Locality;
		String SubLocality;
		String SubAdminArea;
		String Thoroughfare;
		String SubThoroughfare;
		String FeatureName;
		String PostalCode;
		String CountryName;
		String CountryCode;
		String AdminArea;
		if (address != null) {
			Locality = address.getLocality();
			if (Locality == null){
				Locality="";
			}
			SubLocality = address.getSubLocality();
			if (SubLocality == null){
				SubLocality="";
			}
			SubAdminArea = address.getSubAdminArea();
			if (SubAdminArea == null){
				SubAdminArea="";
			}
			Thoroughfare = address.getThoroughfare();
			if (Thoroughfare == null){
				Thoroughfare="";
			}
			SubThoroughfare = address.getSubThoroughfare();
			if (SubThoroughfare == null){
				SubThoroughfare="";
			}
			FeatureName = address.getFeatureName();
			if (FeatureName == null){
				FeatureName="";
			}
			PostalCode = address.getPostalCode();
			if (PostalCode == null){
				PostalCode="";
			}
			CountryName = address.getCountryName();
			if (CountryName == null){
				CountryName="";
			}
			CountryCode = address.getCountryCode();
			if (CountryCode == null){
				CountryCode="";
			}
			AdminArea = address.getAdminArea();
			if (AdminArea == null){
				AdminArea="";
			}
			Title = "";
			if (Locality.length() > 0){
				Title = Title + Locality + " ";
			}
			if (SubLocality.length() > 0 && !SubLocality.equalsIgnoreCase(Locality)){
				Title = Title + SubLocality + " ";
			}
			if (SubAdminArea.length() > 0 && !SubAdminArea.equalsIgnoreCase(Locality)){
				Title = Title + SubAdminArea + " ";
			}
			if (Thoroughfare.length() > 0){
				Title = Title + Thoroughfare + " ";
			}
			if (FeatureName.length() > 0 
				&& !FeatureName.equalsIgnoreCase(SubLocality) 
				&& !FeatureName.equalsIgnoreCase(Thoroughfare) 
				&& !FeatureName.equalsIgnoreCase(SubAdminArea) 
				&& !FeatureName.equalsIgnoreCase(Locality)){
				Title = Title + FeatureName + " ";
			}
			if (AdminArea.length() > 0){
				if (CountryCode.equalsIgnoreCase("US")){
					Title = Title + AdminArea + " ";
				}
				if (CountryCode.equalsIgnoreCase("CA")){
					Title = Title + AdminArea + " ";
				}
			}
			if (PostalCode.length() > 0){
				Title = Title + PostalCode + " ";
			}
			updateTaskLogBookLocation(db, Title, Locality, SubLocality,
			SubAdminArea, Thoroughfare, SubThoroughfare, FeatureName,
			PostalCode, CountryName, CountryCode, AdminArea,
			address.getLatitude(), address.getLongitude(), part, "2", updatetitle, editedid, source, mContext);
			}
	}
}

package cz.evvirio.financialsupport.ltidata;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltimanager.DateManager;

public class DatabaseHelper {

    // setup of all tables

	public static void createcopyofLoan(SQLiteDatabase db, String copyfrom, String LoanDesc)  {
		long LoanStDate, LoanEdDate;
		int  CCurr;  
        String Sid, LoanIntRate, LoanExtraPay;
        
		String LoanProperty, LoanDownPayment, LoanPrincipal, LoanIntOnlyFrom, LoanIntOnlyTo;
		String LoanYears, LoanPayment,LoanMExpA, LoanMExpB, LoanAnIns, LoanAnTx, LoanStartDate; 
		String LoanPreM, LoanPreMStDate, LoanPreS, LoanPreSStDate, LoanPreA, LoanPreAStDate, LoanPreO, LoanPreODate;
		Cursor cursor;
        ContentValues cv = new ContentValues();  

        // Copy TaskLoan
		String sCopy=  "SELECT Id, CCurr, LoanProperty, LoanDown, LoanPrincipal, LoanIntRate, LoanIntOnlyFrom, LoanIntOnlyTo, LoanYears, LoanPayment, LoanStDate, LoanDesc, LoanMExpA, LoanMExpB, LoanAnIns, LoanAnTx, LoanPreM, LoanPreMStDate, LoanPreS, LoanPreSStDate, LoanPreA, LoanPreAStDate, LoanPreO, LoanPreODate FROM TaskLoan WHERE Id=?;";
        cursor = db.rawQuery(sCopy, new String[]{copyfrom});
        cursor.moveToNext();
        CCurr= cursor.getInt(cursor.getColumnIndexOrThrow("CCurr"));
        // The values are read as strings and written back unchanged. The INTEGER affinity of the
        // TaskLoan columns turns numeric text back into integers on insert.
        LoanProperty= cursor.getString(cursor.getColumnIndexOrThrow("LoanProperty"));
        LoanDownPayment= cursor.getString(cursor.getColumnIndexOrThrow("LoanDown"));
        LoanPrincipal= cursor.getString(cursor.getColumnIndexOrThrow("LoanPrincipal"));
        LoanIntRate= cursor.getString(cursor.getColumnIndexOrThrow("LoanIntRate"));
        LoanIntOnlyFrom= cursor.getString(cursor.getColumnIndexOrThrow("LoanIntOnlyFrom"));
        LoanIntOnlyTo= cursor.getString(cursor.getColumnIndexOrThrow("LoanIntOnlyTo"));
        LoanYears= cursor.getString(cursor.getColumnIndexOrThrow("LoanYears"));
        LoanPayment= cursor.getString(cursor.getColumnIndexOrThrow("LoanPayment"));
        LoanMExpA= cursor.getString(cursor.getColumnIndexOrThrow("LoanMExpA"));
        LoanMExpB= cursor.getString(cursor.getColumnIndexOrThrow("LoanMExpB"));
        LoanAnIns= cursor.getString(cursor.getColumnIndexOrThrow("LoanAnIns"));
        LoanAnTx= cursor.getString(cursor.getColumnIndexOrThrow("LoanAnTx"));
        LoanStartDate= cursor.getString(cursor.getColumnIndexOrThrow("LoanStDate"));
        LoanPreM= cursor.getString(cursor.getColumnIndexOrThrow("LoanPreM"));
        LoanPreMStDate= cursor.getString(cursor.getColumnIndexOrThrow("LoanPreMStDate"));
        LoanPreS= cursor.getString(cursor.getColumnIndexOrThrow("LoanPreS"));
        LoanPreSStDate= cursor.getString(cursor.getColumnIndexOrThrow("LoanPreSStDate"));
        LoanPreA= cursor.getString(cursor.getColumnIndexOrThrow("LoanPreA"));
        LoanPreAStDate= cursor.getString(cursor.getColumnIndexOrThrow("LoanPreAStDate"));
        LoanPreO= cursor.getString(cursor.getColumnIndexOrThrow("LoanPreO"));
        LoanPreODate= cursor.getString(cursor.getColumnIndexOrThrow("LoanPreODate"));
    	cursor.close();
    	
        cv.clear();
        // The new Id is taken before any insert so the copied interest-rate and extra-payment rows
        // can point to it through Sid. The source rows keep pointing to copyfrom.
        Sid= getNewFreeId(db, "TaskLoan", "0");
        cv.put("Id", Sid);
        cv.put("CCurr", CCurr);
        cv.put("LoanProperty", LoanProperty);
        cv.put("LoanDown", LoanDownPayment);
        cv.put("LoanPrincipal", LoanPrincipal);
        cv.put("LoanIntRate", LoanIntRate);
        cv.put("LoanIntOnlyFrom", LoanIntOnlyFrom);
        cv.put("LoanIntOnlyTo", LoanIntOnlyTo);
        cv.put("LoanYears", LoanYears);
        cv.put("LoanPayment", LoanPayment);
        cv.put("LoanStDate", LoanStartDate);
        cv.put("LoanMExpA", LoanMExpA);
        cv.put("LoanMExpB", LoanMExpB);
        cv.put("LoanAnIns", LoanAnIns);
        cv.put("LoanAnTx", LoanAnTx);
        cv.put("LoanPreM", LoanPreM);
        cv.put("LoanPreMStDate", LoanPreMStDate);
        cv.put("LoanPreS", LoanPreS);
        cv.put("LoanPreSStDate", LoanPreSStDate);
        cv.put("LoanPreA", LoanPreA);
        cv.put("LoanPreAStDate", LoanPreAStDate);
        cv.put("LoanPreO", LoanPreO);
        cv.put("LoanPreODate", LoanPreODate);
        // The description comes from the caller rather than the source row, so the copy can be
        // told apart from the original. LoanDesc in the SELECT is never read.
        cv.put("LoanDesc", LoanDesc);
    	db.insert("TaskLoan", null, cv);

    	// Copy TaskLoanIntRate
		sCopy = "SELECT Id, LoanIntRate, LoanStDate, LoanEdDate FROM TaskLoanIntRate WHERE Sid=?;";
    	cursor = db.rawQuery(sCopy, new String[]{copyfrom});
		// When the source loan has no rate rows, the loop does not run and the copy has none.
		while(cursor.moveToNext()){
	       	LoanIntRate= cursor.getString(cursor.getColumnIndexOrThrow("LoanIntRate"));
	       	LoanStDate=   cursor.getLong(cursor.getColumnIndexOrThrow("LoanStDate"));
	       	LoanEdDate=   cursor.getLong(cursor.getColumnIndexOrThrow("LoanEdDate"));	       	
	        // cv still holds the parent TaskLoan columns, including Id, from the insert above.
	        // Clearing it keeps them out of the child row, where Id must be left to the
	        // autoincrement key.
	        cv.clear();
	        // Id is not put, so the table's autoincrement key gives each copied child row its own
	        // Id.
	        cv.put("Sid", Sid);
	        cv.put("LoanIntRate", LoanIntRate);
	        cv.put("LoanStDate", LoanStDate);
	        cv.put("LoanEdDate", LoanEdDate);
	    	db.insert("TaskLoanIntRate", null, cv);
		}  
		cursor.close();

    	// Copy TaskLoanExtraPayment
		sCopy =  "SELECT Id, LoanExtraPay, LoanStDate, LoanEdDate FROM TaskLoanExtraPayment WHERE Sid=?;";
    	cursor = db.rawQuery(sCopy, new String[]{copyfrom});
		while(cursor.moveToNext()){
	       	LoanExtraPay= cursor.getString(cursor.getColumnIndexOrThrow("LoanExtraPay"));
	       	LoanStDate=   cursor.getLong(cursor.getColumnIndexOrThrow("LoanStDate"));
	       	LoanEdDate=   cursor.getLong(cursor.getColumnIndexOrThrow("LoanEdDate"));	       	
	        cv.clear();
	        cv.put("Sid", Sid);
	        cv.put("LoanExtraPay", LoanExtraPay);
	        cv.put("LoanStDate", LoanStDate);
	        cv.put("LoanEdDate", LoanEdDate);
	    	db.insert("TaskLoanExtraPayment", null, cv);
		}
		cursor.close();
	}

	/**
	 * Makes sure TaskLoan exists and, only when it holds no rows, seeds it. It copies every row of
	 * the previous year's database when that year has a valid TaskLoan with records. Otherwise it
	 * inserts one default loan. A table that already has rows is left untouched, so repeated calls
	 * add nothing.
	 */
	public static void createineTaskLoan(SQLiteDatabase db, Context mContext)  {
        int CCurr, LoanProperty, LoanDown, LoanPrincipal, LoanIntRate, LoanIntOnlyFrom, LoanIntOnlyTo, LoanYears, LoanPayment, LoanMExpA, LoanMExpB, LoanAnIns, LoanAnTx;
		int LoanPreM, LoanPreMStDate, LoanPreS, LoanPreSStDate, LoanPreA, LoanPreAStDate, LoanPreO, LoanPreODate;
        long LoanStDate;
		String Id, LoanDesc;
		SQLiteDatabase dbp;
		String NYear;
		int count;
		Cursor cursor;
        ContentValues cv= new ContentValues();  
    
    	// Create Table
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLoan (Id integer null, CCurr integer null, LoanProperty integer null, LoanDown integer null, LoanPrincipal integer null, LoanIntRate integer null, LoanIntOnlyFrom integer null, LoanIntOnlyTo integer null, LoanYears integer null, LoanPayment integer null, LoanStDate integer null, LoanMExpA integer null, LoanMExpB integer null, LoanAnIns integer null, LoanAnTx integer null, LoanPreM integer null, LoanPreMStDate integer null, LoanPreS integer null, LoanPreSStDate integer null, LoanPreA integer null, LoanPreAStDate integer null, LoanPreO integer null, LoanPreODate integer null, LoanDesc text null);");    
        
        // we do not check table exists - we need check records exists
        count= getRecordsCount(db, "TaskLoan");
        if (count==0) {
            // Table is empty, we will copy data from previous db as basics
            if ((isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLoan"))) {
            	NYear= getPrevYear(db, mContext); 
            	dbp = openYearDb(mContext, NYear);
        		String sCopy =  "SELECT Id, CCurr, LoanProperty, LoanDown, LoanPrincipal, LoanIntRate, LoanIntOnlyFrom, LoanIntOnlyTo, LoanYears, LoanPayment, LoanStDate, LoanMExpA, LoanMExpB, LoanAnIns, LoanAnTx, LoanPreM, LoanPreMStDate, LoanPreS, LoanPreSStDate, LoanPreA, LoanPreAStDate, LoanPreO, LoanPreODate, LoanDesc FROM TaskLoan;";
        		cursor = dbp.rawQuery(sCopy, null);
    			while(cursor.moveToNext()){
    		       	// Id is copied as is, not renumbered. This keeps the Sid values copied by
    		       	// createineTaskLoanIntRate and createineTaskLoanExtraPayment pointing to the
    		       	// same loans in the new year.
    		       	Id= cursor.getString(cursor.getColumnIndexOrThrow("Id"));
    		       	CCurr=cursor.getInt(cursor.getColumnIndexOrThrow("CCurr"));
    		       	LoanProperty=cursor.getInt(cursor.getColumnIndexOrThrow("LoanProperty"));
    		       	LoanDown=cursor.getInt(cursor.getColumnIndexOrThrow("LoanDown"));
    		       	LoanPrincipal=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPrincipal"));
    		       	LoanIntRate=cursor.getInt(cursor.getColumnIndexOrThrow("LoanIntRate"));
    		       	LoanIntOnlyFrom=cursor.getInt(cursor.getColumnIndexOrThrow("LoanIntOnlyFrom"));
    		       	LoanIntOnlyTo=cursor.getInt(cursor.getColumnIndexOrThrow("LoanIntOnlyTo"));
    		       	LoanYears=cursor.getInt(cursor.getColumnIndexOrThrow("LoanYears"));
    		       	LoanPayment=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPayment"));
    		       	// LoanStDate is the one column read with getLong. The other columns go through
    		       	// getInt before being stored again.
    		       	LoanStDate=cursor.getLong(cursor.getColumnIndexOrThrow("LoanStDate"));
    		       	LoanMExpA=cursor.getInt(cursor.getColumnIndexOrThrow("LoanMExpA"));
    		       	LoanMExpB=cursor.getInt(cursor.getColumnIndexOrThrow("LoanMExpB"));
    		       	LoanAnIns=cursor.getInt(cursor.getColumnIndexOrThrow("LoanAnIns"));
    		       	LoanAnTx=cursor.getInt(cursor.getColumnIndexOrThrow("LoanAnTx"));
    		       	LoanPreM=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPreM"));
    		       	LoanPreMStDate=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPreMStDate"));
    		       	LoanPreS=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPreS"));
    		       	LoanPreSStDate=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPreSStDate"));
    		       	LoanPreA=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPreA"));
    		       	LoanPreAStDate=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPreAStDate"));
    		       	LoanPreO=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPreO"));
    		       	LoanPreODate=cursor.getInt(cursor.getColumnIndexOrThrow("LoanPreODate"));
    		       	LoanDesc=cursor.getString(cursor.getColumnIndexOrThrow("LoanDesc"));

    		       	cv.clear();
        	        cv.put("Id", Id);
        	        cv.put("CCurr", CCurr);
        	        cv.put("LoanProperty", LoanProperty);
        	        cv.put("LoanDown", LoanDown);
        	        cv.put("LoanPrincipal", LoanPrincipal);
        	        cv.put("LoanIntRate", LoanIntRate);
        	        cv.put("LoanIntOnlyFrom", LoanIntOnlyFrom);
        	        cv.put("LoanIntOnlyTo", LoanIntOnlyTo);
        	        cv.put("LoanYears", LoanYears);
        	        cv.put("LoanPayment", LoanPayment);
        	        cv.put("LoanStDate", LoanStDate);
        	        cv.put("LoanMExpA", LoanMExpA);
        	        cv.put("LoanMExpB", LoanMExpB);
        	        cv.put("LoanAnIns", LoanAnIns);
        	        cv.put("LoanAnTx", LoanAnTx);
        	        cv.put("LoanPreM", LoanPreM);
        	        cv.put("LoanPreMStDate", LoanPreMStDate);
        	        cv.put("LoanPreS", LoanPreS);
        	        cv.put("LoanPreSStDate", LoanPreSStDate);
        	        cv.put("LoanPreA", LoanPreA);
        	        cv.put("LoanPreAStDate", LoanPreAStDate);
        	        cv.put("LoanPreO", LoanPreO);
        	        cv.put("LoanPreODate", LoanPreODate);
        	        cv.put("LoanDesc", LoanDesc);
        	    	db.insert("TaskLoan", null, cv);
    			}
    			dbp.close();
    			cursor.close();
            }
            else {
               	// There is no usable previous year, so one loan is created with Id 0 and CCurr 1.
               	// It gets a 30-year term and starts at the current date from DateManager.getINow.
               	// Every other amount and date is 0, and the name comes from the gDefaultLoan
               	// string resource.
               	long nowdate= DateManager.getINow(mContext);
	    		cv.clear();
	    		cv.put("Id", 0);
	    		cv.put("CCurr", 1);
	    		cv.put("LoanProperty", 0);
	    		cv.put("LoanDown", 0);
	    		cv.put("LoanPrincipal", 0);
	    		cv.put("LoanIntRate", 0);
	    		cv.put("LoanIntOnlyFrom", 0);
	    		cv.put("LoanIntOnlyTo", 0);
	    		cv.put("LoanYears", 30);
	    		cv.put("LoanPayment", 0);
	    		cv.put("LoanStDate", nowdate);
	    		cv.put("LoanMExpA", 0);
	    		cv.put("LoanMExpB", 0);
	    		cv.put("LoanAnIns", 0);
	    		cv.put("LoanAnTx", 0);
	    		cv.put("LoanPreM", 0);
	    		cv.put("LoanPreMStDate", 0);
	    		cv.put("LoanPreS", 0);
	    		cv.put("LoanPreSStDate", 0);
	    		cv.put("LoanPreA", 0);
	    		cv.put("LoanPreAStDate", 0);
	    		cv.put("LoanPreO", 0);
	    		cv.put("LoanPreODate", 0);
	    		cv.put("LoanDesc",mContext.getResources().getString(R.string.gDefaultLoan));
	    		db.insert("TaskLoan", null, cv);
            }
        }
	}

	/**
	 * Adds one interest-rate row for loan Sid with rate 0. Its start and end dates are both the
	 * current date, so the period begins and ends on the same value.
	 */
	public static void createemptyTaskLoanIntRate(SQLiteDatabase db, String Sid, Context mContext)  {
        ContentValues cv=new ContentValues();  
       	long nowdate= DateManager.getINow(mContext);
        cv.put("Sid", Sid);
        cv.put("LoanIntRate", 0);
        cv.put("LoanStDate", nowdate);
        cv.put("LoanEdDate", nowdate);
        db.insert("TaskLoanIntRate", null, cv);
	}
	
	/**
	 * Makes sure TaskLoanIntRate exists. Only when it is empty, it copies every rate row from the
	 * previous year's database, keeping Sid so each row stays attached to the loan with the same
	 * Id there. Nothing is inserted when there is no previous year.
	 */
	public static void createineTaskLoanIntRate(SQLiteDatabase db, Context mContext)  {
		Cursor cursor;
		String Sid, NYear;
		SQLiteDatabase dbp;
		int LoanIntRate;
		long LoanStDate, LoanEdDate;
        ContentValues cv=new ContentValues();  
        // Id here is an autoincrement primary key, unlike TaskLoan.Id, which is a plain nullable
        // integer supplied by the code.
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLoanIntRate (Id integer primary key autoincrement, Sid integer null, LoanIntRate integer null, LoanStDate integer null, LoanEdDate integer null);");
        
        // we do not check table exists - we need check records exists
        int count= getRecordsCount(db, "TaskLoanIntRate");
        if (count==0) {
            // Table is empty, we will copy data from previous db as basic
            if ((isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLoanIntRate"))) {
            	NYear= getPrevYear(db, mContext); 
            	dbp = openYearDb(mContext, NYear);
        		String scopy= "SELECT Id, Sid, LoanIntRate, LoanStDate, LoanEdDate FROM TaskLoanIntRate;";
        		cursor = dbp.rawQuery(scopy, null);
    			while(cursor.moveToNext()){
    		       	Sid=cursor.getString(cursor.getColumnIndexOrThrow("Sid"));
    		       	LoanIntRate=cursor.getInt(cursor.getColumnIndexOrThrow("LoanIntRate"));
    		       	LoanStDate=cursor.getLong(cursor.getColumnIndexOrThrow("LoanStDate"));
    		       	LoanEdDate=cursor.getLong(cursor.getColumnIndexOrThrow("LoanEdDate"));
    		       	// Id is left out, so the autoincrement key numbers the rows anew in this
    		       	// database. Only Sid carries the link to TaskLoan.
    		       	cv.clear();
        	        cv.put("Sid", Sid);
        	        cv.put("LoanIntRate", LoanIntRate);
        	        cv.put("LoanStDate", LoanStDate);
        	        cv.put("LoanEdDate", LoanEdDate);
        	    	db.insert("TaskLoanIntRate", null, cv);
    			}
    			dbp.close();
    			cursor.close();
            }
        }
	}

	/**
	 * Same seeding rule as createineTaskLoanIntRate, applied to TaskLoanExtraPayment. The table is
	 * filled from the previous year only when empty, Sid is kept and Id is renumbered.
	 */
	public static void createineTaskLoanExtraPayment(SQLiteDatabase db, Context mContext)  {
		Cursor cursor;
		String Sid, NYear;
		SQLiteDatabase dbp;
		int LoanExtraPay;
		long LoanStDate, LoanEdDate;
        ContentValues cv=new ContentValues();  
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskLoanExtraPayment (Id integer primary key autoincrement, Sid integer null, LoanExtraPay integer null, LoanStDate integer null, LoanEdDate integer null);");
        
        // we do not check table exists - we need check records exists
        int count= getRecordsCount(db, "TaskLoanExtraPayment");
        if (count==0) {
            // Table is empty, we will copy from previous year as basic
            if ((isValidPrevYearWithValidTableWithRecordsExists(db, mContext, "TaskLoanExtraPayment"))) {
            	NYear= getPrevYear(db, mContext); 
            	dbp = openYearDb(mContext, NYear);
        		String scopy= "SELECT Id, Sid, LoanExtraPay, LoanStDate, LoanEdDate FROM TaskLoanExtraPayment;";
        		cursor = dbp.rawQuery(scopy, null);
    			while(cursor.moveToNext()){
    		       	Sid=cursor.getString(cursor.getColumnIndexOrThrow("Sid"));
    		       	LoanExtraPay=cursor.getInt(cursor.getColumnIndexOrThrow("LoanExtraPay"));
    		       	LoanStDate=cursor.getLong(cursor.getColumnIndexOrThrow("LoanStDate"));
    		       	LoanEdDate=cursor.getLong(cursor.getColumnIndexOrThrow("LoanEdDate"));
    		       	cv.clear();
        	        cv.put("Sid", Sid);
        	        cv.put("LoanExtraPay", LoanExtraPay);
        	        cv.put("LoanStDate", LoanStDate);
        	        cv.put("LoanEdDate", LoanEdDate);
        	    	db.insert("TaskLoanExtraPayment", null, cv);
    			}
    			dbp.close();
    			cursor.close();
            }
        }
	}

}

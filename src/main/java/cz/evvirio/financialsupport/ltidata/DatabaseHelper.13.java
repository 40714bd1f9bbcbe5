package cz.evvirio.financialsupport.ltidata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cz.evvirio.financialsupport.R;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import java.util.ArrayList;

/**
 * Static helpers that create tables and read or write rows through the SQLiteDatabase passed in.
 * Each method closes the cursors it opens.
 */
public class DatabaseHelper {

	//**********************************************************************************************************
	public static void createineTaskMailRecipients(SQLiteDatabase db, Context mContext)
	{
		ContentValues cv = new ContentValues();
		//Create Table TaskMailRecipients
		db.execSQL("CREATE TABLE IF NOT EXISTS TaskMailRecipients (Id integer primary key autoincrement, Recipient text null);");
		
	    int count = DatabaseHelper.getRecordsCount(db,"TaskMailRecipients");
		// The table is filled only when it is empty, so opening the year again does not copy the
		// recipients twice.
		if (count == 0)
    	{
			if (DatabaseHelper.isValidPrevYearWithValidTableWithRecordsExists(db,mContext,"TaskMailRecipients"))
			{
				//Year - 1
				String NYear = DatabaseHelper.getPrevYear(db,mContext);
				SQLiteDatabase dbp = DatabaseHelper.openYearDb(mContext,NYear);
				String Recipient;
				
				Cursor cursor = dbp.rawQuery("SELECT Id, Recipient FROM TaskMailRecipients;", null);
				while (cursor.moveToNext()) 
				{
					Recipient = cursor.getString(cursor.getColumnIndexOrThrow("Recipient"));
				    
			        // One ContentValues is reused for every row, so it is cleared first to keep no
			        // earlier value.
			        cv.clear();
			        // Only Recipient is copied. The autoincrement key gives each row a new Id in
			        // this database.
			        cv.put("Recipient", Recipient);
			        
			        db.insert("TaskMailRecipients", null, cv);
				}
				//Close previous Year DB
				dbp.close();
				cursor.close();
			}
    	}

	}
	
	//**********************************************************************************************************
	public static void setNewRecipient(SQLiteDatabase db, String Recipient)
	{
		boolean save = true;
		Cursor cursor = db.query("TaskMailRecipients", new String[] {"Id", "Recipient"}, "Id", null,null,null,null);
		while (cursor.moveToNext()) 
		{
			String recipient = cursor.getString(cursor.getColumnIndexOrThrow("Recipient"));
			// The comparison ignores case, so an address that differs from a saved one only in
			// letter case is not added again.
			if (recipient.equalsIgnoreCase(Recipient)){save = false; break;}
		}
		cursor.close();	
		
		if (save)
		{
			final ContentValues cv = new ContentValues();
	    	cv.put("Recipient", Recipient);
	    	db.insert("TaskMailRecipients", null, cv);
		}
	}
	
	//**********************************************************************************************************
	public static ArrayList<String> getAllLogBookRecipient(SQLiteDatabase db)
	{
		ArrayList<String> rec = new ArrayList<String>();

		// Reads the Title column in query order; with no rows the list comes back empty.
		Cursor cursor = db.rawQuery("SELECT Title FROM TaskLogBookRecipient;", null);
		while (cursor.moveToNext()) 
		{
			String recipient = cursor.getString(cursor.getColumnIndexOrThrow("Title"));
			rec.add(recipient);
			
		}
		cursor.close();
		return rec;
	}
	
	//**********************************************************************************************************
	public static ArrayList<String> getAllRecipient(SQLiteDatabase db)
	{
		ArrayList<String> rec = new ArrayList<String>();

		// Returns the saved recipients in query order; with no rows the list is empty.
		Cursor cursor = db.query("TaskMailRecipients", new String[] {"Id", "Recipient"}, "Id", null,null,null,null);
		while (cursor.moveToNext()) 
		{
			String recipient = cursor.getString(cursor.getColumnIndexOrThrow("Recipient"));
			rec.add(recipient);
		}
		cursor.close();
		return rec;
	}
	
	//**********************************************************************************************************
	public static void createineTaskExchRate(SQLiteDatabase db, Context mContext)
	{
		db.execSQL("CREATE TABLE IF NOT EXISTS TaskExchRate (Id integer primary key autoincrement, SCurr integer null, TCurr integer null, ExchRate integer null, ExchQnty integer null, NDate number null, NYear integer null, NMnth integer null, NDays integer null);");
		db.execSQL("CREATE INDEX IF NOT EXISTS IX_SCurr_TCurr_NDate ON TaskExchRate (Id, SCurr, TCurr, ExchRate, NDate COLLATE NOCASE);");
		db.execSQL("CREATE INDEX IF NOT EXISTS IX_SCurr_TCurr_NYear ON TaskExchRate (Id, SCurr, TCurr, ExchRate, NYear, NMnth, NDays COLLATE NOCASE);");
	}
	
	//**********************************************************************************************************
	public static long InsertOrUpdateTaskExchRate(SQLiteDatabase db, String SCurr, String TCurr, String ExchRate, String ExchQnty, Context mContext)
	{
		ContentValues cv = new ContentValues();
		String ndate = DateManager.getCurrentDate(mContext);
		String nyear = DateManager.getCurrentYear(mContext);
		String nmnth = DateManager.getCurrentMonth(mContext);
		String ndays = DateManager.getCurrentDay(mContext);
		
		
		long sid = -1;
		String Idd = "0";
		int exchrate,exchqnty;
		boolean r=false;
		exchrate=0;
		exchqnty=0;
		
		int d,o;
		
		// A rate is kept per currency pair per calendar day. The lookup keys on today's year,
		// month and day, not on NDate.
		Cursor cursor = db.rawQuery("SELECT Id, ExchRate, ExchQnty FROM TaskExchRate WHERE SCurr="+SCurr+" AND TCurr="+TCurr+" AND NYear="+nyear+" AND NMnth="+nmnth+" AND NDays="+ndays+";", null);
		while (cursor.moveToNext()) 
		{
			//Check if Exists
			r=true; 
			
			exchrate = cursor.getInt(cursor.getColumnIndexOrThrow("ExchRate"));
			exchqnty = cursor.getInt(cursor.getColumnIndexOrThrow("ExchQnty"));
	  	    Idd = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
	  	  
		}
		cursor.close();
		
		// r is set only when a row for this currency pair and today's date exists. With several
		// such rows, the last one read supplies Idd and the stored rate and quantity.
		if (r)
		{
			// Integer.parseInt throws NumberFormatException when ExchRate or ExchQnty is not a
			// whole number. It runs only on the update path; the insert path stores the strings as
			// given.
			o=Integer.parseInt(ExchRate);
			d=Integer.parseInt(ExchQnty);	
			
			//Update Record
			if (o==exchrate && d==exchqnty){sid = -1;}
			else
			{
				cv.put("ExchRate", ExchRate);
		        cv.put("ExchQnty", ExchQnty);
		        
		        db.update("TaskExchRate", cv, "Id="+Idd, null);
		        sid = -1;

			}
		}
		else
		{
			//Add Record
			cv.put("SCurr", SCurr);
			cv.put("TCurr", TCurr);
			cv.put("ExchRate", ExchRate);
			cv.put("ExchQnty", ExchQnty);
			cv.put("NDate", ndate);
			cv.put("NYear", nyear);
			cv.put("NMnth", nmnth);
			cv.put("NDays", ndays);
			sid = db.insert("TaskExchRate", null, cv);	
		}
	
		// Only an insert returns the new row id. An unchanged rate and an updated rate both return
		// -1, so a caller cannot tell those two cases apart by the result.
		return sid; 
	}
	
	//**********************************************************************************************************
	
	public static int getExchRate(SQLiteDatabase db, String SCurr, String TCurr, String NYear, String NMnth, String NDays, Context mContext)
	{
		// -1 means no rate was saved for that pair on that day. With several matching rows, the
		// last one read wins.
		int exchrate = -1;
		
		Cursor cursor = db.rawQuery("SELECT ExchRate FROM TaskExchRate WHERE SCurr="+SCurr+" AND TCurr="+TCurr+" AND NYear="+NYear+" AND NMnth="+NMnth+" AND NDays="+NDays+";", null);
		while (cursor.moveToNext()) 
		{
			exchrate = cursor.getInt(cursor.getColumnIndexOrThrow("ExchRate"));
		}
		cursor.close();
		
		return exchrate;
	}
	
	//**********************************************************************************************************
	public static int getExchQnty(SQLiteDatabase db, String SCurr, String TCurr, String NYear, String NMnth, String NDays, Context mContext)
	{
		// -1 means no row matches, as in getExchRate.
		int exchqnty = -1;

		Cursor cursor = db.rawQuery("SELECT ExchQnty FROM TaskExchRate WHERE SCurr="+SCurr+" AND TCurr="+TCurr+" AND NYear="+NYear+" AND NMnth="+NMnth+" AND NDays="+NDays+";", null);
		while (cursor.moveToNext()) 
		{
			exchqnty = cursor.getInt(cursor.getColumnIndexOrThrow("ExchQnty"));
		}
		cursor.close();
		
		return exchqnty;
	}
	//**********************************************************************************************************
	public static void createineTaskAccTransfer(SQLiteDatabase db, Context mContext)
	{
		db.execSQL("CREATE TABLE IF NOT EXISTS TaskAccTransfer (Id integer primary key autoincrement, TransType integer null, Total integer null, SAccount integer null, SSid integer null, SCharge integer null, TAccount integer null, TSid integer null, TCharge integer null, IDate integer null, NDate number null, NYear integer null, NMnth integer null, NDays integer null, CCurr integer null);");
	}
	
	//**********************************************************************************************************
		
	public static long InsertTaskAccTransfer(SQLiteDatabase db, String transtype, String total, String SAccount, String SSid, String SCharge, 
			                                                  String TAccount, String TSid, String TCharge, String Curr, Context mContext)
		{
			ContentValues cv = new ContentValues();
			// IDate takes the numeric timestamp from getINow, while NDate, NYear, NMnth and NDays
			// take the current date parts as strings.
			long idate = DateManager.getINow(mContext);
			String ndate = DateManager.getCurrentDate(mContext);
			String nyear = DateManager.getCurrentYear(mContext);
			String nmnth = DateManager.getCurrentMonth(mContext);
			String ndays = DateManager.getCurrentDay(mContext);
			
			cv.put("TransType", transtype);
		    cv.put("Total", total);
		    cv.put("SAccount",SAccount);
		    cv.put("SSid", SSid);
		    cv.put("SCharge", SCharge);
		    cv.put("TAccount", TAccount);
		    cv.put("TSid", TSid);
		    cv.put("TCharge", TCharge);
	        cv.put("IDate", idate);
	        cv.put("NDate", ndate);
	        cv.put("NYear", nyear);
	        cv.put("NMnth", nmnth);
	        cv.put("NDays", ndays);
	        cv.put("CCurr", Curr);
	        
	        long sid = db.insert("TaskAccTransfer", null, cv);
	        return sid; 
		}
	
	//**********************************************************************************************************
	public static long AccTransfer(SQLiteDatabase db, String transtype, String SSid, String SCharge, String TAccount, String TCharge, Context mContext)
	{
		long tat = -1;
		ContentValues cv = new ContentValues();
		
		// transtype "0" works on Task expenses and "1" on TaskExpensesBudget rows. Any other value
		// changes nothing and returns -1.
		if (transtype.equalsIgnoreCase("0")) //Task Account Transfer
		{
			//Update Task (Expenses)
			cv.clear();
			// Transfer 1 marks the expense as moved to another account. Currency conversions use
			// 2, and deleting either one resets it to 0.
			cv.put("Transfer", 1);
			cv.put("Charge", SCharge);
		    db.update("Task", cv, "Id="+SSid, null);
		    
		    //Get Task Info
			String total="0";
			String Curr="0";
			String SAccount="0";
			// The update above only touches Transfer and Charge, so Total, CCurr and Account read
			// here are the expense's own values. If SSid matches no row they stay "0", and the
			// income is created with a zero total.
			Cursor cursor = db.rawQuery("SELECT Total, CCurr, Account FROM Task WHERE Id="+SSid+";", null);
    		while (cursor.moveToNext()) 
    		{
    			total = cursor.getString(cursor.getColumnIndexOrThrow("Total"));
    			Curr = cursor.getString(cursor.getColumnIndexOrThrow("CCurr"));
    			SAccount = cursor.getString(cursor.getColumnIndexOrThrow("Account"));
		    }
    		cursor.close();
    		
    		//Insert Income
    		long tsid = DatabaseHelper.createineTaskIncome(db, total, Curr, "0", "0", "0", mContext);
    		String TSid = String.valueOf(tsid);
		    
		    //Update Income
    		cv.clear();
			cv.put("Transfer", 1);
			cv.put("Account", TAccount);
			cv.put("Charge", TCharge);
		    db.update("TaskIncome", cv, "Id="+TSid, null);
		   
		    
		    //Insert Transfer
		    tat = InsertTaskAccTransfer(db,"0",total,SAccount,SSid,SCharge,TAccount,TSid,TCharge,Curr, mContext);
		}
		else
		//Task Budget Account Transfer
		if (transtype.equalsIgnoreCase("1"))
		{
			//Update Task (Expenses Budget)
			cv.clear();
			cv.put("CfTransfer", 1);
			cv.put("CfCharge", SCharge);
		    db.update("TaskExpensesBudget", cv, "Id="+SSid, null);
		    
		    //Get Task Budget Info
			String total="0";
			String Curr="0";
			String SAccount="0";
			String nyear = "0";
			String nmnth = "0";
			Cursor cursor = db.rawQuery("SELECT CfAmount, CfCCurr, CfAccount, CfNYear, CfNMnth FROM TaskExpensesBudget WHERE Id="+SSid+";", null);
    		while (cursor.moveToNext()) 
    		{
    			total = cursor.getString(cursor.getColumnIndexOrThrow("CfAmount"));
    			Curr = cursor.getString(cursor.getColumnIndexOrThrow("CfCCurr"));
    			SAccount = cursor.getString(cursor.getColumnIndexOrThrow("CfAccount"));
    			nyear = cursor.getString(cursor.getColumnIndexOrThrow("CfNYear"));
    			nmnth = cursor.getString(cursor.getColumnIndexOrThrow("CfNMnth"));
		    }
    		cursor.close();
    		
    		//Insert Budget Income
    		long tsid = DatabaseHelper.createineTaskIncomesBudget(db, total, nyear, nmnth, "0", "0", "0", Curr, mContext);
    		String TSid = String.valueOf(tsid);
		    
		    //Update Budget Income (Transfer)
    		cv.clear();
			cv.put("CfTransfer", 1);
			cv.put("CfAccount", TAccount);
			cv.put("CfCharge", TCharge);
		    db.update("TaskIncomesBudget", cv, "Id="+TSid, null);
		   
		    
		    //Insert Transfer
		    tat = InsertTaskAccTransfer(db,"1",total,SAccount,SSid,SCharge,TAccount,TSid,TCharge,Curr, mContext);
		}
		return tat;
	}
	
	//**********************************************************************************************************
	
	public static void DeleteAccTransfer(SQLiteDatabase db, String Id, Context mContext)
	{
		int TransType = 0;
		String SSid = "0";
		String TSid = "0";
		
		Cursor cursor = db.rawQuery("SELECT TransType, SSid, TSid FROM TaskAccTransfer WHERE Id="+Id+";", null);
		while (cursor.moveToNext()) 
		{
			TransType = cursor.getInt(cursor.getColumnIndexOrThrow("TransType"));
			SSid = cursor.getString(cursor.getColumnIndexOrThrow("SSid"));
			TSid = cursor.getString(cursor.getColumnIndexOrThrow("TSid"));
	    }
		cursor.close();
		
		// With no matching transfer row, TransType stays 0 and both ids stay "0", so this branch
		// runs against rows with Id 0.
		if (TransType==0)
		{
			//Account Transfer
			
			//Update Task
			ContentValues cv = new ContentValues();
			// Only the flag is reset; Charge on the expense keeps its value.
			cv.put("Transfer", 0);
		    db.update("Task", cv, "Id="+SSid, null);
		    
		    //Delete Income
		    db.delete("TaskIncome", "Id="+TSid, null);
		    
		    //Delete AccTransfer
		    db.delete("TaskAccTransfer", "Id="+Id, null);
		}
	
		// Only TransType 0 and 1 are handled; a row with any other value is left in place.
		if (TransType==1)
		{
			//Account Budget Transfer
			
			//Update Task Budget
			ContentValues cv = new ContentValues();
			cv.put("CfTransfer", 0);
		    db.update("TaskExpensesBudget", cv, "Id="+SSid, null);
		    
		    //Delete Budget Income
		    db.delete("TaskIncomesBudget", "Id="+TSid, null);
		    
		    //Delete AccTransfer
		    db.delete("TaskAccTransfer", "Id="+Id, null);
		}
	}
	
	//**********************************************************************************************************
	
	public static void createineTaskCurrConversion(SQLiteDatabase db, Context mContext)
	{
		db.execSQL("CREATE TABLE IF NOT EXISTS TaskCurrConversion (Id integer primary key autoincrement, TransType integer null, SSid integer null, STotal integer null, SCurr integer null, SCharge integer null, TSid integer null, TTotal integer null, TCurr integer null, TCharge integer null, ExchRate integer null, ExchQnty integer null, Account integer null, IDate integer null, NDate number null, NYear integer null, NMnth integer null, NDays integer null);");
	}
	
	//**********************************************************************************************************
		
	public static long InsertTaskCurrConversion(SQLiteDatabase db, String transtype, String SSid, String stotal, String SCurr, String SCharge, 
			                                                  String TSid, String ttotal, String TCurr, String TCharge, String ExchRate, String ExchQnty, Context mContext)
	{
		ContentValues cv = new ContentValues();
		long idate = DateManager.getINow(mContext);
		String ndate = DateManager.getCurrentDate(mContext);
		String nyear = DateManager.getCurrentYear(mContext);
		String nmnth = DateManager.getCurrentMonth(mContext);
		String ndays = DateManager.getCurrentDay(mContext);
		
		cv.put("TransType", transtype);
	    cv.put("SSid", SSid);
	    cv.put("STotal", stotal);
	    cv.put("SCurr",SCurr);
	    cv.put("SCharge", SCharge);
	    cv.put("TSid", TSid);
	    cv.put("TTotal", ttotal);
	    cv.put("TCurr", TCurr);
	    cv.put("TCharge", TCharge);
	    cv.put("ExchRate", ExchRate);
	    cv.put("ExchQnty", ExchQnty);
    	// The conversion is tagged with the account active at insert time, not with the source
    	// row's account.
    	cv.put("Account", UtilityManager.getActiveAccount(mContext));
        cv.put("IDate", idate);
        cv.put("NDate", ndate);
        cv.put("NYear", nyear);
        cv.put("NMnth", nmnth);
        cv.put("NDays", ndays);
        
        long sid = db.insert("TaskCurrConversion", null, cv);
        return sid; 
	}
	
	//**********************************************************************************************************
	public static long CurrTransfer(SQLiteDatabase db, String transtype, String SSid, String SCharge, String ttotal, String TCurr, String TCharge, String ExchRate, String ExchQnty, Context mContext)
	{
		long tct = -1;
		ContentValues cv = new ContentValues();
		
		if (transtype.equalsIgnoreCase("0")) //Task Currency Conversion
		{
			//Update Task (Expenses)
			cv.clear();
			cv.put("Transfer", 2);
			cv.put("Charge", SCharge);
		    db.update("Task", cv, "Id="+SSid, null);
		    
		    //Get Task Info
			String stotal="0";
			String SCurr="0";
			Cursor cursor = db.rawQuery("SELECT Total, CCurr FROM Task WHERE Id="+SSid+";", null);
    		while (cursor.moveToNext()) 
    		{
    			stotal = cursor.getString(cursor.getColumnIndexOrThrow("Total"));
    			SCurr = cursor.getString(cursor.getColumnIndexOrThrow("CCurr"));
		    }
    		cursor.close();
    		
    		//Insert Income
    		long tsid = DatabaseHelper.createineTaskIncome(db, ttotal, TCurr, "0", "0", "0", mContext);
    		String TSid = String.valueOf(tsid);
		    
		    //Update Income
    		cv.clear();
			cv.put("Transfer", 2);
			cv.put("Charge", TCharge);
		    db.update("TaskIncome", cv, "Id="+TSid, null);
		  		    
		    //Insert Currency Conversion
		    tct = InsertTaskCurrConversion(db,"0",SSid,stotal,SCurr,SCharge,TSid,ttotal,TCurr,TCharge,ExchRate, ExchQnty, mContext);
		}
		
		else //Task Budget Currency Conversion
		if (transtype.equalsIgnoreCase("1"))
		{
			//Update Task (Expenses Budget)
			cv.clear();
			cv.put("CfTransfer", 2);
			cv.put("CfCharge", SCharge);
		    db.update("TaskExpensesBudget", cv, "Id="+SSid, null);
		    
		    //Get Task Budget Info
			String stotal="0";
			String SCurr="0";
			String nyear = "0";
			String nmnth = "0";
			Cursor cursor = db.rawQuery("SELECT CfAmount, CfCCurr, CfNYear, CfNMnth FROM TaskExpensesBudget WHERE Id="+SSid+";", null);
    		while (cursor.moveToNext()) 
    		{
    			stotal = cursor.getString(cursor.getColumnIndexOrThrow("CfAmount"));
    			SCurr = cursor.getString(cursor.getColumnIndexOrThrow("CfCCurr"));
    			nyear = cursor.getString(cursor.getColumnIndexOrThrow("CfNYear"));
    			nmnth = cursor.getString(cursor.getColumnIndexOrThrow("CfNMnth"));
		    }
    		cursor.close();
    		
    		//Insert Budget Income
    		long tsid = DatabaseHelper.createineTaskIncomesBudget(db, ttotal, nyear, nmnth, "0", "0", "0", TCurr, mContext);
    		String TSid = String.valueOf(tsid);
		    
		    //Update Budget Income (Transfer)
    		cv.clear();
			cv.put("CfTransfer", 2);
			cv.put("CfCharge", TCharge);
		    db.update("TaskIncomesBudget", cv, "Id="+TSid, null);
		   
		    //Insert Currency Conversion
		    tct = InsertTaskCurrConversion(db,"1",SSid,stotal,SCurr,SCharge,TSid,ttotal,TCurr,TCharge,ExchRate, ExchQnty, mContext);
		}
		return tct;
	}
	
	//**********************************************************************************************************
	
	public static void DeleteCurrConversion(SQLiteDatabase db, String Id, Context mContext)
	{
		int TransType = 0;
		String SSid = "0";
		String TSid = "0";
		
		Cursor cursor = db.rawQuery("SELECT TransType, SSid, TSid FROM TaskCurrConversion WHERE Id="+Id+";", null);
		while (cursor.moveToNext()) 
		{
			TransType = cursor.getInt(cursor.getColumnIndexOrThrow("TransType"));
			SSid = cursor.getString(cursor.getColumnIndexOrThrow("SSid"));
			TSid = cursor.getString(cursor.getColumnIndexOrThrow("TSid"));
	    }
		cursor.close();
		
		if (TransType==0)
		{
			//Currency Conversion
			
			//Update Task
			ContentValues cv = new ContentValues();
			cv.put("Transfer", 0);
		    db.update("Task", cv, "Id="+SSid, null);
		    
		    //Delete Income
		    db.delete("TaskIncome", "Id="+TSid, null);
		    
		    //Delete Currency Conversion
		    db.delete("TaskCurrConversion", "Id="+Id, null);
		}
	
		// As with account transfers, a TransType other than 0 or 1 leaves every row untouched.
		if (TransType==1)
		{
			//Budget Currency Conversion
			
			//Update Task Budget
			ContentValues cv = new ContentValues();
			cv.put("CfTransfer", 0);
		    db.update("TaskExpensesBudget", cv, "Id="+SSid, null);
		    
		    //Delete Budget Income
		    db.delete("TaskIncomesBudget", "Id="+TSid, null);
		    
		    //Delete Currency Conversion
		    db.delete("TaskCurrConversion", "Id="+Id, null);
		}
	}
	
	//**********************************************************************************************************
	public static void createineTaskAccount(SQLiteDatabase db, Context mContext)
	{
		ContentValues cv = new ContentValues();
		
		//Create Table TaskAcc
		db.execSQL("CREATE TABLE IF NOT EXISTS TaskAcc (Id integer null, AccType integer null, AccDesc text null);");
		
		int count = DatabaseHelper.getRecordsCount(db,"TaskAcc");
		if (count == 0)
    	{
			// Seeding happens only while the table is empty, so a year that already has accounts
			// keeps them.
			if (DatabaseHelper.isValidPrevYearWithValidTableWithRecordsExists(db,mContext,"TaskAcc"))
			{
				//Year - 1
				String NYear = DatabaseHelper.getPrevYear(db,mContext);
				SQLiteDatabase dbp = DatabaseHelper.openYearDb(mContext,NYear);
				String Id;
				String AccDesc;
				int AccType;
				
				Cursor cursor = dbp.rawQuery("SELECT Id, AccType, AccDesc FROM TaskAcc;", null);
				while (cursor.moveToNext()) 
				{
					Id = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
				    AccDesc = cursor.getString(cursor.getColumnIndexOrThrow("AccDesc"));
				    AccType = cursor.getInt(cursor.getColumnIndexOrThrow("AccType"));
				    
			        cv.clear();
			        // Ids are copied as they are, since TaskAcc has no autoincrement key. AccType
			        // and AccDesc come along unchanged.
			        cv.put("Id", Id);
			        cv.put("AccType", AccType);
			        cv.put("AccDesc", AccDesc);
			        
			        db.insert("TaskAcc", null, cv);
				}
				//Close previous Year DB
				dbp.close();
				cursor.close();
			}
			else
			{
				//Default current account
				cv.clear();
				// Without a usable previous year, a single account with Id 0 and AccType 0 is
				// created, named from the localized string resource.
				cv.put("Id", 0);
		        cv.put("AccType", 0);
		        cv.put("AccDesc", mContext.getResources().getString(R.string.vCurrentAccount));
				db.insert("TaskAcc", null, cv);
			}
    	}
	}
	
	//*********************************************************************************
	
	public static void createemptyTaskLoanExtraPayment(SQLiteDatabase db, String Sid, Context mContext)
	{
	 	
    	ContentValues cv = new ContentValues();
    	long nowdate = DateManager.getINow(mContext);	
    	            
     	cv.put("Sid", Sid);
     	// The extra payment starts at 0, with start and end date both set to now, until the row is
     	// edited.
     	cv.put("LoanExtraPay", 0);
     	cv.put("LoanStDate", nowdate);
     	cv.put("LoanEdDate", nowdate);
    	db.insert("TaskLoanExtraPayment", null, cv);
		
	}
	
	
}

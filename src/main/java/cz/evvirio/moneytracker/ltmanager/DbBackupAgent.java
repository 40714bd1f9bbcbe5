/*
 * Registers the current year's database file and its journal with the Android backup framework.
 * onCreate builds the file name from UtilityManager's base name plus the year and ".db", and adds
 * one FileBackupHelper per file, keyed by that file name.
 */
package cz.evvirio.moneytracker.ltmanager;

import android.app.backup.BackupAgentHelper;
import android.app.backup.FileBackupHelper;
import android.content.Context;

import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

public class DbBackupAgent extends BackupAgentHelper { 

		public static Context mContext;
		
		
		public void onCreate() {
		   //--- Databases: this year's file and its journal, named as the app names them ---
		   String XDB = UtilityManager.getDatabaseBase(this) + DateManager.getCurrentYear(this) + ".db";
		   String XDBJ = XDB + "-journal";
		   FileBackupHelper db; 
		   // FileBackupHelper paths are relative to the files directory, so "../databases/"
		   // reaches the app's databases directory.
		   db = new FileBackupHelper(this, "../databases/"+XDB);
		   addHelper(XDB, db); 
		   FileBackupHelper dbj; 
		   dbj = new FileBackupHelper(this, "../databases/"+XDBJ);
		   addHelper(XDBJ, dbj); 
		}
}

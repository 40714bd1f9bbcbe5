package cz.evvirio.moneytracker.ltmanager;

import android.app.backup.BackupAgentHelper;
import android.app.backup.FileBackupHelper;
import android.content.Context;

/**
 * Backs up the database file and its journal.
 */
public class DbBackupAgent extends BackupAgentHelper { 

	    //--- Databases ---
	    static final String XDB = "moneytracker2015.db"; 
	    static final String XDBJ = "moneytracker2015.db-journal"; 
	    
		public static Context mContext;
		
		
		public void onCreate() {
		   FileBackupHelper db; 
		   // The path is relative to the files directory, so "../databases/" reaches the databases
		   // folder.
		   db = new FileBackupHelper(this, "../databases/"+XDB);
		   addHelper(XDB, db); 
		   FileBackupHelper dbj; 
		   dbj = new FileBackupHelper(this, "../databases/"+XDBJ);
		   addHelper(XDBJ, dbj); 
		}
}

/*
 * Shows a three-level task hierarchy from the current year's database as table rows and returns
 * the picked entry to the calling activity. onCreate opens the year database, lets DataRefresh1
 * rebuild the whole table from TaskLevelA, TaskLevelB and TaskLevelC, then closes it. The level A
 * and level B folder buttons flip a stored expand indicator through DatabaseHelper and redraw the
 * table the same way. Clicking a label button stores its path text in Stag, sets the data result
 * code and calls finish, which sends Stag back under EXTRA_MESSAGE; finishing without a row click
 * returns the cancel status set in onCreate.
 */
package cz.evvirio.moneytracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.TableManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;

//#############################################################################
public class TreeActivity extends Activity {
	
	//--- Generating Variables --------------------------------------------------
	public final static String EXTRA_MESSAGE = "cz.evvirio.moneytracker.MESSAGE";
	/**
	 * Column names shared by the three Task tables; the Tree column holds the expand indicator
	 * that DataRefresh1 reads as "0" for collapsed and "1" for expanded.
	 */
	private static final String KEY_ID = "Id";
	private static final String KEY_TREE = "Tree";
	private static final String KEY_DESCLEVELA = "DescLevelA";
	private static final String KEY_DESCLEVELB= "DescLevelB";
	private static final String KEY_DESCLEVELC = "DescLevelC";
	
    /**
     * Static, so it is shared by every instance; each onCreate replaces it with this activity's
     * own preferences before handing it to UtilityManager.initShared.
     */
    private static SharedPreferences sharedPref;
    
    /**
     * Text of the clicked row's tag; null until OnClickRowLevel runs, and returned to the caller
     * unchanged by finish.
     */
    private String Stag;
    /**
     * Result code passed to setResult in finish; starts as the cancel status and only a row click
     * switches it to the data status.
     */
    int resultactivity;
    String resultdata;
    
    //--- Generating Container --------------------------------------------------
  	private TableLayout tL;
		
    //--- Instancing Context ----------------------------------------------------	
	private Context mContext;
	public Context getContext() {
        return mContext;
    }
	/**
	 * Must be called before DataRefresh1 or any listener runs, because they all build views and
	 * open the database through mContext.
	 */
	public void setContext(Context mContext) {
        this.mContext = mContext;
    }
	//------------------------------------------------------------------------------
		
	//-----------------------------------------------------------------------------
	// OnCreate event handler
	//-----------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//--- Instancing Context --------------------------------------------------	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tree);
		setContext(this);
		
        //--- Predvoleny vysledok dialogu ----------------------------------------	
		this.resultactivity = getResources().getInteger(R.integer.DLG_CANCELSTATUS);
		
	    //--- Zistenie nastavenia rotacie ---------------------------------------	
		int rotationstatus = this.getSharedPreferences(this.mContext.getApplicationInfo().loadLabel(
        		this.mContext.getPackageManager()).toString(), Context.MODE_PRIVATE)
        		.getInt("RotationStatus", 1);
	    // RotationStatus is read from the preferences file named by the app label and defaults to
	    // 1, which lets the sensor rotate the screen; any other stored value locks the
	    // orientation.
	    if (rotationstatus == 1) 
        	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR); 
        else this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR); 
	
	    tL = (TableLayout) findViewById(R.id.tableLayout);		
	    // Clears any rows the layout brought with it, so the table holds only rows drawn by
	    // DataRefresh1.
	    tL.removeAllViews();
	
		sharedPref = getPreferences(Context.MODE_PRIVATE);
		UtilityManager.initShared(sharedPref, this.mContext);

		// The year database is opened just for one DataRefresh1 pass and closed right after; each
		// expand listener opens and closes its own connection in the same way.
		SQLiteDatabase db = DatabaseHelper.openYearDb(this.mContext,DateManager.getCurrentYear(this.mContext));
	    DataRefresh1(db);
	    DatabaseHelper.closeDb(db, this.mContext);

	}
	//-----------------------------------------------------------------------------
	// End OnCreate event handler
	//-----------------------------------------------------------------------------

	//============================================================================= 
	//------------------------------------------------------------
	//  OnCreateOptionsMenu
	//------------------------------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Returning false keeps the options menu from being shown.
	    return false;
	}
	//------------------------------------------------------------
	//  End OnCreateOptionsMenu
	//------------------------------------------------------------

	//------------------------------------------------------------
	//  Pripojenie View.OnClickListener na vyber polozky stromu
	//------------------------------------------------------------
	private View.OnClickListener OnClickRowLevel = new View.OnClickListener() {
	     public void onClick(View v) {
	    	 Stag = v.getTag().toString();
			 resultactivity = getResources().getInteger(R.integer.DLG_DATASTATUS);
			 // Calls the overridden finish below, so the result Intent carrying Stag is set before
			 // the activity closes.
			 finish();
	     }
	};
	//------------------------------------------------------------
	//  End Pripojenie View.OnClickListener na vyber polozky stromu
	//------------------------------------------------------------
		
	//------------------------------------------------------------
	//  Pripojenie View.OnClickListener na rozbalenie urovne A
	//------------------------------------------------------------
	private View.OnClickListener OnClickTreeLevelA = new View.OnClickListener() {
        public void onClick(View v) {
        	ImageButton imgBtn = (ImageButton) v;
    		// The view id is used as the row key; DataRefresh1 gives drawImageButton the row's
    		// numeric Id as its int argument.
    		String id = String.valueOf(imgBtn.getId());
    		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,DateManager.getCurrentYear(mContext));
        	DatabaseHelper.setReverseTreeIndicatorLevelA(db,id);
        	// Redraws the whole table with the still open connection so the flipped indicator
        	// shows at once, and only then closes it.
        	DataRefresh1(db);
        	DatabaseHelper.closeDb(db, mContext);
        }
    };
	//------------------------------------------------------------
	//  End Pripojenie View.OnClickListener na rozbalenie urovne A
	//------------------------------------------------------------
	
	//------------------------------------------------------------
	//  Pripojenie View.OnClickListener na rozbalenie urovne B
	//------------------------------------------------------------
	private View.OnClickListener OnClickTreeLevelB = new View.OnClickListener() {
        public void onClick(View v) {
        	ImageButton imgBtn = (ImageButton) v;
    		String id = String.valueOf(imgBtn.getId());
    		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext,DateManager.getCurrentYear(mContext));
        	DatabaseHelper.setReverseTreeIndicatorLevelB(db,id);
        	// Same flip, redraw and close order as level A, but on the level B indicator.
        	DataRefresh1(db);
        	DatabaseHelper.closeDb(db, mContext);
        }
    };
	//------------------------------------------------------------
	//  End Pripojenie View.OnClickListener na rozbalenie urovne B
	//------------------------------------------------------------

	//------------------------------------------------------------
	//  DataRefresh vykresli tree
	//------------------------------------------------------------
	public void DataRefresh1(SQLiteDatabase db) {

        // Every call rebuilds the table from scratch, so repeated refreshes after expand clicks
        // never duplicate rows.
        tL.removeAllViews();
        String TreeA,TreeB;
        String sqlqA = "SELECT "+KEY_ID+", "+KEY_TREE+", "+KEY_DESCLEVELA+" FROM TaskLevelA ORDER BY " +
        		KEY_DESCLEVELA+";";

        Cursor cursorA = db.rawQuery(sqlqA, null);
			
        while (cursorA.moveToNext()) {
			
			TreeA = cursorA.getString(cursorA.getColumnIndexOrThrow(KEY_TREE));
			// A null Tree value is treated as collapsed.
			if (TreeA==null) TreeA="0";
			String Ida = cursorA.getString(cursorA.getColumnIndexOrThrow(KEY_ID));
			// Integer.parseInt throws NumberFormatException if the Id column holds anything but an
			// integer.
			int IIda=Integer.parseInt(Ida);
			String DescLevelA = cursorA.getString(cursorA.getColumnIndexOrThrow(KEY_DESCLEVELA));
			
			//***********************************************							
			ImageButton tv_treea = TableManager.drawImageButton(this.mContext, "",IIda,R.drawable.xs_folderc);
			// Icon rule: with no children the row keeps xs_folderc and gets no listener; with
			// children, Tree "0" gives xs_foldera and any other value gives xs_folderb. For
			// example cnta 3 and Tree "1" gives xs_folderb.
			long cnta = DatabaseHelper.getChildCountOfLevelA(db, Ida);
			if (cnta==0)
			{	
			} else
			{	
			   if (TreeA.equalsIgnoreCase("0"))
			   {
				   tv_treea = TableManager.drawImageButton(this.mContext, "",IIda,R.drawable.xs_foldera);
			   } else
			   {
				   tv_treea = TableManager.drawImageButton(this.mContext, "",IIda,R.drawable.xs_folderb);
		       }
			} 
	        // Colour 0 is fully transparent, so only the icon shows.
	        tv_treea.setBackgroundColor(0);
        	// Only rows that have children can be expanded or collapsed.
        	if (cnta!=0)
        	{
            	tv_treea.setOnClickListener(OnClickTreeLevelA);
            }		
			//***********************************************
					
			Button tv_lA = TableManager.drawButtonDarkDialogTree (this.mContext, Ida+"/"+"0"+"/"+"0",IIda,DescLevelA);
			tv_lA.setOnClickListener(OnClickRowLevel);
			tv_lA.setText(DescLevelA);
			
			// Empty cells pad the row to four columns; the label sits in column 2 for level A, 3
			// for level B and 4 for level C, which indents the tree.
			TextView tv_lA_blanc1 = new TextView(this.mContext);
			TextView tv_lA_blanc2 = new TextView(this.mContext);
				  		        
			// vlozenie riadkov do tabulky
			TableRow row = new TableRow(this.mContext);
			row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
			
			row.addView(tv_treea);
			row.addView(tv_lA);
			row.addView(tv_lA_blanc1);
			row.addView(tv_lA_blanc2);
			tL.addView(row);
					
			//************************************************************************************************
			//--- Pridanie podriadena zloha ------------------------------------------------------------------
			//************************************************************************************************
			if ((TreeA!=null) && TreeA.equalsIgnoreCase("1"))
			{
				// Level B rows whose Sid matches this level A Id, sorted by description.
				String sqlqB = "SELECT "+KEY_ID+", "+KEY_TREE+", "+KEY_DESCLEVELB+" FROM TaskLevelB WHERE "+ 
						       "Sid="+Ida+" ORDER BY "+KEY_DESCLEVELB+";";
		        Cursor cursorB = db.rawQuery(sqlqB, null);
					
	            while (cursorB.moveToNext()) {
					
					TreeB = cursorB.getString(cursorB.getColumnIndexOrThrow(KEY_TREE));
					if (TreeB==null) TreeB="0";
					String Idb = cursorB.getString(cursorB.getColumnIndexOrThrow(KEY_ID));
					int IIdb=Integer.parseInt(Idb);
					String DescLevelB = cursorB.getString(cursorB.getColumnIndexOrThrow(KEY_DESCLEVELB));
					
				    //***********************************************							
					ImageButton tv_treeb = TableManager.drawImageButton(this.mContext, "",IIdb,R.drawable.xs_folderc);
					// The same icon and listener rule as level A, using the level B child count.
					long cntb = DatabaseHelper.getChildCountOfLevelB(db, Idb);
						if (cntb==0)
						{	
						} else
						{	
						   if (TreeB.equalsIgnoreCase("0"))
						   {
						   	   tv_treeb = TableManager.drawImageButton(this.mContext, "",IIdb,R.drawable.xs_foldera);
						   } else
						   {
							   tv_treeb = TableManager.drawImageButton(this.mContext, "",IIdb,R.drawable.xs_folderb);
				           }
						} 
				        tv_treeb.setBackgroundColor(0);
						if (cntb!=0)
						{
				        	tv_treeb.setOnClickListener(OnClickTreeLevelB);
				        }		
						//***********************************************							
						
					Button tv_lB = TableManager.drawButtonDarkDialogTree (this.mContext, Ida+"/"+Idb+"/"+"0",IIdb,DescLevelB);
				    tv_lB.setOnClickListener(OnClickRowLevel);
				    tv_lB.setText(DescLevelB);
				    TextView tv_lB_blanc1 = new TextView(this.mContext);
				    TextView tv_lB_blanc2 = new TextView(this.mContext);
				        	        
				    // vlozenie riadkov do tabulky
				    TableRow rowB = new TableRow(this.mContext);
				    rowB.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
				        	
				    rowB.addView(tv_treeb);
				    rowB.addView(tv_lB_blanc1);
				    rowB.addView(tv_lB);
				    rowB.addView(tv_lB_blanc2);
				    tL.addView(rowB);
				        	       
			//************************************************************************************************
			//--- Pridanie podriadena zloha ------------------------------------------------------------------
			//************************************************************************************************
					
			   if ((TreeB!=null) && TreeB.equalsIgnoreCase("1"))
			    {
				   String sqlqC = "SELECT "+KEY_ID+", "+KEY_DESCLEVELC+" FROM TaskLevelC WHERE "+ 
						       "Sid="+Idb+" ORDER BY "+KEY_DESCLEVELC+";";
		           Cursor cursorC = db.rawQuery(sqlqC, null);
		        			
		           while (cursorC.moveToNext()) {
		        				
					   String Idc = cursorC.getString(cursorC.getColumnIndexOrThrow(KEY_ID));
					   // Level C is the deepest level, so its icon is always xs_folderc with no
					   // click listener.
					   ImageButton tv_treec = TableManager.drawImageButton(this.mContext, "",IIdb,R.drawable.xs_folderc);
					   tv_treec.setBackgroundColor(0);
		        					
					   int IIdc=Integer.parseInt(Idc);
					   String DescLevelC = cursorC.getString(cursorC.getColumnIndexOrThrow(KEY_DESCLEVELC));
		        				
					   // Full path, for example "5/12/7".
					   Button tv_lC = TableManager.drawButtonDarkDialogTree (this.mContext, Ida+"/"+Idb+"/"+Idc,IIdc,DescLevelC);
				       tv_lC.setOnClickListener(OnClickRowLevel);
				       tv_lC.setText(DescLevelC);
				       TextView tv_lC_blanc1 = new TextView(this.mContext);
				       TextView tv_lC_blanc2 = new TextView(this.mContext);
				        	        
				       // vlozenie riadkov do tabulky
				       TableRow rowC = new TableRow(this.mContext);
				       rowC.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,TableRow.LayoutParams.WRAP_CONTENT));
				        	
				       rowC.addView(tv_treec);
				       rowC.addView(tv_lC_blanc1);
				       rowC.addView(tv_lC_blanc2);
				       rowC.addView(tv_lC);
				       tL.addView(rowC);
		         					    				        
		          }
				  // Each level C cursor is closed once its B row's children are drawn, and each
				  // level B cursor once its A row's children are drawn, before the next parent row
				  // is read.
				  cursorC.close();
				  	        		
	            }
	
			 }
	         cursorB.close();
						
		   }		
		    
	     }
		
	     cursorA.close();
		     
	}

    //------------------------------------------------------------
    //  Vrati vybranu polozku volajucej aktivite
    //------------------------------------------------------------
	@Override
	public void finish() {
	    // The result Intent always carries EXTRA_MESSAGE, even when Stag is still null after a
	    // cancel.
	    Intent data = new Intent();
	    
        data.putExtra(EXTRA_MESSAGE,Stag);
	    
	    // setResult has to run before super.finish, or the caller never gets this code and data.
	    this.setResult(resultactivity, data);
	    super.finish();
	}
    //------------------------------------------------------------
    //  End Vrati vybranu polozku volajucej aktivite
    //------------------------------------------------------------
	    
	     
}
//#################################################################################################################
//#################################################################################################################

/*
 * Static helpers for a currency converter. They build quote, chart and news request URLs, map
 * currency codes to string and flag resources, read the TaskCurrGlobal and TaskCurrConverter
 * tables, and turn CSV quote replies into stored rates. The two save methods read one reply line
 * per direction and check the codes in each line. They reduce each rate to an integer digit
 * string, and when the two directions differ in digit count they derive the shorter one from the
 * inverse of the longer, raising its quantity in powers of ten before writing rate and quantity.
 * CurrConverterRecalculate then rewrites every other converter row's amount from the source row's
 * amount. The private constructor throws AssertionError, so the class only serves its static
 * members.
 */
package cz.evvirio.financialsupport.ltimanager;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;

import cz.evvirio.financialsupport.ltidata.DatabaseHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

public class CurrencyManager
{
	
	private final static String KEY_ID="Id";
	private final static String KEY_CurrCont="CurrCont";
	private final static String KEY_CurrDesc="CurrDesc";
	private final static String KEY_CurrSign="CurrSign";
	private final static String KEY_Amount="Amount";
	private final static String KEY_ExchQnty="ExchQnty";
	private final static String KEY_ExchRate="ExchRate";
	private final static String KEY_ExchQntyPos="ExchQntyPos";
	private final static String KEY_ExchRatePos="ExchRatePos";
	
	private CurrencyManager() {throw new AssertionError();}



	/**
	 * timing 1 to 6 picks the chart span segment, and any other value keeps the default "w?s=",
	 * the same as 2. Segments for 3 to 6 end in "?" with no "s=", so the pair follows directly:
	 * ("EUR","USD",4) gives ".../1y?EURUSD=x".
	 */
	public static String getYahoo_TwinChart(String FromCurrency, String ToCurrency, int timing)
	{
		String cc="w?s=";
		if(timing==1)
		cc="b?s=";
		if(timing==2)
		cc="w?s=";
		if(timing==3)
		cc="3m?";
		if(timing==4)
		cc="1y?";
		if(timing==5)
		cc="2y?";
		if(timing==6)
		cc="5y?";
		String addr="http://ichart.finance.yahoo.com/";
		return addr+cc+FromCurrency+ToCurrency+"=x";
	}




	public static String getGoogle_CurrencyNews(String currency)
	{
		String s="https://www.google.com/finance/company_news?q=CURRENCY:"+currency+"&output=&num=25";
		return s;
	}




	public static String getYahoo_HistoricalData(String FromCurrency, String ToCurrency, long fromdate, long todate, int precious)
	{
		return "";
	}
	
	
	/**
	 * Asks for a single price field for the pair, e.g. ("EUR","USD") puts "s=EURUSD=X" into the
	 * query.
	 */
	public static String getYahoo_Value(String FromCurrency, String ToCurrency)
	{
		return "http://download.finance.yahoo.com/d/quotes.csv?s="+FromCurrency+ToCurrency+"=X&f=l1";
		
	}
	
	
	/**
	 * Requests both directions in one query, so the reply carries the from-to line first and the
	 * to-from line second, with four fields per line, which is what saveExchangeRateByTwin checks.
	 */
	public static String getYahoo_Twin(String FromCurrency, String ToCurrency)
	{
		String dd="http://finance.yahoo.com/d/quotes.csv?e=.csv&f=sl1d1t1&s="+FromCurrency+ToCurrency+"=X,"+ToCurrency+FromCurrency+"=X";
		return dd;
		
	}
	
	/**
	 * Each target adds from-to then to-from, so the reply lines come in pairs in list order, which
	 * saveExchangeRateByList walks two at a time. ("EUR",[USD,GBP]) gives
	 * "s=EURUSD=X,USDEUR=X,EURGBP=X,GBPEUR=X".
	 */
	public static String getYahoo_TwinList(String FromCurrency, ArrayList<String> ToCurrency)
	{
		String dd="http://finance.yahoo.com/d/quotes.csv?e=.csv&f=sl1d1t1&s=";
		
		
		for(int i=0; i<ToCurrency.size(); i++)
		{
		dd=dd+FromCurrency+ToCurrency.get(i)+"=X,"+ToCurrency.get(i)+FromCurrency+"=X,";
		}
		
		// drop the trailing comma
		dd=dd.substring(0, dd.length()-1);
		// With an empty list the substring cuts the "=" of "s=" instead of a comma.
		return dd;
		
	}



	/**
	 * The theme is read from a preference file named after the app label and defaults to 1, so the
	 * filter applies unless 0 is stored. The same Drawable instance is modified and returned.
	 */
	public static Drawable invertColors(Context mContext, Drawable d)
	{
	    SharedPreferences sp=mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(), Context.MODE_PRIVATE);
   	    int theme=sp.getInt("AppTheme",1);
   	    
   	    if(theme!=0)
   	    {
    		// Each RGB channel c becomes 255 - c and alpha is kept as is.
    		ColorMatrix colorMatrix_Inverted =new ColorMatrix(new float[] {-1,0,0,0,255,0,-1,0,0,255,0,0,-1,0,255,0,0,0,1,0});
    	    ColorMatrixColorFilter ff=new ColorMatrixColorFilter(colorMatrix_Inverted);
    	    d.setColorFilter(ff);
   	    }
    	    
    	return d;
	}


	
	
	/**
	 * Powers of ten from 100 to 10^11 are shown divided by 100, written out up to 100 and as 10^n
	 * above that, e.g. "100000" gives "10^3". Any other text comes back unchanged.
	 */
	public static String getExchQntyShortName(String formatexchqnty)
	{
		if (formatexchqnty.equalsIgnoreCase("100")){formatexchqnty="1";}
		if (formatexchqnty.equalsIgnoreCase("1000")){formatexchqnty="10";}
		if (formatexchqnty.equalsIgnoreCase("10000")){formatexchqnty="100";}
		if (formatexchqnty.equalsIgnoreCase("100000")){formatexchqnty="10^3";}
		if (formatexchqnty.equalsIgnoreCase("1000000")){formatexchqnty="10^4";}
		if (formatexchqnty.equalsIgnoreCase("10000000")){formatexchqnty="10^5";}
		if (formatexchqnty.equalsIgnoreCase("100000000")){formatexchqnty="10^6";}
		if (formatexchqnty.equalsIgnoreCase("1000000000")){formatexchqnty="10^7";}
		if (formatexchqnty.equalsIgnoreCase("10000000000")){formatexchqnty="10^8";}
		if (formatexchqnty.equalsIgnoreCase("100000000000")){formatexchqnty="10^9";}

		
		return formatexchqnty;
	}
	
	
	
	public static String getCurrencyLongName(String CurrDesc, Context mContext)
	{
		String pckg=mContext.getApplicationInfo().packageName;
		// The string resource is named "c" plus the code as given, e.g. "cEUR". getIdentifier
		// returns 0 when no such resource exists, which yields "".
		int resID =mContext.getResources().getIdentifier("c"+CurrDesc, "string", pckg); 
		
		if(resID==0)
			return "";
		else
			return mContext.getResources().getString(resID);
		
	}

	
	
	

	public static Drawable getCurrencyFlag(String CurrDesc, Context mContext)
	{
		String pckg=mContext.getApplicationInfo().packageName;
		// The drawable name is "xf" plus the lowercased code, e.g. USD gives xfusd. Locale.ENGLISH
		// keeps the lowercasing the same on every device locale.
		int resID =mContext.getResources().getIdentifier("xf"+CurrDesc.toLowerCase(Locale.ENGLISH), "drawable", pckg); 
		
		if(resID>0)
		{
			return mContext.getResources().getDrawable(resID);
		}
	
		else
			return null;
	}

	
	
	
	public static String getCurrDescFromGlobal(SQLiteDatabase db, String Id)
	{
		String result="notfind";
		
		// Id is placed into the SQL text as is, so it must already be a valid SQL literal such as
		// a number. Only the first matching row is read, and "notfind" stays when none matches.
		Cursor cursor = db.rawQuery("SELECT " + KEY_CurrDesc + " FROM TaskCurrGlobal WHERE " + KEY_ID + "=" + Id + ";", null);
	
		if(cursor.moveToNext())
			result= cursor.getString(cursor.getColumnIndexOrThrow(KEY_CurrDesc));
		
		cursor.close();
		
		return result;
	}

	
	public static String getCurrDescFromCurrConverter(SQLiteDatabase db, String Id)
	{
		String result="notfind";
		
		// Same lookup as getCurrDescFromGlobal, made against the converter table.
		Cursor cursor = db.rawQuery("SELECT " + KEY_CurrDesc + " FROM TaskCurrConverter WHERE " + KEY_ID + "=" + Id + ";", null);
	
		if(cursor.moveToNext())
			result= cursor.getString(cursor.getColumnIndexOrThrow(KEY_CurrDesc));
		
		cursor.close();
		
		return result;
	}

	

	/**
	 * The stored rate is divided by its quantity and by 100, then inverted. Rate "2500" with
	 * quantity "100" gives 25, then 0.25, then "4.000000000000". A zero quantity, or a quotient
	 * that rounds to zero at 12 places, returns "0".
	 */
	public static String getExchRateTrue(String exchrate, String exchqnty)
	{
		BigDecimal BDexchrate=new BigDecimal(exchrate);
		BigDecimal BDexchqnty=new BigDecimal(exchqnty);
		BigDecimal BD100=new BigDecimal("100");
		BigDecimal BD1=new BigDecimal("1");
		BigDecimal BD0=new BigDecimal("0");
	
		if(BDexchqnty.compareTo(BD0)==0)
			BDexchrate=BD0;
		else
			BDexchrate=BDexchrate.divide(BDexchqnty,12,RoundingMode.HALF_UP);
		
		BDexchrate=BDexchrate.divide(BD100,12,RoundingMode.HALF_UP);

		if(BDexchrate.compareTo(BD0)==0)
			BDexchrate=BD0;
		else
			BDexchrate=BD1.divide(BDexchrate,12,RoundingMode.HALF_UP);

	    	
		return BDexchrate.toString();
	}
	
	/**
	 * Sets the amount of every row except SourceAmountId to its inverted rate times the source
	 * amount, rounded half up to a whole number.
	 */
	public static void CurrConverterRecalculate(SQLiteDatabase db, String SourceAmountId)
	{
		ContentValues cv = new ContentValues();

		Cursor cursor2 = db.rawQuery("SELECT "+ KEY_Amount + "  FROM TaskCurrConverter WHERE " + KEY_ID + "=" + SourceAmountId + ";", null);
		String sourceamount="10000";

		// If no row matches, the source amount stays "10000". If several match, the last one wins.
		while(cursor2.moveToNext())
		{
			sourceamount=cursor2.getString(cursor2.getColumnIndexOrThrow(KEY_Amount));
		}	
	
	
		// new BigDecimal throws NumberFormatException when the stored amount is not decimal text.
		BigDecimal BDsourceamount=new BigDecimal(sourceamount);
		
		cursor2.close();
		
		cursor2 = db.rawQuery("SELECT " + KEY_ID + ", " + KEY_ExchRate + ", " + KEY_ExchQnty + ", " + KEY_Amount + "  FROM TaskCurrConverter WHERE " + KEY_ID + "!=" + SourceAmountId + ";", null);
		

		
		String Id="";
		String exchrate="";
		String exchqnty="";
		String amount="10000";
		BigDecimal BDAmount;

	
		while(cursor2.moveToNext())
		{
			Id=cursor2.getString(cursor2.getColumnIndexOrThrow(KEY_ID));
			exchrate=cursor2.getString(cursor2.getColumnIndexOrThrow(KEY_ExchRate));
			exchqnty=cursor2.getString(cursor2.getColumnIndexOrThrow(KEY_ExchQnty));
			amount="10000";
			
			BigDecimal BDamount=new BigDecimal(amount);
			BigDecimal BDexchrate=new BigDecimal(exchrate);
			BigDecimal BDexchqnty=new BigDecimal(exchqnty);
			BigDecimal BD100=new BigDecimal("100");
			BigDecimal BD1=new BigDecimal("1");
			BigDecimal BD0=new BigDecimal("0");
		
			// Same factor as getExchRateTrue. With source 500, rate 2500 and quantity 100 the
			// factor is 4, and the stored amount becomes "2000".
			if(BDexchqnty.compareTo(BD0)==0)
				BDexchrate=BD0;
			else
				BDexchrate=BDexchrate.divide(BDexchqnty,12,RoundingMode.HALF_UP);
			
			BDexchrate=BDexchrate.divide(BD100,12,RoundingMode.HALF_UP);

			if(BDexchrate.compareTo(BD0)==0)
				BDexchrate=BD0;
			else
				BDexchrate=BD1.divide(BDexchrate,12,RoundingMode.HALF_UP);
			
			BDAmount=BDexchrate.multiply(BDsourceamount);
			
			// round to a whole number
			BDAmount = BDAmount.divide(new BigDecimal("1"),0,RoundingMode.HALF_UP);
			

			amount=BDAmount.toString();
			
			cv.clear();
			cv.put(KEY_Amount, amount);
			
			db.update("TaskCurrConverter", cv, KEY_ID + "=" + Id, null);
	
		}

		cursor2.close();

	}


	
	
	public static String getIdFromCurrConverter(SQLiteDatabase db, String CurrDesc)
	{
		String result="0";

		// The code is bound as a parameter. "0" is returned when no row has that code.
		Cursor cursor = db.rawQuery("SELECT " + KEY_ID + " FROM TaskCurrConverter WHERE " + KEY_CurrDesc + "=?;", new String[]{String.valueOf(CurrDesc)});

		if(cursor.moveToNext())
		{
			result= cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID));
		}
		cursor.close();
		
		return result;
		
		
	}

	
	/**
	 * Returns the codes of all other rows in cursor order, or an empty list when there are none.
	 */
	public static ArrayList<String> getCurrDescsFromCurrConverterButNot(SQLiteDatabase db, String Id)
	{
		ArrayList<String> crs=new ArrayList<String>();
		String CurrDesc;

		Cursor cursor = db.rawQuery("SELECT " + KEY_CurrDesc + " FROM TaskCurrConverter WHERE " + KEY_ID + "!=" + Id + ";", null);

		while(cursor.moveToNext())
		{
			CurrDesc= cursor.getString(cursor.getColumnIndexOrThrow(KEY_CurrDesc));
			crs.add(CurrDesc);
		}
		cursor.close();
		
		return 	crs;
		
	}
	
	
	public static String getCurrSignFromGlobal(SQLiteDatabase db, String Id)
	{
		String result="notfind";
		
		// Unlike getCurrDescFromGlobal, Id is bound as a parameter here rather than joined into
		// the SQL.
		Cursor cursor = db.rawQuery("SELECT " + KEY_CurrSign + " FROM TaskCurrGlobal WHERE " + KEY_ID + "=?;", new String[]{String.valueOf(Id)});
	
		if(cursor.moveToNext())
			result= cursor.getString(cursor.getColumnIndexOrThrow(KEY_CurrSign));
		
		cursor.close();
		
		return result;
	}


	
	public static String getLocaleContinent(SQLiteDatabase db)
	{
	    // Currency.getInstance throws IllegalArgumentException when the default locale's country
	    // is not a supported ISO 3166 code.
	    Currency currency = Currency.getInstance(Locale.getDefault()); 
	    String CLO=currency.getCurrencyCode();
	    
	    String result="3";//default continent code when the locale currency is not listed
		Cursor cursor = db.rawQuery("SELECT " + KEY_CurrCont + " FROM TaskCurrGlobal WHERE " + KEY_CurrDesc + "='" + CLO + "';", null);
	
		if(cursor.moveToNext())
			result= cursor.getString(cursor.getColumnIndexOrThrow(KEY_CurrCont));

		cursor.close();
		
		return result;
	}


	
	/**
	 * Returns 0 when done, 1 to 4 for an unusable reply or system date check, and 20 or 21 when a
	 * rate reads "N/A". The failing code is stored in preferences first, and later pairs are not
	 * processed. A reply with too few lines for the targets returns 7.
	 */
	public static int saveExchangeRateByList(SQLiteDatabase db, String quotes, String fromCurrL, ArrayList<String> toCurrsL, Context mContext)
	{

		// These checks run in order, so a null reply gives 1 before the date check is reached.
		if(quotes==null)
			return 1;
		if(quotes.length()==0)
			return 2;
		if(quotes.equalsIgnoreCase("IOException"))
			return 3;
		if(!DateManager.isSystemDateOn(mContext))
			return 4;

		
		// each target currency has two quote lines: from->to and to->from
		String[] qt=quotes.split("\n");
		String q1, q2;
		String[] qs1;
		String[] qs2;
		int pairIndex=0;

		
		for(int i=0; i<toCurrsL.size(); i++)
		{
			// Pairs handled before this point have already been written to the database.
			if(pairIndex+1>=qt.length)
				return 7;
			q1=qt[pairIndex];
			q2=qt[pairIndex+1];
			qs1=q1.split(",");
			qs2=q2.split(",");

			if(qs1.length!=4 || qs2.length!=4)
			{
				pairIndex++;
				pairIndex++;
				continue;
			}
			
			String cc1=qs1[0];
			String exchrate1=qs1[1];
			String cc2=qs2[0];
			String exchrate2=qs2[1];
			// The symbol field is expected to start with a quote character, e.g. "\"EURUSD=X\""
			// gives EUR and USD. A field shorter than seven characters throws
			// StringIndexOutOfBoundsException.
			String cxr1=cc1.substring(1,4);
			String cxr2=cc1.substring(4,7);
			String cxr3=cc2.substring(1,4);
			String cxr4=cc2.substring(4,7);

			// The first line must be from-to and the second to-from for target i.
			if(cxr1.equalsIgnoreCase(fromCurrL) && 
					cxr4.equalsIgnoreCase(fromCurrL) && 
							cxr2.equalsIgnoreCase(toCurrsL.get(i)) && 
									cxr3.equalsIgnoreCase(toCurrsL.get(i)))
			{
			 
				if(exchrate1.equalsIgnoreCase("N/A"))
			     {
					// err20 records the source code and err21 the target code.
					UtilityManager.setCahsFlowSharedPreferences(mContext, "err20", cxr1);
			    	return 20;
			     }
				
				if(exchrate2.equalsIgnoreCase("N/A"))
				 {
					UtilityManager.setCahsFlowSharedPreferences(mContext, "err21", cxr2);
			    	return 21;
				 }

				exchrate1=NumberManager.getRemovePointForInteger(exchrate1);
				// Dropping every non-digit and then leading zeros turns text like 0.9231 into
				// 9231. A value with no digits left becomes "0".
				exchrate1=exchrate1.replaceAll("[^0-9]+","");
				exchrate1=removeLeadingZeros(exchrate1);
				
				
				exchrate2=NumberManager.getRemovePointForInteger(exchrate2);
				exchrate2=exchrate2.replaceAll("[^0-9]+","");
				exchrate2=removeLeadingZeros(exchrate2);
			

				// Both quantities start at 100 and grow only when a rate is derived.
				BigDecimal exqty1=new BigDecimal("100");
				BigDecimal exqty2=new BigDecimal("100");
				BigDecimal ex1;
				BigDecimal ex2;

				// derive the shorter rate from the inverse of the longer one, scaling its quantity up
				if(exchrate1.length()<exchrate2.length())
				{
					// The longer digit string is divided into 10^8 and then scaled up to at least
					// 10000. Rate "9231" gives 10833.06…, which needs no scaling and becomes
					// "10833" with quantity 100.
					ex2=new BigDecimal(exchrate2);
					BigDecimal one=new BigDecimal("100000000");
					BigDecimal r10=new BigDecimal("10");
					BigDecimal r01=new BigDecimal("1");
					BigDecimal rdd=new BigDecimal("10000");
					BigDecimal BD0=new BigDecimal("0");
		    	
					if(ex2.compareTo(BD0)==0)
						ex1=BD0;
					else
						ex1=one.divide(ex2,12,RoundingMode.HALF_UP);
				
		    		// Each pass multiplies both the rate and the quantity by ten, so their ratio
		    		// stays the same. With 40 the loop yields 40000 and quantity 100000.
		    		while(ex1.compareTo(rdd)==-1)
		    		{
		    			exqty1=CurrencyManager.setQtyPlus(exqty1,1);
		    			ex1=ex1.multiply(r10);
		    		}

		    		exchrate1=ex1.divide(r01,0,RoundingMode.HALF_UP).toString();
				}
		
				else if(exchrate2.length()<exchrate1.length())
				{
					ex1=new BigDecimal(exchrate1);
					BigDecimal one=new BigDecimal("100000000");
					BigDecimal r10=new BigDecimal("10");
					BigDecimal r01=new BigDecimal("1");
					BigDecimal rdd=new BigDecimal("10000");
					BigDecimal BD0=new BigDecimal("0");
					
					if(ex1.compareTo(BD0)==0)
						ex2=BD0;
					else
						ex2=one.divide(ex1,12,RoundingMode.HALF_UP);
				
		    		while(ex2.compareTo(rdd)==-1)
		    		{
		    			exqty2=CurrencyManager.setQtyPlus(exqty2,1);
		    			ex2=ex2.multiply(r10);
		    		}

		    		exchrate2=ex2.divide(r01,0,RoundingMode.HALF_UP).toString();
				}
		
				else if(exchrate2.length()==exchrate1.length())
				{
				}
		
				
		    	String exchqnty1=String.valueOf(exqty1);
				String exchqnty2=String.valueOf(exqty2);
		    	
		    	// When the target code has no converter row, Id is "0" and the update uses that
		    	// value.
		    	String Id=getIdFromCurrConverter(db, toCurrsL.get(i));

		    	ContentValues cv = new ContentValues();
			    // The Pos columns get the from-to rate, and the plain columns get the to-from
			    // rate.
			    cv.put(KEY_ExchRatePos, exchrate1);
				cv.put(KEY_ExchQntyPos, exchqnty1);
				cv.put(KEY_ExchRate, exchrate2);
			    cv.put(KEY_ExchQnty, exchqnty2);
				db.update("TaskCurrConverter", cv, KEY_ID + "=" + Id, null);
			}
			
			pairIndex++;
			pairIndex++;
		
		}
		
		return 0;
		
	}

	
	
	/**
	 * Returns 0 on success, 1 to 4 as in saveExchangeRateByList, 5 or 6 for an unknown source or
	 * target code, 7 to 13 for a malformed reply or mismatched codes, and 20 or 21 for an "N/A"
	 * rate.
	 */
	public static int saveExchangeRateByTwin(SQLiteDatabase db, String quotes, String fromCurrL, String toCurrL, Context mContext)
	{

		if(quotes==null)
			return 1;
		if(quotes.length()==0)
			return 2;
		if(quotes.equalsIgnoreCase("IOException"))
			return 3;
		if(!DateManager.isSystemDateOn(mContext))
			return 4;

		

		String fCurr=DatabaseHelper.getCurrIdByDesc(db, fromCurrL);
		if(fCurr.equalsIgnoreCase("0"))
			return 5;
		
		String tCurr=DatabaseHelper.getCurrIdByDesc(db, toCurrL);
		if(tCurr.equalsIgnoreCase("0"))
			return 6;
		
		
		String[] qt=quotes.split("\n");

		// split drops trailing empty strings, so the reply must hold three lines and the third
		// must not be empty.
		if (qt.length != 3)
			return 7;
		
		String q1, q2;
		q1=qt[0];
		q2=qt[1];
		
		
		String[] qs1;
		String[] qs2;
		
		qs1=q1.split(",");
		qs2=q2.split(",");

		if(qs1.length!=4)
			return 8;
		if(qs2.length!=4)
			return 9;
		// This runs after the field-count checks, so a pair with the same code on both sides
		// returns 10, the same code as a source mismatch.
		if(fromCurrL.equalsIgnoreCase(toCurrL))
			return 10;
		
			
			String cc1=qs1[0];
			String exchrate1=qs1[1];
			String cc2=qs2[0];
			String exchrate2=qs2[1];
			String cxr1=cc1.substring(1,4);
			String cxr2=cc1.substring(4,7);
			String cxr3=cc2.substring(1,4);
			String cxr4=cc2.substring(4,7);

			if(!cxr1.equalsIgnoreCase(fromCurrL))
				return 10;
			
			if(!cxr2.equalsIgnoreCase(toCurrL))
				return 11;
			
			if(!cxr3.equalsIgnoreCase(toCurrL))
				return 12;
			
			if(!cxr4.equalsIgnoreCase(fromCurrL))
				return 13;
			
			// Unlike the list version, nothing is written to preferences before returning 20 or
			// 21.
			if(exchrate1.equalsIgnoreCase("N/A"))
			     {
			    	return 20;
			     }
				
				if(exchrate2.equalsIgnoreCase("N/A"))
				 {
			    	return 21;
				 }

				exchrate1=NumberManager.getRemovePointForInteger(exchrate1);
				exchrate1=exchrate1.replaceAll("[^0-9]+","");
				exchrate1=removeLeadingZeros(exchrate1);
				
				
				exchrate2=NumberManager.getRemovePointForInteger(exchrate2);
				exchrate2=exchrate2.replaceAll("[^0-9]+","");
				exchrate2=removeLeadingZeros(exchrate2);
			

				BigDecimal exqty1=new BigDecimal("100");
				BigDecimal exqty2=new BigDecimal("100");
				BigDecimal ex1;
				BigDecimal ex2;

				// Same derivation as in saveExchangeRateByList: the shorter rate comes from 10^8
				// over the longer one and is scaled up to at least 10000.
				if(exchrate1.length()<exchrate2.length())
				{
					ex2=new BigDecimal(exchrate2);
					BigDecimal one=new BigDecimal("100000000");
					BigDecimal r10=new BigDecimal("10");
					BigDecimal r01=new BigDecimal("1");
					BigDecimal rdd=new BigDecimal("10000");
					BigDecimal BD0=new BigDecimal("0");
		    	
					if(ex2.compareTo(BD0)==0)
						ex1=BD0;
					else
						ex1=one.divide(ex2,12,RoundingMode.HALF_UP);
					
		    		while(ex1.compareTo(rdd)==-1)
		    		{
		    			exqty1=CurrencyManager.setQtyPlus(exqty1,1);
		    			ex1=ex1.multiply(r10);
		    		}

		    		exchrate1=ex1.divide(r01,0,RoundingMode.HALF_UP).toString();
				}
		
				else if(exchrate2.length()<exchrate1.length())
				{
					ex1=new BigDecimal(exchrate1);
					BigDecimal one=new BigDecimal("100000000");
					BigDecimal r10=new BigDecimal("10");
					BigDecimal r01=new BigDecimal("1");
					BigDecimal rdd=new BigDecimal("10000");
					BigDecimal BD0=new BigDecimal("0");
					
					if(ex1.compareTo(BD0)==0)
						ex2=BD0;
					else
						ex2=one.divide(ex1,12,RoundingMode.HALF_UP);
					
		    		while(ex2.compareTo(rdd)==-1)
		    		{
		    			exqty2=CurrencyManager.setQtyPlus(exqty2,1);
		    			ex2=ex2.multiply(r10);
		    		}

		    		exchrate2=ex2.divide(r01,0,RoundingMode.HALF_UP).toString();
				}
		
				else if(exchrate2.length()==exchrate1.length())
				{
				}
		
				
		    	String exchqnty1=String.valueOf(exqty1);
				String exchqnty2=String.valueOf(exqty2);
		     
			// The first call passes the target id before the source id with the from-to rate, and
			// the second swaps the ids and uses the to-from rate.
			DatabaseHelper.InsertOrUpdateTaskExchRate(db, tCurr, fCurr, exchrate1, exchqnty1, mContext);
			DatabaseHelper.InsertOrUpdateTaskExchRate(db, fCurr, tCurr, exchrate2, exchqnty2, mContext);
			
            return 0;

		
	}

	
	

	/**
	 * Appends ls zeros to the decimal text. For an integer this multiplies by 10^ls, so (100, 1)
	 * gives 1000, but for "1.5" it gives "1.50", which has the same value.
	 */
	public static BigDecimal setQtyPlus(BigDecimal org, int ls)
	{
    	String sorg=org.toString();
      	
      	while(ls!=0)
      	{
    		sorg=sorg+"0";
    		ls--;
      	}

      	return new BigDecimal(sorg);
    	
    }

	
/**
 * Returns "1" followed by count zeros, e.g. 3 gives "1000" and 0 gives "1".
 */
public static String getFilledString(int count)
{
	String s="";
	
  	while(count!=0)
  	{
		s=s+"0";
		count--;
  	}
	return "1"+s;
}

/**
 * Strips leading '0' characters, so "007" gives "7", while "000" and "" both give "0".
 */
public static String removeLeadingZeros(String digits)
{
	while(digits.indexOf("0")==0)
	{
		digits=digits.substring(1);
	}
	
	if(digits.length()==0)
		digits="0";

	
	return digits;
}



	
}

/*
 * Makes random strings and keeps one payload string under a single key in the "Moneytracker"
 * preferences file. createNewSecurityPayload builds a 36-character string from the symbol table,
 * saveSecurityPayload stores a given string, and saveFalsePayload writes back the fixed default
 * value. getSecurityPayload and isNotPremiumPayload read the same key, falling back to that
 * default when nothing is stored.
 */
package cz.evvirio.moneytracker.ltmanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

@SuppressLint("TrulyRandom")
public class SecureManager {

	/**
	 * Index 0 to 9 holds '0' to '9' and index 10 to 35 holds 'a' to 'z', for example index 10
	 * gives 'a'.
	 */
	private static final char[] symbols = new char[36];

	static {
		for (int idx = 0; idx < 10; ++idx)
			symbols[idx] = (char) ('0' + idx);
		for (int idx = 10; idx < 36; ++idx)
			symbols[idx] = (char) ('a' + idx - 10);
	}

	public final class SessionIdentifierGenerator {
		private SecureRandom random = new SecureRandom();

		public String nextSessionId() {
			// 130 random bits written in base 32 give at most 26 characters, fewer when leading
			// digits are zero.
			return new BigInteger(130, random).toString(32);
		}
	}

	public String createNewSecurityPayload() {

		RandomString randomString = new RandomString(36);
		String payload = randomString.nextString();
		return payload;
	}

	public void saveSecurityPayload(Context mContext,String payload) {
		
		SharedPreferences sharedPref;
		sharedPref = mContext.getSharedPreferences("Moneytracker", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("p56734", payload);
		// commit writes synchronously; its boolean success result is ignored here.
		editor.commit();
		
	}
	
	public String getSecurityPayload(Context mContext) {
		
		String payload = "743649AF98DD33";	
		SharedPreferences sharedPref;
		sharedPref = mContext.getSharedPreferences("Moneytracker", Context.MODE_PRIVATE);
		payload = sharedPref.getString("p56734",payload);
		return payload;
		
	}

	public boolean isNotPremiumPayload(Context mContext) {
		
		String payload = "743649AF98DD33";	
		SharedPreferences sharedPref;
		sharedPref = mContext.getSharedPreferences("Moneytracker", Context.MODE_PRIVATE);
		payload = sharedPref.getString("p56734",payload);
		// Returns true both when the stored value matches the default ignoring case and when
		// nothing is stored at all.
		if (payload.equalsIgnoreCase("743649AF98DD33")) return true;
		else return false;
		
	}
	
	
	public void saveFalsePayload(Context mContext) {

		SharedPreferences sharedPref;
		sharedPref = mContext.getSharedPreferences("Moneytracker", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("p56734", "743649AF98DD33");
		editor.commit();
	}
	
	public class RandomString {

	  private final char[] buf;
	  private final Random random = new SecureRandom();

	  public RandomString( int length )
	  {
	    // A length below 1 is rejected, so every generated string has at least one character.
	    if ( length < 1 ) throw new IllegalArgumentException( "length < 1: " + length );
	    buf = new char[ length ];
	  }

	  public String nextString()
	  {
	    // The same buffer is overwritten on each call; new String copies it, so strings already
	    // returned do not change.
	    for ( int idx = 0; idx < buf.length; ++ idx )
	      buf[ idx ] = symbols[ random.nextInt( symbols.length ) ];
	    return new String( buf );
	  }
	}

}

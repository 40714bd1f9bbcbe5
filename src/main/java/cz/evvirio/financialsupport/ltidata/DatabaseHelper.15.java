package cz.evvirio.financialsupport.ltidata;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import java.util.Currency;
import java.util.Locale;

/**
 * Static helpers that create and seed tables on an already open SQLiteDatabase.
 */
public class DatabaseHelper {

    // ------------------------------
    // TaskCurrGlobal
    // ------------------------------
    public static void createineTaskCurrGlobal(SQLiteDatabase db, Context mContext) {

        // One ContentValues is shared by every insert below. setCurrGlobalInit clears it before
        // filling, so nothing carries over from the previous row.
        ContentValues cv = new ContentValues();
        // Id is AUTOINCREMENT, so SQLite never reuses an Id, even after the delete below. Each run
        // of this method therefore gives every currency a new, higher Id, and any Id stored
        // elsewhere stops matching a row here.
        db.execSQL("CREATE TABLE IF NOT EXISTS TaskCurrGlobal (Id integer primary key autoincrement, CurrDesc text null, CurrSign text null, CurrDigits integer null, CurrExpe integer null, CurrCont integer null);");
        // COLLATE NOCASE lets case-insensitive lookups by code, such as "eur" for "EUR", use this
        // index.
        db.execSQL("CREATE INDEX IF NOT EXISTS IX_CurrDesc ON TaskCurrGlobal (CurrDesc COLLATE NOCASE);");
        // delete all records
        db.delete("TaskCurrGlobal", null, null);

        // fill initial data
        // Continent: 1 - Asia, 2 - Africa, 3 - N.America, 4 - S.America, 6 - Europe, 7 - Oceania, 8 - Special

        setCurrGlobalInit(db, cv,"AED", "فلس", 2, 0, 1);	// United Arab Emirates dirham
        // Rows go in alphabetically by code, so on a fresh fill Id order follows code order. Keep
        // new entries in order if that ordering matters. Each call inserts on its own unless the
        // caller has a transaction open on db.
        setCurrGlobalInit(db, cv,"AFN", "؋", 2, 0, 1); 	// Afghan afghani
        setCurrGlobalInit(db, cv,"ALL", "Lek", 2, 0, 6);	// Albanian lek
        // An empty sign is stored as the code itself, so this row gets CurrSign "AMD".
        setCurrGlobalInit(db, cv,"AMD", "", 2, 0, 1); 	// Armenian dram
        setCurrGlobalInit(db, cv,"ANG", "ƒ", 2, 0, 3);   	// Netherlands Antillean guilder (also referred as Caribbean guilder)
        setCurrGlobalInit(db, cv,"AOA", "Kz", 2, 0, 2);	// Angolan kwanza
        setCurrGlobalInit(db, cv,"ARS", "$", 2, 0, 4);   	// Argentine peso
        setCurrGlobalInit(db, cv,"AUD", "$", 2, 0, 7);	// Australian dollar
        setCurrGlobalInit(db, cv,"AWG", "ƒ", 2, 0, 3);   	// Aruban florin
        setCurrGlobalInit(db, cv,"AZN", "ман", 2, 0, 1);	// Azerbaijani manat
        setCurrGlobalInit(db, cv,"BAM", "KM", 2, 0, 6);  	// Bosnia and Herzegovina convertible mark
        setCurrGlobalInit(db, cv,"BBD", "$", 2, 0, 3);   	// Barbados dollar
        setCurrGlobalInit(db, cv,"BDT", "৳", 2, 0, 1);   	// Bangladeshi taka
        setCurrGlobalInit(db, cv,"BGN", "лв", 2, 0, 6);  	// Bulgarian lev
        // CurrDigits is not always 2: this row uses 3, and others here use 0, 1 or 4.
        setCurrGlobalInit(db, cv,"BHD", ".د.ب", 3, 0, 1);	// Bahraini dinar
        setCurrGlobalInit(db, cv,"BIF", "FBu", 0, 0, 2);  // Burundian franc
        setCurrGlobalInit(db, cv,"BMD", "$", 2, 1, 3);   	// Bermudian dollar (customarily known as Bermuda dollar)
        setCurrGlobalInit(db, cv,"BND", "$", 2, 1, 1);   	// Brunei dollar
        setCurrGlobalInit(db, cv,"BOB", "$b", 2, 0, 4);	// Boliviano
        setCurrGlobalInit(db, cv,"BRL", "R$", 2, 0, 4);  	// Brazilian real
        setCurrGlobalInit(db, cv,"BSD", "$", 2, 1, 3);   	// Bahamian dollar
        // Entries with continent 8 (Special) have no trailing name comment. This empty sign also
        // becomes the code, "BTC".
        setCurrGlobalInit(db, cv,"BTC", "", 2, 1, 8);
        setCurrGlobalInit(db, cv,"BTN", "Nu.", 2, 0, 1);  // Bhutanese ngultrum
        setCurrGlobalInit(db, cv,"BWP", "P", 2, 0, 2);    // Botswana pula
        setCurrGlobalInit(db, cv,"BYR", "p.", 0, 0, 6); 	// Belarusian ruble
        setCurrGlobalInit(db, cv,"BZD", "BZ$", 2, 0, 3);  // Belize dollar
        setCurrGlobalInit(db, cv,"CAD", "$", 2, 1, 3);   	// Canadian dollar
        setCurrGlobalInit(db, cv,"CDF", "FC", 2, 0, 2);	// Congolese franc
        setCurrGlobalInit(db, cv,"CHF", "CHF", 2, 0, 6); 	// Swiss franc
        setCurrGlobalInit(db, cv,"CLF", "", 4, 0, 8);
        setCurrGlobalInit(db, cv,"CLP", "$", 0, 1, 4);   	// Chilean peso
        setCurrGlobalInit(db, cv,"CNY", "¥", 2, 0, 1);   	// Chinese yuan
        setCurrGlobalInit(db, cv,"COP", "$", 2, 0, 4);   	// Colombian peso
        setCurrGlobalInit(db, cv,"CRC", "₡", 2, 0, 3);  	// Costa Rican colon
        setCurrGlobalInit(db, cv,"CUP", "$", 2, 0, 3);  	// Cuban peso
        setCurrGlobalInit(db, cv,"CVE", "$", 0, 0, 2);  	// Cape Verde escudo
        setCurrGlobalInit(db, cv,"CZK", "Kč", 2, 0, 6);  	// Czech koruna
        setCurrGlobalInit(db, cv,"DJF", "Fdj", 0, 0, 2);  // Djiboutian franc
        setCurrGlobalInit(db, cv,"DKK", "kr", 2, 0, 6);  	// Danish krone
        setCurrGlobalInit(db, cv,"DOP", "RD$", 2, 0, 3);	// Dominican peso
        setCurrGlobalInit(db, cv,"DZD", "د.ج", 2, 0, 2);	// Algerian dinar
        setCurrGlobalInit(db, cv,"EGP", "£", 2, 0, 2);   	// Egyptian pound
        setCurrGlobalInit(db, cv,"ERN", "ናቕፋ", 2, 0, 2);	// Eritrean nakfa
        setCurrGlobalInit(db, cv,"ETB", "ብር", 2, 0, 2);  	// Ethiopian birr
        setCurrGlobalInit(db, cv,"EUR", "€", 2, 0, 6);   	// Euro
        setCurrGlobalInit(db, cv,"FJD", "$", 2, 0, 7);	// Fijian dollar
        setCurrGlobalInit(db, cv,"FKP", "£", 2, 0, 4);	// Falkland Islands pound
        setCurrGlobalInit(db, cv,"GBP", "£", 2, 0, 6);	// Pound sterling
        setCurrGlobalInit(db, cv,"GEL", "ლ", 2, 0, 1);	// Georgian lari
        setCurrGlobalInit(db, cv,"GHS", "¢", 2, 0, 2); 	// Ghana cedi
        setCurrGlobalInit(db, cv,"GIP", "£", 2, 0, 6);	// Gibraltar pound
        setCurrGlobalInit(db, cv,"GMD", "D", 2, 0, 2); 	// Gambian dalasi
        setCurrGlobalInit(db, cv,"GNF", "FG", 0, 0, 2); 	// Guinean franc
        setCurrGlobalInit(db, cv,"GTQ", "Q", 2, 0, 3); 	// Guatemalan quetzal
        setCurrGlobalInit(db, cv,"GYD", "$", 2, 0, 4); 	// Guyanese dollar
        setCurrGlobalInit(db, cv,"HKD", "$", 2, 0, 1); 	// Hong Kong dollar
        setCurrGlobalInit(db, cv,"HNL", "L", 2, 0, 3); 	// Honduran lempira
        setCurrGlobalInit(db, cv,"HRK", "kn", 2, 0, 6);	// Croatian kuna
        setCurrGlobalInit(db, cv,"HTG", "G", 2, 0, 3); 	// Haitian gourde
        setCurrGlobalInit(db, cv,"HUF", "Ft", 2, 0, 6);	// Hungarian forint
        setCurrGlobalInit(db, cv,"IDR", "Rp", 2, 0, 1);	// Indonesian rupiah
        setCurrGlobalInit(db, cv,"ILS", "₪", 2, 0, 1); 	// Israeli new sheqel
        setCurrGlobalInit(db, cv,"INR", "₹", 2, 0, 1); 	// Indian rupee
        setCurrGlobalInit(db, cv,"IQD", "ع.د", 3, 0, 1);	// Iraqi dinar
        setCurrGlobalInit(db, cv,"IRR", "﷼", 2, 0, 1); 	// Iranian rial
        setCurrGlobalInit(db, cv,"ISK", "kr", 0, 1, 6); 	// Icelandic krona
        setCurrGlobalInit(db, cv,"JMD", "J$", 2, 0, 3); 	// Jamaican dollar
        setCurrGlobalInit(db, cv,"JOD", "دينار", 3, 0, 1);// Jordanian dinar
        setCurrGlobalInit(db, cv,"JPY", "¥", 0, 0, 1); 	// Japanese yen
        setCurrGlobalInit(db, cv,"KES", "KSh", 2, 0, 2); 	// Kenyan shilling
        setCurrGlobalInit(db, cv,"KGS", "сом", 2, 0, 1); 	// Kyrgyzstan som
        setCurrGlobalInit(db, cv,"KHR", "៛", 2, 0, 1);   	// Cambodian riel
        setCurrGlobalInit(db, cv,"KMF", "CF", 0, 0, 2);  	// Comoro franc
        setCurrGlobalInit(db, cv,"KPW", "₩", 2, 0, 1);   	// North Korean won
        setCurrGlobalInit(db, cv,"KRW", "₩", 0, 0, 1);   	// South Korean won
        setCurrGlobalInit(db, cv,"KWD", "د.ك", 3, 0, 1);	// Kuwaiti dinar
        setCurrGlobalInit(db, cv,"KYD", "$", 2, 0, 3);   	// Cayman Islands dollar
        setCurrGlobalInit(db, cv,"KZT", "₸", 2, 0, 1);   	// Kazakhstan tenge
        setCurrGlobalInit(db, cv,"LAK", "₭", 2, 0, 1);   	// Lao kip
        setCurrGlobalInit(db, cv,"LBP", "ل.ل", 2, 0, 1); 	// Lebanese pound
        setCurrGlobalInit(db, cv,"LKR", "₨", 2, 0, 1);   	// Sri Lanka rupee
        setCurrGlobalInit(db, cv,"LRD", "L$", 2, 0, 2);  	// Liberian dollar
        setCurrGlobalInit(db, cv,"LSL", "L", 2, 0, 2);   	// Lesotho loti
        setCurrGlobalInit(db, cv,"LYD", "ل.د", 3, 0, 2); 	// Libyan dinar
        setCurrGlobalInit(db, cv,"MAD", "د.م.", 2, 0, 2);	// Moroccan dirham
        setCurrGlobalInit(db, cv,"MDL", "lei", 2, 0, 6); 	// Moldovan leu
        // One of the few rows with CurrDigits 1.
        setCurrGlobalInit(db, cv,"MGA", "Ar", 1, 0, 2);  	// Malagasy ariary
        setCurrGlobalInit(db, cv,"MKD", "ден", 2, 0, 6); 	// Macedonian denar
        setCurrGlobalInit(db, cv,"MMK", "K", 2, 0, 1);   	// Myanmar kyat
        setCurrGlobalInit(db, cv,"MNT", "₮", 2, 0, 1);   	// Mongolian tugrik
        setCurrGlobalInit(db, cv,"MOP", "MOP$", 2, 0, 1);	// Macau pataca
        setCurrGlobalInit(db, cv,"MRO", "UM", 1, 0, 2); 	// Mauritanian ouguiya
        setCurrGlobalInit(db, cv,"MUR", "₨", 2, 0, 2);   	// Mauritius rupee
        setCurrGlobalInit(db, cv,"MVR", "Rf", 2, 0, 2); 	// Maldive rufiyaa
        setCurrGlobalInit(db, cv,"MWK", "MK", 2, 0, 2);   // Malawi kwacha
        setCurrGlobalInit(db, cv,"MXN", "$", 2, 0, 3);   	// Mexican peso
        setCurrGlobalInit(db, cv,"MXV", "", 2, 0, 8);
        setCurrGlobalInit(db, cv,"MYR", "RM", 2, 0, 1);  	// Malaysian ringgit
        setCurrGlobalInit(db, cv,"MZN", "MT", 2, 0, 2);  	// Mozambique metical
        setCurrGlobalInit(db, cv,"NAD", "$", 2, 0, 2);   	// Namibian dollar
        setCurrGlobalInit(db, cv,"NGN", "₦", 2, 0, 2); 	// Nigerian naira
        setCurrGlobalInit(db, cv,"NIO", "C$", 2, 0, 3); 	// Cordoba oro
        setCurrGlobalInit(db, cv,"NOK", "kr", 2, 1, 6); 	// Norwegian krone
        setCurrGlobalInit(db, cv,"NPR", "₨", 2, 0, 1); 	// Nepalese rupee
        setCurrGlobalInit(db, cv,"NZD", "$", 2, 0, 7); 	// New Zealand dollar
        setCurrGlobalInit(db, cv,"OMR", "﷼", 3, 0, 1); 	// Rial Omani
        setCurrGlobalInit(db, cv,"PAB", "B/.", 2, 0, 3); 	// Panamanian balboa
        setCurrGlobalInit(db, cv,"PEN", "S/.", 2, 0, 4); 	// Peruvian nuevo sol
        setCurrGlobalInit(db, cv,"PGK", "K", 2, 0, 7);  	// Papua New Guinea kina
        setCurrGlobalInit(db, cv,"PHP", "₱", 2, 0, 1); 	// Philippine peso
        setCurrGlobalInit(db, cv,"PKR", "₨", 2, 0, 1); 	// Pakistan rupee
        setCurrGlobalInit(db, cv,"PLN", "zł", 2, 0, 6);  	// Polish zloty
        setCurrGlobalInit(db, cv,"PYG", "Gs", 0, 0, 4); 	// Paraguay guarani
        setCurrGlobalInit(db, cv,"QAR", "﷼", 2, 0, 1); 	// Qatari rial
        setCurrGlobalInit(db, cv,"RON", "lei", 2, 0, 6); 	// Romanian new leu
        setCurrGlobalInit(db, cv,"RSD", "Дин.", 2, 0, 6); // Serbian dinar
        // Currency of the default locale; its region may have no ISO currency
        Currency mCurrent = null;
        // Currency.getInstance throws IllegalArgumentException when the default locale's country
        // is not a supported ISO region, for example a language-only locale. It returns null for a
        // region with no currency. Both cases leave mCurrent null.
        try {
            mCurrent = Currency.getInstance(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            mCurrent = null;
        }
        // Exactly one RUB row is inserted either way. Only the continent differs: 6 when the
        // device's default currency is RUB, otherwise 1. The stored row depends on the locale at
        // the time of the call, so reseeding under another locale can move RUB to the other
        // continent.
        if (mCurrent != null && mCurrent.getCurrencyCode().equalsIgnoreCase("RUB"))
        {
            setCurrGlobalInit(db, cv,"RUB", "руб", 2, 0, 6); 	// Russian rouble
        }
        else {
            setCurrGlobalInit(db, cv,"RUB", "руб", 2, 0, 1); 	// Russian rouble
        }
        setCurrGlobalInit(db, cv,"RWF", "FRw", 0, 0, 2);  // Rwanda franc
        setCurrGlobalInit(db, cv,"SAR", "﷼", 2, 0, 1);  	// Saudi riyal
        setCurrGlobalInit(db, cv,"SBD", "$", 2, 0, 7);  	// Solomon Islands dollar
        setCurrGlobalInit(db, cv,"SCR", "₨", 2, 0, 2); 	// Seychelles rupee
        // The sign is written as Unicode escapes and ends with a right-to-left mark. That mark is
        // part of the stored string, so its length is one more than the visible characters.
        setCurrGlobalInit(db, cv,"SDG", "\u062c.\u0633.\u200f", 2, 0, 2); 	// Sudanese pound
        setCurrGlobalInit(db, cv,"SEK", "kr", 2, 1, 6); 	// Swedish krona
        setCurrGlobalInit(db, cv,"SGD", "$", 2, 0, 1); 	// Singapore dollar
        setCurrGlobalInit(db, cv,"SHP", "£", 2, 0, 2);	// Saint Helena pound
        setCurrGlobalInit(db, cv,"SLL", "Le", 2, 0, 2); 	// Sierra Leone leone
        setCurrGlobalInit(db, cv,"SOS", "S", 2, 0, 2); 	// Somali shilling
        setCurrGlobalInit(db, cv,"SRD", "$", 2, 0, 4); 	// Surinamese dollar
        setCurrGlobalInit(db, cv,"STD", "$", 2, 0, 2); 	// Sao Tome dobra
        setCurrGlobalInit(db, cv,"SYP", "£", 2, 0, 1); 	// Syrian pound
        setCurrGlobalInit(db, cv,"SZL", "", 2, 0, 2);   	// Swaziland lilangeni
        setCurrGlobalInit(db, cv,"THB", "฿", 2, 0, 1); 	// Thai baht
        setCurrGlobalInit(db, cv,"TJS", "", 2, 0, 1);   	// Tajikistan somoni
        setCurrGlobalInit(db, cv,"TMT", "T", 2, 0, 1); 	// Turkmenistan manat (new)
        setCurrGlobalInit(db, cv,"TND", "د.ت", 3, 0, 2); 	// Tunisian Dinar
        setCurrGlobalInit(db, cv,"TOP", "T$", 2, 0, 7); 	// Tonga pa'anga
        setCurrGlobalInit(db, cv,"TRY", "₺", 2, 0, 1); 	// Turkish lira
        setCurrGlobalInit(db, cv,"TTD", "TT$", 2, 0, 3); 	// Trinidad and Tobago dollar
        setCurrGlobalInit(db, cv,"TWD", "$", 2, 0, 1); 	// New Taiwan dollar
        setCurrGlobalInit(db, cv,"TZS", "NT$", 2, 0, 2); 	// Tanzania shilling
        setCurrGlobalInit(db, cv,"UAH", "₴", 2, 0, 6); 	// Ukraine hryvna
        setCurrGlobalInit(db, cv,"UGX", "USh", 0, 0, 2); 	// Uganda shilling
        setCurrGlobalInit(db, cv,"USD", "$", 2, 0, 3); 	// U.S. dollar
        setCurrGlobalInit(db, cv,"UYU", "$U", 2, 0, 4); 	// Uruguayan peso
        setCurrGlobalInit(db, cv,"UZS", "soʻm", 2, 0, 1); 	// Uzbekistan som
        setCurrGlobalInit(db, cv,"VEF", "Bs.", 2, 0, 4); 	// Venezuelan bolivar
        setCurrGlobalInit(db, cv,"VND", "₫", 0, 0, 1); 	// Vietnamese dong
        setCurrGlobalInit(db, cv,"VUV", "VT", 0, 0, 7); 	// Vanuatu vatu
        setCurrGlobalInit(db, cv,"WST", "WS$", 2, 0, 7); 	// Western Samoa tala
        // XAF uses continent 8 (Special), while XOF below uses 2 (Africa).
        setCurrGlobalInit(db, cv,"XAF", "FCFA", 0, 0, 8);
        setCurrGlobalInit(db, cv,"XAG", "", 0, 0, 8);
        setCurrGlobalInit(db, cv,"XAU", "", 0, 0, 8);
        setCurrGlobalInit(db, cv,"XCD", "$", 2, 0, 3); 	// East Caribbean dollar
        setCurrGlobalInit(db, cv,"XOF", "CFA", 0, 0, 2);
        setCurrGlobalInit(db, cv,"XPD", "", 0, 0, 8);
        setCurrGlobalInit(db, cv,"XPF", "F", 0, 0, 7);
        setCurrGlobalInit(db, cv,"XPT", "", 0, 0, 8);
        setCurrGlobalInit(db, cv,"YER", "﷼", 2, 0, 1); 	// Yemeni rial
        setCurrGlobalInit(db, cv,"ZAR", "R", 2, 0, 2); 	// South African rand
        // The sign is the same as the code here, set explicitly instead of through the empty-sign
        // rule.
        setCurrGlobalInit(db, cv,"ZMW", "ZMW", 2, 0, 2); 	// Zambia kwacha (new)
        setCurrGlobalInit(db, cv,"ZWL", "Z$", 2, 0, 2); 	// Zimbabwe dollar
    }

    /**
     * Inserts one TaskCurrGlobal row from the given values into db. CurrSign must not be null,
     * because length() is called on it. An empty CurrSign is replaced by CurrDesc. CurrCont
     * follows the continent codes listed in createineTaskCurrGlobal. Nothing checks for
     * duplicates, so calling this twice with the same code adds two rows.
     */
    public static void setCurrGlobalInit(SQLiteDatabase db, ContentValues cv, String CurrDesc, String CurrSign, int CurrDigits, int CurrExpe, int CurrCont) {
        // without a sign the currency code is shown instead
        if (CurrSign.length() == 0)
            CurrSign = CurrDesc;
        // Clearing ensures only these five columns are sent, even if the caller passes a
        // ContentValues that already holds other keys.
        cv.clear();
        cv.put("CurrDesc", CurrDesc);
        cv.put("CurrSign", CurrSign);
        cv.put("CurrDigits", CurrDigits);
        cv.put("CurrExpe", CurrExpe);
        cv.put("CurrCont", CurrCont);
        db.insert("TaskCurrGlobal", null, cv);
    }

}

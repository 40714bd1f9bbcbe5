package cz.evvirio.financialsupport.ltidata;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;

/**
 * Static helpers that update level descriptions and values in task tables, and
 * look up descriptions and other fields by id from the database.
 */
public class DatabaseHelper {

    /**
     * Writes DescIncLevelB on the TaskIncLevelB row with this Id. The row count from update is not
     * read, so when no row matches nothing changes and no error is raised.
     */
    public static void setUpdateIncLevelBDescription(SQLiteDatabase db, String Id, String LevelBDescription) {
        ContentValues cv = new ContentValues();
        cv.put("DescIncLevelB", LevelBDescription);
        String whereclase = "Id=?";  //creating whereclause for specific record
        db.update("TaskIncLevelB", cv, whereclase, new String[]{String.valueOf(Id)});
    }

    /**
     * Writes DescIncLevelC on the TaskIncLevelC row with this Id; no match means no change and no
     * error.
     */
    public static void setUpdateIncLevelCDescription(SQLiteDatabase db, String Id, String LevelCDescription) {
        ContentValues cv = new ContentValues();
        cv.put("DescIncLevelC", LevelCDescription);
        String whereclase = "Id=?";  //creating whereclause for specific record
        db.update("TaskIncLevelC", cv, whereclase, new String[]{String.valueOf(Id)});
    }


    //set value of Level A to detail
    public static void setLevelAValueToDetail(SQLiteDatabase db, String DetailId, String DetailSId, String SelectedLevelA) {
        // Choosing a Level A value also resets LevelB and LevelC to 0 in the same update, so lower
        // levels picked under the previous Level A are not kept.
        ContentValues cv = new ContentValues();
        cv.put("LevelA", SelectedLevelA);
        cv.put("LevelB", 0);
        cv.put("LevelC", 0);

        // A DetailId of "0" selects rows by Sid, and every row sharing that Sid is updated; any
        // other value selects by Id. DetailId must not be null, because equalsIgnoreCase is called
        // on it.
        if (DetailId.equalsIgnoreCase("0")) {
            String whereclase = "Sid=?";  //creating whereclause for specific record
            // A null DetailSId is bound as the text "null" by String.valueOf rather than raising
            // an error.
            db.update("TaskSub", cv, whereclase, new String[]{String.valueOf(DetailSId)});
        } else {
            String whereclase = "Id=?";  //creating whereclause for specific record
            db.update("TaskSub", cv, whereclase, new String[]{DetailId});
        }
    }

    //set value of Level B to detail
    public static void setLevelBValueToDetail(SQLiteDatabase db, String DetailId, String DetailSId, String SelectedLevelB) {
        // Choosing a Level B value resets LevelC to 0 and leaves LevelA as it is.
        ContentValues cv = new ContentValues();
        cv.put("LevelB", SelectedLevelB);
        cv.put("LevelC", 0);

        if (DetailId.equalsIgnoreCase("0")) {
            String whereclase = "Sid=?";  //creating whereclause for specific record
            db.update("TaskSub", cv, whereclase, new String[]{String.valueOf(DetailSId)});
        } else {
            String whereclase = "Id=?";  //creating whereclause for specific record
            db.update("TaskSub", cv, whereclase, new String[]{DetailId});
        }
    }

    //set value of Level C to detail
    public static void setLevelCValueToDetail(SQLiteDatabase db, String DetailId, String DetailSId, String SelectedLevelC) {
        // Only LevelC is written; LevelA and LevelB stay as they are.
        ContentValues cv = new ContentValues();
        cv.put("LevelC", SelectedLevelC);

        if (DetailId.equalsIgnoreCase("0")) {
            String whereclase = "Sid=?";  //creating whereclause for specific record
            db.update("TaskSub", cv, whereclase, new String[]{String.valueOf(DetailSId)});
        } else {
            String whereclase = "Id=?";  //creating whereclause for specific record
            db.update("TaskSub", cv, whereclase, new String[]{DetailId});
        }
    }

    //set value of Inc Level A to header
    public static void setIncLevelAValueToIncomes(SQLiteDatabase db, String DetailId, String SelectedLevelA) {
        // setting values
        ContentValues cv = new ContentValues();
        // Setting the income Level A resets LevelIncB and LevelIncC to 0, so lower income levels
        // from the previous choice are not kept.
        cv.put("LevelIncA", SelectedLevelA);
        cv.put("LevelIncB", 0);
        cv.put("LevelIncC", 0);

        String whereclase = "Id=?";  //creating whereclause for specific record
        db.update("TaskIncome", cv, whereclase, new String[]{String.valueOf(DetailId)});
    }

    //set value of Inc Level A to header
    public static void setIncLevelAValueToIncomesBudget(SQLiteDatabase db, String DetailId, String SelectedLevelA) {
        // setting values
        ContentValues cv = new ContentValues();
        // Setting CfLevelA resets CfLevelB and CfLevelC to 0 in the same update.
        cv.put("CfLevelA", SelectedLevelA);
        cv.put("CfLevelB", 0);
        cv.put("CfLevelC", 0);

        String whereclase = "Id=?";  //creating whereclause for specific record
        db.update("TaskIncomesBudget", cv, whereclase, new String[]{String.valueOf(DetailId)});
    }

    //set value of Level A to header
    public static void setLevelAValueToExpensesBudget(SQLiteDatabase db, String DetailId, String SelectedLevelA) {


        // setting values
        ContentValues cv = new ContentValues();
        // Setting CfLevelA resets CfLevelB and CfLevelC to 0 in the same update.
        cv.put("CfLevelA", SelectedLevelA);
        cv.put("CfLevelB", 0);
        cv.put("CfLevelC", 0);

        String whereclase = "Id=?";  //creating whereclause for specific record
        db.update("TaskExpensesBudget", cv, whereclase, new String[]{String.valueOf(DetailId)});
    }

    //set value of Level B to header
    public static void setLevelBValueToExpensesBudget(SQLiteDatabase db, String DetailId, String SelectedLevelB) {
        // setting values
        ContentValues cv = new ContentValues();
        // Setting CfLevelB resets CfLevelC to 0; CfLevelA is left as it is.
        cv.put("CfLevelB", SelectedLevelB);
        cv.put("CfLevelC", 0);

        String whereclase = "Id=?";  //creating whereclause for specific record
        db.update("TaskExpensesBudget", cv, whereclase, new String[]{String.valueOf(DetailId)});
    }

    //set value of Level C to header
    public static void setLevelCValueToExpensesBudget(SQLiteDatabase db, String DetailId, String SelectedLevelC) {
        // setting values
        ContentValues cv = new ContentValues();
        // Only CfLevelC is written; the higher levels stay as they are.
        cv.put("CfLevelC", SelectedLevelC);

        String whereclase = "Id=?";  //creating whereclause for specific record
        db.update("TaskExpensesBudget", cv, whereclase, new String[]{String.valueOf(DetailId)});
    }

    //get IdLevelA field from database
    public static String getIdLevelA(SQLiteDatabase db, String LevelADescription) {
        // Returns the Id of the first row whose DescLevelA equals the description, or "notfind".
        // There is no ORDER BY, so among rows with the same description the one returned is
        // whichever SQLite yields first.
        String getId;
        String getJson = "SELECT Id FROM TaskLevelA WHERE DescLevelA=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(LevelADescription)});

        // The body runs at most once: it closes the cursor and returns on the first row, and the
        // code after the loop closes it when there are no rows.
        while (cursor.moveToNext()) {
            getId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            cursor.close();
            return getId;
        }
        cursor.close();
        return "notfind";
    }

    //get IdLevelB field from database
    public static String getIdLevelB(SQLiteDatabase db, String LevelBDescription) {
        // Same as getIdLevelA for TaskLevelB and DescLevelB.
        String getId;
        String getJson = "SELECT Id FROM TaskLevelB WHERE DescLevelB=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(LevelBDescription)});

        while (cursor.moveToNext()) {
            getId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            cursor.close();
            return getId;
        }
        cursor.close();
        return "notfind";
    }

    //get IdLevelC field from database
    public static String getIdLevelC(SQLiteDatabase db, String LevelCDescription) {
        // Same as getIdLevelA for TaskLevelC and DescLevelC.
        String getId;
        String getJson = "SELECT Id FROM TaskLevelC WHERE DescLevelC=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(LevelCDescription)});

        while (cursor.moveToNext()) {
            getId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            cursor.close();
            return getId;
        }
        cursor.close();
        return "notfind";
    }

    //get Description field from table TaskLevelA field DescLevelA
    public static String getLevelADescription(SQLiteDatabase db, String Id) {
        // Returns DescLevelA for this Id, or "notfind" when no row matches. A stored null
        // description comes back as null, which callers have to tell apart from "notfind".
        String getDesc;
        String getJson = "SELECT Id, DescLevelA FROM TaskLevelA WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            getDesc = cursor.getString(cursor.getColumnIndexOrThrow("DescLevelA"));
            cursor.close();
            return getDesc;
        }
        cursor.close();
        return "notfind";
    }

    //get Description field from table TaskLevelB field DescLevelB
    public static String getLevelBDescription(SQLiteDatabase db, String Id) {
        // Same as getLevelADescription for TaskLevelB.
        String getDesc;
        String getJson = "SELECT Id, DescLevelB FROM TaskLevelB WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            getDesc = cursor.getString(cursor.getColumnIndexOrThrow("DescLevelB"));
            cursor.close();
            return getDesc;
        }
        cursor.close();
        return "notfind";
    }

    //get Description field from table TaskLevelC field DescLevelC
    public static String getLevelCDescription(SQLiteDatabase db, String Id) {
        // Same as getLevelADescription for TaskLevelC.
        String getDesc;
        String getJson = "SELECT Id, DescLevelC FROM TaskLevelC WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            getDesc = cursor.getString(cursor.getColumnIndexOrThrow("DescLevelC"));
            cursor.close();
            return getDesc;
        }
        cursor.close();
        return "notfind";
    }

    //get Description field from table TaskIncLevelA field DescIncLevelA
    public static String getIncLevelADescription(SQLiteDatabase db, String Id) {
        // Same as getLevelADescription for TaskIncLevelA.
        String getDesc;
        String getJson = "SELECT Id, DescIncLevelA FROM TaskIncLevelA WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            getDesc = cursor.getString(cursor.getColumnIndexOrThrow("DescIncLevelA"));
            cursor.close();
            return getDesc;
        }
        cursor.close();
        return "notfind";
    }

    //get Description field from table TaskIncLevelB field DescIncLevelB
    public static String getIncLevelBDescription(SQLiteDatabase db, String Id) {
        // Same as getLevelADescription for TaskIncLevelB.
        String getDesc;
        String getJson = "SELECT Id, DescIncLevelB FROM TaskIncLevelB WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            getDesc = cursor.getString(cursor.getColumnIndexOrThrow("DescIncLevelB"));
            cursor.close();
            return getDesc;
        }
        cursor.close();
        return "notfind";
    }

    //get Description field from table TaskIncLevelC field DescIncLevelC
    public static String getIncLevelCDescription(SQLiteDatabase db, String Id) {
        // Same as getLevelADescription for TaskIncLevelC.
        String getDesc;
        String getJson = "SELECT Id, DescIncLevelC FROM TaskIncLevelC WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            getDesc = cursor.getString(cursor.getColumnIndexOrThrow("DescIncLevelC"));
            cursor.close();
            return getDesc;
        }
        cursor.close();
        return "notfind";
    }

    //get AccDesc field from table TaskAcc field Id->AccDesc
    public static String getAccDesc(SQLiteDatabase db, String Id) {
        // Returns AccDesc for this Id, or "notfind".
        String getFieldValue;

        String getJson = "SELECT Id, AccDesc FROM TaskAcc WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            getFieldValue = cursor.getString(cursor.getColumnIndexOrThrow("AccDesc"));

            // Each row's Id text is compared again with the argument, ignoring case. A row whose
            // text differs is skipped and the loop reads on, ending in "notfind" if no row passes.
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return getFieldValue;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get Purpose Title from table TaskLogBookPurpose field Id->Title
    public static String getPurpose(SQLiteDatabase db, String Id) {
        // Same pattern as getAccDesc, returning Title from TaskLogBookPurpose or "notfind".
        String getFieldValue;

        String getJson = "SELECT Id, Title FROM TaskLogBookPurpose WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            getFieldValue = cursor.getString(cursor.getColumnIndexOrThrow("Title"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return getFieldValue;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get Recipient field from table TaskMailRecipients field Id->Recipient
    public static String getRecipient(SQLiteDatabase db, String Id) {
        // Same pattern as getAccDesc, returning Recipient from TaskMailRecipients or "notfind".
        String getFieldValue;

        String getJson = "SELECT Id, Recipient FROM TaskMailRecipients WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            getFieldValue = cursor.getString(cursor.getColumnIndexOrThrow("Recipient"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return getFieldValue;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get Recipient Title from table TaskLogBookRecipient field Id->Title
    public static String getLogbookRecipient(SQLiteDatabase db, String Id) {
        // Same pattern as getAccDesc, returning Title from TaskLogBookRecipient or "notfind".
        String getFieldValue;

        String getJson = "SELECT Id, Title FROM TaskLogBookRecipient WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            getFieldValue = cursor.getString(cursor.getColumnIndexOrThrow("Title"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return getFieldValue;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get Category Title from table TaskLogBookCategory field Id->Title
    public static String getCategory(SQLiteDatabase db, String Id) {
        // Same pattern as getAccDesc, returning Title from TaskLogBookCategory or "notfind".
        String getFieldValue;

        String getJson = "SELECT Id, Title FROM TaskLogBookCategory WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            getFieldValue = cursor.getString(cursor.getColumnIndexOrThrow("Title"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return getFieldValue;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get Fuel Title from table TaskLogBookFuel field Id->Title
    public static String getFuel(SQLiteDatabase db, String Id) {
        // Same pattern as getAccDesc, returning Title from TaskLogBookFuel or "notfind".
        String getFieldValue;

        String getJson = "SELECT Id, Title FROM TaskLogBookFuel WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            getFieldValue = cursor.getString(cursor.getColumnIndexOrThrow("Title"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return getFieldValue;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get Driver FirstName LastName from table TaskLogBookDriver field Id->FirstName, LastName
    public static String getDriver(SQLiteDatabase db, String Id) {
        // Returns FirstName and LastName joined by one space, or "notfind". Rows are filtered by
        // the same Id text check as in getAccDesc.
        String getJson = "SELECT Id, FirstName, LastName FROM TaskLogBookDriver WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String FirstName = cursor.getString(cursor.getColumnIndexOrThrow("FirstName"));
            String LastName = cursor.getString(cursor.getColumnIndexOrThrow("LastName"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return FirstName + " " + LastName;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get LoanDesc field from table TaskLoan field Id->LoanDesc
    public static String getLoanDesc(SQLiteDatabase db, String Id) {
        // Same pattern as getAccDesc, returning LoanDesc from TaskLoan or "notfind".
        String getFieldValue;

        String getJson = "SELECT Id, LoanDesc FROM TaskLoan WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            getFieldValue = cursor.getString(cursor.getColumnIndexOrThrow("LoanDesc"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return getFieldValue;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get Vehicle Title from table TaskLogBookVehicle field Id->Title
    public static String getVehicle(SQLiteDatabase db, String Id) {

        // Same pattern as getAccDesc, returning Title from TaskLogBookVehicle or "notfind".
        String getFieldValue;

        String getJson = "SELECT Id, Title FROM TaskLogBookVehicle WHERE Id=?;";
        Cursor cursor = db.rawQuery(getJson, new String[]{String.valueOf(Id)});

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            getFieldValue = cursor.getString(cursor.getColumnIndexOrThrow("Title"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return getFieldValue;
            }

        }
        cursor.close();
        return "notfind";
    }

    //get Account field of a task from database
    public static String getTask_AccountId(SQLiteDatabase db, String Id) {
        // Returns the Account column of the task as text, or "0" when no row matches.
        String[] columns = {
                "Id",
                "Account",
        };
        Cursor cursor = db.query(
                "Task", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String Account = cursor.getString(cursor.getColumnIndexOrThrow("Account"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return Account;
            }

        }
        cursor.close();

        return "0";
    }

    //get Account field of an expenses budget from database
    public static String getTaskExpensesBudget_AccountId(SQLiteDatabase db, String Id) {
        // Returns CfAccount of the expenses budget as text, or "0" when no row matches.
        String[] columns = {
                "Id",
                "CfAccount",
        };
        Cursor cursor = db.query(
                "TaskExpensesBudget", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String Account = cursor.getString(cursor.getColumnIndexOrThrow("CfAccount"));

            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return Account;
            }

        }
        cursor.close();

        return "0";
    }

    //get Total field of a task from database
    public static String getTask_Amount(SQLiteDatabase db, String Id) {
        // Returns Total as stored. When no row matches, the result is
        // NumberManager.formatMoney2("0"), a formatted zero, not a marker string.
        String[] columns = {
                "Id",
                "Total",
        };
        Cursor cursor = db.query(
                "Task", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String Amount = cursor.getString(cursor.getColumnIndexOrThrow("Total"));
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return Amount;
            }

        }
        cursor.close();

        return NumberManager.formatMoney2("0");
    }
    //get Amount field of an expenses budget from database
    public static String getTaskExpensesBudget_Amount(SQLiteDatabase db, String Id) {
        // Returns CfAmount as stored, or NumberManager.formatMoney2("0") when no row matches.
        String[] columns = {
                "Id",
                "CfAmount",
        };
        Cursor cursor = db.query(
                "TaskExpensesBudget", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String Amount = cursor.getString(cursor.getColumnIndexOrThrow("CfAmount"));
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return Amount;
            }

        }
        cursor.close();

        return NumberManager.formatMoney2("0");
    }


    //get Currency field of a task from database
    public static String getTask_Curr(SQLiteDatabase db, String Id) {
        // Returns CCurr as stored, or NumberManager.formatMoney2("0") when no row matches.
        String[] columns = {
                "Id",
                "CCurr",
        };
        Cursor cursor = db.query(
                "Task", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String Curr = cursor.getString(cursor.getColumnIndexOrThrow("CCurr"));
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return Curr;
            }

        }
        cursor.close();

        return NumberManager.formatMoney2("0");
    }

    //get Currency field of an expenses budget from database
    public static String getTaskExpensesBudget_Curr(SQLiteDatabase db, String Id) {
        // Returns CfCCurr as stored, or NumberManager.formatMoney2("0") when no row matches.
        String[] columns = {
                "Id",
                "CfCCurr",
        };
        Cursor cursor = db.query(
                "TaskExpensesBudget", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String Curr = cursor.getString(cursor.getColumnIndexOrThrow("CfCCurr"));
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return Curr;
            }

        }
        cursor.close();

        return NumberManager.formatMoney2("0");
    }

    //get Date of a task from database, year, month, day
    public static String getTask_Date(SQLiteDatabase db, String Id) {
        // Builds the task date from NYear, NMnth and NDays and returns it in the form given by
        // DateManager.getDefaultDateToLocale, or "notfind" when no row matches.
        String[] columns = {
                "Id",
                "NYear",
                "NMnth",
                "NDays",
        };
        Cursor cursor = db.query(
                "Task", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String NYear = cursor.getString(cursor.getColumnIndexOrThrow("NYear"));
            String NMnth = cursor.getString(cursor.getColumnIndexOrThrow("NMnth"));
            String NDays = cursor.getString(cursor.getColumnIndexOrThrow("NDays"));
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                // Month and day are padded to two digits before joining, so month "3" and day "7"
                // become "NYear-03-07", the form handed to DateManager.getDefaultDateToLocale.
                // NYear is used unchanged. NMnth and NDays must not be null, since length() is
                // called on them.
                if (NMnth.length() == 1) NMnth = "0" + NMnth;
                if (NDays.length() == 1) NDays = "0" + NDays;
                String toParseDate = NYear + "-" + NMnth + "-" + NDays;
                return DateManager.getDefaultDateToLocale(toParseDate);
            }

        }
        cursor.close();

        return "notfind";
    }

    //get Date of an expenses budget from database, year, month, day
    public static String getTaskExpensesBudget_Date(SQLiteDatabase db, String Id) {
        // Same as getTask_Date for the Cf date columns of TaskExpensesBudget, with a default for a
        // missing day.
        String[] columns = {
                "Id",
                "CfNYear",
                "CfNMnth",
                "CfNDays",
        };
        Cursor cursor = db.query(
                "TaskExpensesBudget", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String NYear = cursor.getString(cursor.getColumnIndexOrThrow("CfNYear"));
            String NMnth = cursor.getString(cursor.getColumnIndexOrThrow("CfNMnth"));
            String NDays = cursor.getString(cursor.getColumnIndexOrThrow("CfNDays"));
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                // Same two-digit padding as in getTask_Date.
                if (NMnth.length() == 1) NMnth = "0" + NMnth;
                // A null day is taken as day 1 and then padded to "01", so a budget row without a
                // day still yields a date. The month has no such fallback and must not be null.
                if (NDays == null) NDays = "1";
                if (NDays.length() == 1) NDays = "0" + NDays;
                String toParseDate = NYear + "-" + NMnth + "-" + NDays;
                return DateManager.getDefaultDateToLocale(toParseDate);
            }

        }
        cursor.close();

        return "notfind";
    }

    //get Currency Description field from database
    public static String getCurrDesc(SQLiteDatabase db, String Id) {
        // Returns CurrDesc for this Id, or "notfind" when no row matches.
        String[] columns = {
                "Id",
                "CurrDesc",
                "CurrSign",
        };
        Cursor cursor = db.query(
                "TaskCurr", // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String CurrDesc = cursor.getString(cursor.getColumnIndexOrThrow("CurrDesc"));
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return CurrDesc;
            }
        }
        cursor.close();

        return "notfind";
    }

    /**
     * Reads column fld from table for one Id. table and fld are placed into the SQL text, not
     * bound, so they must be existing table and column names. Returns "" when no row matches,
     * unlike the "notfind" of the fixed lookups.
     */
    public static String getStringFromTable(SQLiteDatabase db, String table, String fld, String Id) {
        String[] columns = {
                "Id",
                fld,
        };
        Cursor cursor = db.query(
                table, // Table
                columns,  //columns wished to return
                "Id=?",  //where clause
                new String[]{Id},
                null, //groupby
                null, //having
                null //orderby
        );

        while (cursor.moveToNext()) {
            String sId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
            String result = cursor.getString(cursor.getColumnIndexOrThrow(fld));
            if (sId.equalsIgnoreCase(Id)) {
                cursor.close();
                return result;
            }
        }
        cursor.close();

        return "";
    }
}

package cz.evvirio.financialsupport.ltidata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import java.util.ArrayList;

public class DatabaseHelper {


	/**
	 * Inserts one TaskLogBookDriver row from the given name and address fields. The insert result
	 * is not checked.
	 */
	public static void creaTaskLogBookDriver( SQLiteDatabase db, String FirstName, String LastName, String Title, String Locality, String SubLocality, String SubAdminArea, String Thoroughfare, String SubThoroughfare, String FeatureName, String PostalCode, String CountryName, String CountryCode, String AdminArea, double Latitude, double Longitude, String LType, String GpsStatus, Context mContext ) {
		ContentValues cv = new ContentValues();

		// Id comes from getNewFreeId rather than being left to the table. Country and State always
		// start at 0.
		cv.put("Id", getNewFreeId(db,"TaskLogBookDriver","0"));
		cv.put("FirstName", FirstName);
		cv.put("LastName", LastName);
		cv.put("Title", Title);
		cv.put("Thoroughfare", Thoroughfare);
		cv.put("FeatureName", FeatureName);
		cv.put("PostalCode", PostalCode);
		cv.put("SubAdminArea", SubAdminArea);
		cv.put("CountryName", CountryName);
		cv.put("CountryCode", CountryCode);
		cv.put("Locality", Locality);
		cv.put("SubLocality", SubLocality);
		cv.put("SubThoroughfare", SubThoroughfare);
		cv.put("AdminArea", AdminArea);
		cv.put("Latitude", Latitude);
		cv.put("Longitude", Longitude);
		cv.put("Country", 0);
		cv.put("State", 0);
		cv.put("LType", LType);
		cv.put("GpsStatus", GpsStatus);

		db.insert("TaskLogBookDriver", null, cv);

	}


	/**
	 * Copies the stages of a frequent route into the given log book route and updates the route
	 * itself from the frequent route.
	 *
	 * @return row id of the first inserted stage, or 0 if none was inserted
	 */
	public static long updateLogBookByFrequentRoute (SQLiteDatabase db, String Id, String FreqId ) {
		long rec = 0;
		boolean firstthru = true;
		long StartTime = 0;
		long StartDate;
		long StartDateStage;
		Cursor cursor = db.rawQuery("SELECT DateTimeFrom FROM TaskLogBookFrequent WHERE Id="+FreqId+";", null);
		// If several rows match, the last one wins. With none, StartTime stays 0 and the route
		// keeps its start.
		while (cursor.moveToNext()) {
			StartTime = cursor.getLong(cursor.getColumnIndexOrThrow("DateTimeFrom"));
		}
		// The frequent route's DateTimeFrom and each Duration are scaled by 1000 before being
		// added to log book times. A DateTimeFrom of 3600 shifts the route by 3600000.
		StartTime = StartTime *1000;
		cursor.close();

		StartDate=0;
		cursor = db.rawQuery("SELECT DateTimeFrom FROM TaskLogBook WHERE Id="+Id+";", null);
		while (cursor.moveToNext()) {
			StartDate = cursor.getLong(cursor.getColumnIndexOrThrow("DateTimeFrom"));
		}
		// The route's own DateTimeFrom is read here and overwritten below, so a second call on the
		// same route shifts it by the offset again.
		StartDate = StartDate + StartTime;
		StartDateStage = StartDate;
		cursor.close();

		ContentValues cv = new ContentValues();
		int Pause;
		int Private;
		int LocationFrom;
		int LocationTo;
		String XFTitle;
		String XFLocality;
		String XFSubLocality;
		String XFSubAdminArea;
		String XFThoroughfare;
		String XFSubThoroughfare;
		String XFFeatureName;
		String XFPostalCode;
		String XFCountryName;
		String XFCountryCode;
		String XFAdminArea;
		double XFLatitude;
		double XFLongitude;
		int XFCountry;
		int XFState;
		String XFLType;
		String XFGpsStatus;
		String XTTitle;
		String XTLocality;
		String XTSubLocality;
		String XTSubAdminArea;
		String XTThoroughfare;
		String XTSubThoroughfare;
		String XTFeatureName;
		String XTPostalCode;
		String XTCountryName;
		String XTCountryCode;
		String XTAdminArea;
		double XTLatitude;
		double XTLongitude;
		int XTCountry;
		int XTState;
		String XTLType;
		String XTGpsStatus;
		int Distance;
		int Duration;
		cursor = db.rawQuery("SELECT Pause, Private, LocationFrom, LocationTo, XFTitle, XFLocality, XFSubLocality, XFSubAdminArea, XFThoroughfare, XFSubThoroughfare, XFFeatureName, XFPostalCode, XFCountryName, XFCountryCode, XFAdminArea, XFLatitude, XFLongitude, XFCountry, XFState, XFLType, XFGpsStatus, XTTitle, XTLocality, XTSubLocality, XTSubAdminArea, XTThoroughfare, XTSubThoroughfare, XTFeatureName, XTPostalCode, XTCountryName, XTCountryCode, XTAdminArea, XTLatitude, XTLongitude, XTCountry, XTState, XTLType, XTGpsStatus, Distance, Duration FROM TaskLogBookFrequentStage WHERE Sid="+FreqId+" ORDER BY Id;", null);
		while (cursor.moveToNext()) {
			Pause = cursor.getInt(cursor.getColumnIndexOrThrow("Pause"));
			Private = cursor.getInt(cursor.getColumnIndexOrThrow("Private"));
			LocationFrom = cursor.getInt(cursor.getColumnIndexOrThrow("LocationFrom"));
			LocationTo = cursor.getInt(cursor.getColumnIndexOrThrow("LocationTo"));
			XFTitle = cursor.getString(cursor.getColumnIndexOrThrow("XFTitle"));
			XFLocality = cursor.getString(cursor.getColumnIndexOrThrow("XFLocality"));
			XFSubLocality = cursor.getString(cursor.getColumnIndexOrThrow("XFSubLocality"));
			XFSubAdminArea = cursor.getString(cursor.getColumnIndexOrThrow("XFSubAdminArea"));
			XFThoroughfare = cursor.getString(cursor.getColumnIndexOrThrow("XFThoroughfare"));
			XFSubThoroughfare = cursor.getString(cursor.getColumnIndexOrThrow("XFSubThoroughfare"));
			XFFeatureName = cursor.getString(cursor.getColumnIndexOrThrow("XFFeatureName"));
			XFPostalCode = cursor.getString(cursor.getColumnIndexOrThrow("XFPostalCode"));
			XFCountryName = cursor.getString(cursor.getColumnIndexOrThrow("XFCountryName"));
			XFCountryCode = cursor.getString(cursor.getColumnIndexOrThrow("XFCountryCode"));
			XFAdminArea = cursor.getString(cursor.getColumnIndexOrThrow("XFAdminArea"));
			XFLatitude = cursor.getDouble(cursor.getColumnIndexOrThrow("XFLatitude"));
			XFLongitude = cursor.getDouble(cursor.getColumnIndexOrThrow("XFLongitude"));
			XFCountry = cursor.getInt(cursor.getColumnIndexOrThrow("XFCountry"));
			XFState = cursor.getInt(cursor.getColumnIndexOrThrow("XFState"));
			XFLType = cursor.getString(cursor.getColumnIndexOrThrow("XFLType"));
			XFGpsStatus = cursor.getString(cursor.getColumnIndexOrThrow("XFGpsStatus"));
			XTTitle = cursor.getString(cursor.getColumnIndexOrThrow("XTTitle"));
			XTLocality = cursor.getString(cursor.getColumnIndexOrThrow("XTLocality"));
			XTSubLocality = cursor.getString(cursor.getColumnIndexOrThrow("XTSubLocality"));
			XTSubAdminArea = cursor.getString(cursor.getColumnIndexOrThrow("XTSubAdminArea"));
			XTThoroughfare = cursor.getString(cursor.getColumnIndexOrThrow("XTThoroughfare"));
			XTSubThoroughfare = cursor.getString(cursor.getColumnIndexOrThrow("XTSubThoroughfare"));
			XTFeatureName = cursor.getString(cursor.getColumnIndexOrThrow("XTFeatureName"));
			XTPostalCode = cursor.getString(cursor.getColumnIndexOrThrow("XTPostalCode"));
			XTCountryName = cursor.getString(cursor.getColumnIndexOrThrow("XTCountryName"));
			XTCountryCode = cursor.getString(cursor.getColumnIndexOrThrow("XTCountryCode"));
			XTAdminArea = cursor.getString(cursor.getColumnIndexOrThrow("XTAdminArea"));
			XTLatitude = cursor.getDouble(cursor.getColumnIndexOrThrow("XTLatitude"));
			XTLongitude = cursor.getDouble(cursor.getColumnIndexOrThrow("XTLongitude"));
			XTCountry = cursor.getInt(cursor.getColumnIndexOrThrow("XTCountry"));
			XTState = cursor.getInt(cursor.getColumnIndexOrThrow("XTState"));
			XTLType = cursor.getString(cursor.getColumnIndexOrThrow("XTLType"));
			XTGpsStatus = cursor.getString(cursor.getColumnIndexOrThrow("XTGpsStatus"));
			Distance = cursor.getInt(cursor.getColumnIndexOrThrow("Distance"));
			Duration = cursor.getInt(cursor.getColumnIndexOrThrow("Duration"));

			// cv is reused for every row, so clearing it keeps the previous stage's keys out of
			// this insert.
			cv.clear();
			cv.put("Sid", Id);
			cv.put("Pause", Pause);
			cv.put("Private", Private);
			cv.put("LocationFrom", LocationFrom);
			cv.put("LocationTo", LocationTo);
			cv.put("XFTitle", XFTitle );
			cv.put("XFLocality", XFLocality );
			cv.put("XFSubLocality", XFSubLocality );
			cv.put("XFSubAdminArea", XFSubAdminArea );
			cv.put("XFThoroughfare", XFThoroughfare );
			cv.put("XFSubThoroughfare", XFSubThoroughfare );
			cv.put("XFFeatureName", XFFeatureName );
			cv.put("XFPostalCode", XFPostalCode );
			cv.put("XFCountryName", XFCountryName );
			cv.put("XFCountryCode", XFCountryCode );
			cv.put("XFAdminArea", XFAdminArea );
			cv.put("XFLatitude", XFLatitude );
			cv.put("XFLongitude", XFLongitude );
			cv.put("XFCountry", XFCountry );
			cv.put("XFState", XFState );
			cv.put("XFLType", XFLType );
			cv.put("XFGpsStatus", XFGpsStatus );
			cv.put("XTTitle", XTTitle );
			cv.put("XTLocality", XTLocality );
			cv.put("XTSubLocality", XTSubLocality );
			cv.put("XTSubAdminArea", XTSubAdminArea );
			cv.put("XTThoroughfare", XTThoroughfare );
			cv.put("XTSubThoroughfare", XTSubThoroughfare );
			cv.put("XTFeatureName", XTFeatureName );
			cv.put("XTPostalCode", XTPostalCode );
			cv.put("XTCountryName", XTCountryName );
			cv.put("XTCountryCode", XTCountryCode );
			cv.put("XTAdminArea", XTAdminArea );
			cv.put("XTLatitude", XTLatitude );
			cv.put("XTLongitude", XTLongitude );
			cv.put("XTCountry", XTCountry );
			cv.put("XTState", XTState );
			cv.put("XTLType", XTLType );
			cv.put("XTGpsStatus", XTGpsStatus );
			cv.put("Distance", Distance);
			cv.put("Duration", Duration);
			// stages follow each other: each one starts where the previous one ended
			cv.put("DateTimeFrom", StartDateStage);
			// StartDateStage 1000000 and Duration 600 give DateTimeTo 1600000, which becomes the
			// next stage's DateTimeFrom.
			StartDateStage = StartDateStage + Duration*1000;
			cv.put("DateTimeTo", StartDateStage);

			// Only the first insert's row id is kept. SQLiteDatabase.insert returns -1 on failure,
			// and with no stages the method returns 0.
			if (!firstthru) {
				db.insert("TaskLogBookStage", null, cv);
			} else {
				rec = db.insert("TaskLogBookStage", null, cv);
				firstthru = false;
			}


		}
		cursor.close();

		String Title;
		int Purpose;
		int Distance2;
		int Duration2;
		cursor = db.rawQuery("SELECT Title, Vehicle, Driver, Purpose, Distance, Duration FROM TaskLogBookFrequent WHERE Id="+FreqId+";", null );
		while (cursor.moveToNext()) {
			Title = cursor.getString(cursor.getColumnIndexOrThrow("Title" ));
			Purpose = cursor.getInt(cursor.getColumnIndexOrThrow("Purpose"));
			Distance2 = cursor.getInt(cursor.getColumnIndexOrThrow("Distance"));
			Duration2 = cursor.getInt(cursor.getColumnIndexOrThrow("Duration"));

			// Clearing drops the stage columns, so only route columns reach TaskLogBook.
			cv.clear();
			cv.put("Title", Title);
			cv.put("Purpose", Purpose);
			cv.put("Distance", Distance2);
			cv.put("Duration", Duration2);
			cv.put("DateTimeFrom", StartDate);
			// DateTimeTo comes from the frequent route's own Duration, not from the sum of the
			// copied stages.
			cv.put("DateTimeTo", StartDate + (Duration2 * 1000));
			db.update("TaskLogBook", cv, "Id=" + Id, null);
		}
		cursor.close();
		return rec;
	}



	/**
	 * Walks all routes and stages of the vehicle in time order and recomputes odometer, fuel
	 * status, consumption and refuelled quantity, updating the rows that changed.
	 */
	public static void recalculateOdometerAndTank (SQLiteDatabase db, String VehicleId, Context mContext ) {
		int Odometer;
		int InitOdometer = 0;
		int InitConsumpt = 1;
		int InitFuelStatus = 0;
		// These flags are never reset. Once one row differs, every later stage or route in the
		// walk is written as well.
		boolean ch_route = false;
		boolean ch_stage = false;

		int FuelStatus;

		ContentValues cv = new ContentValues();
		ContentValues cvstage = new ContentValues();

		Cursor cursor = db.rawQuery("SELECT Odometer, AvgConsumpt, FuelStatus FROM TaskLogBookVehicle WHERE Id="+VehicleId+";", null);
		while (cursor.moveToNext()) {
			InitOdometer = cursor.getInt(cursor.getColumnIndexOrThrow("Odometer"));
			InitConsumpt = cursor.getInt(cursor.getColumnIndexOrThrow("AvgConsumpt"));
			InitFuelStatus = cursor.getInt(cursor.getColumnIndexOrThrow("FuelStatus"));
		}
		cursor.close();

		Odometer=InitOdometer;
		FuelStatus=InitFuelStatus;


		long InitDate = DateManager.getLongFromDates(DateManager.getCurrentYear(mContext), "0", "1", "0", "0", "0");
		ArrayList<Integer> a_Consumpt = new ArrayList<>();
		ArrayList<Long> a_Date = new ArrayList<>();
		// Index 0 holds the vehicle's own rate, so stages dated before every consumption record
		// still get a rate. Later records follow in DateTimeFrom order, and the loop below keeps
		// the last matching index.
		a_Consumpt.add(InitConsumpt);
		a_Date.add(InitDate);
		int AvgConsumpt;
		cursor = db.rawQuery("SELECT AvgConsumpt, DateTimeFrom FROM TaskLogBookConsumption WHERE Vehicle="+VehicleId+" ORDER BY DateTimeFrom;", null);
		while (cursor.moveToNext()) {
			a_Consumpt.add(cursor.getInt(cursor.getColumnIndexOrThrow("AvgConsumpt")));
			a_Date.add(cursor.getLong(cursor.getColumnIndexOrThrow("DateTimeFrom")));
		}
		cursor.close();

		String RouteId;
		String StageId;
		int FuelConsumed;
		int FC;
		int routeQuantity;
		int tank;
		int fuelflag;
		int distance;
		long datetimestage;
		int getit;
		// Odometer and FuelStatus carry from one route into the next, so routes must be walked in
		// DateTimeFrom order. Each route stores the values at its start, before its stages run.
		cursor = db.rawQuery("SELECT Id, Odometer, FuelStatus, FuelConsumed, FuelQuantity FROM TaskLogBook WHERE Vehicle="+VehicleId+" ORDER BY DateTimeFrom;", null);
		while (cursor.moveToNext()) {
			RouteId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));

			cv.clear();
			cv.put("Odometer", Odometer );
			if (Odometer != cursor.getInt(cursor.getColumnIndexOrThrow("Odometer"))) {
				ch_route=true;
			}

			cv.put("FuelStatus", FuelStatus);
			if (FuelStatus != cursor.getInt(cursor.getColumnIndexOrThrow("FuelStatus"))) {
				ch_route=true;
			}

			FC = 0;

			routeQuantity=0;
			Cursor cursorstage = db.rawQuery ("SELECT Id, FuelStatus, AvgConsumpt, FuelConsumed, FuelQuantity, Distance, DateTimeFrom, FuelFlag FROM TaskLogBookStage WHERE Sid="+RouteId+" ORDER BY DateTimeFrom;", null);
			while (cursorstage.moveToNext()) {
				StageId = cursorstage.getString(cursorstage.getColumnIndexOrThrow("Id"));
				fuelflag = cursorstage.getInt(cursorstage.getColumnIndexOrThrow("FuelFlag"));
				distance = cursorstage.getInt(cursorstage.getColumnIndexOrThrow("Distance"));
				datetimestage = cursorstage.getLong(cursorstage.getColumnIndexOrThrow("DateTimeFrom"));

				cvstage.clear();

				// The stage keeps the fuel status at its start, before its own consumption and
				// refuel.
				cvstage.put("FuelStatus", FuelStatus);
				if (FuelStatus != cursorstage.getInt(cursorstage.getColumnIndexOrThrow("FuelStatus"))) {
					ch_stage=true;
				}

				// use the last consumption rate that took effect at or before the stage start
				getit=0;
				for (int i=0; i< a_Date.size(); i++) {
					if (a_Date.get(i) <= datetimestage) {
						getit=i;
					}
				}
				AvgConsumpt = a_Consumpt.get(getit);

				cvstage.put("AvgConsumpt", AvgConsumpt);
				if (AvgConsumpt != cursorstage.getInt(cursorstage.getColumnIndexOrThrow("AvgConsumpt"))) {
					ch_stage=true;
				}

				// Integer division truncates toward zero. AvgConsumpt 650 over distance 120000
				// gives 78000000/100000 = 780, while a distance of 100 gives 0.
				FuelConsumed = (AvgConsumpt*distance/100000);

				cvstage.put("FuelConsumed", FuelConsumed);
				if (FuelConsumed != cursorstage.getInt(cursorstage.getColumnIndexOrThrow("FuelConsumed"))) {
					ch_stage=true;
				}

				// Consumption is subtracted before refuels are added, so FuelStatus can drop below
				// zero within a stage and then recover.
				FuelStatus = FuelStatus - FuelConsumed;

				tank=0;
				// Refuel rows count only when FuelFlag is 1. Otherwise FuelQuantity is written as
				// 0, whatever TaskLogBookRefuel holds for the stage.
				if (fuelflag == 1) {
					tank = getTank(db,StageId);
					FuelStatus = FuelStatus + tank;
				}

				cvstage.put("FuelQuantity", tank);
				if (tank != cursorstage.getInt(cursorstage.getColumnIndexOrThrow("FuelQuantity"))) {
					ch_stage=true;
				}

				routeQuantity = routeQuantity + tank;
				Odometer = Odometer + distance;
				FC = FC + FuelConsumed;

				if (ch_stage) {
					db.update("TaskLogBookStage", cvstage, "Id=" + StageId, null);
				}
			}
			cursorstage.close();

			cv.put("FuelConsumed", FC);
			if (FC != cursor.getInt(cursor.getColumnIndexOrThrow("FuelConsumed"))) {
				ch_route=true;
			}

			cv.put("FuelQuantity", routeQuantity);
			if (routeQuantity != cursor.getInt(cursor.getColumnIndexOrThrow("FuelQuantity"))) {
				ch_route=true;
			}

			if (ch_route) {
				db.update("TaskLogBook", cv, "Id=" + RouteId, null);
			}
		}
		cursor.close();
	}



	/**
	 * @return sum of the refuelled quantities recorded for the stage
	 */
	public static int getTank (SQLiteDatabase db, String Sid ) {
		int FuelQuantity=0;

		Cursor cursor;
		// With no refuel rows the sum is 0.
		cursor = db.rawQuery("SELECT FuelQuantity FROM TaskLogBookRefuel WHERE Sid="+Sid+";", null);
		while (cursor.moveToNext()) {
			FuelQuantity = FuelQuantity + cursor.getInt(cursor.getColumnIndexOrThrow("FuelQuantity"));
		}
		cursor.close();
		return FuelQuantity;
	}



	public static void deleteVehicle (SQLiteDatabase db, String VehicleId ) {

		ContentValues cv = new ContentValues();
		cv.put("Vehicle", 0);
		// The vehicle's frequent routes are kept and detached by setting Vehicle to 0.
		db.update("TaskLogBookFrequent", cv, "Vehicle="+VehicleId, null);

		String StageId;
		Cursor cursor = db.rawQuery("SELECT Id FROM TaskLogBook WHERE Vehicle="+VehicleId+";", null);
		while (cursor.moveToNext()) {
			StageId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
			// StageId here holds a TaskLogBook route Id, and stages are matched on it through Sid.
			db.delete("TaskLogBookStage", "Sid="+StageId, null);
		}
		cursor.close();

		db.delete("TaskLogBookConsumption", "Vehicle="+VehicleId, null);
		db.delete("TaskLogBookRefuel", "Vehicle="+VehicleId, null);

		// The vehicle row goes last, after the rows that refer to it.
		db.delete("TaskLogBookVehicle", "Id="+VehicleId, null);
	}



	public static void deleteRoute (SQLiteDatabase db, String RouteId ) {

		String StageId;
		Cursor cursor = db.rawQuery("SELECT Id FROM TaskLogBookStage WHERE Sid="+RouteId+";", null);
		while (cursor.moveToNext()) {
			StageId = cursor.getString(cursor.getColumnIndexOrThrow("Id"));
			// Refuel rows are keyed by stage Id, so they must be removed while the stages still
			// exist to be looked up.
			db.delete("TaskLogBookRefuel", "Sid="+StageId, null);
		}
		cursor.close();

		db.delete("TaskLogBookStage", "Sid="+RouteId, null);

		db.delete("TaskLogBook", "Id="+RouteId, null);
	}



	/**
	 * @return row id of the new route
	 */
	public static long addEmptyRoute (Context mContext) {
		// The year database is opened and closed within this method, so callers pass only a
		// Context.
		SQLiteDatabase db = DatabaseHelper.openYearDb(mContext, DateManager.getCurrentYear(mContext));
		String NYear =  DateManager.getCurrentYear(mContext);
		String NDays ;
		int selectedmonth = UtilityManager.getCahsFlowSharedPreferences(mContext, "cMonth", 0);
		int realmonth = Integer.parseInt(DateManager.getCurrentMonth(mContext));
		// Today's day is used only when the selected month is the current one. Otherwise the
		// stored logbookDay is used, defaulting to 1.
		if (selectedmonth == realmonth ) {
			NDays = DateManager.getCurrentDay(mContext);
		} else {
			NDays = String.valueOf(UtilityManager.getCahsFlowSharedPreferences(mContext,"logbookDay", 1));
		}
		String NMnth = String.valueOf(selectedmonth);
		// The month passed to getLongFromDates is cMonth minus 1, while NMnth keeps cMonth as
		// stored. With cMonth unset, this value is -1.
		int IdxNMnth = (UtilityManager.getCahsFlowSharedPreferences( mContext, "cMonth", 0))-1;
		String activeVehicle = UtilityManager.getActiveVehicle(mContext);
		// Throws NumberFormatException if the active vehicle is not a numeric string.
		int activeVeh = Integer.parseInt(activeVehicle);
		long datetime = DateManager.getLongFromDates (NYear, String.valueOf(IdxNMnth), NDays);
		int LastOdoPlusLastDistance = getLastOdoPlusLastDistance(db, activeVeh);
		int defaultDriver = getIntFromTable( db, "TaskLogBookVehicle", "Driver", String.valueOf(activeVeh));
		long rec = creaTaskLogBook (db, "", activeVeh, defaultDriver, 0, LastOdoPlusLastDistance, 0, 0, datetime, datetime, NYear, NMnth, NDays, mContext);
		closeDb( db,mContext);
		return rec;
	}

}

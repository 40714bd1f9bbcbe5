/*
 * Seeds the app's databases with a year of sample finances and a sample vehicle logbook.
 * databaseInitExamples first creates the base rows and an opening balance. It then walks month by
 * month: each month starts with the same budget plan, and single expenses and incomes are written
 * between calls to dayPlus, which moves the "DateValue" long kept in the app's private preferences
 * by whole days. databaseInitLogbookExamples inserts locations, then frequent routes, then their
 * stages, each stage repeating the full address of both endpoints, and finally runs RoutesExamples
 * once with vehicle 0 active and once with vehicle 1 active. Stages name their frequent route by
 * its one-based position in the insertion order, and RoutesExamples picks routes by those same
 * positions, so that order has to stay as it is.
 */
package cz.evvirio.financialsupport.ltidata;

import java.util.ArrayList;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import cz.evvirio.financialsupport.ltimanager.UtilityManager;
import cz.evvirio.financialsupport.ltimanager.DateManager;
import cz.evvirio.financialsupport.ltimanager.NumberManager;
import android.content.SharedPreferences;

/**
 * Holds static seeding routines together with the category code strings they write. The routines
 * hand their results on through the database and the app's settings rather than through fields of
 * this class.
 */
public class ExampleGenerator {

    //category shorts 
    private static final String LA_house = "1";
    /**
     * Level A codes, the first category level of every expense. They are kept as text because
     * setLevelAValueToDetail takes the code as a String. databaseInitExamples writes the same
     * values as bare literals, so a "1" in a level A position there is the code held in LA_house,
     * and a "6" is LA_activities.
     */
    private static final String LA_car = "2";
    private static final String LA_utilities = "3";
    /**
     * LA_food is the only level A constant that the foodPack methods pass. The literal "4"
     * expenses in databaseInitExamples land in the same group as the food baskets.
     */
    private static final String LA_food = "4";
    private static final String LA_personal = "5";
    private static final String LA_activities = "6";
    private static final String LA_pets = "7";

    /**
     * Level B codes are not numbered from 1 inside each level A group: the car entries use 10 to
     * 12 and the utilities use 14 to 20. No constant holds 4, 7, 13 or 39, so the code of an entry
     * can't be found by counting these declarations.
     */
    private static final String LB_rent = "1";
    private static final String LB_maintenance = "2";
    private static final String LB_houseinsurance = "3";
    private static final String LB_cleaning = "5";
    private static final String LB_laundry = "6";
    private static final String LB_equipment = "8";
    private static final String LB_garden = "9";
    private static final String LB_fuel = "10";
    private static final String LB_carinsurance = "11";
    private static final String LB_service = "12";
    /**
     * Here the value order differs from the declaration order: LB_water is "15" and LB_electricity
     * is "14". In the monthly utilities block of databaseInitExamples, the "3","14" entry is
     * therefore electricity and the "3","15" entry is water.
     */
    private static final String LB_water = "15";
    private static final String LB_electricity = "14";
    private static final String LB_gas = "16";
    private static final String LB_phone = "17";
    private static final String LB_internet = "18";
    private static final String LB_satellite = "19";
    private static final String LB_heat = "20";
    private static final String LB_meat = "21";
    private static final String LB_vegetables = "22";
    private static final String LB_fruits = "23";
    private static final String LB_dairyproducts = "24";
    private static final String LB_beverages = "25";
    private static final String LB_alcohol = "26";
    private static final String LB_bakerygoods = "27";
    private static final String LB_fish = "28";
    private static final String LB_clothes = "29";
    private static final String LB_cosmetics = "30";
    private static final String LB_health = "31";
    private static final String LB_transport = "32";
    /**
     * Another swap: LB_gifts is "34" and LB_education is "33". The "5","33" entries in
     * databaseInitExamples are therefore education, and the "5","34" entries are gifts.
     */
    private static final String LB_gifts = "34";
    private static final String LB_education = "33";
    private static final String LB_persaccessories = "35";
    private static final String LB_electronics = "36";
    private static final String LB_membership = "37";
    private static final String LB_holidays = "38";
    private static final String LB_sports = "40";

    /**
     * Level C codes refine a level B code. The foodPack methods pair milk, yoghurt, cheese and
     * butter with LB_dairyproducts; coffee, water, tea and juice with LB_beverages; and beer, wine
     * and spirits with LB_alcohol. As with level B, the values are not consecutive, and no
     * constant holds 12, 13 or 14.
     */
    private static final String LC_milk = "1";
    private static final String LC_yoghurt = "2";
    private static final String LC_cheese = "3";
    private static final String LC_butter = "4";
    private static final String LC_coffee = "5";
    private static final String LC_water = "6";
    private static final String LC_tea = "7";
    private static final String LC_juice = "8";
    private static final String LC_beer = "9";
    private static final String LC_wine = "10";
    private static final String LC_spirits = "11";
    /**
     * The literal triple "6","40","15" in databaseInitExamples is LA_activities, LB_sports and
     * LC_squash. The triple "6","40","16" is the same pair with LC_boat.
     */
    private static final String LC_squash = "15";
    private static final String LC_boat = "16";

    //time parameters
    private static final long ONE_DAY = 1000 * 60 * 60 * 24;

    ArrayList<String> gLstrA;
    ArrayList<String> gLstrB;
    ArrayList<String> gLstrC;
    
    ArrayList<Integer> gLintA;
    ArrayList<Integer> gLintB;
    ArrayList<Integer> gLintC;
    
    // not instantiable
    private ExampleGenerator(){
        // Throwing instead of returning makes even a reflective call to the private constructor
        // fail, with the AssertionError wrapped in an InvocationTargetException. Every method of
        // the class is static, so no instance is needed.
        throw new AssertionError();
    }

    /*
     * Fills the logbook with example locations, frequent routes and their stages,
     * then adds the example routes for vehicles 0 and 1.
     */
    public static void databaseInitLogbookExamples(SQLiteDatabase db, Context c) {
        // Passed only to the first frequent route below. The other thirty frequent routes pass 0
        // in the same argument position.
        final int monetaryCountryID2 = 2;

        // Argument layout shared by every location call. First comes a display label built from
        // the city, area names, street, number and postcode in that order, with a trailing space.
        // Then follow the city, two area fields, street, house number, a field that repeats the
        // number, postcode, country name, two-letter country code, region, latitude, longitude, a
        // flag and "2". The stage calls further down copy these values for each endpoint, so
        // editing a place here means editing every stage that starts or ends there.
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Paris Quai de l'Hôtel de ville 94 75004 ",
                "Paris",
                "", "",
                "Quai de l'Hôtel de ville", "94", "94", "75004",
                "France", "FR", "",
                48.8564122, 2.3515106, "0", "2", c);
        // When a place has no street or number, the slot that normally repeats the house number
        // holds the city instead, "Marseille" here. The label then ends after the area name.
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Marseille Bouches-du-Rhone ",
                "Marseille",
                "", "Bouches-du-Rhone",
                "", "", "Marseille", "",
                "France", "FR", "Provence-Alpes-Côte d'Azur",
                43.296482, 5.36978, "0", "2", c);

        // Madrid fills the second area slot with its own name, and the label skips that duplicate,
        // going straight from city to street.
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Madrid Plaza Puerta del Sol 11 28013 ",
                "Madrid",
                "", "Madrid",
                "Plaza Puerta del Sol", "11", "11", "28013",
                "Spain", "ES", "",
                40.4167298, -3.7037823, "0", "2", c);

        // House numbers may be ranges such as "45-47". They are kept as text in both number slots,
        // and nothing in this class parses them.
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Barcelona Carrer de la Canuda 45-47 08002 ",
                "Barcelona",
                "", "Barcelona",
                "Carrer de la Canuda", "45-47", "45-47", "08002",
                "Spain", "ES", "",
                41.3850593, 2.1734069, "0", "2", c);

        // The city slot is empty for this place, so the label starts with the street. Several
        // Finnish entries further down follow the same pattern.
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Campo Mártires da Pátria 124 ",
                "",
                "", "",
                "Campo Mártires da Pátria", "124", "124", "",
                "Portugal", "PT", "",
                38.7222557, -9.1393896, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Porto Porto District Praça de Mouzinho de Albuquerque 136 ",
                "Porto",
                "", "Porto District",
                "Praça de Mouzinho de Albuquerque", "136", "136", "",
                "Portugal", "PT", "Porto District",
                41.1571514, -8.6286214, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Gibraltar Main St 185 ",
                "Gibraltar",
                "", "",
                "Main St", "185", "185", "",
                "Gibraltar", "GI", "",
                36.1407856, -5.3535388, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Zurich Tiefenhöfe 5 8001 ",
                "Zurich",
                "", "",
                "Tiefenhöfe", "5", "5", "8001",
                "Switzerland", "CH", "Zurich",
                47.3686196, 8.5390954, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Bern Marktgasse 55 3011 ",
                "Bern",
                "", "",
                "Marktgasse", "55", "55", "3011",
                "Switzerland", "CH", "Canton of Bern",
                46.9479793, 7.4445959, "0", "2", c);

        // Here the street slot holds "28" and the number slots hold "1-9", so the label reads
        // "Vaduz 28 1-9 9490 ". The city slot is empty, and only the region carries "Vaduz".
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Vaduz 28 1-9 9490 ",
                "",
                "", "",
                "28", "1-9", "1-9", "9490",
                "Liechtenstein", "LI", "Vaduz",
                47.1413797, 9.5207177, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Amsterdam P.C. Hoofstraat 76 1012 ",
                "Amsterdam",
                "", "",
                "P.C. Hoofstraat", "76", "76", "1012",
                "Netherlands", "NL", "",
                52.370217, 4.8951694, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Antwerp Eiermarkt 5 2000 ",
                "Antwerp",
                "Antwerp", "",
                "Eiermarkt", "5", "5", "2000",
                "Belgium", "BE", "",
                51.2196213, 4.4026492, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Brussels Bisschopsstraat 14 1000 ",
                "Brussels",
                "", "",
                "Bisschopsstraat", "14", "14", "1000",
                "Belgium", "BE", "",
                50.8503481, 4.3517195, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Frankfurt Braubachstraße 41 60311 ",
                "Frankfurt",
                "", "",
                "Braubachstraße", "41", "41", "60311",
                "Germany", "DE", "",
                50.1107715, 8.6822223, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Munich Tal 43 80331 ",
                "Munich",
                "", "",
                "Tal", "43", "43", "80331",
                "Germany", "DE", "",
                48.1353692, 11.5818099, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Nuremberg Mitte Kaiserstraße 9 90403 ",
                "Nuremberg",
                "Mitte", "",
                "Kaiserstraße", "9", "9", "90403",
                "Germany", "DE", "",
                49.45203, 11.07675, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Berlin Karl-Liebknecht-Straße 27 10178 ",
                "Berlin",
                "", "",
                "Karl-Liebknecht-Straße", "27", "27", "10178",
                "Germany", "DE", "",
                52.5201126, 13.4045107, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Hamburg Hamburg-Mitte Plan 8 20095 ",
                "Hamburg",
                "Hamburg-Mitte", "",
                "Plan", "8", "8", "20095",
                "Germany", "DE", "",
                53.5510813, 9.993701, "0", "2", c);

        // Vienna fills the first area slot with "Innere Stadt" and also sets a region. This is why
        // its label has the district between the city and the street.
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Vienna Innere Stadt Stephansplatz 4 1010 ",
                "Vienna",
                "Innere Stadt", "",
                "Stephansplatz", "4", "4", "1010",
                "Austria", "AT", "Vienna",
                48.2079688, 16.3738065, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Innsbruck Jahnstraße 12 6020 ",
                "Innsbruck",
                "", "Innsbruck",
                "Jahnstraße", "12", "12", "6020",
                "Austria", "AT", "Tyrol",
                47.2692627, 11.4042334, "0", "2", c);

        // Postcodes stay as text, so spaced forms like "120 00" and lettered ones like "SW1A 2DD"
        // further down fit the same slot unchanged.
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Prague Náměstí Míru 9 120 00 ",
                "",
                "", "Prague",
                "Náměstí Míru", "9", "9", "120 00",
                "Czech Republic", "CZ", "Hlavní město Praha",
                50.0756294, 14.4379472, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Bratislava Hurbanovo námestie 9-10 811 03 ",
                "Bratislava",
                "", "Bratislava",
                "Hurbanovo námestie", "9-10", "9-10", "811 03",
                "Slovakia", "SK", "",
                48.1459258, 17.1071938, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Warsaw Marszałkowska 98 00-514 ",
                "Warsaw",
                "", "",
                "Marszałkowska", "98", "98", "00-514",
                "Poland", "PL", "",
                52.229513, 21.0131829, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Łódź Aleja Adama Mickiewicza 15 ",
                "Łódź",
                "", "",
                "Aleja Adama Mickiewicza", "15", "15", "",
                "Poland", "PL", "",
                51.7589379, 19.4564269, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Kraków Pawia 3 31-154 ",
                "Kraków",
                "", "",
                "Pawia", "3", "3", "31-154",
                "Poland", "PL", "",
                50.0648384, 19.9450583, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Rome Metropolitan City of Rome Via Giuseppe Romita 2 00185 ",
                "Rome",
                "", "Metropolitan City of Rome",
                "Via Giuseppe Romita", "2", "2", "00185",
                "Italy", "IT", "",
                41.902898, 12.4963807, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Milan Metropolitan City of Milan Via Dante 1 20121 ",
                "Milan",
                "", "Metropolitan City of Milan",
                "Via Dante", "1", "1", "20121",
                "Italy", "IT", "",
                45.46549, 9.18588, "0", "2", c);


        DatabaseHelper.creaTaskLogBookLocation(db,
                "Ljubljana Slovenska cesta 58 1000 ",
                "Ljubljana",
                "", "",
                "Slovenska cesta", "58", "58", "1000",
                "Slovenia", "SI", "",
                46.0569106, 14.505859, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "København V Rådhuspladsen 3 1550 ",
                "",
                "København V", "",
                "Rådhuspladsen", "3", "3", "1550",
                "Denmark", "DK", "",
                55.676117, 12.568203, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Stockholm Gustav Adolfs torg 22 11152 ",
                "Stockholm",
                "", "",
                "Gustav Adolfs torg", "22", "22", "11152",
                "Sweden", "SE", "",
                59.3296842, 18.0684023, "0", "2", c);
        // With no house number, both number slots are empty and the label goes straight from the
        // street to the postcode "0184".
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Oslo Sentrum Storgata 0184 ",
                "Oslo",
                "Sentrum", "",
                "Storgata", "", "", "0184",
                "Norway", "NO", "Oslo",
                59.9139499, 10.7522386, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Bergen Engen Torggaten 11 5014 ",
                "Bergen",
                "Engen", "Bergen",
                "Torggaten", "11", "11", "5014",
                "Norway", "NO", "Hordaland",
                60.3912457, 5.3220507, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Uppsala Kungsängsgatan 2 75322 ",
                "Uppsala",
                "", "",
                "Kungsängsgatan", "2", "2", "75322",
                "Sweden", "SE", "",
                59.8583348, 17.6395088, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Tromsø Storgata 64 9008 ",
                "Tromsø",
                "", "Tromsø",
                "Storgata", "64", "64", "9008",
                "Norway", "NO", "Troms",
                69.6492117, 18.9551424, "0", "2", c);
        // Same argument order as the other calls, only wrapped differently. The values are the
        // city, an empty first area, "Sor-Varanger" as the second area, the street, two empty
        // number slots, then the postcode.
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Kirkenes Sor-Varanger Kielland Torkildsens gate 9900 ",
                "Kirkenes", "",
                "Sor-Varanger", "Kielland Torkildsens gate", "", "",
                "9900", "Norway", "NO", "Finnmark",
                69.7267222, 30.0456836, "0", "2", c);
        // There is no street or number, so the slot that repeats the number carries the postcode
        // "99980". That is why "99980" appears twice in the label as well.
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Utsjoki 99980 99980 ",
                "",
                "", "Utsjoki",
                "", "", "99980", "99980",
                "Finland", "FI", "",
                69.7214591, 27.2104014, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Inari Inarintie 33 ",
                "",
                "", "Inari",
                "Inarintie", "33", "33", "",
                "Finland", "FI", "",
                68.9049879, 27.0304926, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Rovaniemi Hallituskatu 5 ",
                "",
                "", "Rovaniemi",
                "Hallituskatu", "5", "5", "",
                "Finland", "FI", "",
                66.4970127, 25.7249966, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Oulu Kirkkokatu 15 ",
                "",
                "", "Oulu",
                "Kirkkokatu", "15", "15", "",
                "Finland", "FI", "",
                65.012381, 25.4713052, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Tampere Keskustori 4 ",
                "",
                "", "Tampere",
                "Keskustori", "4", "4", "",
                "Finland", "FI", "",
                61.4980668, 23.7611085, "0", "2", c);
        // Helsinki has no city value, and the street name fills the repeated-number slot. Glasgow
        // and Dublin below use the same pattern whenever the house number is empty.
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Helsinki Ratapihan alikäytävä 00100 ",
                "",
                "", "",
                "Ratapihan alikäytävä", "", "Ratapihan alikäytävä", "00100",
                "Finland", "FI", "Uusimaa",
                60.1728878, 24.9413541, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Tallinn Tallinna linn Viru Square 2 10111 ",
                "Tallinn",
                "", "Tallinna linn",
                "Viru Square", "2", "2", "10111",
                "Estonia", "EE", "",
                59.437372, 24.7539708, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Rīga Rīgas pilsēta Doma laukums 1 LV-1050 ",
                "Rīga",
                "", "Rīgas pilsēta",
                "Doma laukums", "1", "1", "LV-1050",
                "Latvia", "LV", "Rīgas pilsēta",
                56.9498243, 24.1053767, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Vilnius Vilnius city municipality Gediminas Ave 11 01103 ",
                "Vilnius",
                "", "Vilnius city municipality",
                "Gediminas Ave", "11", "11", "01103",
                "Lithuania", "LT", "",
                54.6871582, 25.2796529, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "San Marino Via Fiordalisio 3 ",
                "",
                "", "",
                "Via Fiordalisio", "3", "3", "",
                "San Marino", "SM", "",
                43.942585, 12.457625, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Naples Metropolitan City of Naples Corso Giuseppe Garibaldi 1115 80142 ",
                "Naples",
                "", "Metropolitan City of Naples",
                "Corso Giuseppe Garibaldi", "1115", "1115", "80142",
                "Italy", "IT", "",
                40.8517989, 14.268324, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Monaco-Ville Avenue de l'Hermitage 19-21 98000 ",
                "Monaco-Ville",
                "", "",
                "Avenue de l'Hermitage", "19-21", "19-21", "98000",
                "Monaco", "MC", "",
                43.7382907, 7.4245384, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Andorra la Vella Carrer Prat de la Creu 66 AD500 ",
                "Andorra la Vella",
                "", "",
                "Carrer Prat de la Creu", "66", "66", "AD500",
                "Andorra", "AD", "",
                42.5063999, 1.5218936, "0", "2", c);

        // Rotterdam's postcode "3011 AJ" contains a space and letters. It stays one text value,
        // and the label ends with it.
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Rotterdam Hofplein 32 3011 AJ ",
                "Rotterdam",
                "", "",
                "Hofplein", "32", "32", "3011 AJ",
                "Netherlands", "NL", "",
                51.9241733, 4.4786428, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "London Whitehall 3 SW1A 2DD ",
                "London",
                "", "",
                "Whitehall", "3", "3", "SW1A 2DD",
                "United Kingdom", "GB", "",
                51.5073019, -0.1274289, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Oxford High St 141 OX1 4DS ",
                "Oxford",
                "", "",
                "High St", "141", "141", "OX1 4DS",
                "United Kingdom", "GB", "",
                51.7519217, -1.2573438, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Liverpool Tithebarn St 6 L2 2DP ",
                "Liverpool",
                "", "",
                "Tithebarn St", "6", "6", "L2 2DP",
                "United Kingdom", "GB", "",
                53.4082572, -2.9912681, "0", "2", c);
        // This Manchester is in the United States, with code "US" and region "New Hampshire". No
        // stage below starts or ends there, so it exists only as a stored location.
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Manchester Bridge St 180-198 New Hampshire 03104 ",
                "Manchester",
                "", "",
                "Bridge St", "180-198", "180-198", "03104",
                "United States", "US", "New Hampshire",
                42.9956392, -71.454789, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Glasgow Killermont St ",
                "Glasgow",
                "", "",
                "Killermont St", "", "Killermont St", "",
                "United Kingdom", "GB", "",
                55.8647886, -4.2512475, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Edinburgh Waterloo Pl 10 EH1 ",
                "Edinburgh",
                "", "",
                "Waterloo Pl", "10", "10", "EH1",
                "United Kingdom", "GB", "City of Edinburgh",
                55.9534656, -3.1883505, "0", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Belfast Donegall Square N 5 BT1 5GB ",
                "Belfast",
                "", "",
                "Donegall Square N", "5", "5", "BT1 5GB",
                "United Kingdom", "GB", "",
                54.5971262, -5.9308396, "0", "2", c);
        // Dublin sets both the second area ("Dublin City") and the region ("Dublin"). With no
        // number, the street repeats in the number slot, as for Helsinki.
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Dublin Dublin City Earl St N ",
                "Dublin",
                "", "Dublin City",
                "Earl St N", "", "Earl St N", "",
                "Ireland", "IE","Dublin",
                53.3497915, -6.2602366, "0", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Malmö Baltzarsgatan 31 21136 ",
                "Malmö",
                "", "",
                "Baltzarsgatan", "31", "31", "21136",
                "Sweden", "SE", "",
                55.6047471, 13.0038058, "0", "2", c);

        // neigbouring countries

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Buchs - FL Schaan",
                "Buchs", "",
                "Werdenberg", "",
                "", "Buchs", "",
                "Switzerland", "CH", "St Gallen",
                47.1655641, 9.4699878, "2", "2", c);

        // Places in this section pass "2" instead of "0" in the flag slot. Stage calls copy each
        // endpoint's flag, as the Wangen bei Olten stages with "1" show.
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Sevelen - FL Vaduz",
                "Sevelen", "",
                "Werdenberg", "",
                "", "Sevelen", "",
                "Switzerland", "CH", "St Gallen",
                47.1225992, 9.4891094, "2", "2", c);

        // The label names a pair of places, "Trübbach - FL Balzers", while the address fields
        // describe only the Swiss side, with country "CH" and region "St Gallen".
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Trübbach - FL Balzers",
                "Trübbach", "",
                "", "Poststrasse",
                "10", "10", "9477",
                "Switzerland", "CH", "St Gallen",
                47.0745702, 9.4786388, "2", "2", c);
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Haag - FL Bendern",
                "Sennwald", "",
                "", "Buchserstrasse",
                "2", "2", "9469",
                "Switzerland", "CH", "St Gallen",
                47.20969, 9.4890898, "2", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Sennwald - FL Ruggell",
                "Sennwald", "",
                "Werdenberg", "",
                "", "Sennwald", "",
                "Switzerland", "CH", "St Gallen",
                47.2606837, 9.5038411, "2", "2", c);

        // This place and the next three Swiss places pass "1" in the flag slot, unlike the "2" of
        // the pairs above. Wangen bei Olten is the only one of them that a stage uses.
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Échallens Route de Lausanne 9 1040 ",
                "Échallens", "",
                "", "Route de Lausanne",
                "9", "9", "1040",
                "Switzerland", "CH", "Vaud",
                46.6399497, 6.634963, "1", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Moudon Route Cantonale ",
                "Moudon", "",
                "", "Route Cantonale",
                "", "Route Cantonale", "",
                "Switzerland", "CH", "Vaud",
                46.6562336, 6.7941466, "1", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Affoltern am Albis Zürichstrasse 187 8910 ",
                "Affoltern am Albis", "",
                "", "Zürichstrasse",
                "187", "187", "8910",
                "Switzerland", "CH", "Zurich",
                47.2876382, 8.4520884, "1", "2", c);

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Wangen bei Olten Dorfstrasse 20 4612 ",
                "Wangen bei Olten", "",
                "", "Dorfstrasse",
                "20", "20", "4612",
                "Switzerland", "CH", "Canton of Solothurn",
                47.3419523, 7.8642629, "1", "2", c);

        //border gateaways

        DatabaseHelper.creaTaskLogBookLocation(db,
                "Elvas - ES Badajoz",
                "Elvas", "",
                "", "",
                "", "Elvas", "",
                "Portugal", "PT", "",
                38.8802788, -7.1636637, "2", "2", c);

        // The label mentions Le Perthus, while the city, postcode and country give the Spanish
        // side: "La Jonquera", "17709" and "ES".
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Le Perthus - FR Le Perthus",
                "La Jonquera", "",
                "Province of Girona", "Autopista del Mediterráneo",
                "", "Autopista del Mediterráneo", "17709",
                "Spain", "ES", "",
                42.4629333, 2.8659394, "2", "2", c);

        // Luxembourg City sits in this block but passes "0" in the flag slot, like the cities at
        // the top. Its stage copies keep that "0".
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Luxembourg City",
                "Luxembourg City", "",
                "Luxembourg", "",
                "", "Luxembourg City", "",
                "Luxembourg", "LU", "Luxembourg",
                49.611621, 6.1319346, "0", "2", c);

        // Only the repeated-number slot holds a name, "Alt-Saarbrücken". The street and number are
        // empty, and the flag is "2" like the border pairs above.
        DatabaseHelper.creaTaskLogBookLocation(db,
                "Saarbrücken - FR",
                "Saarbrücken", "",
                "", "",
                "", "Alt-Saarbrücken", "",
                "Germany", "DE", "",
                49.230139, 6.9925, "2", "2", c);

        //-----------------------------------------freq


        DatabaseHelper.creaTaskLogBookFrequent(db, "Munich - Frankfurt - Munich", 0, 0, monetaryCountryID2, 784540, 34902, 25200, 60102, c);
        // Layout: the name, two zeros, a value that is monetaryCountryID2 for the first route and
        // 0 for the rest, two totals, a start value and an end value. The totals are the sums over
        // this route's stages: 44961 + 54835 = 99796 and 2964 + 2941 = 5905. The end is the start
        // plus the second total: 25200 + 5905 = 31105.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Antwerp - Brussels - Antwerp", 0, 0, 0, 99796, 5905, 25200, 31105, c);
        // This is the only route starting at 21600 instead of 25200. Its stages are split: the
        // Zurich to Bern stage is created early, while the wait at Bern and the return come after
        // route 22. Totals: 122508 + 0 + 133438 = 255946 and 5470 + 30600 + 5520 = 41590, ending
        // at 21600 + 41590 = 63190.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Zurich - Bern - Zurich", 0, 0, 0, 255946, 41590, 21600, 63190, c);
        // The totals follow the three stages: 503152 + 224052 + 497242 = 1224446 and 17897 + 8609
        // + 17052 = 43558, and 25200 + 43558 = 68758.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Vienna - Nuremberg - Frankfurt - Hamburg", 0, 0, 0, 1224446, 43558, 25200, 68758, c);
        // 453554 + 294208 + 308886 = 1056648. The spans 22003 + 12659 + 14640 give 49302, so the
        // end value is 25200 + 49302 = 74502.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Warsaw - Vilnius - Rīga - Tallinn", 0, 0, 0, 1056648, 49302, 25200, 74502, c);
        // Two stages, out and back: 660034 + 658699 = 1318733 and 22968 + 22762 = 45730.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Gibraltar - Madrid - Gibraltar", 0, 0, 0, 1318733, 45730, 25200, 70930, c);
        // Four stages with no wait: 178176 + 491417 + 205155 + 327169 = 1201917. The spans sum to
        // 51035, which ends the route at 76235.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Helsinki - Tampere - Oulu - Rovaniemi - Inari", 0, 0, 0, 1201917, 51035, 25200, 76235, c);
        // Includes a wait stage at Oxford with a zero first figure and a span of 9000: 96258 + 0 +
        // 96077 = 192335 and 5155 + 9000 + 5179 = 19334.
        DatabaseHelper.creaTaskLogBookFrequent(db, "London - Oxford - London", 0, 0, 0, 192335, 19334, 25200, 44534, c);
        // 333683 + 333654 = 667337 and 16311 + 16335 = 32646, giving an end value of 57846.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Hamburg - København V - Hamburg", 0, 0, 0, 667337, 32646, 25200, 57846, c);
        // 462424 + 478176 = 940600 and 25215 + 25056 = 50271, giving an end value of 75471.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Oslo - Bergen - Oslo", 0, 0, 0, 940600, 50271, 25200, 75471, c);
        // The 43200 wait at Kirkenes is the largest part of the span total: 38508 + 43200 + 38577
        // = 120285. The first totals are 807369 + 0 + 807537 = 1614906.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Tromsø - Kirkenes - Tromsø", 0, 0, 0, 1614906, 120285, 25200, 145485, c);
        // Five stages, including a 68400 wait at Uppsala: 613110 + 71735 + 0 + 72303 + 613136 =
        // 1370284. The spans 21642 + 3572 + 68400 + 3504 + 21507 sum to 118625.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Malmö - Stockholm - Uppsala - Stockholm - Malmö", 0, 0, 0, 1370284, 118625, 25200, 143825, c);
        // 74093 + 80381 = 154474 and 3878 + 3919 = 7797, giving an end value of 32997.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Amsterdam - Rotterdam - Amsterdam", 0, 0, 0, 154474, 7797, 25200, 32997, c);
        // 225481 + 225907 = 451388 and 8227 + 8487 = 16714, giving an end value of 41914.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Naples - Rome - Naples", 0, 0, 0, 451388, 16714, 25200, 41914, c);
        // Not a round trip: two stages, Dublin to Belfast and Belfast to Edinburgh. 165544 +
        // 276548 = 442092 and 6487 + 17743 = 24230.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Dublin - Belfast - Edinburgh", 0, 0, 0, 442092, 24230, 25200, 49430, c);
        // Stored at position 16, with Monaco-Ville to Vaduz and back: 555076 + 553995 = 1109071
        // and 21803 + 21611 = 43414.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Monaco-Vaduz - Monaco", 0, 0, 0, 1109071, 43414, 25200, 68614, c);
        // 352326 + 353115 = 705441 and 12873 + 13102 = 25975, giving an end value of 51175.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Liverpool - Glasgow - Liverpool", 0, 0, 0, 705441, 25975, 25200, 51175, c);
        // The largest first total among the two-stage routes: 1157410 + 1158902 = 2316312, with
        // spans 36835 + 36595 = 73430.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Porto - Barcelona - Porto", 0, 0, 0, 2316312, 73430, 25200, 98630, c);
        // 265030 + 262092 = 527122 and 12055 + 11355 = 23410, giving an end value of 48610.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Łódź - Kraków - Łódź", 0, 0, 0, 527122, 23410, 25200, 48610, c);
        // 949987 + 937911 = 1887898 and 37116 + 37284 = 74400, ending at 99600.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Luxembourg City - København V - Luxembourg City", 0, 0, 0, 1887898, 74400, 25200, 99600, c);
        // Seven stages are created under position 21. The figures 572369, 288273, 464710, 506363,
        // 859739, 608899 and 658699 sum to 3959052, and the spans sum to 140833, giving the end
        // value 166033.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Warsaw - Berlin - Hamburg - Amsterdam - Paris - Andorra la Vella - Madrid - Gibraltar", 0, 0, 0, 3959052, 140833, 25200, 166033, c);
        // The stage section marks this route as a border test, and its Wangen bei Olten endpoints
        // carry flag "1". Totals: 401690 + 406786 = 808476 and 14374 + 14614 = 28988.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Wangen bei Olten - Luxembourg City - Wangen bei Olten", 0, 0, 0, 808476, 28988, 25200, 54188, c);
        // Position 23 goes out, waits 7200 in Munich, then comes back: 310351 + 0 + 314470 =
        // 624821 and 12185 + 7200 + 12248 = 31633.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Zurich - Munich - Zurich", 0, 0, 0, 624821, 31633, 25200, 56833, c);
        // 652086 + 665805 = 1317891. The spans 23920 + 7200 + 23382 = 54502 include the wait in
        // Brussels.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Zurich - Brussels - Zurich", 0, 0, 0, 1317891, 54502, 25200, 79702, c);
        // 279123 + 279316 = 558439 and 11772 + 7200 + 11974 = 30946, including a wait in Milan.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Zurich - Milan - Zurich", 0, 0, 0, 558439, 30946, 25200, 56146, c);
        // Its wait in Innsbruck is 3600, half the 7200 used by the routes above: 12126 + 3600 +
        // 12142 = 27868.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Zurich - Innsbruck - Zurich", 0, 0, 0, 579203, 27868, 25200, 53068, c);
        // Five stages with a 75600 wait in Berlin: 423505 + 440541 + 0 + 436747 + 422899 =
        // 1723692, and the spans sum to 137060.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Zurich - Nuremberg - Berlin - Nuremberg - Zurich", 0, 0, 0, 1723692, 137060, 25200, 162260, c);
        // 655141 + 663956 = 1319097 and 22335 + 22213 = 44548, with no wait in Paris.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Zurich - Paris - Zurich", 0, 0, 0, 1319097, 44548, 25200, 69748, c);
        // Positions 29 and 30 each have a single stage, and that stage's figures equal these
        // totals: 743526 and 26833 here.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Zurich - Vienna", 0, 0, 0, 743526, 26833, 25200, 52033, c);
        // The reverse direction has its own figures, 748642 and 26910, rather than a copy of the
        // outbound ones.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Vienna - Zurich", 0, 0, 0, 748642, 26910, 25200, 52110, c);
        // 440061 + 0 + 454153 = 894214 and 16127 + 10800 + 16420 = 43347, with a 10800 wait in
        // Luxembourg City.
        DatabaseHelper.creaTaskLogBookFrequent(db, "Zurich - Luxembourg City - Zurich", 0, 0, 0, 894214, 43347, 25200, 68547, c);

        // ---------------------------------routes
        DatabaseHelper.creaTaskLogBookStage(db, "1", 0, 0, 0, 0, "Munich Tal 43 80331 ", "Munich", "", "", "Tal", "43", "43", "80331", "Germany", "DE", "", 48.1353692, 11.5818099, 0, 0, "0", "2", "Frankfurt Braubachstraße 41 60311 ", "Frankfurt", "", "", "Braubachstraße", "41", "41", "60311", "Germany", "DE", "", 50.1107715, 8.6822223, 0, 0, "0", "2", 391737, 13908, 25200, 39108, 0, c);
        // Stage layout: the frequent route position as text, a kind flag, three zeros, then the
        // start place. The start place is given as its label, ten address texts, latitude,
        // longitude, two ints, its flag and "2". The end place follows in the same form. The call
        // ends with the first figure, the span, the start value, the end value, 0 and the context.
        // Kind 1, as here, has the same place at both ends and a zero first figure; 39108 + 7200 =
        // 46308.
        DatabaseHelper.creaTaskLogBookStage(db, "1", 1, 0, 0, 0, "Frankfurt Braubachstraße 41 60311 ", "Frankfurt", "", "", "Braubachstraße", "41", "41", "60311", "Germany", "DE", "", 50.1107715, 8.6822223, 0, 0, "0", "2", "Frankfurt Braubachstraße 41 60311 ", "Frankfurt", "", "", "Braubachstraße", "41", "41", "60311", "Germany", "DE", "", 50.1107715, 8.6822223, 0, 0, "0", "2", 0, 7200, 39108, 46308, 0, c);
        // Each stage starts at the previous stage's end value, 46308 here. The last stage ends at
        // the route's end value: 46308 + 13794 = 60102, as in the first frequent route.
        DatabaseHelper.creaTaskLogBookStage(db, "1", 0, 0, 0, 0, "Frankfurt Braubachstraße 41 60311 ", "Frankfurt", "", "", "Braubachstraße", "41", "41", "60311", "Germany", "DE", "", 50.1107715, 8.6822223, 0, 0, "0", "2", "Munich Tal 43 80331 ", "Munich", "", "", "Tal", "43", "43", "80331", "Germany", "DE", "", 48.1353692, 11.5818099, 0, 0, "0", "2", 392803, 13794, 46308, 60102, 0, c);
        // Antwerp appears with "Antwerp" in its first area slot in both copies, matching its
        // location row.
        DatabaseHelper.creaTaskLogBookStage(db, "2", 0, 0, 0, 0, "Antwerp Eiermarkt 5 2000 ", "Antwerp", "Antwerp", "", "Eiermarkt", "5", "5", "2000", "Belgium", "BE", "", 51.2196213, 4.4026492, 0, 0, "0", "2", "Brussels Bisschopsstraat 14 1000 ", "Brussels", "", "", "Bisschopsstraat", "14", "14", "1000", "Belgium", "BE", "", 50.8503481, 4.3517195, 0, 0, "0", "2", 44961, 2964, 25200, 28164, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "2", 0, 0, 0, 0, "Brussels Bisschopsstraat 14 1000 ", "Brussels", "", "", "Bisschopsstraat", "14", "14", "1000", "Belgium", "BE", "", 50.8503481, 4.3517195, 0, 0, "0", "2", "Antwerp Eiermarkt 5 2000 ", "Antwerp", "Antwerp", "", "Eiermarkt", "5", "5", "2000", "Belgium", "BE", "", 51.2196213, 4.4026492, 0, 0, "0", "2", 54835, 2941, 28164, 31105, 0, c);
        // Route 3's first stage starts at 21600 rather than 25200. Its next stages, beginning at
        // 27070, are created after route 22.
        DatabaseHelper.creaTaskLogBookStage(db, "3", 0, 0, 0, 0, "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", "Bern Marktgasse 55 3011 ", "Bern", "", "", "Marktgasse", "55", "55", "3011", "Switzerland", "CH", "Canton of Bern", 46.9479793, 7.4445959, 0, 0, "0", "2", 122508, 5470, 21600, 27070, 0, c);

        // The three stages chain 25200, 43097, 51706 and 68758. Each end value is its start plus
        // the span, for example 25200 + 17897 = 43097.
        DatabaseHelper.creaTaskLogBookStage(db, "4", 0, 0, 0, 0, "Vienna Innere Stadt Stephansplatz 4 1010 ", "Vienna", "Innere Stadt", "", "Stephansplatz", "4", "4", "1010", "Austria", "AT", "Vienna", 48.2079688, 16.3738065, 0, 0, "0", "2", "Nuremberg Mitte Kaiserstraße 9 90403 ", "Nuremberg", "Mitte", "", "Kaiserstraße", "9", "9", "90403", "Germany", "DE", "", 49.45203, 11.07675, 0, 0, "0", "2", 503152, 17897, 25200, 43097, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "4", 0, 0, 0, 0, "Nuremberg Mitte Kaiserstraße 9 90403 ", "Nuremberg", "Mitte", "", "Kaiserstraße", "9", "9", "90403", "Germany", "DE", "", 49.45203, 11.07675, 0, 0, "0", "2", "Frankfurt Braubachstraße 41 60311 ", "Frankfurt", "", "", "Braubachstraße", "41", "41", "60311", "Germany", "DE", "", 50.1107715, 8.6822223, 0, 0, "0", "2", 224052, 8609, 43097, 51706, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "4", 0, 0, 0, 0, "Frankfurt Braubachstraße 41 60311 ", "Frankfurt", "", "", "Braubachstraße", "41", "41", "60311", "Germany", "DE", "", 50.1107715, 8.6822223, 0, 0, "0", "2", "Hamburg Hamburg-Mitte Plan 8 20095 ", "Hamburg", "Hamburg-Mitte", "", "Plan", "8", "8", "20095", "Germany", "DE", "", 53.5510813, 9.993701, 0, 0, "0", "2", 497242, 17052, 51706, 68758, 0, c);


        // Route 5 crosses three borders in chained stages: 25200 + 22003 = 47203, then 47203 +
        // 12659 = 59862, then 59862 + 14640 = 74502.
        DatabaseHelper.creaTaskLogBookStage(db, "5", 0, 0, 0, 0, "Warsaw Marszałkowska 98 00-514 ", "Warsaw", "", "", "Marszałkowska", "98", "98", "00-514", "Poland", "PL", "", 52.229513, 21.0131829, 0, 0, "0", "2", "Vilnius Vilnius city municipality Gediminas Ave 11 01103 ", "Vilnius", "", "Vilnius city municipality", "Gediminas Ave", "11", "11", "1103", "Lithuania", "LT", "", 54.6871582, 25.2796529, 0, 0, "0", "2", 453554, 22003, 25200, 47203, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "5", 0, 0, 0, 0, "Vilnius Vilnius city municipality Gediminas Ave 11 01103 ", "Vilnius", "", "Vilnius city municipality", "Gediminas Ave", "11", "11", "1103", "Lithuania", "LT", "", 54.6871582, 25.2796529, 0, 0, "0", "2", "Rīga Rīgas pilsēta Doma laukums 1 LV-1050 ", "Rīga", "", "Rīgas pilsēta", "Doma laukums", "1", "1", "LV-1050", "Latvia", "LV", "Rīgas pilsēta", 56.9498243, 24.1053767, 0, 0, "0", "2", 294208, 12659, 47203, 59862, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "5", 0, 0, 0, 0, "Rīga Rīgas pilsēta Doma laukums 1 LV-1050 ", "Rīga", "", "Rīgas pilsēta", "Doma laukums", "1", "1", "LV-1050", "Latvia", "LV", "Rīgas pilsēta", 56.9498243, 24.1053767, 0, 0, "0", "2", "Tallinn Tallinna linn Viru Square 2 10111 ", "Tallinn", "", "Tallinna linn", "Viru Square", "2", "2", "10111", "Estonia", "EE", "", 59.437372, 24.7539708, 0, 0, "0", "2", 308886, 14640, 59862, 74502, 0, c);
        // Gibraltar's postcode slot is empty in the location row and in its stage copies. The leg
        // gives 25200 + 22968 = 48168.
        DatabaseHelper.creaTaskLogBookStage(db, "6", 0, 0, 0, 0, "Gibraltar Main St 185 ", "Gibraltar", "", "", "Main St", "185", "185", "", "Gibraltar", "GI", "", 36.1407856, -5.3535388, 0, 0, "0", "2", "Madrid Plaza Puerta del Sol 11 28013 ", "Madrid", "", "Madrid", "Plaza Puerta del Sol", "11", "11", "28013", "Spain", "ES", "", 40.4167298, -3.7037823, 0, 0, "0", "2", 660034, 22968, 25200, 48168, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "6", 0, 0, 0, 0, "Madrid Plaza Puerta del Sol 11 28013 ", "Madrid", "", "Madrid", "Plaza Puerta del Sol", "11", "11", "28013", "Spain", "ES", "", 40.4167298, -3.7037823, 0, 0, "0", "2", "Gibraltar Main St 185 ", "Gibraltar", "", "", "Main St", "185", "185", "", "Gibraltar", "GI", "", 36.1407856, -5.3535388, 0, 0, "0", "2", 658699, 22762, 48168, 70930, 0, c);
        // Endpoints with an empty city slot, such as Helsinki and Tampere, still pass the empty
        // string there. Without it, every later positional argument would shift by one.
        DatabaseHelper.creaTaskLogBookStage(db, "7", 0, 0, 0, 0, "Helsinki Ratapihan alikäytävä 00100 ", "", "", "", "Ratapihan alikäytävä", "", "Ratapihan alikäytävä", "100", "Finland", "FI", "Uusimaa", 60.1728878, 24.9413541, 0, 0, "0", "2", "Tampere Keskustori 4 ", "", "", "Tampere", "Keskustori", "4", "4", "", "Finland", "FI", "", 61.4980668, 23.7611085, 0, 0, "0", "2", 178176, 7210, 25200, 32410, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "7", 0, 0, 0, 0, "Tampere Keskustori 4 ", "", "", "Tampere", "Keskustori", "4", "4", "", "Finland", "FI", "", 61.4980668, 23.7611085, 0, 0, "0", "2", "Oulu Kirkkokatu 15 ", "", "", "Oulu", "Kirkkokatu", "15", "15", "", "Finland", "FI", "", 65.012381, 25.4713052, 0, 0, "0", "2", 491417, 20571, 32410, 52981, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "7", 0, 0, 0, 0, "Oulu Kirkkokatu 15 ", "", "", "Oulu", "Kirkkokatu", "15", "15", "", "Finland", "FI", "", 65.012381, 25.4713052, 0, 0, "0", "2", "Rovaniemi Hallituskatu 5 ", "", "", "Rovaniemi", "Hallituskatu", "5", "5", "", "Finland", "FI", "", 66.4970127, 25.7249966, 0, 0, "0", "2", 205155, 9510, 52981, 62491, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "7", 0, 0, 0, 0, "Rovaniemi Hallituskatu 5 ", "", "", "Rovaniemi", "Hallituskatu", "5", "5", "", "Finland", "FI", "", 66.4970127, 25.7249966, 0, 0, "0", "2", "Inari Inarintie 33 ", "", "", "Inari", "Inarintie", "33", "33", "", "Finland", "FI", "", 68.9049879, 27.0304926, 0, 0, "0", "2", 327169, 13744, 62491, 76235, 0, c);
        // London to Oxford opens route 8. 25200 + 5155 = 30355 becomes the start value of the wait
        // that follows.
        DatabaseHelper.creaTaskLogBookStage(db, "8", 0, 0, 0, 0, "London Whitehall 3 SW1A 2DD ", "London", "", "", "Whitehall", "3", "3", "SW1A 2DD", "United Kingdom", "GB", "", 51.5073019, -0.1274289, 0, 0, "0", "2", "Oxford High St 141 OX1 4DS ", "Oxford", "", "", "High St", "141", "141", "OX1 4DS", "United Kingdom", "GB", "", 51.7519217, -1.2573438, 0, 0, "0", "2", 96258, 5155, 25200, 30355, 0, c);
        //back--------------------------------------------------------------------
        DatabaseHelper.creaTaskLogBookStage(db, "8", 1, 0, 0, 0, "Oxford High St 141 OX1 4DS ", "Oxford", "", "", "High St", "141", "141", "OX1 4DS", "United Kingdom", "GB", "", 51.7519217, -1.2573438, 0, 0, "0", "2", "Oxford High St 141 OX1 4DS ", "Oxford", "", "", "High St", "141", "141", "OX1 4DS", "United Kingdom", "GB", "", 51.7519217, -1.2573438, 0, 0, "0", "2", 0, 9000, 30355, 39355, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "8", 0, 0, 0, 0, "Oxford High St 141 OX1 4DS ", "Oxford", "", "", "High St", "141", "141", "OX1 4DS", "United Kingdom", "GB", "", 51.7519217, -1.2573438, 0, 0, "0", "2", "London Whitehall 3 SW1A 2DD ", "London", "", "", "Whitehall", "3", "3", "SW1A 2DD", "United Kingdom", "GB", "", 51.5073019, -0.1274289, 0, 0, "0", "2", 96077, 5179, 39355, 44534, 0, c);
        // Hamburg to København: 25200 + 16311 = 41511, which the return stage takes as its start
        // value.
        DatabaseHelper.creaTaskLogBookStage(db, "9", 0, 0, 0, 0, "Hamburg Hamburg-Mitte Plan 8 20095 ", "Hamburg", "Hamburg-Mitte", "", "Plan", "8", "8", "20095", "Germany", "DE", "", 53.5510813, 9.993701, 0, 0, "0", "2", "København V Rådhuspladsen 3 1550 ", "", "København V", "", "Rådhuspladsen", "3", "3", "1550", "Denmark", "DK", "", 55.676117, 12.568203, 0, 0, "0", "2", 333683, 16311, 25200, 41511, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "9", 0, 0, 0, 0, "København V Rådhuspladsen 3 1550 ", "", "København V", "", "Rådhuspladsen", "3", "3", "1550", "Denmark", "DK", "", 55.676117, 12.568203, 0, 0, "0", "2", "Hamburg Hamburg-Mitte Plan 8 20095 ", "Hamburg", "Hamburg-Mitte", "", "Plan", "8", "8", "20095", "Germany", "DE", "", 53.5510813, 9.993701, 0, 0, "0", "2", 333654, 16335, 41511, 57846, 0, c);
        // Oslo has no house number, so both number slots are empty. The leg gives 25200 + 25215 =
        // 50415.
        DatabaseHelper.creaTaskLogBookStage(db, "10", 0, 0, 0, 0, "Oslo Sentrum Storgata 0184 ", "Oslo", "Sentrum", "", "Storgata", "", "", "184", "Norway", "NO", "Oslo", 59.9139499, 10.7522386, 0, 0, "0", "2", "Bergen Engen Torggaten 11 5014 ", "Bergen", "Engen", "Bergen", "Torggaten", "11", "11", "5014", "Norway", "NO", "Hordaland", 60.3912457, 5.3220507, 0, 0, "0", "2", 462424, 25215, 25200, 50415, 0, c);
        //back------------------------
        DatabaseHelper.creaTaskLogBookStage(db, "10", 0, 0, 0, 0, "Bergen Engen Torggaten 11 5014 ", "Bergen", "Engen", "Bergen", "Torggaten", "11", "11", "5014", "Norway", "NO", "Hordaland", 60.3912457, 5.3220507, 0, 0, "0", "2", "Oslo Sentrum Storgata 0184 ", "Oslo", "Sentrum", "", "Storgata", ",", "", "184", "Norway", "NO", "Oslo", 59.9139499, 10.7522386, 0, 0, "0", "2", 478176, 25056, 50415, 75471, 0, c);
        // Tromsø to Kirkenes ends at 63708, which is where the 43200 wait starts.
        DatabaseHelper.creaTaskLogBookStage(db, "11", 0, 0, 0, 0, "Tromsø Storgata 64 9008 ", "Tromsø", "", "Tromsø", "Storgata", "64", "64", "9008", "Norway", "NO", "Troms", 69.6492117, 18.9551424, 0, 0, "0", "2", "Kirkenes Sor-Varanger Kielland Torkildsens gate 9900 ", "Kirkenes", "", "Sor-Varanger", "Kielland Torkildsens gate", ",", "", "9900", "Norway", "NO", "Finnmark", 69.7267222, 30.0456836, 0, 0, "0", "2", 807369, 38508, 25200, 63708, 0, c);
        //back-------------------------------------------------------------------------
        DatabaseHelper.creaTaskLogBookStage(db, "11", 1, 0, 0, 0, "Kirkenes Sor-Varanger Kielland Torkildsens gate 9900 ", "Kirkenes", "", "Sor-Varanger", "Kielland Torkildsens gate", "", "", "9900", "Norway", "NO", "Finnmark", 69.7267222, 30.0456836, 0, 0, "0", "2", "Kirkenes Sor-Varanger Kielland Torkildsens gate 9900 ", "Kirkenes", "", "Sor-Varanger", "Kielland Torkildsens gate", ",", "", "9900", "Norway", "NO", "Finnmark", 69.7267222, 30.0456836, 0, 0, "0", "2", 0, 43200, 63708, 106908, 0, c);

        // The return starts at 106908 = 63708 + 43200 and ends at 145485, route 11's end value.
        DatabaseHelper.creaTaskLogBookStage(db, "11", 0, 0, 0, 0, "Kirkenes Sor-Varanger Kielland Torkildsens gate 9900 ", "Kirkenes", "", "Sor-Varanger", "Kielland Torkildsens gate", "", "", "9900", "Norway", "NO", "Finnmark", 69.7267222, 30.0456836, 0, 0, "0", "2", "Tromsø Storgata 64 9008 ", "Tromsø", "", "Tromsø", "Storgata", "64", "64", "9008", "Norway", "NO", "Troms", 69.6492117, 18.9551424, 0, 0, "0", "2", 807537, 38577, 106908, 145485, 0, c);
        // Route 12's outward legs: Malmö to Stockholm ends at 46842, and Stockholm to Uppsala ends
        // at 50414, where the long wait begins.
        DatabaseHelper.creaTaskLogBookStage(db, "12", 0, 0, 0, 0, "Malmö Baltzarsgatan 31 21136 ", "Malmö", "", "", "Baltzarsgatan", "31", "31", "21136", "Sweden", "SE", "", 55.6047471, 13.0038058, 0, 0, "0", "2", "Stockholm Gustav Adolfs torg 22 11152 ", "Stockholm", "", "", "Gustav Adolfs torg", "22", "22", "11152", "Sweden", "SE", "", 59.3296842, 18.0684023, 0, 0, "0", "2", 613110, 21642, 25200, 46842, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "12", 0, 0, 0, 0, "Stockholm Gustav Adolfs torg 22 11152 ", "Stockholm", "", "", "Gustav Adolfs torg", "22", "22", "11152", "Sweden", "SE", "", 59.3296842, 18.0684023, 0, 0, "0", "2", "Uppsala Kungsängsgatan 2 75322 ", "Uppsala", "", "", "Kungsängsgatan", "2", "2", "75322", "Sweden", "SE", "", 59.8583348, 17.6395088, 0, 0, "0", "2", 71735, 3572, 46842, 50414, 0, c);
        //back-------------------------------------------------------------------------
        DatabaseHelper.creaTaskLogBookStage(db, "12", 1, 0, 0, 0, "Uppsala Kungsängsgatan 2 75322 ", "Uppsala", "", "", "Kungsängsgatan", "2", "2", "75322", "Sweden", "SE", "", 59.8583348, 17.6395088, 0, 0, "0", "2", "Uppsala Kungsängsgatan 2 75322 ", "Uppsala", "", "", "Kungsängsgatan", "2", "2", "75322", "Sweden", "SE", "", 59.8583348, 17.6395088, 0, 0, "0", "2", 0, 68400, 50414, 118814, 0, c);

        // After the 68400 wait, 50414 + 68400 = 118814 starts the way back.
        DatabaseHelper.creaTaskLogBookStage(db, "12", 0, 0, 0, 0, "Uppsala Kungsängsgatan 2 75322 ", "Uppsala", "", "", "Kungsängsgatan", "2", "2", "75322", "Sweden", "SE", "", 59.8583348, 17.6395088, 0, 0, "0", "2", "Stockholm Gustav Adolfs torg 22 11152 ", "Stockholm", "", "", "Gustav Adolfs torg", "22", "22", "11152", "Sweden", "SE", "", 59.3296842, 18.0684023, 0, 0, "0", "2", 72303, 3504, 118814, 122318, 0, c);
        // Last leg of route 12: 122318 + 21507 = 143825, the route's end value.
        DatabaseHelper.creaTaskLogBookStage(db, "12", 0, 0, 0, 0, "Stockholm Gustav Adolfs torg 22 11152 ", "Stockholm", "", "", "Gustav Adolfs torg", "22", "22", "11152", "Sweden", "SE", "", 59.3296842, 18.0684023, 0, 0, "0", "2", "Malmö Baltzarsgatan 31 21136 ", "Malmö", "", "", "Baltzarsgatan", "31", "31", "21136", "Sweden", "SE", "", 55.6047471, 13.0038058, 0, 0, "0", "2", 613136, 21507, 122318, 143825, 0, c);
        // Amsterdam to Rotterdam is 25200 + 3878 = 29078. The return adds 3919 to reach 32997.
        DatabaseHelper.creaTaskLogBookStage(db, "13", 0, 0, 0, 0, "Amsterdam P.C. Hoofstraat 76 1012 ", "Amsterdam", "", "", "P.C. Hoofstraat", "76", "76", "1012", "Netherlands", "NL", "", 52.370217, 4.8951694, 0, 0, "0", "2", "Rotterdam Hofplein 32 3011 AJ ", "Rotterdam", "", "", "Hofplein", "32", "32", "3011 AJ", "Netherlands", "NL", "", 51.9241733, 4.4786428, 0, 0, "0", "2", 74093, 3878, 25200, 29078, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "13", 0, 0, 0, 0, "Rotterdam Hofplein 32 3011 AJ ", "Rotterdam", "", "", "Hofplein", "32", "32", "3011 AJ", "Netherlands", "NL", "", 51.9241733, 4.4786428, 0, 0, "0", "2", "Amsterdam P.C. Hoofstraat 76 1012 ", "Amsterdam", "", "", "P.C. Hoofstraat", "76", "76", "1012", "Netherlands", "NL", "", 52.370217, 4.8951694, 0, 0, "0", "2", 80381, 3919, 29078, 32997, 0, c);
        // Naples and Rome: 25200 + 8227 = 33427, then 33427 + 8487 = 41914.
        DatabaseHelper.creaTaskLogBookStage(db, "14", 0, 0, 0, 0, "Naples Metropolitan City of Naples Corso Giuseppe Garibaldi 1115 80142 ", "Naples", "", "Metropolitan City of Naples", "Corso Giuseppe Garibaldi", "1115", "1115", "80142", "Italy", "IT", "", 40.8517989, 14.268324, 0, 0, "0", "2", "Rome Metropolitan City of Rome Via Giuseppe Romita 2 00185 ", "Rome", "", "Metropolitan City of Rome", "Via Giuseppe Romita", "2", "2", "185", "Italy", "IT", "", 41.902898, 12.4963807, 0, 0, "0", "2", 225481, 8227, 25200, 33427, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "14", 0, 0, 0, 0, "Rome Metropolitan City of Rome Via Giuseppe Romita 2 00185 ", "Rome", "", "Metropolitan City of Rome", "Via Giuseppe Romita", "2", "2", "185", "Italy", "IT", "", 41.902898, 12.4963807, 0, 0, "0", "2", "Naples Metropolitan City of Naples Corso Giuseppe Garibaldi 1115 80142 ", "Naples", "", "Metropolitan City of Naples", "Corso Giuseppe Garibaldi", "1115", "1115", "80142", "Italy", "IT", "", 40.8517989, 14.268324, 0, 0, "0", "2", 225907, 8487, 33427, 41914, 0, c);
        // The same argument list, split over several lines. Dublin has no house number, so its
        // repeated-number slot carries the street.
        DatabaseHelper.creaTaskLogBookStage(db, "15", 0, 0, 0, 0
                , "Dublin Dublin City Earl St N ", "Dublin", "", "Dublin City", "Earl St N"
                , "", "Earl St N", "", "Ireland", "IE", "Dublin", 53.3497915, -6.2602366, 0, 0, "0", "2"
                , "Belfast Donegall Square N 5 BT1 5GB ", "Belfast", "", "", "Donegall Square N", "5"
                , "5", "BT1 5GB", "United Kingdom", "GB", "", 54.5971262, -5.9308396, 0, 0, "0", "2", 165544, 6487, 25200, 31687, 0, c);
        // Belfast to Edinburgh: 31687 + 17743 = 49430, the end value of route 15.
        DatabaseHelper.creaTaskLogBookStage(db, "15", 0, 0, 0, 0, "Belfast Donegall Square N 5 BT1 5GB ", "Belfast", "", "", "Donegall Square N", "5", "5", "BT1 5GB", "United Kingdom", "GB", "", 54.5971262, -5.9308396, 0, 0, "0", "2", "Edinburgh Waterloo Pl 10 EH1 ", "Edinburgh", "", "", "Waterloo Pl", "10", "10", "EH1", "United Kingdom", "GB", "City of Edinburgh", 55.9534656, -3.1883505, 0, 0, "0", "2", 276548, 17743, 31687, 49430, 0, c);

        // Monaco-Ville to Vaduz: 25200 + 21803 = 47003, which is the start value of the way back.
        DatabaseHelper.creaTaskLogBookStage(db, "16", 0, 0, 0, 0, "Monaco-Ville Avenue de l'Hermitage 19-21 98000 ", "Monaco-Ville", "", "", "Avenue de l'Hermitage", "19-21", "19-21", "98000", "Monaco", "MC", "", 43.7382907, 7.4245384, 0, 0, "0", "2", "Vaduz 28 1-9 9490 ", "", "", "", "28", "1-9,", "1.9", "9490", "Liechtenstein", "LI", "Vaduz", 47.1413797, 9.5207177, 0, 0, "0", "2", 555076, 21803, 25200, 47003, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "16", 0, 0, 0, 0, "Vaduz 28 1-9 9490 ", "", "", "", "28", "1.9", "1.9", "9490", "Liechtenstein", "LI", "Vaduz", 47.1413797, 9.5207177, 0, 0, "0", "2", "Monaco-Ville Avenue de l'Hermitage 19-21 98000 ", "Monaco-Ville", "", "", "Avenue de l'Hermitage", "19-21,", "19-21", "98000", "Monaco", "MC", "", 43.7382907, 7.4245384, 0, 0, "0", "2", 553995, 21611, 47003, 68614, 0, c);
        // Liverpool to Glasgow ends at 25200 + 12873 = 38073, where the return stage starts.
        DatabaseHelper.creaTaskLogBookStage(db, "17", 0, 0, 0, 0, "Liverpool Tithebarn St 6 L2 2DP ", "Liverpool", "", "", "Tithebarn St", "6", "6", "L2 2DP", "United Kingdom", "GB", "", 53.4082572, -2.9912681, 0, 0, "0", "2", "Glasgow Killermont St ", "Glasgow", "", "", "Killermont St", ",", "Killermont St", "", "United Kingdom", "GB", "", 55.8647886, -4.2512475, 0, 0, "0", "2", 352326, 12873, 25200, 38073, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "17", 0, 0, 0, 0, "Glasgow Killermont St ", "Glasgow", "", "", "Killermont St", "", "Killermont St", "", "United Kingdom", "GB", "", 55.8647886, -4.2512475, 0, 0, "0", "2", "Liverpool Tithebarn St 6 L2 2DP ", "Liverpool", "", "", "Tithebarn St", "6", "6", "L2 2DP", "United Kingdom", "GB", "", 53.4082572, -2.9912681, 0, 0, "0", "2", 353115, 13102, 38073, 51175, 0, c);
        // Porto to Barcelona: 25200 + 36835 = 62035. The return adds 36595 to reach 98630.
        DatabaseHelper.creaTaskLogBookStage(db, "18", 0, 0, 0, 0, "Porto Porto District Praça de Mouzinho de Albuquerque 136 ", "Porto", "", "Porto District", "Praça de Mouzinho de Albuquerque", "136", "136", "", "Portugal", "PT", "Porto District", 41.1571514, -8.6286214, 0, 0, "0", "2", "Barcelona Carrer de la Canuda 45-47 08002 ", "Barcelona", "", "Barcelona", "Carrer de la Canuda", "45-47,", "45-47", "8002", "Spain", "ES", "", 41.3850593, 2.1734069, 0, 0, "0", "2", 1157410, 36835, 25200, 62035, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "18", 0, 0, 0, 0, "Barcelona Carrer de la Canuda 45-47 08002 ", "Barcelona", "", "Barcelona", "Carrer de la Canuda", "45-47", "45-47", "8002", "Spain", "ES", "", 41.3850593, 2.1734069, 0, 0, "0", "2", "Porto Porto District Praça de Mouzinho de Albuquerque 136 ", "Porto", "", "Porto District", "Praça de Mouzinho de Albuquerque", "136", "136", "", "Portugal", "PT", "Porto District", 41.1571514, -8.6286214, 0, 0, "0", "2", 1158902, 36595, 62035, 98630, 0, c);
        // Łódź to Kraków: 25200 + 12055 = 37255. The return adds 11355 to reach 48610.
        DatabaseHelper.creaTaskLogBookStage(db, "19", 0, 0, 0, 0, "Łódź Aleja Adama Mickiewicza 15 ", "Łódź", "", "", "Aleja Adama Mickiewicza", "15", "15", "", "Poland", "PL", "", 51.7589379, 19.4564269, 0, 0, "0", "2", "Kraków Pawia 3 31-154 ", "Kraków", "", "", "Pawia", "3", "3", "31-154", "Poland", "PL", "", 50.0648384, 19.9450583, 0, 0, "0", "2", 265030, 12055, 25200, 37255, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "19", 0, 0, 0, 0, "Kraków Pawia 3 31-154 ", "Kraków", "", "", "Pawia", "3", "3", "31-154", "Poland", "PL", "", 50.0648384, 19.9450583, 0, 0, "0", "2", "Łódź Aleja Adama Mickiewicza 15 ", "Łódź", "", "", "Aleja Adama Mickiewicza", "15", "15", "", "Poland", "PL", "", 51.7589379, 19.4564269, 0, 0, "0", "2", 262092, 11355, 37255, 48610, 0, c);
        // Luxembourg City's copies leave the street and number empty and repeat the city in the
        // repeated-number slot, as its location row does.
        DatabaseHelper.creaTaskLogBookStage(db, "20", 0, 0, 0, 0, "Luxembourg City", "Luxembourg City", "", "Luxembourg", "", "", "Luxembourg City", "", "Luxembourg", "LU", "Luxembourg", 49.611621, 6.1319346, 0, 0, "0", "2", "København V Rådhuspladsen 3 1550 ", "", "København V", "", "Rådhuspladsen", "3", "3", "1550", "Denmark", "DK", "", 55.676117, 12.568203, 0, 0, "0", "2", 949987, 37116, 25200, 62316, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "20", 0, 0, 0, 0, "København V Rådhuspladsen 3 1550 ", "", "København V", "", "Rådhuspladsen", "3", "3", "1550", "Denmark", "DK", "", 55.676117, 12.568203, 0, 0, "0", "2", "Luxembourg City", "Luxembourg City", "", "Luxembourg", "", ",", "Luxembourg City", "", "Luxembourg", "LU", "Luxembourg", 49.611621, 6.1319346, 0, 0, "0", "2", 937911, 37284, 62316, 99600, 0, c);
        // Route 21's seven stages chain from 25200 to 166033 through Berlin, Hamburg, Amsterdam,
        // Paris, Andorra la Vella and Madrid.
        DatabaseHelper.creaTaskLogBookStage(db, "21", 0, 0, 0, 0, "Warsaw Marszałkowska 98 00-514 ", "Warsaw", "", "", "Marszałkowska", "98", "98", "00-514", "Poland", "PL", "", 52.229513, 21.0131829, 0, 0, "0", "2", "Berlin Karl-Liebknecht-Straße 27 10178 ", "Berlin", "", "", "Karl-Liebknecht-Straße", "27", "27", "10178", "Germany", "DE", "", 52.5201126, 13.4045107, 0, 0, "0", "2", 572369, 19068, 25200, 44268, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "21", 0, 0, 0, 0, "Berlin Karl-Liebknecht-Straße 27 10178 ", "Berlin", "", "", "Karl-Liebknecht-Straße", "27", "27", "10178", "Germany", "DE", "", 52.5201126, 13.4045107, 0, 0, "0", "2", "Hamburg Hamburg-Mitte Plan 8 20095 ", "Hamburg", "Hamburg-Mitte", "", "Plan", "8", "8", "20095", "Germany", "DE", "", 53.5510813, 9.993701, 0, 0, "0", "2", 288273, 10864, 44268, 55132, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "21", 0, 0, 0, 0, "Hamburg Hamburg-Mitte Plan 8 20095 ", "Hamburg", "Hamburg-Mitte", "", "Plan", "8", "8", "20095", "Germany", "DE", "", 53.5510813, 9.993701, 0, 0, "0", "2", "Amsterdam P.C. Hoofstraat 76 1012 ", "Amsterdam", "", "", "P.C. Hoofstraat", "76", "76", "1012", "Netherlands", "NL", "", 52.370217, 4.8951694, 0, 0, "0", "2", 464710, 15939, 55132, 71071, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "21", 0, 0, 0, 0, "Amsterdam P.C. Hoofstraat 76 1012 ", "Amsterdam", "", "", "P.C. Hoofstraat", "76", "76", "1012", "Netherlands", "NL", "", 52.370217, 4.8951694, 0, 0, "0", "2", "Paris Quai de l'Hôtel de ville 94 75004 ", "Paris", "", "", "Quai de l'Hôtel de ville", "94", "94", "75004", "France", "FR", "", 48.8564122, 2.3515106, 0, 0, "0", "2", 506363, 18855, 71071, 89926, 0, c);
        // The longest leg of route 21: Paris to Andorra la Vella has a span of 30600, so 89926 +
        // 30600 = 120526.
        DatabaseHelper.creaTaskLogBookStage(db, "21", 0, 0, 0, 0, "Paris Quai de l'Hôtel de ville 94 75004 ", "Paris", "", "", "Quai de l'Hôtel de ville", "94", "94", "75004", "France", "FR", "", 48.8564122, 2.3515106, 0, 0, "0", "2", "Andorra la Vella Carrer Prat de la Creu 66 AD500 ", "Andorra la Vella", "", "", "Carrer Prat de la Creu", "66", "66", "AD500", "Andorra", "AD", "", 42.5063999, 1.5218936, 0, 0, "0", "2", 859739, 30600, 89926, 120526, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "21", 0, 0, 0, 0, "Andorra la Vella Carrer Prat de la Creu 66 AD500 ", "Andorra la Vella", "", "", "Carrer Prat de la Creu", "66", "66", "AD500", "Andorra", "AD", "", 42.5063999, 1.5218936, 0, 0, "0", "2", "Madrid Plaza Puerta del Sol 11 28013 ", "Madrid", "", "Madrid", "Plaza Puerta del Sol", "11", "11", "28013", "Spain", "ES", "", 40.4167298, -3.7037823, 0, 0, "0", "2", 608899, 22745, 120526, 143271, 0, c);
        // This last leg repeats the figures of route 6's Madrid to Gibraltar stage, 658699 and
        // 22762, shifted to start at 143271.
        DatabaseHelper.creaTaskLogBookStage(db, "21", 0, 0, 0, 0, "Madrid Plaza Puerta del Sol 11 28013 ", "Madrid", "", "Madrid", "Plaza Puerta del Sol", "11", "11", "28013", "Spain", "ES", "", 40.4167298, -3.7037823, 0, 0, "0", "2", "Gibraltar Main St 185 ", "Gibraltar", "", "", "Main St", "185", "185", "", "Gibraltar", "GI", "", 36.1407856, -5.3535388, 0, 0, "0", "2", 658699, 22762, 143271, 166033, 0, c);
        // test border
        DatabaseHelper.creaTaskLogBookStage(db, "22", 0, 0, 0, 0, "Wangen bei Olten Dorfstrasse 20 4612 ", "Wangen bei Olten", "", "", "Dorfstrasse", "20", "20", "4612", "Switzerland", "CH", "Canton of Solothurn", 47.3419523, 7.8642629, 0, 0, "1", "2", "Luxembourg City", "Luxembourg City", "", "Luxembourg", "", ",", "Luxembourg City", "", "Luxembourg", "LU", "Luxembourg", 49.611621, 6.1319346, 0, 0, "0", "2", 401690, 14374, 25200, 39574, 0, c);
        // The Wangen end carries flag "1" both here and in the outbound stage, matching that
        // place's location row, while Luxembourg City keeps "0".
        DatabaseHelper.creaTaskLogBookStage(db, "22", 0, 0, 0, 0, "Luxembourg City", "Luxembourg City", "", "Luxembourg", "", "", "Luxembourg City", "", "Luxembourg", "LU", "Luxembourg", 49.611621, 6.1319346, 0, 0, "0", "2", "Wangen bei Olten Dorfstrasse 20 4612 ", "Wangen bei Olten", "", "", "Dorfstrasse", "20", "20", "4612", "Switzerland", "CH", "Canton of Solothurn", 47.3419523, 7.8642629, 0, 0, "1", "2", 406786, 14614, 39574, 54188, 0, c);
        // Route 3 resumes here, after route 22. The wait at Bern starts at 27070, the end value of
        // route 3's first stage, and lasts 30600.
        DatabaseHelper.creaTaskLogBookStage(db, "3", 1, 0, 0, 0, "Bern Marktgasse 55 3011 ", "Bern", "", "", "Marktgasse", "55", "55", "3011", "Switzerland", "CH", "Canton of Bern", 46.9479793, 7.4445959, 0, 0, "0", "2", "Bern Marktgasse 55 3011 ", "Bern", "", "", "Marktgasse", "55", "55", "3011", "Switzerland", "CH", "Canton of Bern", 46.9479793, 7.4445959, 0, 0, "0", "2", 0, 30600, 27070, 57670, 0, c);
        // 57670 + 5520 = 63190, route 3's end value.
        DatabaseHelper.creaTaskLogBookStage(db, "3", 0, 0, 0, 0, "Bern Marktgasse 55 3011 ", "Bern", "", "", "Marktgasse", "55", "55", "3011", "Switzerland", "CH", "Canton of Bern", 46.9479793, 7.4445959, 0, 0, "0", "2", "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", 133438, 5520, 57670, 63190, 0, c);
        // Route 23 goes from Zurich to Munich, waits 7200, then comes back. Its stages end at
        // 37385, 44585 and 56833.
        DatabaseHelper.creaTaskLogBookStage(db, "23", 0, 0, 0, 0, "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", "Munich Tal 43 80331 ", "Munich", "", "", "Tal", "43", "43", "80331", "Germany", "DE", "", 48.1353692, 11.5818099, 0, 0, "0", "2", 310351, 12185, 25200, 37385, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "23", 1, 0, 0, 0, "Munich Tal 43 80331 ", "Munich", "", "", "Tal", "43", "43", "80331", "Germany", "DE", "", 48.1353692, 11.5818099, 0, 0, "0", "2", "Munich Tal 43 80331 ", "Munich", "", "", "Tal", "43", "43", "80331", "Germany", "DE", "", 48.1353692, 11.5818099, 0, 0, "0", "2", 0, 7200, 37385, 44585, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "23", 0, 0, 0, 0, "Munich Tal 43 80331 ", "Munich", "", "", "Tal", "43", "43", "80331", "Germany", "DE", "", 48.1353692, 11.5818099, 0, 0, "0", "2", "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", 314470, 12248, 44585, 56833, 0, c);

        // Route 24 has the same shape, with the wait in Brussels: 25200 + 23920 = 49120.
        DatabaseHelper.creaTaskLogBookStage(db, "24", 0, 0, 0, 0, "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", "Brussels Bisschopsstraat 14 1000 ", "Brussels", "", "", "Bisschopsstraat", "14", "14", "1000", "Belgium", "BE", "", 50.8503481, 4.3517195, 0, 0, "0", "2", 652086, 23920, 25200, 49120, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "24", 1, 0, 0, 0, "Brussels Bisschopsstraat 14 1000 ", "Brussels", "", "", "Bisschopsstraat", "14", "14", "1000", "Belgium", "BE", "", 50.8503481, 4.3517195, 0, 0, "0", "2", "Brussels Bisschopsstraat 14 1000 ", "Brussels", "", "", "Bisschopsstraat", "14", "14", "1000", "Belgium", "BE", "", 50.8503481, 4.3517195, 0, 0, "0", "2", 0, 7200, 49120, 56320, 0, c);

        DatabaseHelper.creaTaskLogBookStage(db, "24", 0, 0, 0, 0, "Brussels Bisschopsstraat 14 1000 ", "Brussels", "", "", "Bisschopsstraat", "14", "14", "1000", "Belgium", "BE", "", 50.8503481, 4.3517195, 0, 0, "0", "2", "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", 665805, 23382, 56320, 79702, 0, c);

        // Route 25, Zurich and Milan: 25200 + 11772 = 36972, then a 7200 wait ending at 44172.
        DatabaseHelper.creaTaskLogBookStage(db, "25", 0, 0, 0, 0, "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", "Milan Metropolitan City of Milan Via Dante 1 20121 ", "Milan", "", "Metropolitan City of Milan", "Via Dante", "1", "1", "20121", "Italy", "IT", "", 45.46549, 9.18588, 0, 0, "0", "2", 279123, 11772, 25200, 36972, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "25", 1, 0, 0, 0, "Milan Metropolitan City of Milan Via Dante 1 20121 ", "Milan", "", "Metropolitan City of Milan", "Via Dante", "1", "1", "20121", "Italy", "IT", "", 45.46549, 9.18588, 0, 0, "0", "2", "Milan Metropolitan City of Milan Via Dante 1 20121 ", "Milan", "", "Metropolitan City of Milan", "Via Dante", "1", "1", "20121", "Italy", "IT", "", 45.46549, 9.18588, 0, 0, "0", "2", 0, 7200, 36972, 44172, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "25", 0, 0, 0, 0, "Milan Metropolitan City of Milan Via Dante 1 20121 ", "Milan", "", "Metropolitan City of Milan", "Via Dante", "1", "1", "20121", "Italy", "IT", "", 45.46549, 9.18588, 0, 0, "0", "2", "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", 279316, 11974, 44172, 56146, 0, c);

        // Route 26's wait in Innsbruck is a kind 1 stage with a span of 3600, starting at 37326.
        DatabaseHelper.creaTaskLogBookStage(db, "26", 0, 0, 0, 0, "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", "Innsbruck Jahnstraße 12 6020 ", "Innsbruck", "", "Innsbruck", "Jahnstraße", "12", "12", "6020", "Austria", "AT", "Tyrol", 47.2692627, 11.4042334, 0, 0, "0", "2", 289845, 12126, 25200, 37326, 0, c);
        //back

        DatabaseHelper.creaTaskLogBookStage(db, "26", 1, 0, 0, 0, "Innsbruck Jahnstraße 12 6020 ", "Innsbruck", "", "Innsbruck", "Jahnstraße", "12", "12", "6020", "Austria", "AT", "Tyrol", 47.2692627, 11.4042334, 0, 0, "0", "2", "Innsbruck Jahnstraße 12 6020 ", "Innsbruck", "", "Innsbruck", "Jahnstraße", "12", "12", "6020", "Austria", "AT", "Tyrol", 47.2692627, 11.4042334, 0, 0, "0", "2", 0, 3600, 37326, 40926, 0, c);
        // 40926 + 12142 = 53068, route 26's end value.
        DatabaseHelper.creaTaskLogBookStage(db, "26", 0, 0, 0, 0, "Innsbruck Jahnstraße 12 6020 ", "Innsbruck", "", "Innsbruck", "Jahnstraße", "12", "12", "6020", "Austria", "AT", "Tyrol", 47.2692627, 11.4042334, 0, 0, "0", "2", "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", 289358, 12142, 40926, 53068, 0, c);
        // Route 27 goes from Zurich through Nuremberg to Berlin and back the same way. Its
        // outbound legs end at 40714 and 55994.
        DatabaseHelper.creaTaskLogBookStage(db, "27", 0, 0, 0, 0, "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", "Nuremberg Mitte Kaiserstraße 9 90403 ", "Nuremberg", "Mitte", "", "Kaiserstraße", "9", "9", "90403", "Germany", "DE", "", 49.45203, 11.07675, 0, 0, "0", "2", 423505, 15514, 25200, 40714, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "27", 0, 0, 0, 0, "Nuremberg Mitte Kaiserstraße 9 90403 ", "Nuremberg", "Mitte", "", "Kaiserstraße", "9", "9", "90403", "Germany", "DE", "", 49.45203, 11.07675, 0, 0, "0", "2", "Berlin Karl-Liebknecht-Straße 27 10178 ", "Berlin", "", "", "Karl-Liebknecht-Straße", "27", "27", "10178", "Germany", "DE", "", 52.5201126, 13.4045107, 0, 0, "0", "2", 440541, 15280, 40714, 55994, 0, c);
        //back---------------------
        DatabaseHelper.creaTaskLogBookStage(db, "27", 1, 0, 0, 0, "Berlin Karl-Liebknecht-Straße 27 10178 ", "Berlin", "", "", "Karl-Liebknecht-Straße", "27", "27", "10178", "Germany", "DE", "", 52.5201126, 13.4045107, 0, 0, "0", "2", "Berlin Karl-Liebknecht-Straße 27 10178 ", "Berlin", "", "", "Karl-Liebknecht-Straße", "27", "27", "10178", "Germany", "DE", "", 52.5201126, 13.4045107, 0, 0, "0", "2", 0, 75600, 55994, 131594, 0, c);
        // After the 75600 wait, 55994 + 75600 = 131594 starts the return.
        DatabaseHelper.creaTaskLogBookStage(db, "27", 0, 0, 0, 0, "Berlin Karl-Liebknecht-Straße 27 10178 ", "Berlin", "", "", "Karl-Liebknecht-Straße", "27", "27", "10178", "Germany", "DE", "", 52.5201126, 13.4045107, 0, 0, "0", "2", "Nuremberg Mitte Kaiserstraße 9 90403 ", "Nuremberg", "Mitte", "", "Kaiserstraße", "9", "9", "90403", "Germany", "DE", "", 49.45203, 11.07675, 0, 0, "0", "2", 436747, 15204, 131594, 146798, 0, c);
        // 146798 + 15462 = 162260, route 27's end value.
        DatabaseHelper.creaTaskLogBookStage(db, "27", 0, 0, 0, 0, "Nuremberg Mitte Kaiserstraße 9 90403 ", "Nuremberg", "Mitte", "", "Kaiserstraße", "9", "9", "90403", "Germany", "DE", "", 49.45203, 11.07675, 0, 0, "0", "2", "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", 422899, 15462, 146798, 162260, 0, c);
        // Route 28: Zurich to Paris ends at 47535, and the return ends at 69748.
        DatabaseHelper.creaTaskLogBookStage(db, "28", 0, 0, 0, 0, "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", "Paris Quai de l'Hôtel de ville 94 75004 ", "Paris", "", "", "Quai de l'Hôtel de ville", "94", "94", "75004", "France", "FR", "", 48.8564122, 2.3515106, 0, 0, "0", "2", 655141, 22335, 25200, 47535, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "28", 0, 0, 0, 0, "Paris Quai de l'Hôtel de ville 94 75004 ", "Paris", "", "", "Quai de l'Hôtel de ville", "94", "94", "75004", "France", "FR", "", 48.8564122, 2.3515106, 0, 0, "0", "2", "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", 663956, 22213, 47535, 69748, 0, c);
        // Route 29 consists of this single stage, whose figures equal the route totals.
        DatabaseHelper.creaTaskLogBookStage(db, "29", 0, 0, 0, 0, "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", "Vienna Innere Stadt Stephansplatz 4 1010 ", "Vienna", "Innere Stadt", "", "Stephansplatz", "4", "4", "1010", "Austria", "AT", "Vienna", 48.2079688, 16.3738065, 0, 0, "0", "2", 743526, 26833, 25200, 52033, 0, c);
        // Route 30 is the reverse single stage, with its own figures.
        DatabaseHelper.creaTaskLogBookStage(db, "30", 0, 0, 0, 0, "Vienna Innere Stadt Stephansplatz 4 1010 ", "Vienna", "Innere Stadt", "", "Stephansplatz", "4", "4", "1010", "Austria", "AT", "Vienna", 48.2079688, 16.3738065, 0, 0, "0", "2", "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", 748642, 26910, 25200, 52110, 0, c);
        // Route 31 to Luxembourg City ends at 41327, where a 10800 wait begins.
        DatabaseHelper.creaTaskLogBookStage(db, "31", 0, 0, 0, 0, "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", "Luxembourg City", "Luxembourg City", "", "Luxembourg", "", ",", "Luxembourg City", "", "Luxembourg", "LU", "Luxembourg", 49.611621, 6.1319346, 0, 0, "0", "2", 440061, 16127, 25200, 41327, 0, c);
        DatabaseHelper.creaTaskLogBookStage(db, "31", 1, 0, 0, 0, "Luxembourg City", "Luxembourg City", "", "Luxembourg", "", "", "Luxembourg City", "", "Luxembourg", "LU", "Luxembourg", 49.611621, 6.1319346, 0, 0, "0", "2", "Luxembourg City", "Luxembourg City", "", "Luxembourg", "", ",", "Luxembourg City", "", "Luxembourg", "LU", "Luxembourg", 49.611621, 6.1319346, 0, 0, "0", "2", 0, 10800, 41327, 52127, 0, c);
        // 52127 + 16420 = 68547, the end value of route 31.
        DatabaseHelper.creaTaskLogBookStage(db, "31", 0, 0, 0, 0, "Luxembourg City", "Luxembourg City", "", "Luxembourg", "", "", "Luxembourg City", "", "Luxembourg", "LU", "Luxembourg", 49.611621, 6.1319346, 0, 0, "0", "2", "Zurich Tiefenhöfe 5 8001 ", "Zurich", "", "", "Tiefenhöfe", "5", "5", "8001", "Switzerland", "CH", "Zurich", 47.3686196, 8.5390954, 0, 0, "0", "2", 454153, 16420, 52127, 68547, 0, c);

        // RoutesExamples reads the active vehicle, so the vehicle is set before each call. Vehicle
        // 1 stays active once this method returns.
        UtilityManager.setActiveVehicle(c, 0);
        RoutesExamples(db, c);
        // Each call writes 19 routes, so the two calls write 38 in total, with the second set one
        // day later each.
        UtilityManager.setActiveVehicle(c, 1);
        RoutesExamples(db, c);
    }



    /**
     * Builds the finance sample: base rows and categories, an opening balance, then twelve months
     * of entries. The month changes only through crmonth and the sampleMonthlyInInBudget call at
     * the start of each month. The days between entries come from dayPlus, and a final
     * dayPlus(-364) moves the stored value back. Entries depend on the code values of the LA_, LB_
     * and LC_ constants, even where they are written as literals.
     */
    public static void databaseInitExamples(SQLiteDatabase sqLiteDatabase, Context mContext) {

		String UsedCurrency;

        // Currency code "1" goes to every task, income, budget and opening row created below.
        UsedCurrency = "1";

        // Kept as text because DatabaseHelper takes the year as a String. It is parsed to an int
        // only to build the date value.
        String cryear = "2015";

        // The month argument is 0 and the day is 1. The result becomes the global user date before
        // any row is written.
        DateManager.setGlobalUserDate(mContext, DateManager.getLongFromDates(
                Integer.parseInt(cryear), 0, 1));

        // Opening status and budget status are initialised for cryear before any task rows exist.
        DatabaseHelper.initOpeningStatus(sqLiteDatabase, cryear, UsedCurrency,
                mContext);
        DatabaseHelper.initOpeningBudgetStatus(sqLiteDatabase, cryear, UsedCurrency,
                mContext);
        // Currency and setting rows are created next, before the first task row.
        DatabaseHelper.createineTaskCurr(sqLiteDatabase, mContext);
        DatabaseHelper.createineTaskSetting(sqLiteDatabase, mContext);
        // A first task with an empty amount. Its returned id sid keys the empty sub row on the
        // next line.
        long sid = DatabaseHelper.createineTask(sqLiteDatabase, "", UsedCurrency,
                mContext);
        DatabaseHelper.createineTaskSub(sqLiteDatabase, sid, "");
        // Expense levels A, B and C are created before any expense refers to them by code.
        DatabaseHelper.createineTaskLevelA(sqLiteDatabase, mContext);
        DatabaseHelper.createineTaskLevelB(sqLiteDatabase, mContext);
        DatabaseHelper.createineTaskLevelC(sqLiteDatabase, mContext);
        // Empty budget and opening rows with amount "0" and a blank year, month and level. The
        // income levels and an empty income follow.
        DatabaseHelper.createineTaskIncomesBudget(sqLiteDatabase, "0", "", "", "",
                "", "", "", mContext);
        DatabaseHelper.createineTaskExpensesBudget(sqLiteDatabase, "0", "", "", "",
                "", "", "", mContext);
        DatabaseHelper.createineTaskOpening(sqLiteDatabase, "0", "", "", "",
                mContext);
        DatabaseHelper.createineTaskIncLevelA(sqLiteDatabase, mContext);
        DatabaseHelper.createineTaskIncLevelB(sqLiteDatabase, mContext);
        DatabaseHelper.createineTaskIncLevelC(sqLiteDatabase, mContext);
        DatabaseHelper.createineTaskIncome(sqLiteDatabase, "0", UsedCurrency, "",
                "", "", mContext);

        // Month counter as text. It is reassigned before each following month's budget call.
        String crmonth = "1";
        String total;
        // The opening balance: "5800,00" goes through getPointToLocale once and then through
        // parseExpression2. The budget helpers do the same but with two nested conversions instead
        // of one.
        String localeTotal = NumberManager.getPointToLocale("5800,00");
        total = NumberManager.parseExpression2(localeTotal);

        // The opening amount is stored for month "1" of cryear, and the 0 after the currency is
        // passed as it is.
        DatabaseHelper.createineTaskOpeningPush(sqLiteDatabase, total,
                cryear, crmonth, UsedCurrency, 0, mContext);

        // Each month begins with its budget plan, and the day-by-day entries follow in order.
        sampleMonthlyInInBudget1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        // Seven-argument overload, which sets level A only. The "1" and "2" here are the LA_house
        // and LA_car codes.
        oneExpenseString(sqLiteDatabase,
                "10,00", "1", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "59,00", "2", cryear, crmonth, UsedCurrency, mContext);
        // Moves the stored "DateValue" one day forward before the next group of entries.
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "71,90", "6", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "40,00", "5", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "12,00", "4", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "4", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "17,48", "3", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "74,00", "2", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "14,00", "2", cryear, crmonth, UsedCurrency, mContext);
        // "7" is the LA_pets code, and only level A is set for it.
        oneExpenseString(sqLiteDatabase,
                "15,40", "7", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,44", "1", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "80,00", "7", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // foodPack4 adds six expenses summing to 51,62.
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Eight-argument overload: "2","10" is LA_car with LB_fuel, an entry that recurs several
        // times a month.
        oneExpenseString(sqLiteDatabase,
                "42,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // "5","29" is LA_personal with LB_clothes.
        oneExpenseString(sqLiteDatabase,
                "12,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // foodPack1 writes four food expenses totalling 16,23.
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Income with level "1". Incomes pass no level B or C and no year or month.
        oneIncomeString(sqLiteDatabase,
                "2452,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Monthly utilities block: seven "3" expenses with level B "14" to "20", all on one day.
        // This month's sum is 142 + 38 + 8 + 30 + 10 + 7 + 98 = 333, above the 300 planned for
        // level "3".
        oneExpenseString(sqLiteDatabase,
                "142,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "38,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "98,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // "5","34" is LB_gifts, following the swapped codes at the constants.
        oneExpenseString(sqLiteDatabase,
                "7,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "42,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // The level "2" income is 2500,00 in every month except the last.
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        // "5","31" is LB_health, and the next month's "5","32" is LB_transport.
        oneExpenseString(sqLiteDatabase,
                "15,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // "2","12" is LB_service.
        oneExpenseString(sqLiteDatabase,
                "250,00", "2", "12", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // The level "3" income and the "1","1" rent expense (LB_rent, 350,00) are written on the
        // same day, as in months "2" to "8" and "10".
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // "6","37" is LB_membership.
        oneExpenseString(sqLiteDatabase,
                "40,00", "6", "37", cryear, crmonth, UsedCurrency, mContext);
        // Nine-argument overload: the 6,00 squash entry that recurs through the year.
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        // "5","30" is LB_cosmetics.
        oneExpenseString(sqLiteDatabase,
                "5,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // "5","33" is LB_education.
        oneExpenseString(sqLiteDatabase,
                "22,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // "5","36" is LB_electronics.
        oneExpenseString(sqLiteDatabase,
                "3,44", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // "1","6" is LB_laundry, 30,00 in each of the twelve months.
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        // Two dayPlus calls in a row leave one day without entries.
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        // "5","35" is LB_persaccessories.
        oneExpenseString(sqLiteDatabase,
                "21,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "43,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        // Each month closes with level "4" and "5" incomes written on the same day.
        oneIncomeString(sqLiteDatabase,
                "42,90", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "1,80", "5", UsedCurrency, mContext);
        // The final dayPlus of the month, so the next month's entries start one day later.
        dayPlus(1, mContext);

        // měsíc 2

        crmonth = "2";

        // Month "2" starts with its plan written for crmonth "2". The first expense follows
        // without a dayPlus.
        sampleMonthlyInInBudget2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "11,00", "7", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "47,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "44,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "75,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Squash and foodPack4 fall on the same day because no dayPlus separates them.
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "138,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Level "1" income of 2515,00 for this month.
        oneIncomeString(sqLiteDatabase,
                "2515,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Utilities: 36 + 37 + 9 + 29 + 10 + 7 + 109 = 237, under the 300 plan.
        oneExpenseString(sqLiteDatabase,
                "36,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "37,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "9,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "29,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "109,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "14,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "2,70", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "5,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "50,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "47,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // foodPack2 writes five expenses totalling 30,45.
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        // Five steps in a row: the laundry expense lands five days after the rent, with four empty
        // days in between.
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "48,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "41,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "2,70", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 3

        crmonth = "3";

        // Month "3": the first expense follows the budget call with no dayPlus between them.
        sampleMonthlyInInBudget3(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "22,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "5,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "12,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2501,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Utilities: 33 + 42 + 11 + 15 + 10 + 7 + 78 = 196.
        oneExpenseString(sqLiteDatabase,
                "33,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "42,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "11,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "78,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "1,11", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // foodPack3 writes six expenses totalling 32,09, including beer and wine under LB_alcohol.
        foodPack3(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "25,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        // This month's level "3" income is 430,00 instead of the 450,00 of most months.
        oneIncomeString(sqLiteDatabase,
                "430,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "40,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // "1","3" is LB_houseinsurance, 200,00.
        oneExpenseString(sqLiteDatabase,
                "200,00", "1", "3", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "47,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneIncomeString(sqLiteDatabase,
                "40,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "4,30", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 4

        crmonth = "4";

        // Month "4" has three dayPlus steps before its first entry.
        sampleMonthlyInInBudget4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // foodPack3 and foodPack4 fall on consecutive days.
        foodPack3(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2490,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Utilities: 38 + 29 + 14 + 32 + 10 + 7 + 67 = 197.
        oneExpenseString(sqLiteDatabase,
                "38,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "29,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "14,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "32,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "67,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "47,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Clothes at 171,00, the largest "5","29" entry of the year.
        oneExpenseString(sqLiteDatabase,
                "171,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "44,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "32,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "42,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "52,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "1,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "40,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "5,74", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "39,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "12,20", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 5

        crmonth = "5";

        // Month "5" has one dayPlus step before its first squash entry.
        sampleMonthlyInInBudget5(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "48,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "2,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2510,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Utilities: 29 + 35 + 7 + 32 + 10 + 7 + 46 = 166.
        oneExpenseString(sqLiteDatabase,
                "29,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "35,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "32,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "46,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "12,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "12,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // "1","8" is LB_equipment, 710,00.
        oneExpenseString(sqLiteDatabase,
                "710,00", "1", "8", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "4,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "2,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // "1","2" is LB_maintenance, 120,00.
        oneExpenseString(sqLiteDatabase,
                "120,00", "1", "2", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "1,99", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // "1","9" is LB_garden, 160,00.
        oneExpenseString(sqLiteDatabase,
                "160,00", "1", "9", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        // "6","40","16" is LC_boat under LB_sports. It first appears this month and recurs at
        // 15,00.
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "39,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "29,70", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 6

        crmonth = "6";

        // Month "6" has one dayPlus step before its first entries.
        sampleMonthlyInInBudget6(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "46,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "12,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack3(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "2,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "48,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "4,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Utilities: 65 + 60 + 4 + 44 + 10 + 7 + 16 = 206. A squash entry sits between "19" and
        // "20" on the same day.
        oneExpenseString(sqLiteDatabase,
                "65,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "60,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "4,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "44,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "16,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2497,00", "1", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "43,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,40", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "4,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "29,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // This month's level "3" income is 410,00.
        oneIncomeString(sqLiteDatabase,
                "410,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        // "1","5" is LB_cleaning, 70,00.
        oneExpenseString(sqLiteDatabase,
                "70,00", "1", "5", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // "2","11" is LB_carinsurance, 550,00.
        oneExpenseString(sqLiteDatabase,
                "550,00", "2", "11", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Three boat entries fall on three consecutive days.
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "37,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "63,80", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 7

        crmonth = "7";

        // Month "7" has one dayPlus step before its first entry.
        sampleMonthlyInInBudget7(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // "6","38" is LB_holidays. At 6500,00 it is the largest single amount the sample writes.
        oneExpenseString(sqLiteDatabase,
                "6500,00", "6", "38", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "29,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "250,00", "2", "12", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        // Level "1" income of 2500,00, equal to level "2" this month.
        oneIncomeString(sqLiteDatabase,
                "2500,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        // Utilities: 94 + 90 + 3 + 17 + 10 + 7 + 8 = 229.
        oneExpenseString(sqLiteDatabase,
                "94,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "90,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "3,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "17,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "35,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "17,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "23,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "12,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "42,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,30", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack3(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "41,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "113,80", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 8

        crmonth = "8";

        // Month "8" has two dayPlus steps before its first entry.
        sampleMonthlyInInBudget8(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "6", "40", "16", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        // Squash and foodPack1 fall on the same day.
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2507,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Utilities: 101 + 108 + 2 + 15 + 10 + 7 + 2 = 245.
        oneExpenseString(sqLiteDatabase,
                "101,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "108,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "2,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "2,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "46,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "16,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "74,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "48,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "23,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "1,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack3(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "11,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "11,30", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "36,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "98,30", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 9

        crmonth = "9";

        // Month "9" has three dayPlus steps, then foodPack1.
        sampleMonthlyInInBudget9(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "44,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2510,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Utilities: 60 + 55 + 8 + 29 + 10 + 7 + 22 = 191.
        oneExpenseString(sqLiteDatabase,
                "60,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "55,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "29,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "22,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "1,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack3(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "4,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "1,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Here the rent comes a day before the level "3" income, instead of on the same day.
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "4,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,00", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "1,90", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        // "1","2" maintenance again, 180,00.
        oneExpenseString(sqLiteDatabase,
                "180,00", "1", "2", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "47,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "34,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "49,60", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 10

        crmonth = "10";

        // Month "10" has one dayPlus step before its first entry.
        sampleMonthlyInInBudget10(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "74,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "107,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "9,10", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,70", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Gifts at 285,00.
        oneExpenseString(sqLiteDatabase,
                "285,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        // The level "1" income rises to 2700,00.
        oneIncomeString(sqLiteDatabase,
                "2700,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Utilities: 43 + 38 + 8 + 28 + 10 + 7 + 45 = 179, with squash between "17" and "18".
        oneExpenseString(sqLiteDatabase,
                "43,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "38,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "28,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "44,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "44,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "18,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "15,90", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 11

        crmonth = "11";

        // Month "11" has two dayPlus steps, then foodPack2.
        sampleMonthlyInInBudget11(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        foodPack2(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "40,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        // Level "1" income of 2710,00.
        oneIncomeString(sqLiteDatabase,
                "2710,00", "1", UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        // Utilities: 35 + 36 + 17 + 41 + 10 + 7 + 81 = 227.
        oneExpenseString(sqLiteDatabase,
                "35,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "36,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "17,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "81,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "46,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack3(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "74,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "2500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "47,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "215,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "8,70", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,10", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "3,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "40,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "7,00", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "3,10", "5", UsedCurrency, mContext);
        dayPlus(1, mContext);

        // měsíc 12

        crmonth = "12";

        // Month "12": squash follows the budget call directly.
        sampleMonthlyInInBudget12(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "62,44", "5", "36", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "15,00", "5", "29", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "33,00", "5", "30", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "20,00", "5", "32", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "2,40", "5", "35", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "40,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Level "1" income of 3872,00.
        oneIncomeString(sqLiteDatabase,
                "3872,00", "1", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "5", "31", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Utilities: 39 + 19 + 21 + 35 + 10 + 7 + 122 = 253, with squash between "19" and "20".
        oneExpenseString(sqLiteDatabase,
                "39,00", "3", "14", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "19,00", "3", "15", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "21,00", "3", "16", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "35,00", "3", "17", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "10,00", "3", "18", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "7,00", "3", "19", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        oneExpenseString(sqLiteDatabase,
                "122,00", "3", "20", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack1(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "5", "33", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Level "2" income of 5500,00, the only month where it differs from 2500,00.
        oneIncomeString(sqLiteDatabase,
                "5500,00", "2", UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "199,00", "5", "34", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "42,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // "1","5" cleaning, 140,00.
        oneExpenseString(sqLiteDatabase,
                "140,00", "1", "5", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "350,00", "1", "1", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "30,00", "1", "6", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneIncomeString(sqLiteDatabase,
                "450,00", "3", UsedCurrency, mContext);
        dayPlus(1, mContext);
        // Holidays at 4800,00, with squash on the same day.
        oneExpenseString(sqLiteDatabase,
                "4800,00", "6", "38", cryear, crmonth, UsedCurrency, mContext);
        oneExpenseString(sqLiteDatabase,
                "6,00", "6", "40", "15", cryear, crmonth, UsedCurrency,
                mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "45,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "43,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "44,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        dayPlus(1, mContext);
        // This is the third foodPack4 of the month.
        foodPack4(sqLiteDatabase, cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        oneExpenseString(sqLiteDatabase,
                "41,00", "2", "10", cryear, crmonth, UsedCurrency, mContext);
        dayPlus(1, mContext);
        // The last incomes of the year, 0,70 and 0,60, written on the final day.
        oneIncomeString(sqLiteDatabase,
                "0,70", "4", UsedCurrency, mContext);
        oneIncomeString(sqLiteDatabase,
                "0,60", "5", UsedCurrency, mContext);
        // Moves the stored "DateValue" back 364 days in one step. With cnt = -364, dayPlus
        // subtracts 31449600000 ms.
        dayPlus(-364, mContext);
    }






    /**
     * Shifts the long stored under "DateValue" by cnt days, and a negative cnt moves it back. It
     * changes only that preference and nothing in the database.
     */
    static public void dayPlus(int cnt,Context mContext){
        // The preferences file is named by the app label text that loadLabel returns. Any code
        // reading "DateValue" has to open the same name. If the label is a localised resource, a
        // language change gives a different file.
        SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString(),Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();



        // A missing key reads as 0, so the first call on an empty store yields cnt days after 0.
        long f = sharedPref.getLong("DateValue", 0L);
        // 86400000L is one day in milliseconds, and the L makes the product long. So cnt = -364
        // gives -31449600000, outside the int range, without overflow.
        f = f + 86400000L*cnt;

        editor.putLong("DateValue",f);

        // commit writes to storage before returning, unlike apply.
        editor.commit();

    }

    /**
     * Turns comma-decimal text into a total and writes it as an income row under LevelA, passing
     * "0" for the two fields after the level.
     */
    static public void oneIncomeString(SQLiteDatabase db,String stringvalues,String LevelA,String UsedCurrency,Context context){
        // getPointToLocale is applied twice, nested, before parseExpression2 reads the text.
        String vs = NumberManager.getPointToLocale(NumberManager.getPointToLocale(stringvalues));
        String total = NumberManager.parseExpression2(vs);

        DatabaseHelper.createineTaskIncome(db,total,UsedCurrency,LevelA,"0","0",context);
    }
    /**
     * Writes one planned income for cryear and crmonth. createineTaskIncomesBudget takes the
     * currency after the level and the two "0" fields, unlike createineTaskIncome.
     */
    static public void oneIncomeBudgetString(SQLiteDatabase db,String stringvalues,String cryear,String crmonth,String LevelA,String UsedCurrency,Context context){
        String vs = NumberManager.getPointToLocale(NumberManager.getPointToLocale(stringvalues));
        String total = NumberManager.parseExpression2(vs);

        DatabaseHelper.createineTaskIncomesBudget(db,total,cryear,crmonth,LevelA,"0","0",UsedCurrency,context);
    }
    /**
     * The expense-side twin of the method above, writing through createineTaskExpensesBudget with
     * the same argument order.
     */
    static public void oneExpenseBudgetString(SQLiteDatabase db,String stringvalues,String cryear,String crmonth,String LevelA,String UsedCurrency,Context context){
        String vs = NumberManager.getPointToLocale(NumberManager.getPointToLocale(stringvalues));
        String total = NumberManager.parseExpression2(vs);

        DatabaseHelper.createineTaskExpensesBudget(db,total,cryear,crmonth,LevelA,"0","0",UsedCurrency,context);
    }

    /**
     * Expense with level A only: it creates the task row with the parsed total and a sub row with
     * the converted text, then sets level A on the task id.
     */
    static public void oneExpenseString(SQLiteDatabase db,String stringvalues,String levelA,String cryear,String crmonth,String UsedCurrency,Context context){
        // vs is the text after one getPointToLocale pass, and it is what the sub row stores. total
        // gets a second pass and then parseExpression2.
        String vs = NumberManager.getPointToLocale(stringvalues);
        String total = NumberManager.getPointToLocale(vs);
        total = NumberManager.parseExpression2(total);

        // createineTask has to run first, because its returned id sid is the key for the sub row
        // and for each level setter.
        long sid = DatabaseHelper.createineTask(db,total,UsedCurrency,context);
        DatabaseHelper.createineTaskSub(db,sid,vs);

        // The level setters take the id as text, hence String.valueOf(sid). The leading "0" is
        // passed unchanged.
        DatabaseHelper.setLevelAValueToDetail(db,"0",String.valueOf(sid),levelA);
    }

    /**
     * Adds level B after level A, on the same sid.
     */
    static public void oneExpenseString(SQLiteDatabase db,String stringvalues,String levelA,String levelB,String cryear,String crmonth,String UsedCurrency,Context context){
        String vs = NumberManager.getPointToLocale(stringvalues);
        String total = NumberManager.getPointToLocale(vs);
        total = NumberManager.parseExpression2(total);

        long sid = DatabaseHelper.createineTask(db,total,UsedCurrency,context);
        DatabaseHelper.createineTaskSub(db,sid,vs);

        DatabaseHelper.setLevelAValueToDetail(db,"0",String.valueOf(sid),levelA);
        DatabaseHelper.setLevelBValueToDetail(db,"0",String.valueOf(sid),levelB);
    }

    /**
     * Sets all three levels. Used for the LC_ entries such as milk and squash.
     */
    static public void oneExpenseString(SQLiteDatabase db,String stringvalues,String levelA,String levelB,String levelC,String cryear,String crmonth,String UsedCurrency,Context context){
        String vs = NumberManager.getPointToLocale(stringvalues);
        String total = NumberManager.getPointToLocale(vs);
        total = NumberManager.parseExpression2(total);

        long sid = DatabaseHelper.createineTask(db,total,UsedCurrency,context);
        DatabaseHelper.createineTaskSub(db,sid,vs);

        DatabaseHelper.setLevelAValueToDetail(db,"0",String.valueOf(sid),levelA);
        DatabaseHelper.setLevelBValueToDetail(db,"0",String.valueOf(sid),levelB);
        DatabaseHelper.setLevelCValueToDetail(db,"0",String.valueOf(sid),levelC);
    }


    /**
     * Plan for crmonth "1": incomes 2500 + 2500 + 450 + 40 + 30 = 5520 and expenses 500 + 200 +
     * 300 + 500 + 300 + 400 + 100 + 300 = 2600. The incomes recorded in that month sum to 5446,70.
     */
    static public void sampleMonthlyInInBudget1(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        // The eighth expense line uses level "0", which is not one of the LA_ codes.
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }

    /**
     * Same plan for month "2". Each month calls its own copy, so a one-month change means editing
     * only that copy. The incomes recorded in month "2" total 5508,70 against 5520.
     */
    static public void sampleMonthlyInInBudget2(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }

    /**
     * The incomes recorded in month "3" sum to 5475,30, lowered by the 430,00 level "3" income.
     */
    static public void sampleMonthlyInInBudget3(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }

    /**
     * The incomes recorded in month "4" sum to 5491,20 against the 5520 planned here.
     */
    static public void sampleMonthlyInInBudget4(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }

    /**
     * The incomes recorded in month "5" sum to 5528,70, the first month above the 5520 plan.
     */
    static public void sampleMonthlyInInBudget5(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }


    /**
     * The incomes recorded in month "6" sum to 5507,80, with a 410,00 level "3" income.
     */
    static public void sampleMonthlyInInBudget6(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }

    /**
     * The incomes recorded in month "7" sum to 5604,80, helped by the 113,80 level "5" income.
     */
    static public void sampleMonthlyInInBudget7(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }

    /**
     * The incomes recorded in month "8" sum to 5591,30 against 5520.
     */
    static public void sampleMonthlyInInBudget8(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }

    /**
     * The incomes recorded in month "9" sum to 5543,60 against 5520.
     */
    static public void sampleMonthlyInInBudget9(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }

    /**
     * The incomes recorded in month "10" sum to 5683,90, with level "1" at 2700,00.
     */
    static public void sampleMonthlyInInBudget10(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }

    /**
     * The incomes recorded in month "11" sum to 5670,10, with level "1" at 2710,00.
     */
    static public void sampleMonthlyInInBudget11(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }

    /**
     * The incomes recorded in month "12" sum to 9823,30 because of the 5500,00 level "2" income
     * and 3872,00 at level "1".
     */
    static public void sampleMonthlyInInBudget12(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){

        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneIncomeBudgetString(db,"2500,00",cryear,crmonth,"2",UsedCurrency,context);
        oneIncomeBudgetString(db,"450,00",cryear,crmonth,"3",UsedCurrency,context);
        oneIncomeBudgetString(db,"40,00",cryear,crmonth,"4",UsedCurrency,context);
        oneIncomeBudgetString(db,"30,00",cryear,crmonth,"5",UsedCurrency,context);

        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"1",UsedCurrency,context);
        oneExpenseBudgetString(db,"200,00",cryear,crmonth,"2",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"3",UsedCurrency,context);
        oneExpenseBudgetString(db,"500,00",cryear,crmonth,"4",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"5",UsedCurrency,context);
        oneExpenseBudgetString(db,"400,00",cryear,crmonth,"6",UsedCurrency,context);
        oneExpenseBudgetString(db,"100,00",cryear,crmonth,"7",UsedCurrency,context);
        oneExpenseBudgetString(db,"300,00",cryear,crmonth,"0",UsedCurrency,context);

    }

    /**
     * A food basket for the current app day: meat, vegetables, bread and milk. The foodPack
     * methods never move the app date.
     */
    static public void foodPack1(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){
        // Four entries: 8,40 + 3,75 + 2,10 + 1,98 = 16,23. The first three use the eight-argument
        // overload, and milk needs the nine-argument one for LC_milk.
        oneExpenseString(db,"8,40",LA_food,LB_meat,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"3,75",LA_food,LB_vegetables,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"2,10",LA_food,LB_bakerygoods,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"1,98",LA_food,LB_dairyproducts,LC_milk,cryear,crmonth,UsedCurrency,context);
    }

    /**
     * A food basket: fish, fruits, cheese, yoghurt and coffee.
     */
    static public void foodPack2(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){
        // 11,20 + 4,35 + 5,60 + 2,40 + 6,90 = 30,45. Fish and fruits carry no level C.
        oneExpenseString(db,"11,20",LA_food,LB_fish,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"4,35",LA_food,LB_fruits,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"5,60",LA_food,LB_dairyproducts,LC_cheese,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"2,40",LA_food,LB_dairyproducts,LC_yoghurt,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"6,90",LA_food,LB_beverages,LC_coffee,cryear,crmonth,UsedCurrency,context);
    }

    /**
     * A food basket: bread, butter, water, juice, beer and wine.
     */
    static public void foodPack3(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){
        // 3,20 + 2,15 + 2,94 + 3,50 + 7,80 + 12,50 = 32,09. Only the bread entry has no level C.
        oneExpenseString(db,"3,20",LA_food,LB_bakerygoods,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"2,15",LA_food,LB_dairyproducts,LC_butter,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"2,94",LA_food,LB_beverages,LC_water,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"3,50",LA_food,LB_beverages,LC_juice,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"7,80",LA_food,LB_alcohol,LC_beer,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"12,50",LA_food,LB_alcohol,LC_wine,cryear,crmonth,UsedCurrency,context);
    }

    /**
     * A larger weekend basket: meat, vegetables, fruits, milk, tea and spirits.
     */
    static public void foodPack4(SQLiteDatabase db,String cryear,String crmonth,String UsedCurrency,Context context){
        // 15,60 + 6,25 + 5,10 + 2,97 + 2,80 + 18,90 = 51,62, the largest of the four baskets.
        oneExpenseString(db,"15,60",LA_food,LB_meat,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"6,25",LA_food,LB_vegetables,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"5,10",LA_food,LB_fruits,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"2,97",LA_food,LB_dairyproducts,LC_milk,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"2,80",LA_food,LB_beverages,LC_tea,cryear,crmonth,UsedCurrency,context);
        oneExpenseString(db,"18,90",LA_food,LB_alcohol,LC_spirits,cryear,crmonth,UsedCurrency,context);
    }

    /**
     * Example routes of the active vehicle in the current year: on each listed day a new route
     * takes the stages of one frequent route, some with a refuel (centilitres, price) on their
     * first stage. db must be the current year's database, which addEmptyRouteForDat also opens.
     * Odometer and tank are recalculated at the end.
     */
    static public void RoutesExamples(SQLiteDatabase db, Context c){
        // Read once per call. addEmptyRouteForDat combines it with the month and day strings built
        // below.
        String cryear = DateManager.getCurrentYear(c);
        // Read once. It serves both as the day offset below and as the vehicle whose odometer and
        // tank are recalculated at the end.
        String vehicle = UtilityManager.getActiveVehicle(c);
        // month, day, frequent route, fuel quantity, price
        int[][] routes = {
                {1, 8, 1, 5000, 7000}, {1, 22, 3, 0, 0}, {2, 5, 24, 5000, 7000}, {2, 19, 2, 4600, 6400},
                {3, 12, 23, 0, 0}, {3, 26, 31, 4400, 6100}, {4, 9, 14, 0, 0}, {4, 23, 25, 4800, 6700},
                {5, 7, 29, 4100, 5700}, {5, 8, 30, 3000, 4200}, {6, 11, 26, 0, 0}, {6, 25, 22, 3900, 5400},
                {7, 6, 28, 4200, 5900}, {8, 3, 8, 0, 0}, {8, 17, 13, 3700, 5100}, {9, 14, 9, 0, 0},
                {10, 5, 15, 3700, 5100}, {11, 9, 3, 0, 0}, {12, 18, 1, 3700, 5100}};
        // Integer.parseInt(vehicle) throws NumberFormatException if the setting is not numeric.
        // With vehicle "1", the row {12, 18, 1, 3700, 5100} becomes a route on month "12", day
        // "19". The largest day in the table, 26, becomes 27.
        for (int[] r : routes) {
            // The second vehicle drives a day later than the first.
            long rid = DatabaseHelper.addEmptyRouteForDat(c, cryear, String.valueOf(r[0]), String.valueOf(r[1] + Integer.parseInt(vehicle)));
            // r[2] is a frequent route position from 1 to 31; for example, 24 is Zurich - Brussels
            // - Zurich. The returned sid is what the refuel attaches to.
            long sid = DatabaseHelper.updateLogBookByFrequentRoute(db, String.valueOf(rid), String.valueOf(r[2]));
            // Seven of the 19 rows have zero fuel and get no refuel, so each vehicle gets 12
            // refuels.
            if (r[3] > 0) {
                DatabaseHelper.creaEmptyTaskLogBookRefuelForDat(db, String.valueOf(sid), c, r[3], r[4]);
            }
        }
        // Runs once after all rows, so both figures are rebuilt from the complete set of routes
        // for this vehicle.
        DatabaseHelper.recalculateOdometerAndTank(db, vehicle, c);
    }

}

package cz.evvirio.financialsupport.ltidata;

import java.util.ArrayList;

public class ExampleGenerator {

    //category shorts 
    private static final String LA_house = "1";
    private static final String LA_car = "2";
    private static final String LA_utilities = "3";
    private static final String LA_food = "4";
    private static final String LA_personal = "5";
    private static final String LA_activities = "6";
    private static final String LA_pets = "7";

    /**
     * LB codes are not contiguous or in order; 4, 7, 13 and 39 are absent, and 14/15 and 33/34 are
     * out of sequence, so no code can be derived from another by position.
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
    private static final String LB_gifts = "34";
    private static final String LB_education = "33";
    private static final String LB_persaccessories = "35";
    private static final String LB_electronics = "36";
    private static final String LB_membership = "37";
    private static final String LB_holidays = "38";
    private static final String LB_sports = "40";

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
        // Throwing here means no instance can exist, even through reflection.
        throw new AssertionError();
    }
}

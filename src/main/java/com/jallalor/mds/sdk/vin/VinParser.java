/*
 * Derives a vehicle's model year from the tenth VIN character by locating it in the YEAR_FLAG
 * cycle counted from 2001 and choosing the cycle nearest the current year.
 */
package com.jallalor.mds.sdk.vin;

import java.util.Calendar;

public class VinParser {

    /**年款第十位标识符
     */
    public static final String YEAR_FLAG = "123456789ABCDEFGHJKLMNPRSTVWXY";
    /**起始年份
     */
    public static final int CAR_START_PRODUCTION_DATE= 2001;
    /**解析年份在VIN码中的索引
     */
    public static final int CAR_PRODUCTION_DATE_INDEX = 10;

    /**
     * With current year 2024, remander is 23 and startTimes is 0. 'A' sits at index 9, giving
     * 2010. 'S' at index 24 gives 2025, which is kept because one year ahead is allowed. 'T' gives
     * 2026, which is pushed back 30 to 1996.
     */
    public static int getCarProductionDate(String vin){
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int remander = currentYear - CAR_START_PRODUCTION_DATE;
        int startTimes = remander / YEAR_FLAG.length();
        int time =  YEAR_FLAG.indexOf(vin.substring(CAR_PRODUCTION_DATE_INDEX - 1,CAR_PRODUCTION_DATE_INDEX));
        int year = CAR_START_PRODUCTION_DATE + (startTimes * YEAR_FLAG.length() + time);
        // the year code repeats every cycle; step back one cycle if the result lies too far ahead
        if(year - 1 > currentYear){
            year = year - YEAR_FLAG.length();
        }
        return year;
    }

    /**
     * Trims a four-digit year to its last two digits, e.g. 2010 gives "10" and 1996 gives "96";
     * any other length is returned unchanged.
     */
    public static String getCarProductionDateSub(String vin){
        String carProductionDate = getCarProductionDate(vin) + "";
        if(carProductionDate.length() == 4){
            carProductionDate = carProductionDate.substring(2,4);
        }
        return carProductionDate;
    }
}

/*
 * Constants for VIN check-digit validation and model-year decoding in VINUtil, plus dictionary
 * limits.
 */
package com.jallalor.mds.sdk.utils;

public class VINConstant
{
    
    // VIN 码的长度
    public static int VIN_CODE_LEN = 17;
    
    // VIN 码校验所用的除数
    public static int DIVISOR = 11;
    
    // VIN 码校验位索引
    public static int CHECK_CODE_INDEX = 9;
    
    public static int CAR_START_PRODUCTION_DATE = 2001;
    
    /**
     * Thirty year codes: VINUtil uses a code's index as the year offset from
     * CAR_START_PRODUCTION_DATE and the string's length as the cycle length.
     */
    public static String YEAR_FLAG = "123456789ABCDEFGHJKLMNPRSTVWXY";
    
    public static int CAR_PRODUCTION_DATE_INDEX = 10;
    
    /**
     * The dictionary maxima sit CAR_DICTIONARY_STEP apart, rising from 100 to 600.
     */
    public static int CAR_DICTIONARY_STEP = 100;
    
    public static int CAR_DICTIONARY_FUELFEED_MAX = 100;
    
    public static int CAR_DICTIONARY_GEARBOX_MAX = 200;
    
    public static int CAR_DICTIONARY_INTAKE_MAX = 300;
    
    public static int CAR_DICTIONARY_FUELTYPE_MAX = 400;
    
    public static int CAR_DICTIONARY_TYPE_MAX = 500;
    
    public static int CAR_DICTIONARY_SIZE_MAX = 600;
    
}

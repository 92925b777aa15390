/*
 * Validates VIN check digits and reads fields from a 17-character VIN: checkVIN compares the ninth
 * character with the digit getCheckDigit computes from weighted character values, and the other
 * helpers decode the model year and slice out WMI and VDS.
 */
package com.jallalor.mds.sdk.utils;

import java.util.Calendar;

public class VINUtil{
	/**
	 * 校验码验证
	 * @param vinCode vin码
	 * @return 通过情况:true(通过),false(不通过)
	 */
	public static boolean checkVIN(String vinCode) {
		boolean flag = false;
		if (vinCode == null || "".equals(vinCode)||vinCode.length()!= VINConstant.VIN_CODE_LEN) {
			return flag;
		}
		// CHECK_CODE_INDEX is 1-based, so substring(8, 9) is the ninth character.
		String usrCheckCode = vinCode.substring(VINConstant.CHECK_CODE_INDEX-1, VINConstant.CHECK_CODE_INDEX);// 用户输入校验码
		String sysCheckCode = getCheckDigit(vinCode);// 系统算出的校验码
		flag = usrCheckCode.equals(sysCheckCode);
		return flag;
	}
 
	/**
	 * VIN码 校验码计算
	 * @param vinCode vin码
	 * @return 校验码
	 */
	public static String getCheckDigit(String vinCode) {
		char[] vin_char = vinCode.toCharArray();
		int vin_value = 0;
		// Sums value times weight over every position except 9, then takes the result modulo 11; a
		// remainder of 10 is written as X.
		for (int i = 1; i <= vin_char.length; i++) {
			if (i != 9) {
				vin_value += getCodeValue(vin_char[i - 1]) * getWeight(i);
			}
		}
		Integer vincode_result = vin_value % VINConstant.DIVISOR;
		return vincode_result == 10 ? "X" : vincode_result.toString();
	}
 
	/**
	 * 不同位置字符权重
	 * @param codeIndex 字符索引
	 * @return 字符权重
	 */
	private static int getWeight(int codeIndex) {
		int codeWeight = 10;
		if (codeIndex < 10) {
			// Weights run from 8 down to 2 for positions 1 to 7, are 10 for position 8 (where 9 -
			// 8 = 1 is replaced), and run from 9 down to 2 for positions 10 to 17.
			codeWeight = 9 - codeIndex;
			if (codeWeight == 1) {
				codeWeight = 10;
			}
		} else {
			codeWeight = 19 - codeIndex;
		}
		return codeWeight;
	}
 
	/**
	 * 不同字符对应的数值
	 * @param code 字符
	 * @return 字符对应的数值
	 */
	private static int getCodeValue(char code) {
		int codeValue = 0;
		int chark = (int) code;
		// Digits keep their value, while letters use their ASCII code modulo 9: A (65 % 9 = 2)
		// gives 1, H (72 % 9 = 0) gives 72 / 9 = 8, and S (83 % 9 = 2) gives 2. Other characters
		// count as 0.
		if (chark >= 48 && chark <= 57) {
			codeValue = chark - 48;
		} else if (chark >= 65 && chark <= 82) {
			int dt = chark % 9;
			if (dt == 0) {
				codeValue = chark / 9;
			} else if (dt == 1) {
				codeValue = 9;
			} else {
				codeValue = dt - 1;
			}
		} else if (chark >= 83 && chark <= 90) {
			if (chark % 9 == 0) {
				codeValue = 9;
			} else {
				codeValue = chark % 9;
			}
		}
		return codeValue;
	}
    
	public static int getCarProductionDate(String vin) {
        
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The current year picks which 30-year cycle from 2001 applies, and the tenth character's
        // index in YEAR_FLAG picks the year within it: before 2031 the cycle is 0, so A (index 9)
        // gives 2010.
        int yearSection = (currentYear - VINConstant.CAR_START_PRODUCTION_DATE) / VINConstant.YEAR_FLAG.length();
        
        int yearStep =
            VINConstant.YEAR_FLAG.indexOf(vin.substring(VINConstant.CAR_PRODUCTION_DATE_INDEX - 1, VINConstant.CAR_PRODUCTION_DATE_INDEX));
        
        return yearSection * VINConstant.YEAR_FLAG.length() + yearStep + VINConstant.CAR_START_PRODUCTION_DATE;
    }
    
    //-----------------取VIN码的WMI
    public static String getWMI(String vin) {
        if (vin.length() < 17) return null;
        return vin.substring(0, 3);
    }
    
    //-----------------取VIN码的VDS
    public static String getVDS(String vin) {
        if (vin.length() < 17) return null;
        return vin.substring(3, 8);
    }
    
}

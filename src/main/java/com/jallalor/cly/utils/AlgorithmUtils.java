/*
 * Holds scoring and array helpers. Both health scores start at 100, drop 5 for each fault and are
 * clamped at 0. getMaxValue returns the largest element of an array.
 */
package com.jallalor.cly.utils;

import com.jallalor.cly.bean.JBTDTC;
import com.jallalor.cly.sdk.bean.SystemBean;

import java.util.List;

public class AlgorithmUtils {

	
	/**
	 * 根据dtc故障个数算出评分
	 * 100-DTC个数*5的分值
	 *基本分数，如果小于0，返回0
	 * @param dtcs
	 * @return
	 */
	public static int calculationScoreByDtc(List<JBTDTC> dtcs){
		
		final int base = 5;
		
		// Example: 3 DTCs give 100 - 15 = 85; 20 give 0, and 25 give -25, clamped to 0. A null
		// list throws.
		int sorce  = 100-dtcs.size()*base;
		
		if(sorce<0) sorce = 0;
		
		return sorce;
	}
	
	/**
	 * 根据体检系统(含故障码系统)算出评分,每个存在故障码的系统扣5分
	 * 100-有故障码的系统个数*5的分值
	 *基本分数，如果小于0，返回0
	 * @param systems
	 * @return
	 */
	public static int calculationScoreBySystem(List<SystemBean> systems){
		
		final int base = 5;
		
		int sorce  = 100;
		if(systems != null){
			for(SystemBean system:systems){
				
				// This counts systems, not codes: a system with 4 codes costs 5, the same as one
				// with 1. A null list scores 100.
				if(system.getDTCCOUNT()>0){
					sorce = sorce-base;
				}
				
			}
		}
		
		if(sorce<0) sorce = 0;
		
		return sorce;
	}
	
	
	public static float getMaxValue(float data[]){
		
		int max_flag = 0;
			
		// Index 0 is the first candidate, and the strict < keeps the first of equal maxima; an
		// empty array throws at data[0].
		for(int i=1;i<data.length;i++){
			
			if(data[max_flag]<data[i]){
				max_flag = i;
			}
			
		}
		
		return data[max_flag];
		
	}

}

/*
 * Converts SDK beans and location results into the app's beans and formats durations. The location
 * and message converters copy fields one to one. secondToTimeStr builds a Chinese hours, minutes
 * and seconds string, which secondToTimeSpan then sizes by finding its unit words. The diagnosis
 * converters reshape a CheckState or DTC into a CheckRecord or SystemBean list, parsing time
 * strings with Long.valueOf before formatting them through DateUtils. All methods are static and
 * keep no state.
 */
package com.jallalor.cly.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.bean.JBTDTC;
import com.jallalor.cly.bean.JBTMessage;
import com.jallalor.cly.sdk.bean.CheckRecord;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.DTC;
import com.jallalor.cly.sdk.bean.FAULTDTC;
import com.jallalor.cly.sdk.bean.GPSData;
import com.jallalor.cly.sdk.bean.Message;
import com.jallalor.cly.sdk.bean.NORMALDTC;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.common.utils.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ConvertUtils {

    /**
     * 地址转换
     */
    public static JBTAddress BDLocationToJBTAddress(BDLocation location) {
        // Returns null for a null location or when any getter throws; the exception is printed,
        // not rethrown.
        JBTAddress jbtAddress = null;
        if (location != null) {
            try {
                String name = location.getBuildingName();
                // Falls back to street plus street number when there is no building name.
                if (TextUtils.isEmpty(name)) {
                    name = location.getStreet() + location.getStreetNumber();
                }

                double Latitude = location.getLatitude();
                double Longitude = location.getLongitude();
                jbtAddress = new JBTAddress(name, Latitude, Longitude);
                jbtAddress.setAddress(location.getAddrStr());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return jbtAddress;
    }

    /**
     * 消息转换
     */
    public static JBTMessage MessageToJBTMessage(Message message) {
        // A null message throws NullPointerException, so the list overload fails on any null
        // element.
        JBTMessage jbtMessage = new JBTMessage();
        jbtMessage.setMESSAGE(message.getMESSAGE());
        jbtMessage.setMSGID(message.getMSGID());
        jbtMessage.setTIME(message.getTIME());
        jbtMessage.setTYPE(message.getTYPE());
        return jbtMessage;
    }

    /**
     * 消息列表转换
     */
    public static List<JBTMessage> MessageToJBTMessage(List<Message> messageArrayList) {
        // A null list yields an empty list, never null.
        ArrayList<JBTMessage> jbtMessages = new ArrayList<>();
        if (messageArrayList != null) {
            for (Message message : messageArrayList) {
                jbtMessages.add(MessageToJBTMessage(message));
            }
        }
        return jbtMessages;
    }

    /**
     * Rounds half up to scale decimal places. The BigDecimal holds the exact binary value of dou,
     * so 2.675 at scale 2 gives 2.67 because that double lies slightly below 2.675, while 1.25 at
     * scale 1 gives 1.3.
     */
    public static double doubleScale(double dou, int scale) {
        BigDecimal bd = new BigDecimal(dou).setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * 将秒转换成时间
     */
    public static String secondToTimeStr(int second) {
        // For example, 3725 gives hour 1, min 2 and nSecond 5, so the text is "1小时2分钟" and the
        // seconds are dropped once hours show. 65 gives "1分钟5秒", and 0 or any negative value gives
        // "--".
        int hour = second / 3600;
        int min = second % 3600 / 60;
        int nSecond = second % 3600 % 60;
        String timeStr = "--";
        if (hour > 0) {
            timeStr = hour + "小时" + min + "分钟";
        } else if (min > 0) {
            timeStr = min + "分钟" + nSecond + "秒";
        } else if (nSecond > 0) {
            timeStr = nSecond + "秒";
        }
        return timeStr;
    }

    /**
     * Uses the two record_total_text dimension resources as the number size and the unit size.
     */
    public static CharSequence secondToTimeSpan(Context context, int second) {
        return secondToTimeSpan(context, second,
                context.getResources().getDimensionPixelSize(R.dimen.record_total_text_context_size),
                context.getResources().getDimensionPixelSize(R.dimen.record_total_text_context_size2));
    }

    /**
     * 将秒转换成时间
     *
     * @param pixelVaule 大小 px
     * @param pixelUnit  单位大小 px
     */
    public static CharSequence secondToTimeSpan(Context context, int second, int pixelVaule, int pixelUnit) {
        String originTime = secondToTimeStr(second);
        Spannable totalTimeSpan = new SpannableString(originTime);
        // Spans assume "小时" and "分钟" are 2 chars and "秒" is 1. Numbers get pixelVaule and units
        // get pixelUnit, each as SPAN_EXCLUSIVE_EXCLUSIVE. "--" matches no unit and stays
        // unstyled.
        int indexHour = originTime.indexOf("小时");
        int indexMin = originTime.indexOf("分钟");
        int indexSecond = originTime.indexOf("秒");
        if (indexHour != -1) {
            totalTimeSpan.setSpan(new AbsoluteSizeSpan(pixelVaule), 0, indexHour, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            totalTimeSpan.setSpan(new AbsoluteSizeSpan(pixelUnit), indexHour,
                    indexHour + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (indexMin != -1) {
            // Minute digits start after the hour unit, or at 0 when there is no hour. For example,
            // in "1小时2分钟" indexHour is 1, so the hour digit spans 0 to 1, the hour unit 1 to 3,
            // the minute digit 3 to 4 and the minute unit 4 to 6.
            int unitStart = indexHour == -1 ? 0 : indexHour + 2;
            totalTimeSpan.setSpan(new AbsoluteSizeSpan(pixelVaule), unitStart, indexMin, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            totalTimeSpan.setSpan(new AbsoluteSizeSpan(pixelUnit), indexMin,
                    indexMin + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (indexSecond != -1) {
            // Second digits start after whichever unit comes before them. For example, "1分钟5秒" has
            // indexMin 1, so the digit 5 spans 3 to 4 and 秒 spans 4 to 5.
            int unitStart = 0;
            if (indexMin != -1) {
                unitStart = indexMin + 2;
            } else if (indexHour != -1) {
                unitStart = indexHour + 2;
            }

            totalTimeSpan.setSpan(new AbsoluteSizeSpan(pixelVaule), unitStart, indexSecond, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            totalTimeSpan.setSpan(new AbsoluteSizeSpan(pixelUnit), indexSecond,
                    indexSecond + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return totalTimeSpan;
    }

    /**
     * Each point passes through BDLocationUtils.gpsToBd0911 in input order, and a null list yields
     * an empty list.
     */
    public static ArrayList<LatLng> gpsDataToLatLngList(List<GPSData> gpsDatas) {
        ArrayList<LatLng> list = new ArrayList<>();

        if (gpsDatas != null) {
            for (GPSData data : gpsDatas) {
                LatLng latLng = BDLocationUtils.gpsToBd0911(data.getLATITUDE(), data.getLONGITUDE());
                list.add(latLng);
            }
        }

        return list;
    }

    /**
     * checkstate模块跳转的子系统转换成backrecord下的dtclist
     */
    public static JBTDTC checkStateSystemToJBTDtc(SystemBean systemBean, String time) {
        // time must parse as a long, or Long.valueOf throws NumberFormatException; the parsed
        // value is formatted with DateUtils.formatTime.
        JBTDTC dtc = new JBTDTC();
        dtc.setID(systemBean.getSYSTEMID());
        dtc.setDTCS(systemBean.getDTC());
        dtc.setDTCCOUNT(systemBean.getDTCCOUNT());
        dtc.setSYSTEM_NAME(systemBean.getSYSTEMNAME());
        dtc.setTIME(DateUtils.formatTime(Long.valueOf(time)));
        return dtc;
    }

    /**
     * checkstate转checkrecord
     */
    public static CheckRecord checkStateToCheckRecord(CheckState checkState) {
        // LASTTIME must parse as a long. SYSTEMCOUNT is 0 when SYSTEMS is null, and the score is
        // computed by AlgorithmUtils from that same list.
        CheckRecord checkRecord = new CheckRecord();
        checkRecord.setID(checkState.getDIAGNOSERESULTID());
        checkRecord.setSTATE(checkState.getSTATE());
        checkRecord.setSYSTEMS(checkState.getSYSTEMS());
        checkRecord.setTIME(DateUtils.getDateTime(Long.valueOf(checkState.getLASTTIME())));
        checkRecord.setSYSTEMCOUNT(checkState.getSYSTEMS() != null ? checkState.getSYSTEMS().size() : 0);
        checkRecord.setSCORE(AlgorithmUtils.calculationScoreBySystem(checkState.getSYSTEMS()));
        checkRecord.setCmdType(checkState.getLASTCMD());
        return checkRecord;
    }

    /**
     * dtc转backrecode的dtclist
     */
    public static List<SystemBean> checkDtcToCheckRecord(DTC dtc) {
        // Builds one SystemBean per faulty subsystem, copying its ID into both ID and SYSTEMID,
        // then appends the normal subsystems without ID or DTCCOUNT. Normal entries are added only
        // when at least one fault exists, so a null or empty fault list yields an empty list even
        // when normal entries are present.
        List<SystemBean> systemBeanList = new ArrayList<SystemBean>();
        if (dtc != null && dtc != null && dtc.getFAULTDTC() != null && dtc.getFAULTDTC().size() != 0) {
            for (int i = 0; i < dtc.getFAULTDTC().size(); i++) {
                SystemBean systemBean = new SystemBean();
                systemBean.setDTC(dtc.getFAULTDTC().get(i).getDTCS());
                systemBean.setID(dtc.getFAULTDTC().get(i).getID());
                systemBean.setSYSTEMID(dtc.getFAULTDTC().get(i).getID());
                systemBean.setDTCCOUNT(dtc.getFAULTDTC().get(i).getDTCCOUNT());
                systemBean.setSYSTEMNAME(dtc.getFAULTDTC().get(i).getSYSTEM_NAME());
                systemBeanList.add(systemBean);
            }

            //正常的子系统也要添加
            if (dtc != null && dtc.getNORMALDTC() != null && dtc.getNORMALDTC().size() != 0) {
                for (int i = 0; i < dtc.getNORMALDTC().size(); i++) {
                    SystemBean systemBean = new SystemBean();
                    systemBean.setDTC(dtc.getNORMALDTC().get(i).getDTCS());
                    systemBean.setSYSTEMNAME(dtc.getNORMALDTC().get(i).getSYSTEM_NAME());
                    systemBean.setSYSTEMID(dtc.getNORMALDTC().get(i).getID());
                    systemBean.setDTC(dtc.getNORMALDTC().get(i).getDTCS());
                    systemBeanList.add(systemBean);
                }
            }
        }


        return systemBeanList;
    }

}

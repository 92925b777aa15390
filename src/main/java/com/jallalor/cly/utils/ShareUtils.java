/*
 * Builds share links for driving statistics, health check reports, acceleration tests and trip
 * replays, then opens the Umeng share board with them. Each public share method puts together a
 * base URL and a query, reads the title and description from string resources, and hands off to
 * the five-argument shareContent. That method builds the web card and the board on the UI thread.
 * Queries take three forms: a comma-joined list shifted one character code up behind "?key=", raw
 * '&'-joined values, or a JSON payload run through AESUtils.encryptToBase64 and sent with the
 * random string and timestamp used for its salt.
 */
package com.jallalor.cly.utils;

import android.app.Activity;
import android.support.annotation.DrawableRes;

import com.jallalor.bid.activity.R;
import com.jallalor.common.utils.coder.AESUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {
    /**
     * Public and not final, so a new value changes every URL built after it; it is read at call
     * time as appType in shareTracksNew and as app in shareCheckReport2.
     */
    public static String APPTAG = "qxjj";

    // cmdType:
    // 29@1:总里程  29@2:总油耗  30:百公里油量  37:油耗统计

    public static final String     SERVICE_HUNDRED           = "30";

    /**
     * Sent as the first element of the statistics query by shareStatistical.
     */
    public static final String     SERVICE_STATISTICAL       = "37";

    public static final String     SERVICE_MANAGER_REPLAY    = "14";

    /**
     * The two codes put first in the bar-chart query for mileage and for fuel by shareAllMileage
     * and shareAllOil.
     */
    public static final String     SERVICE_ALLMILES1         = "29@1";
    public static final String     SERVICE_ALLMILES2         = "29@2";

    /**
     * 健康分享页面
     */
    public static final String     SHARE_SERVER_SYSTEM       = "http://webhost.example:8080/4s_web/CheckSystem.jsp";

    /**
     * 加速分享页面
     */
    public static final String     SHARE_SERVER_UPSPEED      = "http://webhost.example:8080/4s_web/acceleration100km.jsp";

    /**
     * 里程油耗分享
     */
    public static final String SHARE_CONTENT_STRING_BAR = "http://webhost.example:8080/4s_web/histogram.jsp";

    /**
     * 历史里程分享
     */
    public static final String     SHARE_CONTENT_SERVER_MORE = "http://webhost.example:8080/4s_web/replayMore.jsp";
    /**
     * 分享历史轨迹
     */
    public static final String     SHARE_CONTENT_STRING_REPALY  = "http://webhost.example:8080/4s_web/replay.jsp";


    /**
     * 统计分享
     */
    public static final String     SHARE_CONTENT_STRING_STR  = "http://webhost.example:8080/4s_web/statistics.jsp";

    /**
     * Target of shareCheckReport2, which sends an encrypted payload here instead of the plain '&'
     * list used with SHARE_SERVER_SYSTEM.
     */
    public static final String SHARE_SERVER_SYSTEM2 = "http://share.webhost.example/share/fault"; // 健康分享页面



    /**
     * Shared by every ShareAction built below. Every callback body is empty, so the result of a
     * share, whether success, error or cancel, has no effect here.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Every share path ends here, and it can be called from any thread. The work is posted to the
     * activity's UI thread because the board is a UI component. The same UMWeb card is reused by
     * the click handler for each platform except SMS.
     */
    public static void shareContent(final Activity activity, final String targetUrl, final String title, final String content, @DrawableRes int icon) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("###targetUrl:" + targetUrl);
                UMWeb web = new UMWeb(targetUrl);
                web.setTitle(title);
                web.setThumb(new UMImage(activity, icon));
                web.setDescription(content);

                // 只显示已安装的平台，短信始终显示
                UMShareAPI api = UMShareAPI.get(activity);
                // WEIXIN and WEIXIN_CIRCLE are added together, and QQ and QZONE are added
                // together, each pair only when its client is installed. With neither installed
                // the board shows SMS alone.
                List<SHARE_MEDIA> displayList = new ArrayList<>();
                if (api.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    displayList.add(SHARE_MEDIA.WEIXIN);
                    displayList.add(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                if (api.isInstall(activity, SHARE_MEDIA.QQ)) {
                    displayList.add(SHARE_MEDIA.QQ);
                    displayList.add(SHARE_MEDIA.QZONE);
                }
                displayList.add(SHARE_MEDIA.SMS);
                // setDisplayList takes an array, so the list is copied into one of exactly its
                // size.
                SHARE_MEDIA[] displayArray = new SHARE_MEDIA[displayList.size()];
                displayList.toArray(displayArray);

                // Setting the board click callback means a tap does not share directly; the
                // handler below starts a fresh ShareAction for the chosen platform.
                new ShareAction(activity)
                        .withMedia(web)
                        .setDisplayList(displayArray)
                        .setCallback(shareListener)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                // SMS cannot carry the web card, so it gets plain text: the
                                // share_title resource, the content, the target URL and the
                                // share_sms_name resource, joined with no separators.
                                if (share_media.equals(SHARE_MEDIA.SMS)) {
                                    new ShareAction(activity).setPlatform(share_media).setCallback(shareListener).withText(activity.getResources().getString(R.string.share_title) + content + targetUrl + activity.getResources().getString(R.string.share_sms_name)).share();
                                } else {
                                    // Every other platform gets the same web card with its title,
                                    // thumbnail and description.
                                    new ShareAction(activity).withMedia(web).setPlatform(share_media)
                                            .setCallback(shareListener).share();
                                }
                            }
                        }).open();
            }
        });
    }

    /**
     * Joins with commas and no trailing comma. For example {"30","u1","d"} gives "30,u1,d". A null
     * or empty array gives "", and a null element is appended as "null".
     */
    public static String formatParams(String[] params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (int i = 0; i < params.length; i++) {
                builder.append(params[i]);
                if (i != params.length - 1) {
                    builder.append(",");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Adds one to each char code, so "30,u" becomes "41-v" (',' 44 becomes '-' 45). A null string
     * throws, and a char at 0xFFFF wraps to 0 through the cast.
     */
    public static String formatAscallString(String string) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < string.length(); i++) {
            int temp = string.charAt(i);
            temp += 1;
            char ii = (char) temp;
            builder.append(ii);
        }
        return builder.toString();
    }

    /**
     * The shifted string is appended as is with no URL encoding, so any character it contains goes
     * into the query raw.
     */
    public static String formatUrl(String baseUrl, String paramsAscall) {
        return baseUrl + "?key=" + paramsAscall;

    }

    /**
     * params must already be a full query string; only '?' is added.
     */
    public static String formatUrl2(String baseUrl, String params) {
        return baseUrl + "?" + params;
    }

    /**
     * Join, shift, then wrap. For example, base with {"30","u"} becomes base?key=41-v.
     */
    public static void shareContent(final Activity activity, final String baseurl, final String[] params, String title, String content, @DrawableRes int icon) {
        String param = formatParams(params);
        String ascallParam = formatAscallString(param);
        String url = formatUrl(baseurl, ascallParam);
        shareContent(activity, url, title, content, icon);
    }
    /**
     * Unlike the array overload, the query is used unchanged, with no shifting or encoding.
     */
    public static void shareContent2(final Activity activity, final String baseurl, final String param, String title, String content, @DrawableRes int icon) {
        String url = formatUrl2(baseurl, param);
        shareContent(activity, url, title, content, icon);
    }

    /**
     * shareAllOil and shareOil100KM below differ from this only in the code placed first and the
     * content string; all three target the bar-chart page.
     */
    public static void shareAllMileage(final Activity activity, String username, String date, String type) {
        String[] strings = new String[]{SERVICE_ALLMILES1, username, date, type};
        String baseUrl = SHARE_CONTENT_STRING_BAR;
        String title = activity.getResources().getString(R.string.share_title);
        String content = activity.getResources().getString(R.string.share_content_miles);
        shareContent(activity, baseUrl, strings, title, content, com.jallalor.ui.R.drawable.ic_launcher);
    }

    public static void shareAllOil(final Activity activity, String username, String date, String type) {
        String[] strings = new String[]{SERVICE_ALLMILES2, username, date, type};
        String baseUrl = SHARE_CONTENT_STRING_BAR;
        String title = activity.getResources().getString(R.string.share_title);
        String content = activity.getResources().getString(R.string.share_content_oil);
        shareContent(activity, baseUrl, strings, title, content, com.jallalor.ui.R.drawable.ic_launcher);
    }

    public static void shareOil100KM(Activity activity, String username, String date, String type) {
        String[] strings = new String[]{SERVICE_HUNDRED, username, date, type};
        String baseUrl = SHARE_CONTENT_STRING_BAR;
        String title = activity.getResources().getString(R.string.share_title);
        String content = activity.getResources().getString(R.string.share_content_hundred);
        shareContent(activity, baseUrl, strings, title, content, com.jallalor.ui.R.drawable.ic_launcher);
    }

    public static void shareStatistical(final Activity activity, String username, String startDate, String endDate) {
        // The start date gets " 00:00:00" and the end date gets " 23:59:59", so both whole days
        // fall inside the range.
        String[] strings = new String[]{SERVICE_STATISTICAL, username, startDate +" 00:00:00", endDate+" 23:59:59"};
        String baseUrl = SHARE_CONTENT_STRING_STR;
        String title = activity.getResources().getString(R.string.share_title);
        String content = activity.getResources().getString(R.string.share_content_oilsta);
        shareContent(activity, baseUrl, strings, title, content, com.jallalor.ui.R.drawable.ic_launcher);

    }

    /**
     * A null list shares nothing. An empty list still shares, with an empty id value. Ids are
     * joined with commas and inserted without URL encoding.
     */
    public static void shareTracksNew(Activity activity, List<String> ids) {
        if(ids !=null){
            StringBuilder builder =new StringBuilder();
            for (int i = 0; i < ids.size(); i++) {
                String id = ids.get(i);
                builder.append(id);
                if(i !=ids.size() -1){
                    builder.append(",");
                }
            }
            String url = String.format("http://share1.webhost.example/trip/replayMorePage?id=%s&appType=%s",builder.toString(),APPTAG);
            String title = activity.getResources().getString(R.string.share_title);
            String content = activity.getResources().getString(R.string.share_content_track);
            shareContent(activity, url, title, content, com.jallalor.ui.R.drawable.ic_launcher);
        }

    }

    /**
     * Values are joined positionally with '&' rather than as name=value pairs, and a constant "b"
     * always comes last.
     */
    public static void shareCheckReport(Activity activity, String cmdtype, String id, String username, String modelId, String plate, String carmodel) {
        String baseUrl = SHARE_SERVER_SYSTEM;
        String palteBase = null;
        String modelBase = null;
        // Only the plate and model text are Base64-encoded. A null plate or model leaves its slot
        // null, which string concatenation writes as the text "null".
        if (plate != null) {
            palteBase = Base64Utils.encodeString(plate);
        }

        if (carmodel != null) {
            modelBase = Base64Utils.encodeString(carmodel);
        }

        String param = cmdtype + "&" + id + "&" + username + "&" + modelId + "&" + palteBase + "&" + modelBase + "&" + "b";

        String title = activity.getResources().getString(R.string.share_title);
        String content = activity.getResources().getString(R.string.share_content_falutsystem);
        shareContent2(activity, baseUrl, param, title, content, com.jallalor.ui.R.drawable.ic_launcher);
    }

    /**
     * Follows the same positional '&' layout as shareCheckReport. usetime is a double, so it
     * prints in Java's double form, such as "8.5" or "12.0".
     */
    public static void shareSpeedTest(Activity activity, double usetime, int param, String rank, String user, String id, String plate, String carmodel) {
        String baseUrl = SHARE_SERVER_UPSPEED;
        String palteBase = null;
        String modelBase = null;
        if (plate != null) {
            palteBase = Base64Utils.encodeString(plate);
        }

        if (carmodel != null) {
            modelBase = Base64Utils.encodeString(carmodel);
        }
        String params = usetime + "&" + param + "&" + rank + "&" + user + "&" + id + "&" + palteBase + "&" + modelBase + "&" + "b";

        String title = activity.getResources().getString(R.string.share_title);
        String content = activity.getResources().getString(R.string.share_content_upspeed);
        shareContent2(activity, baseUrl, params, title, content, com.jallalor.ui.R.drawable.ic_launcher);

    }

    /**
     * Fails with UnsupportedEncodingException only from the UTF-8 lookups, which Java platforms
     * are required to support.
     */
    public static void shareCheckReport2(Activity activity, String sn, String id, String user, String addTime) throws UnsupportedEncodingException {
        // {
        //        "sn":"",
        //        "userName":"",
        //        "diagnoseId":"",
        //        "addTime":""
        // }
        String baseUrl = SHARE_SERVER_SYSTEM2;
        // Values are inserted into the JSON template by plain String.format, with no escaping.
        String info = String.format("{\"sn\":\"%s\",\"userName\":\"%s\",\"diagnoseId\":\"%s\",\"addTime\":\"%s\"}", sn, user, id, addTime);
        String randomStr = RandomStrUtils.randomString(6);
        long time = System.currentTimeMillis();
        AESUtils aesUtils = new AESUtils();
        // Whatever parameter the provider receives is appended after "@" to a fixed prefix to form
        // the password.
        AESUtils.PBKDF2SHA1Provider keyProvider =  new AESUtils.PBKDF2SHA1Provider(){
            @Override
            public void setParamter(String paramter) {
                setPwd("SHARE_PASSWORD_PLACEHOLDER@"+paramter);
            }
        };
        aesUtils.setKeyProvider(keyProvider);
        // The key provider is set up with its iteration count and salt before encryptToBase64
        // runs. The salt is the random string, "@", and the current millisecond time, as UTF-8
        // bytes.
        keyProvider.setIterationCount(20202);
        keyProvider.setSalt(String.format("%s@%s",randomStr,time).getBytes("UTF-8"));
        // Base64 output can contain '+', '/' and '=', so it is URL-encoded before going into the
        // query.
        String aesInfo  = aesUtils.encryptToBase64(info,randomStr);
        String urlEncodeAes = encode(aesInfo);
        // The random string and timestamp that went into the salt travel in the same query as the
        // ciphertext, each URL-encoded; APPTAG is appended raw.
        String param  = String.format("info=%s&ranstr=%s&timestamp=%s&app=%s",urlEncodeAes,encode(randomStr),encode(time+""),APPTAG);
        String title = activity.getResources().getString(R.string.share_title);
        String content = activity.getResources().getString(R.string.share_content_falutsystem);
        shareContent2(activity, baseUrl, param, title, content, com.jallalor.ui.R.drawable.ic_launcher);
    }

    /**
     * Form-style encoding: spaces become '+' and other reserved characters become %XX of their
     * UTF-8 bytes.
     */
    public static String encode(String  s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s,"UTF-8");
    }

}

/*
 * Loads, caches, deletes, shares and replays the user's drive logs for the route record screen,
 * and sends every result to the view. Fetched logs are sorted newest first, shown, then saved in
 * DataDb under TAG. getCache reads that entry back, so a cached list appears before the network
 * answers. Each network request passes through bindToLifecycle and RxUtils.transformer1 and
 * reports through an HttpSubscriber tied to the view. Replay takes one to ten selected logs, sorts
 * them oldest first in place, requests their tracks and folds the logs' totals into one JBTTrack
 * for the view.
 */
package com.jallalor.cly.module.main.routemanager.record;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.event.RouteManagerBottomVisibleEvent;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.DeleteRoute;
import com.jallalor.cly.sdk.bean.DrivelLog;
import com.jallalor.cly.sdk.bean.DrivelLogs;
import com.jallalor.cly.sdk.bean.GPSData;
import com.jallalor.cly.sdk.bean.Track;
import com.jallalor.cly.sdk.bean.Tracks;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.cly.utils.ShareUtils;
import com.jallalor.core.mvp.base.AbsPresenter;
import com.jallalor.core.rxjava.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

public class RouteRecordPresenter extends AbsPresenter<IRouteRecordContract.IView, IModel> implements IRouteRecordContract.IPresenter {


    public RouteRecordPresenter(IModel model) {
        super(model);
    }

    /**
     * Reads the "questtoday" flag with true passed as the last argument. When the flag is true,
     * today's records are fetched with currentDate as both start and end; otherwise the view is
     * asked for a date range.
     */
    @Override
    public void initData(String currentDate) {

        //先显示缓存数据
        getCache();

        //判断本地数据库数据是否查过今日行程
        Boolean questToday = getIModel().readValue(DataDb.getInstance(), "questtoday", Boolean.class, true);
        if (questToday) {
            getRouteRecord(currentDate, currentDate);
        } else {
            getIView().showDatePicker();
        }

    }

    /**
     * Reads the entry that getRouteRecord saves under TAG, with null as the last argument, and
     * hands whatever comes back to updateView, so the view must cope with no cache.
     */
    @Override
    public void getCache() {
        DrivelLogs drivelLogs = getIModel().readValue(DataDb.getInstance(), TAG, DrivelLogs.class, null);
        getIView().updateView(drivelLogs);
    }

    @Override
    public void getRouteRecord(final String startDate,final String endDate) {
        getIModel().getRouteRecord(startDate,endDate)
                .compose(this.bindToLifecycle())
                .compose(RxUtils.transformer1())
                .subscribe(new HttpSubscriber<DrivelLogs>(getIView(), "") {
                    @Override
                    public void onNext(DrivelLogs drivelLogs) {
                        super.onNext(drivelLogs);
                        // The requested range is stored on the result itself, so the cached copy
                        // carries the dates it covers.
                        drivelLogs.setStartTime(startDate);
                        drivelLogs.setEndTime(endDate);
                        // Sorting comes before both updateView and saveValue, so the view and the
                        // cache hold the same newest-first order.
                        sortDriveLogDesc(drivelLogs.getDRIVELLOGS());
                        getIView().updateView(drivelLogs);
                        getIModel().saveValue(DataDb.getInstance(), TAG, drivelLogs);
                        // A null or empty list on an OK reply means no records. A reply that is
                        // not OK gets no toast here, yet it has already been shown and cached.
                        if (drivelLogs.isOk() && (drivelLogs.getDRIVELLOGS() == null || drivelLogs.getDRIVELLOGS().size() == 0)) {
                            getIView().showToast(getContext().getResources().getString(R.string.nothing));
                        }
                    }

                });
    }

    /**
     * Deletes all selected logs in one call, with their IDs sent as a JSON array string. A null or
     * empty selection only shows the route_delete_choose toast.
     */
    @Override
    public void deleteRouteRecord(final List<DrivelLog> data) {
        if (data != null && data.size() > 0) {
            String ids = getIds(data);
            getIModel().deleteRouteRecord(ids)
                    .compose(this.<DeleteRoute>bindToLifecycle())
                    .compose(RxUtils.<DeleteRoute>transformer1())
                    .subscribe(new HttpSubscriber<DeleteRoute>(getIView(), "正在删除...") {
                        @Override
                        public void onNext(DeleteRoute deleteRoute) {
                            super.onNext(deleteRoute);
                            if (deleteRoute.isOk()) {
                                // The view drops the records only after the server reports
                                // success; on failure removeRecord is never called.
                                getIView().removeRecord(data);
                                getIView().showToast(getContext().getResources().getString(R.string.delete_success));
                            } else {
                                getIView().showToast(getContext().getResources().getString(R.string.delete_fail));
                            }
                        }
                    });
        } else {
            getIView().showToast(getContext().getResources().getString(R.string.route_delete_choose));
        }

    }

    /**
     * Returns the text of a JSON array of the IDs in list order, e.g. IDs "12" and "15" give
     * ["12","15"].
     */
    private String getIds(List<DrivelLog> datas) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < datas.size(); i++) {
            jsonArray.put(datas.get(i).getID());
        }
        return jsonArray + "";
    }


    /**
     * Sharing needs one to ten logs. More than ten shows toast_share_more, and a null or empty
     * selection shows a prompt; in both cases ShareUtils is not called.
     */
    @Override
    public void share(List<DrivelLog> data) {
        if (data != null && data.size() > 0) {
            if(data.size()>10){
                getIView().showToast(getContext().getResources().getString(R.string.toast_share_more));

            }else {

                List<String> ids = new ArrayList<>();
                for (DrivelLog drivelLog : data) {
                    ids.add(drivelLog.getID());
                }
                ShareUtils.shareTracksNew(getIView().getActivity(), ids);


            }
        } else {
            getIView().showToast("请选择分享的轨迹");
        }
    }

    /**
     * Joins each log's departure and arrival times into one comma-separated string, walking from
     * the end of the list; a null or empty list returns null.
     */
    private String formatShareString(List<DrivelLog> datas) {
        String s = null;

        if (datas == null || datas.size() == 0) {
            return s;
        }
        StringBuilder builder = new StringBuilder();
        // After getTracks' ascending sort, logs A then B give "B.dep,B.arr,A.dep,A.arr"; the i
        // check keeps a trailing comma off the last arrival.
        for (int i = datas.size() - 1; i >= 0; i--) {
            DrivelLog drivelLog = datas.get(i);

            builder.append(drivelLog.getDEPARTURETIME() + ",");
            if (i != 0) {
                builder.append(drivelLog.getARRIVALTIME() + ",");
            } else {
                builder.append(drivelLog.getARRIVALTIME());
            }


        }

        s = builder.toString();
        return s;
    }

    @Override
    public void getTracks(final List<DrivelLog> data) {
        // Replay needs one to ten logs; zero and more than ten each show their own toast and send
        // no request.
        if (data.size() <= 10 && data.size() > 0) {

            // Sorts the caller's list in place, oldest first. Everything below relies on this
            // order: data.get(0) is the earliest departure and the last entry holds the final
            // arrival.
            sortDriveLogAsc(data);
            String timeArr = formatTimeArr(data);

            // IDs are collected after the sort, so they follow ascending order, while timeArr
            // lists the same logs newest first.
            final List<String> ids = new ArrayList<>();
            for (DrivelLog drivelLog : data) {
                ids.add(drivelLog.getID());
            }
            getIModel().getTracks(data.size(), timeArr)
                    .compose(this.bindToLifecycle())
                    .map(new Func1<Tracks, JBTTrack>() {
                        @Override
                        public JBTTrack call(Tracks tracks) {

                            JBTTrack track = null;
                            // A reply that is not OK leaves track null, and onNext turns null into
                            // the failure toast.
                            if (tracks.isOk()) {
                                sortTrackList(tracks.getLIST());

                                track = new JBTTrack(ids, tracks.getLIST());

                                double traveltime = 0;
                                double mileage = 0;
                                double oil = 0;
                                int idletime = 0;
                                double oilprice = 0;
                                // Totals come from the selected logs, not from the track points.
                                // Each value is parsed from text, so one that does not parse
                                // throws inside map, and the stream ends in an error instead of
                                // reaching onNext.
                                for (int i = 0; i < data.size(); i++) {
                                    DrivelLog drivelLog = data.get(i);

                                    traveltime += Double.parseDouble(drivelLog.getTRAVELTIME());
                                    mileage += Double.parseDouble(drivelLog.getMILEAGE());
                                    oil += Double.parseDouble(drivelLog.getFUELCONSUMPTION());
                                    idletime += Integer.parseInt(drivelLog.getIDLELONG());
                                    oilprice += Double.parseDouble(drivelLog.getFUELCOSTS());
                                }

                                track.setMileage(ConvertUtils.doubleScale(mileage, 2));
                                track.setIdletime(idletime);
                                track.setTraveltime(traveltime);
                                // Average speed is mileage divided by traveltime, times 3600, or
                                // zero when traveltime is zero; e.g. mileage 30 with traveltime
                                // 1800 gives 30 / 1800 * 3600 = 60.
                                double avgSpeed = traveltime == 0 ? 0 : mileage / traveltime * 3600;
                                track.setAvgspeed(ConvertUtils.doubleScale(avgSpeed, 2));
                                track.setOil(ConvertUtils.doubleScale(oil, 2));
                                track.setOilprice(ConvertUtils.doubleScale(oilprice, 2));
                                // Fuel per 100 of mileage, zero when mileage is zero and capped at
                                // 30; e.g. oil 6 over mileage 40 gives 15, while oil 20 over
                                // mileage 50 gives 40, which is cut to 30.
                                double oil100 = mileage == 0 ? 0 : oil / mileage * 100;
                                if (oil100 > 30) {
                                    oil100 = 30;
                                }
                                track.setOil100(ConvertUtils.doubleScale(oil100, 2));

                                String startTime = data.get(0).getDEPARTURETIME();
                                String endTime = data.get(data.size() - 1).getARRIVALTIME();
                                track.setStartTime(startTime);
                                track.setEndTime(endTime);

                                String timeArrShare = formatShareString(data);
                                track.setTimeArr(timeArrShare);

                            }


                            return track;
                        }
                    })
                    .compose(RxUtils.<JBTTrack>transformer1())
                    .subscribe(new HttpSubscriber<JBTTrack>(getIView(), "正在获取轨迹...") {
                        @Override
                        public void onNext(JBTTrack track) {
                            super.onNext(track);
                            if (track != null) {
                                getIView().gotoTracksReplay(track);
                            } else {
                                getIView().showToast("获取轨迹失败！");
                            }
                        }
                    });
        } else if (data.size() == 0) {
            getIView().showToast(getContext().getResources().getString(R.string.toast_replay_replay));
        } else {
            getIView().showToast(getContext().getResources().getString(R.string.toast_replay_more));
        }


    }

    /**
     * Orders logs by comparing DEPARTURETIME strings, earliest first, and treats a pair as equal
     * when either time is null. String order matches time order when all times share one
     * fixed-width format.
     */
    private void sortDriveLogAsc(List<DrivelLog> datas) {
        if (datas == null) {
            return;
        }
        Collections.sort(datas, new Comparator<DrivelLog>() {
            @Override
            public int compare(DrivelLog o1, DrivelLog o2) {
                if (o1.getDEPARTURETIME() == null || o2.getDEPARTURETIME() == null) {

                } else {
                    return o1.getDEPARTURETIME().compareTo(o2.getDEPARTURETIME());
                }
                return 0;
            }
        });
    }

    /**
     * Same comparison with the operands swapped, so the latest departure comes first.
     */
    private void sortDriveLogDesc(List<DrivelLog> datas) {
        if (datas == null) {
            return;
        }
        Collections.sort(datas, new Comparator<DrivelLog>() {
            @Override
            public int compare(DrivelLog o1, DrivelLog o2) {
                if (o1.getDEPARTURETIME() == null || o2.getDEPARTURETIME() == null) {

                } else {
                    return o2.getDEPARTURETIME().compareTo(o1.getDEPARTURETIME());
                }
                return 0;
            }
        });
    }

    /**
     * Orders tracks by the TIME of their first GPS point, earliest first. A track with no GPS
     * data, or a null time on either side, compares as equal.
     */
    private void sortTrackList(List<Track> datas) {
        if (datas == null) {
            return;
        }
        Collections.sort(datas, new Comparator<Track>() {
            @Override
            public int compare(Track o1, Track o2) {
                List<GPSData> data1 = o1.getGPSDATA();
                List<GPSData> data2 = o2.getGPSDATA();
                if (data1 != null && data1.size() > 0 && data2 != null && data2.size() > 0) {
                    GPSData gps1 = data1.get(0);
                    GPSData gps2 = data2.get(0);

                    String time1 = gps1.getTIME();
                    String time2 = gps2.getTIME();

                    if (time1 == null || time2 == null) {

                    } else {
                        return time1.compareTo(time2);

                    }
                }

                return 0;
            }
        });
    }

    //生成 [{STARTTIME, ENDTIME}, ...] 格式的时间数组，按列表倒序排列
    private String formatTimeArr(List<DrivelLog> datas) {
        JSONArray jsonArray = new JSONArray();
        try {
            // Because getTracks sorts the logs ascending beforehand, this reverse walk puts the
            // latest trip first in the array.
            for (int i = datas.size() - 1; i >= 0; i--) {
                DrivelLog drivelLog = datas.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("STARTTIME", drivelLog.getDEPARTURETIME());
                jsonObject.put("ENDTIME", drivelLog.getARRIVALTIME());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray.toString();
    }

    /**
     * Posts a RouteManagerBottomVisibleEvent on the event bus: visible when editing ends, hidden
     * while editing.
     */
    @Override
    public void onEditModeChange(boolean isEdit) {
        getEventBus().post(new RouteManagerBottomVisibleEvent(!isEdit));

    }
}

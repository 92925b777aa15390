/*
 * Replays one recorded trip. On view creation it reads a JBTTrack argument and draws each track on
 * a Baidu map as coloured polylines with start and end markers. It also fills the statistics panel
 * and flattens all GPS points into one list that the seek bar indexes. Moving the seek bar, by the
 * user or by the presenter's one-second timer, moves a single car marker to that point and shows
 * its time, speed and fuel value. The play button's drawable doubles as the playing state that the
 * presenter reads through isStart. A menu item hands the track to the presenter for sharing.
 */
package com.jallalor.cly.module.trackactivity.trackreplay;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.bean.JBTTrack;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.GPSData;
import com.jallalor.cly.sdk.bean.Track;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.cly.utils.ConvertUtils;
import com.jallalor.common.utils.ColorUtils;
import com.jallalor.common.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackFragment extends BaseFragment<ITrackContract.IPresenter> implements ITrackContract.IView, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private SeekBar seekBar_replay;
    private LinearLayout linear_replay_qipao;
    private LinearLayout linear_content;
    private ImageView imageView_replay_play;
    private ImageView imageView_replay_show;
    private ImageView imageView_replay_show_content;

    private TextView textView_replay_time;//气泡时间
    private TextView textView_replay_speed;//速度
    private TextView textView_replay_fastup;
    private TextView textView_replay_fastdown;
    private TextView textView_idle;
    private TextView textView_replay_averagespeed;
    private TextView textView_replay_maxspeed;
    private TextView textView_replay_maxzhuan;

    private TextView textView_replay_time2;//统计时间
    private TextView replay_date;
    private TextView replay_drive;
    private TextView textView_replay_oil;
    private TextView textView_usetime;
    private TextView textView_replay_oilprice;
    private TextView textView_replay_hundredoil;
    private TextView textView_record_hundred_passup;
    private TextView textView_record_hundred_passdown;
    private TextView textView_replay_fueltime;//油耗


    /**
     * Current play button image. isStart compares it with the pause image, and showStart and
     * showPause are the only methods that assign it.
     */
    private int playDrawable = R.drawable.replay_play;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private JBTTrack mTrack;
    /**
     * All GPS points of all tracks, in track order; the seek bar progress is an index into this
     * list.
     */
    private ArrayList<GPSData> mGPSDatas = new ArrayList<>();
    /**
     * Created on the first shown point and then only moved. It is cleared in onDestroyView, so a
     * new view creates a fresh marker.
     */
    private Marker mCarMarker;
    /**
     * Speed unit suffix, read from resources in onViewCreated and appended to each shown speed.
     */
    private String unitKmh;


    @Override
    public ITrackContract.IPresenter providerPresenter() {
        // Each fragment builds its own presenter over the model returned by
        // OkttpModel.getInstance().
        return new TrackPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_track, null, false);
        initView(view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.share, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consume = false;
        switch (item.getItemId()) {
            case R.id.share:
                // The presenter shares the track's ids, or shows a failure toast when mTrack is
                // null.
                getIPresenter().share(mTrack);
                consume = true;
                break;
            default:
                // Any other item falls through to the default handling, which decides whether it
                // is consumed.
                consume = super.onOptionsItemSelected(item);
                break;
        }
        return consume;
    }

    /**
     * Looks up every widget and the map. The seek bar and button listeners are set here, so their
     * events reach this fragment as soon as the view exists.
     */
    private void initView(View view) {
        seekBar_replay = (SeekBar) view.findViewById(R.id.seekBar_replay);
        seekBar_replay.setOnSeekBarChangeListener(this);

        linear_replay_qipao = (LinearLayout) view.findViewById(R.id.linear_replay_qipao);
        linear_content = (LinearLayout) view.findViewById(R.id.linear_content);

        imageView_replay_play = (ImageView) view.findViewById(R.id.imageView_replay_play);
        imageView_replay_show = (ImageView) view.findViewById(R.id.imageView_replay_show);
        imageView_replay_show_content = (ImageView) view.findViewById(R.id.imageView_replay_show_content);

        //气泡数据
        textView_replay_time = (TextView) view.findViewById(R.id.textView_replay_time);
        textView_replay_speed = (TextView) view.findViewById(R.id.textView_replay_speed);
        textView_replay_fastup = (TextView) view.findViewById(R.id.textView_replay_fastup);
        textView_replay_fastdown = (TextView) view.findViewById(R.id.textView_replay_fastdown);
        textView_idle = (TextView) view.findViewById(R.id.textView_idle);
        textView_replay_averagespeed = (TextView) view.findViewById(R.id.textView_replay_averagespeed);
        textView_replay_maxspeed = (TextView) view.findViewById(R.id.textView_replay_maxspeed);
        textView_replay_maxzhuan = (TextView) view.findViewById(R.id.textView_replay_maxzhuan);
        //顶部实时数据
        textView_replay_time2 = (TextView) view.findViewById(R.id.textView_replay_time2);
        replay_date = (TextView) view.findViewById(R.id.replay_date);
        replay_drive = (TextView) view.findViewById(R.id.replay_drive);
        textView_replay_oil = (TextView) view.findViewById(R.id.textView_replay_oil);
        textView_usetime = (TextView) view.findViewById(R.id.textView_usetime);
        textView_replay_oilprice = (TextView) view.findViewById(R.id.textView_replay_oilprice);
        textView_replay_hundredoil = (TextView) view.findViewById(R.id.textView_replay_hundredoil);

        textView_record_hundred_passup = (TextView) view.findViewById(R.id.textView_record_hundred_passup);
        textView_record_hundred_passdown = (TextView) view.findViewById(R.id.textView_record_hundred_passdown);
        textView_replay_fueltime = (TextView) view.findViewById(R.id.textView_replay_fueltime);

        imageView_replay_play.setOnClickListener(this);
        imageView_replay_show.setOnClickListener(this);
        imageView_replay_show_content.setOnClickListener(this);

        mMapView = (MapView) view.findViewById(R.id.bmapView);
        // The BaiduMap is taken from the MapView once and reused for all markers, polylines and
        // camera moves.
        mBaiduMap = mMapView.getMap();
    }


    @Override
    public CharSequence getTitle() {
        return "轨迹回放";
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map view's lifecycle is forwarded by hand: onCreate here, then onResume, onPause and
        // onDestroy from the matching fragment callbacks.
        mMapView.onCreate(getContext(), savedInstanceState);
        // getArg must return a JBTTrack, because showPolyline, showStatistialInfo and the loop
        // below all dereference it.
        mTrack = (JBTTrack) getArg("track");
        unitKmh = getResources().getString(R.string.unit_kmh);
        BDMapUtils.initMapView(mMapView);
        showPolyline(mTrack.getTracks());
        showStatistialInfo(mTrack);
        // Cleared first so that recreating the view does not append the points a second time.
        mGPSDatas.clear();
        for (Track track : mTrack.getTracks()) {
            if (track.getGPSDATA() != null) {
                mGPSDatas.addAll(track.getGPSDATA());
            }
        }
        // Example: two tracks with 3 and 4 points give 7 entries and a seek bar max of 7, and the
        // first point is shown at once. Tracks whose GPSDATA is null add nothing.
        if (mGPSDatas.size() > 0) {
            seekBar_replay.setMax(mGPSDatas.size());
            showProgress(mGPSDatas.get(0));
        } else {
            seekBar_replay.setMax(100);//无轨迹点时使用默认最大值
        }
        // Progress 0 together with the play image leaves replay stopped at the start until play is
        // pressed.
        seekBar_replay.setProgress(0);
        showStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The marker belonged to the destroyed map, so its reference is dropped; the next
        // showProgress on a new view creates one again.
        mMapView.onDestroy();
        mCarMarker = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A running replay is stopped when the fragment pauses, so the timer does not keep
        // advancing in the background and play must be pressed again.
        if (isStart()) {
            getIPresenter().pauseProgressScheule();
        }
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_replay_play:
                // Play toggles on the drawable-based state. While playing, the presenter stops the
                // timer and restores the play image; otherwise it starts the timer, which shows
                // the pause image.
                if(isStart()) {
                    getIPresenter().pauseProgressScheule();
                }else{
                    getIPresenter().startProgressSchedule();
                }
                break;
            case R.id.imageView_replay_show:
                // The marker exists only after a point has been shown, so with no GPS points this
                // button does nothing.
                if(mCarMarker!=null) {
                    BDMapUtils.animateCenter(mCarMarker.getPosition(), mBaiduMap);
                }
                break;
            case R.id.imageView_replay_show_content:
                // The statistics panel toggles between visible and gone, and the button image
                // follows.
                if(linear_content.getVisibility()==View.VISIBLE){
                    showFullScreen();
                }else{
                    showStatistical();
                }
                break;
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Called for both user drags and presenter ticks, so scrubbing and timed replay share one
        // path; fromUser is not checked.
        showProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * 显示要回放的轨迹
     *
     * @param tracks
     */
    @Override
    public void showPolyline(List<Track> tracks) {
        // Removes every overlay drawn before, so each call redraws all tracks from scratch.
        mBaiduMap.clear();
        if (tracks != null) {
            for (int i = 0; i < tracks.size(); i++) {
                Track track = tracks.get(i);
                List<GPSData> gpsDatas1 = track.getGPSDATA();
                // Tracks with no points are skipped entirely, so they get neither markers nor a
                // line.
                if (gpsDatas1 != null && gpsDatas1.size() > 0) {
                    //显示起止点
                    GPSData gpsStart = gpsDatas1.get(0);
                    GPSData gpsEnd = gpsDatas1.get(gpsDatas1.size() - 1);
                    LatLng latLng_start = BDLocationUtils.gpsToBd0911(gpsStart.getLATITUDE(), gpsStart.getLONGITUDE());
                    LatLng latLng_end = BDLocationUtils.gpsToBd0911(gpsEnd.getLATITUDE(), gpsEnd.getLONGITUDE());
                    BDMapUtils.addMarker(mBaiduMap, latLng_start, R.drawable.manager_start);
                    BDMapUtils.addMarker(mBaiduMap, latLng_end, R.drawable.replay_end);
                    // The fraction i / tracks.size() picks each track's colour between blue and
                    // red. With 4 tracks the fractions are 0, 0.25, 0.5 and 0.75.
                    int color = ColorUtils.getCurrentColor((float) i / (float) tracks.size(), Color.BLUE, Color.RED);
                    ArrayList<LatLng> aPolyLinePoints = ConvertUtils.gpsDataToLatLngList(track.getGPSDATA());
                    // Points are drawn as polylines of at most 10000 points each. Under 10000
                    // points, groupCount is 1 and a single line is drawn. Example: 25000 points
                    // give groupCount 3 and the sublists 0 to 10000, 10000 to 20000 and 20000 to
                    // 25000.
                    int segment = 10000;
                    int groupCount = aPolyLinePoints.size() / segment + 1;
                    if (groupCount == 1) {
                        // A track with a single point has that point doubled so it can still be
                        // drawn as a line.
                        if (aPolyLinePoints.size() == 1) {
                            //处理下只有一个点的轨迹
                            aPolyLinePoints.add(aPolyLinePoints.get(0));
                        }
                        BDMapUtils.addPolyline(mBaiduMap, aPolyLinePoints, color, 7);
                    } else {
                        for (int j = 0; j < groupCount; j++) {
                            List<LatLng> aPolyLinePoints2 = aPolyLinePoints.subList(j * segment, (j == groupCount - 1) ? aPolyLinePoints.size() : j * segment + segment);
                            if (aPolyLinePoints2.size() == 1) {
                                //处理下只有一个点的轨迹
                                aPolyLinePoints2.add(aPolyLinePoints2.get(0));
                            }
                            BDMapUtils.addPolyline(mBaiduMap, aPolyLinePoints2, color, 7);
                        }
                    }
                }

            }
        }
    }

    /**
     * 显示统计数据
     *
     * @param track
     */
    @Override
    public void showStatistialInfo(JBTTrack track) {
        double mile = track.getMileage();
        int upspeed = track.getUpspeed();
        // Per-hundred-kilometre event counts are rounded up, and a mileage of 0 forces them to 0
        // so no division by zero happens. Example: 3 hard accelerations over 250 km give ceil(3 /
        // 250 * 100) = ceil(1.2) = 2.
        int hundred_pass_up = mile == 0 ? 0 : (int) Math.ceil(upspeed / mile * 100);

        int downspeed = track.getDownspeed();
        int hundred_pass_down = mile == 0 ? 0 : (int) Math.ceil(downspeed / mile * 100);

        double topSpeed = track.getTopspeed();
        int maxturnspeed = track.getMaxturnspeed();
        int idle = track.getIdletime();
        double averSpeed = track.getAvgspeed();
        double trueTimes = track.getTraveltime();
        double oil = track.getOil();
        double oilprice = track.getOilprice();
        double oil100 = track.getOil100();
        String startTime = track.getStartTime();
        String endTime = track.getEndTime();

        // Text sizes of 20 dp for values and 9 sp for units, converted to pixels, style the time
        // spans that ConvertUtils builds.
        int valueSize = (int) SystemUtils.convertDpToPixel(20, getContext());
        int unitSize = SystemUtils.convertSpToPixel(getContext(), 9);

        textView_replay_fastup.setText(upspeed + "");//急加速
        textView_record_hundred_passup.setText(hundred_pass_up + "");//百公里急加速
        textView_replay_fastdown.setText(downspeed + "");//急减速
        textView_record_hundred_passdown.setText(hundred_pass_down + "");//百公里急减速

        textView_replay_maxspeed.setText(topSpeed + "");//最高车速
        textView_replay_maxzhuan.setText(maxturnspeed + "");//最高转速

        textView_idle.setText(ConvertUtils.secondToTimeSpan(getContext(), idle, valueSize, unitSize));//怠速时间
        textView_replay_averagespeed.setText(averSpeed + "");//平均车速
        replay_drive.setText(mile + "");
        // Travel time is truncated to an int before it is formatted as a time span.
        textView_usetime.setText(ConvertUtils.secondToTimeSpan(getContext(), (int) trueTimes, valueSize, unitSize));
        textView_replay_oil.setText(oil + "");
        textView_replay_oilprice.setText(oilprice + "");
        textView_replay_hundredoil.setText(oil100 + "");

        // Start and end time strings are shown unformatted, joined into one range label.
        replay_date.setText(startTime + " 至  " + endTime);


    }

    /**
     * 显示全屏
     */
    @Override
    public void showFullScreen() {
        // Hides the statistics panel and switches the button image; showStatistical reverses both.
        linear_content.setVisibility(View.GONE);
        imageView_replay_show_content.setImageResource(R.drawable.replay_zoom);

    }

    /**
     * 显示统计信息
     */
    @Override
    public void showStatistical() {
        linear_content.setVisibility(View.VISIBLE);
        imageView_replay_show_content.setImageResource(R.drawable.replay_fullscreen);
    }

    @Override
    public void showProgress(GPSData gpsData) {
        if (gpsData != null) {
            // Requires TIME to hold a date and a time separated by a space. The first part goes to
            // the top label and the second to the bubble.
            String[] times = gpsData.getTIME().split(" ");
            textView_replay_time2.setText(times[0]);
            textView_replay_time.setText(times[1]);
            textView_replay_speed.setText(gpsData.getSPEED() + unitKmh);
            textView_replay_fueltime.setText(gpsData.getOILCONSUM());
            LatLng position0911 = BDLocationUtils.gpsToBd0911(gpsData.getLATITUDE(), gpsData.getLONGITUDE());

            // The car marker is created on the first point and only moved after that, and the map
            // recentres on every step.
            if (mCarMarker == null) {
                mCarMarker = (Marker) BDMapUtils.addMarker(mBaiduMap, position0911, R.drawable.replay_car);
            } else {
                mCarMarker.setPosition(position0911);
            }
            BDMapUtils.animateCenter(position0911, mBaiduMap);

        }
    }

    /**
     * Maps a seek bar position to a GPS point. Positions outside the list, including any position
     * when the list is empty, are ignored.
     */
    public void showProgress(int progress) {
        System.out.println("###showProgress:" + progress);
        if (progress >= 0 && progress < mGPSDatas.size()) {
            GPSData gpsData = mGPSDatas.get(progress);
            showProgress(gpsData);
        }
    }

    /**
     * getProgress, setProgress and getMax let the presenter's timer drive the seek bar. A changed
     * progress from setProgress reaches onProgressChanged, which moves the marker.
     */
    @Override
    public int getProgress() {
        return seekBar_replay.getProgress();
    }

    @Override
    public void setProgress(int progress) {
        seekBar_replay.setProgress(progress);
    }

    @Override
    public int getMax() {
        return seekBar_replay.getMax();
    }


    /**
     * showStart and showPause set the button image and, through playDrawable, the state that
     * isStart reports.
     */
    @Override
    public void showStart() {
        playDrawable = R.drawable.replay_play;
        imageView_replay_play.setImageResource(playDrawable);
    }

    @Override
    public void showPause() {
        playDrawable = R.drawable.replay_pause;
        imageView_replay_play.setImageResource(playDrawable);
    }

    @Override
    public boolean isStart() {
        // Playing means the pause image is currently shown.
        return playDrawable == R.drawable.replay_pause;
    }


}

/*
 * Shows a full-screen start-up banner, counts down and then sends the user to the guide, login or
 * main screen chosen by the SKIP_BANNER extra. initData picks one cached banner in rotation, loads
 * its image with Glide and schedules the countdown. The Timer posts ticks to the Handler, which
 * updates the skip label and navigates when the count runs out. A tap on the label or the image
 * sets isOclickBanner so the countdown no longer navigates; a web link opened from the image comes
 * back through onActivityResult with code 1001 and then navigates.
 */
package com.jallalor.bid.activity.main.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jallalor.bid.activity.LeadMainActivity;
import com.jallalor.bid.activity.MainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.BaseWebViewActivity;
import com.jallalor.bid.activity.main.presenter.BannerPresenter;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.module.login.LoginActivity;
import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.okhttp.HttpConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class BannerActivity extends BaseMVPActivity<BannerPresenter> implements BannerView {

  @BindView(R.id.ivHeadViewList)
  ImageView ivHeadViewList;

  @BindView(R.id.tvTimeBanner)
  TextView tvTimeBanner;
  //倒计时
  private Timer mTimer;
  //倒计时数
  private int mTimerCount;
  private TimerTask mTimerTask;
  private SharedFileUtils mSharedFileUtils;
  /**
   * Cached banner list read under the key banner_cach. dataBean is the entry shown on this launch
   * and stays null when the cache is missing or empty.
   */
  private AdvertisementStartPageResponse mAdvertisementStartPageResponse;
  private AdvertisementStartPageResponse.DataBean dataBean;

  /**
   * A value outside 1 to 3 matches no case in setSkipActivity, so no screen opens.
   */
  private int switchBannerActivity = 2;//1、引导页 2、登陆页 3、首页
  /**
   * Set by every navigating click so that the countdown's last tick does not open a second screen.
   */
  private boolean isOclickBanner = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_banner);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    ButterKnife.bind(this);
    initUI();
    initData();
  }

  @Override
  protected BannerPresenter createPresenter() {
    return new BannerPresenter(this, lifecycleSubject);
  }

  @Override
  protected void initUI() {
    // The extras bundle must be present; only the key is optional, and it falls back to the login
    // route.
    switchBannerActivity = getIntent().getExtras().getInt("SKIP_BANNER", 2);
    CommonUtils.expandViewTouchDelegate(tvTimeBanner, 20, 20, 20, 20);
  }

  @Override
  protected void initData() {
    mSharedFileUtils = SharedFileUtils.getInstance(activity);
    mAdvertisementStartPageResponse = CacheUtils.getInstance().readGson(this, "banner_cach", AdvertisementStartPageResponse.class);
    try {
      if (mAdvertisementStartPageResponse != null && mAdvertisementStartPageResponse.getData() != null && mAdvertisementStartPageResponse.getData().size() != 0) {
        // The stored count becomes a 1-based position. With 3 banners, 0 gives 1, 2 gives 2, 3
        // gives 0, which becomes 3, and 4 gives 1, so successive launches cycle through the list.
        int count = mSharedFileUtils.getStartCount();
        int temp = count % mAdvertisementStartPageResponse.getData().size();
        // A nonzero multiple of the list size selects the last banner rather than position 0.
        if (count != 0 && temp == 0) {
          temp = mAdvertisementStartPageResponse.getData().size();
        }
        // Zero and negative remainders fall back to the first banner.
        if (temp <= 0) temp = 1;
        dataBean = mAdvertisementStartPageResponse.getData().get(temp - 1);
        Glide.with(this).downloadOnly()
                .load(dataBean.getImageUrl())
                .into(new SimpleTarget<File>() {
                  @Override
                  public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    // The downloaded file is decoded into a bitmap, and the stream is closed
                    // before the image is shown.
                    FileInputStream fis = null;
                    try {
                      fis = new FileInputStream(resource);
                    } catch (FileNotFoundException e) {
                      e.printStackTrace();
                    }
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    if (fis != null) {
                      try {
                        fis.close();
                      } catch (IOException e) {
                        e.printStackTrace();
                      }
                    }
                    ivHeadViewList.setImageBitmap(bitmap);
                  }

                  @Override
                  public void onLoadCleared(@Nullable Drawable placeholder) {
                    super.onLoadCleared(placeholder);
                  }

                  // The bundled default image is shown while the download runs, and again if it
                  // fails.
                  @Override
                  public void onLoadStarted(@Nullable Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    ivHeadViewList.setImageResource(R.drawable.banner_auto);
                  }

                  @Override
                  public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    ivHeadViewList.setImageResource(R.drawable.banner_auto);
                  }
                });
        // Saves the shown position plus one, not count plus one, so the stored number stays
        // between 2 and the list size plus 1.
        temp++;
        mSharedFileUtils.setStartCount(temp);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    bannerPost();
  }

  @Override
  protected void onDestroy() {
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
    mTimerTask = null;
    super.onDestroy();
  }

  /**
   * Back is ignored. The screen is left only through the countdown, a click or a returning web
   * page.
   */
  @Override
  public void onBackPressed() {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 1001 is the request code used by the web-page launch in clickSkipDetail, so coming back from
    // the banner link moves on to the chosen screen.
    if (requestCode == 1001) {
      isOclickBanner = true;
      setSkipActivity(switchBannerActivity);
    }
  }

  @Override
  public void startBannerResultSuccess(AdvertisementStartPageResponse bean) {

  }

  @Override
  public void startBannerResultFail(String msg) {

  }

  @OnClick(R.id.tvTimeBanner)
  public void clickSkipBanner() {
    isOclickBanner = true;
    setSkipActivity(switchBannerActivity);
  }

  @OnClick(R.id.ivHeadViewList)
  public void clickSkipDetail() {
    // Taps do nothing when no banner was chosen or the chosen one has no link.
    if (dataBean != null && dataBean.getLink() != null) {
      isOclickBanner = true;
      // Links with this prefix open the store screen with the link's businessId value and the
      // route, and this screen closes at once. Other links open in a web page, and this screen
      // waits for it to return.
      if (dataBean.getLink().startsWith("jbtshop")) {
        GoldStoreActivity.launchStart(activity, CommonUtils.getValueByName(dataBean.getLink(), "businessId"), switchBannerActivity);
        finish();
      } else {
        BaseWebViewActivity.launch(activity, 1001, "其他", dataBean.getLink());
      }
    }
  }

  private void setSkipActivity(int skipActivity) {
    switch (skipActivity) {
      case 1://引导页
        gotoLead();
        break;
      case 2://登陆页
        gotoLogin();
        break;
      case 3://首页
        gotoMain();
        break;
    }
  }

  public void gotoLead() {
    Intent intent = new Intent();
    intent.setClass(this, LeadMainActivity.class);
    startActivity(intent);
    finish();
  }

  public void gotoLogin() {
    // With no saved token the user goes to sign-in or login, depending on HttpConfig.isSign. With
    // a token, login is skipped and the main screen opens.
    if (TextUtils.isEmpty(SharedFileUtils.getToken())) {
      Intent intent = new Intent();
      if (HttpConfig.isSign) {
        intent.setClass(this, SignInActivity.class);
      } else {
        intent.setClass(this, LoginActivity.class);
      }
      startActivity(intent);
      finish();
    } else {
      gotoMain();
    }
  }

  public void gotoMain() {
    JbtOkHttpLogger.d("userInfo:" + GsonUtils.toJsonStr(SharedFileUtils.getUserInfo()));
    JbtOkHttpLogger.d("userName:" + mSharedFileUtils.getUserName());
    Intent intent = new Intent(this, MainActivity.class);
    Bundle bundle = new Bundle();
    // The main screen receives the stored user name under the key username.
    bundle.putString("username", mSharedFileUtils.getUserName());
    intent.putExtras(bundle);
    startActivity(intent);
    finish();
  }

  private void bannerPost() {
    // Message 1000, sent after a one-second delay, makes the Handler start the countdown.
    handler.sendEmptyMessageDelayed(1000, 1000);
  }

  public void startCount() {
    // The first tick is scheduled with no delay, so 3 shows only briefly. Ticks lower it to 2 and
    // then to 1 a second later. The third tick, about two seconds after the start, reaches 0,
    // cancels the timer and navigates unless a click already has.
    mTimerCount = 3;
    tvTimeBanner.setText(getString(R.string.banner_skip_info) + mTimerCount);
    mTimer = new Timer();
    mTimerTask = new TimerTask() {
      @Override
      public void run() {
        // The Timer runs this task on its own thread, so the task only posts message 1 and leaves
        // the view changes to the Handler.
        handler.sendEmptyMessage(1);
      }
    };
    mTimer.schedule(mTimerTask, 0, 1000);
  }

  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          mTimerCount--;
          if (mTimerCount > 0) {
            tvTimeBanner.setText(getString(R.string.banner_skip_info) + mTimerCount);
          } else {
            if (mTimer != null) mTimer.cancel();
            if (!isOclickBanner) setSkipActivity(switchBannerActivity);
          }
          break;
        case 1000:
          startCount();
          break;
      }
    }
  };

}

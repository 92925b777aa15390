/*
 * Draws a car on a TextureView from one of four viewpoints, with all drawing done on one
 * background thread. When the surface first becomes available it creates the four CarDirection
 * objects in ring order and sizes them to the surface. showDirection queues a draw of the
 * background, the body and each part, coloured from the shared SprayItem2 map. A fling steps
 * around the ring. A tap finds the topmost part under the finger and cycles that part's choice,
 * writing it into the model. bindData replaces that map on every data change and redraws, and
 * release stops the drawing thread.
 */
package com.jallalor.bid.widget.spraycarview;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;

import com.jallalor.bid.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SprayPaintCarView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Minimum horizontal travel in pixels for a fling to turn the car.
     */
    private static final int FLING_MIN_DISTANCE = 50;
    /**
     * Minimum horizontal fling velocity, in the pixels per second that GestureDetector reports.
     */
    private static final int FLING_MIN_VELOCITX = 100;
    private Paint mPaint;
    private GestureDetector mGestureDetector;
    private ExecutorService mExecutor;
    /**
     * Index into mDirectionData; 0 is CarLeftFront once the surface has been set up.
     */
    private int mCurrentDirection = 0;
    private List<CarDirection> mDirectionData = new ArrayList<>();
    private int mWidth, mHeight;
    private boolean inited = false;
    /**
     * Replaced as a whole by bindData on the main thread and read by the drawing thread, so
     * volatile makes each new reference visible there.
     */
    private volatile HashMap<String, SprayItem2> sprayItems2 = new HashMap<>();
    private SprayItemData data;

    public SprayPaintCarView(Context context) {
        super(context);
        init();
    }

    public SprayPaintCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SprayPaintCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mGestureDetector = new GestureDetector(getContext(), mOnGestureListener);
        mExecutor = Executors.newSingleThreadExecutor();
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        System.out.println("###onSurfaceTextureAvailable:" + width + " " + height);
        // Guards against a second surface, which would otherwise append another four directions;
        // the size of the first surface is kept.
        if (!inited) {
            mWidth = width;
            mHeight = height;
            mDirectionData.add(new CarLeftFront());
            mDirectionData.add(new CarRightFront());
            mDirectionData.add(new CarRightRear());
            mDirectionData.add(new CarLeftRear());

            for (CarDirection direction : mDirectionData) {
                direction.init(width, height);
            }
            inited = true;
        }
        // Draws on every surface availability, so a recreated surface shows the current direction
        // again.
        showDirection(mCurrentDirection);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width  , int height) {
        System.out.println("###onSurfaceTextureSizeChanged:" + width + " " + height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        System.out.println("###onSurfaceTextureDestroyed:");
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            System.out.println("###单击:" + e.getX() + " " + e.getY());
            CarDirection direction = mDirectionData.get(mCurrentDirection);
            // Copies the direction's parts into a list so they can be walked by index.
            List<ICarPart> list = new ArrayList<>(direction);
            SprayItem2 itemAll = sprayItems2.get(Constant.ID_ALL);
            // Walks from last to first because drawDirection paints in list order, so the last
            // part is on top and should win a tap; break stops at the first hit.
            for (int i = list.size() - 1; i >= 0; i--) {
                ICarPart part = list.get(i);
                if (part instanceof CarPart) {
                    if (part.isInRect((int) e.getX(), (int) e.getY())) {
                        //选中部件
                        final CarPart carPart = (CarPart) part;
                        // Locks the part against the drawing thread, which also sets its item id
                        // under the same lock.
                        synchronized (carPart) {
                            String itemId = carPart.getItemId();
                            System.out.println("###carPart.getItemId:" + itemId);
                            // cycle: none -> spray -> metal -> none
                            if (itemId == null) {
                                itemId = carPart.getSprayId();
                            } else if (itemId.equals(carPart.getSprayId())) {
                                itemId = carPart.getMetalId();
                            } else if (itemId.equals(carPart.getMetalId())) {
                                itemId = null;
                            }
                            // Tapping a single part always clears the whole-car choice, and
                            // checkNull runs only if that choice was set.
                            if (itemAll != null) {
                                if (itemAll.getSelectedId() != null) {
                                    data.checkNull();
                                }
                                itemAll.setSelectedId(null);
                            }
                            carPart.setItemId(itemId);
                            System.out.println("###carPart.setItemId:" + itemId);
                            // Mirrors the new choice into the part's SprayItem2 so the form and
                            // the next redraw see it.
                            SprayItem2 item2 = sprayItems2.get(carPart.getPartId());
                            item2.setSelectedId(itemId);
                        }
                        if (data != null) {
                            data.refresh();
                        }
                        break;
                    }
                }
            }
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float distanceX = e2.getX() - e1.getX();
            // Example: an 80 px drag at 150 px/s turns the car, while a 40 px drag does not,
            // whatever its speed.
            if (Math.abs(distanceX) > FLING_MIN_DISTANCE
                    && Math.abs(velocityX) > FLING_MIN_VELOCITX) {
                // A positive distance means the finger moved right, which steps to the next index.
                if (distanceX > 0) {
                    //右滑
                    System.out.println("###右滑");
                    turnRight();

                } else {
                    //左滑
                    System.out.println("###左滑");
                    turnLeft();
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Consumes every event so the detector receives the full down, move and up sequence it
        // needs to recognise taps and flings.
        return true;
    }

    public void showDirection(int index) {
        // Indexes outside the list are ignored, including any index while the list is still empty
        // before the surface exists.
        if (index >= 0 && index < mDirectionData.size()) {
            mCurrentDirection = index;
            CarDirection direction = mDirectionData.get(index);
            drawDirection(direction);
        }
    }

    public void drawDirection(final CarDirection direction) {
        // Draws run one at a time in the order requested; after release the executor is shut down
        // and must not be given more work.
        if (mExecutor != null && direction != null) {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    System.out.println("##drawDireatcion:" + direction.getClass().getName());
                    // lockCanvas yields null when there is no surface, in which case nothing is
                    // drawn.
                    final Canvas canvas = lockCanvas();
                    if (canvas != null) {
                        // The background is decoded at surface size for each frame and recycled
                        // right after it is painted.
                        Bitmap bg = BitmapUtil.decodeSampledBitmapFromResources(getResources(), R.drawable.spray_car_bg, mWidth, mHeight);
                        canvas.drawBitmap(bg, 0, 0, mPaint);
                        bg.recycle();
                        List<ICarPart> parts = new ArrayList<>(direction);
//                      从列表材绘制
                        SprayItem2 itemAll = sprayItems2.get(Constant.ID_ALL);
                        // When the whole-car item has a selection, every part is painted with
                        // drawSpray, whatever its own choice.
                        boolean isAllSpray = itemAll != null && itemAll.getSelectedId() != null;
                        for (int i = 0; i < parts.size(); i++) {
                            ICarPart part = parts.get(i);
                            if (part instanceof CarBody) {
                                part.draw(getContext(), canvas, mPaint);
                            } else if (part instanceof CarPart) {
                                CarPart carPart = (CarPart) part;
                                if (isAllSpray) {
                                    carPart.drawSpray(getContext(), canvas, mPaint);
                                } else {
                                    SprayItem2 item2 = sprayItems2.get(carPart.getPartId());
                                    if (item2 != null) {
                                        synchronized (carPart) {
                                            // The part's item id is taken from the model before
                                            // painting, so data changes from the form override
                                            // earlier taps.
                                            carPart.setItemId(item2.getSelectedId());
                                        }
                                    }
                                    if (carPart.isShow()) {
                                        carPart.draw(getContext(), canvas, mPaint);
                                    }
                                }
                            }
                        }
                        // Posts the finished frame and releases the canvas taken by lockCanvas.
                        unlockCanvasAndPost(canvas);
                    }
                }
            });
        }
        new Thread() {
            @Override
            public void run() {
                super.run();

            }
        }.start();
    }


    public void turnLeft() {
        // Wraps around the ring: with four directions, stepping left from 0 gives 3.
        int index = mCurrentDirection - 1;
        if (index < 0) {
            index = mDirectionData.size() - 1;
        }
        showDirection(index);
    }

    public void turnRight() {
        // Stepping right from the last index, 3 with four directions, wraps to 0.
        int index = mCurrentDirection + 1;
        if (index >= mDirectionData.size()) {
            index = 0;
        }
        showDirection(index);
    }

    public void bindData(LifecycleOwner owner, SprayItemData data) {
        this.data = data;
        data.observe(owner, new Observer<List<SprayItem1>>() {
            @Override
            public void onChanged(@Nullable List<SprayItem1> sprayItems) {
                // Builds a fresh map and swaps the reference, so the drawing thread never sees a
                // half-filled map.
                HashMap<String, SprayItem2> items = new HashMap<>();
                if (sprayItems != null) {
                    for (SprayItem1 item1 : sprayItems) {
                        for (SprayItem2 item2 : item1.getList()) {
                            items.put(item2.getId(), item2);
                        }
                    }
                }
                sprayItems2 = items;
                showDirection(mCurrentDirection);
            }
        });
    }


    public int getCurrentDirection() {
        return mCurrentDirection;
    }

    public void setCurrentDirection(int currentDirection) {
        // Stores the index without a bounds check or redraw; the next
        // showDirection(mCurrentDirection) draws it.
        mCurrentDirection = currentDirection;
    }

    public void release() {
        if (mExecutor != null && !mExecutor.isShutdown()) {
            // shutdownNow drops queued draws and interrupts one in progress.
            mExecutor.shutdownNow();
        }
    }
}

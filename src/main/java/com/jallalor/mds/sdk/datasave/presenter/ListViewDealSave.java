/*
 * Renders the rows of the list view held by the SaveDataToFile singleton into bitmaps for saving.
 * getWholeListViewItemsSum gives the adapter's row count. getWholeListViewItemsToBitmap draws a
 * window of up to ITEM_MAX rows starting at begin: it first renders each row into its own bitmap,
 * then sizes page bitmaps by packing row heights, then draws the rows into those pages in order.
 * itemSum is left just after the window so a subclass can request the next one.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jallalor.mds.sdk.datasave.SaveDataToFile;
import com.jallalor.mds.sdk.utils.LogMds;

import java.util.ArrayList;
import java.util.List;

public abstract class ListViewDealSave {
    private String TAG = getClass().getSimpleName();

    /**
     * A merged page holds at most REPORT_HEIGHT (1600) pixels of rows, unless a single taller row
     * fills a page by itself, and one call draws at most
     * ITEM_MAX (40) rows.
     */
    protected final int   REPORT_WIDTH  = 1836;
    protected final int   REPORT_HEIGHT = 1600;
    protected final int 		REPORT_HEIGHT_HEADER = 600;
    protected final int 		ITEM_MAX = 40;
    /**
     * For example, begin 80 and totol 100 clamp to 40 rows and leave itemSum at 120; an exception
     * before that assignment keeps the old value.
     */
    protected int 				itemSum;

    protected SaveDataToFile mSaveDataToFile = SaveDataToFile.getInstance();

    private StringBuilder mStringBuilder = new StringBuilder();

    /**
     * 获取数据展示界面ListView的item总数
     * @return item总数
     */
    public int getWholeListViewItemsSum(){
        // Reads the count straight from the adapter of the current list view.
        ListView listview = mSaveDataToFile.getListViewFromDiagView();

        ListAdapter adapter = listview.getAdapter();

        return adapter.getCount();
    }
    /**
     * 获得ListView中的Item并合并存为Bitmap
     * @param begin     起始位置
     * @param totol     总个数
     * @return bigbmps  转化后的bmp List
     */
    public List<Bitmap> getWholeListViewItemsToBitmap(int begin,int totol){
        List<Bitmap> bmps = new ArrayList<Bitmap>();
        List<Bitmap> bigbmps = new ArrayList<Bitmap>();

        try {
            //获取listview
            ListView listview = mSaveDataToFile.getListViewFromDiagView();
            //获取listview适配器
            ListAdapter adapter = listview.getAdapter();


            // Rows past ITEM_MAX are not drawn in this call; the caller moves on using itemSum.
            if (totol > ITEM_MAX){
                totol = ITEM_MAX;
            }
            int size = begin + totol;
            //保存bmp总长度
            int iSum = 0;
            //循环适配器里面获取item的总长度和bmp
            int k;

            for (int i = begin; i < size; i++)
            {
                // A null convertView makes the adapter build a fresh view. It is measured at
                // exactly the list width with unbounded height, so each row gets its natural
                // height.
                View listItem = adapter.getView(i, null, listview);
                //设置居中摆放的大小
                listItem.measure(View.MeasureSpec.makeMeasureSpec(listview.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                //保存listItem位置
                listItem.layout(0, 0, listItem.getMeasuredWidth(), listItem.getMeasuredHeight());
                // Zero-sized rows are skipped because Bitmap.createBitmap rejects a zero width or
                // height.
                if(listItem.getMeasuredWidth() == 0||listItem.getMeasuredHeight() == 0){
                    continue;
                }
                Bitmap bmp = Bitmap.createBitmap(listItem.getMeasuredWidth(), listItem.getMeasuredHeight(), Bitmap.Config.ARGB_4444);

                bmp.getByteCount();
                Canvas c = new Canvas(bmp);
                listItem.draw(c);

                bmps.add(bmp);
                iSum += listItem.getMeasuredHeight();
            }

            //保存将要打印的item总数
            itemSum = begin + totol;

            //合并bmp
            k = 0;
            // Consecutive rows are packed into pages of at most 1600 pixels (a taller row gets a page
            // of its own), e.g. heights 700,
            // 700, 700 give pages of 1400 and 700.
            if(iSum > REPORT_HEIGHT){
                // The packing loop here and the drawing loop below share the same break rule, so
                // each page is drawn with exactly the rows counted for it.
                for(int sum = 0;sum != iSum;){
                    int count = 0;
                    for(int i = k;i < bmps.size();i++)
                    {
                        Bitmap bitmap2 = bmps.get(i);
                        if(bitmap2 == null){
                            continue;
                        }

                        if(count > 0 && count+bitmap2.getHeight()>REPORT_HEIGHT){
                            break;
                        }
                        count = count+bitmap2.getHeight();
                        k = i+1;
                    }
                    LogMds.i(TAG,"---"+ listview.getMeasuredWidth() + "x" + count);
                    Bitmap newbitmap = Bitmap.createBitmap(listview.getMeasuredWidth(), count, Bitmap.Config.ARGB_4444);
                    bigbmps.add(newbitmap);
                    sum = sum + count;
                }
            }else{
                // With no rows iSum is 0, createBitmap throws, and the catch leaves the list
                // empty.
                Bitmap newbitmap = Bitmap.createBitmap(listview.getMeasuredWidth(), iSum, Bitmap.Config.ARGB_4444);
                bigbmps.add(newbitmap);
            }

            // k restarts at 0 so the drawing pass walks the rows from the first again.
            k = 0;
            for(int j = 0;j < bigbmps.size();j++)
            {
                Canvas newc = new Canvas(bigbmps.get(j));
                Paint paint = new Paint();

                //draw
                int height =0 ;
                for(int i = k;i < bmps.size();i++)
                {
                    Bitmap bitmap2 = bmps.get(i);
                    if(height > 0 && bitmap2.getHeight()+height > REPORT_HEIGHT){
                        break;
                    }
                    // 画上去
                    newc.drawBitmap(bitmap2, 0, height, paint);
                    height+=bitmap2.getHeight();
                    k = i+1;
                    // Each row bitmap is recycled once drawn into its page; only the page bitmaps
                    // reach the caller.
                    bitmap2.recycle();
                }
            }
        }
        catch (Exception e) {
        }


        // Any exception ends the work early and returns the pages made so far, which may be empty
        // or not yet drawn.
        return bigbmps;
    }

}

/*
 * Renders a report into a PDF file, one image per page, on whatever thread runs it. run calls
 * creatPdf, which writes an optional header view as the first page. It then turns the inherited
 * list items into bitmaps in batches and adds each one through creat as a JPEG on its own page.
 * One ByteArrayOutputStream is reused for every page. The view is told finish only after the
 * document is fully written, and any failure deletes the partial file instead.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfWriter;
import com.jallalor.mds.sdk.datasave.views.IPdfCreatView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PdfCreatViewPresenter extends ListViewDealSave implements Runnable {

	private IPdfCreatView mPdfCreatView;
	private String pdfPath;
	private String pdfName;

	public PdfCreatViewPresenter(IPdfCreatView mPdfCreatView, String pdfPath,String pdfName) {
		this.mPdfCreatView = mPdfCreatView;
		this.pdfPath = pdfPath;
		this.pdfName = pdfName;
	}

	private void creatPdf(String pdfPath,String pdfName){
		// itemSum is the inherited cursor into the list; it is reset so every run starts from the
		// first item.
		itemSum = 0;
		int count = this.getWholeListViewItemsSum();
		FileOutputStream fos = null;
		boolean done = false;
		try {
			// The first page uses the header height; the size set after the header applies only to
			// pages opened later by newPage.
			Document doc = new Document(new Rectangle(0,0, REPORT_WIDTH, REPORT_HEIGHT_HEADER));
			fos = new FileOutputStream(new File(pdfPath + File.separator + pdfName));
			PdfWriter.getInstance(doc, fos);
			doc.open();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			this.creatHeaderBitmap(doc, stream);
			doc.setPageSize(new Rectangle(0,0, REPORT_WIDTH, REPORT_HEIGHT));
			// The loop ends only when the inherited batch call advances itemSum; with a count of 0
			// no item pages are written.
			while(itemSum < count){
				List<Bitmap> list = this.getWholeListViewItemsToBitmap(itemSum,count - itemSum);
				for(int i = 0; i < list.size(); i++){
					creat(doc, stream, list.get(i));
				}
				list.clear();
			}
			stream.close();
			doc.close();
			fos.flush();
			// done is set only after the document is closed. Any exception above, including the
			// IllegalStateException thrown by creat, leaves it false so the finally block deletes
			// the file.
			done = true;
			mPdfCreatView.finish();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (!done) {
				new File(pdfPath + File.separator + pdfName).delete();
			}
		}
	}

	private void creatHeaderBitmap(Document doc, ByteArrayOutputStream stream){
		View mView = mPdfCreatView.addHeaderView();
		if(mView != null){
			// The view must already be measured, since its measured width and height become the
			// bitmap size.
			Bitmap bitmapFirst = Bitmap.createBitmap(mView.getMeasuredWidth(),
					mView.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
			@SuppressWarnings("unused")
			int sum = bitmapFirst.getByteCount();
			Canvas mCanvas = new Canvas(bitmapFirst);
			mView.draw(mCanvas);
			creat(doc, stream, bitmapFirst);
			bitmapFirst.recycle();
		}
	}

	private void creat(Document doc, ByteArrayOutputStream stream, Bitmap bitmap){
		try {
			// reset empties the shared buffer so the image gets only this bitmap's JPEG bytes,
			// compressed at quality 80.
			stream.reset();
			doc.newPage();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
			Image myImg = Image.getInstance(stream.toByteArray());
			myImg.setAlignment(Image.MIDDLE);
			doc.add(myImg);
			// The bitmap is recycled here, so callers must not use it after passing it in.
			bitmap.recycle();
		} catch (FileNotFoundException e1) {
			// Checked failures are rethrown unchecked so the IllegalStateException handler in
			// creatPdf aborts the whole file.
			throw new IllegalStateException(e1);
		} catch (DocumentException e) {
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private Font setChineseFont(){
		Font fontChinese = null;
		try {
			BaseFont bf = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
			fontChinese = new Font(bf, 12, Font.NORMAL);
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fontChinese;
	}

	public int getPdfWidth(){
		return REPORT_WIDTH;
	}

	@Override
	public void run() {
		creatPdf(pdfPath,pdfName);
	}

}

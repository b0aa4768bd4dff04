/*
 * Decodes bitmaps from files or byte arrays, optionally subsampled so large images are not loaded
 * at full size. It also picks the best available URL of a Resource, rounds bitmap corners and
 * writes bitmaps to a cache directory. The size-bounded decoders first read only the bounds with
 * getSize, turn them into an inSampleSize with getScale, then decode with that factor through the
 * plain getBitmap overloads. File errors are logged or printed and give null instead of an
 * exception.
 */
package com.zenneno.memory.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import io.swagger.client.model.Resource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;

import k.b.a.c;
import k.b.a.d;

import net.datafans.android.common.helper.AppHelper;

public class ImageUtils {
	private static final String TAG = "ImageUtils";
	public static Bitmap getBitmap(String imgPath) {
		return getBitmap(imgPath, 1);
	}

	/**
	 * Opens the file read-only to pass its descriptor to the decoder, and always closes it in
	 * finally. scale becomes inSampleSize, so 2 decodes at about half the width and half the
	 * height. The result is null on an I/O error, and the decoder itself may also return null for
	 * unreadable data.
	 */
	public static Bitmap getBitmap(String imgPath, int scale) {
		Bitmap image = null;

		RandomAccessFile file = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inSampleSize = scale;

			file = new RandomAccessFile(imgPath, "r");
			image = BitmapFactory.decodeFileDescriptor(file.getFD(), null,
					options);

		} catch (IOException e) {
			Log.d(TAG, e.getMessage(), e);
			image = null;
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					Log.d(TAG, e.getMessage(), e);
				}
			}
		}

		return image;
	}

	public static String getOriginal(Resource resource) {
		return resource.getOriginalUrl();
	}

	public static String getMedium(Resource resource) {
		if (resource.getThumbMediumUrl() != null) return resource.getThumbMediumUrl();
		return resource.getOriginalUrl();
	}

	/**
	 * Prefers the small thumbnail, then the medium one, then the original.
	 */
	public static String getSmall(Resource resource) {
		if (resource.getThumbSmallUrl() != null) return resource.getThumbSmallUrl();
		else if (resource.getThumbMediumUrl() != null) return resource.getThumbMediumUrl();
		return resource.getOriginalUrl();
	}

	public static Bitmap getBitmap(File file, int minWidth, int minHeight) {
		return getBitmap(file.getAbsolutePath(), minWidth, minHeight);
	}

	public static Bitmap getBitmap(File file) {
		return getBitmap(file.getAbsolutePath());
	}

	/**
	 * Returns null without decoding when the bounds cannot be read.
	 */
	public static Bitmap getBitmap(String path, int minWidth, int minHeight) {

		Point size = getSize(path);
		if (size == null) return null;
		int scale = getScale(size, minWidth, minHeight);

		return getBitmap(path, scale);
	}

	public static void setImage(File pic, ImageView imageView) {
		Bitmap bitmap = getBitmap(pic);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	public static Bitmap getBitmap(byte[] data, int scale) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inSampleSize = scale;

		return BitmapFactory.decodeByteArray(data, 0, data.length,
				options);
	}

	/**
	 * Unlike the path variant, this has no null check, because getSize on bytes always returns a
	 * Point.
	 */
	public static Bitmap getBitmap(byte[] data, int minWidth, int minHeight) {
		Point size = getSize(data);
		int scale = getScale(size, minWidth, minHeight);
		return getBitmap(data, scale);
	}

	public static void setImage(String fileName, ImageView imageView) {
		setImage(new File(fileName), imageView);
	}

	/**
	 * inJustDecodeBounds makes the decoder fill in outWidth and outHeight without allocating
	 * pixels, so this stays cheap even for large files.
	 */
	public static Point getSize(String fileName) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		RandomAccessFile file = null;
		Point size = null;

		try {
			file = new RandomAccessFile(fileName, "r");
			BitmapFactory.decodeFileDescriptor(file.getFD(), null, options);

			size = new Point(options.outWidth, options.outHeight);

		} catch (IOException e) {
			Log.d(TAG, e.getMessage(), e);
			size = null;
		} finally {
			if (file != null) {
				try {
					file.close();
				} catch (IOException e) {
					Log.d(TAG, e.getMessage(), e);
				}
			}
		}

		return size;
	}

	public static Point getSize(byte[] data) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);

		return new Point(options.outWidth, options.outHeight);
	}

	/**
	 * Subsampling applies only when a side exceeds its minimum; each ratio is rounded to nearest
	 * and the larger one wins. For example, 4000x3000 with minimums of 1000x1000 gives
	 * round(3.0)=3 and round(4.0)=4, so the scale is 4. Rounding can undershoot: 1500x1500 with
	 * 1000x1000 gives round(1.5)=2, about 750x750.
	 */
	public static int getScale(Point size, int minWidth, int minHeight) {
		int scale = 1;

		if (size.x > minWidth || size.y > minHeight) {
			int verticalRatio = Math.round((float) size.y / (float) minHeight);
			int horizontalRatio = Math.round((float) size.x / (float) minWidth);
			scale = Math.max(verticalRatio, horizontalRatio);
		}

		return scale;
	}

	/**
	 * Draws an opaque white rounded rectangle as a mask, copies the source into a new ARGB bitmap,
	 * then draws the mask with DST_IN. Only source pixels under the mask survive, so the corners
	 * become transparent. Both the input and the mask are recycled, so callers must not use the
	 * input afterwards.
	 */
	public static Bitmap roundCorners(Bitmap bitmap, float roundLength) {

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(android.graphics.Color.WHITE);

		Bitmap newMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(newMap);
		RectF rect = new RectF(0, 0, width, height);
		canvas.drawRoundRect(rect, roundLength, roundLength, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));


		Bitmap finalMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(finalMap);
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawBitmap(newMap, 0, 0, paint);
		bitmap.recycle();
		newMap.recycle();
		return finalMap;
	}

	public static Uri saveToCacheDir(Context context, Bitmap bmp, Boolean png) {
		File _cacheDir = new File(AppHelper.getCacheDir(context, "gamecc"));
		if (!_cacheDir.exists()) {
			c.b().a(_cacheDir);
		}

		// Files are named by the current time to the second, so two saves in the same format
		// within one second write to the same file.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date currDate = new Date();
		String dateStr = formatter.format(currDate);
		if(png){
			dateStr = dateStr + ".png";
		}else {
			dateStr = dateStr + ".jpg";
		}
		File file = new File(_cacheDir, dateStr);
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			if(png)
				bmp.compress(Bitmap.CompressFormat.PNG, 70, out);
			else
				bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
			d.a(out);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		// The Uri is parsed from a bare absolute path, so it has no file scheme.
		return Uri.parse(file.getAbsolutePath());
	}

}

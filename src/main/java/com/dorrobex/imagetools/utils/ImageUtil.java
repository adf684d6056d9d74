/*
 * Saves image data to a file in an app storage directory and converts between Bitmap and Base64
 * text. getImageCacheDir picks the directory, and saveGIF and saveImage create it if needed, name
 * the file after the current millisecond time and return its path. The Base64 methods work only in
 * memory.
 */
package com.dorrobex.imagetools.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/*
    图片工具类
    根据文件存在与否自动创建目录
    提供保存Bitmap, Base64转Bitmap， Bitmap转Base64
 */
public class ImageUtil {

    /**
     * External storage is used when it is mounted or cannot be removed, otherwise the internal
     * cache. When VersionUtils.isAndroidQ() is true, that means the app's external Pictures
     * directory, else its external cache directory.
     */
    public static String getImageCacheDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
            || !Environment.isExternalStorageRemovable()) {
            //获取应用程序专属缓存路径(外部存储空间)
            if(VersionUtils.isAndroidQ()){
                File external = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);//应用专有目录
                return external.getPath();
            }else{
            return context.getExternalCacheDir().getPath();
            }
        } else {
            return context.getCacheDir().getPath();
        }
    }


    public static String saveGIF(byte[] bytes, UZModuleContext moduleContext){
        File imgDir = new File(getImageCacheDir(moduleContext.getContext()));

        if (!imgDir.exists()){
            imgDir.mkdirs();
        }
        // The name is the millisecond clock, e.g. 1234567890123.gif, so two saves in the same
        // millisecond share a name and the second overwrites the first.
        File imgFile = new File(getImageCacheDir(moduleContext.getContext()), System.currentTimeMillis() +".gif");

        try {
            InputStream stream = new ByteArrayInputStream(bytes);
            BufferedInputStream inputStream = new BufferedInputStream(stream);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int ch;
            // Copies one byte at a time, so the buffer ends up holding exactly the bytes passed
            // in, written unchanged.
            while ( (ch = inputStream.read()) != -1) {
                byteArrayOutputStream.write(ch);
            }
            FileOutputStream fos = new FileOutputStream(imgFile);
            fos.write(byteArrayOutputStream.toByteArray());
            fos.flush();
            fos.close();
            stream.close();
        } catch (Exception e) {
            // Failures are only printed, and the path below is returned either way.
            e.printStackTrace();
        }

        return imgFile.getPath();
    }



	/** 保存方法 */
	public static String saveImage(Bitmap bmp, UZModuleContext moduleContext) {

        // Returns null for a null bitmap, the path once the file opens, and an empty string when
        // it cannot be opened.
        if (bmp == null){
            return null;
        }

        File imgDir = new File(getImageCacheDir(moduleContext.getContext()));
                
        if (!imgDir.exists()){
            imgDir.mkdirs();
        }
        File imgFile = new File(getImageCacheDir(moduleContext.getContext()), System.currentTimeMillis() +".jpg");

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(imgFile);
			Log.i("tester", " bitmap outPutStream - " +fos);
			// Quality 100 is the highest JPEG setting. The return still runs the finally block
			// first, so the file is flushed and closed before the caller gets the path.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			return imgFile.getPath();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.flush();
					fos.close();
					fos = null;
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
        return "";
    }


	/**
	 * bitmap转为base64
	 */
	public static String bitmapToBase64(Bitmap bitmap, int quality) {
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

				baos.flush();
				// Closing a ByteArrayOutputStream has no effect, so toByteArray and the second
				// close in finally still work.
				baos.close();

				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}


	/**
	 * base64转为bitmap
	 */
	public static Bitmap base64ToBitmap(String base64Data) {
		// Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
		// returns null for bytes it cannot decode.
		byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}


}

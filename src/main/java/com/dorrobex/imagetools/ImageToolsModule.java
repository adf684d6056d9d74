/*
 * Exposes image operations to the app's script side: compressing a file or base64 image, changing
 * orientation, rounding corners, resizing, and reading a file as base64. Each public method reads
 * its arguments from the module context and resolves the path through the widget info on the
 * calling thread. Apart from getBase64 and early error answers, the heavy work is queued on one
 * single-thread executor, so jobs run one at a time in call order. Output files are written under
 * the app's external "compress" directory. Each answer goes back through MouleUtil.successResult,
 * failures included, with an "error" or "errMsg" key in place of a result.
 */
package com.dorrobex.imagetools;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dorrobex.imagetools.utils.BitmapUtil;
import com.dorrobex.imagetools.utils.ImageUtil;
import com.dorrobex.imagetools.utils.LogUtil;
import com.nanchen.compresshelper.CompressHelper;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import top.zibin.luban.Luban;

public class ImageToolsModule extends UZModule {

    /**
     * Shared across calls: each compressLocalImage call with level 1 to 3 changes it for later
     * calls, and level 0 keeps the previous value. A queued job uses the value of its own call.
     */
    private int quality = 70; // 压缩质量

    /**
     * One worker thread serves every job of this module, so tasks run one after another in
     * submission order. The shared result map is touched only inside these tasks, which is why one
     * map can be reused between answers.
     */
    private ExecutorService singleThreadExecutor;
    /**
     * This map is reused for every result and cleared after each callback. Answers given on the
     * calling thread, such as getBase64's, fill a map of their own.
     */
    private LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();

    public ImageToolsModule(UZWebView webView) {
        super(webView);
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Resolved once per module instance; every job writes its output files into this directory.
     */
    private final String filePath = context().getExternalFilesDir("compress").getPath();

    public void jsmethod_compression(UZModuleContext moduleContext) {
        String path = moduleContext.optString("path");
        // value does two things. It becomes the quality percentage, truncated, so 0.5 gives 50 and
        // 0.333 gives 33. On the png path it also scales the size limit, so a 1000x800 image with
        // 0.5 is capped at 500x400.
        double value = moduleContext.optDouble("value", 0.5);
        String fileType = moduleContext.optString("fileType", "jpeg");

        final String realPath = UZUtility.makeRealPath(path, getWidgetInfo());
        LogUtil.logd("[compression] realPath === " + realPath);
        // The bitmap is decoded here on the calling thread; the queued job re-encodes it for asset
        // paths and logs its size otherwise.
        final Bitmap bitmap = UZUtility.getLocalImage(realPath);
        final int quality = (int) (value * 100);

        // If the image cannot be loaded, the error is answered at once.
        if (bitmap != null) {
            singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Paths inside the app's assets are not opened as File objects. Instead the
                    // already decoded bitmap is re-encoded at quality into filePath, keeping .png
                    // only when the path ends in .png and using .jpg otherwise.
                    if (realPath.contains("android_asset")) {
                        String suffix = ".jpg";
                        if (realPath.endsWith(".png")) {
                            suffix = ".png";
                        }
                        String result = BitmapUtil.saveImageToGallery(context(), bitmap, filePath, quality, suffix);
                        linkedHashMap.put("path", result);
                        MouleUtil.successResult(moduleContext, linkedHashMap);
                        linkedHashMap.clear();
                    } else {
                        try {
                            String absolutePath = null;
                            // Only a fileType of exactly "png" selects PNG; "jpeg", "jpg" or any
                            // other text gives JPEG.
                            Bitmap.CompressFormat format = fileType.equals("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                            CompressHelper compressHelper;
                            LogUtil.logd("[jsmethod_compression] width == " + bitmap.getWidth() + "; height == " + bitmap.getHeight());
                            if (fileType.equals("png")) {
                                // png 格式，使用 CompressHelper 库进行压缩
                                compressHelper = new CompressHelper.Builder(context())
                                        .setMaxWidth((float) (bitmap.getWidth() * value))
                                        .setMaxHeight((float) (bitmap.getHeight() * value))
                                        .setQuality(quality)
                                        .setCompressFormat(format)
                                        .setFileName(System.currentTimeMillis() + "")
                                        .setDestinationDirectoryPath(filePath)
                                        .build();
                                // The output is named after the current time in milliseconds
                                // inside filePath, and the returned File's absolute path becomes
                                // the answer.
                                absolutePath = compressHelper.compressToFile(new File(UZUtility.makeRealPath(realPath, getWidgetInfo()))).getAbsolutePath();
                            } else {
                                // Every non-png type goes through Luban with its own settings, so
                                // neither value nor quality is applied on this path.
                                try {
                                    // 鲁班压缩
                                    List<File> files = Luban.with(context())
                                            .load(new File(UZUtility.makeRealPath(realPath, getWidgetInfo())))
                                            .setTargetDir(filePath)
                                            .get();
                                    // Only one file was loaded, so the result is at index 0.
                                    File file = files.get(0);
                                    absolutePath = file.getPath();
                                } catch (IOException e) {
                                    // The failure goes out through the same success callback, with
                                    // "error" in place of "path". The return ends the job so no
                                    // second answer is sent.
                                    linkedHashMap.put("error", "压缩失败");
                                    MouleUtil.successResult(moduleContext, linkedHashMap);
                                    linkedHashMap.clear();
                                    e.printStackTrace();
                                    return;
                                }
                            }
                            File file2 = new File(absolutePath);
                            // When the produced file ends in .jpeg and the caller asked for "jpg",
                            // the file is renamed, so /dir/123.jpeg becomes /dir/123.jpg, and the
                            // new path is the one answered.
                            if (file2.getName().endsWith(".jpeg") && fileType.equals("jpg")) {
                                String path = file2.getAbsolutePath();
                                String newPath = path.replace(".jpeg", ".jpg");
                                file2 = renameFile(path, newPath);
                                absolutePath = file2.getPath();
                                LogUtil.logd("file2 path====" + file2.getPath());
                            }
                            linkedHashMap.put("path", absolutePath);
                            MouleUtil.successResult(moduleContext, linkedHashMap);
                            linkedHashMap.clear();
                        } catch (OutOfMemoryError e) {
                            linkedHashMap.put("error", "压缩失败");
                            MouleUtil.successResult(moduleContext, linkedHashMap);
                            linkedHashMap.clear();
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("error", "压缩失败");
            MouleUtil.successResult(moduleContext, linkedHashMap);
        }
    }

    /**
     * 压缩图片,改变质量
     */
    public void jsmethod_compressLocalImage(UZModuleContext moduleContext) {
        // type 0 means imgData is a base64 data string; any other value means it is a path.
        int type = moduleContext.optInt("type", 0);
        int level = moduleContext.optInt("level", 0);
        final String imgData = moduleContext.optString("imgData");
        // This call's own map: some answers are given on the calling thread while a job runs.
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        // Levels 1, 2 and 3 map to quality 50, 70 and 90 and are stored in the shared field. Any
        // other level, such as the default 0, reuses whatever an earlier call stored, which is 70
        // at first.
        switch (level) {
            case 1:
                quality = 50;
                break;
            case 2:
                quality = 70;
                break;
            case 3:
                quality = 90;
                break;
            default:
                break;
        }
        final int jobQuality = quality;

        // Empty or missing imgData is answered with only "errMsg", without the "status" key that
        // the other answers carry.
        if (TextUtils.isEmpty(imgData)) {
            linkedHashMap.put("errMsg", "imgData is null");
            MouleUtil.successResult(moduleContext, linkedHashMap);
            linkedHashMap.clear();
            return;
        }

        if (type == 0) {
            // base64
            if (level == 0) {
                linkedHashMap.put("status", true);
                linkedHashMap.put("base64str", imgData);
                MouleUtil.successResult(moduleContext, linkedHashMap);
                linkedHashMap.clear();
                return;
            }
            // Only data-URI text is accepted, such as "data:image/png;base64,AAAA". The
            // split(",")[1] below then takes the part after the first comma.
            if (!imgData.contains("base64,")) {
                linkedHashMap.put("status", false);
                linkedHashMap.put("errMsg", "imgData error");
                MouleUtil.successResult(moduleContext, linkedHashMap);
                linkedHashMap.clear();
                return;
            }
            final Bitmap bitmap = ImageUtil.base64ToBitmap(imgData.split(",")[1]);
            singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Whatever the source format, the image is saved as .jpg at jobQuality. The
                    // saved file is then read back to build the base64 answer.
                    String result = BitmapUtil.saveImageToGallery(context(), bitmap, filePath, jobQuality, ".jpg");
                    LogUtil.logd("base64str 压缩：" + result);
                    linkedHashMap.put("status", true);
                    linkedHashMap.put("base64str", UZUtility.bitmapToBase64(result));
                    MouleUtil.successResult(moduleContext, linkedHashMap);
                    linkedHashMap.clear();
                }
            });
        } else {
            // path
            final String realPath = makeRealPath(imgData);
            singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Asset paths are decoded inside the job and re-encoded as in compression, but
                    // the answer is the base64 of the saved file rather than its path.
                    if (realPath.contains("android_asset")) {
                        String suffix = ".jpg";
                        if (realPath.endsWith(".png")) {
                            suffix = ".png";
                        }
                        String result = BitmapUtil.saveImageToGallery(context(), UZUtility.getLocalImage(realPath), filePath, jobQuality, suffix);
                        linkedHashMap.put("status", true);
                        linkedHashMap.put("base64str", UZUtility.bitmapToBase64(result));
                        MouleUtil.successResult(moduleContext, linkedHashMap);
                        linkedHashMap.clear();
                    } else {
                        String path;
                        try {
                            File file = new File(realPath);
                            LogUtil.logd("file.exists: " + file.exists());
                            // Unlike the Luban call in compression, this one passes jobQuality.
                            // The first output file is then read back as base64.
                            List<File> files = Luban.with(context())
                                    .quality(jobQuality)
                                    .load(new File(realPath))
                                    .setTargetDir(filePath)
                                    .get();
                            file = files.get(0);
                            path = file.getPath();

                        } catch (Exception e) {
                            linkedHashMap.put("status", false);
                            linkedHashMap.put("errMsg", e.getMessage());
                            MouleUtil.successResult(moduleContext, linkedHashMap);
                            linkedHashMap.clear();
                            e.printStackTrace();
                            return;
                        }
                        linkedHashMap.put("status", true);
                        linkedHashMap.put("base64str", UZUtility.bitmapToBase64(path));
                        MouleUtil.successResult(moduleContext, linkedHashMap);
                        linkedHashMap.clear();
                    }
                }
            });
        }

    }

    /**
     * Returns null when either path is empty, and otherwise a File for newPath.
     */
    private File renameFile(String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath)) {
            return null;
        }
        if (TextUtils.isEmpty(newPath)) {
            return null;
        }
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        oldFile.renameTo(newFile);
        return newFile;
    }

    public void jsmethod_orientation(UZModuleContext moduleContext) {
        String path = moduleContext.optString("path");
        // A missing value gives 0. Like any number outside 1 to 7, this leaves rotate at 0 and the
        // flag false.
        int value = moduleContext.optInt("value");
        String realPath = UZUtility.makeRealPath(path, getWidgetInfo());
        String type = ".jpg";
        if (realPath.endsWith(".png")) {
            type = ".png";
        }
        final String finalType = type;
        Bitmap bitmap = UZUtility.getLocalImage(realPath);
        LogUtil.logd("[orientation] realPath === " + realPath);
        LogUtil.logd("[orientation] value === " + value);
        int rotate = 0;
        boolean isConvert = false;
        // Codes 4 to 7 repeat the turns of 0 to 3 (0, 180, -90 and 90 degrees) with the flag for
        // rotateBitmapByDegree set. For example, 6 gives -90 with the flag set.
        switch (value) {
            case 1:
                rotate = 180;
                break;
            case 2:
                rotate = -90;
                break;
            case 3:
                rotate = 90;
                break;
            case 4:
                isConvert = true;
                break;
            case 5:
                isConvert = true;
                rotate = 180;
                break;
            case 6:
                isConvert = true;
                rotate = -90;
                break;
            case 7:
                isConvert = true;
                rotate = 90;
                break;
        }
        final int finalRotate = rotate;
        final boolean finalConvert = isConvert;
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap1 = BitmapUtil.rotateBitmapByDegree(bitmap, finalRotate, finalConvert);
                // Saved at quality 100 with the source's suffix, which is .png only for .png
                // sources.
                String result = BitmapUtil.saveImageToGallery(context(), bitmap1, filePath, 100, finalType);
                LogUtil.logd("[orientation] result === " + result);
                linkedHashMap.put("path", result);
                MouleUtil.successResult(moduleContext, linkedHashMap);
                linkedHashMap.clear();
            }
        });

    }

    public void jsmethod_cornerRadius(UZModuleContext moduleContext) {
        String path = moduleContext.optString("path");
        // The radius defaults to 5 and is passed unchanged to getOvalBitmap.
        final int value = moduleContext.optInt("value", 5);
        final String realPath = UZUtility.makeRealPath(path, getWidgetInfo());
        Bitmap bitmap = UZUtility.getLocalImage(realPath);
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap ovalBitmap = BitmapUtil.getOvalBitmap(bitmap, value);
                // Always saved as .png at quality 100, whatever the source format; the answer is
                // the saved path.
                String result = BitmapUtil.saveImageToGallery(context(), ovalBitmap, filePath, 100, ".png");
                linkedHashMap.put("path", result);
                MouleUtil.successResult(moduleContext, linkedHashMap);
                linkedHashMap.clear();
            }
        });

    }

    public void jsmethod_changeSize(UZModuleContext moduleContext) {
        String path = moduleContext.optString("path");
        // A missing "size", like a missing w or h, gives 100.
        JSONObject sizeObj = moduleContext.optJSONObject("size");
        if (sizeObj == null) {
            sizeObj = new JSONObject();
        }
        // For example, a size of {"w": 300} alone gives width 300 and height 100.
        final int width = sizeObj.optInt("w", 100);
        final int height = sizeObj.optInt("h", 100);
        final String realPath = UZUtility.makeRealPath(path, getWidgetInfo());
        String type = ".jpg";
        if (realPath.endsWith(".png")) {
            type = ".png";
        }
        LogUtil.logd("[changeSize] realPath === " + realPath);
        final Bitmap bitmap = UZUtility.getLocalImage(realPath);
        final String finalType = type;
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap resizeBitmap = BitmapUtil.resizeImage(bitmap, width, height);
                String result = BitmapUtil.saveImageToGallery(context(), resizeBitmap, filePath, 100, finalType);
                linkedHashMap.put("path", result);
                MouleUtil.successResult(moduleContext, linkedHashMap);
                linkedHashMap.clear();
            }
        });

    }

    /**
     * Runs entirely on the calling thread without the executor, so this answer can arrive before
     * earlier queued jobs finish.
     */
    public void jsmethod_getBase64(UZModuleContext moduleContext) {
        String path = moduleContext.optString("path");
        String realPath = UZUtility.makeRealPath(path, getWidgetInfo());
        String base64 = UZUtility.bitmapToBase64(realPath);
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("base64", base64);
        MouleUtil.successResult(moduleContext, linkedHashMap);
        linkedHashMap.clear();
    }
}

package com.dorrobex.xinMap;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.map.MapHandler;
import com.dorrobex.xinMap.map.MapMethod;
import com.dorrobex.xinMap.response.RoutesDataList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.graphhopper.util.shapes.GHPoint;
import com.jalrabex.pellevo.response.SPDataListList;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.json.JSONObject;
import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.layers.marker.MarkerItem;

public class MainActivity extends CommonBaseActivity {


    private final String TAG = this.getClass().getSimpleName();
    private MapView mapView = null;
    @BindView(R.id.sptb)
    ImageView sptb;
    public static boolean isShowSP;//随拍图标是否显示

    private PopupWindow popupWindowsp;//随拍图标Popup
    PopupWindow popupWindowSYS;//扫一扫Popup
    public PopupWindow popupWindowVoice;//语音Popup
    private PopupWindow popupWindowIdentifying;//识别Popup

    public ImageView img_gif;
    private SurfaceView sfv_preview;
    private ImageView btn_take;
    private ImageView saomiaoxian;


    private SurfaceHolder.Callback cpHolderCallback;
    private SPDataListList spDataListlist;

    public String cameraType = "";
    private String imgString = "";
    String MKFresult;
    private String mFilePath = "";
    private Camera camera;
    RequestOptions options;

    public static MainActivity instance;
    public String saoyisaoImgPath;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Treats a null or empty grant array as a denial. Only the first grant result is checked,
        // so with two permissions requested the camera opens when the first alone is granted.
        if (!(grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            Log.e("camera-photo", "\u6743\u9650\u88ab\u7981\u6b622\uff0c\u65e0\u6cd5\u6253\u5f00\u76f8\u673a");
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Log.e("camera-photo", "\u5224\u65ad\u62cd\u7167\u6743\u96502\uff0c\u6ca1\u6709\u6743\u9650\uff0c\u7533\u8bf7\u6743\u9650");
                // Requests storage and camera together under code 1, which is the only code that
                // reaches openCamera() once granted. A repeated denial ends up back here, so the
                // request can be asked again each time.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            } else {
                Log.e("camera-photo", "\u5224\u65ad\u62cd\u7167\u6743\u96502\uff0c\u6709\u6743\u9650");
            }
        } else {
            Log.e("camera-photo", "\u540c\u610f\u62cd\u7167\u6743\u9650requestCode:" + requestCode);
            // Code 1 is the only permission request that opens the camera. Any other code that
            // gets its permission granted only logs.
            if (requestCode == 1) {
                Log.e("main", "9");
                openCamera();
            }
        }
    }

    //根据系统版本选择
    private void openCamera() {
        try {
            // This value is always replaced below. The assignment only matters because the try
            // block logs a failure to read external storage.
            mFilePath = Environment.getExternalStorageDirectory().getPath();

        } catch (Exception err) {
            Log.e("camera-photo", err.getMessage() + "/////");
        }
        //相机提供的文件夹删除之后也无法访问，所以指定文件夹
        Calendar c = Calendar.getInstance();
        // Millisecond precision gives each photo a distinct name when taken in the same second.
        // The colons and spaces in the pattern become part of the file name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String data = sdf.format(c.getTime());
        // The fixed Pictures path is what onActivityResult later reads back with FileInputStream.
        // Both places must agree on it.
        mFilePath = "/storage/emulated/0/Pictures/" + data + ".png";
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            Log.e("camera-photo", "3");
            //7.0以上使用taking photo
            takePhotoBiggerThan7(new File(mFilePath).getAbsolutePath());

        } else {
            Log.e("camera-photo", "4");
            //7.0以下直接指定输出文件
            Intent intentPicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentPicture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mFilePath)));
            startActivityForResult(intentPicture, 1);
            Log.e("camera-photo", "5");
        }
    }

    //7.0以上taking photo
    private void takePhotoBiggerThan7(String path) {
        try {
            ContentValues contentValues = new ContentValues(1);
            // Setting the DATA column asks MediaStore to put the new entry at mFilePath. That way
            // the camera's output lands where onActivityResult expects to find it.
            contentValues.put(MediaStore.Images.Media.DATA, path);
            try {
                Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//对目标应用临时授权该Uri所代表的文件
                // If the insert returns null, the intent still starts with no EXTRA_OUTPUT. The
                // camera app then picks its own location, and the read of mFilePath after capture
                // has nothing to find.
                if (uri != null) {
                    //挂载到 intent
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    //"拍摄"质量，0表示低质量，1表示高质量
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    Log.e("camera-photo-path", "12-\u5df2\u7ecf\u6253\u5f00\u6444\u50cf\u5934");

                }

                startActivityForResult(intent, 1);
            } catch (Exception err) {
                // Fallback when the MediaStore insert throws: the camera opens with no output
                // target.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//对目标应用临时授权该Uri所代表的文件

                startActivityForResult(intent, 1);
                Log.e("camera-photo", "14-\u53d1\u751f\u9519\u8bef\uff0c\u6253\u5f00\u6444\u50cf\u5934");
            }

        } catch (Exception err) {
            err.printStackTrace();
            Log.e("camera-photo", "13" + err.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the camera capture started by openCamera(). Code 2 returns a picked
        // image through data.getData().
        switch (requestCode) {
            case 1:
                Log.e("camera-photo", "\u76f8\u673a\u62cd\u5b8c\u7167\u8fd4\u56de\uff0c" + mFilePath);
                if (resultCode == RESULT_OK) {


                    try {

                        Log.e("camera-photo", "00--RESULT_OK");
                        try {
                            FileInputStream fis = new FileInputStream(mFilePath);
                            Log.e("camera-photo", "01");
                            Bitmap bitmap = BitmapFactory.decodeStream(fis);
                            Log.e("camera-photo", "02");
                            // The scaled bitmap is thrown away here, so this step only proves that
                            // the file at mFilePath can be decoded.
                            scaleBitmap(bitmap, 0.5f);
                        } catch (Exception err) {
                            Log.e("camera-photo-error-02", err.getMessage());
                        }
                        try {
                            // Inserts a new, empty MediaStore row rather than looking up the photo
                            // just taken. imgString is then whatever DATA path the provider gives
                            // that row.
                            Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                            imgString = UriToFile(uri);

                            //弹窗是否需要提交巡检（拍照之后）
                            Log.e("camera", cameraType);
                            // cameraType decides what follows a capture: "publish" asks whether to
                            // submit, "scan" is handled elsewhere, and any other value does
                            // nothing.
                            if (cameraType.equals("publish")) {
                                Log.e("camera", "publish");
                                showPopupWindowIsXC(imgString);
                            } else if (cameraType.equals("scan")) {
                                //扫一扫的照片在此不处理
                            }
                        } catch (Exception err) {
                            Log.e("camera-photo", "05" + err.getMessage());
                        }


                    } catch (Exception err) {
                        Log.e("camera-photo", "\u62cd\u7167\u7ed3\u675f1\u5931\u8d25-requestCode:" + requestCode + "---\u56fe\u7247\u5730\u5740imgString:" + imgString + "," + "\u539f\u56fe\u8def\u5f84:" + mFilePath);

                        //是否提交巡检
                        showPopupWindowIsXC(imgString);
                    }
                }
                break;

            case 2:
                // -1 is the value of RESULT_OK.
                if (resultCode == -1) {
                    try {
                        //获取图片信息
                        Uri uri = data.getData();
                        //获取bitmap
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        // 0.5 halves each side, so a 4000x3000 image becomes 2000x1500, a quarter
                        // of the pixels.
                        Bitmap new_bitmap = scaleBitmap(bitmap, 0.5f);
                        // The scaled copy goes into MediaStore only so that UriToFile can turn it
                        // into a file path. The row is removed again at the end of this block.
                        String path = MediaStore.Images.Media.insertImage(getContentResolver(), new_bitmap, "IMG" + Calendar.getInstance().getTime(), null);
                        uri = Uri.parse(path);
                        imgString = UriToFile(uri);
                        //弹窗是否需要提交巡检（拍照之后）
                        Log.e("camera-photo", "\u62cd\u7167\u7ed3\u675f2requestCode:" + requestCode + "---\u56fe\u7247\u5730\u5740imgString:" + imgString + "," + "\u539f\u56fe\u8def\u5f84:" + mFilePath);
                        showPopupWindowIsXC(imgString);
                        // Deletes the row right after the popup opens. Whatever uses imgString
                        // later may find the file gone.
                        getContentResolver().delete(uri, null, null);//删除图片
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;


        }
    }

    //按修改时间升序排列文件夹下的所有文件
    public static List<File> listFileSortByModifyTime(String direcoryPath) {
        // Walks all subfolders as well and returns only plain files. A path that is not a folder
        // gives an empty list.
        List<File> files = getFiles(direcoryPath, new ArrayList<File>());
        if (files != null && files.size() > 0) {
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    // Uses explicit comparisons rather than subtracting the longs, because the
                    // difference could overflow an int. The oldest file comes first.
                    if (o1.lastModified() < o2.lastModified()) {
                        return -1;
                    } else if (o1.lastModified() == o2.lastModified()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }
        return files;
    }

    //获取该文件夹下，所有文件的列表
    public static List<File> getFiles(String direcoryPath, List<File> files) {
        File direcory = new File(direcoryPath);
        // 判断传入的对象是否为一个文件夹对象
        if (direcory.isDirectory()) {
            File[] arrayFiles = direcory.listFiles();

            // listFiles() returns null when a folder cannot be read, so this loop throws in that
            // case.
            for (File f : arrayFiles) {
                if (f.isDirectory()) {
                    // Recursion adds into the same list, so every file at any depth is collected
                    // in one pass.
                    getFiles(f.getAbsolutePath(), files);
                } else {
                    files.add(f);
                }
            }
        }

        return files;
    }

    //按比例缩放图片
    public Bitmap scaleBitmap(Bitmap origin, float ratio) {
        // A null input gives null, so callers must check the result.
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // Applies the same ratio to both axes. With filter=false below, scaling uses
        // nearest-neighbour sampling.
        matrix.preScale(ratio, ratio);
        // When the matrix is the identity (ratio 1), createBitmap may return the original object
        // itself instead of a copy.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);

        return newBM;
    }

    public String UriToFile(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // The Uri must resolve to a row with a DATA column. A null cursor or an empty result
        // throws here rather than returning null.
        Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
        actualimagecursor.moveToFirst();
        Log.i(TAG, "UriToFile: 22" + actualimagecursor);
        int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
        String img_path = actualimagecursor.getString(actual_image_column_index);
        actualimagecursor.close();
        return img_path;
    }

    public void setMKFtext() {
        // popupWindowVoice is only created in showPopupWindowIsVoice(), so this and closeMKF()
        // throw before that has run.
        TextView mkftext = (TextView) popupWindowVoice.getContentView().findViewById(R.id.mkftext2);
        mkftext.setText(MKFresult);
    }

    public void closeMKF() {
        MKFresult = "";
        setMKFtext();
        popupWindowVoice.dismiss();
    }

    public void showPopupWindowIsVoice() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_mkf_click, null);
        popupWindowVoice = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowVoice.setTouchable(true);
        popupWindowVoice.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //如果设置了setTouchable(false)，即控件不可点击，则这里不会执行
                return false;
            }
        });
        img_gif = (ImageView) contentView.findViewById(R.id.bowen);
        TextView mkftext = (TextView) contentView.findViewById(R.id.mkftext);
        TextView mkftext2 = (TextView) contentView.findViewById(R.id.mkftext2);
        Glide.with(this).load(R.drawable.yinbo).apply(options).into(img_gif);
        mkftext2.setText("");
        // Copies MKFresult once, when the popup opens. Later updates go through setMKFtext().
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("mkftxt", "\u8f6e\u8be2\u7684" + MKFresult);
                mkftext2.setText(MKFresult);
            }
        });
        contentView.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MKFresult = "";
                closeVoice();
                // closeVoice() runs before dismiss, and MKFresult is cleared first so that old
                // text is not shown on the next open.
                popupWindowVoice.dismiss();
            }
        });
        popupWindowVoice.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void AllRoutes(String data) {
        RoutesDataList routesDataList = gson.fromJson(data, RoutesDataList.class);
        // Goes through toString() and parseInt, so the field must print as a plain integer. "2"
        // works, but "2.0" throws NumberFormatException.
        String curryIndex = routesDataList.currentRouteIndex.toString();
        int currentRouteIndex = Integer.parseInt(curryIndex);
        Log.e("AllRoutes","currentRouteIndex:"+curryIndex);
        int size = com.dorrobex.xinMap.response.RouteData.size();
        Log.e("AllRoutes","size:"+size);
        ArrayList<GHPoint> arrayList = new ArrayList<>();
        // Only the overall list size is checked. An index at or above size still throws on get().
        if (size>0){
            for (int i = 0; i < com.dorrobex.xinMap.response.RouteData.get(currentRouteIndex).routeSpotList.size();i++){
                Log.e("\u8def\u7ebf","\u7ecf\u7eac\u5ea6:" + com.dorrobex.xinMap.response.RouteData.get(currentRouteIndex).routeSpotList.get(i).broadcastGps);
                String broadcastGps = com.dorrobex.xinMap.response.RouteData.get(currentRouteIndex).routeSpotList.get(i).broadcastGps;

                // broadcastGps is "longitude,latitude", for example "116.4,39.9". GHPoint takes
                // latitude first, so the parts are swapped below.
                String[] split = broadcastGps.split(",");
                double jingdu = Double.parseDouble(split[0]);
                double weidu = Double.parseDouble(split[1]);
                GHPoint ghPoint = new GHPoint(weidu,jingdu);
                arrayList.add(ghPoint);
                Log.e("\u8def\u7ebf","jingdu:"+jingdu);
                Log.e("\u8def\u7ebf","weidu:"+weidu);

            }
            // Passes the static instance rather than this, so instance must already be set when
            // this runs.
            MapHandler.getMapHandler().calcMultipointPath(arrayList,instance,true);
        }
    }
    public void showPopupWindowIdentifying() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_nowshibie_click, null);
        popupWindowIdentifying = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowIdentifying.setTouchable(true);
        popupWindowIdentifying.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //如果设置了setTouchable(false)，即控件不可点击，则这里不会执行
                return false;
            }
        });
        contentView.findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowIdentifying.dismiss();
                // Dismisses this popup before reopening the camera.
                shibie_camera();
            }
        });
        contentView.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowIdentifying.dismiss();
            }
        });
        popupWindowIdentifying.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    //---------------------------随拍---------------------------------------
    //初始化服务器返回数据格式
    private void InitSPData(String datas){
        this.spDataListlist = gson.fromJson(datas, SPDataListList.class);
    }
    //显示/隐藏随拍图标-旧方法
    private void ShowOrHideSPTB_OldFun() {
        try
        {
            // Flips the state even if drawing fails later, so the icon and the flag can end up
            // showing "open" with no markers drawn.
            isShowSP = !isShowSP;
            sptb.setImageResource(isShowSP ? R.mipmap.sp_open : R.mipmap.sp_close);
            if(isShowSP){
                Log.e("SPTB","\u968f\u62cdsize:"+spDataListlist.snapshotData.size());
                if(spDataListlist.snapshotData.size()>0){
                    for (int i=0;i<spDataListlist.snapshotData.size();i++){
                        // Only the first picture of each snapshot is used. A snapshot with no
                        // content throws, and the catch below stops all later markers from
                        // drawing.
                        String SPimage2 = spDataListlist.snapshotData.get(i).contentlist.get(0).pictureUrl;
                        Log.e("SPTB","SPimage2:"+SPimage2);
                       // publishCoordinates is "longitude,latitude". GeoPoint takes latitude
                       // first.
                       String[] dizi=spDataListlist.snapshotData.get(i).publishCoordinates.split(",");
                        String jingdu=dizi[0];
                        String weidu=dizi[1];
                                DrawIcon(new GeoPoint(Double.parseDouble(weidu), Double.parseDouble(jingdu)), R.mipmap.sptb, spDataListlist.snapshotData.get(i).content, MapMethod.getMapHandler().SPLayer,"https://images.example/"+SPimage2);
                                // Adds the layer only once, no matter how many markers there are.
                                if (!mapView.map().layers().contains(MapMethod.getMapHandler().SPLayer)) {
                                    mapView.map().layers().add(MapMethod.getMapHandler().SPLayer);
                                }
                    }
                    Log.e("JDTB", "\u7ed8\u5236\u968f\u62cd");
                }
            }
            else{
                if (mapView.map().layers().contains(MapMethod.getMapHandler().SPLayer)) {
                    mapView.map().layers().remove(MapMethod.getMapHandler().SPLayer);
                    Log.e("JDTB", "\u9690\u85cf\u968f\u62cd");
                }
            }
        }catch (Exception err){
            Log.e("showorhide",err.getMessage()+"/");
        }
    }
    //随拍图片图标点击
    private void showSPPopupWindow_click(MarkerItem arg2) {
        Log.e("onClick", "showPopupWindow_click" + arg2);
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_suipai_click, null);
        popupWindowsp = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowsp.setTouchable(true);
        popupWindowsp.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //如果设置了setTouchable(false)，即控件不可点击，则这里不会执行
                return false;
            }
        });
        String title = arg2.getTitle();
        // The title holds its fields separated by '*'. Only the first field is shown.
        String[] split = title.split("\\*");
        Log.e("\u51fa\u53e3","\u51fa\u53e3\u6570\u636esplit\uff1a"+split);
        //拆分出详情数据
        String infoStr = arg2.getSnippet();
        Log.e("\u51fa\u53e3","\u51fa\u53e3\u6570\u636einfoStr\uff1a"+infoStr);
        String[] infoList;
        String introduce="";
        ImageView spimage_one;
        TextView content;
        spimage_one = (ImageView)contentView.findViewById(R.id.spimage_one);
        content=(TextView)contentView.findViewById(R.id.content);

        // The snippet holds its fields separated by "=-=". The first field is the image URL.
        infoList = infoStr.split("=-=");
        introduce = infoList[0];
        Log.e("\u968f\u62cd","introduce\uff1a"+introduce);
        // Turns the text "null" from the server into an empty string so that Glide gets no URL.
        if("null".equals(introduce)){
            introduce="";
        }

        content.setText(split[0]);
        String imgurl =introduce;//图片地址
        // The cache is skipped in memory and on disk, so the image is fetched again each time it
        // is opened.
        Glide.with(this).load(imgurl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(spimage_one);
        int title_length = split.length;

        contentView.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowsp.dismiss();
            }
        });
        //在当前页面的顶层view居中显示
        popupWindowsp.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //-------------------------------扫一扫---------------------------------------------------------------
    private void SaoYiSao() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.saoyisao, null);
        popupWindowSYS = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowSYS.setTouchable(true);
        popupWindowSYS.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //如果设置了setTouchable(false)，即控件不可点击，则这里不会执行
                return false;
            }
        });
        sfv_preview = (SurfaceView) contentView.findViewById(R.id.sfv_preview);
        btn_take = (ImageView) contentView.findViewById(R.id.btn_take);
        saomiaoxian = (ImageView) contentView.findViewById(R.id.saomiaoxian);
        //通过SurfaceHolder监视预览Surface的变化
        sfv_preview.getHolder().addCallback(cpHolderCallback);
        Glide.with(this).load(R.mipmap.saomiaoxian).apply(options).into(saomiaoxian);
        btn_take.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.e("LSLog", "onClick");
                // camera is null until the surface callback opens it, so a tap before that throws.
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    public void onPictureTaken(byte[] data, Camera camera) {
                        String path = saveFile(data);
                        if (path != null) {
                            SHowSaoyisao2(path);
                        } else {
                            Toast.makeText(MainActivity.this, "\u4fdd\u5b58\u7167\u7247\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        popupWindowSYS.showAtLocation(getWindow().getDecorView(), Gravity.FILL,0, 0);
    }
    //弹窗显示扫一扫的图片与识别结果
    private void SHowSaoyisao2(String path) {
        Log.e("LSLog", "SHowSaoyisao2Path:" + path);
        // Dismisses the scan popup and opens the recognition popup. The scan result is then given
        // through BaseApplication.scanData.
        popupWindowSYS.dismiss();
        showPopupWindowIdentifying();
        Log.e( "camera","scan--"+imgString);
        JSONObject json = new JSONObject();
        try {
            // imgString is overwritten with the scan path, so a later publish flow can pick up
            // this image.
            imgString = path;
            json.put("imagePath",path);
            BaseApplication.scanData = json.toString();
        }catch (Exception err){
            Log.e("scan",err.getMessage());
        }

    }
    private String saveFile(byte[] data) {
        // The millisecond timestamp keeps names distinct. The stored path is also exposed through
        // saoyisaoImgPath.
        saoyisaoImgPath = Environment.getExternalStorageDirectory().getPath()+"/Pictures/"+System.currentTimeMillis()+".png";
        Log.e("LSLog", "saveFile1");
        File file = new File(saoyisaoImgPath);

        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // Removes an existing file so that createNewFile() starts empty.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
            bos.flush();
            Log.e("LSLog", "saveFile2");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes fos before bos. The buffer was already flushed in the try block, so the data
            // has reached the file before either close.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException es) {
                    es.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception es) {
                    es.printStackTrace();
                }
            }
            Log.e("LSLog", "saveFile3");
        }
        // Returns the path even when writing failed, so the caller's null check never triggers and
        // a missing or partial file may be passed on.
        return saoyisaoImgPath;
    }

}

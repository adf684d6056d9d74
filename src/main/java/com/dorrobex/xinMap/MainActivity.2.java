package com.dorrobex.xinMap;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.response.JsonData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import dev.utils.app.toast.ToastUtils;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivity extends CommonBaseActivity {
    private final String TAG = getClass().getSimpleName();
    public static String TSXX = "TSXX";
    /**
     * Static handle to the activity, read by the image loaders as the Glide context; it outlives
     * the activity unless cleared.
     */
    public static MainActivity instance = null;
    public String rootPath = "";//当前App目录的根目录
    /**
     * Caches only the decoded resource on disk; the set*ImageURL methods override this with
     * DiskCacheStrategy.NONE per request.
     */
    RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);






    @BindView(R.mipmap.baike)
    ImageView Drinks;


    @BindView(com.pellevo.mobile.R.mipmap.wc_shadow)
    ImageView dhimage1;

    @BindView(R.mipmap.wsj)
    ImageView dhimage2;

    @BindView(com.pellevo.mobile.R.mipmap.wsjk)
    ImageView dhimage3;

    @BindView(com.pellevo.mobile.R.mipmap.wsjtb)
    ImageView dhimage4;
    public static String sdview1URL="https://images.example/shop/1662603906971.png";
    public static String sdview2URL="https://images.example/shop/1662603906971.png";
    public static String sdview3URL="https://images.example/shop/1662603906971.png";
    public static String sdview4URL="https://images.example/shop/1662603906971.png";

    public static String dhview1URL="https://images.example/shop/1662603906971.png";
    public static String dhview2URL="https://images.example/shop/1662603906971.png";
    public static String dhview3URL="https://images.example/shop/1662603906971.png";
    public static String dhview4URL="https://images.example/shop/1662603906971.png";

    public static String jdview1URL="https://images.example/shop/1662603906971.png";
    public static String jdview2URL="https://images.example/shop/1662603906971.png";
    public static String jdview3URL="https://images.example/shop/1662603906971.png";
    public static String jdview4URL="https://images.example/shop/1662603906971.png";
    public static void TSLog(String msg) {
        android.util.Log.e(TSXX, msg);
    }
    String Flower_introduce = "\u57fa\u672c\u7b80\u4ecb\uff1a\u7261\u4e39\u662f\u6bdb\u831b\u79d1\u00a0[2]\u00a0\u00a0\u3001\u828d\u836f\u5c5e\u690d\u7269\u3002\u4e3a\u591a\u5e74\u751f\u843d\u53f6\u704c\u6728\uff0c\u830e\u9ad8\u8fbe2\u7c73\uff1b\u5206\u679d\u77ed\u800c\u7c97\u3002\u53f6\u901a\u5e38\u4e3a\u4e8c\u56de\u4e09\u51fa\u590d\u53f6\uff0c\u8868\u9762\u7eff\u8272\uff0c\u65e0\u6bdb\uff0c\u80cc\u9762\u6de1\u7eff\u8272\uff0c\u6709\u65f6\u5177\u767d\u7c89\uff0c\u53f6\u67c4\u957f5-11\u5398\u7c73\uff0c\u548c\u53f6\u8f74\u5747\u65e0\u6bdb\u3002\u82b1\u5355\u751f\u679d\u9876\uff0c\u82de\u72475\uff0c\u957f\u692d\u5706\u5f62\uff1b\u843c\u72475\uff0c\u7eff\u8272\uff0c\u5bbd\u5375\u5f62\uff0c\u82b1\u74e35\u6216\u4e3a\u91cd\u74e3\uff0c\u73ab\u7470\u8272\u3001\u7ea2\u7d2b\u8272\u3001\u7c89\u7ea2\u8272\u81f3\u767d\u8272\uff0c\u901a\u5e38\u53d8\u5f02\u5f88\u5927\uff0c\u5012\u5375\u5f62\uff0c\u9876\u7aef\u5448\u4e0d\u89c4\u5219\u7684\u6ce2\u72b6\uff1b\u82b1\u836f\u957f\u5706\u5f62\uff0c\u957f4\u6beb\u7c73\uff1b\u82b1\u76d8\u9769\u8d28\uff0c\u676f\u72b6\uff0c\u7d2b\u7ea2\u8272\uff1b\u5fc3\u76ae5\uff0c\u5bc6\u751f\u67d4\u6bdb\u3002\u84c7\u8456\u957f\u5706\u5f62\uff0c\u5bc6\u751f\u9ec4\u8910\u8272\u786c\u6bdb\u3002\u82b1\u671f5\u6708\uff1b\u679c\u671f6\u6708\u3002    \u82b1\u8272\u6cfd\u8273\u4e3d\uff0c\u7389\u7b11\u73e0\u9999\uff0c\u98ce\u6d41\u6f47\u6d12\uff0c\u5bcc\u4e3d\u5802\u7687\uff0c\u7d20\u6709\u201c\u82b1\u4e2d\u4e4b\u738b\u201d\u7684\u7f8e\u8a89\u3002\u5728\u683d\u57f9\u7c7b\u578b\u4e2d\uff0c\u4e3b\u8981\u6839\u636e\u82b1\u7684\u989c\u8272\uff0c\u53ef\u5206\u6210\u4e0a\u767e\u4e2a\u54c1\u79cd\u3002\u7261\u4e39\u54c1\u79cd\u7e41\u591a\uff0c\u8272\u6cfd\u4ea6\u591a\uff0c\u4ee5\u9ec4\u3001\u7eff\u3001\u8089\u7ea2\u3001\u6df1\u7ea2\u3001\u94f6\u7ea2\u4e3a\u4e0a\u54c1\uff0c\u5c24\u5176\u9ec4\u3001\u7eff\u4e3a\u8d35\u3002\u7261\u4e39\u82b1\u5927\u800c\u9999\uff0c\u6545\u53c8\u6709\u201c\u56fd\u8272\u5929\u9999\u201d\u4e4b\u79f0\u3002    \u5510\u4ee3\u5218\u79b9\u9521\u6709\u8bd7\u66f0\uff1a\u201c\u5ead\u524d\u828d\u836f\u5996\u65e0\u683c\uff0c\u6c60\u4e0a\u8299\u8556\u51c0\u5c11\u60c5\u3002\u552f\u6709\u7261\u4e39\u771f\u56fd\u8272\uff0c\u82b1\u5f00\u65f6\u8282\u52a8\u4eac\u57ce\u3002\u201d\u5728\u6e05\u4ee3\u672b\u5e74\uff0c\u7261\u4e39\u5c31\u66fe\u88ab\u5f53\u4f5c\u4e2d\u56fd\u7684\u56fd\u82b1\u30021985\u5e745\u6708\u7261\u4e39\u88ab\u8bc4\u4e3a\u4e2d\u56fd\u5341\u5927\u540d\u82b1\u4e4b\u4e8c\u3002\u662f\u4e2d\u56fd\u7279\u6709\u7684\u6728\u672c\u540d\u8d35\u82b1\u5349\uff0c\u6709\u6570\u5343\u5e74\u7684\u81ea\u7136\u751f\u957f\u548c1500\u591a\u5e74\u7684\u4eba\u5de5\u683d\u57f9\u5386\u53f2\u3002\u5728\u4e2d\u56fd\u683d\u57f9\u751a\u5e7f\uff0c\u5e76\u65e9\u5df2\u5f15\u79cd\u4e16\u754c\u5404\u5730\u3002\u7261\u4e39\u82b1\u88ab\u62e5\u6234\u4e3a\u82b1\u4e2d\u4e4b\u738b\uff0c\u6709\u5173\u6587\u5316\u548c\u7ed8\u753b\u4f5c\u54c1\u5f88\u4e30\u5bcc\u3002";
    String shibieviewURL = "https://images.example/sysLandmark/0b6e2943-34e6-4fe6-9967-197efcca1196.png";
    public String imageURL = "";
    public String cameraType = "";
    public String shibiejsondata = "";
    String baikeviewURL = "https://images.example/sysLandmark/66b4f8e7-5126-4931-9371-c850217eb5c3.png";
    String History = "\u56fd\u5bb6\u4f53\u80b2\u573a\uff08\u201c\u9e1f\u5de2\u201d\uff09\u662f2008\u5e74\u5317\u4eac\u5965\u8fd0\u4e3b\u4f53\u80b2\u573a\uff0c\u5de8\u578b\u4f53\u80b2\u573a\u8bbe\u8ba1\u75312001\u5e74\u6885\u5c14\u987f\u548c\u4e2d\u56fd\u5efa\u7b51\u5e08\u674e\u5174\u5c97\u7b49\u5408\u4f5c\uff0c\u5f62\u6210\u4e86\u4e00\u4e2a\u201c\u5de2\u201d\u88ab\u611f\u67d3\uff0c\u66f4\u50cf\u662f\u4e00\u4e2a\u6447\u7bee\uff0c\u9489\u4f4f\u4e86\u4eba\u5bf9\u672a\u6765\u7684\u5e0c\u671b\u3002";
    String Capacity = "9.1万";
    String Baike_introduce = "\u8bbe\u8ba1\u5e08\u6ca1\u6709\u5bf9\u8fd9\u4e00\u56fd\u5bb6\u4f53\u80b2\u573a\u7684\u4efb\u4f55\u8fc7\u5ea6\u6cbb\u7597\uff0c\u4f46\u5766\u7387\u5730\uff0c\u7ed3\u6784\u66b4\u9732\uff0c\u56e0\u6b64\u81ea\u7136\u5f62\u6210\u4e86\u5efa\u7b51\u7269\u7684\u5916\u89c2\u3002\u8bb8\u591a\u5176\u4ed6\u8003\u5bdf\u4e13\u5bb6\u8ba4\u4e3a\uff0c\u201c\u9e1f\u5de2\u201d\u4e0d\u4ec5\u5c06\u4e3a2008\u5e74\u5965\u8fd0\u4f1a\u5efa\u7acb\u72ec\u7279\u7684\u5386\u53f2\u6807\u5fd7\u6027\u5efa\u7b51\uff0c\u800c\u4e14\u5728\u4e16\u754c\u5efa\u8bbe\u53f2\u4e0a\u6709\u5f00\u521b\u6027\u7684\u610f\u4e49\uff0c\u5c06\u6210\u4e3a\u4e2d\u56fd\u548c\u4e16\u754c\u5efa\u7b51\u768421\u4e16\u7eaa\u3002\u53d1\u5c55\u4e3a\u89c1\u8bc1\u5317\u4eac\u9e1f\u5de2\u4ecb\u7ecd\u63d0\u4f9b\u5386\u53f2\u3002";
    String Baike_name = "鸟巢";
    private int baikeIndex=0;//播放音频的第几条百科内容
    public String XunbaoListData = JsonData.XunBAOJsonData;//寻宝列表-全部寻宝
    /**
     * Holds three timestamps, sized for detecting three quick taps in a row.
     */
    private long[] mHits = new long[3];
    private String imgString="";//传给后台照片
    private String mFilePath = "";//传给后台照片
    private final int REQUEST_CODE_FROM_CAMERA = 1;      // 来自相机
    private final int REQUEST_CODE_FROM_PHOTO = 2;
    String MKFtext = "小游正在听";
    String MKFresult = "";

    private PopupWindow popupWindowjd=null;
    //全部寻宝弹窗
    private PopupWindow popupRobotWindowjd=null;
    //指定寻宝弹窗点

    private void closeAllPW() {
        try {
            if (popupWindowjd != null) {
                if (popupWindowjd.isShowing()) {
                    popupWindowjd.dismiss();
                }
            }
            if (popupRobotWindowjd != null) {
                if (popupRobotWindowjd.isShowing()) {
                    popupRobotWindowjd.dismiss();
                }
            }
        } catch (Exception e) {
            Log.e("防止多弹窗", e.toString());
        }
    }


    private String sdview1;
    private String sdview2;
    private String sdview3;
    private String sdview4;

    private String dhview1;
    private String dhview2;
    private String dhview3;
    private String dhview4;

    private String jdview1;
    private String jdview2;
    private String jdview3;
    private String jdview4;

    @BindView(R.id.shop)
    ImageView shop;
    @BindView(R.id.ice)
    ImageView ice;
    @BindView(R.id.snacks)
    ImageView snacks;


    @BindView(R.id.jdimage1)
    ImageView jdimage1;

    @BindView(R.id.jdimage2)
    ImageView jdimage2;

    @BindView(R.id.jdimage3)
    ImageView jdimage3;

    @BindView(R.id.jdimage4)
    ImageView jdimage4;
    public boolean icon=true;//默认不切换呼吸灯
    private Camera camera = null;
    private boolean btnMonitor = false;
    private Handler DHzoomDJSHandler = new Handler();

    /**
     * Reads the whole file as text with the platform default charset and normalizes every line
     * ending to "\n", so even a last line without a newline gains one. It never returns null: a
     * directory, a missing file or a read error all give "" or the text read so far.
     */
    public static String ReadTxtFile(String strFilePath) {
        String path = strFilePath;
        String content = ""; //文件内容字符串
        //打开文件
        File file = new File(path);
        //如果path是传递过来的参数，可以做一个非目录的判断
        if (file.isDirectory()) {
            Log.d("TestFile", "The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    // String concatenation in a loop copies the whole content each line, so cost
                    // grows with the square of the file size.
                    content += line + "\n";
                }
                // Closing the outer stream is enough for the reader chain, but it is skipped when
                // readLine throws, leaving the stream open.
                instream.close();//关闭输入流
            } catch (java.io.FileNotFoundException e) {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d("TestFile", e.getMessage());
            }
        }
        return content;
    }
    public void keepScreenOn() {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    /**
     * Returns the first line of rootPath/jxzy/txtName, or "" when the file is missing or a
     * directory. A non-empty routeName throws NullPointerException if routeName is null, and
     * otherwise yields "".
     */
    public String getDataFromTxt(String txtName,String routeName){
        String fileInfo=ReadTxtFile(rootPath+"/jxzy/"+txtName);
        if(!routeName.equals("")){
            String inputString = "";
            // Splits inputString, which is always empty here, not fileInfo; split on an empty
            // string returns one empty element, so score[0], score3[0] and scoreString4[0] are all
            // "" and fileInfo becomes "" whenever routeName is non-empty.
            String[] score =inputString.split("-----\n\n");
            String[] score2 =inputString.split("-----");
            Log.e("xin00",score[0]);
            Log.e("xin11",score2[0]);
            String scoreString = score[score.length - 1];
            String[] score3 =scoreString.split("-----");
            Log.e("xin22",score3[0]);
            String[] scoreString4 = score3[0].split("数据：");
            Log.e("xin33",scoreString4[0]);
            fileInfo=scoreString4[scoreString4.length-1];
        }
        // split("\n") on "" gives one empty element, so index 0 exists even for a missing file.
        String DHview= fileInfo.split("\n")[0];
        return DHview;
    }


    public void toastUtils(String kaishi) {
        ToastUtils.showToastNew(MainActivity.this, kaishi, Toast.LENGTH_SHORT);
    }

    /**
     * Loads the four sd URLs into shop, Drinks, snacks and ice in that order; that order pairs
     * sdview2URL with Drinks. Memory and disk caching are both off, so every call fetches from the
     * network again and a changed image at the same URL shows up. Glide.with(instance) needs the
     * static instance to be set first, or it throws.
     */
    public void setSDImageURL() {
        sdview1 = sdview1URL;
        Log.e(TAG, "地图页面二维码地址" + sdview1);
        Glide.with(instance).load(sdview1).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(shop);
        sdview2 = sdview2URL;
        Log.e(TAG, "地图页面二维码地址" + sdview2);
        Glide.with(instance).load(sdview2).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(Drinks);
        sdview3 = sdview3URL;
        Log.e(TAG, "地图页面二维码地址" + sdview3);
        Glide.with(instance).load(sdview3).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(snacks);
        sdview4 = sdview4URL;
        Log.e(TAG, "地图页面二维码地址" + sdview4);
        Glide.with(instance).load(sdview4).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ice);
    }
    /**
     * Same pattern as setSDImageURL for the four dh views; caching is off so each call refetches.
     */
    public void setDHImageURL() {
        dhview1 = dhview1URL;
        Log.e(TAG, "地图页面二维码地址" + dhview1);
        Glide.with(instance).load(dhview1).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(dhimage1);
        dhview2 = dhview2URL;
        Log.e(TAG, "地图页面二维码地址" + dhview2);
        Glide.with(instance).load(dhview2).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(dhimage2);
        dhview3 = dhview3URL;
        Log.e(TAG, "地图页面二维码地址" + dhview3);
        Glide.with(instance).load(dhview3).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(dhimage3);
        dhview4 = dhview4URL;
        Log.e(TAG, "地图页面二维码地址" + dhview4);
        Glide.with(instance).load(dhview4).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(dhimage4);
    }
    /**
     * Same pattern as setSDImageURL for the four jd views; caching is off so each call refetches.
     */
    public void setJDImageURL() {
        jdview1 = jdview1URL;
        Log.e(TAG, "地图页面二维码地址" + jdview1);
        Glide.with(instance).load(jdview1).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(jdimage1);
        jdview2 = jdview2URL;
        Log.e(TAG, "地图页面二维码地址" + jdview2);
        Glide.with(instance).load(jdview2).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(jdimage2);
        jdview3 = jdview3URL;
        Log.e(TAG, "地图页面二维码地址" + jdview3);
        Glide.with(instance).load(jdview3).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(jdimage3);
        jdview4 = jdview4URL;
        Log.e(TAG, "地图页面二维码地址" + jdview4);
        Glide.with(instance).load(jdview4).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(jdimage4);
    }
    /**
     * Type 1 is shop, 2 parking, 3 exit; any other value shows nothing.
     */
    public void toastType(int type) {
        //1店铺2停车点3出口
        if (type == 1) {
            //店铺
            ToastUtils.showToastNew(MainActivity.this, "很抱歉，暂无商店信息", Toast.LENGTH_SHORT);
        } else if (type == 2) {
            ToastUtils.showToastNew(MainActivity.this, "很抱歉，暂无停车点信息", Toast.LENGTH_SHORT);
        } else if (type == 3) {
            ToastUtils.showToastNew(MainActivity.this, "很抱歉，暂无出口信息",Toast.LENGTH_SHORT);
        }
    }

    public void toastTxt(String Txt) {
        ToastUtils.showToastNew(MainActivity.this,Txt, Toast.LENGTH_SHORT);
    }

    /**
     * Indices 0 to 4 select their point_type icon; any other value, negative included, falls back
     * to point_type0.
     */
    private void setFivePointImage(ImageView image,int i) {
        //默认基础图标
        if (i == 0){
            image.setImageResource(R.mipmap.point_type0);
        }else if (i == 1){
            image.setImageResource(R.mipmap.point_type1);
        }else if (i == 2){
            image.setImageResource(R.mipmap.point_type2);
        }else if (i == 3){
            image.setImageResource(R.mipmap.point_type3);
        }else if (i == 4){
            image.setImageResource(R.mipmap.point_type4);
        }else {
            image.setImageResource(R.mipmap.point_type0);
        }

    }



    /**
     * 照相机监听回调
     */
    private SurfaceHolder.Callback cpHolderCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            startPreview();//开始预览
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Runs when the surface size or format changes. Assumes camera is already open; a null
            // camera throws here.
            camera.autoFocus(new Camera.AutoFocusCallback() {

                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // A failed focus is ignored; only a success cancels it and starts doAutoFocus,
                    // so focusing repeats while the surface lives.
                    if (success) {
                        camera.cancelAutoFocus();
                        doAutoFocus();
                    }
                }
            });
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Stops the preview as the surface goes away, since the camera cannot draw into a
            // destroyed surface.
            stopPreview();
        }
    };
}

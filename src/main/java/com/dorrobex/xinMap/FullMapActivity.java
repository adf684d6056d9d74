/*
 * Full-screen map activity driven by the CommonBaseActivity hooks. It sets the activity_map layout
 * and creates a MapView. One second later it prepares the map folder, initialises the MapHandler
 * and MapMethod singletons with that view, and animates the camera to centerLat and centerLon. The
 * zoom comes from MainActivity.zoom2 and the bearing from BaseApplication.rotation.
 */
package com.dorrobex.xinMap;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.map.MapHandler;
import com.dorrobex.xinMap.map.MapMethod;
import com.graphhopper.GraphHopper;

import dev.utils.common.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.oscim.android.MapView;
import org.oscim.core.GeoPoint;
import org.oscim.core.MapPosition;
import org.oscim.layers.vector.PathLayer;

public class FullMapActivity extends CommonBaseActivity {
    public  static FullMapActivity mainActivity;
    public  static FullMapActivity instance;
    public  static  double lat = 40.07754, lon = 116.4726;
    private GraphHopper hopper;
    private File mapsFolder;
    public List<GeoPoint> robotNavGeoPoints = new ArrayList<>();


    public PathLayer pathLayer;

    private MapHandler mapHandler;

    private MapMethod mapMethod;

    private MainActivity.MyHandler myHandler;

    private MapView mapView = null;
    /**
     * Static doubles default to 0.0, so the camera targets 0,0 unless these are set before the
     * delayed task runs.
     */
    public static double centerLat;
    public static double centerLon;
    /**
     * 保存区域
     */
    private String currentArea = "map";
    public String rootPath = "";
    public String AppRootPath = "";
    public String MapsResource = "";
    public String MapResourceApp = "";
    public String mapFolder = "";



    public String scenicSpotMapId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // ButterKnife looks up R.id.mapContainer in the window's decor view and throws if it is
        // missing, so activity_map must already be the content view here.
        ButterKnife.bind(this);

    }


    @BindView(R.id.mapContainer)
    public LinearLayout mapContainer;

    @Override
    public int check() {
        return 1;
    }

    @Override
    public void initContentView() {
        // requestWindowFeature must be called before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_map);
        instance = this;
    }

    @Override
    public void bindData() {
    }

    @Override
    protected void initPresenter() {
    }

    //获取存储卡路径并创建map文件夹
    private void initMapFolder(String currentArea) {
        boolean isHasSDCard = true;
        // The initial true is replaced at once. On KitKat and later, external storage must be
        // mounted; below KitKat the folder is taken without that check.
        isHasSDCard = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        if (isHasSDCard) {

            String status = Environment.getExternalStorageState();

            if (status.equals(Environment.MEDIA_MOUNTED)) {
                mapsFolder = FileUtils.getFile(MapResourceApp);
            } else {
                // Leaves mapsFolder as it was, possibly null, when external storage is not
                // mounted.
                return;
            }
        } else {
            mapsFolder = FileUtils.getFile(MapResourceApp);
        }

        if (!mapsFolder.exists()) {
            mapsFolder.mkdirs();
        }
    }

    @Override
    public void initView() {
        mapHandler = MapHandler.getMapHandler();
        mapMethod = MapMethod.getMapHandler();
        mapHandler.setMapLoadCallback(new MapHandler.MapLoadFinished() {
            @Override
            public void onMapLoadFinished() {

            }
        });
        mapView = new MapView(this);
        /*地图初始化定位位置*/
        myHandler = new MainActivity.MyHandler();
        // Map setup waits 1000 ms on MainActivity.MyHandler, so mapsFolder and the MapHandler and
        // MapMethod state are not ready before then.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initMapFolder(currentArea);
                MapHandler.getMapHandler().init(mapView, currentArea, mapsFolder);
                MapMethod.getMapHandler().init(mapView);

                File areaFolder = new File(mapsFolder, currentArea + "-gh");

                MapPosition mapPosition=new MapPosition();

                mapPosition.setPosition(new GeoPoint(centerLat,centerLon));
                mapPosition.setZoom(MainActivity.zoom2);
                mapPosition.setBearing((float) BaseApplication.rotation);

                // Moves the camera to mapPosition over 300 ms instead of jumping there.
                mapView.map().animator().animateTo(300L, mapPosition); /*镜头移动*/

            }
        }, 1000);
    }
}

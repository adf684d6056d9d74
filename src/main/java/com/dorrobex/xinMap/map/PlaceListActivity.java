/*
 * Shows the names of scenic spots, recommended routes or parking points as a three-column grid of
 * tappable tiles and returns the chosen entry to the launching activity. The "type" extra picks
 * which of three lists held in static fields of RobotActivity is read. onCreate copies each
 * entry's name into dataList in the same order, so a tile's row and column map back to one
 * position in the matching typed list. newTag builds each tile and wires its click to
 * changeActiveTag, which packs that entry's name, id and, for spots and parking, its first
 * coordinate into a result Intent and closes the screen.
 */
package com.dorrobex.xinMap.map;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorrobex.xinMap.R;
import com.dorrobex.xinMap.RobotActivity;
import com.dorrobex.xinMap.robot.SpotRecommendRoute;
import com.dorrobex.xinMap.robot.SysScenicSpotGpsBroadcast;
import com.dorrobex.xinMap.robot.SysSpotParkingBoundary;
import com.dorrobex.xinMap.utils.ActivityUtils;
import com.dorrobex.xinMap.utils.Utils;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;

public class PlaceListActivity  extends RxAppCompatActivity {

    /**
     * Every cell index in this class is computed as sumColumn * row + column.
     */
    private TableLayout tableLayout;
    /**
     * sumColumn is fixed at 3 in onCreate; sumRow is the row count derived from it and the number
     * of names.
     */
    private int sumColumn, sumRow;

    /**
     * Display names in grid order: index i here names the entry at index i of whichever typed list
     * matches type.
     */
    private ArrayList<String> dataList;
    /**
     * Reused as a scratch reference for each cell while the grid is built, so it ends up holding
     * only the last cell created.
     */
    private TextView tv;
    /**
     * Set to the newest instance in onCreate. The back button and newTag's dp conversion reach the
     * activity through it.
     */
    public static  PlaceListActivity instance;

    /**
     * One of "spot", "recommend" or "paking", read from the launching Intent; it selects both the
     * source list and which extras the result carries.
     */
    private String  type;
    /**
     * These three start as empty lists owned here, but onCreate repoints the one matching type at
     * the list held by RobotActivity, so clicks read the same objects the names came from.
     */
    ArrayList<SysScenicSpotGpsBroadcast> spotDataList = new ArrayList<SysScenicSpotGpsBroadcast>();
    ArrayList<SpotRecommendRoute> recommendDataList = new ArrayList<SpotRecommendRoute>();
    ArrayList<SysSpotParkingBoundary> parkingDataList = new ArrayList<SysSpotParkingBoundary>();
    private  ImageView btback;
    /**
     * Returns the current recommendDataList reference; after onCreate with type "recommend" and a
     * set RobotActivity.instancepad, that is RobotActivity's own list rather than a copy.
     */
    public ArrayList<SpotRecommendRoute> GetRecommendDataList(){
        return  recommendDataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
// 设置布局内容
        Log.e("JINGDIANITEM","初始化");
        setContentView(R.layout.p);
        // This must be set before the grid loop, because newTag passes instance to Utils.dip2px.
        instance=this;
        ActivityUtils.getInstance().addActivity(this);
        btback=(ImageView)findViewById(R.id.btback);
        // Finishes through the static instance, which is this activity unless a newer
        // PlaceListActivity has since been created.
        btback.setOnClickListener(v -> {
            instance.finish();
        });
       Bundle extras = getIntent().getExtras();
        // Precondition: the launching Intent carries a "type" string extra, since it is compared
        // with equals below.
        type=extras.getString("type");

        if(type.equals("spot")){
            Log.e("JINGDIANITEM","获取数据");
            dataList = new ArrayList<String>();
            // Lists are read only while RobotActivity.instancepad is set; otherwise dataList stays
            // empty and the grid gets no rows.
            if (RobotActivity.instancepad != null) {
                Log.e("JINGDIANITEM","获取数据1");
                // clear() empties the list the field held before it is repointed at
                // RobotActivity's list; the loop below keeps that list's order.
                spotDataList.clear();
                spotDataList = RobotActivity.LSJDLBListData.dataList;
                if (spotDataList != null) {
                    Log.e("JINGDIANITEM","获取数据2");
                    for (SysScenicSpotGpsBroadcast mSysScenicSpotGpsBroadcast : spotDataList) {
                        Log.e("JINGDIANITEM","获取数据3");
                        dataList.add(mSysScenicSpotGpsBroadcast.getBroadcastName());
                    }
                }
            }
        }else   if(type.equals("recommend")){
            dataList = new ArrayList<String>();
            if (RobotActivity.instancepad != null) {
                recommendDataList.clear();
                recommendDataList = RobotActivity.LSJDLXDataList.dataList;
                if (recommendDataList != null) {

                    for (SpotRecommendRoute mSpotRecommendRoute : recommendDataList) {

                        dataList.add(mSpotRecommendRoute.getRouteName());
                    }
                }
            }
        }else   if(type.equals("paking")){
            Gson gson = new Gson();
            dataList = new ArrayList<String>();
            if (RobotActivity.instancepad != null) {
                parkingDataList.clear();
                // Same pattern as spots, taking each boundary's parking name instead.
                parkingDataList = RobotActivity.LSTCDDataList.dataList;
                if (parkingDataList != null) {

                    for (SysSpotParkingBoundary mSysSpotParkingBoundary : parkingDataList) {

                        dataList.add(mSysSpotParkingBoundary.getParkingName());
                        Log.e("停车点列表","=="+gson.toJson(dataList));
                    }
                }
            }
        }

        // 排列开始
        Log.e("JINGDIANITEM","排列开始");
        // With 7 names, sumRow = ceil(7 / 3.0) = 3, giving 9 cells of which the last 2 are
        // placeholders. An empty dataList gives 0 rows.
        sumColumn = 3;
        // The float cast matters: integer 7 / 3 is 2, which would drop the seventh name, while
        // ceil of 2.33 gives 3.
        sumRow = (int) Math.ceil((float)dataList.size() / sumColumn);

        tableLayout = (TableLayout) findViewById(R.id.tableLayout1);
        // 使每列都能自动填充
        tableLayout.setStretchAllColumns(true);
        Log.e("JINGDIANITEM","排列开始1："+"dataList.size()"+dataList.size());
        Log.e("JINGDIANITEM","排列开始1："+"sumRow"+sumRow);
        for (int rowNum = 0; rowNum < sumRow; rowNum++) {
            Log.e("JINGDIANITEM","排列开始2");
            TableRow row = new TableRow(getApplicationContext());
            // 控制行与行之间的空隙
            row.setPadding(0, 0, 0, 20);
            row.setGravity(Gravity.CENTER);
            for (int colNum = 0; colNum < sumColumn; colNum++) {
                Log.e("JINGDIANITEM","排列开始3");
                Resources res = this.getResources();
                // Cells past the end of dataList get an invisible empty TextView, which still
                // takes its column slot, so the last row keeps three cells under
                // setStretchAllColumns.
                if(sumColumn*rowNum+colNum< dataList.size())  {
                    Log.e("JINGDIANITEM",dataList.get(sumColumn*rowNum+colNum));
                    // Parking tiles use the tfdtb icon; spot and route tiles share jdlbtb.
                    if(type.equals("paking")){
                        tv=newTag(dataList.get(sumColumn*rowNum+colNum),res.getDrawable(R.drawable.tfdtb),rowNum,colNum);
                    }else{
                        tv=newTag(dataList.get(sumColumn*rowNum+colNum),res.getDrawable(R.drawable.jdlbtb),rowNum,colNum);
                    }
                }
                else {
                    Log.e("JINGDIANITEM","排列开始4");
                    tv= new TextView(this);
                    tv.setVisibility(View.INVISIBLE);
                }

                // 把该TextView添加到row中
                row.addView(tv);
            }
            // 把row添加到tableLayout中
            tableLayout.addView(row);
            Log.e("JINGDIANITEM","排列开始5");
        }
        Log.e("JINGDIANITEM","排列开始6");
    }

    /**
     * 获取屏幕宽度
     */
    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displaysMetrics);
        return displaysMetrics.widthPixels;
    }

    /**
     * Builds one tile whose id is 1000 plus the cell index, so row 2, column 1 gives 6 + 1000 + 1
     * = 1007. Width is set to 238 pixels and height to 140 dp, converted by Utils.dip2px through
     * the static instance. Text is 20 sp black, centred, and may wrap over several lines.
     */
    private TextView newTag(String row, Drawable drawable, final int tagRow, final int colNum) {
        getScreenWidth();
        TextView tv = new TextView(getApplicationContext());
        tv.setId(sumColumn*tagRow+1000+colNum);
        tv.setWidth(238);
        tv.setText(row);
        tv.setSingleLine(false);
        tv.setGravity(Gravity.CENTER);
        TableRow.LayoutParams dd =new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,Utils.dip2px(PlaceListActivity.instance, 140.0F));
        dd.gravity=Gravity.CENTER;
        tv.setTextColor(Color.BLACK);

        tv.setLayoutParams(dd);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tv.setFocusable(true);

        if(drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // first; the icon occupies x 0 to 60 and y 10 to 60 above the text.
            drawable.setBounds(0, 10, 60, 60);//设置边界
            // An index inside dataList gets the icon and bg_border; otherwise the tile gets only
            // bg_border_nodata and no icon.
            if(sumColumn*tagRow+colNum< dataList.size()) {
                tv.setCompoundDrawables(null, drawable, null, null);//画在上边
                tv.setBackground(getResources().getDrawable(R.drawable.bg_border));
            }else{
                tv.setBackground(getResources().getDrawable(R.drawable.bg_border_nodata));
            }

            // tagRow and colNum are captured as finals, so each tile's listener reports its own
            // cell.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeActiveTag(tagRow, colNum);
                }
            });
            return tv;
        }
        // With no drawable the tile gets the same background choice and click handling, just
        // without an icon.
        if(tagRow*sumColumn+colNum<dataList.size()) {
            tv.setBackground(getResources().getDrawable(R.drawable.bg_border));
        }else  {
            tv.setBackground(getResources().getDrawable(R.drawable.bg_border_nodata));
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeActiveTag(tagRow, colNum);
            }
        });
        return tv;
    }

    /**
     * 点击事件
     */
    protected void changeActiveTag(int tagRow, int colNum) {
        Log.e("dianjidaohang","dataList---"+dataList.size());
        // Recomputes the cell index the same way newTag did and acts only for cells inside
        // dataList; for example, row 1, column 2 gives index 5.
        if(sumColumn*tagRow+colNum<dataList.size()) {
            TableRow tblRow = (TableRow) tableLayout.getChildAt(tagRow);
            TextView v = (TextView) findViewById(sumColumn*tagRow+1000+colNum);

            Intent intent = new Intent();

            // index addresses both dataList and the typed list chosen by type, because onCreate
            // filled dataList from that list in the same order.
            int index=tagRow*sumColumn+colNum;


            if(type.equals("spot")){
                // If RobotActivity.instancepad is null at click time, the result Intent goes back
                // with no extras.
                if (RobotActivity.instancepad != null) {
                    SysScenicSpotGpsBroadcast spotLimit=spotDataList.get(index);
                    // Precondition: the spot has at least one coordinate; only the first one's
                    // latitude and longitude are returned.
                    intent.putExtra("lat", spotLimit.getCoordinations().get(0).latitude);
                    intent.putExtra("lon",spotLimit.getCoordinations().get(0).longitude);
                    intent.putExtra("name",spotLimit.getBroadcastName());
                    intent.putExtra("id", spotLimit.getBroadcastId());
                }

            }else if(type.equals("recommend")){
                if (RobotActivity.instancepad != null) {

                    SpotRecommendRoute mSpotRecommendRoute= recommendDataList.get(index);

                    intent.putExtra("name",mSpotRecommendRoute.getRouteName());
                    intent.putExtra("id", mSpotRecommendRoute.getRouteId());
                    // Routes send no coordinates; the grid index goes back alongside name and id.
                    intent.putExtra("index", index);
                }
            }else if(type.equals("paking")){
                if (RobotActivity.instancepad != null) {

                    SysSpotParkingBoundary spotPark=parkingDataList.get(index);

                    // As for spots, only the first coordinate of the parking boundary is returned,
                    // so it must have at least one.
                    intent.putExtra("lat", spotPark.getCoordinations().get(0).latitude);
                    intent.putExtra("lon",spotPark.getCoordinations().get(0).longitude);
                    intent.putExtra("name",spotPark.getParkingName());
                    intent.putExtra("id", spotPark.getParkingId());
                }
            }

            // The result is set before finish() so the launching activity receives RESULT_OK with
            // these extras.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}

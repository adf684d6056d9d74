/*
 * Screen that lists three groups of service stations, which it reads from
 * RobotActivity.LSFWXDataListData, as three-column grids of named cells. onCreate copies each
 * non-empty group's names into a parallel name list and builds that group's TableLayout. A tap on
 * a cell returns the station's first point, name and id with RESULT_OK and closes the screen. The
 * SPC and GGCZ grids share the SPCsumColumn and SPCsumRow fields, and every cell's id is derived
 * from its row and column. The back button records a "closeFwx" pad event in BaseApplication and
 * closes the screen.
 */
package com.dorrobex.xinMap.map;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrobex.xinMap.R;
import com.dorrobex.xinMap.RobotActivity;
import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.robot.LocationInfo;
import com.dorrobex.xinMap.robot.SpotServiceStation;
import com.dorrobex.xinMap.utils.ActivityUtils;
import com.dorrobex.xinMap.utils.Utils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The static instance and fwxActivity fields both point to the most recently created screen of
 * this type.
 */
public class FwxActivity extends RxAppCompatActivity {
    //    表格布局
    private TableLayout tableLayout, FwxSpcTableLayout,FwxggczTableLayout;
    //  值列表
    private ArrayList<String> dataList;
    /**
     * Each name list runs parallel to its station list, so name i belongs to station i; the click
     * handlers depend on this when they look up a station by cell index.
     */
    private ArrayList<String> SPCdataList;
    private ArrayList<String> GGCZdataList;

    //行数
    private int sumRow;
    //    列数
    private int sumColumn;
    //行数
    private int SPCsumRow;
    //    列数
    private int SPCsumColumn;
    private List<ArrayList> contentList;
    //    每一行中的单元格
    private TextView tv;
    private TextView SPCtv;
    private TextView GGCZtv;
    /**
     * Set in onCreate; it is used as the Context for dip2px and by the back button to finish.
     */
    public static FwxActivity instance;

    public static FwxActivity fwxActivity;
    private ImageView btback;
    private String type;
    ArrayList<SpotServiceStation> toilets;
    ArrayList<SpotServiceStation> SDtoilets = new ArrayList<>();
    ArrayList<SpotServiceStation> SPCtoilets = new ArrayList<>();
    ArrayList<SpotServiceStation> ggcztoilets = new ArrayList<>();
    private TextView spc;
    private ArrayList<String> ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwx);
        instance = this;
        fwxActivity = this;
        // Registers this screen with the shared ActivityUtils tracker.
        ActivityUtils.getInstance().addActivity(FwxActivity.this);

        btback = (ImageView) findViewById(R.id.Fwxbtback);
        spc = (TextView) findViewById(R.id.spc);
        // The pad event fields are written before finish, so code that reads BaseApplication
        // afterwards sees "closeFwx" with empty data.
        btback.setOnClickListener(v -> {
            BaseApplication.padEvent = "closeFwx";
            BaseApplication.padEventData = "";
            instance.finish();
        });
       // These assignments share the lists held by RobotActivity, replacing the empty lists
       // created in the field initializers.
       SDtoilets=RobotActivity.LSFWXDataListData.SDList;
       SPCtoilets= RobotActivity.LSFWXDataListData.SPCList;
       ggcztoilets= RobotActivity.LSFWXDataListData.GGCZList;
        // A group is built only when its list is non-null and non-empty. Otherwise its table gets
        // no rows, and its name list stays null.
        if (SDtoilets != null)
            if (SDtoilets.size() > 0) {
                dataList = new ArrayList<>();
                for (SpotServiceStation toilet : SDtoilets) {
                    dataList.add(toilet.getServiceName());
                }
                initSD();
            }

        if (SPCtoilets != null)
            if (SPCtoilets.size() > 0) {
                SPCdataList = new ArrayList<>();
                for (SpotServiceStation toilet : SPCtoilets) {
                    SPCdataList.add(toilet.getServiceName());
                }
                initSPC();
            }
        if (ggcztoilets != null)
            if (ggcztoilets.size() > 0) {
                GGCZdataList = new ArrayList<>();
                for (SpotServiceStation toilet : ggcztoilets) {
                    GGCZdataList.add(toilet.getServiceName());
                }
                initGGCZC();
            }
    }

    private void initSD() {
        sumColumn = 3;
        // Rows = ceil(n / 3). For 7 names, 7 / 3.0 = 2.33, so there are 3 rows, and the last row
        // holds one name and two placeholders.
        sumRow = (int) Math.ceil(dataList.size() / ((float) sumColumn));
        tableLayout = (TableLayout) findViewById(R.id.FwxTableLayout1);
        tableLayout.setStretchAllColumns(true);
        //根据行数循环添加行
        for (int row = 0; row < sumRow; row++) {
            TableRow tableRow = new TableRow(getApplicationContext());

            //添加列
            for (int cl = 0; cl < sumColumn; cl++) {
                Resources res = getResources();
                Drawable icon = null;
                // Cell index = 3 * row + cl, so row 2, column 0 is name 6.
                if (sumColumn * row + cl < dataList.size()) {
                    icon = res.getDrawable(R.drawable.shop);
                    tv = newTag(dataList.get(sumColumn * row + cl), icon, row, cl);
                } else {
                    tv = new TextView(FwxActivity.this);
                    tv.setVisibility(View.INVISIBLE);
                }
                tableRow.addView(tv);
            }
            tableLayout.addView(tableRow);
        }
    }

    /**
     * Same grid as initSD, built from SPCdataList into FwxSpcTableLayout.
     */
    private void initSPC() {
        SPCsumColumn = 3;
        SPCsumRow = (int) Math.ceil(SPCdataList.size() / ((float) SPCsumColumn));
        FwxSpcTableLayout = (TableLayout) findViewById(R.id.FwxSpcTableLayout);
        FwxSpcTableLayout.setStretchAllColumns(true);
        for (int row = 0; row < SPCsumRow; row++) {
            TableRow tableRow = new TableRow(getApplicationContext());
            //添加列
            for (int cl = 0; cl < SPCsumColumn; cl++) {
                Resources res = getResources();
                Drawable icon = null;
                if (SPCsumColumn * row + cl < SPCdataList.size()) {
                    icon = res.getDrawable(R.drawable.shop);
                    SPCtv = SPCnewTag(SPCdataList.get(SPCsumColumn * row + cl), icon, row, cl);
                } else {
                    SPCtv = new TextView(FwxActivity.this);
                    SPCtv.setVisibility(View.INVISIBLE);
                }
                tableRow.addView(SPCtv);
            }
            FwxSpcTableLayout.addView(tableRow);
        }
    }
/**
 * Reuses SPCsumColumn and SPCsumRow. Because onCreate builds SPC first, both fields hold the GGCZ
 * values afterwards. The column count is 3 in both grids, so index math in SPCchangeActiveTag
 * still gives the same result.
 */
private void initGGCZC() {
        SPCsumColumn = 3;
    SPCsumRow = (int) Math.ceil(GGCZdataList.size() / ((float) SPCsumColumn));
        FwxggczTableLayout = (TableLayout) findViewById(R.id.FwxggczTableLayout);
        FwxggczTableLayout.setStretchAllColumns(true);
    for (int row = 0; row < SPCsumRow; row++) {
        TableRow tableRow = new TableRow(getApplicationContext());
            //添加列
            for (int cl = 0; cl < SPCsumColumn; cl++) {
                Resources res = getResources();
                Drawable icon = null;
                if (SPCsumColumn * row + cl < GGCZdataList.size()) {
                    icon = res.getDrawable(R.drawable.shop);
                    GGCZtv = GGCZnewTag(GGCZdataList.get(SPCsumColumn * row + cl), icon, row, cl);
                } else {
                    GGCZtv = new TextView(FwxActivity.this);
                    GGCZtv.setVisibility(View.INVISIBLE);
                }
                tableRow.addView(GGCZtv);
            }
            FwxggczTableLayout.addView(tableRow);
        }
    }
    /**
     * Full display width in pixels. Each cell gets a third of it, for example 1080 / 3 = 360 px.
     */
    private int getScreenWidth() {
        Context context = getApplicationContext();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    /**
     * Builds one clickable cell with id 1000 + 3 * row + cl, so row 1, column 2 gets id 1005.
     * changeActiveTag looks the cell up by the same value. As called from initSD, icon is never
     * null and the index is always in range, so the first branch with bg_border is the one taken.
     */
    private TextView newTag(final String name, Drawable icon, int row, final int cl) {

        int ScreenWidth = getScreenWidth();

        //实例化一个textView用于返回该textView
        tv = new TextView(getApplicationContext());
        //设置ID，之后用于处理监听事件时，能够判断哪个Tag被点击
        tv.setId(sumColumn * row + 1000 + cl);
        tv.setWidth(ScreenWidth / sumColumn);
        tv.setText(name);
        tv.setSingleLine(false);
        tv.setPadding(0, 0, 0, 0);
        tv.setGravity(Gravity.CENTER);

        // Each cell is 150 dp tall, converted to pixels through Utils.dip2px.
        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, Utils.dip2px(instance, 150));
        lp.gravity = Gravity.CENTER;
        tv.setLayoutParams(lp);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setFocusable(true);
        if (icon != null) {
            //setBounds(int left,int top,int right,int bottom)
            icon.setBounds(20, 0, 100, 80);
            if (sumColumn * row + cl < dataList.size()) {
                tv.setCompoundDrawables(icon, null, null, null);
                tv.setBackground(getResources().getDrawable(R.drawable.bg_border));
            } else {
                tv.setBackground(getResources().getDrawable(R.drawable.bg_border_nodata));
            }
            // 对内容进行监听处理
            if (RobotActivity.instancepad != null)
                tv.setOnClickListener(v -> changeActiveTag(name, row, cl));
            return tv;
        } else {
            if (sumColumn * row + cl < dataList.size()) {
                tv.setBackground(getResources().getDrawable(R.drawable.bg_border));
            } else {
                tv.setBackground(getResources().getDrawable(R.drawable.bg_border_nodata));
            }
            // 对内容进行监听处理
            if (RobotActivity.instancepad != null)
                tv.setOnClickListener(v -> changeActiveTag(name, row, cl));
            return tv;
        }
    }

    /**
     * Same as newTag, but it uses SPCsumColumn and SPCdataList and routes taps to
     * SPCchangeActiveTag.
     */
    private TextView SPCnewTag(final String name, Drawable icon, int row, final int cl) {

        int ScreenWidth = getScreenWidth();

        SPCtv = new TextView(getApplicationContext());
        SPCtv.setId(SPCsumColumn * row + 1000 + cl);
        SPCtv.setWidth(ScreenWidth / SPCsumColumn);
        SPCtv.setText(name);
        SPCtv.setSingleLine(false);
        SPCtv.setPadding(0, 0, 0, 0);
        SPCtv.setGravity(Gravity.CENTER);

        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, Utils.dip2px(instance, 150));
        lp.gravity = Gravity.CENTER;
        SPCtv.setLayoutParams(lp);
        SPCtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        SPCtv.setFocusable(true);
        if (icon != null) {
            //setBounds(int left,int top,int right,int bottom)
            icon.setBounds(20, 0, 100, 80);
            if (SPCsumColumn * row + cl < SPCdataList.size()) {
                SPCtv.setCompoundDrawables(icon, null, null, null);
                SPCtv.setBackground(getResources().getDrawable(R.drawable.bg_border));
            } else {
                SPCtv.setBackground(getResources().getDrawable(R.drawable.bg_border_nodata));
            }
            // 对内容进行监听处理
            if (RobotActivity.instancepad != null)
                SPCtv.setOnClickListener(v -> SPCchangeActiveTag(name, row, cl));
            return SPCtv;
        } else {
            if (SPCsumColumn * row + cl < SPCdataList.size()) {
                SPCtv.setBackground(getResources().getDrawable(R.drawable.bg_border));
            } else {
                SPCtv.setBackground(getResources().getDrawable(R.drawable.bg_border_nodata));
            }
            // 对内容进行监听处理
            if (RobotActivity.instancepad != null)
                SPCtv.setOnClickListener(v -> SPCchangeActiveTag(name, row, cl));
            return SPCtv;
        }
    }

    /**
     * Same as newTag for the GGCZ grid, using the shared SPCsumColumn and routing taps to
     * GGCZchangeActiveTag.
     */
    private TextView GGCZnewTag(final String name, Drawable icon, int row, final int cl) {

        int ScreenWidth = getScreenWidth();

        GGCZtv = new TextView(getApplicationContext());
        GGCZtv.setId(SPCsumColumn * row + 1000 + cl);
        GGCZtv.setWidth(ScreenWidth / SPCsumColumn);
        GGCZtv.setText(name);
        GGCZtv.setSingleLine(false);
        GGCZtv.setPadding(0, 0, 0, 0);
        GGCZtv.setGravity(Gravity.CENTER);

        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, Utils.dip2px(instance, 150));
        lp.gravity = Gravity.CENTER;
        GGCZtv.setLayoutParams(lp);
        GGCZtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        GGCZtv.setFocusable(true);
        if (icon != null) {
            //setBounds(int left,int top,int right,int bottom)
            icon.setBounds(20, 0, 100, 80);
            if (SPCsumColumn * row + cl < GGCZdataList.size()) {
                GGCZtv.setCompoundDrawables(icon, null, null, null);
                GGCZtv.setBackground(getResources().getDrawable(R.drawable.bg_border));
            } else {
                GGCZtv.setBackground(getResources().getDrawable(R.drawable.bg_border_nodata));
            }
            // 对内容进行监听处理
            if (RobotActivity.instancepad != null)
                GGCZtv.setOnClickListener(v -> GGCZchangeActiveTag(name, row, cl));
            return GGCZtv;
        } else {
            if (SPCsumColumn * row + cl < GGCZdataList.size()) {
                GGCZtv.setBackground(getResources().getDrawable(R.drawable.bg_border));
            } else {
                GGCZtv.setBackground(getResources().getDrawable(R.drawable.bg_border_nodata));
            }
            // 对内容进行监听处理
            if (RobotActivity.instancepad != null)
                GGCZtv.setOnClickListener(v -> GGCZchangeActiveTag(name, row, cl));
            return GGCZtv;
        }
    }

    /**
     * Re-checks the index, shows the cell text in a toast, and returns the matching SDtoilets
     * station. It sends the station's first point as "lat"/"lon" with "name" and "id" under
     * RESULT_OK, then finishes, so the starting activity receives these in onActivityResult. A
     * station with no points throws at get(0).
     */
    protected void changeActiveTag(String name, int row, int cl) {
        Log.e("changeActiveTag", "dataList.size():" + dataList.size());

        if (sumColumn * row + cl < dataList.size()) {
            //点击是选中的Row
            TableRow activeRow = (TableRow) tableLayout.getChildAt(row);
            // 1000 + 3 * row + cl is the same value newTag gave the cell as its id.
            TextView activeText = (TextView) findViewById(1000 + sumColumn * row + cl);
            String str = activeText.getText().toString();
            Toast toast = Toast.makeText(this, str, Toast.LENGTH_LONG);
            toast.show();
            Intent data = new Intent();
            // Same cell index as the grid builder, so it selects the station whose name fills this
            // cell.
            int spos = sumColumn * row + cl;
            SpotServiceStation toilet = SDtoilets.get(spos);
            data.putExtra("lat", toilet.getCoordinations().get(0).latitude);
            data.putExtra("lon", toilet.getCoordinations().get(0).longitude);
            data.putExtra("name", name);
            data.putExtra("id", toilet.getServiceId());
            setResult(RESULT_OK, data);
            Log.e("changeActiveTag", "dataList.end()");
            FwxActivity.this.finish();
        }
    }

    /**
     * SPC version of changeActiveTag; it reads the station from SPCtoilets.
     */
    protected void SPCchangeActiveTag(String name, int row, int cl) {
        Log.e("changeActiveTag", "SPCdataList.size():" + SPCdataList.size());

        if (SPCsumColumn * row + cl < SPCdataList.size()) {
            //点击是选中的Row
            TableRow activeRow = (TableRow) FwxSpcTableLayout.getChildAt(row);
            TextView activeText = (TextView) findViewById(1000 + SPCsumColumn * row + cl);
            String str = activeText.getText().toString();
            Toast toast = Toast.makeText(this, str, Toast.LENGTH_LONG);
            toast.show();
            Intent data = new Intent();
            int spos = SPCsumColumn * row + cl;
            SpotServiceStation toilet = SPCtoilets.get(spos);
            data.putExtra("lat", toilet.getCoordinations().get(0).latitude);
            data.putExtra("lon", toilet.getCoordinations().get(0).longitude);
            data.putExtra("name", name);
            data.putExtra("id", toilet.getServiceId());
            setResult(RESULT_OK, data);
            Log.e("changeActiveTag", "SPCdataList.end()");
            FwxActivity.this.finish();
        }
    }
    /**
     * GGCZ version of changeActiveTag; unlike the other two, it shows no toast before returning
     * the result.
     */
    protected void GGCZchangeActiveTag(String name, int row, int cl) {
        Log.e("changeActiveTag", "GGCZdataList.size():" + GGCZdataList.size());

        if (SPCsumColumn * row + cl < GGCZdataList.size()) {
            //点击是选中的Row
            TableRow activeRow = (TableRow) FwxggczTableLayout.getChildAt(row);
            TextView activeText = (TextView) findViewById(1000 + SPCsumColumn * row + cl);
            Intent data = new Intent();
            int spos = SPCsumColumn * row + cl;
            Log.e("PPPPPP",""+spos);
            // The station is taken from ggcztoilets at the same 3 * row + cl index as
            // GGCZdataList.
            SpotServiceStation toilet = ggcztoilets.get(spos);
            data.putExtra("lat", toilet.getCoordinations().get(0).latitude);
            data.putExtra("lon", toilet.getCoordinations().get(0).longitude);
            data.putExtra("name", name);
            data.putExtra("id", toilet.getServiceId());
            setResult(RESULT_OK, data);
            Log.e("changeActiveTag", "GGCZdataList.end()");
            FwxActivity.this.finish();
        }
    }
}

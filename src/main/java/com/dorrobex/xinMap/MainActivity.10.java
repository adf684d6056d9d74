package com.dorrobex.xinMap;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dorrobex.xinMap.bases.BaseApplication;
import com.dorrobex.xinMap.map.CommonBaseActivity;
import com.dorrobex.xinMap.response.BaiKeDataList;
import com.dorrobex.xinMap.response.JsonData;
import com.dorrobex.xinMap.response.ShiBieDataList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MainActivity extends CommonBaseActivity {
    @BindView(com.pellevo.mobile.R.mipmap.power50)
    ImageView btHS;//展示回升按钮
    @BindView(com.pellevo.mobile.R.mipmap.robot_shadow)
    ImageView btfhjq;//返回机器按钮

    @BindView(R.mipmap.robot_icon)
    //开始导览入口
            ImageView btdyms;

    @BindView(com.pellevo.mobile.R.mipmap.saturated55)
    ImageView btzb;
    @BindView(R.id.jdtb)
    ImageView jdtb;
    @BindView(R.id.jdtb_z)
    ImageView jdtb_z;
    @BindView(R.mipmap.shibielan)
    ImageView cktb;


    @BindView(R.id.sdtb)
    ImageView sdtb;
    @BindView(R.id.zjtb)
    ImageView zjtb;
    @BindView(R.id.wsjtb)
    ImageView wsjtb;
    @BindView(R.id.tcdtb)
    ImageView tcdtb;
    @BindView(R.id.yltb)
    ImageView yltb;
    @BindView(R.id.location)
    ImageView location;

    @BindView(R.id.xytb)
    ImageView xytb;
    @BindView(R.id.jsdh_bt)
    ImageView jsdh_bt;

    @BindView(R.id.stop_bobao)
    ImageView stop_bobao;
    @BindView(R.id.sptb)
    ImageView sptb;
    @BindView(R.mipmap.game)
    RelativeLayout Route_mode;
    @BindView(R.id.me)
    ImageView me;
    @BindView(R.id.menu)
    RelativeLayout menu;
    /**
     * These flags decide whether hideAll and showAll may touch Route_mode and menu.
     */
    public boolean RouteodeState, menuState;
    @BindView(R.id.zong_switch)
    ImageView zong_switch;
    @BindView(R.id.new_robot)
    ImageView new_robot;
    private PopupWindow popupWindowScanning;
    private PopupWindow popupWindowBaiKe;
    private PopupWindow popupWindowBaiKeList;
    private PopupWindow popupWindowZhouBian;
    private PopupWindow popupWindowIdentifying;
    /**
     * Starts true to match the icons being shown at launch.
     */
    private boolean DisplayStatus = true;
    /**
     * These are defaults. showPopupWindowIsBaiKe overwrites Capacity for each entry opened, while
     * Baike_name keeps this value because that method uses a local of the same name.
     */
    String Capacity = "9.1万", Baike_name = "鸟巢";// 这是百科的信息

    //=================================
    String Flower_name = "名称：牡丹", Flower_leibie = "花", Ccientific_name = "Paeonia \u00d7 suffruticosa\u00a0Andr.";// 这是物识别的信息

    String baikeviewURL = "https://media-server.example/sysLandmark/66b4f8e7-5126-4931-9371-c850217eb5c3.png";

    private int baikeIndex = 0;

    //识物
    private void showPopupWindowIsScanningOld(String shibiestr) {


        Log.e("shibie", "1");
        ShiBieDataList data = gson.fromJson(shibiestr, ShiBieDataList.class);
        Log.e("shibie", "2");
        // Stays 0 when no entry scores higher, so the first entry is the default choice.
        int index = 0;
        int size = data.data.size();
        Log.e("shibie", "size:" + size);
        if (size > 0) {
            for (int i = 0; i < data.data.size(); i++) {
                // A strict ">" keeps the earliest entry when several share the top score.
                if (data.data.get(i).score > data.data.get(index).score) {
                    index = i;
                }
            }
            Log.e("shibie", "max:" + data.data.get(index).score);
        }
        Log.e("shibie", "max1:" + data.data.get(index).score);
        //要的字段：description   keyword  imageUrl  keyword
        //description就要截下花名和花的分类，本地默认的解析要处理一下
        String description = data.data.get(index).description;
        String keyword = data.data.get(index).keyword;
        String imageUrl = data.data.get(index).imageUrl;
        // Cuts from the full-width "：" up to the first ")". Because of the +0, the "：" itself is
        // kept. Both marks must be present in description, or substring throws.
        String scientific_name = description.substring(description.indexOf("：") + 0, description.indexOf(")"));
        // Takes the first sentence, then the text after its first ")". For "牡丹(学名：X)是花。" this
        // gives "是花".
        String flower_leibie = description.split("。")[0].split("\\)")[1];
        String flower_leibie2 = flower_leibie;
        // When the category text starts with "是", keep only the part after it. "是花" becomes "花".
        // Only the piece up to a second "是" survives the split.
        int indexshi = flower_leibie.indexOf("是");
        if (indexshi == 0) {
            String lastleibie = flower_leibie.split("是")[1];
            flower_leibie2 = lastleibie;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.item_scanning_click, null);
        // A full-screen, focusable window, so it takes key input while shown.
        popupWindowScanning = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowScanning.setTouchable(true);
        // Returning false lets every touch go on to the popup's own views.
        popupWindowScanning.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        TextView flower_name = view.findViewById(R.id.flower_name);
        ImageView shibieimage = view.findViewById(R.id.shibieimage);
        TextView flower_leibie_tv = view.findViewById(R.id.flower_leibie);
        TextView scientific_name_tv = view.findViewById(R.id.scientific_name);
        TextView flower_introduce = view.findViewById(R.id.flower_introduce);
        flower_name.setText(keyword);
        flower_leibie_tv.setText(flower_leibie2);
        scientific_name_tv.setText(scientific_name);
        flower_introduce.setText(description);

        // Both caches are skipped, so every recognition fetches its image again rather than
        // reusing an earlier picture.
        Glide.with(this).load(imageUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(shibieimage);

        view.findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowScanning.dismiss();
                // Dismissing first and then calling shibie_camera starts a new recognition from a
                // cleared screen.
                shibie_camera();
            }
        });
        view.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowScanning.dismiss();
            }
        });
        popupWindowScanning.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // Closes the "identifying" popup only after the result popup is on screen. This relies on
        // popupWindowIdentifying having been created before this runs.
        popupWindowIdentifying.dismiss();

    }

    /**
     * Fills the scan popup from the fixed flower fields rather than from a recognition result.
     */
    private void showPopupWindowIsScanning_old() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_scanning_click, null);
        popupWindowScanning = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowScanning.setTouchable(true);
        popupWindowScanning.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        TextView flower_name = view.findViewById(R.id.flower_name);
        TextView flower_leibie = view.findViewById(R.id.flower_leibie);
        TextView scientific_name = view.findViewById(R.id.scientific_name);
        TextView flower_introduce = view.findViewById(R.id.flower_introduce);
        flower_name.setText(Flower_name);
        flower_leibie.setText(Flower_leibie);
        scientific_name.setText(Ccientific_name);
        flower_introduce.setText(Flower_introduce);

        view.findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowScanning.dismiss();
            }
        });
        view.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowScanning.dismiss();
            }
        });
        popupWindowScanning.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    //百科
    private void showPopupWindowIsBaiKe(String baikes, int index) {
        // index is a position in data.data. It must match the order the grid showed, since the
        // grid is built from the same JSON.
        BaiKeDataList data = gson.fromJson(baikes, BaiKeDataList.class);
        View view = LayoutInflater.from(this).inflate(R.layout.item_baike_click, null);
        popupWindowBaiKe = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowBaiKe.setTouchable(true);
        popupWindowBaiKe.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A missing picture path falls back to a fixed default image. Otherwise the path is
        // appended to the server root.
        if (data.data.get(index).landmarkPicUrl == null) {
            baikeviewURL = "https://media-server.example/sysStrategy/4c74a8dd-9f36-471c-bf82-d20285a2b3cc.png";
        } else {
            baikeviewURL = "https://media-server.example/" + data.data.get(index).landmarkPicUrl;//是背景图
        }
        // Each null field gets placeholder text. The results go into shared fields, so any later
        // popup that reads History, Capacity or Baike_introduce shows the values from the last
        // entry opened here.
        if (data.data.get(index).landmarkHistory == null) {
            History = "暂无历史介绍";
        } else {
            History = data.data.get(index).landmarkHistory;
        }
        if (data.data.get(index).carrying == null) {
            Capacity = "未知";
        } else {
            // carrying gets "人" appended. A value of 500 shows as "500人".
            Capacity = data.data.get(index).carrying + "人";
        }
        if (data.data.get(index).basicIntroduction == null) {
            Baike_introduce = "暂无介绍";
        } else {
            Baike_introduce = data.data.get(index).basicIntroduction;
        }
        // This local hides the field of the same name, so the field keeps its default "鸟巢".
        String Baike_name = data.data.get(index).landmarkName;


        TextView history = view.findViewById(R.id.history);
        ImageView baikeimage = view.findViewById(R.id.baikeimage);
        TextView capacity = view.findViewById(R.id.capacity);
        TextView baike_introduce = view.findViewById(R.id.baike_introduce);
        TextView baike_name = view.findViewById(R.id.baike_name);
        history.setText(History);
        capacity.setText(Capacity);
        baike_introduce.setText(Baike_introduce);
        baike_name.setText(Baike_name);
        Glide.with(this).load(baikeviewURL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(baikeimage);

        view.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowBaiKe.dismiss();
            }
        });
        popupWindowBaiKe.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    //百科
    private void showPopupWindowIsBaiKeOld222(String baikes, int index) {
        // Records the opened entry's position in baikeIndex.
        baikeIndex = index;
        BaiKeDataList data = gson.fromJson(baikes, BaiKeDataList.class);
        //要的字段：landmarkPicUrl  broadcastContent    landmarkName
        //landmarkPicUrl无内容、不存在就默认
        View view = LayoutInflater.from(this).inflate(R.layout.item_baike_click, null);
        popupWindowBaiKe = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowBaiKe.setTouchable(true);
        popupWindowBaiKe.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // This local hides the field, so the field's URL is not changed by this method.
        String baikeviewURL = "https://media-server.example/";

        // Built before the null check, so a missing path logs as the root followed by "null". The
        // null test below looks at the raw field, not at this string.
        String landmarkPicUrl = baikeviewURL + data.data.get(index).landmarkPicUrl;

        Log.e("baike-url", landmarkPicUrl);

        if (data.data.get(index).landmarkPicUrl == null) {
            baikeviewURL = "https://media-server.example/sysStrategy/4c74a8dd-9f36-471c-bf82-d20285a2b3cc.png";
        } else {
            baikeviewURL = landmarkPicUrl;//是背景图
        }
        String broadcastContent = data.data.get(index).broadcastContent;
        String Baike_name = data.data.get(index).landmarkName;


        TextView history = view.findViewById(R.id.history);
        ImageView baikeimage = view.findViewById(R.id.baikeimage);
        TextView capacity = view.findViewById(R.id.capacity);
        TextView baike_introduce = view.findViewById(R.id.baike_introduce);
        TextView baike_name = view.findViewById(R.id.baike_name);
        history.setText(broadcastContent);
        // Capacity is always shown as "100" here, whatever the data says.
        capacity.setText("100");
        // Shows the shared Baike_introduce field, which is the value the last
        // showPopupWindowIsBaiKe call left there.
        baike_introduce.setText(Baike_introduce);
        baike_name.setText(Baike_name);
        Glide.with(this).load(baikeviewURL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(baikeimage);

        view.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowBaiKe.dismiss();
            }
        });
        popupWindowBaiKe.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    //百科
    private void showPopupWindowIsBaiKeOld(String baikeviewURLs, int index) {
        // Reads the built-in default JSON. The URL argument is never used, and index only selects
        // the entry that gets logged.
        String data = JsonData.DefaultBaikeData;
        BaiKeDataList datas = gson.fromJson(data, BaiKeDataList.class);

        View view = LayoutInflater.from(this).inflate(R.layout.item_baike_click, null);
        popupWindowBaiKe = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowBaiKe.setTouchable(true);
        popupWindowBaiKe.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        Log.e("baike0", index + "///" + data);
        // Only the logging reads from the parsed list, so a bad index is caught here and the popup
        // still opens.
        try {
            Log.e("baike1", "开始" + datas.data);
            Log.e("baike2", "https://media-server.example/" + datas.data.get(index).landmarkPicUrl);
            String broadcastContent = datas.data.get(index).broadcastContent;
            Log.e("baike3", Baike_introduce);
            String Baike_name = datas.data.get(index).landmarkName;
            Log.e("baike4", Baike_name);
        } catch (Exception e) {
            Log.e("baike5", e.getMessage());
        }

        TextView history = view.findViewById(R.id.history);
        ImageView baikeimage = view.findViewById(R.id.baikeimage);
        TextView capacity = view.findViewById(R.id.capacity);
        TextView baike_introduce = view.findViewById(R.id.baike_introduce);
        TextView baike_name = view.findViewById(R.id.baike_name);
        // Shows the shared fields as they stand, not the entry read above.
        history.setText(History);
        capacity.setText(Capacity);
        baike_introduce.setText(Baike_introduce);
        baike_name.setText(Baike_name);
        Glide.with(this).load(baikeviewURL).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(baikeimage);

        view.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowBaiKe.dismiss();
            }
        });
        popupWindowBaiKe.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    public GridView baikegrid;

    /**
     * 百科列表new
     */
    public void setBaiKedata(final String baikes) {
        BaiKeDataList data = gson.fromJson(baikes, BaiKeDataList.class);

        // One grid cell per entry in data.data, in list order. That same order is what the click
        // position indexes.
        GradMyAdapter adapter = new GradMyAdapter(MainActivity.this, data.data);
        baikegrid.setAdapter(adapter);
        baikegrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the list first, so the detail popup opens on the plain screen.
                popupWindowBaiKeList.dismiss();
                showPopupWindowIsBaiKe(baikes, position);
                // Set after the detail popup opens, so the pad event reports the chosen position.
                // Position 3 gives {"baikeIndex":3}.
                BaseApplication.padEvent = "baikeSel";
                BaseApplication.padEventData = "{\"baikeIndex\":" + position + "}";
            }
        });
    }


    /**
     * 百科列表new
     */
    private void showPopupWindowIsBaiKeList(String baikes) {
        // Builds the full-screen list popup and fills its grid from the given JSON.
        View view = LayoutInflater.from(this).inflate(R.layout.item_scenicitem_click, null);
        popupWindowBaiKeList = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowBaiKeList.setTouchable(true);
        popupWindowBaiKeList.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // baikegrid has to be set before setBaiKedata, which fills it with an adapter.
        baikegrid = view.findViewById(R.id.grid);
        setBaiKedata(baikes);

        view.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowBaiKeList.dismiss();
            }
        });
        popupWindowBaiKeList.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 百科列表old
     */
    private void showPopupWindowIsBaiKeListOld(String baikes) {
        Log.e("baike-2", baikes);
        View view = LayoutInflater.from(this).inflate(R.layout.item_scenicitem_click, null);
        popupWindowBaiKeList = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowBaiKeList.setTouchable(true);
        popupWindowBaiKeList.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        baikegrid = view.findViewById(R.id.grid);
        setBaiKedata(baikes);
        // Replaces the listener setBaiKedata just installed with one that behaves the same way.
        baikegrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindowBaiKeList.dismiss();
                showPopupWindowIsBaiKe(baikes, position);
                BaseApplication.padEvent = "baikeSel";
                BaseApplication.padEventData = "{\"baikeIndex\":" + position + "}";
            }
        });
        view.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowBaiKeList.dismiss();
            }
        });
        popupWindowBaiKeList.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * 隐藏全部图标
     */
    public void hideAll() {
        yltb.setVisibility(View.GONE);
        btdyms.setVisibility(View.GONE);
        location.setVisibility(View.GONE);

        jsdh_bt.setVisibility(View.GONE);

        btfhjq.setVisibility(View.GONE);
        btzb.setVisibility(View.GONE);
        jdtb_z.setVisibility(View.GONE);
        jdtb.setVisibility(View.GONE);

        sdtb.setVisibility(View.GONE);
        zjtb.setVisibility(View.GONE);
        wsjtb.setVisibility(View.GONE);
        tcdtb.setVisibility(View.GONE);
        xytb.setVisibility(View.GONE);

        cktb.setVisibility(View.GONE);
        me.setVisibility(View.GONE);//我按钮
        zong_switch.setVisibility(View.GONE);
        new_robot.setVisibility(View.GONE);//大脑到哪了  新机器人
        // At most one of Route_mode and menu is hidden per call, because of the else-if. A panel
        // is only hidden when it is visible and its state flag is true.
        if (Route_mode.getVisibility() == View.VISIBLE && RouteodeState == true) {
            Route_mode.setVisibility(View.GONE);
        } else if (menu.getVisibility() == View.VISIBLE && menuState == true) {
            menu.setVisibility(View.GONE);
        }
        sptb.setVisibility(View.GONE);
        btHS.setVisibility(View.GONE);
        stop_bobao.setVisibility(View.GONE);
        // Records that the icons are hidden. showAll sets it back to true.
        DisplayStatus = false;
    }


    /**
     * 展示全部图标
     */
    public void showAll() {
        yltb.setVisibility(View.VISIBLE);
        btdyms.setVisibility(View.VISIBLE);
        location.setVisibility(View.VISIBLE);

        jsdh_bt.setVisibility(View.VISIBLE);


        btfhjq.setVisibility(View.VISIBLE);
        btzb.setVisibility(View.VISIBLE);
        jdtb_z.setVisibility(View.VISIBLE);
        jdtb.setVisibility(View.VISIBLE);

        sdtb.setVisibility(View.VISIBLE);
        zjtb.setVisibility(View.VISIBLE);
        wsjtb.setVisibility(View.VISIBLE);
        tcdtb.setVisibility(View.VISIBLE);
        xytb.setVisibility(View.VISIBLE);

        cktb.setVisibility(View.VISIBLE);
        me.setVisibility(View.VISIBLE);//我按钮
        zong_switch.setVisibility(View.VISIBLE);//切换按钮
        new_robot.setVisibility(View.VISIBLE);//大脑到哪了  新机器人


        // This mirrors hideAll. A panel comes back only if it is gone and its flag is still true,
        // and if both qualify, Route_mode wins.
        if (Route_mode.getVisibility() == View.GONE && RouteodeState == true) {
            Route_mode.setVisibility(View.VISIBLE);
        } else if (menu.getVisibility() == View.GONE && menuState == true) {
            menu.setVisibility(View.VISIBLE);
        }
        sptb.setVisibility(View.VISIBLE);
        btHS.setVisibility(View.VISIBLE);
        stop_bobao.setVisibility(View.VISIBLE);
        DisplayStatus = true;
    }

    // 周边点击
    private void showPopupWindowIsZhouBian() {

        View view = LayoutInflater.from(this).inflate(R.layout.item_zhoubian_click, null);
        popupWindowZhouBian = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindowZhouBian.setTouchable(true);
        popupWindowZhouBian.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Each entry closes this popup before passing its category key to OnclickGD.
        view.findViewById(R.id.xiuxianyule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowZhouBian.dismiss();
                OnclickGD("xiuxianyule");
            }
        });
        view.findViewById(R.id.meishi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowZhouBian.dismiss();
                OnclickGD("tesemeishi");
            }
        });
        view.findViewById(R.id.minsu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowZhouBian.dismiss();
                OnclickGD("teseminsu");
            }
        });
        view.findViewById(R.id.haowu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowZhouBian.dismiss();
                OnclickGD("daodihaowu");
            }
        });
        view.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowZhouBian.dismiss();
            }
        });
        popupWindowZhouBian.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }


    /**
     * 申请授权拍照权限
     */
    private void requestPermission() {
        // Both storage and camera must already be granted. If either is missing, both are
        // requested together.
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Log.e("camera-photo", "判断拍照权限，有权限");
        } else {
            Log.e("camera-photo", "判断拍照权限，没有权限，申请权限");
            //没有授权，编写申请权限代码
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
        }
    }

}

/*
 * Feeds a list of GHPointWrap entries into an Android list view, showing each entry's name, its
 * distance in whole metres and one shared icon. Rows are inflated from a layout once and then
 * recycled, with a ViewHold filled by xUtils injection kept as each row's tag so later calls reuse
 * the looked-up views. setDataList swaps the backing list and asks the view to redraw.
 */
package com.dorrobex.xinMap.robot;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrobex.xinMap.R;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MapDrawerListAdapter extends BaseAdapter{
    public Context mContext;
    public ArrayList<SpotServiceStation> stations;
    public String service;
    public ArrayList<GHPointWrap> ghPointWraps;
    /**
     * Icon drawn in every row; the four-argument constructor replaces this default.
     */
    public int resid=R.drawable.ico_spot;
    public MapDrawerListAdapter(Context context,ArrayList<String> sers){
        mContext=context;

    }
    public MapDrawerListAdapter(Context context,ArrayList<GHPointWrap> points,int resid,String service){

        mContext=context;
        this.ghPointWraps=points;
        this.resid=resid;
        this.service=service;
    }
/**
 * Keeps the caller's list by reference; notifyDataSetChanged makes the attached view query the
 * count and rows again.
 */
public void setDataList(ArrayList<GHPointWrap> list){
    this.ghPointWraps=list;
    this.notifyDataSetChanged();
}

    @Override
    public int getCount() {
        // Positions map one-to-one to indices of the current list.
        return ghPointWraps.size();
    }

    @Override
    public Object getItem(int position) {
        return ghPointWraps.get(position);
    }
    public GHPointWrap getCoord(int position){
        return  ghPointWraps.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A null convertView means no recycled row is available, so one is inflated and its holder
        // stored as the tag; otherwise the tag already holds it.
        if(convertView==null){
            convertView = View.inflate(mContext, R.layout.activity_drawer_listitem,null);
            ViewHold vh = new ViewHold(convertView);
            Log.e("vh1", vh + "");
            convertView.setTag(vh);
        }else{
            ViewHold vh =(ViewHold)convertView.getTag();
            Log.e("vh2", vh + "");
        }
        ViewHold vh = (ViewHold) convertView.getTag();

        // An entry with a null name makes the equals call below throw; an empty name is shown as
        // the fallback label instead.
        String sername = ghPointWraps.get(position).getPointName();
        Log.e("vh3", sername + "");

        vh.spotItem.setText(sername.equals("") ? "卫生间" : sername);

        Gson gson = new Gson();
        String json = gson.toJson(ghPointWraps);

        // intValue truncates toward zero, so a distance of 12.9 is shown as "12米".
        vh.distance.setText(ghPointWraps.get(position).getDistance().intValue() + "米");
        vh.imageView.setImageResource(resid);

        return convertView;
    }
    public class ViewHold{
        @ViewInject(R.id.spot_item)
        TextView spotItem;
        @ViewInject(R.id.yl_shadow)
        TextView distance;
        @ViewInject(R.id.iv_expand)
        ImageView imageView;




        /**
         * Fills the annotated fields by looking up their resource ids inside the given row view.
         */
        public  ViewHold(View v){

            x.view().inject(this,v);
        }
    }
}

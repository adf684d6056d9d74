/*
 * Serves museum map, device, exhibit-recognition and navigation readings as JSON objects, built
 * from fixed values and from two built-in tables that are stepped through one slot per call. A
 * single shared instance, obtained through getMuseumMethod and replaced by reset, keeps the latest
 * reading of each kind in public string fields. Each start, close or query method overwrites those
 * fields before it builds its reply. realTimeData ties the parts together: it gathers the current
 * fields into a reply, then advances the location and recognition cursors and publishes the new
 * values to static fields on BaseApplication. openMuseum runs realTimeData once, so calling it
 * first fills those application fields.
 */
package com.jalrabex.pellevo.recognition;

import android.util.Log;

import com.dorrobex.xinMap.bases.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MuseumMethod {
    /**
     * Map size in grid units and the metres per unit, kept as strings; they stay empty until
     * openMuseum sets them to 48, 26 and 0.3.
     */
    public String mapLength = "";
    public String mapWidth = "";
    public String unitMeter = "";
    public String collectionId = "";
    public String collectionlocation = "";
    public String similarity = "";
    /**
     * The second and third recognition candidates start as null, unlike the first set, and only
     * identifyCollection fills them.
     */
    public String collectionId1;
    public String collectionlocation1;
    public String similarity1;
    public String collectionId2;
    public String collectionlocation2;
    public String similarity2;
    /**
     * Last recognition result as JSON text. identifyCollection stores an object holding a data
     * array, while identifyArray stores a bare array, or "[]" when nothing is recognised, so
     * readers see whichever shape was written last.
     */
    public String identifyCollectionStr = "";
    /**
     * The recognition and navigation flags are the strings "true" or "false", not booleans, and
     * are copied into replies as strings.
     */
    public String identifyState = "false";
    public String connect = "";
    public String voltage = "";
    public String planDirection = "";
    public String userDirection = "";
    /**
     * Grid cell of the user as "x,y". Each currentLocation call replaces it with the next entry of
     * the location table.
     */
    public String userlocation = "";
    public String nextlocation = "";
    public String nextDistance = "";
    public String destDistance = "";
    public String GpsMode = "";
    public String GpsState = "";
    /**
     * JSON text of the last navigationCollection reply. It stays empty until that method first
     * runs, so the reply from the first realTimeData call carries an empty string here.
     */
    public String navigationCollectionStr = "";
    public String navigationalState = "false";
    /**
     * Shared instance. reset swaps in a fresh one, which also returns both table cursors to slot 0
     * and puts every reading field back to its default.
     */
    private static MuseumMethod museumMethod;

    public static MuseumMethod getMuseumMethod() {
        // The instance is created lazily on first use, and later calls return the same object
        // until reset replaces it.
        if (museumMethod == null) {
            reset();
        }
        return museumMethod;
    }

    public static void reset() {
        museumMethod = new MuseumMethod();
    }

    /**
     * Cursors into the location and recognition tables. They move independently: one realTimeData
     * call advances both by one, but startIdentifyCollection advances only identifyIndex.
     */
    private int locationIndex = 0;
    private int identifyIndex = 0;


    /**
     * 设置地图参数并刷新实时数据
     *
     * @return 地图尺寸信息
     */
    public JSONObject openMuseum(String data, String trackName, String appId) {
        // The size fields are set before realTimeData runs. The reply holds only the three size
        // values; the object returned by realTimeData is not included in it.
        JSONObject o = new JSONObject();
        try {
            mapLength = "48";
            mapWidth = "26";
            unitMeter = "0.3";
            o.put("mapLength", mapLength);
            o.put("mapWidth", mapWidth);
            o.put("unitMeter", unitMeter);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so callers see a RuntimeException; most reply
            // builders below follow the same pattern.
            throw new RuntimeException(e);
        }
        // Running realTimeData here publishes the first location, recognition and navigation
        // values to BaseApplication and advances both table cursors by one.
        realTimeData();
        return o;
    }

    /**
     * 展品路线识别的数据
     *
     * @return 展品识别结果
     */
    public JSONObject identifyCollection() {
        // Always builds the same three candidates, with similarity 0.8, 0.6 and 0.3, wrapped as
        // {"data": [...]}. Unlike identifyArray, it leaves identifyIndex untouched.
        try {
            collectionId = "001";
            collectionlocation = "9,10";
            similarity = "0.8";
            JSONObject json1 = new JSONObject();
            json1.put("collectionId", collectionId);
            json1.put("collectionlocation", collectionlocation);
            json1.put("similarity", similarity);
            collectionId1 = "002";
            collectionlocation1 = "6,9";
            similarity1 = "0.6";
            JSONObject json2 = new JSONObject();
            json2.put("collectionId", collectionId1);
            json2.put("collectionlocation", collectionlocation1);
            json2.put("similarity", similarity1);
            collectionId2 = "003";
            collectionlocation2 = "5,2";
            similarity2 = "0.3";
            JSONObject json3 = new JSONObject();
            json3.put("collectionId", collectionId2);
            json3.put("collectionlocation", collectionlocation2);
            json3.put("similarity", similarity2);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(json1).put(json2).put(json3);
            JSONObject identifyobject = new JSONObject();
            identifyobject.put("data", jsonArray);
            // This overwrites the string that realTimeData later reports as collectionInformation.
            identifyCollectionStr = identifyobject.toString();
            Log.e("博物馆测试数据STR", "identifyCollectionStr:" + identifyCollectionStr);
            return identifyobject;
        } catch (Exception e) {
            Log.e("博物馆测试数据", "identifyColl错误信息" + e.toString());
            throw new RuntimeException(e);
        }

    }

    public JSONObject startIdentifyCollection() {
        // identifyArray runs before the flag is set, so starting recognition consumes one slot of
        // the recognition table. The reply carries only status and message, not the recognised
        // items.
        identifyArray();
        identifyState = "true";
        JSONObject o = new JSONObject();
        try {
            o.put("status", identifyState);
            o.put("message", "成功");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        Log.e("startIdentifyCollection", "startIdentifyCollection" + o.toString());
        return o;
    }

    public JSONObject closeIdentifyCollection() {
        // Only the flag changes. identifyCollectionStr and identifyIndex keep their values, and
        // realTimeData goes on advancing recognition after closing because it does not check this
        // flag.
        identifyState = "false";
        JSONObject o = new JSONObject();
        try {
            o.put("status", identifyState);
            o.put("message", "成功");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return o;
    }

    public JSONObject deviceInformation() {
        // Connection and voltage are fixed values. realTimeData calls this first so that both
        // fields are set before it reads them.
        connect = "true";
        voltage = "100";
        JSONObject o = new JSONObject();
        try {
            o.put("connect", connect);
            o.put("voltage", voltage);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return o;
    }

    public JSONObject navigationCollection() {
        // Every call rewrites the same fixed navigation values and refreshes
        // navigationCollectionStr. nextlocation here is fixed and does not come from the location
        // table.
        planDirection = "N";
        userDirection = "s";
        nextlocation = "3,4";
        nextDistance = "36";
        destDistance = "190";
        GpsMode = "true";
        GpsState = "0";
        JSONObject o = new JSONObject();
        try {
            o.put("planDirection", planDirection);
            o.put("userDirection", userDirection);
            o.put("nextlocation", nextlocation);
            o.put("nextDistance", nextDistance);
            o.put("destDistance", destDistance);
            o.put("GpsMode", GpsMode);
            o.put("GpsState", GpsState);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        navigationCollectionStr = o.toString();
        return o;
    }

    public JSONObject startNavigation(String trackName, String appId) {
        // Refreshes navigationCollectionStr before marking navigation as on. The reply holds only
        // status and message.
        navigationCollection();
        navigationalState = "true";
        JSONObject o = new JSONObject();
        try {
            o.put("status", navigationalState);
            o.put("message", "成功");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return o;
    }

    public JSONObject endNavigation() {
        // Only the flag is cleared. realTimeData keeps publishing navigation values afterwards,
        // because it calls navigationCollection whatever this flag says.
        navigationalState = "false";
        JSONObject o = new JSONObject();
        try {
            o.put("status", navigationalState);
            o.put("message", "成功");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return o;
    }
//    -------------------下面是实时数据用到的方法------------------

    public String currentLocation() {
        // Each call advances the location cursor, so two calls in a row return consecutive table
        // entries.
        userlocation = locationArray();
        return userlocation;
    }

    public JSONObject realTimeData() {
        Log.e("博物馆", "rt1");
        JSONObject o = new JSONObject();

        deviceInformation();

        // The reply is filled from the fields as they stand before this call advances anything, so
        // it carries the previous location and recognition values, while the BaseApplication
        // fields set below get the next ones. Example: on a fresh instance the reply's
        // userlocation and collectionInformation are empty, while BaseApplication.userlocation
        // becomes "18,1" and collectionInformation becomes "[]".
        try {
            o.put("voltage", voltage);
            o.put("connect", connect);
            o.put("userlocation", userlocation);
            o.put("collectionInformation", identifyCollectionStr);
            o.put("navigationInformation", navigationCollectionStr);

            BaseApplication.voltage = voltage ;
            BaseApplication.connect = connect ;
            BaseApplication.userlocation =currentLocation() ;
            // identifyArray already returns a String, so toString leaves it unchanged. This call
            // is what steps identifyIndex during real-time updates.
            BaseApplication.collectionInformation = identifyArray().toString();
            BaseApplication.navigationInformation = navigationCollection().toString();

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return o;
    }

    //----------------模拟定位数据------（用来测试和假数据）

    public String locationArray()
    {

        // Thirty grid cells as "x,y", walked in order. After the last entry "21,46" the cursor
        // wraps, so the 31st call returns "18,1" again.
        String array[] = {"18,1", "18,3", "18,5", "18,7", "18,9", "18,11", "18,13", "18,15", "20,15", "21,17", "21,19", "21,21", "21,23", "21,25", "19,25", "17,25", "15,25", "18,27", "20,29", "20,32","20,34", "20,36", "20,38", "18,38", "16,40", "16,42", "16,44", "18,44", "20,44","21,46"};
        Log.e("userlocation", "locationArray.length:"+array.length);
        // The current slot is read before the increment and is also stored in userlocation, so the
        // assignment in currentLocation writes the same value.
        userlocation = array[locationIndex];
        locationIndex++;
        if (locationIndex >= array.length) {
            locationIndex = 0;
        }
        Log.e("userlocation", "userlocation222:"+userlocation);
        return userlocation;

    }

    //-----------------模拟展品识别数据---------(假数据，用来测试，还有用于参考)
    public String identifyArray() {
        // Parallel tables indexed by the same slot: three candidate rows, each with a
        // collectionId, id, location and similarity column. A null cell means that candidate is
        // absent for that slot. collectionIdArray1 has 42 slots, and its length drives the wrap
        // below.
        String collectionIdArray1[] =    {null, null, null, null, null, null, null, null, "DM", "DM", "DM", "DM", "DM", "DM", null, null, "YSJ", "YSJ", "YSJ", "YSJ", "YSJ", "YSJ", null, null, "LL", "LL", "LL", null, null, null, null, null, null, null, null, null, null, "JZ", "JZ", "JZ", null, "FZ"};
        Log.d("array", "collectionIdArray1:"+collectionIdArray1.length);
        String collectionIdArray2[] =    {null, null, null, null, null, null, null, null, null, null, null, "B", "B", "B", null, null, null, null, null, "DYJ", "DYJ", "DYJ", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, "BX"};
        Log.d("array", "collectionIdArray2:"+collectionIdArray1.length);
        String collectionIdArray3[] =    {null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null};
        Log.d("array", "collectionIdArray3:"+collectionIdArray1.length);

        String idArray1[] =    {null, null, null, null, null, null, null, null, "4079", "4079", "4079", "4079", "4079", "4079", null, null, "4077", "4077", "4077", "4077", "4077", "4077", null, null, "4071", "4071", "4071", null, null, null, null, null, null, null, null, null, null, "4072", "4072", "4072", null, "4073"};
        Log.d("array", "idArray1:"+collectionIdArray1.length);
        String idArray2[] =    {null, null, null, null, null, null, null, null, null, null, null, "4078", "4078", "4078", null, null, null, null, null, "4076", "4076", "4076", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, "4074"};
        Log.d("array", "idArray2:"+collectionIdArray1.length);
        String idArray3[] =    {null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null};
        Log.d("array", "idArray3:"+collectionIdArray1.length);

        String collectionLocation1[] =    {null, null, null, null, null, null, null, null, "26,15", "26,15", "26,15", "26,15", "26,15", "26,15", null, null, "26,23", "26,23", "26,23", "26,23", "26,23", "26,23", null, null, "7,25", "7,25", "7,25", null, null, null, null, null, null, null, null, null, null, "18,48", "18,48", "18,48", null, "23,48"};
        Log.d("array", "collectionLocation1:"+collectionIdArray1.length);
        String collectionLocation2[] =    {null, null, null, null, null, null, null, null, null, null, null, "26,18", "26,18", "26,18", null, null, null, null, null, "26,26", "26,26", "26,26", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, "26,48"};
        Log.d("array", "collectionLocation2:"+collectionIdArray1.length);
        String collectionLocation3[] =    {null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null};
        Log.d("array", "collectionLocation3:"+collectionIdArray1.length);

        String similarity1[] =    {null, null, null, null, null, null, null, null, "0.8", "0.8", "0.8", "0.8", "0.8", "0.8", null, null, "0.8", "0.8", "0.8", "0.6", "0.6", "0.6", null, null, "0.7", "0.7", "0.7", null, null, null, null, null, null, null, null, null, null, "0.8", "0.8", "0.8", null, "0.8"};
        Log.d("array", "similarity1:"+collectionIdArray1.length);
        String similarity2[] =    {null, null, null, null, null, null, null, null, null, null, null, "0.9", "0.9", "0.9", null, null, null, null, null, "0.8", "0.8", "0.8", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, "0.7"};
        Log.d("array", "similarity2:"+collectionIdArray1.length);
        String similarity3[] =    {null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null};
        Log.d("array", "similarity3:"+collectionIdArray1.length);

        // The index moves after the lookup, so the first call after a reset reads slot 0.

        JSONArray identifyjsonArray = new JSONArray();
        JSONObject identifyobject1 = new JSONObject();
        JSONObject identifyobject2 = new JSONObject();
        JSONObject identifyobject3 = new JSONObject();
        try {
            // JSONObject.put with a null value stores no mapping, so an all-null slot leaves its
            // object as "{}", which the checks below detect. The key here is collectionLocation,
            // whereas identifyCollection writes collectionlocation.
            identifyobject1.put("collectionId", collectionIdArray1[identifyIndex]);
            identifyobject1.put("collectionLocation", collectionLocation1[identifyIndex]);
            identifyobject1.put("similarity", similarity1[identifyIndex]);
            identifyobject1.put("id", idArray1[identifyIndex]);
            identifyobject2.put("collectionId", collectionIdArray2[identifyIndex]);
            identifyobject2.put("collectionLocation", collectionLocation2[identifyIndex]);
            identifyobject2.put("similarity", similarity2[identifyIndex]);
            identifyobject2.put("id", idArray2[identifyIndex]);
            identifyobject3.put("collectionId", collectionIdArray3[identifyIndex]);
            identifyobject3.put("collectionLocation", collectionLocation3[identifyIndex]);
            identifyobject3.put("similarity", similarity3[identifyIndex]);
            identifyobject3.put("id", idArray3[identifyIndex]);

            // Empty candidates at the end are dropped. Slot 0 gives "[]". Slot 8 gives only the DM
            // entry (id 4079, location 26,15, similarity 0.8). Slot 11 gives DM plus B (id 4078,
            // location 26,18, similarity 0.9). The third row is null in every slot of these
            // tables.
            if (identifyobject1.toString().equals("{}") && identifyobject2.toString().equals("{}") && identifyobject3.toString().equals("{}")) {
                Log.e("identifyArrayData", "identifyobject1=null:");
                identifyCollectionStr = "[]";
            } else if (identifyobject2.toString().equals("{}") && identifyobject3.toString().equals("{}")) {
                identifyjsonArray.put(identifyobject1);
                identifyCollectionStr = identifyjsonArray.toString();
            } else if (identifyobject3.toString().equals("{}")) {
                identifyjsonArray.put(identifyobject1).put(identifyobject2);
                identifyCollectionStr = identifyjsonArray.toString();

            } else {
                identifyjsonArray.put(identifyobject1).put(identifyobject2).put(identifyobject3);
                identifyCollectionStr = identifyjsonArray.toString();
            }
        } catch (Exception e) {
        }


        // The cursor advances even if a lookup above threw, and in that case identifyCollectionStr
        // keeps its previous value. After slot 41 the next call wraps back to slot 0.
        identifyIndex++;
        if (identifyIndex >= collectionIdArray1.length) {
            identifyIndex = 0;
        }
        Log.e("identifyArrayData", "identifyArrayData222:" + identifyCollectionStr.toString());
        return identifyCollectionStr;
    }

}

/*
 * Wraps an AIUI agent so callers can send text for semantic understanding and receive the parsed
 * outcome through a callback. The constructor builds the agent from a JSON config read from the
 * app assets. startTextUnderstander sends a wake-up message whenever the last reported state is
 * not 3, then writes the UTF-8 text. Replies arrive on the SDK listener: state events update
 * mAIUIState, result events go through processResult (which calls getSemantic or
 * handleLastGuard(1)), and error events call handleLastGuard(2). The callback must be set before
 * any result or error event arrives, because both paths call it without a null check.
 */
package com.jalrabex.pellevo.xfService.sdkutils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音语义接口工具类 封装成简单接口
 */

public class AIUIUtil {
    private static final String TAG = "AIUIUtil";
    private Context mContext;


    /**
     * Receives the outcome of each request. getSemantic gets the decoded semantic JSON.
     * handleLastGuard gets 1 when a result lacks cnt_id, fails to parse or has rc 4, and gets 2
     * when the agent reports an error event.
     */
    public interface AIUICallBack {
        void getSemantic(JSONObject resultJson);

        void handleLastGuard(int code);
    }

    private AIUICallBack aiuiCallBack;

    public void setAiuiCallBack(AIUICallBack aiuiCallBack) {
        this.aiuiCallBack = aiuiCallBack;
    }

    private AIUIAgent mAIUIAgent = null;

    /**
     * AIUI 当前状态（1 开启，2 就绪，3 工作中）
     */
    private int mAIUIState = 1;

    /**
     * The agent is created immediately, so the asset config must be present when this object is
     * built; if creation fails, that shows only in the log, and later requests return early.
     */
    public AIUIUtil(Context context) {
        mContext = context;
        createAgent();
    }

    /**
     * 创建AIUIAgent
     */
    public void createAgent() {
        Log.e("aiui","2");
        // Creating only when the field is null lets this run again after destroyAgent without
        // replacing a live agent. getAIUIParams is called twice here, once for the log and once
        // for creation, so the config file is read twice.
        if (null == mAIUIAgent) {
            Log.e(TAG, "【日志】：开始创建AIUI代理");
            Log.e("aiui","3");
            Log.e("aiui",getAIUIParams().toString());
            mAIUIAgent = AIUIAgent.createAgent(mContext, getAIUIParams(), mAIUIListener);
            Log.e("aiui","4");
        }

        if (null == mAIUIAgent) {
            Log.e(TAG, "【日志】：创建AIUIAgent失败");
        } else {
            Log.e(TAG, "【日志】：创建AIUIAgent成功");
        }
    }

    /**
     * 根据 语音文本 文本语义理解
     *
     * @param requestInfo
     */
    public void startTextUnderstander(String requestInfo) {

        if (null == mAIUIAgent) {
            Log.e(TAG, "【日志】：AIUIAgent为空");
            return;
        }

        // 非工作状态时先发送唤醒消息
        if (3 != this.mAIUIState) {
            // Sent before the text on every call while the state is anything other than 3. For
            // example, state 2 gives a wake-up then a write, while state 3 gives the write alone.
            AIUIMessage wakeupMsg = new AIUIMessage(7, 0, 0, "", null);
            mAIUIAgent.sendMessage(wakeupMsg);
        }

        Log.e(TAG, "【日志】：开始进行文本语义识别..." + requestInfo);
        try {
            // The spotId inside pers_param is a fixed number concatenated into the string, so
            // every request carries the same value.
            String params = "data_type=text,tag=text-tag,pers_param={\"spotId\":\"" + 123456789 + "\"}";

            // requestInfo must be non-null; its UTF-8 bytes become the message payload, sent with
            // the params built above.
            byte[] textData = requestInfo.getBytes("utf-8");
            // 写入文本数据
            AIUIMessage writeMsg = new AIUIMessage(2, 0, 0, params, textData);
            mAIUIAgent.sendMessage(writeMsg);

        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "【日志】：异常->" + e.getLocalizedMessage());
        }
    }

    /**
     * 销毁AIUIAgent
     */
    public void destroyAgent() {
        if (null != mAIUIAgent) {
            Log.e(TAG, "【日志】：销毁AIUI对象");

            // Nulling the field afterwards makes later startTextUnderstander calls return early
            // and lets createAgent build a fresh agent.
            mAIUIAgent.destroy();
            mAIUIAgent = null;
            Log.e(TAG, "【日志】：AIUIAgent已经销毁");
        } else {
            Log.e(TAG, "【日志】：AIUIAgent为空");
        }
    }


    /**
     * AIUI监听事件
     */
    private AIUIListener mAIUIListener = new AIUIListener() {

        @Override
        public void onEvent(AIUIEvent event) {
            Log.e(TAG, "on event: " + event.eventType);
            switch (event.eventType) {
                case 1: {
                    //结果事件
                    try {
                        // Exceptions that processResult does not catch itself, such as a missing
                        // byte array in event.data, stop here, and no callback is made.
                        processResult(event);
                    } catch (Throwable e) {
                        //JSON 解析错误
                    }
                    break;
                }
                case 2: {
                    //错误事件 降级处理
                    Log.e(TAG, event.info);
                    aiuiCallBack.handleLastGuard(2);
                    break;
                }
                case 3: {
                    // 状态事件
                    mAIUIState = event.arg1;
                    if (1 == mAIUIState) {
                        Log.e(TAG, "【日志】：AIUI状态为开启");
                    } else if (2 == mAIUIState) {
                        Log.e(TAG, "【日志】：AIUI已就绪，等待唤醒");
                    } else if (3 == mAIUIState) {
                        Log.e(TAG, "【日志】：AIUI工作中，可进行交互");
                    }
                    break;
                }
                case 4: {
                    //唤醒事件
                    Log.e(TAG, "【日志】：进入识别状态");
                    break;
                }
                case 13: {
                    Log.e(TAG, "【日志】：已连接服务器");
                    break;
                }
                case 14: {
                    Log.e(TAG, "【日志】：与服务器断连");
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * AIUI代理参数获取
     *
     * @return
     */
    private String getAIUIParams() {

        String params = "";
        Log.e("aiui","11");
        // The whole asset is read into one buffer sized by available(), then parsed and
        // re-serialised to compact JSON. A missing file leaves params empty. Invalid JSON leaves
        // the raw file text, because params is assigned before parsing.
        AssetManager assetManager = mContext.getResources().getAssets();
        Log.e("aiui","22");
        try {
            Log.e("aiui","33");
            InputStream ins = assetManager.open("cfg/aiui_phone.cfg");
            Log.e("aiui","44");
            byte[] buffer = new byte[ins.available()];
            ins.read(buffer);
            ins.close();
            params = new String(buffer);
            JSONObject paramsJson = new JSONObject(params);
            params = paramsJson.toString();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 解析结果数据
     */
    private void processResult(AIUIEvent event) {
        try {

            // 获取数据
            JSONObject jsonObject = new JSONObject(event.info);
            // Only the first element of data and of content is used. For example,
            // {"data":[{"params":{},"content":[{"cnt_id":"0"}]}]} yields cnt_id "0", which then
            // keys the result bytes in event.data.
            JSONArray dataArray = jsonObject.getJSONArray("data");
            JSONObject data = dataArray.getJSONObject(0);
            JSONObject params = data.getJSONObject("params");
            params.optString("sub");

            //语义识别 json数据包含在 content->cnt_id 对应的value值中
            JSONObject contentJson = data.getJSONArray("content").getJSONObject(0);
            if (contentJson.has("cnt_id")) {
                String cnt_id = contentJson.getString("cnt_id");
                JSONObject cnt_idJson = new JSONObject(new String(event.data.getByteArray(cnt_id), "utf-8"));
                Log.e(TAG, "【日志】：" + cnt_idJson.toString());
                // 判断是否是兜底
                if (cnt_idJson.getJSONObject("intent").optInt("rc") == 4) {

                    Log.e("voice1005", "处理兜底");
                    aiuiCallBack.handleLastGuard(1);
                } else {
                    Log.e("voice1005", "回调语义识别结果");
                    aiuiCallBack.getSemantic(cnt_idJson);
                }
            } else {
                // A content entry without cnt_id carries no semantic payload, so it is handled the
                // same way as rc 4.
                aiuiCallBack.handleLastGuard(1);
            }


        } catch (JSONException e) {
            e.printStackTrace();
            //降级处理
            aiuiCallBack.handleLastGuard(1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            //降级处理
            aiuiCallBack.handleLastGuard(1);
        }
    }
}

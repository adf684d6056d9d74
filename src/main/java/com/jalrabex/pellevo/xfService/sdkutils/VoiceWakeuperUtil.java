/*
 * Wraps the iFlytek VoiceWakeuper so that a subclass only has to implement wakeUp(), which runs
 * when the engine reports a wake result. The constructor creates the engine. startWake looks up
 * the SDK's current wakeuper again, sets the resource path, threshold, session type and
 * keep-alive, and starts listening unless a session is already running. Wake results reach the
 * shared listener, which stores the raw JSON on BaseApplication, formats a summary into
 * resultString and then calls wakeUp. stopWake and stop only halt listening, while release and
 * rele cancel and destroy the engine; startWake falls back to createWakeuper whenever getWakeuper
 * returns null.
 */
package com.jalrabex.pellevo.xfService.sdkutils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.dorrobex.xinMap.R;
import com.dorrobex.xinMap.bases.BaseApplication;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.VoiceWakeuper;
import com.iflytek.cloud.WakeuperListener;
import com.iflytek.cloud.WakeuperResult;
import com.iflytek.cloud.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply wakeUp, and everything else is setup and teardown around one wakeuper
 * reference that several methods reassign.
 */
public abstract class VoiceWakeuperUtil {
	private Context mContext;
	private VoiceWakeuper mVoiceWakeuper;
	// 唤醒结果内容
	private String resultString = "";
	// 设置门限值 ： 门限值越低越容易被唤醒
	private int curThresh = 1450;
	private String keepAlive = "1";
	private String ivwNetMode = "0";
	private String wordID = "";
	private final static String TAG = "VoiceWakeuperUtil";

	/**
	 * Called from the listener's onResult only after the result JSON has parsed, so a malformed
	 * result never reaches the subclass.
	 */
	public abstract void wakeUp();

	/**
	 * 唤醒操作
	 */
	public VoiceWakeuperUtil(Context context) {
		Log.e("huanxing","VoiceWakeuperUtil()");
		this.mContext = context;
		// Created with a null init listener. startWake and the stop methods re-read the SDK's
		// wakeuper into this field, so this first reference can be replaced.
		mVoiceWakeuper  = VoiceWakeuper.createWakeuper(context, null);
	}

	/**
	 * 获取资源
	 */
	private String getResource() {
		Log.e("huanxing","VoiceWakeuperUtil.getResource(获取唤醒词资源功能)");
		// Builds the assets path "ivw/<app_id>.jet", so the wake-word file name must match the
		// app_id string resource; for example, an app_id of "abc" resolves to ivw/abc.jet.
		String resPath = ResourceUtil.generateResourcePath(mContext,ResourceUtil.RESOURCE_TYPE.assets,"ivw/"+ mContext.getString(R.string.app_id) + ".jet");
		Log.e("huanxing","VoiceWakeuperUtil.getResource(resPath):"+resPath);
		return resPath;
	}

	/**
	 * 打开唤醒
	 */
	public void startWake() {
		Log.e("huanxing","VoiceWakeuperUtil.startWake(打开唤醒)");
		// Re-fetches the engine from the SDK instead of trusting the field, which still holds the
		// old object after release has destroyed it.
		mVoiceWakeuper = VoiceWakeuper.getWakeuper();
		if(mVoiceWakeuper == null) {
			Log.e("huanxing","mVoiceWakeuper为空");
			mVoiceWakeuper = VoiceWakeuper.createWakeuper(mContext, null);
		}

		// Returning early here means a second startWake call leaves the running session untouched.
		if( null != mVoiceWakeuper && mVoiceWakeuper.isListening()) {
			Log.e("huanxing","非空");
			/* 唤醒已开启 */
			return;
		}else {
			/* 正常启动唤醒判断 */
			if (mVoiceWakeuper != null) {
				// Setting "params" to null clears parameters left over from an earlier session
				// before the new ones are applied.
				mVoiceWakeuper.setParameter("params", null);
				mVoiceWakeuper.setParameter("ivw_res_path",getResource());
				// The value takes the form "index:threshold", so with curThresh at 1450 this sends
				// "0:1450" for wake word index 0.
				mVoiceWakeuper.setParameter("ivw_threshold","0:" + curThresh);
				// 设置唤醒+识别
				mVoiceWakeuper.setParameter("sst", "wakeup");
				// 设置唤醒的后台保持时间
				mVoiceWakeuper.setParameter("keep_alive",keepAlive);
				// Results go to mWakeuperListener, which is assigned when the object is
				// initialized and therefore exists before any call to startWake.
				mVoiceWakeuper.startListening(mWakeuperListener);
				Log.e("huanxing","VoiceWakeuperUtil.startWake.startListening(唤醒已经初始化)");
				Log.e(TAG,"【日志】：唤醒已经初始化->startWake");
			} else {
				Log.e(TAG,"【日志】：唤醒未初始化->startWake");
			}
		}

	}

	/**
	 * 关闭唤醒
	 */
	public void stopWake() {
		Log.e("huanxing","VoiceWakeuperUtil.stopWake(关闭唤醒)");
		// 获取唤醒对象
		mVoiceWakeuper = VoiceWakeuper.getWakeuper();
		if (mVoiceWakeuper != null) {
			mVoiceWakeuper.stopListening();
		} else {
			Log.e(TAG, "【日志】：唤醒未初始化->stopWake");
		}

	}
	/**
	 * 关闭唤醒
	 */
	public void stop() {
		Log.e("huanxing","VoiceWakeuperUtil.stopWake(关闭唤醒)");
		// 获取唤醒对象
		mVoiceWakeuper = VoiceWakeuper.getWakeuper();
		if (mVoiceWakeuper != null) {
			mVoiceWakeuper.stopListening();
		} else {
			Log.e(TAG, "【日志】：唤醒未初始化->stopWake");
		}

	}

	/**
	 * 释放唤醒资源
	 */
	public void release() {
		Log.e("huanxing","VoiceWakeuperUtil.release(释放资源)");
		// Uses the field as it stands, without calling getWakeuper. After destroy the field still
		// refers to the destroyed object, and a later startWake re-fetches or recreates the
		// engine.
		if (null != mVoiceWakeuper) {
			// 取消唤醒
			mVoiceWakeuper.cancel();
			// 释放资源
			mVoiceWakeuper.destroy();
		}
	}
	/**
	 * 释放唤醒资源
	 */
	public void rele() {
		Log.e("huanxing","VoiceWakeuperUtil.release(释放资源)");
		if (null != mVoiceWakeuper) {
			// 取消唤醒
			mVoiceWakeuper.cancel();
			// 释放资源
			mVoiceWakeuper.destroy();
		}
	}

	private WakeuperListener mWakeuperListener = new WakeuperListener() {

		@Override
		public void onResult(WakeuperResult result) {
			try {
				
				String text = result.getResultString();
				
				Log.e("huanxing","VoiceWakeuperUtil.mWakeuperListener(唤醒监听器)onResult:"+text);
				// The raw JSON is stored before parsing, so other code can see it even when the
				// parse below fails.
				BaseApplication.wakeUpResult=text;

				JSONObject object;
				// A JSON syntax error jumps to the catch, which sets the error text and skips
				// wakeUp for this result.
				object = new JSONObject(text);
				StringBuffer buffer = new StringBuffer();
				buffer.append("【RAW】 " + text);
				buffer.append("\n");
				// optString yields an empty string for a missing key, so absent fields print as
				// blank instead of throwing.
				buffer.append("【操作类型】"+ object.optString("sst"));
				buffer.append("\n");
				buffer.append("【唤醒词id】" + object.optString("id"));
				buffer.append("\n");
				buffer.append("【得分】" + object.optString("score"));
				buffer.append("\n");
				buffer.append("【前端点】" + object.optString("bos"));
				buffer.append("\n");
				buffer.append("【尾端点】" + object.optString("eos"));
				resultString = buffer.toString();
				wakeUp();
			} catch (JSONException e) {
				resultString = "结果解析出错";
				e.printStackTrace();
			}
			// Runs after both the success and the error path, so the log shows either the summary
			// or the parse-error text.
			Log.e(TAG, "【日志】：" + resultString);
		}

		@Override
		public void onError(SpeechError error) {
			Log.e("huanxing","VoiceWakeuperUtil.onError()"+ error.getPlainDescription(true));
			Log.e(TAG, error.getPlainDescription(true));
		}

		// 开始录音
		@Override
		public void onBeginOfSpeech() {
			Log.i(TAG, "开始说话");

		}

		@Override
		public void onVolumeChanged(int volume) {
		}

		// 事件回调
		@Override
		public void onEvent(int eventType, int isLast, int arg2, Bundle obj) {
			Log.e("huanxing","VoiceWakeuperUtil.onEvent()【日志】：事件回调"+ eventType);
		}
	};
}

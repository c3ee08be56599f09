/*
 * Loads appConfig.properties from the assets, stores two flags in SharedPreferences, copies
 * display fields into a map and forwards several values to the PlatformSetting Unity object.
 * ExitGameSettings separately sends the breathing effect state and a channel type derived from
 * YMSDK.SDK_EXIT. InitPayCode depends on UnityPlayerActivity.mContext being set before it runs.
 */
package com.fendeno.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fendeno.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;
import com.ym.sdk.YMSDK;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class fendenoControl 
{ 
    /**
     * Filled from the properties by InitPayCode; each call replaces the whole map.
     */
    private static Map<String, String> PayCodeMap;
	private static final String TAG = "fendenoControl";
	@SuppressLint("NewApi")
	public static void InitPayCode()
	{
 		PayCodeMap = new HashMap<String, String>();
 		String jsjss;
		Properties prop = new Properties();
		try {
			// The file is read from the classpath under /assets; if it is missing or unreadable
			// the error is logged and prop stays empty, so later lookups return null.
			InputStream inputStream =UnityPlayerActivity.mContext.getClass().getResourceAsStream("/assets/appConfig.properties");
			BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
			prop.load(bf);
			bf.close();
		} catch (Exception e) {
			Log.e(TAG,"读取InitPayCode失败");
			e.printStackTrace();
		}
		try {
			String GenerationTime = "1";
			jsjss = "0";
			try {
				GenerationTime = prop.getProperty("GenerationTime");
				jsjss = prop.getProperty("jsjss");
				//如果发现等于空的话则设为默认值，默认打开。
				if (GenerationTime==null||GenerationTime.equals("")) {
					GenerationTime = "1";
				}
				//如果发现等于空的话则设为默认值0。
				if (jsjss==null||jsjss.equals("")) {
					jsjss = "0";
				}
				Log.e(TAG,"GenerationTime="+GenerationTime);
				Log.e(TAG,"jsjss="+jsjss);
			} catch (Exception e) {
				Log.e(TAG,"缺失GenerationTime参数，默认开启GenerationTime=1");
				
			}
			
			//获得sp对象
			SharedPreferences sp = UnityPlayerActivity.mContext.getSharedPreferences("fendenoConfig", Context.MODE_PRIVATE);
				//获得可以编辑sp的对象
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("GenerationTime", GenerationTime);
				editor.putString("jsjss", jsjss);
				Log.e(TAG,"GenerationTime="+GenerationTime);
				// commit writes synchronously, so both values are stored before the Unity messages
				// below are sent.
				editor.commit();
			// 从文件中获取配置信息并放到map中
			PayCodeMap.put("app_name",prop.getProperty("app_name"));
			PayCodeMap.put("develop_company_name", prop.getProperty("develop_company_name"));
			PayCodeMap.put("publish_company_name", prop.getProperty("publish_company_name"));
			PayCodeMap.put("tele_number", prop.getProperty("tele_number"));
			PayCodeMap.put("version_name", prop.getProperty("version_name"));	
			PayCodeMap.put("app_type", prop.getProperty("app_type"));		
			PayCodeMap.put("disclaimer", prop.getProperty("disclaimer"));
			
			/********************************************拟动画无礼包**********************************************/
			String ValueOfZone = "yes";
			
			if (ValueOfZone.equals("yes")){
				try {
					// A value of true hides the gift (sends false) and false shows it; any other
					// value sends nothing, and a missing key throws here and is only logged.
					if (prop.getProperty("aidongman").equals("true")) {
						Log.e(TAG,"aidongman=true");
						UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowTyepGift", "false");
					}else if (prop.getProperty("aidongman").equals("false")) {
						Log.e(TAG,"aidongman=false");
						UnityPlayer.UnitySendMessage("PlatformSetting", "SetIsShowTyepGift", "true");
					}
				} catch (Exception e) {
					Log.e(TAG,"读取aidongman失败");
				}
			}
			/********************************************拟动画无礼包end**********************************************/
			
			
			Log.e(TAG, "PayCodeMap写入成功"+prop.getProperty("aidongman"));
		} catch (Exception e) {
			Log.e(TAG, "PayCodeMap写入失败"+PayCodeMap);
			e.printStackTrace();
		}
		
		//将当前appname传入unity
		UnityPlayer.UnitySendMessage("PlatformSetting", "SetAppName", prop.getProperty("app_name"));
		
		
		UnityPlayer.UnitySendMessage("PlatformSetting", "SetShowMoreGame", prop.getProperty("show_more_btn"));
		UnityPlayer.UnitySendMessage("PlatformSetting", "SetShowAboutInfo", prop.getProperty("show_about_btn"));
		UnityPlayer.UnitySendMessage("PlatformSetting", "SetTelephoneNumber", prop.getProperty("tele_number"));
	}

	//实时设置一些状态
	public static void ExitGameSettings() {
		//支持呼吸灯操作
		UnityPlayer.UnitySendMessage("PlatformSetting", "SetPlayBreathingEffectState", "true");
		//如果有退出方法的话
		if (YMSDK.SDK_EXIT.equals("true")){
			UnityPlayer.UnitySendMessage("PlatformSetting", "SetChannelType", "0");
			Log.e(TAG, "退出设置为第三方退出");
		} else {
			UnityPlayer.UnitySendMessage("PlatformSetting", "SetChannelType", "1");
			Log.e(TAG, "退出设置为游戏退出");
		}
	}

}

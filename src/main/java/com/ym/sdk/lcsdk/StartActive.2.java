package com.ym.sdk.lcsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

public class StartActive {
	public static void start(final Activity activity){
		activity.runOnUiThread(new Runnable() {
			public void run() {
				try{
					if(NetStateManager.isOnline(activity)){
						WebViewDialog mWebViewDialog=new  WebViewDialog(activity,"http://activity.example:9448/allAct/index.php?ChannelID="+TelephoneUtils.getChannelID(activity,"channelId")+"&imsi="+TelephoneUtils.getIMSI(activity)+"&ProID=15");
						Log.i("","apple-活动-="+"http://activity.example:9448/allAct/index.php?ProID=15&imsi="+TelephoneUtils.getIMSI(activity)+"&ChannelID="+TelephoneUtils.getChannelID(activity,"channelId"));
						mWebViewDialog.show();
					}else{
						AlertDialog.Builder msgbox = new AlertDialog.Builder(activity);
						msgbox.setTitle("你的手机处于断网状态，请连网");
						msgbox.setPositiveButton("确定", new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						msgbox.setNegativeButton("取消", new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						msgbox.create().show();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
		    }
	    });
   }
}

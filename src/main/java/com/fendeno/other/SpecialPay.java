/*
 * Remaps a purchase index for particular games, chosen by the app_name string, and starts the
 * payment itself through YMPay. Each case may shift the index using the carrier type, SIM
 * availability, the Game_isWuBanHao string or UnityPlayerActivity_isjidi, then pays through the
 * default YMPay call or through one plugin picked by Middle.getPayerNum. The returned flag is
 * false exactly when a case has started a payment, and true when no case handled the index.
 */
package com.fendeno.other;

import android.app.Activity;
import android.util.Log;

import com.fendeno.UnityPlayerActivity;
import com.ym.sdk.lcn.R;
import com.ym.sdk.lcsdk.TelephoneUtils;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.utils.SDKTools;

/**
 * 用来调整某些游戏指定命令的乱
 */
public class SpecialPay {
    private static final String TAG = "edlog_SpecialPay";
    /**
     * Index recorded by the cases that set it, -1 until then; several cases pay without updating
     * it, so it can still hold a value from an earlier call.
     */
    public static int Specialindex = -1;
    public static boolean SpecialGame(Activity mContext, int index)
    {
        boolean isGoOn = true;
        String game = mContext.getString(R.string.app_name);
        int type = TelephoneUtils.getProvidersType(mContext);
        boolean isHaveSIMCard = SDKTools.getSimUsable(mContext);
        String Game_type = mContext.getString(com.ymsdk.R.string.Game_isWuBanHao);
        Log.e(TAG,"game="+game);
        //特殊处理游戏对游戏命令做处理，名称末尾的HD去掉后再匹配。
        if(game.contains("HD")){
        	// Drops the final two characters whenever the name contains HD, so a name ending in HD
        	// matches its base case.
        	game = game.substring(0, game.length()-2);
        }
        switch (game){
        	case "热血奥特超人向前冲":
    			Log.e(TAG,"热血奥特超人向前冲执行SpecialPay");
    			isGoOn = false;

    			// Shifts indexes above 2 down by one unless the carrier type is 1, a SIM is usable
    			// and isjidi is not 2; for example 5 becomes 4, while 2 stays 2.
    			if(type!=1||(!isHaveSIMCard)||UnityPlayerActivity.UnityPlayerActivity_isjidi==2){
    				Log.e(TAG,"执行SpecialPay特殊处理");
    				if(index>2){
    				index=index-1;
    				}
    			}
    			Specialindex = index;
    			YMPay.getInstance().pay(index+"");
                break;
            case "热血奥特超人空中王者":
                if(Game_type.equals("No_GameIsSingle_LianTong")){
                    isGoOn = false;
                    // Applies only under the No_GameIsSingle_LianTong value; index 1 becomes 15
                    // and other indexes pass unchanged.
                    if(index==1)
                        index = 15;
                    YMPay.getInstance().pay(index+"");
                }
                break;
            case "美食大冒险之横扫天下":
                isGoOn = false;
                if(index>2)
                    index = index-1;
                YMPay.getInstance().pay(index+"");
                break;
            case "猪猪侠之疯狂骑士":
                if(Game_type.equals("No_GameIsSingle_LianTong")){
                    isGoOn = false;
                    // Adds 15 only under the No_GameIsSingle_LianTong value, so 3 is paid as 18;
                    // otherwise the flag stays true and nothing is paid.
                    index = index+15;
                    YMPay.getInstance().pay(index+"");
                }
                break;
            case "热血奥特超人格斗":
            	Log.d(TAG,"热血奥特超人格斗执行SpecialPay");
            	if(!Game_type.equals("No_GameIsSingle_LianTong")){
                    isGoOn = false;
            		
            		// The index is raised only when a SIM is usable, isjidi is not 2 and the type
            		// is 2, so index 2 becomes 3; types 1 and 3 leave it unchanged.
            		if (isHaveSIMCard&&UnityPlayerActivity.UnityPlayerActivity_isjidi!=2){

            			if (type==3) {
						}else if (type==1) {
						}else if (type==2) {
							if (index>=2) {
								index = index+1;
							}
						}
					}
            		Specialindex = index;
            		YMPay.getInstance().pay(index+"");
            	}
            	break;
            case "奥特超人大战僵尸":
            	Log.d(TAG,"奥特超人大战僵尸执行SpecialPay");
            	isGoOn = false;
            	// Indexes of 1000 and above go to the plugin whose segment contains TheLastOne, or
            	// to the last plugin when none does.
            	if (index>=1000){
            		YMPay.getInstance().getympayPluginlist().get(Middle.getPayerNum("TheLastOne")).
				    pay(index+"");
            	}else {
            		YMPay.getInstance().pay(index+"");
				}
            	Specialindex = index;
                break;
            case "美食大冒险之美食保卫战":
            	Log.d(TAG,"美食大冒险之美食保卫战执行SpecialPay");
            	isGoOn = false;
            	
            	//判断当前有卡还是无卡
            	if (isHaveSIMCard&&UnityPlayerActivity.UnityPlayerActivity_isjidi!=2){
            		if (type==3) {
            			if (index>=2) {
    						index = index-1;
    					}
				
            		}else if (type==1) {
            			if (index>=2) {
    						index = index-1;
    					}
				
            		}else if (type==2) {
            			if (index>=2) {
    						index = index-1;
    					}
				
            		}
				}else{
					if (index>=2) {
						index = index-1;
					}
				}
            	Specialindex = index;
            	YMPay.getInstance().pay(index+"");
                break;
            case "热血奥特超人跑酷":
            	Log.d(TAG,"热血奥特超人跑酷执行SpecialPay");
            	isGoOn = false;
            	if (index>=12) {
            		// Index 12 and up becomes jinshanpaycode plus index plus 5, so 12 is sent as
            		// jinshanpaycode+17; Specialindex keeps the unshifted index.
            		int paycode_jinshan = (UnityPlayerActivity.jinshanpaycode)+index+17-12;
                    Log.e("edlog", "paycode_jinshan=" + paycode_jinshan);
                    YMPay.getInstance().getympayPluginlist().get(Middle.getPayerNum("JinShanPay")).
                    pay(paycode_jinshan+"");
				}else {
					Log.e("edlog", "paycode_index="+index);
					YMPay.getInstance().pay(index+"");
				}
                Specialindex = index;
            	break;
            case "奥特超人勇闯关":
            	Log.d(TAG,"奥特超人勇闯关");
            	isGoOn = false;
				int paycode_index = index;
            	// Index 0 is treated as 17, so it is paid as jinshanpaycode+17 through the
            	// JinShanPay plugin, while Specialindex still records 0.
            	if (index == 0) {
					paycode_index=17;
				}
				Specialindex = index;
				if (paycode_index>=17) {
					int paycode_jinshan = (paycode_index)+(UnityPlayerActivity.jinshanpaycode);
					Log.e("edlog", "paycode_jinshan="+paycode_jinshan);
					YMPay.getInstance().getympayPluginlist().get(Middle.getPayerNum("JinShanPay")).
					pay(paycode_jinshan+"");
				}else {
					YMPay.getInstance().pay(index+"");
				}
            	break;
            case "猪猪侠之传奇车神":
            	Log.d(TAG,"猪猪侠之传奇车神");
            	isGoOn = false;

            	// Index 17 becomes 18 only when the type is 1 and isjidi is exactly 1.
            	if (index == 17 && type == 1 && UnityPlayerActivity.UnityPlayerActivity_isjidi == 1){
            		Specialindex = 18;
            		YMPay.getInstance().pay(Specialindex+"");
				}
            	else {
					Specialindex = index;
					YMPay.getInstance().pay(index+"");
				}
            	break;

            case "赛尔号之战神无双2":
                Log.d(TAG,"赛尔号之战神无双2");
                isGoOn = false;
                // Compresses sparse indexes into 1 to 13, for example 22 to 8 and 30 to 11;
                // indexes not listed, such as 7, are paid unchanged.
                switch (index){
                    case 4:
                        index = 1;
                        break;
                    case 5:
                        index = 2;
                        break;
                    case 6:
                        index = 3;
                        break;
                    case 8:
                        index = 4;
                        break;
                    case 9:
                        index = 5;
                        break;
                    case 10:
                        index = 6;
                        break;
                    case 11:
                        index = 7;
                        break;
                    case 22:
                        index = 8;
                        break;
                    case 23:
                        index = 9;
                        break;
                    case 24:
                        index = 10;
                        break;
                    case 30:
                        index = 11;
                        break;
                    case 31:
                        index = 12;
                        break;
                    case 32:
                        index = 13;
                        break;
                }
                YMPay.getInstance().pay(index+"");
                break;
		}
        return isGoOn;
    }
	
}

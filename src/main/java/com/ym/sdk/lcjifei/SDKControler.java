package com.ym.sdk.lcjifei;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.casgame.update.sdk.UpdateManagerInterface;
import com.gu.game.sdk.CasgameInterface;
import com.ym.sdk.lcsdk.TelephoneUtils;
import com.ym.sdk.plugins.PayParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the static LC billing state. onCreate stores the activity and the carrier type, starts
 * SDK_LC, checks for an app update and sets the buy info. TongJi later uses the stored activity to
 * place an order, so onCreate must run first.
 */
public class SDKControler {
	public static int cardType = 0;
	public static Activity mactivity;
	public static String lcPayCode = " ";
	public static void onCreate(Activity activity) {
		mactivity=activity;
		// The carrier type is cached once here. TongJi queries it again with each call.
		cardType = TelephoneUtils.getProvidersType(activity);

		SDK_LC.onCreate(activity);
        UpdateManagerInterface.checkAppUpdate(activity);
	    ServiceControler.setBuyInfo(activity);
	}


	public static void pay_LC(Activity sContext, String paycode) {
	}

	public static void TongJi(int num) {
		// The order number is num plus the integer that PayParams maps from lcPayCode.
		int pr = num+(Integer.valueOf(PayParams.getInstance().getLCCode(lcPayCode)));
		Log.e("YMMID", "sdkctl tongji "+Integer.valueOf(PayParams.getInstance().getLCCode(lcPayCode)));
		// When the mapped code is 10, the carrier type is 1 or 2, and ServiceControler.j1 is 1,
		// num+9 is used instead. For example, num 0 gives 9 rather than 10.
		if ((Integer.valueOf(PayParams.getInstance().getLCCode(lcPayCode)) == 10)
				&& ((TelephoneUtils.getProvidersType(mactivity) == 1 && ServiceControler.j1 == 1) || (TelephoneUtils.getProvidersType(mactivity) == 2 && ServiceControler.j1 == 1))) {
			pr = num+9;
		}

		CasgameInterface.order(mactivity, pr, new Handler(), null);
		Log.i("",  "apple-TongJi-prices=" + pr);

	}
	/**
	 * Maps the keys "1" to "15" to three-digit strings. It differs from zzxzfkqsmap only at key
	 * "1".
	 */
	public static Map<String, String> adjustmap = new HashMap<String, String>() {{
        put("1", "001");
        put("2", "017");
        put("3", "018");
        put("4", "019");
        put("5", "020");
        put("6", "021");
        put("7", "022");
        put("8", "023");
        put("9", "024");
        put("10", "025");
        put("11", "026");
        put("12", "027");
        put("13", "028");
        put("14", "029");
        put("15", "030");
    }};



    public static Map<String, String> zzxzfkqsmap = new HashMap<String, String>() {{
        put("1", "016");
        put("2", "017");
        put("3", "018");
        put("4", "019");
        put("5", "020");
        put("6", "021");
        put("7", "022");
        put("8", "023");
        put("9", "024");
        put("10", "025");
        put("11", "026");
        put("12", "027");
        put("13", "028");
        put("14", "029");
        put("15", "030");
    }};


}

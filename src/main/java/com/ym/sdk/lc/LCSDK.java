/*
 * Singleton that connects the YMSDK host activity to the LC billing libraries and to the plugin
 * lists held by YMPay and YMUser. The constructor reads the activity from YMSDK, so the first
 * getInstance call must come after YMSDK has its context. initSDK runs the LC setup on the main
 * thread. pay, exit and SendEvent pass work on to plugins after list position 0. When only one
 * plugin is registered, they fall back to local behaviour instead: a free grant or a confirm
 * dialog.
 */
package com.ym.sdk.lc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.ym.sdk.YMSDK;
import com.ym.sdk.lcjifei.SDKControler;
import com.ym.sdk.lcsdk.GameUtils;
import com.ym.sdk.lcsdk.PaymentCtl;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.plugins.YMUser;
import com.ym.sdk.utils.Code;
import com.ym.sdk.utils.IUser;

public class LCSDK {
    private static LCSDK instance = null;
    private Activity lcactivity = null;

    private Context lccontext;

    /**
     * Both the instance field and the static stlcactivity take the same YMSDK activity; the base
     * context is kept for PaymentCtl.
     */
    private LCSDK() {
        lcactivity = YMSDK.getInstance().getContext();
        Log.e("edlog_test", "LCSDK-lcactivity="+lcactivity);

        lccontext=lcactivity.getBaseContext();

        stlcactivity = YMSDK.getInstance().getContext();
    }
    /**
     * Creates the instance lazily on the first call and returns that same object afterwards.
     */
    public static LCSDK getInstance() {
        if(instance == null) {
            instance = new LCSDK();
        }
        return instance;
    }
    /**
     * The three init calls run in this order on the main thread. SDKControler.onCreate stores the
     * activity that its later order calls use.
     */
    public void initSDK() {
        YMSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.e("edlog_test", "initSDK-lcactivity="+lcactivity);
                GameUtils.init(lcactivity);
                SDKControler.onCreate(lcactivity);
                PaymentCtl.initFunction(lcactivity,lccontext);
            }
        });
    }

    
    public void pay(String index) {
        // A one-entry payment list means there is no second payment plugin, so the item is granted
        // at once by reporting PAY_SUCCESS to YMSDK.
        if (YMPay.getInstance().getympayPluginlist().size() == 1) {
            Log.e("edlog", "pay_error:没有接入支付,设置为免费版");
            YMSDK.getInstance().onResult(Code.PAY_SUCCESS, "下发道具成功");
            return;
        }
        Log.e("edlog", "执行第二位的支付！");
        // The real payment always goes to the plugin at position 1.
        YMPay.getInstance().getympayPluginlist().get(1).pay(index);
    }

    public void login() {
        if(YMUser.getInstance().getsdkusers().size()==1)
            Log.e("YMMID", "3rd login is not supported");
    }
    /**
     * Returns the index of the first user plugin after position 0 that supports name. The search
     * starts at lastIndex, or at lastIndex+1 when lastIndex is nonzero, so a previous match is
     * skipped. It returns 0 when nothing is found, which means index 0 is never a result. The
     * upper bound comes from splitting the list's string form on commas.
     */
    public static int getExitNum(String name,int lastIndex)
    {

        int numexit=0;
        String[] EachUser=YMUser.getInstance().getsdkusers().toString().split(",");

        int TheLastOne=lastIndex;
        // The +1 lets a caller pass back the last match and continue after it.
        if (lastIndex!=0)
            TheLastOne=lastIndex+1;
        for (int i=TheLastOne;i<EachUser.length;i++)
        {
            if(YMUser.getInstance().getsdkusers().get(i).isSupportMethod(name))
            {
                if(i>0)
                {
                    numexit=i;
                    break;
                }
            }
        }

        return numexit;

    }
    private static Activity stlcactivity = null;
    /**
     * Uses the first plugin that supports "exit". If no such plugin exists, or the list has one
     * entry, the local confirm dialog is shown.
     */
    public void exit() {
        if (YMUser.getInstance().getsdkusers().size() == 1)
            ExitDemo();
        else if(getExitNum("exit",0)==0) {
                ExitDemo();
        }
        else
        {
            Log.e("YMMID", "3rd sdk exit with num " + getExitNum("exit",0));
            IUser exit3rd = YMUser.getInstance().getsdkusers().get(getExitNum("exit", 0));
            exit3rd.exit();
        }


    }
    //退出
    private void ExitDemo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(YMSDK.getInstance().getContext());
        builder.setTitle("温馨提示");
        builder.setMessage("确认要退出游戏吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming closes the host activity.
                YMSDK.getInstance().getContext().finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    public void SendEvent(String type, String event, String value) {
        Log.d("edlog", "LCSDK_SendEvent,and the event="+event);
        if (YMUser.getInstance().getsdkusers().size()==1)
            return;
        // The loop walks every plugin that supports "SendEvent" and stops once getExitNum returns
        // 0. Example with plugins [A, B, C], where B and C match: the calls return 1, then 2, then
        // 0, so B and C each receive the event once.
        int TheLastOne=0;
        while (true) {
            if (getExitNum("SendEvent", TheLastOne) == 0) {
                break;


            } else {
                TheLastOne = getExitNum("SendEvent", TheLastOne);
                YMUser.getInstance().getsdkusers().get(TheLastOne).SendEvent(type, event, value);
            }
        }
    }
}

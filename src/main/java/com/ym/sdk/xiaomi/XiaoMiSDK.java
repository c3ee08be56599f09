/*
 * Bridges the game to the Xiaomi game center SDK through a lazily created singleton that keeps the
 * host activity, the login state and a product code prefix. init must run first, and XiaoMiUser's
 * constructor calls it, so that mainactref and MiCodeMode are set. SendEvent then schedules a
 * single delayed login on a loading or home-page event. pay maps the game's product index to a
 * Xiaomi product code and refuses, starting a login, when the user is not logged in. Otherwise it
 * sends the purchase to miUniPay, or to the HyWxWapPay web channel when WeChat is installed and
 * the product is not in a fixed name list, and reports every handled outcome through
 * YMSDK.onResult with a Code value.
 */
package com.ym.sdk.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.wxwap.HyWxWapPay;
import com.xiaomi.gamecenter.wxwap.PayResultCallback;
import com.xiaomi.gamecenter.wxwap.purchase.RepeatPurchase;
import com.ym.sdk.YMSDK;
import com.ym.sdk.plugins.PayParams;
import com.ym.sdk.utils.Code;

import java.util.UUID;

public class XiaoMiSDK {
    private static XiaoMiSDK instance;
    private static String TAG = "edlog_XiaoMiSDK";
    private Activity mainactref;
    /**
     * Set only by a successful login callback and never cleared here; pay checks it before
     * charging.
     */
    public boolean isLogin = false;
    /**
     * Set to 3 when login succeeds.
     */
    public int xmcsh = 0;
    /**
     * Xiaomi product code for the current purchase. Each pay call resets it to the placeholder and
     * then rebuilds it.
     */
    private String MiCode = "000";
    /**
     * Prefix read from the 'mimd' metadata in init. For games without a fixed code table it is
     * joined with the product index.
     */
    private String MiCodeMode = "000";
    /**
     * Recomputed on each pay that takes the WeChat path: true sends the purchase through miUniPay,
     * false sends it through HyWxWapPay.
     */
    private boolean isunrepeatable = true;

    private XiaoMiSDK() {
    }

    public static XiaoMiSDK getInstance() {
        if (instance == null) {
            instance = new XiaoMiSDK();
        }
        return instance;
    }

    /**
     * Must run before SendEvent or pay, because both use mainactref to log in, read strings and
     * launch payment.
     */
    public void init(Activity act) {
        mainactref = act;
        MiCodeMode = YMSDK.getInstance().getMetaData().getString("mimd");
        Log.i("MiGameSDK", "MiCodeMode is " + MiCodeMode);

    }

    /**
     * Cleared by whichever trigger fires first and never set again, so SendEvent schedules at most
     * one delayed login. pay and the callbacks can still call login directly.
     */
    boolean canScheduleLogin = true;

    public void SendEvent(String type, String event, String value) {
        Log.e("SendEvent", "event=" + event + ",value=" + value);
        // A 'Loading' event waits 4 seconds before logging in, and an 'open_home_page' value waits
        // 1 second. For example, Loading followed by open_home_page schedules only the 4-second
        // login, because the flag is already false.
        if (event.equals("Loading") && canScheduleLogin) {
            canScheduleLogin = false;
            // The no-argument Handler binds to the calling thread's Looper, so SendEvent must be
            // called on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    login(mainactref);
                }
            }, 4000);
        } else if (value.equals("open_home_page") && canScheduleLogin) {
            Log.d(TAG, "初始化小米");
            canScheduleLogin = false;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    login(mainactref);
                }
            }, 1000);
        }

    }

    public void pay(String index) {

        // The remapping works on a copy, and that remapped index is the one later passed to
        // PayParams.getProductName.
        String indextemp = index;
        // The reset means a game whose table lacks the index keeps the placeholder rather than the
        // previous purchase's code.
        MiCode = "000";
        // The game is identified by its app_name resource, so each table below applies only when
        // that name matches exactly.
        String game = mainactref.getString(com.ym.sdk.R.string.app_name);
        // This game's indexes are renumbered before the code is built, e.g. 7 becomes 9 and 14
        // becomes 3. Its name matches neither table below, so it takes the final else, and index 7
        // yields the mimd prefix followed by 9.
        if(game.equals("海盗船大作战")) {
            if (indextemp.equals("7"))
                indextemp = "9";
            else if (indextemp.equals("8"))
                indextemp = "10";
            else if (indextemp.equals("9"))
                indextemp = "11";
            else if (indextemp.equals("10"))
                indextemp = "12";
            else if (indextemp.equals("3"))
                indextemp = "5";
            else if (indextemp.equals("4"))
                indextemp = "6";
            else if (indextemp.equals("5"))
                indextemp = "7";
            else if (indextemp.equals("6"))
                indextemp = "8";
            else if (indextemp.equals("14"))
                indextemp = "3";
            else if (indextemp.equals("15"))
                indextemp = "4";

        }
        // Two games use fixed code tables keyed by index, and an index outside its table leaves
        // MiCode as the placeholder. Every other game gets the metadata prefix plus the index,
        // e.g. index 12 gives the prefix followed by 12.
        if(game.equals("美食大冒险之美食保卫战")) {
            if (indextemp.equals("1")) {
                MiCode = "xslb";
            } else if (indextemp.equals("2")) {
                MiCode = "sbjb";
            } else if (indextemp.equals("3")) {
                MiCode = "sxhl";
            } else if (indextemp.equals("4")) {
                MiCode = "zjhl";
            } else if (indextemp.equals("5")) {
                MiCode = "nlzf";
            } else if (indextemp.equals("6")) {
                MiCode = "jblb";
            } else if (indextemp.equals("7")) {
                MiCode = "zslb";
            } else if (indextemp.equals("8")) {
                MiCode = "wxhl";
            } else if (indextemp.equals("9")) {
                MiCode = "xsyh";
            } else if (indextemp.equals("10")) {
                MiCode = "jslb";
            } else if (indextemp.equals("11")) {
                MiCode = "yjmj";
            } else if (indextemp.equals("12")) {
                MiCode = "bsyj";
            } else if (indextemp.equals("13")) {
                MiCode = "fh";
            }
        }else if(game.equals("佣兵突击队")) {
            if (indextemp.equals("1")) {
                MiCode = "y05";
            } else if (indextemp.equals("2")) {
                MiCode = "y06";
            } else if (indextemp.equals("3")) {
                MiCode = "y07";
            } else if (indextemp.equals("4")) {
                MiCode = "y08";
            }
        }else{
        MiCode = MiCodeMode + indextemp;}
        // When the user is not logged in, the purchase is reported as failed and a login starts.
        // The request is not retried, so the user must buy again after logging in.
        if (!isLogin) {
            YMSDK.getInstance().onResult(Code.PAY_FAIL, "准备登陆,请在登录后重新购买");
            login(mainactref);
        } else {
            Log.i("MiGameSDK", "MiCode is " + MiCode);
            // The presence of the WeChat package decides the route: without it, every purchase
            // goes straight to the miUniPay call at the end.
            if (isPkgInstalled(mainactref, "com.tencent.mm")) {
                // These product names still go through miUniPay even with WeChat installed. The
                // 'END' sentinel stops the scan, so it must stay as the last entry.
                String[] unrepeatable = {"新手回馈", "奥特兄弟", "双倍金币", "新手礼包","终极武器","角色礼包","无限子弹","畅玩礼包","能量增幅","END"};
                isunrepeatable = false;
                // Compares the PayParams product name for the remapped index with each listed
                // name, stopping at the first match.
                for (int i = 0; !unrepeatable[i].equals("END"); i++){
                    if(PayParams.getInstance().getProductName(indextemp).equals(unrepeatable[i])) {
                        isunrepeatable = true;
                        Log.e("MiGameSDK", "match");
                        break;
                    }
                }
                Log.e("MiGameSDK", "isunrepeatable is " + isunrepeatable);
                // Listed products take miUniPay and return here; all others fall through to the
                // HyWxWapPay repeat-purchase path.
                if (isunrepeatable) {
                    MiBuyInfo miBuyInfo = new MiBuyInfo();
                    miBuyInfo.setProductCode(MiCode);
                    miBuyInfo.setCount(1);
                    miBuyInfo.setCpOrderId(UUID.randomUUID().toString());//订单号只要保持唯一就行了
                    MiCommplatform.getInstance().miUniPay(mainactref, miBuyInfo, new OnPayProcessListener() {
                        public void finishPayProcess(int resultcode) {
                            // Maps Xiaomi result codes to Code values: 0 is success, -12 and
                            // -18004 are cancels, -18003 is failure, -18005 and -18006 become
                            // OTHER_ERR, and -102 reports not logged in and starts a login. Any
                            // other code reports nothing.
                            switch (resultcode) {
                                case -18004:
                                    Log.i("MiGameSDK", "mi 取消购买");
                                    YMSDK.getInstance().onResult(Code.PAY_CANCEL, "取消下发道具.");
                                    break;
                                case -12:
                                    Log.i("MiGameSDK", "mi 取消购买");
                                    YMSDK.getInstance().onResult(Code.PAY_CANCEL, "取消下发道具");
                                    break;
                                case 0:
                                    Log.i("MiGameSDK", "mi 购买成功");
                                    YMSDK.getInstance().onResult(Code.PAY_SUCCESS, "下发道具成功");
                                    break;
                                case -18006:
                                    YMSDK.getInstance().onResult(Code.OTHER_ERR, "正在执行，不要重复操作");
                                    break;
                                case -18003:
                                    Log.i("MiGameSDK", "mi 购买失败");
                                    YMSDK.getInstance().onResult(Code.PAY_FAIL, "下发道具失败");
                                    break;
                                case -18005:
                                    YMSDK.getInstance().onResult(Code.OTHER_ERR, "您已经购买过，无需购买");
                                    break;
                                case -102:
                                    YMSDK.getInstance().onResult(Code.OTHER_ERR, "您还没有登陆，请先登陆");
                                    login(mainactref);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    return;
                }
                RepeatPurchase purchase = new RepeatPurchase();
                // The order id here comes from the current time in milliseconds rather than a
                // UUID.
                purchase.setCpOrderId("" + System.currentTimeMillis());
                purchase.setChargeCode(MiCode);
                // Web pay results collapse to two outcomes: any error becomes PAY_FAIL, with its
                // code and message dropped, and success becomes PAY_SUCCESS.
                HyWxWapPay.getInstance().pay(mainactref, purchase, new PayResultCallback() {
                    public void onError(final int code, final String msg) {
                        YMSDK.getInstance().onResult(Code.PAY_FAIL, "下发道具失败");
                    }

                    public void onSuccess(final String cpOrderId) {
                        YMSDK.getInstance().onResult(Code.PAY_SUCCESS, "下发道具成功");
                    }
                });
                return;
            }
            // Reached only when WeChat is absent; it uses the same miUniPay request and result
            // mapping as the listed-product branch above.
            MiBuyInfo miBuyInfo = new MiBuyInfo();
            miBuyInfo.setProductCode(MiCode);
            miBuyInfo.setCount(1);
            miBuyInfo.setCpOrderId(UUID.randomUUID().toString());//订单号只要保持唯一就行了
            MiCommplatform.getInstance().miUniPay(mainactref, miBuyInfo, new OnPayProcessListener() {
                public void finishPayProcess(int resultcode) {
                    switch (resultcode) {
                        case -18004:
                            Log.i("MiGameSDK", "mi 取消购买");
                            YMSDK.getInstance().onResult(Code.PAY_CANCEL, "取消下发道具.");
                            break;
                        case -12:
                            Log.i("MiGameSDK", "mi 取消购买");
                            YMSDK.getInstance().onResult(Code.PAY_CANCEL, "取消下发道具");
                            break;
                        case 0:
                            Log.i("MiGameSDK", "mi 购买成功");
                            YMSDK.getInstance().onResult(Code.PAY_SUCCESS, "下发道具成功");
                            break;
                        case -18006:
                            YMSDK.getInstance().onResult(Code.OTHER_ERR, "正在执行，不要重复操作");
                            break;
                        case -18003:
                            Log.i("MiGameSDK", "mi 购买失败");
                            YMSDK.getInstance().onResult(Code.PAY_FAIL, "下发道具失败");
                            break;
                        case -18005:
                            YMSDK.getInstance().onResult(Code.OTHER_ERR, "您已经购买过，无需购买");
                            break;
                        case -102:
                            YMSDK.getInstance().onResult(Code.OTHER_ERR, "您还没有登陆，请先登陆");
                            login(mainactref);
                            break;
                        default:
                            break;
                    }
                }
            });
        }


    }

    /**
     * Starts the Xiaomi login. Only the success code changes state, setting isLogin and xmcsh.
     * Failure, cancel and in-progress codes are just logged and leave isLogin as it was.
     */
    private void login(Activity act) {

        Log.i("MiGameSDK", "小米登陆");
        OnLoginProcessListener initLoginProcessListener = new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                Log.i("MiGameSDK", "arg0=" + code + " arg1=" + accountInfo);
                switch (code) {
                    case -102:
                        //登录失败
                        Log.i("MiGameSDK", "小米登陆失败");
                        break;
                    case 0:
                        //登录成功

                        isLogin = true;
                        Log.i("MiGameSDK", "小米登陆成功");
                        xmcsh = 3;
                        // The uid and session id are read here but not kept.
                        accountInfo.getUid();// 还可以获取 session
                        accountInfo.getSessionId();
                        break;
                    case -12:
                        //取消登录
                        Log.i("MiGameSDK", "小米取消登陆");
                        break;
                    case -18006:
                        Log.i("MiGameSDK", "小米登陆操作正在进行中");
                        break;
                    default:
                        break;
                }
            }
        };
        MiCommplatform.getInstance().miLogin(act, initLoginProcessListener);
    }

    /**
     * Finds whether a package is installed by asking PackageManager for its ApplicationInfo. A
     * null or empty name and a NameNotFoundException both give false.
     */
    private boolean isPkgInstalled(Context context, String pkgName) {
        boolean isInstalled;
        if (pkgName == null || "".equals(pkgName)) {
            isInstalled = false;
        } else {
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(pkgName, 0);
                isInstalled = appInfo != null;
            } catch (PackageManager.NameNotFoundException e) {
                isInstalled = false;
            }
        }
        return isInstalled;
    }
}

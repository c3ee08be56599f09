/*
 * Offers lookups over two sources: a product count read from the lcpay.xml asset, and the YMPay
 * plugin list, whose string form is split on commas into segments. The payer lookups match by
 * substring, so a name that occurs inside several segments resolves to the first of them.
 */
package com.fendeno.other;

import android.util.Xml;

import com.fendeno.UnityPlayerActivity;
import com.ym.sdk.plugins.YMPay;
import com.ym.sdk.utils.SDKTools;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 商品配置和支付渠道的辅助方法
 */
public class Middle {
    private static final String TAG = "edlog_Middle";

/******************************* 游戏商品集资源 ***********************************************************/

    public static int getproductnum(){
        int productnum = 0;

        // A null asset string skips parsing and leaves the count at 0; a parse or read error is
        // printed and the method returns whatever count was read before it.
        String value = SDKTools.getAssetConfigs(UnityPlayerActivity.mContext, "lcpay.xml");
        if (value != null) {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            try {
                xmlPullParser.setInput(new StringReader(value));
                int eventType = xmlPullParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:  //读取商品数量
                            String tag = xmlPullParser.getName();
                            // Reads the tag's first attribute, whatever its name, so <productnum
                            // n="12"/> yields 12; a later productnum tag overwrites an earlier
                            // one.
                            if ("productnum".equals(tag))
                                productnum = Integer.valueOf(xmlPullParser.getAttributeValue(0));
                            break;
                        default:
                            break;
                    }
                    eventType = xmlPullParser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return productnum;
    }

/******************************* SDK支付渠道资源 ***********************************************************/
    /**
     * 获取当前是第几个Payer。
     *
     * @param ThePayer 支付渠道名称
     * @return 该渠道的序号，找不到时返回最后一个渠道的序号
     */
    public static int getPayerNum(String ThePayer){
        int a = 0;
        String[] EachPeyer = YMPay.getInstance().getympayPluginlist().toString().split(",");
        // After each non-match a is set to the last index, so a miss returns length-1: with three
        // segments and the match in the second the result is 1, and with no match it is 2. An
        // empty name matches the first segment and gives 0.
        for (int i =0; i < EachPeyer.length; i++){
            if (EachPeyer[i].contains(ThePayer)){
                a = i;
                break;
            }
            a = EachPeyer.length -1;
        }
        return a;
    }

    public static boolean isPayerHave(String ThePayer){
        boolean isHave = false ;
        String[] EachPeyer = YMPay.getInstance().getympayPluginlist().toString().split(",");
        for (int i =0; i < EachPeyer.length; i++){
            if (EachPeyer[i].contains(ThePayer)){
                isHave = true;
                break;
            }
        }

        return isHave;
    }

    public static int HowMuchPayer (){
        return YMPay.getInstance().getympayPluginlist().toString().split(",").length;
    }
}

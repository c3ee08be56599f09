/*
 * Payment plugin contract: a pay call taking a product index string, tagged with plugin type 2.
 */
package com.ym.sdk.utils;

public interface IPay extends IPlugin {

    int PLUGIN_TYPE = 2;

    void pay(String index);


}

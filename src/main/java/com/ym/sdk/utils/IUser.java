/*
 * User plugin contract with login, exit, event and level reporting, more-games and about hooks,
 * tagged with plugin type 1.
 */
package com.ym.sdk.utils;

public interface IUser extends IPlugin {

    int PLUGIN_TYPE = 1;

    void login();

    void exit();

    void SendEvent(String type, String event, String value);

        void CountlyLevel(String Ply_Name, String Ply_Level);

    void moreGame();

    void aboutInfo();

}

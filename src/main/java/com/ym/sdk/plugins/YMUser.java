/*
 * Forwards login, exit, event, level, more-game and about calls to the user plugins PluginFactory
 * builds, through one lazily created shared instance. init must run first; when the factory
 * returns null, every call does nothing and isSupportMethod returns false.
 */
package com.ym.sdk.plugins;

import android.util.Log;

import com.ym.sdk.utils.Constants;
import com.ym.sdk.utils.IUser;

import java.util.ArrayList;
import java.util.List;


public class YMUser implements IUser {
	
	private static YMUser instance = null;
	
	/**
	 * Starts empty, then init replaces it with the factory's own list or with null.
	 */
	private List<IUser> sdkusers = new ArrayList<IUser>(); 

	private YMUser() {	}
	
	
	public static YMUser getInstance(){
		if(instance == null){
			instance = new YMUser();
		}
		return instance;
	}
    
	public void init() {
		this.sdkusers = (List<IUser>) PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_USER);
		if(sdkusers==null){
			Log.e("YMMID","sdkusers is null");
		}
		else{
			Log.e("YMMID","sdkusers is not null");
			Log.e("YMMID","sdkusers is " +sdkusers);
		}
	}
    
	@Override
	public boolean isSupportMethod(String name) {
		if (null != this.sdkusers){
				// Each method here uses only the first plugin in the list; an empty list makes
				// get(0) throw IndexOutOfBoundsException.
				return this.sdkusers.get(0).isSupportMethod(name);
		}
		return false;
	}
	
	public void login() {
		if (null != this.sdkusers) {
			this.sdkusers.get(0).login();
		}
	}


	public void exit() {
		if (null != this.sdkusers) {
			this.sdkusers.get(0).exit();
		}
	}

	public void SendEvent(String type, String event, String value) {
		if (null != this.sdkusers) {
		    this.sdkusers.get(0).SendEvent(type, event, value);
		}
	}
	
	public void CountlyLevel(String type,String level){
		if (null != this.sdkusers) {
		    this.sdkusers.get(0).CountlyLevel(type, level);
		}
	}
	
	public void moreGame() {
		if (null != this.sdkusers) {
			this.sdkusers.get(0).moreGame();
		}
	}

	public void aboutInfo() {
		if (null != this.sdkusers) {
			this.sdkusers.get(0).aboutInfo();
		}
	}
	
	public List<IUser> getsdkusers() {
		return this.sdkusers;
	}
}

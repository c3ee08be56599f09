/*
 * Forwards payment requests to the pay plugins PluginFactory builds, through one lazily created
 * shared instance whose init must run before pay does anything.
 */
package com.ym.sdk.plugins;

import android.util.Log;

import com.ym.sdk.utils.Constants;
import com.ym.sdk.utils.IPay;

import java.util.ArrayList;
import java.util.List;

public class YMPay implements IPay {
	private static YMPay instance = null;
	private List<IPay> ympayPluginlist = new ArrayList<IPay>(); 

	private YMPay() {
	}

	public static YMPay getInstance() {
		if (instance == null) {
			instance = new YMPay();
		}
		return instance;
	}
	
	public void init() {
		this.ympayPluginlist = (List<IPay>) PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_PAY);
		Log.e("YMMID","ympaypluginlist is " +ympayPluginlist);
	}
    
	/**
	 * Answers true for any name once init has stored a list, even an empty one.
	 */
	@Override
	public boolean isSupportMethod(String name) {
		if (null != this.ympayPluginlist){
			return true;	
		}
		else{
			return false;
		}
	}
	
	
	@Override
	public void pay(String index) {
		// Only the first plugin is called; an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		if (null != this.ympayPluginlist){
			Log.e("YMMID","ympayPluginlist length = "+this.ympayPluginlist.size());
			this.ympayPluginlist.get(0).pay(index);
		}
		else return;
	}
	
	public List<IPay> getympayPluginlist() {
		return this.ympayPluginlist;
	}
}

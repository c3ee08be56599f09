/*
 * Holds four string-to-string lookup tables behind one lazily created shared instance; a loader
 * fills each table through its setter, and callers read single entries by key, getting null when a
 * key is absent. Each setter keeps the map object it is given, so later changes to that map show
 * through the getters.
 */
package com.ym.sdk.plugins;

import java.util.HashMap;
import java.util.Map;

public class PayParams {
	private static PayParams instance = null;
	private Map<String,String> productName = new HashMap<String,String>();
    private Map<String,String> LCAndGameUniCode = new HashMap<String,String>();
	private Map<String,String> LCCode = new HashMap<String,String>();
	private Map<String,String> comandappName = new HashMap<String,String>();
	private PayParams() {}

	public static PayParams getInstance() {
		if (instance == null) {
			instance = new PayParams();
		}
		return instance;
	}
	public void setProductName(Map<String,String> productname){
		 this.productName = productname;
	}
	/**
	 * Returns the mapped value, or null when the key is missing, so a stored null and an absent
	 * key look the same.
	 */
	public String getProductName(String productdata){
		if(this.productName.containsKey(productdata)){
			productdata =  this.productName.get(productdata);
		} else {
			productdata = null;
		}
		return productdata;
	}
	
	public void setLCAndGameUniCode(Map<String,String> jidiunicode){
		 this.LCAndGameUniCode = jidiunicode;
	}
	public String getLCAndGameUniCode(String data){
		if(this.LCAndGameUniCode.containsKey(data)){
			data =  this.LCAndGameUniCode.get(data);
		} else {
			data = null;
		}
		return data;
	}
	
	public void setLCCode(Map<String,String> lccode){
		 this.LCCode = lccode;
	}
	public String getLCCode(String data){
		if(this.LCCode.containsKey(data)){
			data =  this.LCCode.get(data);
		} else {
			data = null;
		}
		return data;
	}
	
	public void setcomandappNameinSDK_LC(Map<String,String> comandappname){
		 this.comandappName = comandappname;
	}
	public String getcomandappNameinSDK_LC(String data){
		if(this.comandappName.containsKey(data)){
			data =  this.comandappName.get(data);
		} else {
			data = null;
		}
		return data;
	}
	

}

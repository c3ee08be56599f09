/*
 * Reads plugin and payment settings from bundled assets and turns listed class names into plugin
 * objects by reflection. One shared instance keeps a map from plugin type to a list of class
 * names, filled by loadPluginInfo from plugin_config.xml or by loadplugininfo from YMSDK fields.
 * initPlugin then resolves those names, builds each class through an Activity-argument constructor
 * and returns its live list of instances. getPayParams parses lcpay.xml into the PayParams tables,
 * and loadPluginInfoExt copies three settings from a properties asset into YMSDK.
 */
package com.ym.sdk.plugins;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.ym.sdk.YMSDK;
import com.ym.sdk.utils.Constants;
import com.ym.sdk.utils.SDKTools;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("UseSparseArrays")
public class PluginFactory {
	private static PluginFactory instance = null;

	/**
	 * Scratch list reused for every plugin tag; it is cleared per tag, so each type is given its
	 * own copy of it.
	 */
	private List<String> pluginnamestmp = new ArrayList<String>();
	private List<String> paypluginnames = new ArrayList<String>();
	private List<String> userpluginnames = new ArrayList<String>();
	/**
	 * Maps a plugin type to its class-name list; a type absent here makes initPlugin return null.
	 */
	private Map<Integer, List<String>> supportedPlugins = new HashMap<Integer, List<String>>();
	
	/**
	 * Resolved classes and built instances per type; initPlugin only appends to these, so calling
	 * it again for a type adds its entries a second time.
	 */
	private List<Class> userPluginClasses = new ArrayList<Class>();
	private List<Class> payPluginClasses = new ArrayList<Class>();
	private List<Object> userPlugins = new ArrayList<Object>();
	private List<Object> payPlugins = new ArrayList<Object>();
	/**
	 * Product index to table value, filled in getPayParams and handed to PayParams by reference.
	 */
	private Map<String,String> jidiunicode = new HashMap<String,String>();
	private Map<String,String> caanset = new HashMap<String,String>();
	private Map<String,String> pnset = new HashMap<String,String>();
	private Map<String,String> lcpcset = new HashMap<String,String>();
    
	private String[] productname;
	private String[] lcpaycode;
	private String[] comandappname;
	private String key;
	/**
	 * Count read from the productnum tag; it bounds the code, name and key loops and stays 0 until
	 * that tag is seen.
	 */
	private int productnumber;

	private PluginFactory() {
		Log.e("YMMID", "listeners size is " +pluginnamestmp.size()+"\n"+"activityCallbacks size is " +supportedPlugins.size()+"\n"+"applicationListeners size is " +userPluginClasses.size()+"\n"+"platformsettingListeners size is " +userPlugins.size());
	}

	public static PluginFactory getInstance() {
		if (instance == null) {
			instance = new PluginFactory();
		}
		return instance;
	}

	private boolean isSupportPlugin(int type) {
		return this.supportedPlugins.containsKey(type);
	}
	private List<String> getPluginName(int type) {
		List<String> value = null;
		if (this.supportedPlugins.containsKey(type))
			value = this.supportedPlugins.get(type);
		return value;
	}

	/**
	 * Falls back to an empty Bundle when the package lookup fails or carries no metadata, so
	 * callers always get a Bundle.
	 */
	public Bundle getMetaData(Context context) {
		try {
			ApplicationInfo appInfo = context.getPackageManager() .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if ((appInfo != null) && (appInfo.metaData != null))
				return appInfo.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("edlog_PluginFactory", "getMetaData_error=" + e);
		}
		return new Bundle();
	}

	/**
	 * Returns early if the asset can't be read; an XML or I/O error stops the scan but keeps the
	 * types already stored.
	 */
	public void loadPluginInfo(Context context) {
		String xmlPlugins = SDKTools.getAssetConfigs(context, "plugin_config.xml");
		if (xmlPlugins == null){
			Log.e("YMMID", "fail to load plugin_config.xml" );
			return;
		}
		XmlPullParser xmlparser = Xml.newPullParser();
		try {
			xmlparser.setInput(new StringReader(xmlPlugins));
			int evtype = xmlparser.getEventType();
			while (evtype != XmlPullParser.END_DOCUMENT) {
				switch (evtype) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tag = xmlparser.getName();
					if ("plugin".equals(tag)) {
						// The first attribute is a comma list of class names; for example "a,,b"
						// yields [a, b], since empty pieces are skipped.
						String[] plugin = xmlparser.getAttributeValue(0).split(",");
						pluginnamestmp.clear();
						for (String s : plugin)
							if (!TextUtils.isEmpty(s))
							{
								Log.e("YMMID", "add a new plugin: " + s);
								pluginnamestmp.add(s);
							}

						// The second attribute is the numeric type; a non-numeric value throws
						// NumberFormatException, which neither catch here handles. Types other
						// than user and pay are parsed but not stored.
						int type = Integer.valueOf(xmlparser.getAttributeValue(1)).intValue();
						Log.e("YMMID", "type value is "+type);
						if (type==Constants.PLUGIN_TYPE_USER) {
							try {
								// A serialized copy keeps this type's list apart from the scratch
								// list, which the next plugin tag clears; if the copy fails with
								// ClassNotFoundException, the list held before is stored instead.
								userpluginnames = deepCopy(pluginnamestmp);
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
							this.supportedPlugins.put(type, userpluginnames);
						}
						if (type==Constants.PLUGIN_TYPE_PAY) {
							try {
								paypluginnames = deepCopy(pluginnamestmp);
							} catch (ClassNotFoundException e) {
								e.printStackTrace();
							}
							this.supportedPlugins.put(type, paypluginnames);
						}
						Log.d("YMMID", "Curr Supported Plugin: " + type+ "; name:" + pluginnamestmp);
						Log.d("YMMID", "supportedPlugins are: " + this.supportedPlugins.toString());
					}

					break;
				case XmlPullParser.END_TAG:
					break;
				}
				evtype = xmlparser.next();
			}
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
	}
	/**
	 * Fills the same two type entries from YMSDK's comma lists, appending to the name lists
	 * already held rather than replacing them, so a second call adds the names again.
	 */
	public void loadplugininfo(){
		String[] uname = YMSDK.USER_PLUGINS.split(",");
		for (String s : uname)
		if (!TextUtils.isEmpty(s))
		{
			Log.e("YMMID", "add a new plugin: " + s);
			userpluginnames.add(s);
		}
		this.supportedPlugins.put(Constants.PLUGIN_TYPE_USER, userpluginnames);
		
		String[] pname = YMSDK.PAY_PLUGINS.split(",");
		for (String s : pname)
		if (!TextUtils.isEmpty(s))
		{
			Log.e("YMMID", "add a new plugin: " + s);
			paypluginnames.add(s);
		}
		this.supportedPlugins.put(Constants.PLUGIN_TYPE_PAY, paypluginnames);
		Log.d("YMMID", "supportedPlugins are: " + this.supportedPlugins.toString());
	}
	
	/**
	 * Reads the ext asset as UTF-8 properties; when it is absent or unreadable the exception is
	 * logged and each of the three YMSDK settings gets the default "000".
	 */
	@SuppressLint("NewApi")
	public void loadPluginInfoExt(Application app) {
		Properties prop = new Properties();
		
		try {
			InputStream inputStream = app.getClass().getResourceAsStream("/assets/plugin_config.ext");
			BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
			prop.load(bf);
			bf.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		YMSDK.APP_PROXY_NAME = prop.getProperty("APP_PROXY_NAME","000");
		YMSDK.SDK_EXIT = prop.getProperty("SDK_EXIT","000");
		YMSDK.SDK_EXITWITHJIDI = prop.getProperty("SDK_EXITWITHJIDI","000");
	}
	
	/**
	 * Parses lcpay.xml into the shared PayParams and returns it, or null when the asset can't be
	 * read. Table keys are 1-based index strings, "1" up to productnumber.
	 */
	public PayParams getPayParams(Context context){

		PayParams payparams = PayParams.getInstance();
		String xmlPlugins = SDKTools.getAssetConfigs(context, "lcpay.xml");
		if (xmlPlugins == null){
			Log.e("YMMID", "fail to load lcpay.xml" );
			return null;
		}
		XmlPullParser xmlparser = Xml.newPullParser();
		try {
			xmlparser.setInput(new StringReader(xmlPlugins));
			int evtype = xmlparser.getEventType();
			while (evtype != XmlPullParser.END_DOCUMENT) {
				switch (evtype) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String tag = xmlparser.getName();
					if ("productnum".equals(tag)){
						// The productnum tag must come before the code and name tags, because
						// their loops read productnumber; if it comes later, those loops see the
						// earlier value.
						productnumber = Integer.valueOf(xmlparser.getAttributeValue(0));
					}
					if ("lcpaycodes".equals(tag)){
						lcpaycode = xmlparser.getAttributeValue(0).split(",");
						// The attribute must hold at least productnumber entries; with fewer, the
						// index runs past the array and the ArrayIndexOutOfBoundsException escapes
						// this method, since only XML and I/O errors are caught.
						for (int i = 1; i <= productnumber; i++){
						lcpcset.put(i+"", lcpaycode[i-1]);
						Log.e("YMMID","getpayparam test: put in code " +lcpaycode[i-1]);
						}
						payparams.setLCCode(lcpcset);
                    }
					
					if ("productnames".equals(tag)) {
						productname = xmlparser.getAttributeValue(0).split(",");
						for (int i = 1; i <= productnumber; i++){
						pnset.put(i+"", productname[i-1]);
						Log.e("YMMID","getpayparam test: put in name " +productname[i-1]);
						}
						payparams.setProductName(pnset);
                    }
					
					if ("comandappnames".equals(tag)) {
						comandappname = xmlparser.getAttributeValue(0).split(",");
						// Exactly six names are read here, whatever productnumber is, so the
						// attribute needs at least six entries.
						for (int i = 1; i <= 6; i++){
						caanset.put(i+"", comandappname[i-1]);
						Log.e("YMMID","getcomandappnames test: put in name " +comandappname[i-1]);
						}
						payparams.setcomandappNameinSDK_LC(caanset);
                    }
					
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				evtype = xmlparser.next();
			}
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
			// Builds zero-padded keys: 7 gives "007" and 12 gives "012"; from 100 on the key has
			// four digits, as in "0100".
			for (int i = 1; i <= productnumber; i++) {
				if(i<10)
				key = "00"+i;
				else
					key = "0"+i;
				jidiunicode.put(i+"", key);
			}
			payparams.setLCAndGameUniCode(jidiunicode);
			// Logs rows 1 to 6 only; the getters return null for rows that were not filled.
			for(int i=1; i<=6; i++){
				Log.e("YMMID", "jidiunicode is " + payparams.getLCAndGameUniCode(i+""));
				Log.e("YMMID", "compandappname is " + payparams.getcomandappNameinSDK_LC(i+""));
				Log.e("YMMID", "lccode is " + payparams.getLCCode(i+""));
				Log.e("YMMID", "productname is " + payparams.getProductName(i+""));
			}
		return payparams;
	}
	
	/**
	 * Returns null when the type was never loaded, when any class name cannot be found, or when
	 * building an instance fails with anything but InvocationTargetException, such as a class
	 * lacking an Activity constructor. Classes added before a missing name stay in the class list.
	 */
	public Object initPlugin(int type) {
		try {
			if (!isSupportPlugin(type)) {
				Log.e("YMMID", "The config of the YMSDK is not support plugin type:" + type);
				return null;
			}
			List<String> pluginName = getPluginName(type);
			Log.e("YMMID","pluginname list got is " + pluginName);
			Iterator<String> i = pluginName.iterator();
			
			while (i.hasNext()){
				String className = i.next();
				if(type==Constants.PLUGIN_TYPE_USER)
				userPluginClasses.add(Class.forName(className));
				if(type==Constants.PLUGIN_TYPE_PAY)
				payPluginClasses.add(Class.forName(className));
			}
		
			Log.e("YMMID","sdks list contain "+userPluginClasses);
			Log.e("YMMID","sdks list contain "+payPluginClasses);
		} catch (ClassNotFoundException e) {
			Log.e("YMMID", "崩溃了=" + e);
			e.printStackTrace();
			return null;
		}
		// Each class needs a declared constructor taking Activity and is called with YMSDK's
		// context; a constructor that throws is logged and skipped while the other classes are
		// still built.
		try {
			if(type==Constants.PLUGIN_TYPE_USER){
				Iterator<Class> k = userPluginClasses.iterator();
				while (k.hasNext()){
					Class clazz = k.next();
					java.lang.reflect.Constructor constructor;
					try {
						constructor = clazz.getDeclaredConstructor(Activity.class);  
						userPlugins.add(constructor.newInstance(YMSDK.getInstance().getContext()));
					} catch (InvocationTargetException e) {
						Log.e("YMMID", Log.getStackTraceString(e));
					}
				}
			}
			if(type==Constants.PLUGIN_TYPE_PAY){
				Iterator<Class> k = payPluginClasses.iterator();
				while (k.hasNext()){
					Class clazz = k.next();
					java.lang.reflect.Constructor constructor;
					try {
						constructor = clazz.getDeclaredConstructor(Activity.class);  
						payPlugins.add(constructor.newInstance(YMSDK.getInstance().getContext()));
					} catch (InvocationTargetException e) {
						Log.e("YMMID", Log.getStackTraceString(e));
					}
					
				}
			}
			if(userPlugins!=null)
				Log.e("YMMID","pluginfactory sdkobjects is " +userPlugins.toString());
			if(payPlugins!=null)
				Log.e("YMMID","pluginfactory sdkobjects is " +payPlugins.toString());

			// The field itself is returned, so YMPay and YMUser hold the same list this factory
			// appends to.
			if(type==Constants.PLUGIN_TYPE_USER)
				return userPlugins;
			
			if(type==Constants.PLUGIN_TYPE_PAY)
				return payPlugins;
		} catch (Exception e) {
			Log.e("YMMID", "崩溃了=" + e);
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Copies a list by writing it through Java serialization and reading it back, so every element
	 * must be Serializable; the String lists passed here are.
	 */
	@SuppressWarnings("unchecked")
	public List deepCopy(List src) throws IOException, ClassNotFoundException {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(byteOut);
		Log.e("YMMID","object out is " + out.toString());
		out.writeObject(src);

		ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
		ObjectInputStream in = new ObjectInputStream(byteIn);
		Log.e("YMMID","object in is " + in.toString());
		List dest = (List) in.readObject();
		return dest;
	}
}

package com.ym.sdk.lcsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.ym.sdk.lcn.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebViewDialog extends Dialog {
	/**
	 * Static, so it is shared by every instance; it is null when the device was offline at
	 * construction or after onStop.
	 */
	static WebView mWebView = null;
	private ProgressBar mProgressBar;
	private String mUrl;
	private String urp = "";
	/**
	 * Used only to read the channel ID during claims.
	 */
	private Activity activity = null; 
	/**
	 * The cast means the context must be an Activity, or construction throws ClassCastException.
	 */
	public WebViewDialog(Context context, String url) {
		super(context);
		// 此处初始化layout就可以了哦
		activity = (Activity) context;
		// Must precede setContentView, because window features cannot be requested once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mUrl = url;
		RelativeLayout layout = new RelativeLayout(getContext());
		// The online check happens only once, here; a page that later fails to load is handled by
		// QMWebViewClient.onReceivedError instead.
		if (NetStateManager.isOnline(getContext())) {
			mWebView = new WebView(getContext());
			mWebView.setWebViewClient(new QMWebViewClient());
			mWebView.setWebChromeClient(new WebChromeClient());
			// 取消滚动条
			mWebView.setVerticalScrollBarEnabled(false);
			WebSettings settings = mWebView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setCacheMode(0);
			mProgressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
			mProgressBar.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			pp.addRule(RelativeLayout.CENTER_IN_PARENT);
			mProgressBar.setLayoutParams(pp);
			// Children are added in z-order: the WebView first fills the parent, then the spinner
			// is drawn centred over it, then the bottom bar overlays its lower edge.
			layout.addView(mWebView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layout.addView(mProgressBar);
			layout.addView(getBottomToolsBar());
			setContentView(layout);
			// Loading starts after the view tree is attached, so onPageStarted can already reach
			// mProgressBar.
			mWebView.loadUrl(mUrl);
		} else {
			// Clears any view left by an earlier instance, so onKeyDown and onStop skip WebView
			// work for this dialog.
			mWebView = null;
			TextView mTextView = new TextView(getContext());
			mTextView.setText("连接失败,请检查网络或返回重试");
			RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			pp.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(mTextView, pp);
			layout.setBackgroundColor(Color.WHITE);
			layout.addView(getBottomToolsBar());
			setContentView(layout);
		}

		// Called after setContentView so the dialog window is stretched to fill the screen instead
		// of wrapping the layout.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the page history; only when there is no earlier page, or no WebView,
		// does it close the dialog. Every back press is consumed.
		if (KeyEvent.KEYCODE_BACK == keyCode && mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
		} else if (KeyEvent.KEYCODE_BACK == keyCode) {
			dismiss();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Destroying here frees the WebView when the dialog stops; nulling the static field keeps
		// later key presses from touching the destroyed view.
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}
	}

	/**
	 * Each of these runnables only shows a toast on the dialog's context, so each must be run on
	 * the main thread.
	 */
	final Runnable mnewtoast = new Runnable() {
		public void run() {
			Toast.makeText(WebViewDialog.this.getContext(),"使用三分钟即可获得积分",Toast.LENGTH_LONG).show();
		}
	};
	final Runnable mMakeNotice = new Runnable() {
		public void run() {
			Toast.makeText(WebViewDialog.this.getContext(),"应用已经开始下载",Toast.LENGTH_LONG).show();
		}
	};
	final Runnable mDuplicateDownload = new Runnable() {

		public void run() {
			Toast.makeText(WebViewDialog.this.getContext(),"该应用已经在下载中，不需重复下载",Toast.LENGTH_LONG).show();
		}
	};
	final Runnable mInstalledApp = new Runnable() {
		public void run() {
			Toast.makeText(WebViewDialog.this.getContext(), "该应用已经安装过",Toast.LENGTH_SHORT).show();
		}
	};
	
	/**
	 * Builds a bar 44 dp high, aligned to the parent's bottom. Its horizontal row holds one exit
	 * button that takes the whole width through weight 1.
	 */
	private View getBottomToolsBar() {
		RelativeLayout bottomlayout = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.DipToPixels(getContext(), 44.0F));
		pp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomlayout.setBackgroundResource(R.drawable.lcwx_banner);
		bottomlayout.setLayoutParams(pp);
		LinearLayout toolsLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams toolsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		toolsLayout.setOrientation(LinearLayout.HORIZONTAL);
		bottomlayout.addView(toolsLayout, toolsParams);

		ImageButton exitButton = new ImageButton(getContext());
		exitButton.setBackgroundResource(android.R.color.transparent);
		exitButton.setImageResource(R.drawable.lcwx_exit);
		LinearLayout.LayoutParams exitParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		exitParams.weight = 1.0F;
		toolsLayout.addView(exitButton, exitParams);
		exitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismiss();
			}
		});
		// Swaps the button image on press and release. It returns false so the event still reaches
		// the click listener above, which does the actual dismiss.
		exitButton.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				ImageButton bt = (ImageButton) v;
				if (bt.isEnabled()) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						bt.setImageResource(R.drawable.lcwx_exit_on);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						bt.setImageResource(R.drawable.lcwx_exit);
					}
				}
				return false;
			}
		});
		return bottomlayout;
	}

	/**
	 * Runs the claim for key "1". A spinner blocks input while a worker thread posts the key, a
	 * fixed product ID, the IMSI and the channel ID. The reply text is matched against fixed codes
	 * on the main thread.
	 */
	public void exchange_zajindan(final String key) {
		
		final ProgressDialog loadingDialog = new ProgressDialog(getContext());
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("处理中...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		new Thread() {
			@Override
			public void run() {

				String res = null;
				try {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("aid", key);
					params.put("ProID", "15");
					params.put("imsi", TelephoneUtils.getIMSI(getContext()));
					params.put("ChannelID", ""+TelephoneUtils.getChannelID(activity,"channelId"));
					res = ApiClient.http_post("https://activity.example:9448/dmxAct/eggs/isExchange.php", params, null);
				} catch (Exception e) {
				}
				final String result = res;

				// Toasts, dialogs and dismiss() must run on the UI thread, so the result is posted
				// to the main looper.
				Handler mHandler = new Handler(Looper.getMainLooper());
				mHandler.post(new Runnable() {
					public void run() {
						loadingDialog.dismiss();
						// Codes "3", "4" and "5" each grant a fixed set of items, confirm with an
						// alert and close the web dialog. "0" means nothing is left to claim.
						// Anything else, including null, is treated as a failure.
						if ("3".equals(result)) {
					    	FaDaoJu("10009", "3");
					    	FaDaoJu("10044", "3");
					    	FaDaoJu("10041", "3800");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换通关GG包").show();
							dismiss();
						}  else if ("4".equals(result)) {
							FaDaoJu("10042", "60");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换小钻石x60").show();
							dismiss();
						} else if ("5".equals(result)) {
					    	FaDaoJu("10044", "3");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功兑换补充护盾x3").show();
							dismiss();
						}  else if ("0".equals(result)) {
							Toast.makeText(getContext(), "兑换失败,暂无奖品可以兑换", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}
	
	/**
	 * Redeems a user-typed award code. Unlike the other claims, the server replies with JSON whose
	 * status picks the branch, whose typeAndNumber lists the items to grant, and whose note is
	 * shown as extra text.
	 */
	public void exchange_duihuan(final String awardCode) {
		
		final ProgressDialog loadingDialog = new ProgressDialog(getContext());
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("处理中...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		
		new Thread() {
			@Override
			public void run() {
				// -99 is a sentinel that stays set when the request throws or returns empty, so
				// the switch reaches its default failure toast.
				int status = -99;
				String typeAndNumber = "";
				String note = "";
				try {

					Map<String, Object> params = new HashMap<String, Object>();
					String imsi = TelephoneUtils.getIMSI(getContext());
					String ChannelID = ""+TelephoneUtils.getChannelID(activity,"channelId");
					params.put("imsi", imsi);
					params.put("ProID", "15");
					params.put("ChannelID", ChannelID);
					params.put("awardCode", awardCode);

					String res = ApiClient.http_post("https://activity.example:9448/dmxAct/Exchange/isExchange.php", params, null);
					if(res!=null && !"".equals(res)){
						JSONObject jsonObj =new JSONObject(res);
						// optInt yields 0 when "status" is absent or not numeric, so such a reply
						// takes the "code already used" branch.
						status = jsonObj.optInt("status");
						typeAndNumber=jsonObj.optString("typeAndNumber");
						note=jsonObj.optString("note");
					}
				} catch (Exception e) {
				}

					Log.i("","apple-status = "+status+"，note = "+note);
					final int fStatus=status;
					final String ftypeAndNumber=typeAndNumber;
					final String fNote=note;

					Handler mHandler = new Handler(Looper.getMainLooper());
					mHandler.post(new Runnable() {
						public void run() {
							loadingDialog.dismiss();
							// Status 1 grants every item parsed from typeAndNumber. 0 and -1 show
							// specific failure toasts. 2 shows no toast at all, leaving only the
							// note.
							switch(fStatus){
								case 1:
									HashMap<CharSequence, CharSequence> map=getMapByString(ftypeAndNumber);
									for (Map.Entry<CharSequence, CharSequence> entry : map.entrySet()) {
										FaDaoJu(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
									}
							    	Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							    	break;
								case 0:
									Toast.makeText(getContext(), "该兑换码已使用", Toast.LENGTH_SHORT).show();
									break;
								case -1:
									Toast.makeText(getContext(), "抱歉，无效兑换码", Toast.LENGTH_SHORT).show();
									break;
								case 2:
									break;
								default:
							    	Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
							    	break;
							}
							// The note alert shows after any status, success or failure, whenever
							// the trimmed note is non-empty.
							if(!"".equals(fNote.trim())){
								new AlertDialog.Builder(getContext()).setMessage(fNote.trim()).create().show();
							}
						}
					});
			}
		}.start();
	}
	
	/**
	 * Splits on "|" and treats each segment's first five characters as the item key and the rest
	 * as the amount. For example, "100093|1004130" gives 10009→3 and 10041→30.
	 */
	private HashMap<CharSequence, CharSequence> getMapByString(String line){
		HashMap<CharSequence, CharSequence> map=new HashMap<CharSequence, CharSequence>();
		while(line!=null && !"".equals(line)){
			try{
				CharSequence sLine=null;
				// Each pass cuts off one segment before parsing it, so a bad segment cannot stall
				// the loop. The last segment sets line to null, which ends the loop.
				if(line.contains("|")){
					sLine=""+line.subSequence(0, line.indexOf("|"));
					line=""+line.subSequence(line.indexOf("|")+1, line.length());
				}else{
					sLine=line;
					line=null;
				}
				
				if(sLine!=null || !"".equals(sLine)){
					// first five characters are the prop id, the rest is the amount
					CharSequence index=sLine.subSequence(0, 5);
					CharSequence value=sLine.subSequence(5, sLine.length());
					// A repeated key overwrites the earlier amount instead of adding to it, and
					// HashMap order means items may be granted in any order.
					map.put(index, value);
				}
			}catch(Throwable e){Log.i("","apple-活动-道具参数异常-e="+e);}
		}
		return map;
	}
	
	/**
	 * Runs the claim for key "4". It follows the same request and threading pattern as
	 * exchange_zajindan but uses a different endpoint and its own table of result codes.
	 */
	public void exchange_zhuanpan(final String key) {
		
		final ProgressDialog loadingDialog = new ProgressDialog(getContext());
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("处理中...");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		new Thread() {
			@Override
			public void run() {

				String res = null;
				try {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put("aid", key);
					params.put("ProID", "15");
					params.put("imsi", TelephoneUtils.getIMSI(getContext()));
					params.put("ChannelID", ""+TelephoneUtils.getChannelID(activity,"channelId"));
					res = ApiClient.http_post("https://activity.example:9448/dmxAct/award/isExchange.php", params, null);
				} catch (Exception e) {
				}
				final String result = res;

				Handler mHandler = new Handler(Looper.getMainLooper());
				mHandler.post(new Runnable() {
					public void run() {
						loadingDialog.dismiss();
						// Codes "3", "8" and "9" only confirm and close without granting anything
						// here. Codes "4" to "7" grant fixed items and show an alert before
						// closing.
						if ("3".equals(result)) {
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							dismiss();
						} else if ("4".equals(result)) {
					    	FaDaoJu("10009", "3");
					    	FaDaoJu("10044", "3");
					    	FaDaoJu("10041", "3800");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功过兑换通关GG包").show();
							dismiss();
						} else if ("5".equals(result)) {
					    	FaDaoJu("54004", "2");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功过兑换宠物巧克力x2").show();
							dismiss();
						} else if ("6".equals(result)) {
					    	FaDaoJu("10044", "3");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功过兑换补充护盾x3 ").show();
							dismiss();
						} else if ("7".equals(result)) {
					    	FaDaoJu("10041", "1000");
					    	FaDaoJu("10042", "10");
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							new AlertDialog.Builder(getContext()).setMessage("您成功过兑换1000金币+10钻石").show();
							dismiss();
						} else if ("8".equals(result)) {
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							dismiss();
						} else if ("9".equals(result)) {
							Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
							dismiss();
						} else if ("0".equals(result)) {
							Toast.makeText(getContext(), "兑换失败,暂无奖品可以兑换", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getContext(), "兑换失败,请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}
	
	/**
	 * Sends the key and value joined by "|" to the PlatformSetting object's FaDaoJu method in
	 * Unity. For example, ("10042", "60") sends "10042|60".
	 */
	public void FaDaoJu(String key,String value){
		UnityPlayer.UnitySendMessage("PlatformSetting", "FaDaoJu", key + "|" + value);
	}
	
	private class QMWebViewClient extends WebViewClient {
		public QMWebViewClient() {
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// bringToFront re-stacks the spinner above the WebView, which sits under it in the
			// layout.
			mProgressBar.setVisibility(View.VISIBLE);
			mProgressBar.bringToFront();
		}

		/**
		 * Replaces the whole content view with a centred message on white. From then on the dialog
		 * shows no bottom bar, so it closes only through the back key.
		 */
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			RelativeLayout layout = new RelativeLayout(getContext());
			TextView mTextView = new TextView(getContext());
			mTextView.setText("***连接失败,请检查网络或返回重试***");
			RelativeLayout.LayoutParams pp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			pp.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(mTextView, pp);
			layout.setBackgroundColor(Color.WHITE);
			setContentView(layout);
		}

		public void onPageFinished(WebView view, String url) {
			mProgressBar.setVisibility(View.GONE);
		}

		/**
		 * Always returns true, so the WebView never handles navigation itself. Links that do not
		 * start with "exchange" are loaded again explicitly in the same view.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("exchange")) {
				if (url.length() > "exchange://".length()) {
					final String key = url.substring("exchange://".length());
					if ("1".equals(key)) {
						Dialog confirmDialog = new AlertDialog.Builder(getContext()).setTitle("温馨提示").setMessage("确认兑换奖品？")
								.setPositiveButton("确定", new OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										exchange_zajindan(key);
									}
								}).setNegativeButton("取消", null).create();
						confirmDialog.show();
					} else if ("2".equals(key)) {// 兑换码兑换
						// An EditText serves as the dialog's input view, and an empty entry is
						// rejected before any request is made.
						final EditText edit = new EditText(getContext());
						Dialog aleDialog = new AlertDialog.Builder(getContext()).setTitle("兑换码兑换").setView(edit).setPositiveButton("确定", new OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										String awardCode = ""+edit.getText();
										if(awardCode.equals("")){
											Toast.makeText(getContext(), "兑奖码不能为空", Toast.LENGTH_SHORT).show();
										}else{
											exchange_duihuan(awardCode);
										}
									}
								}).setNegativeButton("取消", null).create();
						aleDialog.show();
					} else if ("4".equals(key)) {
						Dialog confirmDialog = new AlertDialog.Builder(getContext()).setTitle("温馨提示").setMessage("确认兑换奖品？")
								.setPositiveButton("确定", new OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										exchange_zhuanpan(key);
									}
								}).setNegativeButton("取消", null).create();
						confirmDialog.show();
					}
				} 
			} else {
				view.loadUrl(url);
			}
			return true;
		}
	}
}

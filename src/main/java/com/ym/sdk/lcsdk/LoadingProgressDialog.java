package com.ym.sdk.lcsdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * Full-screen translucent overlay with a centered spinner.
 */
public class LoadingProgressDialog extends Dialog {
	private Context mContext;
	private WindowManager.LayoutParams lp;
	
	public LoadingProgressDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		mContext = context;
		lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
		lp.dimAmount = 0.5F;
		lp.alpha = 1.0F;
		getWindow().setAttributes(lp);
		// The back key and outside taps cannot dismiss it. Only dismiss() closes it.
		setCancelable(false);
		try {
			RelativeLayout mMainLayout = new RelativeLayout(mContext);
			mMainLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			setContentView(mMainLayout);
			// ARGB with alpha 0x86 = 134/255, about 53% opaque dark grey.
			mMainLayout.setBackgroundColor(Color.parseColor("#86222222"));
			ProgressBar mProgressBar = new ProgressBar(mContext);
			mProgressBar.setProgressDrawable(NinePatchUtils.decodeDrawableFromAsset(mContext, "mm3/loading.png"));
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.CENTER_IN_PARENT);
			mProgressBar.setLayoutParams(p);
			mMainLayout.addView(mProgressBar);
		} catch (Exception e) {
		}
	}

}

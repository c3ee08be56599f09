/*
 * Shows a modal, non-cancelable waiting dialog: an indeterminate spinner above a fixed Chinese
 * "please wait" message, on a drawable background. The constructor does all the work. It dims
 * whatever is behind the dialog to half and reads the screen metrics to size a square window. It
 * then builds the view tree in code: a RelativeLayout frame holding a centred vertical
 * LinearLayout that contains the bar and the text.
 */
package com.ym.sdk.lcsdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.sdk.lcn.R;

public class MyProgressDialog extends Dialog {
	private Context mContext;
	private WindowManager.LayoutParams lp;

	/**
	 * Fills a fresh DisplayMetrics from the default display of the given context's window service.
	 * Here it is used only to pick the square window size.
	 */
	public static DisplayMetrics getScreenDensity(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	public MyProgressDialog(Context context) {
		super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		mContext = context;
		lp = this.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.dimAmount = 0.5f;
		lp.alpha = 1f;
		this.getWindow().setAttributes(lp);
		DisplayMetrics dm = getScreenDensity(mContext);

		// Square window sized to the shorter screen edge
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// Takes the shorter screen edge, so a 1080x1920 screen gives a 1080-pixel square in either
		// orientation.
		int size = dm.widthPixels > dm.heightPixels ? dm.heightPixels
				: dm.widthPixels;
		lp.width = size;
		lp.height = size;
		// With both flags off, neither the back key nor a tap outside closes the dialog, so only
		// an explicit dismiss removes it.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		try {

			RelativeLayout frame = new RelativeLayout(mContext);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			frame.setLayoutParams(params);
			// The frame is set as the content view before its children are added, and its
			// background drawable covers the whole square.
			setContentView(frame);
			frame.setBackgroundResource(R.drawable.dialog_cm);

			LinearLayout linearLayout = new LinearLayout(mContext);
			RelativeLayout.LayoutParams reParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Centres the column both horizontally and vertically inside the full-size frame.
			reParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			linearLayout.setLayoutParams(reParams);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setGravity(Gravity.CENTER);
			frame.addView(linearLayout);

			ProgressBar pb = new ProgressBar(mContext);
			RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			pb.setLayoutParams(linearParams);
			linearLayout.addView(pb);

			TextView text = new TextView(mContext);
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			text.setLayoutParams(textParams);
			text.setText("处理中，请稍等");
			text.setTextColor(Color.BLACK);
			// The single-argument setTextSize treats 20 as scale-independent pixels, so the size
			// follows the user's font scale.
			text.setTextSize(20);
			linearLayout.addView(text);
		} catch (Exception e) {
		}
	}
}

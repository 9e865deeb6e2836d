/*
 * Dialog subclass used as a factory for a non-cancelable spinner. showProgress builds a second,
 * themed MaterialProgressDialog with the material_progress layout, shows it and stores it in
 * dialog. hideProgress dismisses that stored instance.
 */
package com.talnedor.songby.name;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;

import com.solreno.materialprogress.MaterialProgressBar;

public class MaterialProgressDialog extends Dialog {
	MaterialProgressDialog dialog;
	MaterialProgressBar progressBar ;
	private Animation spinAnimation;
	Context context;
	public MaterialProgressDialog(Context context) {
	super(context);
	this.context=context;
	}
	public MaterialProgressDialog(Context context, int theme) {
		super(context, theme);
		
	}
	public MaterialProgressDialog showProgress(CharSequence message) {
		// Reads context, which only the one-argument constructor sets.
		dialog = new MaterialProgressDialog(context, R.style.ProgressDialog);

		dialog.setContentView(R.layout.material_progress);
		
		progressBar =(MaterialProgressBar) dialog.findViewById(R.id.progress1);
		progressBar.setAnimation(spinAnimation);

		progressBar.setBackgroundColor(context.getResources().getColor(R.color.progress_stroke_red));

		dialog.setCancelable(false);

		if (dialog != null) {
			dialog.show();
		}

		return dialog;

		}
	public MaterialProgressDialog hideProgress(CharSequence message) {
		// dialog is null until showProgress has run, so hiding first does nothing and returns
		// null.
		if (dialog != null) {
			dialog.dismiss();
		}
		return dialog;

		}

}

package com.talnedor.songby.name;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

/**
 * Screen where the user types a name and starts fetching the song page.
 */
public class Dowanload_Activity extends Activity {

	public EditText nameInput;// Edit text input
	public File audioFile; // Song file
	public String personName = "";
	/**
	 * Concatenated once when the instance is built, while personName is still empty. Assigning
	 * personName later does not change this string.
	 */
	public String pageUrl = "http://birthdaysongswithnames.com/person-names/" + personName + "/";// Song url
	private MaterialProgressDialog songDownloader;// Song download progress
													// dialog

	Handler handler = new NotFoundHandler(this);

	/**
	 * Google ad interstitial
	 * */
	InterstitialAd interstitialAd;

	/**
	 * The method will initiate the admob ads
	 * 
	 * 
	 * */
	private void initAds() {
		AdView adView = (AdView) this.findViewById(R.id.google_ad_banner);

		// --------------admob ads------------------

		AdRequest adRequesti = new AdRequest.Builder().build();
		adView.loadAd(adRequesti);
		// ----------------------------------------------

		// Create the interstitial.

		interstitialAd = new InterstitialAd(this);
		// The interstitial's unit id comes from a string resource.
		interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));

		// interstitial create the listener
		interstitialAd.setAdListener(new PlayAdListener(
				Dowanload_Activity.this));
		AdRequest adRequest1 = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest1);

	}

	private boolean isNameEntered() {
		return EditTextValidator.isFilled(nameInput);
	}

	/*
	 * It will show the progress dialog while downloading
	 */
	public void showLoading() {
		if (songDownloader != null) {
			songDownloader.showProgress(""); // show progress dialog
		} else {
			// The dialog is created on first use and reused for later downloads.
			songDownloader = new MaterialProgressDialog(Dowanload_Activity.this);
			songDownloader.showProgress(""); // show progress dialog
		}
	}

	/*
	 * It will stop the song downloader progress dialog
	 */
	public void hideLoading() {
		// Calling this before any show does nothing.
		if (songDownloader != null) {
			songDownloader.hideProgress(""); // hide progress dialog
		}
	}

	/*
	 * It method will check the system internet connectivitiy
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null with no network. Only a connected and available
		// network yields true.
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null) {
			if (info.isConnectedOrConnecting()) {
				if (connectivity.getActiveNetworkInfo().isAvailable()
						&& connectivity.getActiveNetworkInfo().isConnected()) {
					return true;
				} else
					return false;
			} else
				return false;
		} else
			return false;
	}

	/*
	 * 
	 * When user click on the download button of the download activity
	 */
	public void downloadSong(View view) {
		try {
			if (isNetworkAvailable() == true)
				// check is network available
				{
					// The text is stored before validation, so an empty name is kept as well.
					personName = nameInput.getText().toString();

					if (isNameEntered()) {
						// If all the fields of the name is filled
						// Download page of Song from the server
						new PageFetchTask(Dowanload_Activity.this).execute();
					} else {
						// Name field is empty
						Toast.makeText(getApplicationContext(),
								"Please Type First Name !", Toast.LENGTH_SHORT)
								.show();
					}
				}
			else {
				// Internet connection is not available
				Toast.makeText(getApplicationContext(),
						"Please Check Your Internet Connection",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception ee) {
			// Any exception from the checks or from starting the task is swallowed, and the user
			// sees no message.
			ee.toString();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	/*
	 * This method is called when activity is created
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById and initAds, which look up its views.
		setContentView(R.layout.download_song_activity);
		// --------------- Initiating all the user interface components
		// --------------------------
		nameInput = (EditText) findViewById(R.id.editText);
		// ----------------------------------------------------------------------------------------------

		// init google ads
		initAds();
	}

}

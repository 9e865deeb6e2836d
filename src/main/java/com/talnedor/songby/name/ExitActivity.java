/*
 * Runs the exit screen: a banner ad, a list of other apps read from a server, and two buttons that
 * either end the process or return to MainActivity. onCreate sets the context field, then
 * initViews wires the buttons, sets up the shared image loader and display options, and either
 * starts a ShuffleTask when a network is up or shows an alert. fetchExitApps posts this app's
 * package name, parses the reply into SongItem entries that skip this app's own package, and
 * collects them in appItems. populateList binds a given list to the ListView and its click
 * handler.
 */
package com.talnedor.songby.name;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanmefen.lib.core.DisplaySettings;
import com.lanmefen.lib.core.DisplaySettingsBuilder;
import com.lanmefen.lib.core.ImageLoadManager;
import com.lanmefen.lib.core.LoaderSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solreno.materialprogress.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ExitActivity extends Activity implements View.OnClickListener {
	ListView appListView;
	ViewHolder viewHolder;
	ArrayList itemList = new ArrayList();
	/**
	 * Filled by fetchExitApps and never cleared here, so each fetch appends to what earlier ones
	 * added.
	 */
	ArrayList appItems = new ArrayList();
	ArrayList pickedIndexes = new ArrayList();
	RelativeLayout exitLayout, cancelLayout;

	Context context;

	int index = 0;
	String exitLinkUrl = "http://appserver.example/studio/exitlink.php";

	/**
	 * serverResponse keeps the last body read; a failed request leaves the earlier value, null on
	 * the first try, in place.
	 */
	String packageName, serverResponse;

	/**
	 * Process-wide loader; it is initialised in initViews before any list images are requested.
	 */
	protected ImageLoadManager imageLoader = ImageLoadManager.getInstance();
	DisplaySettings displayOptions;

	Handler handler = new ExitHandler(this);
	CloseDialogRegistrar closeDialogRegistrar;
	
	/*
	 * It shows the alert dialog when user click on the internet app
	 */
	final void showOpenAppDialog(final String appname, final String packname) {

		// Built on the context field, so this must not run before onCreate assigns it; the dialog
		// cannot be cancelled, leaving Yes or No as the only way out.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		// set title
		alertDialogBuilder.setTitle(appname);
		// set dialog message
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder
				.setMessage(
						"Are you sure you want to open " + appname
								+ " in Play Store?")
				.setCancelable(false)

				.setPositiveButton("Yes", new ExitStoreConfirmListener(this, packname))
				.setNegativeButton("No", new DismissClickListener(this));
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

	/*
	 * It populates the apps into the list
	 */
	final void populateList(final ArrayList songList) {
		appListView = (ListView) findViewById(R.id.listView1);
		AppListAdapter appListAdapter = new AppListAdapter(ExitActivity.this,
				ExitActivity.this, R.layout.exit_listitem, songList);
		appListView.setAdapter(appListAdapter);
		// The click listener gets the same list as the adapter, so a clicked position maps to the
		// same item.
		appListView.setOnItemClickListener(new ExitItemClickListener(this, songList));
	}

	/*
	 * Nothing to do
	 */

	private void noOp() {
	}

	/*
	 * It will fetch the list of server apps
	 */
	final void fetchExitApps() {

		// An empty URL skips the request and leaves appItems untouched.
		if (!exitLinkUrl.equals("")) {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			// Permits network calls on the calling thread, including the main thread, where the
			// platform's default policy would reject them.
			StrictMode.setThreadPolicy(policy);
			HttpPost httpPost = new HttpPost(exitLinkUrl);
			

			try {
				List nameValuePairs = new ArrayList(3);

				// The server is sent only this app's package name, as the packagename form field.
				nameValuePairs.add(new BasicNameValuePair("packagename",
						context.getPackageName()));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				HttpResponse response;
				// Any failure in sending or reading is swallowed here, and the code goes on with
				// whatever serverResponse already held.
				try {

					response = httpClient.execute(httpPost);
					serverResponse = EntityUtils.toString(response.getEntity());
				} catch (Exception e) {
					e.toString();
				}

				// Extract the array of values
				if (serverResponse != null) {
					JSONObject jObject = new JSONObject(serverResponse);
					// The reply must be an object with a data array; a missing key or field throws
					// JSONException, caught below, and items added before it stay in appItems.
					JSONArray jArray = jObject.getJSONArray("data");

					String applicationName = "", applicationDescription = "";
					String applicationURL = "";
					String applicationIconUrl = "";

					for (int i = 0; i < jArray.length(); i++) {

						JSONObject object = jArray.getJSONObject(i);
						applicationName = object.getString("app_name");
						applicationDescription = object.getString("app_desc");
						applicationURL = object.getString("package_name");
						applicationIconUrl = object.getString("app_icon");
						packageName = getApplicationContext().getPackageName()
								.trim();
						// Entries naming this app's own package are dropped, so the app does not
						// list itself.
						if (!applicationURL.equals(packageName)) {
							SongItem superItem = new SongItem();
							superItem.setTitle(applicationName);
							superItem.setDescription(applicationDescription);
							superItem.setPackageName(applicationURL);
							superItem.setIconUrl(applicationIconUrl);
							appItems.add(superItem);
							// Called after every add with the same list, so the shared favourites
							// follow appItems as it grows.
							SongItem.setFavorites(appItems);
						}

					}
				}

			} catch (JSONException e) {
				e.toString();
			} catch (IOException e) {
				e.toString();
			}

		}
	}

	private void initViews() {
		exitLayout = (RelativeLayout) findViewById(R.id.btnlay_exit);
		cancelLayout = (RelativeLayout) findViewById(R.id.btnlay_cancel);
		exitLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		imageLoader.init(LoaderSettings.createDefault(this));
		// All three placeholder states use one drawable; RGB_565 stores 2 bytes per pixel and has
		// no alpha.
		displayOptions = new DisplaySettingsBuilder()
				.loadingImage(R.drawable.exit_sample_loading)
				.emptyUriImage(R.drawable.exit_sample_loading)
				.failureImage(R.drawable.exit_sample_loading).memoryCache(true).diskCache(true).exifAware(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		// The list load only starts with a usable network; otherwise the user just gets the alert.
		if (isNetworkAvailable() == true) {
			new ShuffleTask(this).execute();
		} else {

			showAlert("Please Check Internet Connection!!!!");

		}
	}

	/*
	 * It shows the alert dialog
	 */
	public void showAlert(String show) {
		AlertDialog dlg1 = new AlertDialog.Builder(ExitActivity.this).create();
		dlg1.setTitle("Alert !");
		dlg1.setMessage(show);
		dlg1.setCancelable(false);
		dlg1.setButton("OK", new DialogDismissListener(ExitActivity.this, dlg1));
		dlg1.show();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null) {
			if (info.isConnectedOrConnecting()) {
				// True only when an active network exists and is connected; a network that is
				// merely connecting returns false.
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
	 * It redirect the user to the home activity screen on back click
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes this screen, and MainActivity is started in its place.
		super.onBackPressed();
		Intent redirectToMainActivity = new Intent(getApplicationContext(),
				MainActivity.class);
		startActivity(redirectToMainActivity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnlay_exit:
			// Exit sends the task back, finishes the activity and then kills this process
			// outright.
			moveTaskToBack(true);
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
			break;

		case R.id.btnlay_cancel:
			// Cancel returns to MainActivity and finishes this screen so it is not left on the
			// back stack.
			Intent redirectToMainActivity = new Intent(getApplicationContext(),
					MainActivity.class);
			startActivity(redirectToMainActivity);
			finish();
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.exit_layout);
		AdView adView1 = (AdView) this.findViewById(R.id.adView1);

		// --------------admob ads------------------

		AdRequest adRequesti = new AdRequest.Builder().build();
		adView1.loadAd(adRequesti);

		// Set before initViews, since fetchExitApps and the dialogs read context.
		context = this;
		initViews();
		closeDialogRegistrar = new CloseDialogRegistrar(
				this); // pass your activity as a parameter
		closeDialogRegistrar.setCloseListener(new ExitCloseListener(this));
		closeDialogRegistrar.register();

	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, pairing with the registration in onCreate.
		closeDialogRegistrar.unregister();
		super.onDestroy();
	}

}

/*
 * Runs the home screen: a button that opens song creation, and a grid of apps read from a server.
 * onCreate wires the button, sets the context field, initialises the shared image loader and
 * display options, and starts a ShuffleSongsTask only when a network is up. fetchServerData posts
 * this app's package name, parses each entry into a SongItem in appList and publishes the list
 * through SongItem.setSongs. populateGrid inflates the grid into the server layout for a given
 * non-empty list. Back opens ExitActivity, and a CloseDialogRegistrar is registered in onCreate
 * and unregistered in onDestroy.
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
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.lanmefen.lib.core.DisplaySettings;
import com.lanmefen.lib.core.DisplaySettingsBuilder;
import com.lanmefen.lib.core.ImageLoadManager;
import com.lanmefen.lib.core.LoaderSettings;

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

public class Home_Activity extends Activity {
	Button createSongButton;
	public static Activity instance;

	/* Server Song */
	ArrayList appList = new ArrayList();
	AppViewHolder viewHolder;
	ArrayList serverItems = new ArrayList();
	ArrayList pickedIndexes = new ArrayList();
	GridView gridView;
	String response;
	Context context;

	protected ImageLoadManager imageLoader = ImageLoadManager.getInstance();
	DisplaySettings displayOptions;
	CloseDialogRegistrar closeDialogRegistrar;

	final void showOpenAppDialog(final String appname, final String packname) {

		// Uses the context field, so it needs onCreate to have run; the dialog cannot be cancelled
		// and closes only through Yes or No.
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

				.setPositiveButton("Yes", new HomeStoreConfirmListener(this, packname))
				.setNegativeButton("No", new HomeDismissListener(this));

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

	final void populateGrid(final ArrayList items) {
		// An empty list adds nothing and leaves the server layout as it was.
		if (items.size() > 0) {
			RelativeLayout serverLayout = (RelativeLayout) findViewById(R.id.serverdatalayout);
			serverLayout.setVisibility(View.VISIBLE);
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

			final View gridLayout = layoutInflater.inflate(
					R.layout.serverdatamain, null);

			// Each call inflates and adds a fresh grid, so a second call stacks another copy
			// inside serverLayout.
			serverLayout.addView(gridLayout);
			gridView = (GridView) gridLayout.findViewById(R.id.gridView1);

			AppListAdapter2 appListAdapter = new AppListAdapter2(
					Home_Activity.this, context, R.layout.serverlistitem,
					items);
			gridView.setAdapter(appListAdapter);
			// The listener receives the same list as the adapter, so positions line up.
			gridView.setOnItemClickListener(new HomeItemClickListener(this, items));
		}
	}

	/*
	 * Fetch serverList data from server
	 */

	@SuppressLint("NewApi")
	final void fetchServerData() {
		String linkUrlToFetch = "http://appserver.example/studio/mynamebdaysong/mynamebdaysong.php";
		String applicationName = "";
		String applicationURL = "";
		String applicationIconUrl = "";
		try {

			DefaultHttpClient httpClient = new DefaultHttpClient();
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			// Permits network work on the calling thread, including the main one, for the blocking
			// request below.
			StrictMode.setThreadPolicy(policy);
			HttpPost httpPost = new HttpPost(linkUrlToFetch);
			try {
				List nameValuePairs = new ArrayList(3);
				nameValuePairs.add(new BasicNameValuePair("packagename",
						context.getPackageName()));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				HttpResponse httpResponse;
				// Send or read failures are swallowed, leaving response at its earlier value.
				try {

					httpResponse = httpClient.execute(httpPost);

					this.response = EntityUtils.toString(httpResponse.getEntity());
				} catch (Exception e) {
					e.toString();
				}

				// Extract the array of values
				Log.i("Response : ", response);
				// The body must be an object with a data array; any exception from here on,
				// checked or not, is caught and ends the parse, and entries already added are
				// kept.
				JSONObject jObject = new JSONObject(response);
				JSONArray jArray = jObject.getJSONArray("data");

				for (int i = 0; i < jArray.length(); i++) {
					JSONObject object = jArray.getJSONObject(i);
					applicationName = object.getString("app_name");
					applicationURL = object.getString("package_name");
					applicationIconUrl = object.getString("app_icon");
					// Unlike the exit list, entries are not filtered by package and carry no
					// description.
					SongItem superItem = new SongItem();
					superItem.setTitle(applicationName);
					superItem.setPackageName(applicationURL);
					superItem.setIconUrl(applicationIconUrl);
					appList.add(superItem);
					// Republished after every add with the same list, so a parse that stops early
					// still leaves the entries read so far visible.
					SongItem.setSongs(appList);

				}

			} catch (JSONException e) {
			} catch (IOException e) {
			}

		} catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * True only with an active, connected network; a network that is only connecting gives false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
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

	@Override
	public void onBackPressed() {
		// super is not called, so this screen stays on the back stack under ExitActivity.
		Intent it = new Intent(this, ExitActivity.class);
		startActivity(it);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);
		instance = new Home_Activity();
		createSongButton = (Button) findViewById(R.id.btn_create_song);
		createSongButton
				.setOnClickListener(new DownloadClickListener(Home_Activity.this));

		// Must be set before fetchServerData, populateGrid or the dialog use context.
		context = this;
		imageLoader.init(LoaderSettings.createDefault(this));

		displayOptions = new DisplaySettingsBuilder()
				.loadingImage(R.drawable.serverlogingicon)
				.emptyUriImage(R.drawable.serverlogingicon)
				.failureImage(R.drawable.serverlogingicon).memoryCache(true).diskCache(true).exifAware(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// Without a network no fetch is started and no message is shown.
		if (isNetworkAvailable() == true) {
			new ShuffleSongsTask(Home_Activity.this).execute();
		}
		closeDialogRegistrar = new CloseDialogRegistrar(
				this); // pass your activity as a parameter
		closeDialogRegistrar
				.setCloseListener(new HomeCloseListener(Home_Activity.this));
		closeDialogRegistrar.register();
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, pairing with the registration in onCreate.
		closeDialogRegistrar.unregister();
		super.onDestroy();
	}

}

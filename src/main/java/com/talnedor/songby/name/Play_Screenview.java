/*
 * Plays a saved song file in a VideoView, with a seek bar, elapsed and total time labels, play,
 * share and back buttons, and a banner ad. onCreate reads the file path and the fromList flag from
 * the launching intent and wires the views in initViews. It then gives the path to the VideoView
 * and attaches error, prepared and completion listeners. Seeking is applied only when the user
 * lets go of the bar, and the screen is kept on from onCreate until onDestroy.
 */
package com.talnedor.songby.name;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.ParseException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class Play_Screenview extends Activity implements
		SeekBar.OnSeekBarChangeListener {

	ImageView posterView;
	Button shareButton, backButton;
	Button playButton;
	TextView titleText;
	TextView currentTimeView, totalTimeView;

	VideoView videoView;
	SeekBar seekBar;
	int currentPosition = 0, duration;
	Handler handler = new Handler();
	boolean playing = true, fromList = false, showingPoster;
	boolean shouldResume = false; // video shouldResume when slider stopsTracking

	@SuppressLint({ "NewApi", "DefaultLocale" })
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static String formatTime(int millis) {
		// Splits milliseconds into fields and drops the hour part when it is 0: 3725000 gives 1 h,
		// 2 min, 5 s as 01:02:05, and 65000 gives 01:05.
		int seconds = millis / 1000;
		int hours = seconds / 3600;
		seconds -= hours * 3600;
		int minutes = seconds / 60;
		seconds -= minutes * 60;
		if (hours > 0)
			return String.format("%02d:%02d:%02d", hours, minutes, seconds);
		else
			return String.format("%02d:%02d", minutes, seconds);
	}

	Runnable hideRunnable = new RemoveCallbacksRunnable(this);

	Runnable progressUpdater = new ProgressUpdater(this);

	/* It contains the selected audio path */
	String audioPath = "";

	/*
	 * It initiate the views
	 */
	private void initViews() {
		videoView = (VideoView) findViewById(R.id.vvScreen);
		posterView = (ImageView) findViewById(R.id.ivScreen);
		shareButton = (Button) findViewById(R.id.btn_Share_ViewAudio);
		shareButton.setOnClickListener(new ShareClickListener(
				Play_Screenview.this));

		backButton = (Button) findViewById(R.id.btn_Back_ViewVideo);
		backButton.setOnClickListener(new BackClickListener(
				Play_Screenview.this));

		seekBar = (SeekBar) findViewById(R.id.sbVideo);
		seekBar.setOnSeekBarChangeListener(this);

		currentTimeView = (TextView) findViewById(R.id.tvStartVideo);
		totalTimeView = (TextView) findViewById(R.id.tvEndVideo);

		playButton = (Button) findViewById(R.id.btn_PlayVideo_ViewVideo);
		playButton.setOnClickListener(new PlayPauseClickListener(
				Play_Screenview.this));

		titleText = (TextView) findViewById(R.id.tvVideoTitle);
		// new File throws NullPointerException on a null path, so the launching intent must carry
		// the audiopath extra; a path to a missing file just leaves the title empty.
		File f = new File(audioPath);
		if (f.exists()) {
			titleText.setText(f.getName());
		} else {
			titleText.setText("");
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* Remove title bar */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the screen on during playback; onDestroy clears the flag again.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.your_audioview);

		// --------------admob ads------------------
		AdView adView = (AdView) this.findViewById(R.id.google_ad_banner);
		AdRequest adRequesti = new AdRequest.Builder().build();
		adView.loadAd(adRequesti); // load the admob banner

		// ----------------------------------------------

		// ---------------Initiating intents components------------------
		Intent videoViewIntent = getIntent();

		// Get the full path of the audio
		audioPath = videoViewIntent.getStringExtra("audiopath");
		// check from which activity it redirects
		fromList = videoViewIntent.getBooleanExtra("fromList", false);

		// Only a launch that did not come from the list shows the song-created message.
		if (fromList) {
			// No message to show
		} else {
			Toast.makeText(getApplicationContext(),
					"Your song has been created\nCheck your application folder",
					1000).show();
		}
		// ----------------------------------------------------------------------------------------------

		initViews(); // initiate all views
		playing = true;
		// initViews must run first, since it assigns the videoView and seekBar used here.
		videoView.setVideoPath(audioPath); // set the path of new video

		seekBar.setProgress(0); // set the seek bar progress to 0
		// Listeners are attached right after the path is set, so preparation, errors and
		// completion of this file all report through them.
		videoView.setOnErrorListener(new VideoErrorListener(Play_Screenview.this));

		// Callback called when media file is ready for playback.
		videoView.setOnPreparedListener(new VideoPreparedListener(
				Play_Screenview.this));

		videoView.setOnCompletionListener(new VideoCompletionListener(
				Play_Screenview.this));

	}

	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (videoView.isActivated()) {
			videoView.suspend();
			videoView.destroyDrawingCache();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Left empty so dragging does not seek; the jump happens in onStopTrackingTouch.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/*
	 * onStopTrackingTouch
	 * 
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch
	 * (android.widget.SeekBar)
	 */
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Progress is taken as a time in milliseconds for both seekTo and formatTime.
		int playPosition = seekBar.getProgress();
		videoView.seekTo(playPosition); // set that position
		try {
			currentTimeView.setText(formatTime(playPosition)); // set the new
																// position on
																// text
			if (shouldResume) // check if it should continue playing the video
			{
				videoView.start(); // continue playing the video from new
									// position
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}

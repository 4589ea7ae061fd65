/*
 * Forwards each activity lifecycle callback to ThirdSDKManager, and posts create, resume and
 * new-intent to the EventBus under LAUNCHER_ names, with the activity or the intent as the value.
 * In each forwarding method the super call runs first, except in onDestroy, where the adapters are
 * told first. It can also save a screenshot of the window to a fixed file in app storage.
 */
package com.alritra.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.alritra.gamecenter.android.thirdSDK.manager.ThirdSDKManager;
import com.alritra.gamesdk.event.EventBus;
import com.alritra.gamesdk.event.data.GameEventData;
import com.alritra.gamesdk.util.SDKLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The game's screen. Its content stands for the game engine's view; its lifecycle goes to the SDK
 * adapters and to the launcher events on the EventBus.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View game = new View(this);
		game.setBackgroundColor(Color.rgb(222, 184, 135));
		setContentView(game);
		// The SDK goes first and the EventBus second, so SDKWrapper already holds this activity
		// when the LAUNCHER_ACTIVITY_CREATE handlers run.
		ThirdSDKManager.getIns().onActivityCreate(this);
		EventBus.post("LAUNCHER_ACTIVITY_CREATE", this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ThirdSDKManager.getIns().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ThirdSDKManager.getIns().onResume(this);
		EventBus.post("LAUNCHER_RESUME", this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ThirdSDKManager.getIns().onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ThirdSDKManager.getIns().onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ThirdSDKManager.getIns().onRestart();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent for adapters and handlers that read it
		// later.
		setIntent(intent);
		ThirdSDKManager.getIns().onNewIntent(intent);
		EventBus.post("LAUNCHER_ACTIVITY_NEW_INTENT", intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ThirdSDKManager.getIns().onActivityResult(new GameEventData.ActivityResult(requestCode, resultCode, data));
	}

	@Override
	protected void onDestroy() {
		// Adapters are told before super.onDestroy runs, so they still see the activity before its
		// own teardown.
		ThirdSDKManager.getIns().onActivityDestroy(this);
		super.onDestroy();
	}

	/**
	 * Saves a shot of the window's content as a JPEG at getSaveWritablePath(); YSDK's screen
	 * capturer calls it by reflection.
	 */
	private void getScreenShot() {
		View view = getWindow().getDecorView();
		// Sized from the decor view, which is 0 by 0 before its first layout; createBitmap throws
		// IllegalArgumentException for a zero size.
		Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shot));
		// try-with-resources closes the stream even when compress fails, and each shot overwrites
		// the same file.
		try (FileOutputStream out = new FileOutputStream(getSaveWritablePath())) {
			// Quality 90 out of 100; JPEG keeps no alpha channel.
			shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			SDKLog.e("screen shot not saved", e);
		}
	}

	public String getSaveWritablePath() {
		// The file is in internal storage, so writing it needs no storage permission, and its path
		// never changes.
		return new File(getFilesDir(), "screenshot.jpg").getPath();
	}
}

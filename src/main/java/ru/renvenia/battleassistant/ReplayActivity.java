/*
 * Runs the libGDX MainGame inside an Android activity, keeping the screen on while it shows and
 * rendering with 2 multisample anti-aliasing samples.
 */
package ru.renvenia.battleassistant;

import android.os.Bundle;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import ru.renvenia.battleassistant.core.MainGame;

public class ReplayActivity extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.numSamples = 2;
		initialize(new MainGame(this), config);
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Asks libGDX to exit once the activity is destroyed.
		Gdx.app.exit();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}
}

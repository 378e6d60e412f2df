package ru.renvenia.battleassistant;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

/**
 * The program's start under Robolectric (the README's command; not part of the normal test run):
 * MainActivity against the game API stand-in and the billing stand-in, the login screen and the
 * consent form over it printed; with -Dstart.login=NAME (and -Dstart.platform=pc|xbox|psn) it
 * chooses personalised ads, logs in and prints the main screen. With
 * -Drobolectric.graphicsMode=NATIVE each screen is also saved as target/screen-*.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = AppDriver.startAtConsentForm().get();
		show(activity, "login");
		String name = System.getProperty("start.login", "");
		if (!name.isEmpty()) {
			AppDriver.answerConsent("Personalised ads");
			String platform = System.getProperty("start.platform", "pc");
			AppDriver.logIn(activity, platform.equals("xbox") ? R.id.radio_xbox : platform.equals("psn") ? R.id.radio_psn : R.id.radio_pc, name);
			AppDriver.idle();
			show(activity, "main");
		}
	}

	private static void show(MainActivity activity, String screen) throws Exception {
		System.out.println("---- " + screen + " screen ----");
		for (String text : AppDriver.texts(activity)) System.out.println(text);
		if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) return;
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screen-" + screen + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("(saved " + file + ")");
	}
}

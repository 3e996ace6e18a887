package com.zaldaren.duckFree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.zaldaren.game2D.gameEngine2D.Data2D;
import com.zaldaren.game2D.gameEngine2D.DisplayParams2D;
import com.zaldaren.game2D.gameEngine2D.Game2D;

import org.junit.Test;

import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as the Android host: launches DuckFree on an 800x480 landscape
 * display, lets its own game loop run for a few seconds, and saves what the screen shows to
 * target/duckfree.png. Run it with: mvn -B test -Dtest=DuckFreeStart
 */
public class DuckFreeStart extends HostedTest {

	@Test
	public void start() throws Exception {
		launch();

		// The host creates the surface, which starts DuckFree's game loop
		activity.surfaceCreated(Data2D.LO_SurfaceHolder);
		// Runs the main looper every 10 ms, so the views act on the game thread's handler messages
		// while the loop runs for 4 s.
		for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			idle();
		}
		// Joins the game thread, so nothing else draws while the picture below is made.
		activity.surfaceDestroyed(Data2D.LO_SurfaceHolder);
		idle();

		// The last frame, with the views that show over the surface at their places
		Bitmap screen = Bitmap.createBitmap(DisplayParams2D.DP_Width, DisplayParams2D.DP_Height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		// surfaceDestroyed cleared this flag; it is set again so the screen draws as it does on a
		// live surface.
		DuckFree.allowDraw = true;
		Game2D.screen.drawLevel(canvas);
		ViewGroup root = activity.findViewById(R.id.RelativeLayout);
		for (int i = 0; i < root.getChildCount(); i++) {
			View view = root.getChildAt(i);
			// The surface's content is drawn just above, and hidden views would not show on a
			// device.
			if (view.getId() == R.id.GameView || view.getVisibility() != View.VISIBLE) continue;
			canvas.save();
			// view.draw draws at its own origin, so the canvas is moved to the view's place.
			canvas.translate(view.getLeft(), view.getTop());
			view.draw(canvas);
			canvas.restore();
		}
		try (FileOutputStream out = new FileOutputStream("target/duckfree.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

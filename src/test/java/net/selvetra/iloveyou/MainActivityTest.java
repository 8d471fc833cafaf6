/*
 * Drives MainActivity end to end under Robolectric. Before each test, the activity is launched
 * from the package's launch intent, and the fragment's view is taken from the container along with
 * its msg and language TextViews. Every MediaPlayer the app makes is recorded, and each track is
 * reported as 2 s long. Tests advance the main looper so posted work runs, send touches to the
 * fragment's root view, and check the shown pair against the app's SQLite table.
 */
package net.selvetra.iloveyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.selvetra.iloveyou.bd.SQLiteHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	private Intent start;
	private ActivityController<MainActivity> controller;
	private View screen;
	private TextView msg, language;

	@Before
	public void launch() {
		// The device's part: each track is 2 s long, as the placeholders are.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// Players are collected in creation order, and the music test relies on this list to find
		// exactly two.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		start = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("net.selvetra.iloveyou");
		// setup() takes the activity through create, start and resume, so the fragment exists and
		// music has started before any test body runs.
		controller = Robolectric.buildActivity(MainActivity.class, start).setup();
		screen = controller.get().getSupportFragmentManager().findFragmentById(R.id.container).getView();
		msg = screen.findViewById(R.id.msg);
		language = screen.findViewById(R.id.language);
	}

	private void idle() {
		// Advances the simulated clock by 2 s and runs the main-thread tasks due by then, so
		// posted UI work settles before assertions.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
	}

	// The message and language shown are the msg and language of one row of the table.
	private void assertShowsARow() {
		// Queries the same database file at version 1; moveToFirst returns true only if some row
		// matches both texts, and the failure message shows the pair.
		Cursor cursor = new SQLiteHelper(controller.get(), "iloveyou.db", null, 1).getReadableDatabase().rawQuery(
				"SELECT id FROM iloveyou WHERE msg = ? AND language = ?",
				new String[] {msg.getText().toString(), language.getText().toString()});
		assertTrue(msg.getText() + " / " + language.getText(), cursor.moveToFirst());
	}

	private boolean touch(int action) {
		long now = SystemClock.uptimeMillis();
		return screen.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
	}

	@Test
	public void launchShowsAMessageAndItsLanguage() {
		assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
		idle();
		assertShowsARow();
		assertEquals(View.VISIBLE, language.getVisibility());
	}

	@Test
	public void tapBringsInAnotherMessageAndOnlyThePressCounts() {
		idle();
		// These placeholder texts must still be in place after the move is ignored.
		msg.setText("-");
		language.setText("-");
		// A false result means the root view did not consume the move.
		assertFalse(touch(MotionEvent.ACTION_MOVE));
		idle();
		assertEquals("-", msg.getText().toString());
		assertTrue(touch(MotionEvent.ACTION_DOWN));
		idle();
		assertShowsARow();
	}

	@Test
	public void musicLoopsPausesAndResumesWhereItStopped() {
		assertEquals(2, players.size());
		// One track of the two plays; the other is released.
		MediaPlayer mp = shadowOf(players.get(0)).getState() == State.STARTED ? players.get(0) : players.get(1);
		// indexOf(mp) ^ 1 turns index 0 into 1 and 1 into 0, which picks the other player.
		assertEquals(State.END, shadowOf(players.get(players.indexOf(mp) ^ 1)).getState());
		assertTrue(mp.isPlaying());
		assertTrue(mp.isLooping());
		ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
		controller.pause();
		int pos = mp.getCurrentPosition();
		assertTrue(pos > 0);
		assertFalse(mp.isPlaying());
		// Rewinding while paused proves that resume restores the position saved at pause, rather
		// than going on from the player's own position.
		mp.seekTo(0);
		ShadowLooper.idleMainLooper();
		controller.resume();
		ShadowLooper.idleMainLooper();
		assertTrue(mp.isPlaying());
		assertEquals(pos, mp.getCurrentPosition());
		controller.pause().stop().destroy();
		assertEquals(State.END, shadowOf(mp).getState());
	}

	@Test
	public void randomLoveYouDrawsEveryIdOfTheTableAndNoOther() {
		MainFragment fragment = new MainFragment();
		int min = 100, max = 0;
		// min starts at 100 and max at 0, so the first draw sets both; 10000 draws make it very
		// unlikely that either end of 0..100 is missed.
		for (int i = 0; i < 10000; i++) {
			int id = fragment.randomLoveYou();
			min = Math.min(min, id);
			max = Math.max(max, id);
		}
		assertEquals(0, min);
		assertEquals(100, max);
	}
}

/*
 * Tests the letter-learning screen's page flow by advancing the main looper's clock by hand. It
 * covers the apple page at start, the letter sound after a delay, and the arrows moving through
 * the pages A to Z with a click sound and the new letter's sound. It also covers taps that replay
 * the letter. Its static helpers are shared with the other screens' tests: they fix every clip's
 * length, make a chosen clip fail to load, advance time, and read the resource ids behind a
 * player's source and a view's background.
 */
package abc.kids.learning.apps.tracing.letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import java.io.IOException;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LearnWordActivityTest {
	/**
	 * Rebuilt for every test, after clip lengths are fixed, so each test starts on the apple page
	 * with the letter sound not yet played.
	 */
	private LearnWordActivity activity;

	@Before
	public void setUp() {
		clipsLastHalfASecond();
		activity = Robolectric.setupActivity(LearnWordActivity.class);
	}

	/** A device's decoder would report each clip; here every clip lasts half a second. */
	static void clipsLastHalfASecond() {
		// MediaInfo(500, 0) is a 500 ms duration with no preparation delay, so a started clip
		// completes once the looper is idled 500 ms past its start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	/** The clip can't be loaded, as on a device that can't decode it: creating its player fails. */
	static void clipFails(int sound) {
		ShadowMediaPlayer.addException(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + sound), new IOException());
	}

	static void idle(long millis) {
		// Runs every main-looper task that falls due within the given time and moves the clock
		// forward by that amount.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static int sound(MediaPlayer player) {
		// Meaningful only for players created from a resource id.
		return shadowOf(player).getSourceResId();
	}

	static int background(View view) {
		// Meaningful only for backgrounds set from a drawable resource.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private void assertPage(int shape, int word) {
		assertEquals(shape, background(activity.imgShape));
		assertEquals(word, background(activity.imgWord));
	}

	/** Clicks the view and checks that the click sound started anew. */
	private void clickWithSound(View view) {
		// The previous click player is kept so the check below can prove a new player was made
		// rather than the old one restarted.
		MediaPlayer click = activity.medButton;
		view.performClick();
		assertNotSame(click, activity.medButton);
		assertEquals(R.raw.button_click, sound(activity.medButton));
	}

	@Test
	public void openingShowsAppleAndPlaysAOnceAfterTheDelay() {
		assertPage(R.drawable.apple, R.drawable.apple_word);
		// Nothing at 1500 ms but a player at 1600 ms, so the opening delay lies between the two.
		idle(1500);
		assertNull(activity.mediaPlayer);
		idle(100);
		MediaPlayer letter = activity.mediaPlayer;
		assertEquals(R.raw.a_alpha, sound(letter));
		// Five more seconds with the same player show that the letter is not repeated on its own.
		idle(5000);
		assertSame(letter, activity.mediaPlayer);
	}

	@Test
	public void arrowsTurnThePagesWithTheirSounds() {
		// By 2500 ms the opening letter has started and finished its 500 ms clip.
		idle(2500);
		clickWithSound(activity.imgRightArrow);
		assertPage(R.drawable.ball, R.drawable.ball_word);
		assertEquals(R.raw.b_alpha, sound(activity.mediaPlayer));
		clickWithSound(activity.imgLeftArrow);
		assertPage(R.drawable.apple, R.drawable.apple_word);
		assertEquals(R.raw.a_alpha, sound(activity.mediaPlayer));
		// With both the click and the letter clip failing to load, the arrow must still turn the
		// page.
		clipFails(R.raw.button_click);
		clipFails(R.raw.b_alpha);
		activity.imgRightArrow.performClick();
		assertPage(R.drawable.ball, R.drawable.ball_word);
	}

	@Test
	public void backOnAAndNextOnZOnlyClick() {
		idle(2500);
		MediaPlayer letter = activity.mediaPlayer;
		clickWithSound(activity.imgLeftArrow);
		assertPage(R.drawable.apple, R.drawable.apple_word);
		assertSame(letter, activity.mediaPlayer);
		// Twenty-five right clicks from A reach Z, the 26th page.
		for (int page = 1; page <= 25; page++) {
			activity.imgRightArrow.performClick();
		}
		assertPage(R.drawable.zebra, R.drawable.zebra_word);
		letter = activity.mediaPlayer;
		assertEquals(R.raw.z_alpha, sound(letter));
		// On Z the right arrow plays its click but keeps the page and the letter player.
		clickWithSound(activity.imgRightArrow);
		assertPage(R.drawable.zebra, R.drawable.zebra_word);
		assertSame(letter, activity.mediaPlayer);
	}

	@Test
	public void tapsReplayTheCurrentLetterAfterTheAnimation() {
		idle(2500);
		activity.imgRightArrow.performClick();
		// One second before each tap lets the last letter clip end. One second after it covers the
		// animation and the new letter player. Only the word tap is checked for the click sound.
		for (View tapped : new View[] { activity.imgWord, activity.imgShape, activity.imgSound }) {
			idle(1000);
			MediaPlayer before = activity.mediaPlayer;
			if (tapped == activity.imgWord) {
				clickWithSound(tapped);
			} else {
				tapped.performClick();
			}
			idle(1000);
			assertNotSame(before, activity.mediaPlayer);
			assertEquals(R.raw.b_alpha, sound(activity.mediaPlayer));
		}
	}

	@Test
	public void tapDoesNotReplayOverAPlayingLetter() {
		idle(2500);
		activity.imgRightArrow.performClick();
		MediaPlayer letter = activity.mediaPlayer;
		// The tap comes while b's 500 ms clip is still playing, and 400 ms later it has made no
		// new player.
		activity.imgShape.performClick();
		idle(400);
		assertSame(letter, activity.mediaPlayer);
	}
}

/*
 * Tests the quiz screen. Each round shows three distinct letters with distinct pictures and a
 * question mark, and plays one letter's "_test" sound; a letter is then dragged onto the question
 * area. The helpers find the answer by matching the playing clip's resource id to the sound named
 * after each letter's tag. They fake drags by building DragEvents through reflection and sending
 * them to relQues. The controller is kept so a test can destroy the activity and check that its
 * players were released.
 */
package abc.kids.learning.apps.tracing.letters;

import static abc.kids.learning.apps.tracing.letters.LearnWordActivityTest.background;
import static abc.kids.learning.apps.tracing.letters.LearnWordActivityTest.clipFails;
import static abc.kids.learning.apps.tracing.letters.LearnWordActivityTest.clipsLastHalfASecond;
import static abc.kids.learning.apps.tracing.letters.LearnWordActivityTest.idle;
import static abc.kids.learning.apps.tracing.letters.LearnWordActivityTest.sound;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TestAbcActivityTest {
	private ActivityController<TestAbcActivity> controller;
	private TestAbcActivity activity;

	@Before
	public void setUp() {
		clipsLastHalfASecond();
		controller = Robolectric.buildActivity(TestAbcActivity.class).setup();
		activity = controller.get();
	}

	private ImageView[] letters() {
		return new ImageView[] { activity.imgL1, activity.imgL2, activity.imgL3 };
	}

	private String[] shownLetters() {
		String[] shown = new String[3];
		for (int i = 0; i < 3; i++) {
			// Each tag holds the letter as text, and its case gives the round's case.
			shown[i] = letters()[i].getTag().toString();
		}
		return shown;
	}

	private int testSound(String letter) {
		// For example, tag "B" looks up raw "b_test"; a name with no resource gives 0, which
		// matches no player.
		return activity.getResources().getIdentifier(letter.toLowerCase() + "_test", "raw",
				activity.getPackageName());
	}

	/** The letter whose sound the question plays. */
	private ImageView answer() {
		for (ImageView letter : letters()) {
			// Compares against the current player, so it must be called while the question clip is
			// that player, before a drop replaces it.
			if (testSound(letter.getTag().toString()) == sound(activity.mediaPlayer)) {
				return letter;
			}
		}
		throw new AssertionError("the question's sound is none of the three letters");
	}

	private ImageView wrongLetter() {
		// The answer is never returned: imgL1 is used unless it is the answer, and then imgL2.
		return answer() == activity.imgL1 ? activity.imgL2 : activity.imgL1;
	}

	/** Idles, for 3 s at most, until a new round shows the question mark and starts its sound. */
	private void nextRound() {
		// Polls in 100 ms steps, at most 30 times, and stops early once the question mark is back;
		// it never fails by itself, which leaves that to assertRound.
		for (int i = 0; i < 30 && background(activity.imgQuestion) != R.drawable.ques_mark; i++) {
			idle(100);
		}
	}

	/** Plays the system's part in a drag: the start, then the drop on the question area. */
	private void drop(View letter) {
		for (int action : new int[] { DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP }) {
			// DragEvent has no public constructor, so mAction and mLocalState are set by
			// reflection. The dragged letter is carried as local state, and the started event is
			// sent before the drop, in the order the system would send them.
			DragEvent event = ReflectionHelpers.callConstructor(DragEvent.class);
			ReflectionHelpers.setField(event, "mAction", action);
			ReflectionHelpers.setField(event, "mLocalState", letter);
			activity.relQues.dispatchDragEvent(event);
		}
	}

	private void assertRound(boolean lowercase) {
		assertEquals(R.drawable.ques_mark, background(activity.imgQuestion));
		Set<String> shown = new HashSet<>();
		Set<Integer> pictures = new HashSet<>();
		for (ImageView letter : letters()) {
			String tag = letter.getTag().toString();
			// Comparing in lowercase makes the set prove three different letters whatever the
			// round's case.
			assertEquals(lowercase, Character.isLowerCase(tag.charAt(0)));
			shown.add(tag.toLowerCase());
			pictures.add(background(letter));
		}
		assertEquals(3, shown.size());
		assertEquals(3, pictures.size());
		// Called only for its failure if the question sound matches none of the three letters.
		answer();
	}

	@Test
	public void roundShowsThreeLowercaseLettersAndPlaysOne() {
		assertRound(true);
	}

	@Test
	public void rightDropsPraiseInTurnAndStartRoundsOfAlternatingCase() {
		// Praise runs good, very good, excellent and then starts over with good.
		int[] praise = { R.raw.good, R.raw.very_good, R.raw.excellent, R.raw.good };
		for (int round = 0; round < praise.length; round++) {
			ImageView right = answer();
			drop(right);
			assertEquals(background(right), background(activity.imgQuestion));
			assertEquals(praise[round], sound(activity.mediaPlayer));
			nextRound();
			// The first round is lowercase and each right drop flips the case. After round 0 the
			// new round is uppercase (0 % 2 == 1 is false); after round 1 it is lowercase again.
			assertRound(round % 2 == 1);
		}
		// A wrong drop while the praise plays, or a praise clip that fails, still leads on.
		ImageView right = answer(), wrong = wrongLetter();
		// The fifth right drop plays very_good, so the sixth, made below with excellent failing,
		// checks that a failed praise still leads on.
		drop(right);
		drop(wrong);
		nextRound();
		assertRound(false);
		clipFails(R.raw.excellent);
		drop(answer());
		nextRound();
		assertRound(true);
		// Leaving while the next round waits starts no round and releases the players.
		drop(answer());
		// By 600 ms the 500 ms praise has ended, so the screen is waiting for its next round when
		// the replay click and destroy come.
		idle(600);
		activity.imgOneTwoButton.performClick();
		MediaPlayer click = activity.medButton, question = activity.mediaPlayer;
		controller.destroy();
		assertEquals(State.END, shadowOf(click).getState());
		assertEquals(State.END, shadowOf(question).getState());
		idle(3000);
		// Three seconds after destroy, the question area still shows the dropped letter's picture,
		// so no round started.
		assertNotEquals(R.drawable.ques_mark, background(activity.imgQuestion));
	}

	@Test
	public void wrongDropPlaysWrongAndKeepsTheQuestion() {
		String[] shown = shownLetters();
		ImageView wrong = wrongLetter();
		drop(wrong);
		assertEquals(R.raw.wrong, sound(activity.mediaPlayer));
		// Three seconds on, the question mark and the same three letters remain.
		idle(3000);
		assertEquals(R.drawable.ques_mark, background(activity.imgQuestion));
		assertArrayEquals(shown, shownLetters());
		clipFails(R.raw.wrong);
		drop(wrong);
		assertArrayEquals(shown, shownLetters());
	}

	@Test
	public void replayClicksThenRepeatsTheQuestionUnlessAClipPlays() {
		MediaPlayer question = activity.mediaPlayer;
		// A replay while the question plays sounds the click but keeps the question player.
		activity.imgOneTwoButton.performClick();
		assertEquals(R.raw.button_click, sound(activity.medButton));
		assertSame(question, activity.mediaPlayer);
		idle(1000);
		// By 1 s the question's 500 ms clip has ended and its player has been released.
		assertEquals(State.END, shadowOf(question).getState());
		clipFails(R.raw.button_click);
		// With the click failing to load, the replay repeats the question at once with a new
		// player on the same clip.
		activity.imgOneTwoButton.performClick();
		assertNotSame(question, activity.mediaPlayer);
		assertEquals(sound(question), sound(activity.mediaPlayer));
	}
}

/*
 * Runs a letter-matching game in rounds: each round shows three different letter images in a
 * bottom row, picks one of them at random and plays its sound, and the child drags the matching
 * image onto the question area. Rounds switch between lowercase and uppercase letters, and a
 * speaker button replays the sound for the current question. A correct drop shows that letter in
 * place of the question mark and plays one of three praise clips in turn. When that clip ends it
 * calls delay(), which builds the next round through populateTable(). Prompt, wrong-answer and
 * praise clips share one MediaPlayer, with the praising flag marking a praise clip, while the
 * click sound has its own player.
 */
package abc.kids.learning.apps.tracing.letters;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

public class TestAbcActivity extends Activity implements TextToSpeech.OnInitListener {
	private TextToSpeech tts;
	/**
	 * populateTable rebuilds imgL1 to imgL3 from a freshly inflated row each round, so they point
	 * only at the current round's views.
	 */
	ImageView imgQuestion, imgOneTwoButton, imgL1, imgL2, imgL3;
	TableLayout tblBottom;
	RelativeLayout relQues;
	/**
	 * indexQuestion is 0, 1 or 2 and picks the asked letter in lettersselected; rightAnswerCount
	 * picks the next praise clip in right_Answers.
	 */
	int indexQuestion, rightAnswerCount;
	/**
	 * Holds the three distinct letters of the current round in the order of imgL1, imgL2 and
	 * imgL3, which also carry them as tags.
	 */
	String[] lettersselected;
	ArrayList<String> lettersBig;
	ArrayList<String> lettersLittle;
	/**
	 * Both maps are keyed by single-letter strings of either case, and both cases of a letter hold
	 * the same resource.
	 */
	HashMap<String, Integer> letterImages, letterMp3;
	/**
	 * The parity of letterWatcher picks the case of the next round; checkHandlerr is the tick
	 * counter read by the runnable in delay().
	 */
	int letterWatcher, checkHandlerr;
	/**
	 * True from the start of a praise clip until it ends, or false again if it fails to start.
	 */
	boolean praising;
	Handler handle;
	/**
	 * Hold the pending delay() step so that onDestroy can cancel it.
	 */
	Runnable runn;
	/**
	 * mediaPlayer is replaced by each prompt, wrong or praise clip; medButton plays only the
	 * click, so a tap doesn't cut off the letter clip.
	 */
	MediaPlayer mediaPlayer, medButton;
	/**
	 * Praise clips are played in turn on correct drops, e.g. good, very_good, excellent, then good
	 * again.
	 */
	int right_Answers[] = { R.raw.good, R.raw.very_good, R.raw.excellent };
	RelativeLayout rl;
	private AdView adview;
	private LinearLayout adLayout;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testabclayout);
		rl = findViewById(R.id.AddRelativeLayout);
		adview = new AdView(TestAbcActivity.this);
		adview.setAdSize(AdSize.SMART_BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));

		adLayout = findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest adReq = new AdRequest.Builder().build();
		adview.loadAd(adReq);
		adview.bringToFront();
		// The container found as rl is shown and brought in front of the other views only when
		// some network reports CONNECTED.
		if (isConnectingToInternet()) {
			rl.setVisibility(View.VISIBLE);
			rl.bringToFront();
		}

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.adMobInter));
		// The first interstitial is requested here, and the listener loads a new one after each
		// close so that another is ready.
		requestNewInterstitial();
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		tts = new TextToSpeech(this, this);

		relQues = findViewById(R.id.relQues);

		imgQuestion = findViewById(R.id.imgQuestion);
		tblBottom = findViewById(R.id.tblBottom);
		imgOneTwoButton = findViewById(R.id.imgOneTwoButton);

		// Only the question area accepts drops; passing relQues lets the listener check that the
		// drop landed on it.
		relQues.setOnDragListener(new MyDragListener(relQues));

		letterWatcher = 0;
		checkHandlerr = 0;
		rightAnswerCount = 0;
		// The views must be found before this call, because initializeHashMap ends with
		// populateTable, which uses imgQuestion and tblBottom.
		initializeHashMap();

		imgOneTwoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The click plays on its own player, and the question letter is replayed only when
				// the shared player is idle, so a praise or wrong clip is not cut off.
				button_Click();
				if (mediaPlayer != null) {
					if (!mediaPlayer.isPlaying()) {
						startingMediaplayer(letterMp3
								.get(lettersselected[indexQuestion]));
					}
				} else {
					startingMediaplayer(letterMp3
							.get(lettersselected[indexQuestion]));
				}
			}
		});
	}

	/**
	 * Builds one round: it clears the question image back to the mark, fills a new row with three
	 * letters and plays the asked letter's clip.
	 */
	void populateTable() {
		LayoutInflater inflater = getLayoutInflater();
		// The row is inflated with no parent and attached to tblBottom further down, after the old
		// row has been removed.
		View viewInner = inflater.inflate(R.layout.bottomrowlayout, null);
		imgQuestion.setBackgroundResource(R.drawable.ques_mark);
		imgL1 = viewInner.findViewById(R.id.imgL1);
		imgL2 = viewInner.findViewById(R.id.imgL2);
		imgL3 = viewInner.findViewById(R.id.imgL3);
		lettersselected = new String[3];
		// The count starts at 0, so the first round uses lowercase and the second uses uppercase.
		// Shuffling the whole list and taking its first three entries gives three different
		// letters.
		if (letterWatcher % 2 == 0) {
			Collections.shuffle(lettersLittle);
			lettersselected[0] = lettersLittle.get(0);
			lettersselected[1] = lettersLittle.get(1);
			lettersselected[2] = lettersLittle.get(2);
		} else {
			Collections.shuffle(lettersBig);
			lettersselected[0] = lettersBig.get(0);
			lettersselected[1] = lettersBig.get(1);
			lettersselected[2] = lettersBig.get(2);
		}
		letterWatcher++;
		Random rand = new Random();
		int min = 0, max = 2;
		// This is nextInt(3), so the value is 0, 1 or 2. A value of 1, for example, asks for
		// lettersselected[1], the letter shown on imgL2.
		indexQuestion = rand.nextInt((max - min) + 1) + min;

		imgL1.setBackgroundResource(letterImages.get(lettersselected[0]));
		imgL2.setBackgroundResource(letterImages.get(lettersselected[1]));
		imgL3.setBackgroundResource(letterImages.get(lettersselected[2]));
		// The drop listener learns which letter was dropped only from these tags.
		imgL1.setTag(lettersselected[0]);
		imgL2.setTag(lettersselected[1]);
		imgL3.setTag(lettersselected[2]);

		imgL1.setOnTouchListener(new MyTouchListener());
		imgL2.setOnTouchListener(new MyTouchListener());
		imgL3.setOnTouchListener(new MyTouchListener());

		// Removing the old row first keeps a single row in the table.
		tblBottom.removeAllViews();
		tblBottom.addView(viewInner);
		// If a clip is still playing, the prompt for this round is skipped; the speaker button can
		// replay it.
		if (mediaPlayer != null) {
			if (!mediaPlayer.isPlaying()) {
				startingMediaplayer(letterMp3.get(lettersselected[indexQuestion]));
			}
		} else {
			startingMediaplayer(letterMp3.get(lettersselected[indexQuestion]));
		}
	}

	/**
	 * Fills the maps and letter lists once and then starts the first round.
	 */
	void initializeHashMap() {

		letterImages = new HashMap<String, Integer>();

		letterImages.put("A", R.drawable.a_big);
		letterImages.put("B", R.drawable.b_big);
		letterImages.put("C", R.drawable.c_big);
		letterImages.put("D", R.drawable.d_big);
		letterImages.put("E", R.drawable.e_big);
		letterImages.put("F", R.drawable.f_big);
		letterImages.put("G", R.drawable.g_big);
		letterImages.put("H", R.drawable.h_big);
		letterImages.put("I", R.drawable.i_big);
		letterImages.put("J", R.drawable.j_big);
		letterImages.put("K", R.drawable.k_big);
		letterImages.put("L", R.drawable.l_big);
		letterImages.put("M", R.drawable.m_big);
		letterImages.put("N", R.drawable.n_big);
		letterImages.put("O", R.drawable.o_big);
		letterImages.put("P", R.drawable.p_little);
		letterImages.put("Q", R.drawable.q_big);
		letterImages.put("R", R.drawable.r_big);
		letterImages.put("S", R.drawable.s_big);
		letterImages.put("T", R.drawable.t_big);
		letterImages.put("U", R.drawable.u_big);
		letterImages.put("V", R.drawable.v_big);
		letterImages.put("W", R.drawable.w_big);
		letterImages.put("X", R.drawable.x_big);
		letterImages.put("Y", R.drawable.y_big);
		letterImages.put("Z", R.drawable.z_big);

		letterImages.put("a", R.drawable.a_big);
		letterImages.put("b", R.drawable.b_big);
		letterImages.put("c", R.drawable.c_big);
		letterImages.put("d", R.drawable.d_big);
		letterImages.put("e", R.drawable.e_big);
		letterImages.put("f", R.drawable.f_big);
		letterImages.put("g", R.drawable.g_big);
		letterImages.put("h", R.drawable.h_big);
		letterImages.put("i", R.drawable.i_big);
		letterImages.put("j", R.drawable.j_big);
		letterImages.put("k", R.drawable.k_big);
		letterImages.put("l", R.drawable.l_big);
		letterImages.put("m", R.drawable.m_big);
		letterImages.put("n", R.drawable.n_big);
		letterImages.put("o", R.drawable.o_big);
		letterImages.put("p", R.drawable.p_little);
		letterImages.put("q", R.drawable.q_big);
		letterImages.put("r", R.drawable.r_big);
		letterImages.put("s", R.drawable.s_big);
		letterImages.put("t", R.drawable.t_big);
		letterImages.put("u", R.drawable.u_big);
		letterImages.put("v", R.drawable.v_big);
		letterImages.put("w", R.drawable.w_big);
		letterImages.put("x", R.drawable.x_big);
		letterImages.put("y", R.drawable.y_big);
		letterImages.put("z", R.drawable.z_big);

		// Each list holds all 26 letters, and populateTable shuffles them in place, so their order
		// changes from round to round.
		lettersBig = new ArrayList<String>();
		lettersLittle = new ArrayList<String>();

		lettersBig.add("A");
		lettersBig.add("B");
		lettersBig.add("C");
		lettersBig.add("D");
		lettersBig.add("E");
		lettersBig.add("F");
		lettersBig.add("G");
		lettersBig.add("H");
		lettersBig.add("I");
		lettersBig.add("J");
		lettersBig.add("K");
		lettersBig.add("L");
		lettersBig.add("M");
		lettersBig.add("N");
		lettersBig.add("O");
		lettersBig.add("P");
		lettersBig.add("Q");
		lettersBig.add("R");
		lettersBig.add("S");
		lettersBig.add("T");
		lettersBig.add("U");
		lettersBig.add("V");
		lettersBig.add("W");
		lettersBig.add("X");
		lettersBig.add("Y");
		lettersBig.add("Z");

		lettersLittle.add("a");
		lettersLittle.add("b");
		lettersLittle.add("c");
		lettersLittle.add("d");
		lettersLittle.add("e");
		lettersLittle.add("f");
		lettersLittle.add("g");
		lettersLittle.add("h");
		lettersLittle.add("i");
		lettersLittle.add("j");
		lettersLittle.add("k");
		lettersLittle.add("l");
		lettersLittle.add("m");
		lettersLittle.add("n");
		lettersLittle.add("o");
		lettersLittle.add("p");
		lettersLittle.add("q");
		lettersLittle.add("r");
		lettersLittle.add("s");
		lettersLittle.add("t");
		lettersLittle.add("u");
		lettersLittle.add("v");
		lettersLittle.add("w");
		lettersLittle.add("x");
		lettersLittle.add("y");
		lettersLittle.add("z");

		letterMp3 = new HashMap<String, Integer>();

		letterMp3.put("A", R.raw.a_test);
		letterMp3.put("B", R.raw.b_test);
		letterMp3.put("C", R.raw.c_test);
		letterMp3.put("D", R.raw.d_test);
		letterMp3.put("E", R.raw.e_test);
		letterMp3.put("F", R.raw.f_test);
		letterMp3.put("G", R.raw.g_test);
		letterMp3.put("H", R.raw.h_test);
		letterMp3.put("I", R.raw.i_test);
		letterMp3.put("J", R.raw.j_test);
		letterMp3.put("K", R.raw.k_test);
		letterMp3.put("L", R.raw.l_test);
		letterMp3.put("M", R.raw.m_test);
		letterMp3.put("N", R.raw.n_test);
		letterMp3.put("O", R.raw.o_test);
		letterMp3.put("P", R.raw.p_test);
		letterMp3.put("Q", R.raw.q_test);
		letterMp3.put("R", R.raw.r_test);
		letterMp3.put("S", R.raw.s_test);
		letterMp3.put("T", R.raw.t_test);
		letterMp3.put("U", R.raw.u_test);
		letterMp3.put("V", R.raw.v_test);
		letterMp3.put("W", R.raw.w_test);
		letterMp3.put("X", R.raw.x_test);
		letterMp3.put("Y", R.raw.y_test);
		letterMp3.put("Z", R.raw.z_test);

		letterMp3.put("a", R.raw.a_test);
		letterMp3.put("b", R.raw.b_test);
		letterMp3.put("c", R.raw.c_test);
		letterMp3.put("d", R.raw.d_test);
		letterMp3.put("e", R.raw.e_test);
		letterMp3.put("f", R.raw.f_test);
		letterMp3.put("g", R.raw.g_test);
		letterMp3.put("h", R.raw.h_test);
		letterMp3.put("i", R.raw.i_test);
		letterMp3.put("j", R.raw.j_test);
		letterMp3.put("k", R.raw.k_test);
		letterMp3.put("l", R.raw.l_test);
		letterMp3.put("m", R.raw.m_test);
		letterMp3.put("n", R.raw.n_test);
		letterMp3.put("o", R.raw.o_test);
		letterMp3.put("p", R.raw.p_test);
		letterMp3.put("q", R.raw.q_test);
		letterMp3.put("r", R.raw.r_test);
		letterMp3.put("s", R.raw.s_test);
		letterMp3.put("t", R.raw.t_test);
		letterMp3.put("u", R.raw.u_test);
		letterMp3.put("v", R.raw.v_test);
		letterMp3.put("w", R.raw.w_test);
		letterMp3.put("x", R.raw.x_test);
		letterMp3.put("y", R.raw.y_test);
		letterMp3.put("z", R.raw.z_test);

		populateTable();
	}

	@Override
	public void onDestroy() {
		// Stopping and shutting down the speech engine frees it along with the activity.
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		// The pending round from delay() is dropped and the players and banner are released, so
		// nothing starts or plays after leaving.
		if (handle != null) {
			handle.removeCallbacks(runn);
		}
		checkHandlerr = 1;
		stopMediaPlayer();
		if (medButton != null) {
			medButton.release();
			medButton = null;
		}
		adview.destroy();
		super.onDestroy();
	}

	@Override
	public void onInit(int status) {
		// Runs once the engine has started; pitch and rate are set before the language, and any
		// failure is only logged.
		if (status == TextToSpeech.SUCCESS) {
			tts.setPitch(10);
			tts.setSpeechRate(1);
			int result = tts.setLanguage(Locale.US);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
			}

		} else {
			Log.e("TTS", "Initilization Failed!");
		}
	}

	private void speakOut(String stringLetter) {
		tts.speak("  " + stringLetter, TextToSpeech.QUEUE_FLUSH, null);
	}

	/**
	 * Waits in 800 ms ticks on a Handler. A tick that finds checkHandlerr at 1 resets it and
	 * builds the next round; any other value posts a new tick. Each run then adds one. Starting
	 * from 0, the first change of round takes two ticks (0, post again, 1, populate), about 1600
	 * ms. A run that builds a round leaves the counter at 1, so later changes take one tick.
	 */
	void delay() {
		// A Handler created here is bound to the calling thread's Looper; delay is called from
		// player callbacks on the UI thread, so populateTable runs there too.
		handle = new Handler();
		runn = new Runnable() {

			@Override
			public void run() {
				if (checkHandlerr == 1) {
					// The fields are cleared so that onDestroy finds nothing left to cancel once
					// the round has been built.
					handle.removeCallbacks(runn);
					handle = null;
					runn = null;
					checkHandlerr = 0;
					populateTable();
				} else {
					delay();
				}

				checkHandlerr++;
			}
		};
		handle.postDelayed(runn, 800);
	}

	/**
	 * On touch down it starts a drag and passes the touched image as local state, which the drop
	 * listener reads; the ClipData stays empty because only the local state is used.
	 */
	private final class MyTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

				ClipData data = ClipData.newPlainText("", "");
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
						view);
				view.startDrag(data, shadowBuilder, view, 0);
				view.setVisibility(View.VISIBLE);
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Returns true for every event, including ACTION_DRAG_STARTED, which the platform needs in
	 * order to send this view the later events of the drag, including the drop.
	 */
	class MyDragListener implements View.OnDragListener {
		RelativeLayout relEnteredIn;

		public MyDragListener(RelativeLayout relLay) {
			this.relEnteredIn = relLay;
		}

		@Override
		public boolean onDrag(View v, DragEvent event) {
			int action = event.getAction();
			switch (action) {
			case DragEvent.ACTION_DRAG_STARTED:
				break;

			case DragEvent.ACTION_DRAG_ENTERED:
				break;

			case DragEvent.ACTION_DRAG_EXITED:
				break;

			case DragEvent.ACTION_DROP:
				// Dropped, reassign View to ViewGroup

				if (v == relEnteredIn) {
					View view = (View) event.getLocalState();
					String droppedLetter = view.getTag().toString();
					ViewGroup owner = (ViewGroup) view.getParent();
					// Removing the image and adding it back to the same parent puts it at the end
					// of that parent's children. The image is never moved into the question area;
					// the question image shows the letter through its background instead.
					owner.removeView(view);
					view.setTag(droppedLetter);
					view.setOnTouchListener(new MyTouchListener());
					owner.addView(view);

					// The comparison is case-sensitive, but a round only ever holds letters of one
					// case.
					if (view
							.getTag()
							.toString()
							.equals(lettersselected[indexQuestion])) {
						imgQuestion.setBackgroundResource(letterImages
								.get(view.getTag()));
						if (rightAnswerCount < right_Answers.length) {
							// Only this player calls delay(), at its end or at once if it can't
							// play, so only a correct drop starts a new round. A wrong drop plays
							// its sound and keeps the same question.
							startingRightMediaplayer(right_Answers[rightAnswerCount]);
						} else {
							// Example: after three correct drops the count is 3, so it goes back
							// to 0, "good" plays, and the increment below leaves the count at 1.
							rightAnswerCount = 0;
							startingRightMediaplayer(right_Answers[rightAnswerCount]);
						}
						rightAnswerCount++;

					} else if (!praising) {
						// A wrong drop doesn't cut the praise off, since its end starts the next
						// round.
						startingMediaplayer(R.raw.wrong);
					}
				}

				break;
			case DragEvent.ACTION_DRAG_LOCATION:
				break;
			case DragEvent.ACTION_DRAG_ENDED:
				break;

			default:
				break;
			}
			return true;
		}
	}

	/**
	 * A correct drop plays its praise clip on the shared player; when the clip ends, the listener
	 * clears praising, releases the player and calls delay() to start the next round.
	 * MediaPlayer.create returns null on failure, so start() then throws and the catch block
	 * handles the failure.
	 */
	private void startingRightMediaplayer(int mediaFile) {
		// Releasing the old player first means its completion listener no longer runs, so a praise
		// clip cut short by a new one doesn't call delay() twice.
		stopMediaPlayer();
		try {
			mediaPlayer = MediaPlayer.create(this, mediaFile);
			mediaPlayer.start();
			praising = true;
		} catch (Exception e) {
			e.printStackTrace();
			// With no praise clip there is no end to wait for, so the next round is set off here.
			praising = false;
			delay();
			return;
		}
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				praising = false;
				stopMediaPlayer();
				delay();
			}
		});
	}

	/**
	 * Plays the prompt and wrong-answer clips with no follow-up. If the player can't be created,
	 * the field stays null, so later isPlaying checks treat the player as idle.
	 */
	private void startingMediaplayer(int mediaFile) {
		stopMediaPlayer();
		try {
			mediaPlayer = MediaPlayer.create(this, mediaFile);
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Releasing the player when the clip ends lets the null checks in onCreate and
				// populateTable see the player as idle.
				stopMediaPlayer();
			}
		});
	}

	/**
	 * A player that is still playing is stopped; a playing or finished player is then released
	 * and cleared.
	 */
	private void stopMediaPlayer() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * The previous click player is released before a new one is made, so quick repeated taps don't
	 * pile up players.
	 */
	void button_Click() {
		if (medButton != null) {
			medButton.release();
			medButton = null;
		}
		medButton = MediaPlayer.create(getApplicationContext(),
				R.raw.button_click);
		// MediaPlayer.create returns null on failure, and then the click is just silent.
		if (medButton == null) {
			return;
		}
		medButton.start();
		medButton.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (medButton != null) {
					medButton.release();
					medButton = null;
				}
			}
		});
	}

	/**
	 * A fresh request is built each time; this runs at startup and after each interstitial closes.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Returns true as soon as any network reports CONNECTED, and false when the service or its
	 * list is null or no network is connected.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
		}
		return false;
	}
}

/*
 * Shows a picture and word card for each letter from A to Z, with a banner ad and a preloaded
 * interstitial ad. One index, counter, picks the same slot in the parallel picture, word-image and
 * letter-sound arrays. The arrows move it within 0 to 25 and play that letter's sound, while taps
 * on the word, picture or sound icon run an animation that plays the sound when it ends. A timer
 * started in onCreate plays the first sound once after a short wait. One letter player and one
 * click player are held at a time, each released before it is replaced, and onDestroy releases
 * them along with the speech engine, pending timer and banner.
 */
package abc.kids.learning.apps.tracing.letters;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Locale;

public class LearnWordActivity extends Activity implements
		TextToSpeech.OnInitListener {
	/**
	 * Speech engine created in onCreate with this activity as its init listener, so its pitch,
	 * rate and language are set only once onInit runs.
	 */
	private TextToSpeech tts;
	/**
	 * medButton holds the click sound and mediaPlayer the current letter sound; each is null
	 * whenever no player is held.
	 */
	MediaPlayer medButton, mediaPlayer;
	ImageView imgLeftArrow, imgRightArrow, imgSound, imgShape, imgWord;
	/**
	 * counter is the current slot, 0 to 25, shared by the picture, word and sound arrays;
	 * checkHandlerr counts timer ticks in delay().
	 */
	int counter, checkHandlerr;
	Handler handle;
	Runnable runn;
	private InterstitialAd interstitialAd;
	private AdView adview;
	private LinearLayout adLayout;
	RelativeLayout rl;
	String[] shapeName = { "Apple", "Ball", "Cat", "DOG", "ELEPHANT", "FOX",
			"GOAT", "HELICOPTER", "IGUANA", "JOCKAR", "KANGAROO", "LOIN",
			"MONKEY", "NEST", "OWL", "PIGEON", "QUEEN", "RAT", "Sun",
			"TOMATO", "UNICORN", "VAN", "WHALE", "XYLOPHONE", "Ychat", "ZEBRA" };

	/**
	 * shapeImage, word and letterMp3 each have 26 entries in the same letter order, so one index
	 * selects one letter across all three.
	 */
	int[] shapeImage = { R.drawable.apple, R.drawable.ball, R.drawable.cat,
			R.drawable.dog, R.drawable.elephant, R.drawable.fox,
			R.drawable.goat, R.drawable.helicopter, R.drawable.iguana,
			R.drawable.jokar, R.drawable.kangaroo, R.drawable.lion,
			R.drawable.monkey, R.drawable.nest, R.drawable.owl,
			R.drawable.pigeon, R.drawable.queen, R.drawable.rat,
			R.drawable.sun, R.drawable.tomato, R.drawable.unicorn,
			R.drawable.van, R.drawable.whale, R.drawable.xylophone,
			R.drawable.yacht, R.drawable.zebra };

	int[] word = { R.drawable.apple_word, R.drawable.ball_word,
			R.drawable.cat_word, R.drawable.dog_word,
			R.drawable.elephant_word, R.drawable.fox_word,
			R.drawable.goat_word, R.drawable.helicopter_word,
			R.drawable.iguana_word, R.drawable.jokar_word,
			R.drawable.kangaroo_word, R.drawable.lion_word,
			R.drawable.monkey_word, R.drawable.nest_word,
			R.drawable.owl_word, R.drawable.pigeon_word,
			R.drawable.queen_word, R.drawable.rat_word, R.drawable.sun_word,
			R.drawable.tomato_word, R.drawable.unicorn_word,
			R.drawable.van_word, R.drawable.whale_word,
			R.drawable.xylophone_word, R.drawable.yacht_word,
			R.drawable.zebra_word };
	/************ Letter images along with letter *******************/
	HashMap<String, Integer> letterImages;

	/************* all Letter MP3 *************/
	int[] letterMp3 = { R.raw.a_alpha, R.raw.b_alpha, R.raw.c_alpha,
			R.raw.d_alpha, R.raw.e_alpha, R.raw.f_alpha, R.raw.g_alpha,
			R.raw.h_alpha, R.raw.i_alpha, R.raw.j_alpha, R.raw.k_alpha,
			R.raw.l_alpha, R.raw.m_alpha, R.raw.n_alpha, R.raw.o_alpha,
			R.raw.p_alpha, R.raw.q_alpha, R.raw.r_alpha, R.raw.s_alpha,
			R.raw.t_alpha, R.raw.u_alpha, R.raw.v_alpha, R.raw.w_alpha,
			R.raw.x_alpha, R.raw.y_alpha, R.raw.z_alpha };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.learnwordlayout);
		rl = findViewById(R.id.AddRelativeLayout);

		// The banner is requested on every start, but the container rl is made visible and raised
		// only when a network reports itself connected.
		adview = new AdView(this);
		adview.setAdSize(AdSize.SMART_BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		adLayout = findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest mRequest = new AdRequest.Builder().build();
		adview.loadAd(mRequest);
		adview.bringToFront();
		if (isConnectingToInternet()) {
			rl.setVisibility(View.VISIBLE);
			rl.bringToFront();

		}
		// /// For Interstial ads.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.adMobInter));
		requestNewInterstitial();
		// Loading a fresh interstitial after each close keeps one ready for the next time it is
		// shown.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		tts = new TextToSpeech(this, this);
		imgLeftArrow = findViewById(R.id.imgLeftArrowLearnWord);
		imgRightArrow = findViewById(R.id.imgRightArrowLearnWord);
		imgSound = findViewById(R.id.imgSoundLearnArrow);
		imgShape = findViewById(R.id.imgShape);
		imgWord = findViewById(R.id.imgWord);

		// Starts on the first slot, the letter A.
		counter = 0;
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
		// Starts the timer for the opening sound, which plays about 1600 ms after creation.
		delay();

		imgLeftArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				button_Click();
				// At slot 0 the press only plays the click, and the index and images stay as they
				// are; from slot 1 it moves to 0 and shows the apple picture and word with the A
				// sound.
				if (counter <= 0) {
					counter = 0;
				} else {
					counter--;
					imgShape.setBackgroundResource(shapeImage[counter]);
					imgWord.setBackgroundResource(word[counter]);
					startingMediaplayer(letterMp3[counter]);

				}

			}
		});

		imgRightArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				button_Click();
				// 25 is the last index of the 26-entry arrays; from 24 the press moves to 25 and
				// shows the zebra with the Z sound, and at 25 only the click plays.
				if (counter >= 25) {
					counter = 25;
				} else {
					counter++;
					imgShape.setBackgroundResource(shapeImage[counter]);
					imgWord.setBackgroundResource(word[counter]);
					startingMediaplayer(letterMp3[counter]);

				}
			}
		});

		imgSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTextAnimation(imgWord);
			}
		});

		imgWord.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				button_Click();
				showTextAnimation(imgWord);
			}
		});

		imgShape.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showTextAnimation(imgShape);
			}
		});
	}

	/**
	 * Runs the animation on the tapped image, then plays the sound for whatever counter holds when
	 * the animation ends.
	 */
	void showTextAnimation(final ImageView img) {
		Animation makeVertical = AnimationUtils.loadAnimation(this,
				R.anim.textviewanim);
		img.startAnimation(makeVertical);
		makeVertical.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The sound is started only when no player exists or the current one has finished,
				// so repeated taps during playback do not cut a sound off.
				if (mediaPlayer != null) {
					if (!mediaPlayer.isPlaying()) {
						startingMediaplayer(letterMp3[counter]);
					}
				} else {
					startingMediaplayer(letterMp3[counter]);

				}
				img.clearAnimation();
			}
		});
	}

	@Override
	public void onDestroy() {
		// Don't forget to shutdown tts!
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		// The pending letter sound from delay() is dropped and the players and banner are
		// released, so nothing plays after leaving.
		if (handle != null) {
			handle.removeCallbacks(runn);
		}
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
		// On success, sets pitch and rate, then asks for US English and logs when that language
		// has no data or is unsupported; any other status is only logged.
		if (status == TextToSpeech.SUCCESS) {
			tts.setPitch(15.0f);
			tts.setSpeechRate(0.0f);
			int result = tts.setLanguage(Locale.US);

			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.e("TTS", "This Language is not supported");
			}

		} else {
			Log.e("TTS", "Initilization Failed!");
		}
	}

	private void speakOut(String name) {
		// QUEUE_FLUSH drops anything still queued, so only the latest name is spoken.
		tts.speak("  " + name, TextToSpeech.QUEUE_FLUSH, null);
	}

	// Plays the current letter sound once, on the second tick of an 800 ms timer.
	void delay() {

		handle = new Handler();

		runn = new Runnable() {
			@Override
			public void run() {
				// On the first run checkHandlerr is 0, so delay() is called again, which replaces
				// handle and runn with new ones and posts another 800 ms wait, and the count
				// becomes 1. The second run, at about 1600 ms, clears the timer fields so
				// onDestroy has nothing to remove, and then plays the sound.
				if (checkHandlerr == 1) {
					handle.removeCallbacks(runn);
					handle = null;
					runn = null;
					checkHandlerr = 0;

					if (mediaPlayer != null) {
						if (!mediaPlayer.isPlaying()) {
							startingMediaplayer(letterMp3[counter]);
						}
					} else {
						startingMediaplayer(letterMp3[counter]);

					}
				} else {
					delay();
				}
				checkHandlerr++;
			}
		};
		handle.postDelayed(runn, 800);
	}

	private void startingMediaplayer(int soundId) {
		// Stops and releases any earlier letter player first, so only one letter sound exists at a
		// time.
		stopMediaPlayer();
		try {
			// MediaPlayer.create returns null when it cannot build a player; start then throws,
			// the catch logs it, and the return skips adding the listener.
			mediaPlayer = MediaPlayer.create(this, soundId);
			mediaPlayer.start();

		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

			}
		});

	}

	private void stopMediaPlayer() {
		// stop is called only on a playing player, but release always runs, and the field is
		// cleared so later null checks see no player.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}

	}

	void button_Click() {
		// Releases a click player left over from an earlier tap, so fast taps do not pile up
		// players.
		if (medButton != null) {
			medButton.release();
			medButton = null;
		}

		try {

			medButton = MediaPlayer.create(getApplicationContext(),
					R.raw.button_click);
			medButton.start();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// The click player releases itself once it finishes playing.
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

	private void requestNewInterstitial() {
		// Called once from onCreate and again after each close of the ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/***************** check Network connection ****************/
	public boolean isConnectingToInternet() {
		// Returns true as soon as any network reports CONNECTED, and false when the service or its
		// network list is null or the list has no connected entry.
		ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

				}
			}
		}
		return false;
	}

}

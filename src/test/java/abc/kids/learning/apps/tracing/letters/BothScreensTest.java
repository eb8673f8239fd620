/*
 * Runs the same checks on both LearnWordActivity and TestAbcActivity under Robolectric. The first
 * check is that the ad container is shown only when a network reports itself connected. The second
 * is that each screen's text-to-speech sets US English after a successful init, logs under the tag
 * "TTS" after a failed one, and is stopped and shut down when the activity is destroyed. Network
 * state is set on the shadow connectivity manager before each activity is built, so the screen
 * reads it during setup.
 */
package abc.kids.learning.apps.tracing.letters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.ads.AdView;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class BothScreensTest {
	private static final List<Class<? extends Activity>> SCREENS = List.of(LearnWordActivity.class,
			TestAbcActivity.class);

	@Before
	public void setUp() {
		// Gives the shadow player media info for any clip the screens load, so both screens can
		// play sounds while they are being set up.
		LearnWordActivityTest.clipsLastHalfASecond();
	}

	/** Reports mobile data as down and Wi-Fi in the given state. */
	private static void reportWifi(NetworkInfo.State state) {
		// Mobile is always reported disconnected, so only the Wi-Fi state passed in decides
		// whether a network is up.
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) RuntimeEnvironment
				.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				null, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				null, ConnectivityManager.TYPE_WIFI, 0, true, state));
	}

	private static int adContainerVisibility(Class<? extends Activity> screen) {
		// A new activity is built through create, start and resume on every call, so it reads the
		// network state that was set just before the call.
		Activity activity = Robolectric.setupActivity(screen);
		ViewGroup adLayout = activity.findViewById(R.id.adLayout);
		// Also checks that the screen placed its banner as the first child of adLayout.
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
		return activity.findViewById(R.id.AddRelativeLayout).getVisibility();
	}

	@Test
	public void adContainerShowsOnlyWhenANetworkIsConnected() {
		for (Class<? extends Activity> screen : SCREENS) {
			// Each screen is checked with Wi-Fi down first, then up, and each check uses its own
			// new activity.
			reportWifi(NetworkInfo.State.DISCONNECTED);
			assertEquals(View.GONE, adContainerVisibility(screen));
			reportWifi(NetworkInfo.State.CONNECTED);
			assertEquals(View.VISIBLE, adContainerVisibility(screen));
		}
	}

	@Test
	public void speechTakesUsEnglishLogsAFailedStartAndShutsDownOnLeaving() {
		for (Class<? extends Activity> screen : SCREENS) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			// The last TextToSpeech created is the one this screen made during setup.
			ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
			// The init callback is driven by hand on the same listener, first with success and
			// then with an error.
			tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
			assertEquals(Locale.US, tts.getCurrentLanguage());
			// Clearing the log here means the check below sees only what the error callback
			// logged.
			ShadowLog.clear();
			tts.getOnInitListener().onInit(TextToSpeech.ERROR);
			assertFalse(ShadowLog.getLogsForTag("TTS").isEmpty());
			controller.destroy();
			assertTrue(tts.isStopped());
			assertTrue(tts.isShutdown());
		}
	}
}

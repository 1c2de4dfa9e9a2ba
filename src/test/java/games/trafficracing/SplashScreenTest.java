/*
 * Runs SplashScreen through first and later launches. The screen shows title, subtitle and a
 * version text, and shows the policy screen only until bPolicy is stored. Accepting stores the
 * flag and starts LaadimisService with a URL; then the launcher thread opens MainActivity after a
 * delay and finishes the splash. The tests join that thread with a five-second cap before checking
 * the started activity, and the last test reads the field again after resume because a new wait
 * starts then.
 */
package games.trafficracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import shooter.predator.action.sniper.tablets.graphic.LaadimisService;
import shooter.predator.action.sniper.tablets.graphic.Settingud;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void launchShowsTitlesAndVersion() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals(splash.getString(R.string.title), ((TextView) splash.findViewById(R.id.Tiitel)).getText().toString());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.Tiitelalus).getVisibility());
		String version = ((TextView) splash.findViewById(R.id.splash_versioon)).getText().toString();
		// The version text must begin with the version label and end with " 1.0.1".
		assertTrue(version, version.startsWith(splash.getString(R.string.version)) && version.endsWith(" 1.0.1"));
	}

	@Test
	public void firstLaunchAcceptSavesPolicyStartsServiceThenGame() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals(View.VISIBLE, splash.findViewById(R.id.policiekraan).getVisibility());

		// The policy link must open an ACTION_VIEW intent on the policy URL.
		splash.findViewById(R.id.linkprivatepolicty).performClick();
		ShadowActivity shadow = shadowOf(splash);
		Intent view = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(BHEngine.sPrivatePolicyUrl, view.getData().toString());

		splash.findViewById(R.id.policy_accept).performClick();
		assertTrue(Settingud.GetPrefBoolean("bPolicy", splash));
		Intent service = shadow.getNextStartedService();
		assertEquals(LaadimisService.class.getName(), service.getComponent().getClassName());
		// The service gets its address in the "url" extra, which must start with "http:".
		assertTrue(service.getStringExtra("url").startsWith("http:"));

		((Thread) splash.launcher).join(5000);
		assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		// After the launcher has run, the splash has started the game and is finishing.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterLaunchSkipsPolicyAndService() throws Exception {
		Settingud.SetPrefBoolean("bPolicy", true, RuntimeEnvironment.getApplication());
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// With the policy stored the screen is GONE, and no service is started.
		assertEquals(View.GONE, splash.findViewById(R.id.policiekraan).getVisibility());
		((Thread) splash.launcher).join(5000);
		ShadowActivity shadow = shadowOf(splash);
		assertNull(shadow.getNextStartedService());
		assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leavingDuringTheDelayOpensTheGameOnlyOnReturn() throws Exception {
		Settingud.SetPrefBoolean("bPolicy", true, RuntimeEnvironment.getApplication());
		ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
		SplashScreen splash = controller.get();
		Thread waiting = splash.launcher;
		controller.pause().stop();
		// Stopping during the delay lets the waiting thread end without starting the game or
		// finishing the splash.
		waiting.join(5000);
		ShadowActivity shadow = shadowOf(splash);
		assertNull(shadow.getNextStartedActivity());
		assertFalse(splash.isFinishing());

		// Restarting and resuming starts a new wait, which then opens the game.
		controller.restart().resume();
		((Thread) splash.launcher).join(5000);
		assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}

/*
 * Checks the sound and music helpers of two packages against each other. StreamShadow replaces
 * SoundPool's setLoop and _setVolume to log the stream ids they receive, and the before method
 * makes every MediaPlayer playable and collects each created player in order. The stream test
 * compares the game's Heli with the graphic package's Heli; the music tests release, destroy and
 * restart Muusika and chipset.Muusika and check that the newest player plays.
 */
package games.trafficracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/** Sounds as MainActivity registers them and music as the renderer restarts it, with their twins. */
@RunWith(RobolectricTestRunner.class)
public class SoundAndMusicTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<MediaPlayer> players = new ArrayList<>();

	/** Records the streams that setLoop and setVolume reach. */
	@Implements(SoundPool.class)
	public static class StreamShadow extends ShadowSoundPool {
		/**
		 * Static because Robolectric creates shadow instances itself; only one test here reads it.
		 */
		static final List<Integer> streams = new ArrayList<>();

		@Implementation
		protected void setLoop(int streamID, int loop) { streams.add(streamID); }

		@Implementation
		protected void _setVolume(int streamID, float left, float right) { streams.add(streamID); }
	}

	@Before
	public void musicFile() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@Test
	@Config(shadows = StreamShadow.class)
	public void setLoopAndSetVolumeReachThePlayingStream() {
		// Only created, so that MainActivity registers its sounds before Heli plays one.
		Robolectric.buildActivity(MainActivity.class).create();
		int kets = Heli.playSound(app, BHEngine.HELI_KETS, -1, 1f);
		Heli.setLoop(BHEngine.HELI_KETS, false);
		Heli.setVolume(BHEngine.HELI_KETS, 0.5f);

		// Sized for two sounds and filled with slots 1 and 2 before slot 2 is played.
		shooter.predator.action.sniper.tablets.graphic.Heli.initSounds(app, 2);
		shooter.predator.action.sniper.tablets.graphic.Heli.addSoundtoMap(app, R.raw.soiduajal, 1);
		shooter.predator.action.sniper.tablets.graphic.Heli.addSoundtoMap(app, R.raw.sound_placeholder, 2);
		int teine = shooter.predator.action.sniper.tablets.graphic.Heli.playSound(app, 2, -1, 1f);
		shooter.predator.action.sniper.tablets.graphic.Heli.setLoop(2, false);
		shooter.predator.action.sniper.tablets.graphic.Heli.setVolume(2, 0.5f);
		// Each setLoop is followed by its setVolume, the game's Heli first, and both must hit the
		// stream that playSound returned.
		assertEquals(Arrays.asList(kets, kets, teine, teine), StreamShadow.streams);
	}

	@Test
	public void restartedMusicReleasesTheOldPlayer() {
		Muusika.setMusicOptions(app, false, 0.1f, 0.1f, R.raw.soiduajal);
		Muusika.Play();
		Muusika.setMusicOptions(app, false, 0.1f, 0.1f, R.raw.soiduajal);
		// Setting options again after playing must release the first player, leaving it in the END
		// state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
	}

	@Test
	public void musicPlaysAgainAfterItsServiceIsDestroyed() {
		Muusika.setMusicOptions(app, false, 0.1f, 0.1f, R.raw.soiduajal);
		Muusika.Play();
		// Any later call on that player now fails as on a device, so reusing it would throw.
		releasedPlayerThrows();
		// The second service is destroyed with no player left.
		Robolectric.buildService(Muusika.class).create().destroy();
		// The second service is destroyed after the first has released the player.
		Robolectric.buildService(Muusika.class).create().destroy();
		Muusika.setMusicOptions(app, false, 0.1f, 0.1f, R.raw.soiduajal);
		Muusika.Play();
		// A new Play must create a fresh player that plays.
		assertTrue(players.get(players.size() - 1).isPlaying());

		// Nothing else plays this music, so its service starts, as a sticky one does, with no player.
		Robolectric.buildService(chipset.Muusika.class).create().startCommand(0, 1).destroy();
		chipset.Muusika.setMusicOptions(app, false, 0.1f, 0.1f, R.raw.soiduajal);
		chipset.Muusika.Play();
		releasedPlayerThrows();
		Robolectric.buildService(chipset.Muusika.class).create().destroy();
		chipset.Muusika.setMusicOptions(app, false, 0.1f, 0.1f, R.raw.soiduajal);
		chipset.Muusika.Play();
		assertTrue(players.get(players.size() - 1).isPlaying());
	}

	/** As on a device, the last player throws once released. */
	private void releasedPlayerThrows() {
		// EMULATE makes calls in an invalid state throw instead of being ignored.
		shadowOf(players.get(players.size() - 1)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
	}
}

/*
 * Checks the race logic by calling the real renderer as a GL thread would: onSurfaceCreated,
 * onSurfaceChanged, then onDrawFrame in loops, reading results from BHEngine's static fields. All
 * game state is static, so startRace resets inputs and traffic and builds a fresh renderer and
 * MinuAuto before each test. Helpers shape each situation: noTraffic empties the road,
 * oneSameWayCar keeps one stopped car level with the player, and untilThree and countdown step the
 * clock. Tests then set positions, speeds or flags directly and check what one or more frames make
 * of them.
 */
package games.trafficracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.GLStandIn;

/** Drives the real renderer as the GL thread does, on the GL stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BHGameRendererTest {
	private final GL10 gl = GLStandIn.create();
	private BHGameRenderer renderer;

	@Before
	public void startRace() {
		BHEngine.context = RuntimeEnvironment.getApplication();
		BHEngine.minuAuto = new MinuAuto(BHEngine.AutodeVisibilityKaugus);
		BHEngine.nuppGaasAll = BHEngine.nuppPidurAll = BHEngine.bUusMang = BHEngine.DialogKaivitatud = false;
		BHEngine.SensorKalle = 0;
		BHEngine.sClockTeade = "";
		BHEngine.autod = null; // fresh cars: one left from another test may still be changing lanes
		renderer = new BHGameRenderer();
		// Surface creation must come first: it loads the models and builds the autod array the
		// tests index.
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 800, 480);
	}

	private void frames(int n) {
		for (int i = 0; i < n; i++)
			renderer.onDrawFrame(gl);
	}

	/** Leaves the road empty, so that no car gets in the way. */
	private void noTraffic() {
		// The cars stay in autod; only the first autosidPraegu take part, which is why headOnCrash
		// raises that count.
		BHEngine.autosidPraegu = 0;
	}

	/** Leaves one car on the road, one that started the player's way, and returns it. */
	private Auto oneSameWayCar() {
		int i = 0;
		// getSuundOrigin above 1 marks the oncoming side, so the loop stops at the first car that
		// started on the player's side; it assumes one exists.
		while (BHEngine.autod[i].getSuundOrigin() > 1)
			i++;
		Auto car = BHEngine.autod[i];
		// Swapped into index 0, so with autosidPraegu at 1 it is the only active car.
		BHEngine.autod[i] = BHEngine.autod[0];
		BHEngine.autod[0] = car;
		BHEngine.autosidPraegu = 1;
		car.set_Kiirus(0);
		car.setZ(BHEngine.AutoZOrigin);
		BHEngine.bAlgus = false; // the race is on: no countdown
		return car;
	}

	/** Runs frames until the countdown shows "3", where the car is put back to the start. */
	private void untilThree() {
		// The 100-frame cap makes a clock that never shows "3" fail the assert instead of hanging;
		// countdown caps at 600 likewise.
		for (int i = 0; i < 100 && !"3".equals(BHEngine.sClockTeade); i++)
			renderer.onDrawFrame(gl);
		assertEquals("3", BHEngine.sClockTeade);
	}

	/** Runs frames until the countdown has shown "GO". */
	private void countdown() {
		for (int i = 0; i < 600 && BHEngine.bAlgus; i++)
			renderer.onDrawFrame(gl);
		assertFalse("countdown ends", BHEngine.bAlgus);
	}

	@Test
	public void setupLoadsEverythingAndStartsTheCountdown() {
		// The last indices checked, 4, 20, 6 and 10, match the 5, 21, 7 and 11 resource ids in
		// BHEngine, so each array was filled to its end.
		assertEquals(5, BHEngine.autogr.length);
		assertNotNull(BHEngine.autotagaosa[4]);
		assertNotNull(BHEngine.puulehed[20]);
		assertNotNull(BHEngine.taevas[6]);
		assertNotNull(BHEngine.muruYks[10]);
		assertNotNull(BHEngine.kasiproolil);
		assertEquals(30, BHEngine.autod.length);
		assertTrue(BHEngine.bAlgus);
		untilThree();
		countdown();
		assertEquals("GO", BHEngine.sClockTeade);
	}

	@Test
	public void gasRaisesSpeedAndGearAndDistance() {
		noTraffic();
		untilThree();
		BHEngine.nuppGaasAll = true;
		float last = 0;
		// Speed is sampled every 20 frames over 220 frames and must never drop, ending above 0.05,
		// which is 50 km/h.
		for (int i = 0; i < 11; i++) {
			frames(20);
			assertTrue("speed never falls with gas held", BHEngine.AutoKiirus >= last);
			last = BHEngine.AutoKiirus;
		}
		assertTrue(last > 0.05f);
		assertTrue(BHEngine.minuAuto.getMitmesKaik() > 1);
		assertTrue(BHEngine.Distance > 0);
	}

	@Test
	public void brakeLowersSpeed() {
		noTraffic();
		BHEngine.nuppGaasAll = true;
		frames(150);
		float speed = BHEngine.AutoKiirus;
		BHEngine.nuppGaasAll = false;
		BHEngine.nuppPidurAll = true;
		frames(30);
		// After 150 frames of gas, 30 frames of brake must take off more than a fifth of the
		// speed.
		assertTrue(BHEngine.AutoKiirus < speed * 0.8f);
	}

	@Test
	public void tiltSteersOnlyAfterTheCountdown() {
		noTraffic();
		BHEngine.SensorKalle = 1;
		frames(20);
		// During the countdown tilt does not move the car off its start position at -1.2.
		assertEquals(-1.2f, BHEngine.AutoX, 0.001f);
		BHEngine.SensorKalle = 0;
		countdown();
		float x = BHEngine.AutoX;
		BHEngine.SensorKalle = 1;
		frames(20);
		// After the countdown the same tilt for 20 frames moves the car more than 0.2 to the
		// right.
		assertTrue(BHEngine.AutoX > x + 0.2f);
	}

	@Test
	public void trafficMovesAndIsRecycled() {
		Auto car = BHEngine.autod[0];
		float z = car.get_Z();
		frames(5);
		assertTrue(car.get_Z() != z);
		// Z -30 is well past the player at 3; one frame must restart the car ahead at positive Z.
		car.setZ(-30);
		frames(1);
		assertTrue("restarted ahead", car.get_Z() > 0);
	}

	@Test
	public void drivingFastScores() {
		noTraffic();
		BHEngine.nuppGaasAll = true;
		frames(420);
		// AutoKiirus times 1000 is km/h, so 420 frames of gas must exceed 60 km/h.
		assertTrue(BHEngine.AutoKiirus * 1000 > 60);
		assertTrue(BHEngine.SCORE > 0);
	}

	@Test
	public void closePassGivesTen() {
		// Centres are 1.0 apart, so with half-widths of 0.3 the cars clear each other by 0.4 at
		// almost the same Z: a close pass without contact.
		BHEngine.minuAuto.x = 0.5f;
		Auto car = BHEngine.autod[0];
		car.setSuund(1);
		car.setX(-0.5f);
		car.setZ(BHEngine.AutoZOrigin - 0.1f);
		car.set_Kiirus(0);
		float score = BHEngine.FSCORE;
		frames(1);
		assertEquals(score + 10, BHEngine.FSCORE, 0.01f);
		assertEquals(1, BHEngine.iCloseUps);
		assertTrue(BHEngine.glTeadeR.bArvuta);
		frames(1);
		// The car is still alongside on the second frame, yet the count stays 1.
		assertEquals("one bonus a pass", 1, BHEngine.iCloseUps);
	}

	@Test
	public void headOnCrashEndsTheGameAfterTheTimer() {
		Auto car = null;
		// Unbounded search for an oncoming car; autosidPraegu is raised so that car is active.
		for (int i = 0; car == null; i++)
			if (BHEngine.autod[i].getSuundOrigin() > 1) {
				car = BHEngine.autod[i];
				BHEngine.autosidPraegu = Math.max(BHEngine.autosidPraegu, i + 1);
			}
		car.setX(BHEngine.AutoX);
		car.setZ(BHEngine.AutoZOrigin);
		frames(1);
		assertTrue(BHEngine.minuAuto.bCrashed);
		assertFalse(BHEngine.bKasViskaDialogEtte);
		// The test allows 11 frames per slow tick plus two spare ticks: 11 × (15 + 2) = 187
		// frames.
		frames(11 * (BHEngine.iTimeForGameOverMax + 2));
		assertTrue(BHEngine.bKasViskaDialogEtte);
	}

	@Test
	public void tunnelWallCrash() {
		BHEngine.Distance = 0.85f; // the tunnel's middle wall is at -0.3
		// 0.85 km lies between posts 0.8 and 1.1 in iAarNext, selecting wall index 2 where
		// xAaredVSuund01 is -0.3; at x -0.05 the half-width 0.3 reaches -0.35, past that wall.
		BHEngine.minuAuto.x = -0.05f;
		frames(3);
		assertTrue(BHEngine.minuAuto.bCrashedBetooni);
		assertTrue(BHEngine.minuAuto.bCrashed);
	}

	@Test
	public void newGameResetsTheRace() {
		BHEngine.nuppGaasAll = true;
		frames(60);
		BHEngine.FSCORE = BHEngine.SCORE = 20;
		BHEngine.Distance = 1;
		BHEngine.bUusMang = true;
		frames(1);
		assertFalse(BHEngine.bUusMang);
		assertEquals(0, BHEngine.SCORE);
		assertEquals(0, BHEngine.Distance, 0);
		assertEquals(0, BHEngine.AutoKiirus, 0);
		assertTrue(BHEngine.bAlgus);
		// ClockStatusTagurpidi back at ClockAlgusSekundidMax means the countdown restarts from the
		// top.
		assertEquals(BHEngine.ClockAlgusSekundidMax, BHEngine.ClockStatusTagurpidi);
	}

	@Test
	public void newGameStartsInTheStartLaneNotWhereTheLastEnded() {
		BHEngine.minuAuto.x = 0.9f;
		frames(1);
		BHEngine.bUusMang = true;
		frames(2);
		assertEquals(-1.2f, BHEngine.AutoX, 0.001f);
	}

	@Test
	public void barrierCrashCountsAgainInTheNextGame() {
		// Run twice around a reset, so the crash flags must be cleared and then set again.
		tunnelWallCrash();
		BHEngine.bUusMang = true;
		frames(1);
		assertFalse(BHEngine.minuAuto.bCrashed);
		tunnelWallCrash();
	}

	@Test
	public void overtakersAreCountedFromZeroInEachNewGame() {
		BHEngine.iMoodasoitjaid = BHEngine.iMoodasoitjaidMax;
		BHEngine.bUusMang = true;
		frames(1);
		assertEquals(0, BHEngine.iMoodasoitjaid);
	}

	@Test
	public void theOuterWallStopsTheCar() {
		noTraffic();
		BHEngine.bAlgus = false;
		// A step of -0.04 from -1.58 would reach -1.62, past the outer wall at -1.6.
		BHEngine.minuAuto.x = -1.58f;
		BHEngine.AutoXSamm = -0.04f;
		frames(1);
		assertTrue(BHEngine.AutoX > BHEngine.xAaredPSuund01[0]);
	}

	@Test
	public void steeringIntoACarFromItsLeftPushesItRight() {
		Auto car = oneSameWayCar();
		// Centres 0.61 apart are just over the 0.6 of two half-widths, so the 0.04 step would
		// overlap; the player still moves to -1.16 and the car is pushed clear.
		BHEngine.minuAuto.x = -1.2f;
		car.setX(-0.59f);
		BHEngine.AutoXSamm = 0.04f;
		frames(1);
		assertEquals(-1.16f, BHEngine.AutoX, 0.001f);
		assertTrue(car.get_X() > BHEngine.AutoX + 0.6f);
	}

	@Test
	public void overlappingACarFromItsLeftPushesItRight() {
		Auto car = oneSameWayCar();
		BHEngine.minuAuto.x = -1.2f;
		// At -0.7 the cars already overlap by 0.1; the player stays put and only the car is pushed
		// out.
		car.setX(-0.7f);
		frames(1);
		assertEquals(-1.2f, BHEngine.AutoX, 0.001f);
		assertTrue(car.get_X() > BHEngine.AutoX + 0.6f);
	}

	@Test
	public void hittingACarAheadFastPushesThePlayerAwayFromIt() {
		Auto car = oneSameWayCar();
		BHEngine.minuAuto.x = -1.0f;
		// Speed 0.1 closes on a stopped car 0.5 ahead, within the 1.84 of two half-lengths and
		// above the 0.05 bump limit, so it crashes; AutoXSamm 1.0 pushes the player right, away
		// from the car on its left.
		BHEngine.minuAuto.setKiirus(0.1f);
		car.setX(-1.2f);
		car.setZ(BHEngine.AutoZOrigin + 0.5f);
		frames(1);
		assertTrue(BHEngine.minuAuto.bCrashed);
		assertEquals(1.0f, BHEngine.AutoXSamm, 0.01f);
	}
}

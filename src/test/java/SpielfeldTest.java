/*
 * Runs a real Spielfeld window under JUnit and checks the countdown at start, keyboard paddle
 * movement, ball bounces, block hits, level changes, lost lives, the side text and the sound
 * resources. amLoop runs each check on Swing's event thread and waits for it, and warte polls a
 * condition that way. neuesSpiel builds a game and waits until level 1 is loaded and every
 * countdown has run out. The tests then call act() themselves to step the game one tick at a time,
 * and every window is disposed after each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import javax.sound.sampled.AudioSystem;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

//Jeder Test startet ein echtes Spielfeld wie main; gelesen und gerufen wird auf dem Thread seiner Spielschleife
public class SpielfeldTest {
	private Spielfeld spiel;

	/**
	 * The FutureTask catches what the step throws, so invokeAndWait returns normally. Unwrapping
	 * the ExecutionException lets JUnit report the original assertion failure instead of a
	 * wrapper.
	 */
	private static <T> T amLoop(Callable<T> schritt) throws Throwable {
		FutureTask<T> aufgabe = new FutureTask<>(schritt);
		SwingUtilities.invokeAndWait(aufgabe);
		try {
			return aufgabe.get();
		} catch (ExecutionException e) {
			throw e.getCause();
		}
	}

	private static void warte(Callable<Boolean> bedingung) throws Throwable {
		// Deadline of 30 seconds. The condition is checked before the deadline, so its last result
		// is seen before the test fails.
		long ende = System.currentTimeMillis() + 30000;
		while (!amLoop(bedingung)) {
			assertTrue("zu lange gewartet", System.currentTimeMillis() < ende);
			// Sleeps off the event thread, so the game loop keeps ticking between polls.
			Thread.sleep(20);
		}
	}

	//Kein Band zählt mehr: der Ball fliegt
	private void warteAufSpiel() throws Throwable {
		warte(() -> spiel.BreakerGetReady.get_Sekunden() <= 0 && spiel.BreakerGameOver.get_Sekunden() <= 0
				&& spiel.BreakerBreakout.get_Sekunden() <= 0);
	}

	private void neuesSpiel() throws Throwable {
		spiel = new Spielfeld();
		warte(() -> spiel.Level == 1);
		warteAufSpiel();
	}

	//Ball knapp vor den Stein, in Flugrichtung, dann ein Takt
	private void triff(Block stein) {
		spiel.Ball1.setX(stein.getX());
		// Screen y grows downward, so a falling ball (positive VY) is put 20 px above the stone
		// and a rising one 22 px below it.
		spiel.Ball1.setY(stein.getY() + (spiel.Ball1.getVY() > 0 ? -20 : 22));
		spiel.Ball1.prepare_BallX();
		spiel.Ball1.prepare_BallY();
		spiel.act();
	}

	@After
	public void schliessen() throws Exception {
		// Closes every frame, not only this test's, so the next test's key presses and screen
		// captures reach the new window.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Frame.getFrames()).forEach(Frame::dispose));
	}

	@Test
	public void start() throws Throwable {
		spiel = new Spielfeld();
		warte(() -> spiel.BreakerBreakout.get_Aktion() == 0);
		assertEquals(400, (int) amLoop(() -> spiel.BreakerBreakout.getX()));
		warte(() -> spiel.Level == 1);
		amLoop(() -> {
			assertEquals(12, spiel.BlockAnzahl);
			assertEquals(3, spiel.Spieler1.get_Leben());
			assertEquals(4, spiel.BreakerGetReady.get_Sekunden());
			return null;
		});
		// While the countdown shows 1, the ball must still sit at its start point (300, 500).
		warte(() -> spiel.BreakerGetReady.get_Sekunden() == 1);
		amLoop(() -> {
			assertEquals(-1, spiel.BreakerBreakout.get_Aktion());
			assertEquals(new Point(300, 500), new Point(spiel.Ball1.getX(), spiel.Ball1.getY()));
			return null;
		});
		// The ball leaving y 500 shows play has begun, and by then the countdown reads 0.
		warte(() -> spiel.Ball1.getY() != 500);
		assertEquals(0, (int) amLoop(() -> spiel.BreakerGetReady.get_Sekunden()));
	}

	@Test
	public void schlaeger() throws Throwable {
		neuesSpiel();
		Robot robot = new Robot();
		robot.keyPress(KeyEvent.VK_RIGHT);
		// Robot keys go through the system to the focused window, so the test waits until the game
		// sees the key before stepping.
		warte(() -> spiel.isKeyPressed(KeyEvent.VK_RIGHT));
		amLoop(() -> {
			spiel.restorePlayer_Ball();
			spiel.act();
			assertEquals(spiel.SpielerX + spiel.Spieler1.getVX(), spiel.Spieler1.getX());
			for (int i = 0; i < 90; i++) spiel.act();
			// After 90 more ticks the paddle must stop at the right limit: field width minus half
			// the paddle minus the border.
			assertEquals(spiel.SpielfeldBreite - spiel.SchlaegerBreite / 2 - spiel.Rand, spiel.Spieler1.getX());
			return null;
		});
		robot.keyRelease(KeyEvent.VK_RIGHT);
		robot.keyPress(KeyEvent.VK_LEFT);
		warte(() -> spiel.isKeyPressed(KeyEvent.VK_LEFT) && !spiel.isKeyPressed(KeyEvent.VK_RIGHT));
		amLoop(() -> {
			spiel.restorePlayer_Ball();
			for (int i = 0; i < 90; i++) spiel.act();
			assertEquals(spiel.SchlaegerBreite / 2 + spiel.Rand, spiel.Spieler1.getX());
			return null;
		});
		robot.keyRelease(KeyEvent.VK_LEFT);
	}

	@Test
	public void ball() throws Throwable {
		neuesSpiel();
		amLoop(() -> {
			//Vom Schläger: der Abstand zu seiner Mitte gibt den Winkel
			spiel.restorePlayer_Ball();
			spiel.Spieler1.setX(310);
			for (int i = 0; i < 50 && spiel.Ball1.getVY() > 0; i++) spiel.act();
			// Expected VX is 0.1 plus the hit offset over 30, with speed 3. For a ball at x 325:
			// vx = 0.1 + 15/30 = 0.6 and VY = -sqrt(9 - 0.36) ≈ -2.939.
			float vx = 0.1f + (spiel.Ball1.getX() - 310) / 30f;
			assertEquals(vx, spiel.Ball1.getVX(), 1e-4);
			assertEquals(-Math.sqrt(9 - vx * vx), spiel.Ball1.getVY(), 1e-4);
			//Von der Decke, um die 0.03 des Schlägers schneller
			spiel.Ball1.setY(15);
			spiel.Ball1.prepare_BallY();
			spiel.act();
			assertTrue(spiel.Ball1.getVY() > 0);
			assertEquals(3.03, Math.hypot(spiel.Ball1.getVX(), spiel.Ball1.getVY()), 1e-4);
			//Von der Wand
			spiel.Ball1.setX(15);
			spiel.Ball1.prepare_BallX();
			spiel.act();
			// The ceiling bounce left VX at vx and added the 0.03 to VY only, so the wall just
			// flips its sign.
			assertEquals(-vx, spiel.Ball1.getVX(), 1e-4);
			return null;
		});
	}

	@Test
	public void bloecke() throws Throwable {
		neuesSpiel();
		amLoop(() -> {
			//Level 7 hat alle Typen: das Leben folgt der Ziffer im Plan
			spiel.Level = 7;
			spiel.LoadLevel();
			int k = 0;
			for (String reihe : spiel.LevelMap) {
				// Spaces are dropped, and blocks are indexed row by row. Digit d gives d+1 times
				// 50 life, so '1' gives 100.
				for (char typ : reihe.replace(" ", "").toCharArray()) assertEquals(50 * (typ - '0' + 1), spiel.Bloecke[k++].get_Leben());
			}
			assertEquals(k, spiel.BlockAnzahl);
			//Typ 1 links oben: der erste Treffer lässt ihn stehen, der zweite räumt ihn ab
			spiel.restorePlayer_Ball();
			triff(spiel.Bloecke[0]);
			assertEquals(50, spiel.Bloecke[0].get_Leben());
			assertEquals(k, spiel.BlockAnzahl);
			triff(spiel.Bloecke[0]);
			assertNull(spiel.Bloecke[0]);
			assertEquals(k - 1, spiel.BlockAnzahl);
			return null;
		});
	}

	@Test
	public void level() throws Throwable {
		neuesSpiel();
		// Level 10 is followed by level 10 again, rebuilt with 36 stones.
		int[][] faelle = {{1, 2, 24}, {10, 10, 36}};		//Level, nächstes Level, seine Steine
		for (int[] fall : faelle) {
			warteAufSpiel();
			amLoop(() -> {
				spiel.Level = fall[0];
				spiel.LoadLevel();
				int letzter = spiel.BlockAnzahl - 1;
				// Every stone but the last is removed, and the count is set to 1, so one hit
				// clears the level.
				for (int i = 0; i < letzter; i++) {
					spiel.Bloecke[i].removeSelf();
					spiel.Bloecke[i] = null;
				}
				spiel.BlockAnzahl = 1;
				// A life count of 1 shows that clearing the level refills it to 3.
				spiel.Spieler1.set_Leben(1);
				spiel.restorePlayer_Ball();
				triff(spiel.Bloecke[letzter]);
				assertEquals(fall[1], spiel.Level);
				assertEquals(fall[2], spiel.BlockAnzahl);
				assertEquals(3, spiel.Spieler1.get_Leben());
				assertEquals(4, spiel.BreakerGetReady.get_Sekunden());
				return null;
			});
		}
	}

	@Test
	public void leben() throws Throwable {
		neuesSpiel();
		amLoop(() -> {
			// With the paddle at x 100, the ball placed at y 595 near the bottom is missed.
			spiel.Spieler1.setX(100);
			spiel.Ball1.setY(595);
			spiel.Ball1.prepare_BallY();
			spiel.act();
			assertEquals(2, spiel.Spieler1.get_Leben());
			assertEquals(new Point(300, 500), new Point(spiel.Ball1.getX(), spiel.Ball1.getY()));
			assertEquals(300, spiel.Spieler1.getX());
			assertEquals(4, spiel.BreakerGetReady.get_Sekunden());
			//Das letzte Leben: Game Over, dann von vorn
			spiel.Level = 5;
			spiel.Spieler1.set_Leben(1);
			spiel.Ball1.setY(595);
			spiel.Ball1.prepare_BallY();
			spiel.act();
			assertEquals(1, spiel.BreakerGameOver.get_Aktion());
			assertEquals(1, spiel.Level);
			assertEquals(12, spiel.BlockAnzahl);
			assertEquals(3, spiel.Spieler1.get_Leben());
			return null;
		});
	}

	@Test
	public void text() throws Throwable {
		neuesSpiel();
		Robot robot = new Robot();
		// The capture area is fixed relative to the content pane's top-left corner on the screen.
		Point ecke = amLoop(() -> ((JFrame) Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).findFirst().get())
				.getContentPane().getLocationOnScreen());
		Rectangle rechts = new Rectangle(ecke.x + 620, ecke.y + 120, 180, 100);
		BufferedImage vorher = robot.createScreenCapture(rechts);
		amLoop(() -> {
			spiel.Level = 7;
			spiel.Spieler1.set_Leben(9);
			return null;
		});
		// Gives the game loop time to repaint the text with the new values.
		Thread.sleep(500);
		BufferedImage nachher = robot.createScreenCapture(rechts);
		//Level, Verbleibende Steine, Leben: je eine orange Zeile; Level und Leben zeigen die neuen Werte
		for (int zeile : new int[] {150, 180, 210}) {
			// Reads 22 rows starting 18 px above each text baseline (row - 120 - 18) and looks for
			// the orange 0xFFFFC800.
			int[] neu = nachher.getRGB(0, zeile - 138, 180, 22, null, 0, 180);
			assertTrue(Arrays.stream(neu).anyMatch(farbe -> farbe == 0xFFFFC800));
			// The remaining-stones row keeps its value, so only the level and lives rows must
			// change.
			if (zeile != 180) assertFalse(Arrays.equals(vorher.getRGB(0, zeile - 138, 180, 22, null, 0, 180), neu));
		}
	}

	@Test
	public void toene() throws Exception {
		for (String ton : new String[] {"beep", "Breaker1", "Breaker2", "blockbreak", "blockhit"}) {
			// Each sound must decode to at least one audio frame.
			assertTrue(AudioSystem.getAudioInputStream(getClass().getResource("/wav/" + ton + ".wav")).getFrameLength() > 0);
		}
	}
}

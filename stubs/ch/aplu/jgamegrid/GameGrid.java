// Stand-in for JGameGrid's GameGrid (ch.aplu.jgamegrid), written from the game's own calls, not from JGameGrid:
// a window over a background, its actors drawn centred on their locations, and a loop that calls act()
// and repaints every simulation period. Loop, painting and keys all run on Swing's event thread.
package ch.aplu.jgamegrid;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

public class GameGrid {
	final List<Actor> actors = new ArrayList<>();
	private final Set<Integer> pressedKeys = new HashSet<>();
	private final JFrame frame = new JFrame();
	private final GGBackground bg;
	private final JPanel panel;
	private List<Class<?>> paintOrder = List.of();
	private int simulationPeriod;

	// The game's cells are its pixels (cellSize 1); it asks for no grid lines and no navigation bar
	public GameGrid(int width, int height, int cellSize, Color gridColor, String bgImagePath, boolean navigationBar) {
		bg = new GGBackground(width * cellSize, height * cellSize, Actor.load(bgImagePath));
		panel = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				g.drawImage(bg.image, 0, 0, null);
				List<Actor> order = new ArrayList<>(actors);
				// Classes earlier in the paint order are drawn last, over the others
				order.sort(Comparator.comparingInt(a -> -paintRank(a)));
				for (Actor a : order) {
					if (a.visible) g.drawImage(a.sprite, a.getX() - a.sprite.getWidth() / 2, a.getY() - a.sprite.getHeight() / 2, null);
				}
			}
		};
		panel.setPreferredSize(new Dimension(width * cellSize, height * cellSize));
		panel.setFocusable(true);
		panel.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				pressedKeys.add(e.getKeyCode());
			}

			@Override
			public void keyReleased(KeyEvent e) {
				pressedKeys.remove(e.getKeyCode());
			}
		});
		frame.add(panel);
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	private int paintRank(Actor actor) {
		int rank = paintOrder.indexOf(actor.getClass());
		return rank < 0 ? paintOrder.size() : rank;
	}

	public void setSimulationPeriod(int ms) {
		simulationPeriod = ms;
	}

	// The direction is where the actor faces; nothing here moves an actor by it
	public void addActor(Actor actor, Location location, double direction) {
		actor.gameGrid = this;
		actor.setX(location.x);
		actor.setY(location.y);
		actors.add(actor);
	}

	public GGBackground getBg() {
		return bg;
	}

	public void setBgColor(Color color) {
		bg.clear(color);
	}

	public void setPaintOrder(Class<?>[] classes) {
		paintOrder = Arrays.asList(classes);
	}

	public void show() {
		frame.setVisible(true);
		panel.requestFocusInWindow();
	}

	public void doRun() {
		new Timer(simulationPeriod, e -> {
			act();
			panel.repaint();
		}).start();
	}

	// Called once every simulation period after doRun()
	public void act() {
	}

	public boolean isKeyPressed(int keyCode) {
		return pressedKeys.contains(keyCode);
	}

	// Plays a wav from the resources, e.g. "wav/beep.wav"; on a machine with no sound device, nothing is heard
	public void playSound(Object source, String wavPath) {
		AudioInputStream sound;
		try {
			sound = AudioSystem.getAudioInputStream(GameGrid.class.getResource("/" + wavPath));
		} catch (UnsupportedAudioFileException | IOException e) {
			throw new IllegalArgumentException(wavPath, e);
		}
		try {
			Clip clip = AudioSystem.getClip();
			clip.addLineListener(e -> {
				if (e.getType() == LineEvent.Type.STOP) clip.close();
			});
			clip.open(sound);
			clip.start();
		} catch (LineUnavailableException | IllegalArgumentException | IOException e) {
			// no sound device
		}
	}

	// GGSound.DUMMY is silent
	public void playSound(Object source, GGSound sound) {
	}
}

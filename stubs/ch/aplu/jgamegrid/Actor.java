// Stand-in for JGameGrid's Actor (ch.aplu.jgamegrid), written from the game's own calls, not from JGameGrid:
// a sprite that stands centred on its location in the grid it was added to.
package ch.aplu.jgamegrid;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

public class Actor {
	// The grid the actor was added to
	protected GameGrid gameGrid;
	final BufferedImage sprite;
	boolean visible = true;
	private int x, y;

	public Actor(String spritePath) {
		sprite = load(spritePath);
	}

	// An image from the resources, e.g. "sprites/Ball2.png"
	static BufferedImage load(String path) {
		try {
			return ImageIO.read(Actor.class.getResource("/" + path));
		} catch (IOException e) {
			throw new UncheckedIOException(path, e);
		}
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void show() {
		visible = true;
	}

	public void hide() {
		visible = false;
	}

	public void removeSelf() {
		gameGrid.actors.remove(this);
	}
}

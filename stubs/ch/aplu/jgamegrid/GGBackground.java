// Stand-in for JGameGrid's GGBackground (ch.aplu.jgamegrid), written from the game's own calls, not from JGameGrid:
// the image under the actors, which the game paints on.
package ch.aplu.jgamegrid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

public class GGBackground {
	final BufferedImage image;
	private Font font;
	private Color paintColor = Color.white;

	GGBackground(int width, int height, BufferedImage picture) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		image.getGraphics().drawImage(picture, 0, 0, null);
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public void setPaintColor(Color color) {
		paintColor = color;
	}

	// The text's baseline starts at the point
	public void drawText(String text, Point point) {
		Graphics2D g = image.createGraphics();
		g.setFont(font);
		g.setColor(paintColor);
		g.drawString(text, point.x, point.y);
		g.dispose();
	}

	void clear(Color color) {
		Graphics2D g = image.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.dispose();
	}
}

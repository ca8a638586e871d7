// Stand-in for JGameGrid's Location (ch.aplu.jgamegrid), written from the game's own calls, not from JGameGrid:
// a cell of the grid, and the directions an actor can face, in degrees.
package ch.aplu.jgamegrid;

public class Location {
	public static final double WEST = 180, SOUTH = 90;
	public final int x, y;

	public Location(int x, int y) {
		this.x = x;
		this.y = y;
	}
}

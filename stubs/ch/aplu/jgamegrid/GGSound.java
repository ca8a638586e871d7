// Stand-in for JGameGrid's GGSound (ch.aplu.jgamegrid), written from the game's own calls, not from JGameGrid:
// the library's built-in sounds; DUMMY is a silent one.
package ch.aplu.jgamegrid;

public enum GGSound {
	DUMMY
}

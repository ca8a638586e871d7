/*
 * Paddle actor holding a horizontal step of 3 pixels per frame, used by the playfield's arrow
 * keys, and a life counter the playfield reads and sets.
 */
import ch.aplu.jgamegrid.Actor;

public class Spieler extends Actor{
	
	private int	SpielerVX=3,SpielerVY,Leben;
	
	public Spieler(int leben){
		//Initialisierung der Animation
		super("sprites/Schlaeger3.png");
		Leben=leben;
	}
	  public int getVX(){
			return SpielerVX;
		}
		

	  public int getVY(){
			return SpielerVY;
		}

public int get_Leben(){
	return Leben;
}

public void set_Leben(int leben){
	Leben=leben;
}


}

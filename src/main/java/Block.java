/*
 * Brick actor whose hit points come from the character at index 13 of its image path, as in
 * sprites/Block2.png: '0' gives 50 up to '4' giving 250, any other leaves 0; hit subtracts damage.
 */
import ch.aplu.jgamegrid.Actor;

public class Block extends Actor{
	
	private char Typ;
	private int Leben;
	
	public Block(String Folder) {
		super(Folder);
		Typ = get_Typ(Folder);
		
		switch (Typ) {
			case '0': Leben = 50; break;
			case '1': Leben = 100; break;
			case '2': Leben = 150; break;
			case '3': Leben = 200; break;
			case '4': Leben = 250; break;
			
		}
		
	}
	
	private char get_Typ(String Folder) {
		//0-4 bei 13.
		return Folder.charAt(13);
	}
	
	
	
	public int get_Leben() {
		return Leben;
	}
	
	public void hit(int Damage) {
		//Damage = Ball Damage
		Leben = Leben - Damage;
		
	}
	
	
}

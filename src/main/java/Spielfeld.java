/*
 * Runs a brick-breaker game on an 800x600 JGameGrid window whose left 600 pixels are the playfield
 * and whose right side shows level, bricks left and lives. The constructor places paddle, ball and
 * three banner actors, then starts the simulation, which calls act every 10 ms. act moves the ball
 * one axis at a time, bouncing off walls, paddle and bricks, but only while every banner's
 * countdown is at or below zero. Clearing all bricks, losing the last life or the Breakout
 * banner's countdown call NextLevel, which resets lives, ball and paddle and rebuilds the bricks
 * from an 8x8 character map.
 */
import ch.aplu.jgamegrid.GGBackground;
import ch.aplu.jgamegrid.GameGrid;
import ch.aplu.jgamegrid.Location;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.KeyEvent;

public class Spielfeld extends GameGrid {

	//Objekte
	Spieler	Spieler1 = new Spieler(100);
	Ball 	Ball1 = new Ball();
	Break	BreakerGetReady, BreakerGameOver, BreakerBreakout;
	public GGBackground bg;
	/**
	 * Collision boxes are built from these sizes centred on each actor's position, so changing a
	 * sprite's size needs the matching constant changed too.
	 */
	public int 	GFXBreite=800, GFXHoehe=600, 					//Bild Auflösung
				SpielfeldBreite=600, SpielfeldHoehe=600,		//Sichtbares Spielfeld
				SchlaegerBreite=100, SchlaegerHoehe=23,			//Schlägerdaten
				MaxBlockAnzahl=100, BlockBreite=50,
				BlockHoehe=23,
				BallRadius=8,
				Ball_Start_X=300,
				Ball_Start_Y=500,
				SpielerX=300,
				SpielerY=550,
				BlockAnzahl;
	
	//Objects
	//object	(Bloecke[i])
	Block[]	Bloecke= new Block[MaxBlockAnzahl];

	/**
	 * Rand is the margin used for wall bounces, the paddle's travel limits and the bottom line
	 * that costs a life.
	 */
	public int 	Rand=10,									//Abstand zum Spielfeldrand
				Level=0,
				MaxLevel=10;
	
	//String für die Levels
		String[] LevelMap = new String[8];
	
	//Konstruktor
	public Spielfeld() {

		super(
				800, 					//GFXBreite 
				600, 					//GFXHoehe
				1,						//Bilddarstellungsgröße 1:1 (nicht gerundet)
				null, 					//keine Gitterfarbe
				"sprites/Hintergrund4.png",	//Hintergrundbild
				false);					//ohne Navigationsleiste

		setSimulationPeriod(10);		//10ms ~ 100Hz
		//Objekte hinzufügen
		addActor(Spieler1, 	new Location(SpielerX,SpielerY),Location.WEST);
		addActor(Ball1, new Location(Ball_Start_X, Ball_Start_Y),Location.SOUTH);
		// Copies the actor's integer location into the ball's float position; otherwise the first
		// move would start from (0, 0).
		Ball1.prepare_BallX();
		Ball1.prepare_BallY();
		
		BreakerGetReady = new Break("sprites/Break3.png");
		addActor(BreakerGetReady, new Location(-400, 295),Location.SOUTH);
		BreakerGameOver = new Break("sprites/BreakGameOver.png");
		addActor(BreakerGameOver, new Location(-400, 295),Location.SOUTH);
		BreakerGetReady.prepare_Sound();
		
		BreakerBreakout = new Break("sprites/BreakBreakout.png");
		addActor(BreakerBreakout, new Location(-400, 295),Location.SOUTH);
		// Until this countdown reaches zero and NextLevel runs, the ball's speed V is 0; act skips
		// ball movement anyway while the count is positive.
		BreakerBreakout.set_Sekunden(1);
		
		//Malen ermöglichen
		bg=getBg();
		//Schrift
		Font Schrift18 = new Font("Impact", Font.PLAIN, 18);
		bg.setFont(Schrift18);
		
		//Sichtbar machen
		show();
		
		// Starts the simulation cycles that call act.
		doRun();
	}
	
	
	/**
	 * Removes every existing brick, fills LevelMap for the current level (1 to 10) and creates one
	 * Block per non-space character, counting them in BlockAnzahl.
	 */
	public void LoadLevel(){
		//Bloecke löschen
		for (int i=0; i<MaxBlockAnzahl; i++) {
			//Objekt nur löschen wenn es existiert --> != null
			if (Bloecke[i]!=null) {
				Bloecke[i].removeSelf();
				Bloecke[i]=null;
			}
		}
		
		//Blockanzahl
		BlockAnzahl = 0;

		// Grid spacing: column l sits at x = l*70+55 and row i at y = i*50+40, so column 7 of row
		// 0 lands at (545, 40), inside the 600-pixel field.
		int 	EinheitX = 70,
				EinheitY = 50;
				
		
		//Levelüberprüfung
		if(Level==1){
			//Array Beispiel
			LevelMap[0] = "        ";
			LevelMap[1] = "        ";
			LevelMap[2] = "        ";
			LevelMap[3] = "000 000 ";
			LevelMap[4] = "        ";
			LevelMap[5] = "000 000 ";
			LevelMap[6] = "        ";
			LevelMap[7] = "        ";
		}
		
		
		
		if(Level==2){
			//Array Beispiel
			LevelMap[0] = "        ";
			LevelMap[1] = "00000000";
			LevelMap[2] = "        ";
			LevelMap[3] = "  0110  ";
			LevelMap[4] = "  0110  ";
			LevelMap[5] = "        ";
			LevelMap[6] = "00000000";
			LevelMap[7] = "        ";
		}
		
		if(Level==3){
			//Array Beispiel
			LevelMap[0] = " 0    0 ";
			LevelMap[1] = "  0  0  ";
			LevelMap[2] = "   11   ";
			LevelMap[3] = "  1  1  ";
			LevelMap[4] = "   11   ";
			LevelMap[5] = "  0  0  ";
			LevelMap[6] = " 0    0 ";
			LevelMap[7] = "0      0";
		}
		
		if(Level==4){
				//Array Beispiel
			LevelMap[0] = " 1    1 ";
			LevelMap[1] = "202  202";
			LevelMap[2] = "        ";
			LevelMap[3] = "   11   ";
			LevelMap[4] = "  0220  ";
			LevelMap[5] = " 00  00 ";
			LevelMap[6] = "000  000";
			LevelMap[7] = "   00   ";
		}
		
		if(Level==5){
			//Array Beispiel
			LevelMap[0] = "   00   ";
			LevelMap[1] = "  1111  ";
			LevelMap[2] = " 2    2 ";
			LevelMap[3] = "2      2";
			LevelMap[4] = "333  333";
			LevelMap[5] = "2  22  2";
			LevelMap[6] = "1      1";
			LevelMap[7] = "0      0";

		}
		
		if(Level==6){
			//Array Beispiel
			LevelMap[0] = "3      3";
			LevelMap[1] = " 3    3 ";
			LevelMap[2] = "  2222  ";
			LevelMap[3] = "  4  4  ";
			LevelMap[4] = "  4  4  ";
			LevelMap[5] = "  2002  ";
			LevelMap[6] = " 3    3 ";
			LevelMap[7] = "3      3";
		}
		
		if(Level==7){
			//Array Beispiel
			LevelMap[0] = "10000001";
			LevelMap[1] = "0  11  0";
			LevelMap[2] = "0  11  0";
			LevelMap[3] = "04343430";
			LevelMap[4] = "0  00  0";
			LevelMap[5] = "02121210";
			LevelMap[6] = "0  12  0";
			LevelMap[7] = "10021001";
		}
		
		
		if(Level==8){
			//Array Beispiel
			LevelMap[0] = "22222222";
			LevelMap[1] = "2      2";
			LevelMap[2] = "2  11  2";
			LevelMap[3] = "2 1001 2";
			LevelMap[4] = "2 1001 2";
			LevelMap[5] = "2  11  2";
			LevelMap[6] = "2      2";
			LevelMap[7] = "23144132";

		}
		
		if(Level==9){
			//Array Beispiel
			LevelMap[0] = "1      1";
			LevelMap[1] = " 442234 ";
			LevelMap[2] = " 0 22 0 ";
			LevelMap[3] = " 03  30 ";
			LevelMap[4] = " 0 22 0 ";
			LevelMap[5] = " 03  30 ";
			LevelMap[6] = " 432234 ";
			LevelMap[7] = "1      1";

		}
		
		if(Level==10){
			//Array Beispiel
			LevelMap[0] = "1      1";
			LevelMap[1] = "04444440";
			LevelMap[2] = "1      1";
			LevelMap[3] = " 332233 ";
			LevelMap[4] = "1      1";
			LevelMap[5] = " 332233 ";
			LevelMap[6] = "1      1";
			LevelMap[7] = "04444440";

		}
		
		
		// Each map row needs at least 8 characters. A digit selects sprites/BlockN.png, whose
		// digit Block reads for its hit points; e.g. '2' at row 3, column 2 gives a 150-point
		// brick at (195, 190). At most 64 cells exist, so the 100-slot array never fills.
		for (int i=0; i<8; i++) {		// 8 Reihen
			for (int l=0; l<8; l++) {	// 8 Spalten

				//Anhand der Variablen Level, Reihe und Spalte bekommen wir den Typ heraus
				String Typ = Character.toString(LevelMap[i].charAt(l));

				//Nur Blöcke erstellen wo der Typ nicht leertaste (Luft) ist
				if (LevelMap[i].charAt(l) != ' ') {
					//Der Typ bestimmt das Bild (Block0.png bis Block4.png), BlockAnzahl ist der nächste freie Index

					Bloecke[BlockAnzahl] = new Block("sprites/Block"+Typ+".png");
					addActor(Bloecke[BlockAnzahl], new Location(l*EinheitX+55, i*EinheitY+40), Location.SOUTH);

					//Blockanzahl + 1 für den nächsten Block
					BlockAnzahl++;
				}
			}
		}
	
		// Only level 1 sets the paint order of the actor classes; every game start and every
		// restart after game over passes through level 1.
		if(Level==1)setPaintOrder(new Class[]{GGBackground.class, Break.class, Block.class, Ball.class, Spieler.class});
	}


	/**
	 * Called each simulation cycle. Input and ball movement run only while no banner is counting;
	 * banner animation, the life check and the side panel run every cycle.
	 */
	public void act(){
		
		
		
		
			
		if(BreakerGetReady.get_Sekunden()<=0&&BreakerGameOver.get_Sekunden()<=0&&BreakerBreakout.get_Sekunden()<=0){
			//Taste rechts gedrückt?
			if((isKeyPressed(KeyEvent.VK_RIGHT))){
				// Right travel stops once the paddle centre reaches 600-50-10 = 540; the left
				// limit is 0+50+10 = 60.
				if(Spieler1.getX()<SpielfeldBreite-SchlaegerBreite/2-Rand) Spieler1.setX(Spieler1.getX()+Spieler1.getVX());
			}
			
			//Taste Links gedrückt?
			if((isKeyPressed(KeyEvent.VK_LEFT))){
				if(Spieler1.getX()>0+SchlaegerBreite/2+Rand) Spieler1.setX(Spieler1.getX()-Spieler1.getVX());
			}
			
			//Abrpallen vom Rand
			if (Ball1.getX()-BallRadius < Rand || Ball1.getX()+BallRadius >SpielfeldBreite-Rand) {
				Ball1.AbprallenX();
	 	   }
			
			// Zusatz 0 leaves VX unchanged, so the top wall only turns the ball downward.
			if (Ball1.getY()-BallRadius < Rand) {
			 Ball1.AbprallenY(0);
		   }
			//----------------------------------------------------------------------
			 Ball1.moveX();

				// X and Y are moved separately so an overlap right after moveX counts as a side
				// hit (AbprallenX) and one after moveY as a top or bottom hit (AbprallenY).
				if(RectsOverlap(			
						//Ractanlge 1: pos x,pos y, width, height
						Ball1.getX()-BallRadius, Ball1.getY()-BallRadius, BallRadius*2, BallRadius*2, 
						//Ractanlge 2: pos x,pos y, width, height
						Spieler1.getX()-SchlaegerBreite/2, Spieler1.getY()-SchlaegerHoehe/2, SchlaegerBreite, SchlaegerHoehe)

			    ) {
				 
				 Ball1.AbprallenX();
				}
				

				// All 100 slots are scanned because broken bricks leave null gaps; if one move
				// overlaps several bricks, each hit reverses VX again.
				for (int i=0; i<MaxBlockAnzahl; i++) {
					if(Bloecke[i] != null && RectsOverlap(
							//Ractanlge 1: pos x,pos y, width, height
							Ball1.getX()-BallRadius, Ball1.getY()-BallRadius, BallRadius*2, BallRadius*2, 
							//Ractanlge 2: pos x,pos y, width, height
							Bloecke[i].getX()-BlockBreite/2, Bloecke[i].getY()-BlockHoehe/2, BlockBreite, BlockHoehe)
						)
					    {
						Ball1.AbprallenX();
						Bloecke[i].hit(Ball1.get_Damage());
					
						// With Damage 50, a type '0' brick breaks on the first hit and a type '4'
						// brick on the fifth.
						if(Bloecke[i].get_Leben()<=0) {
							Bloecke[i].removeSelf();
							Bloecke[i]=null;
							playSound(this,"wav/blockbreak.wav");
				        	BlockAnzahl--;
				        	if (BlockAnzahl==0) NextLevel();
						}
						else playSound(this,"wav/blockhit.wav");
					  }
				 }
	

			  Ball1.moveY();
			
				if(RectsOverlap(			
						//Ractanlge 1: pos x,pos y, width, height
						Ball1.getX()-BallRadius, Ball1.getY()-BallRadius, BallRadius*2, BallRadius*2, 
						//Ractanlge 2: pos x,pos y, width, height
						Spieler1.getX()-SchlaegerBreite/2, Spieler1.getY()-SchlaegerHoehe/2, SchlaegerBreite, SchlaegerHoehe)

			    ) {
					
					 // Passes the ball's offset from the paddle centre; AbprallenY adds offset/30
					 // to VX, so hitting 30 pixels right of centre adds 1 and steers right, before
					 // changeVX clamps VX below V.
					 Ball1.AbprallenY(Ball1.getX()-Spieler1.getX());

				 }
				
				
				for (int i=0; i<MaxBlockAnzahl; i++) {
					if(Bloecke[i] != null && RectsOverlap(
							//Ractanlge 1: pos x,pos y, width, height
							Ball1.getX()-BallRadius, Ball1.getY()-BallRadius, BallRadius*2, BallRadius*2, 
							//Ractanlge 2: pos x,pos y, width, height
							Bloecke[i].getX()-BlockBreite/2, Bloecke[i].getY()-BlockHoehe/2, BlockBreite, BlockHoehe)
						)
					    {
						
						// Brick faces hit vertically only flip the ball's vertical direction.
						Ball1.AbprallenY(0);
						Bloecke[i].hit(Ball1.get_Damage());
					
						if(Bloecke[i].get_Leben()<=0) {
							Bloecke[i].removeSelf();
							Bloecke[i]=null;
							playSound(this,"wav/blockbreak.wav");
				        	BlockAnzahl--;
				        	if (BlockAnzahl==0) NextLevel();
						}
						else playSound(this,"wav/blockhit.wav");
					  }
				 }
		}
			
			//GetReady bewegen
				if(BreakerGetReady.get_Aktion()!=-1){
						// Each banner goes slide in (1), countdown (0), slide out (2); the zero
						// check right after Tick starts the slide out in the same cycle the count
						// ends.
						if(BreakerGetReady.get_Aktion()==1){BreakerGetReady.Erscheinen();}
				   else if(BreakerGetReady.get_Aktion()==2){BreakerGetReady.Verschwinden();}
				   else if(BreakerGetReady.get_Aktion()==0){
						
						if(BreakerGetReady.get_Sekunden()>0) BreakerGetReady.Tick();
						   if(BreakerGetReady.get_Sekunden()==0){
							   BreakerGetReady.set_Aktion(2);
						   }
				   }
				}
				
				//Breakout bewegen
				if(BreakerBreakout.get_Aktion()!=-1){
						if(BreakerBreakout.get_Aktion()==1){BreakerBreakout.Erscheinen();}
				   else if(BreakerBreakout.get_Aktion()==2){BreakerBreakout.Verschwinden();}
				   else if(BreakerBreakout.get_Aktion()==0){
						
						if(BreakerBreakout.get_Sekunden()>0) BreakerBreakout.Tick();
						   if(BreakerBreakout.get_Sekunden()==0){
							   // In the shown code only the constructor starts this banner, so
							   // this path loads level 1 at startup.
							   BreakerBreakout.set_Aktion(2);
							   NextLevel();
						   }
				   }
				}
				
				
				//Gameover bewegen
				if(BreakerGameOver.get_Aktion()!=-1){
					 if(BreakerGameOver.get_Aktion()==1){BreakerGameOver.Erscheinen();}
			   else if(BreakerGameOver.get_Aktion()==2){BreakerGameOver.Verschwinden();}
			   else if(BreakerGameOver.get_Aktion()==0){
					
					if(BreakerGameOver.get_Sekunden()>0) BreakerGameOver.Tick();
					   if(BreakerGameOver.get_Sekunden()==0){
						   BreakerGameOver.set_Aktion(2);
						   // After the Game Over banner leaves, Get Ready counts another 4 seconds
						   // before play resumes.
						   BreakerGetReady.set_Sekunden(4);
					   }
				   }
				}
			   
			   
		   //Leben
			if(Ball1.getY()+BallRadius>SpielfeldHoehe-Rand){
				// Ball bottom edge past 590 (centre below y = 582) costs one life; the ball is
				// then reset, so one drop costs one life.
				Spieler1.set_Leben(Spieler1.get_Leben()-1);
				// At zero lives Level goes to 0 so NextLevel loads level 1 again with 3 lives, and
				// the Game Over banner starts; otherwise Get Ready counts 4 seconds.
				if(Spieler1.get_Leben()==0){
					Level=0;
					NextLevel();
					BreakerGameOver.set_Sekunden(1);
				}
				else{
					BreakerGetReady.set_Sekunden(4);
					restorePlayer_Ball();
				}
						
			}
			
	       
			  setBgColor(Color.black);
			  bg.setPaintColor(Color.orange);
	          // Side panel text at x = 620, right of the 600-pixel field, drawn every cycle.
	          bg.drawText("Level " + Level, new Point(620, 150));
	          bg.drawText("Verbleibende Steine " + BlockAnzahl, new Point(620, 180));
	          bg.drawText("Leben " + Spieler1.get_Leben(), new Point(620, 210));
			   
	}		
		
		/**
		 * Order matters: set_V(3) must precede changeVX, which keeps the start VX 0.1 and derives
		 * VY = sqrt(9−0.01) ≈ 2.998, so the ball starts almost straight down.
		 */
		public void restorePlayer_Ball(){
			Ball1.setX(Ball_Start_X);
			Ball1.setY(Ball_Start_Y);
			Ball1.prepare_BallX();
			Ball1.prepare_BallY();
			Ball1.set_V(3);
			Ball1.restoreVX();
			Ball1.changeVX();
			Spieler1.setX(SpielerX);
			Spieler1.setY(SpielerY);
		}
		
		public void NextLevel(){
			   // Every level start resets lives to 3, so the 100 given to the Spieler constructor
			   // is replaced before play begins.
			   Spieler1.set_Leben(3);
			   BreakerGetReady.set_Sekunden(4);
			   restorePlayer_Ball();
			   // At MaxLevel, Level stays 10 and the same map is loaded again.
			   if(Level!=MaxLevel){
				   Level++;
				   LoadLevel();}
			   else if(Level==MaxLevel){
				   LoadLevel();
			   }
		}
	
	
	
	
	/**
	 * Strict comparisons: boxes that only touch at an edge, e.g. x+b == xx, do not overlap.
	 */
	public boolean RectsOverlap (int x, int y, int b, int h, int xx, int yy, int bb, int hh) {
		 
		return (x + b > xx) && (x < xx + bb) && (y + h > yy) && (y < yy + hh);
	}
	
	
	/**
	 * The constructor shows the window and starts the game loop.
	 */
	public static void main(String[] args){
		   new Spielfeld();
		  }	

}

/*
 * Banner actor that slides in from x = -400, stops at 400, counts down whole seconds and slides
 * out to 1200, where it hides. aktion holds the phase: 1 entering, 0 counting, 2 leaving, -1 idle.
 * Tick only counts while fertig is true; set_Aktion clears it for each slide and the end of each
 * slide sets it again.
 */
import ch.aplu.jgamegrid.Actor;
import ch.aplu.jgamegrid.GGSound;

public class Break extends Actor{
	
	private int	Ticker=0,
				Sekunden,														
				v=41,															//x-Geschwindigkeit
				aktion=-1;														
	private boolean fertig = true;												
	
	public Break(String Folder) {
		super(Folder);
	}
	
	public void prepare_Sound(){
		gameGrid.playSound(this,GGSound.DUMMY);
	}	
	
	public void Tick(){
		if(fertig){
			Ticker++;
		
			// 100 Tick calls make one second; a beep sounds for each second except the last.
			if (Ticker==100){
				Sekunden--;
				Ticker=0;
				if(Sekunden==0){
				}
				else gameGrid.playSound(this,"wav/beep.wav");	
			}
		}
		
	}
	
	public void set_Sekunden(int t){
		Sekunden=t;
		show();
		set_Aktion(1);
	}
	
	public int get_Sekunden(){
		return Sekunden;
	}
	
	public void set_Aktion(int set){
		aktion=set;
		if(aktion==2){
			gameGrid.playSound(this,"wav/Breaker2.wav");
			v=0;
			setX(400);
			fertig=false;
		}
		else if(aktion==1){
			gameGrid.playSound(this,"wav/Breaker1.wav");
			setX(-400);
			v=41;
			fertig=false;
		}
	}
	
	
	public void Erscheinen(){
		v--;

		if(getX()>400){
			setX(400);
			set_Aktion(0);
			fertig=true;
		}
		else setX(getX()+v);	
	}

	public void Verschwinden(){
		v++;
		setX(getX()+v);

		if(getX()>=1200){
			hide();
			setX(-400);
			set_Aktion(-1);
			fertig=true;
		}
	}
	
	public int get_Aktion(){
		return aktion;
	}
}

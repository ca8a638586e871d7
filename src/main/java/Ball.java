/*
 * Moves the ball with float coordinates mirrored into the actor's integer position, using a
 * velocity whose length is V. After any setX or setY the prepare methods must copy the location
 * back, or the next move starts from the old float position. Each bounce raises V by 0.03.
 */
import ch.aplu.jgamegrid.Actor;

public class Ball extends Actor{
	private float	BallVX,BallVY,StartBallVX=0.1f,
					StartBallVY,BallX, BallY, V;
	private int 	Damage=50;

	public Ball() {
		//Initialisierung der Animation
		super("sprites/Ball2.png");
	}
	
	public void set_V(float set){
		V=set;
	}
	
	public void prepare_BallX(){
		  BallX=getX();
	}
	
	public void prepare_BallY(){
		  BallY=getY();
	}
	
	public int get_Damage(){
		return Damage;
	}
	
	public void restoreVX(){
			BallVX=StartBallVX;
	}
		
	  public float getVX(){
			return BallVX;
	  }
			

	  public float getVY(){
			return BallVY;
	  }
	  
	  public void AbprallenY(int Zusatz) {
		  boolean change = false;

		  
		  
		  // Direction is read before changeVX, which always leaves BallVY non-negative: a falling
		  // ball is then negated upward, while a rising one keeps the new downward value.
		  if(BallVY>0){
			  change=true; 
		  }
		  
		  BallVX=BallVX+(float)Zusatz/30;
		  changeVX();
		  
		  if(change){ 
			  BallVY=-BallVY;
		  }
		  
		  BallY+=BallVY;
		  setY((int)BallY);
		  V=V+0.03f;

		}
		   
		public void AbprallenX() {
		   
		   BallVX=-BallVX;
		   BallX+=BallVX;
		   setX((int)BallX);
		   V=V+0.03f;

		}
		
		public void moveX() {
			  BallX+=BallVX;
			  setX((int)BallX);
		 }
		
		public void moveY() {
			  BallY+=BallVY;
			  setY((int)BallY);
		 }
		
		/**
		 * Keeps BallVX strictly inside ±V and derives BallVY = sqrt(V²−VX²); e.g. V=3, VX=0.1
		 * gives VY≈2.998.
		 */
		public void changeVX(){
			if(BallVX>V){
				BallVX=V-0.1f;
			}
			
			if(BallVX<-V){
				BallVX=-V+0.1f;
			}
			
			BallVY=(float)Math.sqrt(V*V-BallVX*BallVX);
		}
}

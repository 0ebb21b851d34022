import ddf.minim.AudioPlayer;
import ddf.minim.Minim;

import processing.core.PApplet;
import processing.core.PImage;

public class flywrenchpong extends PApplet{

	//editable variables
	float GRAV = 0.2f; //gravity
	float FLAP = 4;
	float SIZE = 10; //half the wingspan
	float BALLSIZE = 3; //size
	int WINGSTEPS = 8; //number of frames the wings take to flap down
	float BALLSPEED = 1.5f;
	fly player = new fly(10,150); //left
	smartfly enemy = new smartfly(270,150); //right
	dot ball = new dot(150,150,BALLSPEED,0); //center
	int presses = 0; //actual key presses
	Minim minim;
	AudioPlayer music;
	PImage start; //press the mouse to play
	PImage win; //you won
	PImage lose; //you lost
	boolean gamegoing = false;
	//segments for each character of the seven segment LCD counter
	//ordering: top left, top, top right, middle, bottom left, bottom, bottom right
	int[][] lcd = {	
		 {1,1,1,0,1,1,1} //zero
		,{0,0,1,0,0,0,1} //one
		,{0,1,1,1,1,1,0} //two
		,{0,1,1,1,0,1,1} //three
		,{1,0,1,1,0,0,1} //four
		,{1,1,0,1,0,1,1} //five
		,{1,1,0,1,1,1,1} //six
		,{0,1,1,0,0,0,1} //seven
		,{1,1,1,1,1,1,1} //eight
		,{1,1,1,1,0,0,1} //nine
		//extra digits
		,{0,0,1,0,0,0,1} //one, drawn with a dot
		,{1,0,0,0,1,1,0} //L
		};
		
    public void setup(){
		size(300,300);
		frame.setTitle("flywrenchpong");
		frameRate(60);
		
		minim = new Minim(this);
		music = minim.loadFile("moveplay.mp3");
		music.play();
		music.loop();

		startgame();
		
		start = loadImage("start.gif");
		win = loadImage("win.gif");
		lose = loadImage("lose.gif");
	}//setup
	

	public void startgame(){
		enemy.score = 0;
		player.score = 0;		
	}//startgame
	
	public void mouseClicked(){
		if(!gamegoing){
			startgame();
			gamegoing=true;
		}
	}//mouseclicked
	
	/**
	 * num must be 0 to 11 to index lcd; larger scores would throw. Each glyph is 4 size units wide
	 * and 7 tall.
	 */
	public void drawnum(int num, float x, float y, int size){
		if(lcd[num][0] == 1)rect(x,y+size,size,2*size);//top left
		if(lcd[num][1] == 1)rect(x+size,y,2*size,size);//top
		if(lcd[num][2] == 1)rect(x+3*size,y+size,size,2*size);//top right
		if(lcd[num][3] == 1)rect(x+size,y+3*size,2*size,size);//middle
		if(lcd[num][4] == 1)rect(x,y+4*size,size,2*size);//bottom left
		if(lcd[num][5] == 1)rect(x+size,y+6*size,2*size,size);//bottom
		if(lcd[num][6] == 1)rect(x+3*size,y+4*size,size,2*size);//bottom right
		// The dotted one (index 10) is the winning score of 10, so it gets an extra square below
		// the bottom right segment.
		if(num == 10)rect(x+3*size,y+7.5f*size,size,size);//dot
	}//drawnum
	
	public void drawscore(fly who, float px){
		// The low alpha keeps the scores faint behind the play.
		fill(0,0,200,60);
		stroke(0,0,200,60);
		drawnum(who.score, px, 80, 20);
	}
	
	public void draw(){
		background(0);

		drawscore(player,25);
		drawscore(enemy,195);

		if(!gamegoing){
			if(player.score == 0 && enemy.score == 0){
				image(start,50,50);
			}else if(player.score == 10){
				image(win,50,50);
			}else{
				image(lose,50,50);
			}//if
		}//if gamegoing
				
		player.move();
		player.draw();
		// The enemy still falls when idle; it only flaps during a game.
		if(gamegoing)enemy.ai();
		enemy.move();
		enemy.draw();
		if(gamegoing){
			ball.move();
			ball.draw();
			ball.hitcheck();
			ball.scorecheck();
		}
	}//draw
	
	public void stop(){
		music.close();
		super.stop();
	}
	
	public void keyPressed(){
		player.flap();
		presses++;
	}
	
	public void keyReleased(){
		player.unflap();
	}

	/**
	 * Scores stop at 10; the loser is set to 11 so its counter shows the L glyph and the winner's
	 * shows the dotted one.
	 */
	public void checkend(){
		if(enemy.score < 10 && player.score < 10){
			//nothing
		}else{
			if(enemy.score == 10){
				player.score = 11;
				gamegoing = false;
			}
			// Both checks can run, but only one side can reach 10 on a single point.
			if(player.score == 10){
				enemy.score = 11;
				gamegoing = false;
			}
		}
	}
		
	class smartfly extends fly{ 
			
		smartfly(float x, float y){
			super(x,y);
		}
		int countdown;
		
		public void ai(){
			
			//if ball is coming towards me and is above me, FLAP!
			if(!flapped && ball.xs > 0 && ball.y < y && countdown < 0){
				countdown = 10;
				flap();
			}
			
			countdown--;
			if(countdown < 0)unflap();
			
		}//ai			
	}//smartfly class
	
	class fly{
		float x,y,vy; //position, y velocity
		
		boolean flapped; //key held
		int percdown; //frames the wings have moved down
		
		float height; //y diff from wings to body
		float inset; //x diff of center of wings to wings
		
		int score; //score display
		
		fly(float x, float y){
			init();
			this.x = x;
			this.y = y;
			score = 0;
		}//normal fly constructor
		
		public void draw(){
			strokeWeight(3);
			if(flapped){
				// percdown/2 is integer division. With SIZE 10 and WINGSTEPS 8, a full flap gives
				// height 14 and inset 10.
				height = SIZE + percdown/2;
				inset = SIZE*(percdown/(float)WINGSTEPS);
				stroke(255,0,0,200);
				line(x+inset,y+height, x+SIZE,y);
				line(x+SIZE,y, x+(SIZE*2)-inset,y+height);
				if(percdown < WINGSTEPS)percdown++;
			}else{
				height=3;
				inset=SIZE;
				stroke(255);
				line(x,y,x+(SIZE*2),y);
			}//if flapped
		}//draw
		
		public void flap(){
			// A held key repeats keyPressed, so this guard gives one impulse per press until
			// unflap.
			if(!flapped){
				vy -= FLAP;
				flapped = true;
				percdown++;
			}
		}//flap
		
		public void unflap(){
			flapped = false;
			percdown = 0;
		}
		
		public void bouncefloor(){
			if(y + height >= 300){
				y = 300 - height;
				// The floor keeps half the speed and the ceiling keeps 80%, so resting on the
				// floor settles quickly.
				vy = -.5f*abs(vy);
			}
		}//bouncefloor
		
		public void bounceceiling(){
			if(y < 0){
				y = 0;
				vy = .8f*abs(vy);
			}
		}//bounceceiling		

		public void move(){
			vy += GRAV;
			y += vy;
			bouncefloor();
			bounceceiling();
		}//move
		
		private void init(){
			flapped = false;
			height=3;
			inset=SIZE;
		}//fly init
		
	}//class fly
	
	class dot{
		dot(float x, float y, float xs, float ys){
			this.x = x; this.y = y; //xy position
			this.xs = xs; this.ys = ys; //x and y speed
		}//dot constructor
		
		float x,y,xs,ys;

		public void draw(){
			strokeWeight(3);
			stroke(255,200);
			fill(0);
			rect(x,y,BALLSIZE,BALLSIZE);
		}//draw
		
		public void move(){
			x += xs; y+= ys;
			if(y < 0){
				y = 0;
				ys *= -1;
			}
			if(y > 300-BALLSIZE){
				y = 300-BALLSIZE;
				ys *= -1;
			}
		}//move
		
		public void hitcheck(){
			// x+2 stands in for the ball's centre. The band 10 to 30 matches the player's wingspan
			// (x 10, SIZE*2 = 20).
			if(x+2 > 10 && x +2< 30){
				// The hit zone is only height tall, so 3 px with wings up and up to SIZE+4 px with
				// wings fully down.
				if(y + 2> player.y && y + 2< player.y+player.height){
					xs = BALLSPEED;
					ys = constrain(player.vy, -2,2);
				}//if collides with space ship of player
			}//if at player side
			// The band 270 to 290 matches the enemy's wingspan from x 270.
			if(x+2 > 270 && x +2< 290){
				
				if(y + 2> enemy.y && y + 2< enemy.y+enemy.height){
					xs = -BALLSPEED;
					ys = constrain(enemy.vy, -2,2);
				}//if collides with space ship of enemy
			}//if at enemy side
		}//hitcheck
		
		public void scorecheck(){
			// After a point only x is reset; y, xs and ys carry on, so the ball keeps heading
			// toward the side that just scored.
			if(x+BALLSIZE <0){
				x = 150;
				enemy.score++;
				checkend();
			}
			if(x>300){
				x = 150;
				player.score++;
				checkend();
			}
		}//scorecheck

	}//dot class
	

    public static void main(String _args[]) { 
        PApplet.main(new String[] { flywrenchpong.class.getName() }); 
    }
}

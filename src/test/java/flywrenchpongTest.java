/*
 * Tests drive a flywrenchpong sketch directly. The first test runs it as a real Processing window
 * and checks the title, width, images, music and shutdown. The rest never start the draw loop:
 * they call the input handlers and the player, enemy and ball methods by hand, then assert
 * positions, speeds, flags and scores, so every change of state comes only from the calls the test
 * makes.
 */
import static org.junit.Assert.*;

import org.junit.Test;

import processing.core.PApplet;

public class flywrenchpongTest{

	/**
	 * JUnit builds a new test-class instance for each test method, so every test gets its own game
	 * with fresh state.
	 */
	flywrenchpong game = new flywrenchpong();

	@Test
	public void startPlaysMusicShowsScoresAndStopClosesIt() throws Exception{
		PApplet.runSketch(new String[]{"flywrenchpong"}, game);
		// Polls every 100 ms, giving up after 100 tries (about 10 s), until the sketch has drawn
		// 10 frames; the assert below fails if it never got there.
		for(int i = 0; i < 100 && game.frameCount < 10; i++)Thread.sleep(100);
		assertTrue(game.frameCount >= 10);
		assertEquals("flywrenchpong", game.frame.getTitle());
		assertEquals(300, game.width);
		assertTrue(game.music.isPlaying());
		assertEquals(200, game.start.width);
		assertEquals(200, game.win.width);
		assertEquals(200, game.lose.width);
		game.stop();
		Thread.sleep(200); //the last buffer drains and the last frame is done
		//top left segment of the player's zero, faint blue
		assertTrue(game.blue(game.get(30,110)) > 0);
		// A position that stays the same across 300 ms shows that stop() halted the music.
		int pos = game.music.position();
		Thread.sleep(300);
		assertEquals(pos, game.music.position());
	}//start

	@Test
	public void clickStartsAMatchOnlyWhenNoneIsGoing(){
		game.player.score = 3;
		game.enemy.score = 11;
		game.mouseClicked();
		assertTrue(game.gamegoing);
		assertEquals(0, game.player.score + game.enemy.score);
		game.player.score = 5;
		// A click while gamegoing is true leaves the scores as they are.
		game.mouseClicked();
		assertEquals(5, game.player.score);
	}//begin

	@Test
	public void keyFlapsOncePerPressAndBouncesKeepSpeed(){
		game.keyPressed();
		game.keyPressed(); //held key repeats
		// Two presses before a release still leave exactly one flap's speed.
		assertEquals(-game.FLAP, game.player.vy, 0);
		assertTrue(game.player.flapped);
		game.keyReleased();
		assertFalse(game.player.flapped);
		game.player.y = 296;
		game.player.vy = 3.8f;
		game.player.move(); //falls to 300, height 3
		assertEquals(297, game.player.y, 0.001);
		assertEquals(-2, game.player.vy, 0.001);
		game.player.y = 1;
		game.player.vy = -5.2f;
		game.player.move();
		assertEquals(0, game.player.y, 0);
		assertEquals(4, game.player.vy, 0.001);
	}//fly

	@Test
	public void opponentFlapsAtAComingBallAboveItThenWaits(){
		game.enemy.countdown = -1;
		game.ball.y = 100;
		game.ball.xs = -1;
		game.enemy.ai();
		game.ball.xs = 1;
		game.ball.y = 200;
		game.enemy.ai();
		assertFalse(game.enemy.flapped);
		game.ball.y = 100;
		game.enemy.ai();
		assertEquals(-game.FLAP, game.enemy.vy, 0);
		// The flap came on the third ai call; flapped stays set through the nine calls after it
		// and clears on the tenth.
		for(int i = 0; i < 9; i++)game.enemy.ai();
		assertTrue(game.enemy.flapped);
		game.enemy.ai();
		assertFalse(game.enemy.flapped);
	}//opponent

	@Test
	public void ballBouncesOffWallsAndWings(){
		game.ball.y = 1;
		game.ball.ys = -2;
		game.ball.move();
		assertEquals(0, game.ball.y, 0);
		assertEquals(2, game.ball.ys, 0);
		game.ball.y = 296;
		game.ball.move();
		assertEquals(297, game.ball.y, 0);
		assertEquals(-2, game.ball.ys, 0);
		//beside the wings it passes
		game.ball.x = 50;
		game.ball.y = game.player.y;
		game.ball.xs = -1.5f;
		game.ball.hitcheck();
		assertEquals(-1.5f, game.ball.xs, 0);
		// At x 15 the player's wing sends the ball right at BALLSPEED; at x 275 the enemy's wing
		// sends it left.
		game.ball.x = 15;
		game.player.vy = -5;
		game.ball.hitcheck();
		assertEquals(game.BALLSPEED, game.ball.xs, 0);
		assertEquals(-2, game.ball.ys, 0);
		game.ball.x = 275;
		game.enemy.vy = 1;
		game.ball.hitcheck();
		assertEquals(-game.BALLSPEED, game.ball.xs, 0);
		assertEquals(1, game.ball.ys, 0);
	}//ball

	@Test
	public void ballPastAnEdgeScoresForTheOtherSide(){
		game.gamegoing = true;
		game.ball.x = -4;
		game.ball.scorecheck();
		assertEquals(1, game.enemy.score);
		// The ball restarts at 150, half the 300-pixel width asserted in the first test.
		assertEquals(150, game.ball.x, 0);
		game.ball.x = 301;
		game.ball.scorecheck();
		assertEquals(1, game.player.score);
		assertTrue(game.gamegoing);
	}//scoring

	@Test
	public void tenthPointEndsTheMatchForEitherSide(){
		game.gamegoing = true;
		game.player.score = 9;
		game.ball.x = 301;
		game.ball.scorecheck();
		assertEquals(11, game.enemy.score);
		assertFalse(game.gamegoing);
		// With gamegoing false, this click starts a new match and zeroes both scores, so the
		// second half begins from 0 to 0 before the enemy is set to 9.
		game.mouseClicked();
		game.enemy.score = 9;
		game.ball.x = -4;
		game.ball.scorecheck();
		assertEquals(11, game.player.score);
		assertEquals(10, game.enemy.score);
		assertFalse(game.gamegoing);
	}//match end
}

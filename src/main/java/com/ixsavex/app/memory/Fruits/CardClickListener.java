/*
 * Handles a click on one card of the SinglePlayer board and runs the pick-two matching round
 * through fields on the game. firstPick holds the first revealed position, or -1 when no card is
 * picked. pickedTiles holds the last two positions shown, and tileFlags marks matched cards with
 * 1. matchedTiles counts matched cards against tileCount. Two cards match when their tileOrder
 * values are equal.
 */
package com.ixsavex.app.memory.Fruits;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Random;

final class CardClickListener implements View.OnClickListener  {
	private final int position;
	private final ImageView cardView;

	final SinglePlayer game;
	CardClickListener(SinglePlayer g, int pos, ImageView view){
		game = g;
		position = pos;
		cardView = view;
	}
	
    @Override
    public final void onClick(View v) {	
    	int imgAnimationId = 0;
    	// A paused game only shows a toast, and a finished game restarts instead of taking the
    	// pick.
    	if(game.state == GameState.GS_PAUSE){
			Toast.makeText(game, "Game is pause,please resume first!",Toast.LENGTH_SHORT).show();
			return;
    	}
    	if(game.state == GameState.GS_OVER){
			game.restartGame();
			return;
    	}

		/*two unmatched cards are still shown: turn them back*/
		if(game.firstPick == -1 && game.pickedTiles[0] != -1 && game.pickedTiles[1] != -1){
			Log.v("Sigle?","checkedTwoImg........");
			game.showTile(game.pickedTiles[0]);
			game.showTile(game.pickedTiles[1]);
		}
			
		/*match done*/
		if(game.matchedTiles == game.tileCount){
			Log.v("Applause","clickImage():Pass Level, finishedNum=MaxNum");
		}
		
		/*Failed: repeat clicking on an already matched card*/
		if(game.tileFlags[position] == 1){
			Log.v("Applause","clickImage(), one card");
		}
		/*Failed: repeat clicking on the card picked first*/
		else if(position == game.firstPick){
		}
		/*start show card*/
		else{
			// The tileOrder value is used directly as a background resource id, so tileOrder must
			// hold drawable ids.
			cardView.setBackgroundResource(game.tileOrder[position]);
			Animation revealAnimation = null;
			
			//start animation
			Random r = new Random();
			// nextInt(6) gives 0 to 5, and 5 falls to default, so slide_in_left is chosen two
			// times in six.
			int n = r.nextInt(6);
			Log.v("n=", Integer.toString(n));
		    
		    switch (n) {
		    	case 0:
		    		imgAnimationId = R.anim.slide_in_left;
		    		break;
		    	case 1:
		    		imgAnimationId = R.anim.slide_out_left;
		    		break;
		    	case 2:
		    		imgAnimationId = R.anim.slide_out_right;
		    		break;
		    	case 3:
		    		imgAnimationId = R.anim.alpha_scale_rotate;
		    		break;
		    	case 4:
		    		imgAnimationId = R.anim.grow_fade_in_center;
		    		break;
		    	default:
		    		imgAnimationId = R.anim.slide_in_left;
		    		break;
		    }
		    
		    
			revealAnimation = AnimationUtils.loadAnimation(game, imgAnimationId);
			revealAnimation.setDuration(400); // 設定動畫播放的時間
			cardView.startAnimation(revealAnimation);//播放Image的動畫
			
			/*first card*/
			if(game.firstPick == -1){
				Log.v("Applause","checkImage():lastcheckedImageId = -1");
				game.playSound(105);
				game.firstPick = position;//set first
				// The first card's view is kept so that a matching second click can animate both
				// cards.
				game.imageView = cardView;
				game.pickedTiles[0] = position;
				
				Animation rotate = AnimationUtils.loadAnimation(game, R.anim.grow_fade_in_center_loop); 
				cardView.startAnimation(rotate);
				
			}
			/*second card: try to match*/
			else{
				game.playSound(105);
				
				/*pair!*/
				if(game.tileOrder[position] == game.tileOrder[game.firstPick]){
					Log.v("Applause","clickImage():Right: lastcheckedImageId("+game.firstPick+") != -1");
					game.incStreak();
					
					Animation rotateMatch = AnimationUtils.loadAnimation(game, R.anim.grow_fade_in_center_match); 
					game.imageView.startAnimation(rotateMatch);
					cardView.startAnimation(rotateMatch);
					
					game.updateHud();
					game.pickedTiles[0] = -1;
					game.pickedTiles[1] = -1;
					// matchedTiles grows by 2 for each pair, so with tileCount 16 the level ends
					// on the eighth pair.
					game.matchedTiles += 2;

					game.playSound(101);
					game.addTime();
						
					// Both flags are set before firstPick is reset to -1, because the first card's
					// index is read from firstPick.
					game.tileFlags[position] = 1;
					game.tileFlags[game.firstPick] = 1;//set flag=finished
					game.firstPick = -1;
					/*all pairs matched*/
					if(game.matchedTiles >= game.tileCount) {
						game.playSound(102);
						game.requestLevelUp();
							
					}
				}
				/*no match*/
				else{
					Log.v("Applause","clickImage():Wrong: lastcheckedImageId == -1");
					game.resetStreak();
					// With the second position recorded and firstPick back at -1, the check near
					// the start of onClick calls showTile on both positions at the next click.
					game.pickedTiles[1] = position;
					game.firstPick = -1;
					game.playSound(103);
					game.updateHud();
					game.vibrate();
				}
			}
		}
    }


}

/*
 * Runs a two-player card game between the user and a computer opponent on top of the Serqa model,
 * redrawing the hands, board, scores and won-card images from that model after every move. A tap
 * on one of the user's cards plays it, rebuilds the views, then schedules the opponent's move two
 * seconds later on a timer; that move may end the round or the whole game. Timer callbacks that
 * touch views switch to the UI thread through runOnUiThread. When the model allows no further
 * round, the final scores go to the win/lose screen as string extras and this activity finishes.
 */
package com.lanrilin.carta.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import carta.Card;
import carta.Serqa;

import com.google.analytics.tracking.android.EasyTracker;
import com.lanrilin.carta.serqa.R;
import com.lanrilin.carta.views.BattleView;
import com.lanrilin.carta.views.CardsHand;
import com.lanrilin.carta.views.CardsViewMgr;
import com.lanrilin.carta.views.MImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import parameters.Utils;

public class GameSer9aActivity extends Activity {

	BattleView board;
	/**
	 * Wraps the user's card views; it is rebuilt by updateHand1 and used by animateCards to zoom
	 * the hand whose turn it is.
	 */
	CardsHand hand1;
	/**
	 * Wraps the opponent's face-down card views; it is rebuilt by updateHandRobot and used by
	 * animateCards.
	 */
	CardsHand hand2;
	ImageView playBotho;
	LinearLayout lhand1;
	LinearLayout lhandBotto;
	private TextView roundTxt;
	/**
	 * Round number shown in roundTxt; it starts at 1 and only nextRound increases it.
	 */
	private int round = 1;
	/**
	 * Game model shared by every method; all hand, board and score views are redrawn from its
	 * state.
	 */
	Serqa game;

	TextView score1;
	TextView scoreBotho;

	/**
	 * Each shows one image for the cards that player has won, or nothing when the model returns
	 * null.
	 */
	ImageView wonBotto;
	ImageView wonPlayer;

	/**
	 * Player ids passed to the Serqa model, in the order the players join the table.
	 */
	private static final int PLAYER_1 = 1;
	private static final int BOTTO = 2;

	/**
	 * Delay in ms before the opponent's move and before switching to the result screen.
	 */
	private static final long BOTTO_DURATION = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		lhand1 = (LinearLayout) findViewById(R.id.hand);
		lhandBotto = (LinearLayout) findViewById(R.id.handRobot);
		board = (BattleView) findViewById(R.id.board);
		score1 = (TextView) findViewById(R.id.score);
		scoreBotho = (TextView) findViewById(R.id.scoreRobot);
		roundTxt = (TextView) findViewById(R.id.round);
		wonBotto = (ImageView) findViewById(R.id.wonBotto);
		wonPlayer = (ImageView) findViewById(R.id.wonPlayer);

		// The views must be bound first, because initGame calls animateRound, which writes to
		// roundTxt; updateView then draws the fresh game state.
		initGame();
		setTextFonts();
		updateView();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
		// Reports the battlefield screen opening, in addition to EasyTracker's per-activity
		// tracking.
		Utils.pushOpenScreenEvent(this, "BattleField");
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	private void setTextFonts() {
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/reno_casino_font.ttf");
		roundTxt.setTypeface(tf);
		score1.setTypeface(tf);
		scoreBotho.setTypeface(tf);
	}

	private void initGame() {
		game = new Serqa();
		ArrayList<String> players = new ArrayList<String>();
		// The names are added in the order that matches the ids PLAYER_1 (1) and BOTTO (2), by
		// which the model is addressed.
		players.add("You  ");
		players.add("Botto");
		game.createTable(players);
		game.startGame();
		animateRound();

	}

	private void updateView() {
		// Hands and board are redrawn at once; scores and won-card images follow 1200 ms later on
		// the UI thread.
		this.updateHand1();
		this.updateHandRobot();
		this.updateBoard();
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						updateScores();
						updateWonCards();
					}
				});
				// Cancelling ends this timer's thread after its single run; every updateView call
				// creates a fresh Timer.
				timer.cancel();
			}
		}, 1200);

		// animateCards needs hand1 and hand2, which updateHand1 and updateHandRobot have just set.
		animateCards();
	}

	private void updateWonCards() {
		CardsViewMgr mgr = new CardsViewMgr(this);

		// A null result clears the image, so a card from an earlier state is not left on screen.
		if (game.getCeilCardsWon(PLAYER_1) != null)
			wonPlayer.setImageDrawable(mgr.getDrawable(game.getCeilCardsWon(PLAYER_1)));
		else
			wonPlayer.setImageDrawable(null);

		if (game.getCeilCardsWon(BOTTO) != null)
			wonBotto.setImageDrawable(mgr.getDrawable(game.getCeilCardsWon(BOTTO)));
		else
			wonBotto.setImageDrawable(null);

	}

	private void updateScores() {
		Animation animation1 = new ScaleAnimation(1, 1.3f, 1, 1.3f);
		animation1.setStartOffset(1000);
		animation1.setDuration(500);

		String str = score1.getText().toString();
		String nstr = "" + game.getScore(PLAYER_1);
		// The text is replaced only when the score string changed; for example, a label showing 12
		// is left alone if the model still reports 12.
		if (str.compareTo(nstr) != 0) {
			score1.setText(nstr);
		}

		str = scoreBotho.getText().toString();
		nstr = "" + game.getScore(BOTTO);
		if (str.compareTo(nstr) != 0) {
			scoreBotho.setText(nstr);
		}

	}

	private void updateBoard() {
		// Removes the previously added card views before they are re-added from the model.
		board.removeAllViewsInLayout();

		List<Card> inAction = game.getCardsInAction();
		// Dumps the cards in action and on the battlefield to standard output.
		System.out.println("Cards in Action:");
		for (Card card : inAction) {
			System.out.println(card.toString());
		}

		System.out.println();

		System.out.println("Cards in Battle field:");
		for (Card card : game.getBattleField()) {
			System.out.println(card.toString());
		}

		// Both card lists are turned into sized views and handed to BattleView together with
		// game.lastWin.
		board.addViews(getDrawables(game.getBattleField()), getDrawables(inAction), game.lastWin);
		// The reussir_coup sound plays after 1000 ms only when more than one card is in action.
		if (inAction.size() > 1) {
			playSound(R.raw.reussir_coup, 1000);
		}
		// An empty battlefield adds no views, so the board is invalidated to redraw it blank.
		if (game.getBattleField().size() == 0)
			board.invalidate();
	}

	private void updateHandRobot() {
		lhandBotto.removeAllViewsInLayout();
		// The opponent's cards are shown face down: only the size of its hand is read, and one
		// back image is made per card.
		List<MImageView> list2 = getDrawablesBack(game.getPlayerCardsInHand(BOTTO).size());
		for (MImageView view : list2) {
			lhandBotto.addView(view);
		}
		hand2 = new CardsHand(list2, CardsHand.HAND_BOTTOM);
		lhandBotto.invalidate();
	}

	private void updateHand1() {
		lhand1.removeAllViewsInLayout();
		final List<MImageView> list = getDrawables(game.getPlayerCardsInHand(PLAYER_1));
		for (MImageView view : list) {
			// Click listeners are attached only on the user's turn; at other times the redrawn
			// cards cannot be played.
			if (game.getPlayerTurn() == PLAYER_1) {
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The tapped view is found by identity in the list captured when the hand
						// was built; its index matches the order of
						// getPlayerCardsInHand(PLAYER_1), which playCard reads.
						for (int i = 0; i < list.size(); i++)
							if (list.get(i) == arg0) {
								playCard(i, arg0);
								break;
							}
					}
				});
			}
			lhand1.addView(view);
		}
		hand1 = new CardsHand(list, CardsHand.HAND_TOP);
		lhand1.invalidate();
	}

	protected void playCard(int i, final View view) {
		this.animatePlay(PLAYER_1, view);
		// Index i comes from the view list built in updateHand1, so the card is read from the same
		// hand order before the model plays it.
		final Card card = game.getPlayerCardsInHand(PLAYER_1).get(i);
		game.playCard(PLAYER_1, card);
		// Redraws from the updated model before the opponent's move is scheduled.
		this.updateView();
		// An emptied hand adds no views, so the container is invalidated to clear it.
		if (game.getPlayerCardsInHand(PLAYER_1).size() == 0)
			lhand1.invalidate();
		playSound(R.raw.drop_card);

		// The opponent answers after BOTTO_DURATION on its own timer.
		playCardRobot();

	}

	private void adaptMImageViewSize(MImageView image) {
		// Sizes each card at 40x60 dp converted to pixels; at a density of 2.0 that is 80x120 px.
		final float scale = getResources().getDisplayMetrics().density;
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams((int) (40 * scale),
				(int) (60 * scale));
		image.setLayoutParams(lParams);

	}

	protected void playCardRobot() {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// playRobot returns an index into the opponent's hand, and that index
						// selects the card to play.
						Card card = game.getPlayerCardsInHand(BOTTO).get(game.playRobot(BOTTO));
						game.playCard(BOTTO, card);
						playSound(R.raw.drop_card);
						// Once the opponent's hand is empty, the model's nextRound decides whether
						// another round starts; if not, the remaining battlefield goes to the last
						// winner and the game ends.
						if (game.getPlayerCardsInHand(BOTTO).size() == 0){
							if(!game.nextRound()){
								game.winBattleFieldInFavorOfPlayer(game.lastWin);
								endGame();
							}else{
								nextRound();
							}
						}
						// The redraw runs in every case, including after endGame, whose own timer
						// leaves the screen two seconds later.
						updateView();
					}
				});
				timer.cancel();
			}
		}, BOTTO_DURATION);

	}

	private void nextRound() {
		round++;
		animateRound();
	}

	private void endGame() {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Scores are passed as strings, which WinLoseActivity parses back with
						// Integer.parseInt.
						Intent i = new Intent(GameSer9aActivity.this, WinLoseActivity.class);
						i.putExtra("score1", "" + game.getScore(PLAYER_1));
						i.putExtra("score2", "" + game.getScore(BOTTO));
						// CLEAR_TOP together with finish() takes this game screen off the back
						// stack.
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
						finish();
						
					}
				});
				timer.cancel();
			}
		}, BOTTO_DURATION);
		
	}

	protected void animateCards() {

		// Zooms the hand of the player whose turn it is and zooms out the other; hand1 and hand2
		// must already be set.
		if (game.getPlayerTurn() == PLAYER_1) {
			hand1.animateZoom();
			hand2.animateZoomOut();
		} else {
			hand1.animateZoomOut();
			hand2.animateZoom();
		}
	}

	private void animatePlay(int forPlayer, View view) {
		Animation animation;
		if (forPlayer == PLAYER_1) {
			animation = new TranslateAnimation(0, 0, 0, -this.findViewById(R.id.LinearLayout1)
					.getWidth() / 2);
			animation.setDuration(1000);
		} else if (forPlayer == BOTTO) {
			animation = new TranslateAnimation(0, 0, -this.findViewById(R.id.LinearLayout1)
					.getWidth(), -this.findViewById(R.id.LinearLayout1).getWidth() / 2);
			animation.setDuration(1000);
		}

	}

	/**
	 * Builds one sized card view per card, in the order of the input list; updateHand1's click
	 * handler relies on that order.
	 */
	private List<MImageView> getDrawables(List<Card> cards) {
		List<MImageView> list = new ArrayList<MImageView>();
		CardsViewMgr mgr = new CardsViewMgr(this);

		for (Card card : cards) {
			MImageView image = mgr.getDrawableForCard(card);
			adaptMImageViewSize(image);
			list.add(image);
		}

		return list;
	}

	/**
	 * Builds size card-back views, each sized like the face-up cards.
	 */
	private List<MImageView> getDrawablesBack(int size) {
		List<MImageView> list = new ArrayList<MImageView>();
		CardsViewMgr mgr = new CardsViewMgr(this);

		for (int i = 0; i < size; i++) {
			MImageView image = mgr.getDrawableForCardBack();
			adaptMImageViewSize(image);
			list.add(image);
		}

		return list;
	}

	private void animateRound() {
		// Grows the round label vertically from zero to full height over one second, with a
		// bounce.
		Animation animation = new ScaleAnimation(1, 1, 0, 1);
		animation.setDuration(1000);
		animation.setInterpolator(this, android.R.interpolator.bounce);

		roundTxt.setText("ROUND " + round);
		roundTxt.startAnimation(animation);
	}

	private void playSound(int sound) {
		// Plays the sound with no delay.
		playSound(sound, 0);
	}

	/**
	 * The sound is started from a timer thread after delay ms; each call creates a new
	 * MediaPlayer, released once the sound has played.
	 */
	private void playSound(final int sound, int delay) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				MediaPlayer mp = MediaPlayer.create(GameSer9aActivity.this, sound);
				mp.setLooping(false);
				mp.setVolume(100, 100);
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer player) {
						player.release();
					}
				});
				mp.start();
				timer.cancel();
			}
		}, delay);
		
	}

}

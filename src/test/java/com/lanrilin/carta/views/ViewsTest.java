/*
 * Checks the card views: CardsViewMgr gives each Card its drawable and an MImageView carrying the
 * card's name, BattleView tints a played card or zooms and animates won cards and lays cards out
 * in equal cells, CardsHand fans a hand by rotation, and ChoiceArrayAdapter shows one group of
 * cards per row.
 */
package com.lanrilin.carta.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import carta.Card;

import com.lanrilin.carta.serqa.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final CardsViewMgr mgr = new CardsViewMgr(context);

	private List<MImageView> views(Card... cards) {
		List<MImageView> views = new ArrayList<MImageView>();
		for (Card card : cards)
			views.add(mgr.getDrawableForCard(card));
		return views;
	}

	@Test
	public void eachCardAndTheBackShowTheirOwnImage() {
		for (char type : new char[] { 'J', 'O', 'D', 'L' })
			for (int n : new int[] { 1, 2, 3, 4, 5, 6, 7, 10, 11, 12 }) {
				Card card = new Card(n, type);
				// Drawable names are the lower-case suit letter and the number, for example d10
				// for Card(10, 'D').
				int image = context.getResources().getIdentifier("" + Character.toLowerCase(type) + n, "drawable",
						context.getPackageName());
				assertEquals(card.toString(), image, shadowOf(mgr.getDrawable(card)).getCreatedFromResId());
				MImageView view = mgr.getDrawableForCard(card);
				// A card view's getCard is the card's text, and its image is the same drawable
				// getDrawable returns.
				assertEquals(card.toString(), view.getCard());
				assertSame(mgr.getDrawable(card), view.getDrawable());
			}
		// There is no image for 8, which the deck lacks.
		assertNull(mgr.getDrawable(new Card(8, 'J')));
		MImageView back = mgr.getDrawableForCardBack();
		assertEquals(R.drawable.back, shadowOf(back.getDrawable()).getCreatedFromResId());
		// The back carries an empty card text.
		assertEquals("", back.getCard());
	}

	@Test
	public void theBoardTintsAPlayedCardOrAnimatesTheWonCardsAndLaysThemOut() {
		BattleView board = new BattleView(context, null);
		List<MImageView> field = views(new Card(1, 'O'), new Card(5, 'J'));
		// BOTTOM: both field cards are added, and the one matching the played 5(J) is tinted,
		// though the played view is a separate object.
		board.addViews(field, views(new Card(5, 'J')), BattleView.BOTTOM);
		assertEquals(2, board.getChildCount());
		assertNotNull(field.get(1).getColorFilter());

		board.removeAllViews();
		List<MImageView> won = views(new Card(5, 'J'), new Card(5, 'O'));
		// UP: the field card and both won cards are added, and each won card is zoomed to 1.1,
		// given a lighting filter and animated.
		board.addViews(views(new Card(1, 'O')), won, BattleView.UP);
		assertEquals(3, board.getChildCount());
		for (MImageView view : won) {
			assertEquals(1.1f, view.getZoom(), 0);
			assertEquals(0xFFFFFFFF, ((LightingColorFilter) view.getColorFilter()).getColorMultiply());
			assertNotNull(view.getAnimation());
		}

		// On a 900 by 600 board every card gets 300 by 200, scaled by its zoom and tilted 40
		// degrees on the X axis.
		board.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		board.layout(0, 0, 900, 600);
		for (int i = 0; i < board.getChildCount(); i++) {
			MImageView view = (MImageView) board.getChildAt(i);
			assertEquals(300, view.getWidth());
			assertEquals(200, view.getHeight());
			assertEquals(view.getZoom(), view.getScaleX(), 0);
			assertEquals(40, view.getRotationX(), 0);
		}
		// The field card keeps a zoom of 0.8.
		assertEquals(0.8f, ((MImageView) board.getChildAt(0)).getScaleX(), 0);
	}

	@Test
	public void aHandIsFannedAndZoomed() {
		FrameLayout parent = new FrameLayout(context);
		List<MImageView> top = views(new Card(1, 'O'), new Card(2, 'O'), new Card(3, 'O'), new Card(4, 'O'));
		for (MImageView view : top)
			parent.addView(view);
		// Four top cards fan from -30 to 30 in steps of 20, each animated, and the first moves
		// down by 15.
		new CardsHand(top, CardsHand.HAND_TOP).animateZoom();
		float[] angles = { -30, -10, 10, 30 };
		for (int i = 0; i < angles.length; i++) {
			assertEquals(angles[i], top.get(i).getRotation(), 0);
			assertNotNull(top.get(i).getAnimation());
		}
		assertEquals(15, top.get(0).getTranslationY(), 0);

		List<MImageView> bottom = views(new Card(1, 'J'), new Card(2, 'J'));
		// The constructor alone fans the bottom hand around 180: two cards at -170 and -190, the
		// second moved up by 5.
		new CardsHand(bottom, CardsHand.HAND_BOTTOM);
		assertEquals(-170, bottom.get(0).getRotation(), 0);
		assertEquals(-190, bottom.get(1).getRotation(), 0);
		assertEquals(-5, bottom.get(1).getTranslationY(), 0);
	}

	@Test
	public void aChoiceRowHoldsItsGroupsCards() {
		ArrayList<ArrayList<MImageView>> groups = new ArrayList<ArrayList<MImageView>>();
		groups.add(new ArrayList<MImageView>(views(new Card(7, 'D'))));
		groups.add(new ArrayList<MImageView>(views(new Card(10, 'D'), new Card(11, 'D'))));
		ChoiceArrayAdapter adapter = new ChoiceArrayAdapter(context, R.layout.choice_list_item, groups);
		// Builds row 1 once, so the next call asks for a row already shown.
		adapter.getView(1, null, new FrameLayout(context));
		// The list asks again for a row it has shown, as on a scroll.
		LinearLayout row = (LinearLayout) adapter.getView(1, null, new FrameLayout(context));
		assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
		// The row holds that group's own views in order, each with left padding 5.
		assertEquals(Arrays.asList(row.getChildAt(0), row.getChildAt(1)), groups.get(1));
		assertEquals(5, row.getChildAt(0).getPaddingLeft());
	}
}

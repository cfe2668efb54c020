/*
 * Maps each card of a 40-card set to a drawable resource and builds image views for cards. init
 * fills a HashMap keyed by Card.toString() for ranks 1 to 7 and 10 to 12 in the suits BASTOS,
 * OROS, COPAS and ESPADAS, with one resource per pair. The constructor runs init with its context
 * and keeps that context for creating views later. getDrawableForCard and getDrawable look cards
 * up by the same string key, so they find any Card whose toString matches one made here.
 * getDrawableForCardBack loads a separate back image on every call.
 */
package com.lanrilin.carta.views;

import android.content.Context;
import android.graphics.drawable.Drawable;

import carta.Card;

import com.lanrilin.carta.serqa.R;

import java.util.HashMap;

public class CardsViewMgr {

	/**
	 * A Card whose string was not put here looks up as null.
	 */
	private HashMap<String, Drawable> map;
	/**
	 * Used to create the views and to load the card back, even after init is called again with
	 * another context.
	 */
	private Context context;

	public CardsViewMgr(Context context) {
		this.context = context;
		init(context);
	}
	
	/**
	 * Replaces the whole map on each call, so calling it again reloads all forty drawables.
	 */
	public void init(Context context) {
		map = new HashMap<String, Drawable>();
		// The card variable is reused throughout. Each key is computed at put time, so reassigning
		// card does not change earlier keys.
		Card card = new Card(1, Card.BASTOS);
		// Each drawable is loaded once here, and the same Drawable object is then given to every
		// view made for that card.
		Drawable drawable = context.getResources().getDrawable(R.drawable.j1);
		map.put(card.toString(), drawable);
		card = new Card(1, Card.OROS);
		drawable = context.getResources().getDrawable(R.drawable.o1);
		map.put(card.toString(), drawable);
		card = new Card(1, Card.COPAS);
		drawable = context.getResources().getDrawable(R.drawable.d1);
		map.put(card.toString(), drawable);
		card = new Card(1, Card.ESPADAS);
		drawable = context.getResources().getDrawable(R.drawable.l1);
		map.put(card.toString(), drawable);
		card = new Card(2, Card.BASTOS);
		drawable = context.getResources().getDrawable(R.drawable.j2);
		map.put(card.toString(), drawable);
		card = new Card(2, Card.OROS);
		drawable = context.getResources().getDrawable(R.drawable.o2);
		map.put(card.toString(), drawable);
		card = new Card(2, Card.COPAS);
		drawable = context.getResources().getDrawable(R.drawable.d2);
		map.put(card.toString(), drawable);
		card = new Card(2, Card.ESPADAS);
		drawable = context.getResources().getDrawable(R.drawable.l2);
		map.put(card.toString(), drawable);
		card = new Card(3, Card.BASTOS);
		drawable = context.getResources().getDrawable(R.drawable.j3);
		map.put(card.toString(), drawable);
		card = new Card(3, Card.OROS);
		drawable = context.getResources().getDrawable(R.drawable.o3);
		map.put(card.toString(), drawable);
		card = new Card(3, Card.COPAS);
		drawable = context.getResources().getDrawable(R.drawable.d3);
		map.put(card.toString(), drawable);
		card = new Card(3, Card.ESPADAS);
		drawable = context.getResources().getDrawable(R.drawable.l3);
		map.put(card.toString(), drawable);
		card = new Card(4, Card.BASTOS);
		drawable = context.getResources().getDrawable(R.drawable.j4);
		map.put(card.toString(), drawable);
		card = new Card(4, Card.OROS);
		drawable = context.getResources().getDrawable(R.drawable.o4);
		map.put(card.toString(), drawable);
		card = new Card(4, Card.COPAS);
		drawable = context.getResources().getDrawable(R.drawable.d4);
		map.put(card.toString(), drawable);
		card = new Card(4, Card.ESPADAS);
		drawable = context.getResources().getDrawable(R.drawable.l4);
		map.put(card.toString(), drawable);
		card = new Card(5, Card.BASTOS);
		drawable = context.getResources().getDrawable(R.drawable.j5);
		map.put(card.toString(), drawable);
		card = new Card(5, Card.OROS);
		drawable = context.getResources().getDrawable(R.drawable.o5);
		map.put(card.toString(), drawable);
		card = new Card(5, Card.COPAS);
		drawable = context.getResources().getDrawable(R.drawable.d5);
		map.put(card.toString(), drawable);
		card = new Card(5, Card.ESPADAS);
		drawable = context.getResources().getDrawable(R.drawable.l5);
		map.put(card.toString(), drawable);
		card = new Card(6, Card.BASTOS);
		drawable = context.getResources().getDrawable(R.drawable.j6);
		map.put(card.toString(), drawable);
		card = new Card(6, Card.OROS);
		drawable = context.getResources().getDrawable(R.drawable.o6);
		map.put(card.toString(), drawable);
		card = new Card(6, Card.COPAS);
		drawable = context.getResources().getDrawable(R.drawable.d6);
		map.put(card.toString(), drawable);
		card = new Card(6, Card.ESPADAS);
		drawable = context.getResources().getDrawable(R.drawable.l6);
		map.put(card.toString(), drawable);
		card = new Card(7, Card.BASTOS);
		drawable = context.getResources().getDrawable(R.drawable.j7);
		map.put(card.toString(), drawable);
		card = new Card(7, Card.OROS);
		drawable = context.getResources().getDrawable(R.drawable.o7);
		map.put(card.toString(), drawable);
		card = new Card(7, Card.COPAS);
		drawable = context.getResources().getDrawable(R.drawable.d7);
		map.put(card.toString(), drawable);
		card = new Card(7, Card.ESPADAS);
		drawable = context.getResources().getDrawable(R.drawable.l7);
		map.put(card.toString(), drawable);
		// Ranks 8 and 9 are not in the table; 7 is followed directly by 10.
		card = new Card(10, Card.BASTOS);
		drawable = context.getResources().getDrawable(R.drawable.j10);
		map.put(card.toString(), drawable);
		card = new Card(10, Card.OROS);
		drawable = context.getResources().getDrawable(R.drawable.o10);
		map.put(card.toString(), drawable);
		card = new Card(10, Card.COPAS);
		drawable = context.getResources().getDrawable(R.drawable.d10);
		map.put(card.toString(), drawable);
		card = new Card(10, Card.ESPADAS);
		drawable = context.getResources().getDrawable(R.drawable.l10);
		map.put(card.toString(), drawable);
		card = new Card(11, Card.BASTOS);
		drawable = context.getResources().getDrawable(R.drawable.j11);
		map.put(card.toString(), drawable);
		card = new Card(11, Card.OROS);
		drawable = context.getResources().getDrawable(R.drawable.o11);
		map.put(card.toString(), drawable);
		card = new Card(11, Card.COPAS);
		drawable = context.getResources().getDrawable(R.drawable.d11);
		map.put(card.toString(), drawable);
		card = new Card(11, Card.ESPADAS);
		drawable = context.getResources().getDrawable(R.drawable.l11);
		map.put(card.toString(), drawable);
		card = new Card(12, Card.BASTOS);
		drawable = context.getResources().getDrawable(R.drawable.j12);
		map.put(card.toString(), drawable);
		card = new Card(12, Card.OROS);
		drawable = context.getResources().getDrawable(R.drawable.o12);
		map.put(card.toString(), drawable);
		card = new Card(12, Card.COPAS);
		drawable = context.getResources().getDrawable(R.drawable.d12);
		map.put(card.toString(), drawable);
		card = new Card(12, Card.ESPADAS);
		drawable = context.getResources().getDrawable(R.drawable.l12);
		map.put(card.toString(), drawable);
	}
	
	/**
	 * Each call creates a new view and reloads the back image. The view's card field keeps its
	 * constructor value, since setCard is not called.
	 */
	public MImageView getDrawableForCardBack(){
		MImageView imageView = new MImageView(context);
		Drawable drawable = context.getResources().getDrawable(R.drawable.back);
		imageView.setImageDrawable(drawable);
		return imageView;
	}
	
	/**
	 * Storing the card string on the view lets BattleView.addViews match it against in-action
	 * cards. A card missing from the map gives a view with no image.
	 */
	public MImageView getDrawableForCard(Card card){
		MImageView imageView = new MImageView(context);
		imageView.setCard(card.toString());
		imageView.setImageDrawable(map.get(card.toString()));
		return imageView;
	}
	
	/**
	 * Returns the shared Drawable for the card, or null if the card was not registered.
	 */
	public Drawable getDrawable(Card card){
		return map.get(card.toString());
	}
}

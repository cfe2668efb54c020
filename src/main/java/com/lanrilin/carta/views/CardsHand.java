/*
 * Fans a hand of card views and runs zoom animations on them. The instance keeps the list it is
 * given together with an orientation. Construction runs animateZoomOut and then rotateCards, which
 * sets a fanned rotation and vertical offset directly on each card. animateZoom raises and
 * enlarges the cards, and animateZoomOut brings them back. Only HAND_TOP and HAND_BOTTOM have any
 * effect. HAND_LEFT and HAND_RIGHT do nothing, and any other orientation is reset to HAND_TOP
 * before the method runs again.
 */
package com.lanrilin.carta.views;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.List;

public class CardsHand {
	
	List<MImageView> drawables;
	public static final int HAND_TOP 	= 	0;
	public static final int HAND_BOTTOM	=	1;
	public static final int HAND_LEFT	=	2;
	public static final int HAND_RIGHT	=	3;
	/**
	 * The one-argument constructor leaves this at HAND_TOP.
	 */
	private int orientation = HAND_TOP;
	
	public CardsHand(List<MImageView> drawables) {
		this.drawables = drawables;
		init();
	}
	

	public CardsHand(List<MImageView> drawables, int orientation) {
		this.orientation = orientation;
		this.drawables = drawables;
		init();
	}
	
	
	private void init() {
		this.showHand();
	}


	/**
	 * Each card scales from 1 to 1.2 over 500 ms, and fillAfter holds the end state. The x offset
	 * steps by 40 per card and the y offset by 20, centered on the middle card.
	 */
	public void animateZoom(){
		float res = drawables.size();
		float pasX = 40.0f;
		float pasY = 20.0f;
		float zoomFactor = 1.2f;
		int animationDuration = 500;
		switch (this.orientation) {
		case HAND_TOP:
			// For 3 cards, X starts at -40 and Y at -20. Card 0 slides from +40 to 0 and down to
			// 20, card 1 stays put, and card 2 slides from -40 to 0 and down to 20.
			float translateInitialX = -((res - 1)/2)*pasX;
			float translateInitialY = -((res - 1)/2)*pasY;
			for(int i = 0; i < res; i++){
				View item = drawables.get(i);
				Animation t = new TranslateAnimation(-translateInitialX, 0, 0, Math.abs(translateInitialY));
				t.setDuration(animationDuration);
				Animation z = new ScaleAnimation(1.0f, zoomFactor, 1.0f, zoomFactor);
				z.setDuration(animationDuration);
				AnimationSet set = new AnimationSet(true);
				set.addAnimation(z);
				set.addAnimation(t);
				set.setFillAfter(true);
				item.startAnimation(set);
				translateInitialX += pasX;
				translateInitialY += pasY;
			}
			break;
		case HAND_BOTTOM:
			translateInitialX = -((res - 1)/2)*pasX;
			translateInitialY = -((res - 1)/2)*pasY;
			for(int i = 0; i < res; i++){
				View item = drawables.get(i);
				// HAND_BOTTOM mirrors the vertical move, so outer cards end 20 px up instead of
				// down.
				Animation t = new TranslateAnimation(-translateInitialX, 0, 0, -Math.abs(translateInitialY));
				t.setDuration(animationDuration);
				Animation z = new ScaleAnimation(1.0f, zoomFactor, 1.0f, zoomFactor);
				z.setDuration(animationDuration);
				AnimationSet set = new AnimationSet(true);
				set.addAnimation(z);
				set.addAnimation(t);
				set.setFillAfter(true);
				item.startAnimation(set);
				translateInitialX += pasX;
				translateInitialY += pasY;
			}
			break;
		case HAND_LEFT:
			break;
		case HAND_RIGHT:
			break;
			// Setting the orientation before the recursive call means the method reruns exactly
			// once, as HAND_TOP.
			default:
				this.orientation = HAND_TOP;
				this.animateZoom();
		}
	}
	
	/**
	 * Runs the reverse scale, from 1.2 back to 1. The translation now ends at the offset instead
	 * of starting from it.
	 */
	public void animateZoomOut(){
		float res = drawables.size();
		float pasX = 40.0f;
		float pasY = 20.0f;
		float zoomFactor = 1.2f;
		switch (this.orientation) {
		case HAND_TOP:
			float translateInitialX = ((res - 1)/2)*pasX;
			float translateInitialY = -((res - 1)/2)*pasY;
			for(int i = 0; i < res; i++){
				View item = drawables.get(i);
				// For 3 cards, card 0 ends 40 px right, card 2 ends 40 px left, and the middle
				// card does not move. The outer cards rise from 20 to 0.
				Animation t = new TranslateAnimation(0, translateInitialX, Math.abs(translateInitialY), 0);
				t.setDuration(500);
				Animation z = new ScaleAnimation(zoomFactor, 1.0f, zoomFactor, 1.0f);
				z.setDuration(500);
				AnimationSet set = new AnimationSet(true);
				set.addAnimation(z);
				set.addAnimation(t);
				set.setFillAfter(true);
				item.startAnimation(set);
				translateInitialX -= pasX;
				translateInitialY += pasY;
			}
			break;
		case HAND_BOTTOM:
			translateInitialX = ((res - 1)/2)*pasX;
			translateInitialY = -((res - 1)/2)*pasY;
			for(int i = 0; i < res; i++){
				View item = drawables.get(i);
				Animation t = new TranslateAnimation(0, translateInitialX, -Math.abs(translateInitialY), 0);
				t.setDuration(500);
				Animation z = new ScaleAnimation(zoomFactor, 1.0f, zoomFactor, 1.0f);
				z.setDuration(500);
				AnimationSet set = new AnimationSet(true);
				set.addAnimation(z);
				set.addAnimation(t);
				set.setFillAfter(true);
				item.startAnimation(set);
				translateInitialX -= pasX;
				translateInitialY += pasY;
			}
			break;
		case HAND_LEFT:
			break;
		case HAND_RIGHT:
			break;
			default:
				this.orientation = HAND_TOP;
				this.animateZoomOut();
		}
	}
	
	/**
	 * Sets rotation and translation directly rather than animating them, so these values persist
	 * beneath any running animation.
	 */
	private void rotateCards(){
		float res = drawables.size();
		float pasY = 10.0f;
		float pasAngle = 20.0f;
		switch (this.orientation) {
		case HAND_TOP:
			// For 3 cards at HAND_TOP, the angles are -20, 0 and 20, and the y offsets are 10, 0
			// and 10, so the outer cards sit lower.
			float rotationAngle = -((res - 1)/2)*pasAngle;
			float translateInitialY = ((res - 1)/2)*pasY;
			for(int i = 0; i < res; i++){
				View item = drawables.get(i);
				item.setTranslationY(Math.abs(translateInitialY));
				item.setRotation(rotationAngle);
				rotationAngle += pasAngle;
				translateInitialY -= pasY;
			}
			break;
		case HAND_BOTTOM:
			// HAND_BOTTOM turns the cards upside down. For 3 cards, the angles are -160, -180 and
			// -200, and the y offsets are -10, 0 and -10.
			rotationAngle = ((res - 1)/2)*pasAngle - 180.0f;
			translateInitialY = -((res - 1)/2)*pasY;
			for(int i = 0; i < res; i++){
				View item = drawables.get(i);
				item.setTranslationY(-Math.abs(translateInitialY));
				item.setRotation(rotationAngle);
				rotationAngle -= pasAngle;
				translateInitialY += pasY;
			}
			break;
		case HAND_LEFT:
			break;
		case HAND_RIGHT:
			break;
			default:
				this.orientation = HAND_TOP;
				this.rotateCards();
		}
	}
	
	

	/**
	 * Runs animateZoomOut before rotateCards, so the cards begin at rest in their fanned pose.
	 */
	private void showHand() {
		this.animateZoomOut();
		this.rotateCards();
	}
}

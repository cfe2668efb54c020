/*
 * Lays card views out on a table area and animates cards that have been won. When the size or
 * position changes, onLayout splits the area into a 3x3 grid of cells, builds eight slot offsets,
 * each with a random rotation, and picks a random start slot. Each layout pass then sizes every
 * child to one cell, moves it to its slot by translation, rotation and a tilt about the x axis,
 * and scales it by the child's own zoom. Children must be MImageView, because onLayout casts each
 * one. The addViews overloads add cards with a color filter; in-action cards get a larger zoom and
 * an animation that carries them off and shrinks them.
 */
package com.lanrilin.carta.views;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.List;
import java.util.Random;
import java.util.Vector;

public class BattleView extends ViewGroup {
	
	/**
	 * Direction values for the three-argument addViews. Only UP is tested, so any other value
	 * sends won cards toward the bottom-right.
	 */
	public static final int NO_DIRECTION = 0;
	public static final int BOTTOM = 1;
	public static final int UP = 2;
	private Random rnd = new Random();
	/**
	 * Filled by initPosition. Each entry is {x translation, y translation, rotation in degrees
	 * from 0 to 89}.
	 */
	private Vector<int[]> positions = new Vector<int[]>();
	/**
	 * The cell size is a third of the width and a third of the height, set together with the
	 * slots.
	 */
	private int cellWidth;
	private int cellHeight;
	/**
	 * Random index of the slot the first child takes.
	 */
	private int startFrom;
	
	
	public BattleView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	/**
	 * Only a changed layout rebuilds the slots, so slot rotations and the start slot stay fixed
	 * across later passes.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int w = r - l;
        final int h = b - t;

        // Integer division drops remainders: a 900x600 area gives 300x200 cells.
        int tFinal = h/3;
        int rFinal = w/3;
        
        if(changed){
        	initPosition(rFinal, tFinal);
        }

        int i;
        // Counts from startFrom in each layout pass and is used modulo the slot count, so a
        // relayout puts each card back in its slot.
        int actualPosition = startFrom;
        
        for(i =0; i < getChildCount(); i++){
        	MImageView v = (MImageView) getChildAt(i);
        	// With start slot 6 and three children, the cards take slots 6, 7 and 0.
        	int[] pos = this.positions.get(actualPosition%this.positions.size());
        	actualPosition++;
        	// Each child is laid out at the origin and then moved by translation, so rotation and
        	// scale pivot about the card's own center.
        	v.layout(0, 0, cellWidth, cellHeight);
        	v.setTranslationX(pos[0]);
        	v.setTranslationY(pos[1]);
        	v.setRotation(pos[2]);
        	// The zoom is 0.8 for a new MImageView and 1.1 after setInActionWonCards.
        	v.setScaleX(v.getZoom());
        	v.setScaleY(v.getZoom());
        	v.setRotationX(40);
        	System.out.println(actualPosition);
        }
        
	}
	
	// Eight slots on the table, each holding x, y and a random rotation.
	private void initPosition(int rFinal, int tFinal) {
		// With rFinal 300 and tFinal 200, the first slot is at (150, 66) and the second at (600 -
		// 100 = 500, 66).
		this.cellWidth = rFinal;
		this.cellHeight = tFinal;
		positions.clear();
        int[] pos_left = {rFinal/2,	tFinal/3, rnd.nextInt(90)};
        positions.add(pos_left);
        int[] pos_right = {rFinal*2 - rFinal/3, tFinal/3, rnd.nextInt(90)};
        positions.add(pos_right);
        int[] pos_bottom = {rFinal-rFinal/3, tFinal, rnd.nextInt(90)};
        positions.add(pos_bottom);
        int[] pos_middle = {rFinal, tFinal*2 - tFinal/3, rnd.nextInt(90)};
        positions.add(pos_middle);
        int[] pos_left_foot = {rFinal + 10,	tFinal/3, rnd.nextInt(90)};
        positions.add(pos_left_foot);
        int[] pos_right_foot = {rFinal/3, tFinal/6 + tFinal, rnd.nextInt(90)};
        positions.add(pos_right_foot);
        int[] pos_bottom_foot = {rFinal*2 - rFinal/2, tFinal/4 + tFinal, rnd.nextInt(90)};
        positions.add(pos_bottom_foot);
        int[] pos_middle_foot = {rFinal*2 - rFinal/4, tFinal*2 - tFinal/3, rnd.nextInt(90)};
        positions.add(pos_middle_foot);
        // A value from 0 to 7, so each rebuild starts the cards at a random slot.
        startFrom = rnd.nextInt(positions.size());
	}

	/**
	 * Views are added in list order, so each takes the next slot. No filter or animation is
	 * applied.
	 */
	public void addViews(List<View> mImageViews) {
		for(int i = 0; i < mImageViews.size(); i++)
			addView(mImageViews.get(i));
	}
	
	/**
	 * With exactly one in-action card, it is taken out of inAction and matched against the others
	 * by card string. With any other count, including zero, every inAction card is animated as won
	 * and added after the others, so those cards take the later slots.
	 */
	public void addViews(List<MImageView> mImageViews, List<MImageView> inAction, int direction) {
		LightingColorFilter filter = new LightingColorFilter(0xAAFFFFFF, 0x33000000);
		if(inAction.size() == 1){
			MImageView actionView = inAction.remove(0);
			for(int i = 0; i < mImageViews.size(); i++){
				if(actionView.getCard().toString().compareTo(mImageViews.get(i).getCard().toString())==0){
					setInActionPlayedCard(mImageViews.get(i));
				}
				mImageViews.get(i).setColorFilter(filter);
				addView(mImageViews.get(i));
			}
		}
		else{
			for(int i = 0; i < mImageViews.size(); i++){
				mImageViews.get(i).setColorFilter(filter);
				addView(mImageViews.get(i));
			}
			for(MImageView view: inAction){
				view.setColorFilter(filter);
				setInActionWonCards(view, direction);
				addView(view);
			}
		}
	}

	

	private void setInActionPlayedCard(MImageView view) {
		LightingColorFilter filter = new LightingColorFilter(0xAAFFFFFF, 0x33000000);
		view.setColorFilter(filter);
	}

	/**
	 * The zoom of 1.1 is only applied at the next onLayout. The animation itself rests for one
	 * second, then over 500 ms moves the card away while a 400 ms scale shrinks it to nothing.
	 * fillAfter keeps it at that end state.
	 */
	private void setInActionWonCards(MImageView view, int direction) {
		view.setZoom(1.1f);
		LightingColorFilter filter = new LightingColorFilter(0xFFFFFFFF, 0x33000000);
		view.setColorFilter(filter);
		AnimationSet set = new AnimationSet(true);
		Animation t = new TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f);
		t.setDuration(1000);
		if(direction == UP){
			// UP moves the card 1000 px right and 1000 px up.
			Animation t2 = new TranslateAnimation(0.0f, 1000.0f, 0.0f, -1000.0f);
			Animation z = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f);
			z.setDuration(400);
			z.setStartOffset(1000);
			t2.setDuration(500);
			t2.setStartOffset(1000);
			set.setFillAfter(true);
			set.addAnimation(t);
			set.addAnimation(t2);
			set.addAnimation(z);
		}
		else{
			// Otherwise the card moves by this view's current width and height, toward the
			// bottom-right.
			Animation t2 = new TranslateAnimation(0.0f, getWidth(), 0.0f, getHeight());
			Animation z = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f);
			z.setDuration(400);
			z.setStartOffset(1000);
			t2.setDuration(500);
			t2.setStartOffset(1000);
			set.setFillAfter(true);
			set.addAnimation(t);
			set.addAnimation(z);
			set.addAnimation(t2);
		}
		
		view.startAnimation(set);
	}

	/**
	 * Each child is measured at the group's width divided by the child count, using 1 when there
	 * are no children, and at full height. For example, a width of 900 with 3 children gives 300
	 * each. onLayout then still lays each child out at one cell.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec); 
		final int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth()/(getChildCount()==0?1:getChildCount()), MeasureSpec.EXACTLY);
		final int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		int i = 0;
		for (i=0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            child.measure(width, height);
        }
	}

}

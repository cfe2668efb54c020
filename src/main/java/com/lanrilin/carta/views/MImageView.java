/*
 * An ImageView that carries a card key string, which is compared against other views' keys, and a
 * zoom factor of 0.8 by default that BattleView applies as scale.
 */
package com.lanrilin.carta.views;

import android.content.Context;
import android.widget.ImageView;

public class MImageView extends ImageView{
	
	private String card;
	private float zoom;

	public MImageView(Context context){
		super(context);
		this.card = "";
		this.zoom = 0.8f;
	}
	
	public float getZoom() {
		return zoom;
	}


	public void setZoom(float zoom) {
		this.zoom = zoom;
	}


	public String getCard() {
		return card;
	}


	public void setCard(String card) {
		this.card = card;
	}
	
	
	
}

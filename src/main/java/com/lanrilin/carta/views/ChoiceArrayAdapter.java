package com.lanrilin.carta.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.lanrilin.carta.serqa.R;

import java.util.ArrayList;

/**
 * Each row shows one group of card views side by side.
 */
public class ChoiceArrayAdapter extends ArrayAdapter<ArrayList<MImageView>> {
	
	Context context; 
	ArrayList<ArrayList<MImageView>> content;
	public ChoiceArrayAdapter(Context context, int textViewResourceId,
			ArrayList<ArrayList<MImageView>> objects) {
		super(context, textViewResourceId, objects);
		this.content = objects;
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		// A new row is inflated every time and convertView is ignored; the card views are added to
		// it directly.
		LayoutInflater in = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout rowView = (LinearLayout)in.inflate(R.layout.choice_list_item, parent, false);
		ArrayList<MImageView> list = content.get(position);
		for(MImageView view: list){
			view.setPadding(5, 5, 5, 5);
			// A view that already has a parent cannot be added again, so each card view is
			// detached from the row it was shown in before.
			if(view.getParent() != null)
				((ViewGroup)view.getParent()).removeView(view);
			rowView.addView(view);
		}
		return rowView;
	}
	
}

/*
 * ArrayAdapter that draws each FriendAvatarInfo with the row layout given at construction, reusing
 * rows the list recycles.
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a list of FacebookListActivity: one row per friend, its name and its saved avatar.
 */
final class FacebookFriendAdapter extends ArrayAdapter<FriendAvatarInfo> {
	/**
	 * Kept for getView, since ArrayAdapter keeps its own copy of the resource private.
	 */
	private final int rowLayout;

	FacebookFriendAdapter(Context context, int rowLayout, List<FriendAvatarInfo> friends) {
		super(context, rowLayout, friends);
		this.rowLayout = rowLayout;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Inflates only when the list offers no recycled row; false leaves attaching to the
		// ListView while still using the parent's layout params.
		if (view == null)
			view = LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
		FriendAvatarInfo friend = getItem(position);
		((TextView) view.findViewById(R.id.name)).setText(friend.name);
		// A missing file gives null, which clears a recycled row's picture.
		((ImageView) view.findViewById(R.id.avarIcon)).setImageBitmap(BitmapFactory.decodeFile(friend.avatarPath));
		return view;
	}
}

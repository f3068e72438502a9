/*
 * Binds a list of Feast objects to list rows. getView inflates a row only when no recycled view is
 * passed in, choosing the dark or light layout from the dark-mode preference. It caches the name
 * and date TextViews in a ViewHolder stored under a keyed tag, then fills them from the feast at
 * that position. The row's plain tag is set to the Feast itself and the shared click listener is
 * attached, so the clicked feast can be read back from the view passed to the listener.
 */
package com.brinetia.dailyreadings2015.feasts.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinetia.dailyreadings2015.R;
import com.brinetia.dailyreadings2015.commons.models.Feast;

import java.util.List;

public class FeastListAdapter extends BaseAdapter {
	
	private static final int MESSAGE_TYPE = 0;
	/**
	 * A keyed tag is used for the holder so it does not collide with the plain setTag(feast) that
	 * getView also sets on the same row view.
	 */
	private static final int HOLDER_TAG_KEY = R.id.feastDatesItem_id;
	
	private final List<Feast> objectList;
	private final Context context;
	private final View.OnClickListener onClickListener;
	
	public FeastListAdapter(List<Feast> objectList, Context context, View.OnClickListener onClickListener) {
		this.objectList = objectList;
		this.context = context;
		this.onClickListener = onClickListener;
	}
	
	@Override
	public int getCount() {
		return objectList.size();
	}

	@Override
	public Object getItem(int position) {
		return objectList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The list position doubles as the row id.
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return 1;
	}
	
	@Override
	public int getItemViewType(int position) {
		return MESSAGE_TYPE;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object messageObject = getItem(position);
		ViewHolder viewHolder;
		// The dark-mode preference is read only when a row is inflated. A recycled row keeps the
		// layout it was first built with, so a preference change shows only in newly inflated
		// rows.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			boolean userWantsDarkMode = defaultSharedPreferences.getBoolean(context.getString(R.string.settingsPreference_darkMode_key), false);
			if (userWantsDarkMode) {
				convertView = layoutInflater.inflate(R.layout.feasts_feast_item_dark_layout, null);	
			} else {
				convertView = layoutInflater.inflate(R.layout.feasts_feast_item_layout, null);	
			}
			TextView nameTextView = (TextView) convertView.findViewById(R.id.feastsFeastItem_name_textView);
			TextView dateTextView = (TextView) convertView.findViewById(R.id.feastsFeastItem_date_textView);
			
			viewHolder = new ViewHolder(nameTextView, dateTextView);
			
			convertView.setTag(HOLDER_TAG_KEY, viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag(HOLDER_TAG_KEY);
		}
		
		// For a null item, a recycled row keeps the text and feast tag of whatever it showed
		// before.
		if (messageObject != null) {
			Feast feast = (Feast) messageObject;
			String name = feast.getName();
			viewHolder.feastNameTextView.setText(name);
			String date = feast.getDate();
			viewHolder.feastDateTextView.setText(date);

			convertView.setTag(feast);
		}
		
		if (onClickListener != null) {
			convertView.setOnClickListener(onClickListener);
		}
		
		return convertView;
	}
	
	private class ViewHolder {
		
		private final TextView feastDateTextView;
		private final TextView feastNameTextView;
		
		public ViewHolder(TextView feastNameTextView, TextView feastDateTextView) {
			this.feastNameTextView = feastNameTextView;
			this.feastDateTextView = feastDateTextView;
		}
	}
}

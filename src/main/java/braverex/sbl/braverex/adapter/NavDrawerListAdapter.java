/*
 * Backs the drawer's list from the given list, held by reference. getView builds or reuses a row
 * holding an icon and a title, and fills it from the item at that position.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.NavDrawerItem;

import java.util.ArrayList;

/**
 * Rows of the navigation drawer: an icon and a title. An icon of -1 shows no icon.
 */
public class NavDrawerListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<NavDrawerItem> navDrawerItems;

	public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public NavDrawerItem getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it shifts when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are inflated once and their views cached in the tag; recycled rows come back
		// carrying that ViewHolder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row_navdrawer, null);
			holder = new ViewHolder();
			holder.imgIcon = (ImageView) convertView.findViewById(R.id.icon);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NavDrawerItem item = getItem(position);
		if (item.getIcon() == -1) {
			holder.imgIcon.setVisibility(View.GONE);
		} else {
			holder.imgIcon.setImageResource(item.getIcon());
			holder.imgIcon.setVisibility(View.VISIBLE);
		}
		holder.txtTitle.setText(item.getTitle());
		return convertView;
	}

	public static class ViewHolder {
		public ImageView imgIcon;
		public TextView txtTitle;
	}
}

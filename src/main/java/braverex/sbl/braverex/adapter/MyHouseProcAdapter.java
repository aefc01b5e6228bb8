/*
 * Feeds a ListView from a list it holds by reference. getCount and getItem read that list
 * directly, so edits to it show after notifyDataSetChanged. getView fills a two-line row from one
 * entry and reuses recycled rows through a ViewHolder kept in the row's tag.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.MyHouseProInfo;

import java.util.ArrayList;

/**
 * Rows of the member's house proceedings: the page and event, and the row's own date and time
 * below them (a search can find rows of other dates than the screen's).
 */
public class MyHouseProcAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<MyHouseProInfo> arrListMyHousePro;

	public MyHouseProcAdapter(Context context, ArrayList<MyHouseProInfo> arrListMyHousePro, String sessionDate) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrListMyHousePro = arrListMyHousePro;
	}

	@Override
	public int getCount() {
		return arrListMyHousePro.size();
	}

	@Override
	public MyHouseProInfo getItem(int position) {
		return arrListMyHousePro.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to reuse, so one is inflated and its two
		// TextViews are cached in the tag, letting later calls skip findViewById. Inflating with a
		// null parent drops the layout root's layout_ attributes.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row_twoline, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
			holder.tvDetail = (TextView) convertView.findViewById(R.id.tvCondition);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyHouseProInfo myHouseProInfo = getItem(position);
		// Example: page 12 with event "Question Hour" reads "Page No: 12 | Question Hour".
		holder.tvName.setText("Page No: " + myHouseProInfo.getPageNumber() + " | " + myHouseProInfo.getEventName());
		holder.tvDetail.setText(myHouseProInfo.getSDate() + "  " + myHouseProInfo.getViewTime());
		return convertView;
	}

	public static class ViewHolder {
		public TextView tvName;
		public TextView tvDetail;
	}
}

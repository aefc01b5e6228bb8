/*
 * A BaseAdapter over a list of BillsInfo whose item IDs are positions. getView reuses recycled
 * rows through a ViewHolder kept in the view's tag and fills each row from the bill at that
 * position.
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
import braverex.sbl.braverex.model.BillsInfo;

import java.util.ArrayList;

/**
 * Rows of bills: number and name, the short title below, and the document marker when a signed
 * file exists.
 */
public class BillsIntroducedAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<BillsInfo> arrListBills;

	public BillsIntroducedAdapter(Context context, ArrayList<BillsInfo> arrListBills) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrListBills = arrListBills;
	}

	@Override
	public int getCount() {
		return arrListBills.size();
	}

	@Override
	public BillsInfo getItem(int position) {
		return arrListBills.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated once and its three views are cached in the tag, so a recycled row
		// only has to be rebound.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row_billsintroduced, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvCondition);
			holder.tvImage = (ImageView) convertView.findViewById(R.id.list_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BillsInfo billsInfo = getItem(position);
		// Both branches set the visibility because a recycled row keeps whatever the previous bill
		// left. A null path and an empty path both hide the marker, and INVISIBLE keeps its space
		// so the text stays aligned.
		if (billsInfo.getSignedFilePath() == null || billsInfo.getSignedFilePath().length() == 0) {
			holder.tvImage.setVisibility(View.INVISIBLE);
		} else {
			holder.tvImage.setVisibility(View.VISIBLE);
		}
		holder.tvName.setText(billsInfo.getBillNumber() + " " + billsInfo.getBillName());
		holder.tvTitle.setText(billsInfo.getShortTitle());
		return convertView;
	}

	public static class ViewHolder {
		public TextView tvName;
		public TextView tvTitle;
		public ImageView tvImage;
	}
}

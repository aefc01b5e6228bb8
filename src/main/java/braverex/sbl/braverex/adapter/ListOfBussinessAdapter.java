/*
 * Lists LOBInfo entries by name and shows a marker image on rows whose entry has a signed file
 * path. getView reuses rows through a ViewHolder in the view tag. As a side effect, it raises a
 * static flag on ListOfBussiness.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import braverex.sbl.braverex.ListOfBussiness;
import braverex.sbl.braverex.R;
import braverex.sbl.braverex.model.LOBInfo;

import java.util.ArrayList;

public class ListOfBussinessAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<LOBInfo> arrListLOB;

	public ListOfBussinessAdapter(Context context,
			ArrayList<LOBInfo> arrListLOB) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrListLOB = arrListLOB;
	}

	public int getCount() {
		return arrListLOB.size();
	}

	public LOBInfo getItem(int position) {
		return arrListLOB.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row_lob, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
			holder.tvImage = (ImageView) convertView
					.findViewById(R.id.list_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		LOBInfo listOfBussinessInfo = getItem(position);
		// Show the signed marker only when a signed file exists
		if (listOfBussinessInfo.getSignedFilePath() == null || listOfBussinessInfo.getSignedFilePath().length() == 0) {
			// Both branches set visibility explicitly, so a recycled row never keeps the marker
			// from an earlier entry.
			holder.tvImage.setVisibility(View.INVISIBLE);
		} else {
			holder.tvImage.setVisibility(View.VISIBLE);
			// This adapter only ever sets the static flag to true, and only for rows that get
			// drawn. Once any signed entry has been shown, the flag stays true as far as this code
			// goes.
			ListOfBussiness.islaid = true;
		}

		holder.tvName.setText(listOfBussinessInfo.getLOBName());
		return convertView;
	}

	public static class ViewHolder {
		public TextView tvName;
		public ImageView tvImage;

	}

}

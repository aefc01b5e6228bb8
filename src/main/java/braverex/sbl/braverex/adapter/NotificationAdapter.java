/*
 * Lists notices from a list held by reference. Each row shows the notice's name, and a marker
 * image is shown or hidden depending on whether the notice has a signed file path.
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
import braverex.sbl.braverex.model.NotifyInfo;

import java.util.ArrayList;

/**
 * Rows of notices: the notice name, and the document marker when a signed file exists.
 */
public class NotificationAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<NotifyInfo> arrListNotify;

	public NotificationAdapter(Context context, ArrayList<NotifyInfo> arrListNotify) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrListNotify = arrListNotify;
	}

	public int getCount() {
		return arrListNotify.size();
	}

	public NotifyInfo getItem(int position) {
		return arrListNotify.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when none is offered for reuse; the ViewHolder tag saves repeated
		// view lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row_lob, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
			holder.tvImage = (ImageView) convertView.findViewById(R.id.list_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NotifyInfo notifyInfo = getItem(position);
		// Null and empty paths both count as no file. INVISIBLE, unlike GONE, keeps the marker's
		// space, so the row's layout is the same either way.
		if (notifyInfo.getSignedFilePath() == null || notifyInfo.getSignedFilePath().length() == 0) {
			holder.tvImage.setVisibility(View.INVISIBLE);
		} else {
			holder.tvImage.setVisibility(View.VISIBLE);
		}
		holder.tvName.setText(notifyInfo.getNotifyName());
		return convertView;
	}

	public static class ViewHolder {
		public TextView tvName;
		public ImageView tvImage;
	}
}

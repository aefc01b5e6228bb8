/*
 * Shows a public work's progress images from a list held by reference. Each row gets its caption
 * and upload date as text. Its thumbnail is either loaded from the URL by the app's ImageLoader or
 * set to a bundled placeholder.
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
import braverex.sbl.braverex.imageloader.ImageLoader;
import braverex.sbl.braverex.model.WorkProgressImage;

import java.util.ArrayList;

/**
 * Thumbnails of a public work's progress images, each with its caption and upload date. A row
 * without a thumbnail URL shows the placeholder picture.
 */
public class WorkImageProgressAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<WorkProgressImage> arrListImages;
	private ImageLoader imageLoader;

	public WorkImageProgressAdapter(Context context, ArrayList<WorkProgressImage> arrListImages) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arrListImages = arrListImages;
		// Each adapter gets its own loader; the loader starts the shared universal-image-loader
		// instance if nothing has started it yet.
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {
		return arrListImages.size();
	}

	@Override
	public WorkProgressImage getItem(int position) {
		return arrListImages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when none is recycled; the ViewHolder tag caches the image and
		// both text views.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row_workimage, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.workimage);
			holder.tvCaption = (TextView) convertView.findViewById(R.id.tvCity);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tvCondition);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WorkProgressImage workProgressImage = getItem(position);
		// With a null stub and no progress bar, a recycled row keeps its previous picture until
		// the new thumbnail arrives. Passing refresh as false lets cached copies serve the
		// request.
		if (!workProgressImage.getThumbFilePath().isEmpty()) {
			imageLoader.DisplayImage(workProgressImage.getThumbFilePath(), holder.image, null, null, false);
		} else {
			holder.image.setImageResource(R.drawable.pic);
		}
		holder.tvCaption.setText(workProgressImage.getFileCaption());
		holder.tvDate.setText(workProgressImage.getUploadDate());
		return convertView;
	}

	public static class ViewHolder {
		public ImageView image;
		public TextView tvCaption, tvDate;
	}
}

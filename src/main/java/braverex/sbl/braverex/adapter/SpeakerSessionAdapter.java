package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import braverex.sbl.braverex.R;

/**
 * Lists a fixed set of menu labels. The icon for each row is chosen by position, not by label.
 */
public class SpeakerSessionAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	Context context;
	/**
	 * The array is kept as passed; getCount and getItem read it directly.
	 */
	String values[];

	public SpeakerSessionAdapter(Context context, String[] values) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.values = values;
	}
	
	@Override
	public int getCount() {
		return values.length;
	}

	@Override
	public String getItem(int position) {
		return values[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
		public TextView tvName;
		public ImageView bmImage,imImage;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid
		// unnecessary calls to findViewById() on each row.
		ViewHolder holder;
		
		// When convertView is not null, we can reuse it directly, there is no
		// need to reinflate it.
		// We only inflate a new View when the convertView supplied by ListView
		// is null.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_row_sessions, null);

			// Creates a ViewHolder and store references to the children
			// views

			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tvCity);
			holder.imImage = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.bmImage = (ImageView) convertView.findViewById(R.id.list_image);

			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the child views.
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Icons are tied to positions 0 to 9, so the order of values must match this order. Rows
		// at position 10 or above get no icon set here.
		if(position==0){
			Drawable dr= context.getResources().getDrawable(R.drawable.listofbusiness);
			holder.bmImage.setImageDrawable(dr);
			
		}
		else if(position==1){
			Drawable dr= context.getResources().getDrawable(R.drawable.starredquest);
			holder.bmImage.setImageDrawable(dr);
		}
		else if(position==2){
			Drawable dr= context.getResources().getDrawable(R.drawable.unstarredquest);
			holder.bmImage.setImageDrawable(dr);
		}
		else if(position==3){
			Drawable dr= context.getResources().getDrawable(R.drawable.houseproceedng);
			holder.bmImage.setImageDrawable(dr);
		}
		else if(position==4){
			Drawable dr= context.getResources().getDrawable(R.drawable.myhouseproceedng);
			holder.bmImage.setImageDrawable(dr);
		}
		else if(position==5){
			Drawable dr= context.getResources().getDrawable(R.drawable.briefofproceeding);
			holder.bmImage.setImageDrawable(dr);
		}
		else if(position==6){
			Drawable dr= context.getResources().getDrawable(R.drawable.calprov);
			holder.bmImage.setImageDrawable(dr);
		}
		else if(position==7){
			Drawable dr= context.getResources().getDrawable(R.drawable.rotationofministers);
			holder.bmImage.setImageDrawable(dr);
		}
		else if(position==8){
			Drawable dr= context.getResources().getDrawable(R.drawable.nxt);
			holder.bmImage.setImageDrawable(dr);
		}
		else if(position==9){
			Drawable dr= context.getResources().getDrawable(R.drawable.online);
			holder.bmImage.setImageDrawable(dr);
		}

		// getItem throws only when position is past the end of values. In that case the exception
		// is logged and the row text is left unchanged.
		String list = null;
		try {
			list = getItem(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (list != null) {
			holder.tvName.setText(list);
			
		}
		return convertView;
	}
}

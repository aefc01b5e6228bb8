/*
 * Shows a list of strings as a single-choice list, marking the chosen row with a radio-on drawable
 * and the others with radio-off. The selected index lives in selected_position. A tap on a row
 * updates it, redraws every row through notifyDataSetChanged, and reports the position, the
 * adapter's mode and the row's text to the FilterItemSelectedListener. loadData can replace the
 * strings with the year text of each PublicWorksInfo.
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
import braverex.sbl.braverex.interfaces.FilterItemSelectedListener;
import braverex.sbl.braverex.model.PublicWorksInfo;

import java.util.ArrayList;

public class FilterItemAdapter extends BaseAdapter {

    private ArrayList<PublicWorksInfo> publicWorksInfo;
    private ArrayList<String> year_list;
    private Context context;
    private LayoutInflater inflater;
    private int selected_position,mode;
    private FilterItemSelectedListener listener;

    /**
     * selected_position may be negative, in which case getView sets neither drawable until a row
     * is tapped. mode is not read here but is handed back unchanged with each selection, which
     * lets one listener tell several filter lists apart.
     */
    public FilterItemAdapter(ArrayList<String> year_list,Context context, int selected_position, FilterItemSelectedListener listener, int mode){
        this.year_list=year_list;
        this.mode = mode;
        this.context= context;
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        this.selected_position = selected_position;

    }
    @Override
    public int getCount() {
        return year_list.size();
    }

    @Override
    public Object getItem(int position) {
        return year_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            convertView = inflater.inflate(R.layout.filter_item_row,null);
            holder.item_name=(TextView)convertView.findViewById(R.id.iten_name);
            holder.selectImage = (ImageView)convertView.findViewById(R.id.select_image);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        holder.item_name.setText(year_list.get(position));
        // With selected_position 2, row 2 gets the on drawable, and rows 0, 1, 3 and beyond get
        // the off drawable.
        if(selected_position >=0){
            if(position == selected_position) {
                holder.selectImage.setBackgroundResource(R.drawable.abc_btn_radio_to_on_mtrl_015);
                holder.selectImage.refreshDrawableState();
            }else {
                holder.selectImage.setBackgroundResource(R.drawable.abc_btn_radio_to_on_mtrl_000);
                holder.selectImage.refreshDrawableState();
            }
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the new index before notifyDataSetChanged means the redraw turns the old
                // selection off. The tapped row's image is also set right away through its holder,
                // before the listener is told.
                selected_position = position;
                FilterItemAdapter.this.notifyDataSetChanged();
                ViewHolder newholder=(ViewHolder)v.getTag();
                newholder.selectImage.setBackgroundResource(R.drawable.abc_btn_radio_to_on_mtrl_015);
                listener.selectedItem(position,mode,year_list.get(position));
            }
        });

        convertView.refreshDrawableState();
        convertView.invalidate();

        return convertView;
    }

    /**
     * Rebuilds year_list as a fresh list holding each entry's getYearText, in order. getCount and
     * getView read it on the next redraw, and selected_position is left as it was.
     */
    void loadData(ArrayList<PublicWorksInfo> publicWorksInfo){
        this.year_list = new ArrayList<>();
        for(int i=0;i<publicWorksInfo.size();i++){
            this.year_list.add(publicWorksInfo.get(i).getYearText());
        }
    }
    class ViewHolder{

        TextView item_name;
        int position;
        ImageView selectImage;
        ImageView ic_ok_button;
    }
}

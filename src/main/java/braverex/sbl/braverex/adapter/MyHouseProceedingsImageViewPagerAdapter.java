/*
 * Feeds a ViewPager with one zoomable image page per URL string in the given list, loading each
 * image asynchronously through the shared Universal Image Loader instance. When the pager calls
 * instantiateItem, it inflates a page, adds it to the container and starts the image load. The
 * returned view is itself the page key, which isViewFromObject compares by identity and
 * destroyItem later removes from the container.
 */
package braverex.sbl.braverex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import braverex.sbl.braverex.R;
import braverex.sbl.braverex.common.Zoooom;

import java.util.ArrayList;

public class MyHouseProceedingsImageViewPagerAdapter extends PagerAdapter {
    private ArrayList<String> Pages;
    /**
     * Holds only the view of the most recently instantiated page, because each call to
     * instantiateItem overwrites it.
     */
    ImageView imageView;
    LayoutInflater mLayoutInflater;
    String[] strBook;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    Context mContext;

    public MyHouseProceedingsImageViewPagerAdapter(Context c, ArrayList<String> strPages) {
        mContext = c;
        this.Pages = strPages;

        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();


        // Empty or null URLs show the loading drawable, RGB_565 stores two bytes per pixel instead
        // of four, and loaded images are cached both in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.loading)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        mLayoutInflater = (LayoutInflater)mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public int getCount() {

        return Pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast requires the root of the page layout to be a LinearLayout, and destroyItem
        // relies on the same cast.
        return view == ((LinearLayout) object);
    }
    private LayoutInflater mInflater;


    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {

        final View itemView = mLayoutInflater.inflate(R.layout.houseproc_listview_image, container,false);

        imageView = (Zoooom) itemView.findViewById(R.id.iImage);

        container.addView(itemView);

        imageLoader.displayImage(Pages.get(position).trim().toString(),imageView, options);

        return itemView;

    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);

    }

}

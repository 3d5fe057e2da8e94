/*
 * Feeds a ViewPager with one page per MyCreationItems entry, each page a layout whose ImageView
 * Glide loads from that entry's image path. setImagePath swaps the whole list and notifies the
 * pager. Each page object is its inflated view, so isViewFromObject compares identity and
 * destroyItem detaches that view.
 */
package writes.hinditext.onphoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import writes.hinditext.onphoto.R;
import writes.hinditext.onphoto.model.MyCreationItems;

public class SlideImageAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<MyCreationItems> myCreationItems = new ArrayList<>();
    private ImageView Image_Iv;
    private LayoutInflater layoutInflater;

    public SlideImageAdapter(Context context) {
        this.context = context;
    }

    public void setImagePath(ArrayList<MyCreationItems> myCreationItems) {
        // Kept by reference, so a null list makes getCount throw NullPointerException.
        this.myCreationItems = myCreationItems;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return myCreationItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater and Image_Iv are overwritten on every call, so Image_Iv only refers to the
        // most recently built page.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = layoutInflater.inflate(R.layout.slider_image_layout, null);
        Image_Iv = (ImageView) itemView.findViewById(R.id.Image_Iv);
        Glide.with(context).load(myCreationItems.get(position).getImagePath()).into(Image_Iv);
        // The insert index does not decide placement, because ViewPager lays pages out by their
        // item position.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}

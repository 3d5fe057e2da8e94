/*
 * Binds a list of image URI strings to image tiles and loads each one through the supplied
 * Universal Image Loader instance. Each tile is sized from its background drawable. The caller's
 * list is read live by getItemCount and at bind time. A tap on a tile's image reports the position
 * and that tile's string to the listener registered through setonRecycleViewItemClickListnerFiles,
 * and taps are dropped while no listener is set.
 */
package writes.hinditext.onphoto.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import writes.hinditext.onphoto.R;

public class RecyclerBackground_Adapter extends RecyclerView.Adapter<RecyclerBackground_Adapter.ViewHolderList1> {
    Context context;
    RecyclerViewItemClickListener listener = null;
    List<String> list = new ArrayList<>();
    private int width;
    private int height;
    ImageLoader imglLoader;

    public RecyclerBackground_Adapter(Context context, List<String> list, ImageLoader imglLoader) {

        this.context = context;
        this.list = list;
        this.imglLoader = imglLoader;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;

        // The divisor is 6, so on a 1080-pixel-wide screen width is 180 and height is 270.
        this.width = screenWidth / 6;
        this.height = width + 90;
    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_colorrecycler, viewGroup, false);
        return new ViewHolderList1(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {
        // The click is attached to the image child, and the listener is read when the tap happens
        // rather than when the row is bound.
        holder.Image_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, view, list.get(position), false);
                }
            }
        });
        String imagename = list.get(position);
        // The tile takes the intrinsic width and height of the background drawable from
        // raw_colorrecycler, so Image_recycler must have a background or getBackground() returns
        // null here.
        holder.Image_recycler.setLayoutParams(new RelativeLayout.LayoutParams(holder.Image_recycler.getBackground().getIntrinsicWidth(), holder.Image_recycler.getBackground().getIntrinsicHeight()));

        // The string is used as the URI, and the loader puts the decoded image into the view once
        // it is ready.
        imglLoader.displayImage(imagename, holder.Image_recycler);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView Image_recycler;

        public ViewHolderList1(View view) {
            super(view);
            Image_recycler = (ImageView) view.findViewById(R.id.Image_recycler);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

    public void setonRecycleViewItemClickListnerFiles(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
}

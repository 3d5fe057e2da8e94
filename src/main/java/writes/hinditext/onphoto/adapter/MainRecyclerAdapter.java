/*
 * Shows drawable resource ids as square image tiles, each half the screen width across. Binding
 * sets the tile's image from the id at that position. A tap reports the position, with an empty
 * string, to the listener set via setonRecycleViewItemClickListnerFiles.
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

@SuppressWarnings("ALL")
public class MainRecyclerAdapter extends RecyclerView.Adapter<MainRecyclerAdapter.ViewHolderList1> {
    RecyclerViewItemClickListener listener = null;
    Context context;
    /**
     * Each entry is a drawable resource id passed straight to setImageResource.
     */
    List<Integer> list = new ArrayList<>();
    ImageLoader imglLoader;

    private int width, height;

    /**
     * height is set equal to width, half the screen width in pixels, so each tile is square; a
     * 1080 px wide screen gives 540 by 540.
     */
    public MainRecyclerAdapter(Context context, List<Integer> list, ImageLoader imageLoader) {
        this.context = context;
        this.list = list;
        imglLoader = imageLoader;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int wi = displayMetrics.widthPixels;
        this.width = wi / 2;
        this.height = this.width;

    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_colorrecycler, parent, false);
        ViewHolderList1 viewHolder = new ViewHolderList1(view);
        // Width and height are equal, so passing them in either order gives the same square tile.
        view.setLayoutParams(new RelativeLayout.LayoutParams(height, width));


        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {



        holder.Image_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Items carry no text, so an empty string is reported alongside the position.
                    listener.onItemClick(position, v, "", false);
                }
            }
        });

        final Integer item = list.get(position);


        // Clearing the background first leaves only the drawable resource visible in the tile.
        holder.Image_recycler.setBackground(null);
        holder.Image_recycler.setImageResource(item);


    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setonRecycleViewItemClickListnerFiles(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the tile's ImageView; its own onClick does nothing, so taps are handled only by the
     * listener attached to Image_recycler.
     */
    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView Image_recycler;

        public ViewHolderList1(View itemView) {
            super(itemView);
            this.Image_recycler = (ImageView) itemView.findViewById(R.id.Image_recycler);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}

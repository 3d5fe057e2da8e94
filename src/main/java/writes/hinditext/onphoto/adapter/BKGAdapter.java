/*
 * Binds a grid of background thumbnails, each loaded by Glide from the path in a Wallpapermodel
 * with a placeholder shown during loading. Two Boolean lists, read by adapter position, set
 * whether a row's progress bar is visible and set its selection marker, so the caller must keep
 * them at least as long as the model list. A tap on a thumbnail is forwarded to the registered
 * listener with its position and path.
 */
package writes.hinditext.onphoto.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import writes.hinditext.onphoto.R;
import writes.hinditext.onphoto.utils.Wallpapermodel;

public class BKGAdapter extends RecyclerView.Adapter<BKGAdapter.ViewHolderList1>{

    Context context;
    /**
     * Stays null until setonRecycleViewItemClickListnerFiles is called; taps before that are
     * ignored.
     */
    RecyclerViewItemClickListener listener = null;
    List<Wallpapermodel> list = new ArrayList<Wallpapermodel>();
    /**
     * Read per position in onBindViewHolder; a missing entry for a bound position makes get throw
     * IndexOutOfBoundsException.
     */
    List<Boolean> ImageListClick = new ArrayList<Boolean>();
    List<Boolean> isClicked = new ArrayList<Boolean>();
    List<Integer> listrandoms = new ArrayList<>();
    private RequestOptions requestOptions;
    private int width, height;
    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final RelativeLayout llBKGLatest;
        ImageView ImgBkg,ImgSelected;
        ProgressBar progressBar;

        public ViewHolderList1(View view) {
            super(view);

            llBKGLatest = (RelativeLayout)  itemView.findViewById(R.id.llBKGLatest);
            ImgSelected = (ImageView) itemView.findViewById(R.id.ImgSelected);
            ImgBkg = (ImageView) itemView.findViewById(R.id.ImgBkg);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);

            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View v)
        {
        }
    }

    public BKGAdapter(Context context , List<Wallpapermodel> list, List<Boolean> imageListClick, List<Boolean> IsClicked) {
        this.context = context;
        this.list = list;
        this.ImageListClick = imageListClick;
        this.isClicked = IsClicked;
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        // Half the screen width in pixels, with the height 90 px taller: a 1080 px wide screen
        // gives 540 by 630.
        width = screenWidth / 2;
        height = width + 90;
        requestOptions = new RequestOptions();
        // The image_thumb drawable is shown in each thumbnail until Glide finishes loading.
        requestOptions.placeholder(R.drawable.image_thumb);
    }

    @Override
    public BKGAdapter.ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_bkg, parent, false);

        return new BKGAdapter.ViewHolderList1(view);
    }

    @Override
    public void onBindViewHolder(BKGAdapter.ViewHolderList1 holder, final int position) {

        // Path and position are captured when the row is bound, and the click listener reports
        // exactly those values.
        final String item = list.get(position).getPath();
        holder.ImgBkg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, v, item, false);
                }
            }
        });

        Resources r = Resources.getSystem();

        // Converts 60 dp to pixels with the system display metrics; at density 2.0 this gives 120
        // px, and every thumbnail becomes a fixed square of that size.
        float px1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics());

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) px1, (int) px1);
        lp.setMargins(0, 0, 0, 0);

        // Asset and non-asset items load the same way: the path is parsed as a Uri and loaded with
        // the shared placeholder options.
        if(list.get(position).isIsfromassets())
        {
            Glide.with(context)
                    .load(Uri.parse(item))
                    .apply(requestOptions)
                    .into(holder.ImgBkg);
        }
        else
        {
            Glide.with(context)
                    .load(Uri.parse(item))
                    .apply(requestOptions)
                    .into(holder.ImgBkg);
        }

        holder.ImgBkg.setLayoutParams(lp);
        holder.ImgBkg.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // The progress bar shows only when this flag is false and the item is not from assets; in
        // every other case it is INVISIBLE, so it still takes up layout space.
        boolean isClickedd = ImageListClick.get(position);
        if (!isClickedd)
        {
            if(!list.get(position).isIsfromassets())
                holder.progressBar.setVisibility(ProgressBar.VISIBLE);
            else
                holder.progressBar.setVisibility(ProgressBar.INVISIBLE);
        }
        else
            holder.progressBar.setVisibility(ProgressBar.INVISIBLE);

        if (!isClicked.get(position))
        {
            holder.ImgSelected.setVisibility(View.GONE);
        }
        else
        {
            holder.ImgSelected.setVisibility(View.GONE);
        }



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The listener receives the position, the tapped view, the image path and false.
     */
    public void setonRecycleViewItemClickListnerFiles(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }
}

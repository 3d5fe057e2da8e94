/*
 * Shows frame thumbnails, each loaded with Glide from the path of a Wallpapermodel, with a
 * selection marker and a loading spinner per row. Two flag lists, ImageListClick and isClicked,
 * run parallel to list and are read at the same adapter position. Both must be at least as long as
 * list. The first row's image is tinted black, and tapping a frame reports its position and path
 * to the listener.
 */
package writes.hinditext.onphoto.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

@SuppressWarnings("ALL")
public class FrameListAdapter extends RecyclerView.Adapter<FrameListAdapter.ViewHolderList1> {
    RecyclerViewItemClickListener listener = null;
    Context context;
    List<Wallpapermodel> list = new ArrayList<>();
    List<Boolean> ImageListClick = new ArrayList<>();
    /**
     * Per-position flag; false shows the ImgSelected marker and true hides it.
     */
    List<Boolean> isClicked = new ArrayList<>();
    List<Integer> listrandoms = new ArrayList<>();


    private int width, height;
    private RequestOptions requestOptions;

    /**
     * width is half the screen width in pixels and height is 90 pixels more; the placeholder
     * image_thumb shows while Glide loads each frame.
     */
    public FrameListAdapter(Context context, List<Wallpapermodel> list, List<Boolean> ImageListClick, List<Boolean> isClicked) {
        this.context = context;
        this.list = list;
        this.ImageListClick = ImageListClick;
        this.isClicked = isClicked;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int wi = displayMetrics.widthPixels;
        this.width = wi / 2;
        this.height = this.width + 90;
        this.requestOptions = new RequestOptions();
        this.requestOptions.placeholder(R.drawable.image_thumb);
    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_franelist, parent, false);
        return new ViewHolderList1(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {




        final String item = list.get(position).getPath();
        // position and path are captured at bind time; the listener field is read only when the
        // tap happens.
        holder.ImgFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, v, item, false);
                }
            }
        });


        Resources r = Resources.getSystem();
        // Converts dp to pixels with the system display density; at density 2.0, 50 dp gives 100
        // px and 70 dp gives 140 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, r.getDisplayMetrics());
        float px_height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, r.getDisplayMetrics());
        RelativeLayout.LayoutParams params_progressBar = new RelativeLayout.LayoutParams((int) px, (int) px_height);
        params_progressBar.setMargins(3, 3, 3, 3);
        // The path is parsed as a Uri and loaded by Glide into the frame image, with the
        // placeholder shown until it loads.
        if (list.get(position).isIsfromassets()) {
            Glide.with(context).load(Uri.parse(item)).apply(requestOptions).into(holder.ImgFrame);
        } else {
            Glide.with(context).load(Uri.parse(item)).apply(requestOptions).into(holder.ImgFrame);
        }

        // A 60 dp square, e.g. 180 px at density 3.0, centred in the row.
        float px_pro_width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) px_pro_width, (int) px_pro_width);


        params.setMargins(0, 0, 0, 0);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        // ImgSelected and ImgFrame share this one LayoutParams instance, so both get the same size
        // and centring.
        holder.ImgSelected.setLayoutParams(params);


        holder.ImgFrame.setLayoutParams(params);
        // FIT_CENTER scales the frame to fit inside the square box while keeping its aspect ratio.
        holder.ImgFrame.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // SRC_IN keeps the image's alpha and replaces its colours with black for the first row.
        // Other rows clear the filter, so a recycled holder does not carry the tint over.
        if (position == 0) {
            holder.ImgFrame.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        } else {
            holder.ImgFrame.clearColorFilter();
        }


        // A true flag hides the spinner. A false flag shows it only for items not loaded from
        // assets; asset items keep their earlier spinner visibility.
        if (ImageListClick.get(position)) {
            holder.progressBar.setVisibility(View.INVISIBLE);
        } else {
            if (!list.get(position).isIsfromassets()) {
                holder.progressBar.setVisibility(View.VISIBLE);
            }
        }
        if (!isClicked.get(position)) {
            holder.ImgSelected.setVisibility(View.VISIBLE);
        } else {
            holder.ImgSelected.setVisibility(View.INVISIBLE);

        }


    }


    @Override
    public int getItemCount() {
        // One row per Wallpapermodel in list.
        return list.size();
    }

    public void setonRecycleViewItemClickListnerFiles(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views; its own onClick does nothing, so taps are handled only by the
     * listener attached to ImgFrame.
     */
    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RelativeLayout llLatest;
        ImageView ImgFrame;
        ImageView ImgSelected;
        ProgressBar progressBar;


        public ViewHolderList1(View itemView) {
            super(itemView);
            this.llLatest = (RelativeLayout) itemView.findViewById(R.id.llLatest);
            this.ImgFrame = (ImageView) itemView.findViewById(R.id.ImgFrame);
            this.ImgSelected = (ImageView) itemView.findViewById(R.id.ImgSelected);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {


        }
    }
}

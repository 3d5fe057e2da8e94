/*
 * Lists stickers from Wallpapermodel items in a RecyclerView, each drawn by Glide from its path as
 * a URI into a 60dp square, with a placeholder while it loads. Two Boolean lists indexed by
 * position decide the progress bar and the selection marker, so both must be at least as long as
 * the sticker list. A tap on the sticker image is passed to an optional listener with its position
 * and path.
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

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolderList1> {
    RecyclerViewItemClickListener listener = null;
    Context context;

    /**
     * Set in the constructor to half the screen width, e.g. 1080px gives 540, with height 90px
     * more at 630.
     */
    private int width;
    private int height;
    private RequestOptions requestOptions;

    List<Wallpapermodel> list = new ArrayList<>();
    List<Boolean> ImageListClick = new ArrayList<>();
    List<Boolean> isClicked = new ArrayList<>();
    List<Integer> listrandoms = new ArrayList<>();


    public StickerAdapter(Context context, List<Wallpapermodel> list, List<Boolean> imageListClick, List<Boolean> isClicked) {

        this.context = context;
        this.list = list;
        ImageListClick = imageListClick;
        this.isClicked = isClicked;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        this.width = width / 2;
        this.height = this.width + 90;
        requestOptions = new RequestOptions();
        // Shared by every load, so image_thumb shows in each cell until its sticker arrives.
        requestOptions.placeholder(R.drawable.image_thumb);


    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false);
        return new ViewHolderList1(view);
    }

    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {

        // The same path string is used for the Glide load and passed to the listener on tap.
        final String item = list.get(position).getPath();
        holder.ImgSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The last argument is always false here, unlike RecycylerAdapter, which
                    // passes its per-position flag.
                    listener.onItemClick(position, view, item, false);

                }
            }
        });
        Resources r = Resources.getSystem();

        // 60dp converted with the system metrics and truncated, e.g. density 3.0 gives 180px for
        // both sides.
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, r.getDisplayMetrics());
        int he = (int) height;
        RelativeLayout.LayoutParams paramss = new RelativeLayout.LayoutParams(he, he);
        paramss.setMargins(0, 0, 0, 0);
        if (list.get(position).isIsfromassets()) {
            Glide.with(context).load(Uri.parse(item)).apply(requestOptions).into(holder.ImgSticker);
        } else {
            Glide.with(context).load(Uri.parse(item)).apply(requestOptions).into(holder.ImgSticker);
        }

        holder.ImgSticker.setLayoutParams(paramss);
        holder.ImgSticker.setScaleType(ImageView.ScaleType.FIT_CENTER);


        // The spinner shows only when ImageListClick is false and the sticker is not from assets,
        // e.g. a non-asset sticker with false shows it, while asset stickers never do.
        if (ImageListClick.get(position)) {
            holder.progressBar.setVisibility(View.INVISIBLE);
        } else {

            if (!list.get(position).isIsfromassets()) {
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.progressBar.setVisibility(View.INVISIBLE);
            }

        }

        // isClicked is still read, so it must cover this position, but ImgSelected ends up GONE in
        // both branches.
        if (isClicked.get(position)) {
            holder.ImgSelected.setVisibility(View.GONE);
        } else {
            holder.ImgSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setonRecycleViewItemClickListnerFiles(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The holder listens for taps on the whole row, but its onClick does nothing, so only the
     * sticker image's own listener reports taps.
     */
    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final RelativeLayout llLatest;
        ImageView ImgSticker, ImgSelected;
        ProgressBar progressBar;

        public ViewHolderList1(View v) {
            super(v);

            llLatest = (RelativeLayout) v.findViewById(R.id.llLatest);
            ImgSelected = (ImageView) v.findViewById(R.id.ImgSelected);
            ImgSticker = (ImageView) v.findViewById(R.id.ImgSticker);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }

    }

}

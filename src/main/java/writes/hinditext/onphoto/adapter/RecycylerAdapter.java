/*
 * Shows a list of image URIs as fixed 60dp square thumbnails in a RecyclerView, with each image
 * loaded through Universal Image Loader. The caller supplies the URI list and a parallel Boolean
 * list, and both are indexed by the same adapter position. The Boolean list and the position
 * decide whether the row's OK_Iv overlay is shown. A tap on a thumbnail is passed to an optional
 * RecyclerViewItemClickListener with the position and that position's Boolean.
 */
package writes.hinditext.onphoto.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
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

public class RecycylerAdapter extends RecyclerView.Adapter<RecycylerAdapter.ViewHolderList> {

    Context context;
    /**
     * Stays null until setonRecycleViewItemClickListnerFiles is called, and taps are ignored while
     * it is null.
     */
    RecyclerViewItemClickListener listener = null;

    List<String> list = new ArrayList<>();
    /**
     * Parallel to list, so it needs at least as many entries as list, or onBindViewHolder throws
     * IndexOutOfBoundsException.
     */
    List<Boolean> listClick = new ArrayList<>();
    ImageLoader imgloader;

    /**
     * Both lists are kept by reference rather than copied, so the caller's later edits are seen
     * once the adapter is notified.
     */
    public RecycylerAdapter(Context context, List<String> list, List<Boolean> listClick, ImageLoader imgloader) {
        this.context = context;
        this.listClick = listClick;
        this.list = list;
        this.imgloader = imgloader;
    }

    @Override
    public ViewHolderList onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false lets the row's layout params resolve against
        // the RecyclerView while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recyclerview, parent, false);
        return new RecycylerAdapter.ViewHolderList(view);
    }

    public void onBindViewHolder(final ViewHolderList holder, final int position) {
        final String item = list.get(position);
        // The listener is set again on every bind so a recycled view reports the position it now
        // shows. The listener field is read only at tap time, so a listener registered after
        // binding still gets clicks.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, view, "", listClick.get(position));
                }
            }
        });

        imgloader.displayImage(item, holder.iv);
        // Converts 60dp to pixels with the system display metrics, and the int cast truncates,
        // e.g. density 2.0 gives 120px and density 1.5 gives 90px.
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, Resources.getSystem().getDisplayMetrics());
        int he = (int) height;
        RelativeLayout.LayoutParams paramss = new RelativeLayout.LayoutParams(he, he);
        paramss.setMargins(0, 0, 0, 0);
        holder.iv.setLayoutParams(paramss);
        // FIT_XY replaces the CENTER_CROP set in the holder constructor, so the image is stretched
        // to fill the square.
        holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);

        // OK_Iv is visible only when the flag is false and the position is above 0, e.g. position
        // 3 with false shows it, while position 0 hides it whatever the flag holds.
        if (listClick.get(position)) {
            holder.OK_Iv.setVisibility(View.INVISIBLE);
        } else {
            if (position == 0) {
                holder.OK_Iv.setVisibility(View.INVISIBLE);
            } else {
                holder.OK_Iv.setVisibility(View.VISIBLE);
            }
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
     * An inner, non-static class, so its constructor can read the adapter's context.
     */
    public class ViewHolderList extends RecyclerView.ViewHolder {

        ImageView iv, OK_Iv;

        public ViewHolderList(View v) {
            super(v);
            iv = (ImageView) v.findViewById(R.id.rawStickerImage_Iv);
            OK_Iv = (ImageView) v.findViewById(R.id.OK_Iv);

            // Only the five listed density buckets get CENTER_CROP here, other densities keep the
            // layout's scale type, and onBindViewHolder later sets FIT_XY in every case.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int density = metrics.densityDpi;
            switch (density) {
                case DisplayMetrics.DENSITY_LOW:
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    break;
                case DisplayMetrics.DENSITY_XXHIGH:
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    break;
            }
        }
    }

}

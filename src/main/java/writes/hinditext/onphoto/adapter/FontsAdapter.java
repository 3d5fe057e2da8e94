/*
 * Shows font preview images, each loaded with Glide from a URI string in the list. Tapping an
 * image reports its position and string to the listener set via
 * setonRecycleViewItemClickListnerFiles.
 */
package writes.hinditext.onphoto.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import writes.hinditext.onphoto.R;

@SuppressWarnings("ALL")
public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.ViewHolderList1> {
    RecyclerViewItemClickListener listener = null;
    Context context;
    List<String> list = new ArrayList<>();
    /**
     * Never assigned by this adapter, so it stays an empty list.
     */
    List<Boolean> ImageListClick = new ArrayList<>();

    private int width, height;
    private RequestOptions requestOptions;

    /**
     * width is half the screen width in pixels and height is 90 pixels more; the placeholder
     * image_thumb shows while Glide loads each preview.
     */
    public FontsAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int wi = displayMetrics.widthPixels;
        this.width = wi / 2;
        this.height = this.width + 90;
        this.requestOptions = new RequestOptions();
        this.requestOptions.placeholder(R.drawable.image_thumb);
    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fonts, parent, false);
        return new ViewHolderList1(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {




        final String item = list.get(position);
        // position and item are captured at bind time, and the listener field is read only when
        // the tap happens.
        holder.imgFonts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, v, item, false);
                }
            }
        });


        // Each list string is parsed as a Uri and loaded by Glide into the row image, with the
        // placeholder shown until the load finishes.
        Glide.with(context).load(Uri.parse(item)).apply(requestOptions).into(holder.imgFonts);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setonRecycleViewItemClickListnerFiles(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views; its own onClick does nothing, so taps are handled only by the
     * listener attached to imgFonts.
     */
    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView txtFonts;
        ImageView imgFonts;

        public ViewHolderList1(View itemView) {
            super(itemView);


            this.txtFonts = (TextView) itemView.findViewById(R.id.txtFonts);
            this.imgFonts = (ImageView) itemView.findViewById(R.id.imgFonts);


            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {


        }
    }
}

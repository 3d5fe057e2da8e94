/*
 * Binds a list of strings to text rows and draws the rows flagged in a parallel Boolean list at a
 * larger size. Every tap reports the tapped position together with the single fixed string given
 * to the constructor, not the row's own text, so the receiver tells rows apart by position. Both
 * lists belong to the caller and are read at bind time, so the Boolean list must be at least as
 * long as the text list.
 */
package writes.hinditext.onphoto.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import writes.hinditext.onphoto.R;

public class PoetryClick_Adapter extends RecyclerView.Adapter<PoetryClick_Adapter.ViewHolderList1> {
    Context context;
    RecyclerViewItemClickListener listener = null;
    List<String> list = new ArrayList<>();
    List<Boolean> ImageListClick = new ArrayList<>();
    private int width;
    private int height;
    /**
     * This same string is sent with every click, whichever row is tapped.
     */
    String value;

    public PoetryClick_Adapter(Context context, List<String> list, List<Boolean> imageListClick, String value) {

        this.context = context;
        this.list = list;
        this.ImageListClick = imageListClick;
        this.value = value;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;

        this.width = screenWidth / 5;
        // On a 720-pixel-wide screen this gives width 144 and height 234.
        this.height = width + 90;
    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_single, viewGroup, false);
        return new ViewHolderList1(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {
        holder.txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {

                    // The row text is not passed, so the position is the only way to identify the
                    // tapped row.
                    listener.onItemClick(position, view, value, false);
                }
            }
        });

        // setTextSize(float) takes scaled pixels: 21 sp for a flagged row and 18 sp otherwise.
        // Both branches set a size because a recycled holder keeps the previous row's size.
        if(ImageListClick.get(position)){

            holder.txt.setTextSize(21);
        }else{

            holder.txt.setTextSize(18);
        }


        holder.txt.setText(list.get(position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txt;

        public ViewHolderList1(View view) {
            super(view);
            txt = view.findViewById(R.id.txt);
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

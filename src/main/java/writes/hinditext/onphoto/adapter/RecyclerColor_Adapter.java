/*
 * Turns a list of ARGB color ints into swatches. Each bind reads the same PNG from the app assets,
 * copies it into a mutable bitmap and recolors it with tintImage. A parallel Boolean list chooses
 * the swatch size for each position. Taps report the position with an empty string and a true
 * flag, so the receiver looks up the color by position in its own list, and both lists must be at
 * least as long as the count the adapter reports.
 */
package writes.hinditext.onphoto.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import writes.hinditext.onphoto.R;

public class RecyclerColor_Adapter extends RecyclerView.Adapter<RecyclerColor_Adapter.ViewHolderList1> {
    Context context;
    RecyclerViewItemClickListener listener = null;
    List<Integer> list = new ArrayList<>();
    List<Boolean> listClick = new ArrayList<>();


    public RecyclerColor_Adapter(Context context, List<Integer> list, List<Boolean> listClick) {
        this.listClick=listClick;
        this.context = context;
        this.list = list;


    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_color, viewGroup, false);
        return new ViewHolderList1(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // This 1/10 sizing is set first and then replaced by whichever branch at the end of the
        // method runs.
        layoutParams.width = (displayMetrics.widthPixels) / 10;
        layoutParams.height = (displayMetrics.heightPixels) / 10;
        holder.img_view.setLayoutParams(layoutParams);
        holder.img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The id is empty, so the position is the only key to the chosen color.
                    listener.onItemClick(position, view, "", true);
                }
            }
        });

        // The asset is decoded again on every bind, and the stream closes when the try block ends.
        // On IOException the trace is printed and the view keeps the bitmap it already had, which
        // for a recycled holder is another position's swatch.
        try (InputStream in = context.getAssets().open("1_color-for-change.png")) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // The copy is needed because a Canvas can draw only into a mutable bitmap, and
            // ARGB_8888 keeps full alpha for the filter.
            bitmap = tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), list.get(position));
            holder.img_view.setImageBitmap(bitmap);
        } catch (IOException ex) {
            ex.printStackTrace();
        }


        // Flagged positions get 1/10 of the screen in each direction and the others get 1/8. On a
        // 1080x1920 screen that is 108x192 pixels against 135x240.
        if (listClick.get(position) == true) {

            layoutParams.width = (displayMetrics.widthPixels) / 10;
            layoutParams.height = (displayMetrics.heightPixels)/ 10;

            holder.img_view.setLayoutParams(layoutParams);

        } else {
            layoutParams.width = (displayMetrics.widthPixels) / 8;
            layoutParams.height = (displayMetrics.heightPixels)/ 8;
            holder.img_view.setLayoutParams(layoutParams);

        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img_view;

        public ViewHolderList1(View view) {
            super(view);
            img_view = view.findViewById(R.id.color_Iv);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

    public void setonRecycleViewItemClickListnerFiles(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }


    // Tints the bitmap in place: multiplies by its top-left pixel and adds the given color.
    public static Bitmap tintImage(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        int pixel = bitmap.getPixel(0, 0);
        // LightingColorFilter sets each RGB channel to source times multiplier divided by 255,
        // plus the add color, clamped at 255, and it leaves alpha unchanged. If the top-left pixel
        // is opaque black, every channel multiplies to 0, so opaque areas become exactly the given
        // color: 0xFFFF0000 gives pure red.
        paint.setColorFilter(new LightingColorFilter(pixel, color));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmap;
    }

}

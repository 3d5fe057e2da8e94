/*
 * Binds a list of image URI strings to 60 dp square tiles loaded through the supplied Universal
 * Image Loader. The int passed to the constructor chooses how each image fits its tile. A value of
 * 1 stretches the image to fill the tile, and any other value centers the whole image inside it
 * without enlarging it. Taps report only the position, with an empty string and a false flag, so
 * the receiver maps the position back into its own list.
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

public class RecyclerEye_Adapter extends RecyclerView.Adapter<RecyclerEye_Adapter.ViewHolderList1> {
    Context context;
    RecyclerViewItemClickListener listener = null;
    List<String> list = new ArrayList<>();
    private int width;
    private int height;
    ImageLoader imglLoader;
    /**
     * This is read on every bind: 1 selects FIT_XY, and any other value selects CENTER_INSIDE.
     */
    int BGFlage;

    public RecyclerEye_Adapter(Context context, List<String> list, ImageLoader imglLoader,int BGFlagel) {

        this.context = context;
        this.list = list;
        this.imglLoader = imglLoader;
        this.BGFlage=BGFlagel;

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;

        // On a 1080-pixel-wide screen this gives 180 and 270.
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
        holder.Image_recycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // No image string is sent, so the position is the only key.
                    listener.onItemClick(position, view, "", false);
                }
            }
        });
        String imagename = list.get(position);

        // 60 dp is converted with the system display metrics rather than the context's. At a
        // density of 3.0 this is 180 pixels, which the casts below truncate to an int.
        float px50=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,60,Resources.getSystem().getDisplayMetrics());
        if(BGFlage==1){
            RelativeLayout.LayoutParams rlparams=new RelativeLayout.LayoutParams((int)px50,(int)px50);
            rlparams.setMargins(0,0,0,0);
            holder.Image_recycler.setLayoutParams(rlparams);
            // The thumbnail view gets the same zero-margin square so it lines up with the image.
            holder.imgThumb.setLayoutParams(rlparams);
            // FIT_XY scales both axes to the square and does not keep the aspect ratio.
            holder.Image_recycler.setScaleType(ImageView.ScaleType.FIT_XY);
            imglLoader.displayImage(imagename, holder.Image_recycler);

        }else {
            RelativeLayout.LayoutParams rlparams=new RelativeLayout.LayoutParams((int)px50,(int)px50);
            rlparams.setMargins(0,0,0,0);
            holder.Image_recycler.setLayoutParams(rlparams);
            holder.imgThumb.setLayoutParams(rlparams);

            // Padding is cleared only in this branch, so with flag 1 any padding from
            // raw_colorrecycler stays.
            holder.Image_recycler.setPadding(0,0,0,0);
            holder.Image_recycler.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imglLoader.displayImage(imagename, holder.Image_recycler);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView Image_recycler,imgThumb;

        public ViewHolderList1(View view) {
            super(view);
            Image_recycler = view.findViewById(R.id.Image_recycler);
            imgThumb = view.findViewById(R.id.imgThumb);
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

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

    private int width;
    private int height;
    private RequestOptions requestOptions;

    List<Wallpapermodel> list = new ArrayList<>();
    List<Boolean> ImageListClick = new ArrayList<>();
    List<Boolean> isClicked = new ArrayList<>();
    List<Integer> listrandoms = new ArrayList<>();


    public StickerAdapter(Context context, List<Wallpapermodel> el1, List<Boolean> el2, List<Boolean> isClicked) {

        this.context = context;
        list = el1;
        ImageListClick = el2;
        this.isClicked = isClicked;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        this.width = width / 2;
        this.height = this.width + 90;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.image_thumb);


    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker, parent, false);
        return new ViewHolderList1(view);
    }

    public void onBindViewHolder(final ViewHolderList1 list, final int position) {

        final String filesCategoryObj = this.list.get(position).getPath();
        list.ImgPersionaliz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position, view, filesCategoryObj, false);

                }
            }
        });
        Resources displayMetrics = Resources.getSystem();

        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, displayMetrics.getDisplayMetrics());
        int he = (int) height;
        RelativeLayout.LayoutParams paramss = new RelativeLayout.LayoutParams(he, he);
        paramss.setMargins(0, 0, 0, 0);
        if (this.list.get(position).isIsfromassets()) {
            Glide.with(context).load(Uri.parse(filesCategoryObj)).apply(requestOptions).into(list.ImgPersionaliz);
        } else {
            Glide.with(context).load(Uri.parse(filesCategoryObj)).apply(requestOptions).into(list.ImgPersionaliz);
        }

        list.ImgPersionaliz.setLayoutParams(paramss);
        list.ImgPersionaliz.setScaleType(ImageView.ScaleType.FIT_CENTER);


        if (ImageListClick.get(position)) {
            list.progressBar.setVisibility(View.INVISIBLE);
        } else {

            if (!this.list.get(position).isIsfromassets()) {
                list.progressBar.setVisibility(View.VISIBLE);
            } else {
                list.progressBar.setVisibility(View.INVISIBLE);
            }

        }

        if (isClicked.get(position)) {
            list.ImgSelected.setVisibility(View.GONE);
        } else {
            list.ImgSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setonRecycleViewItemClickListnerFiles(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final RelativeLayout llLatest;
        ImageView ImgPersionaliz, ImgSelected;
        ProgressBar progressBar;

        public ViewHolderList1(View v) {
            super(v);

            llLatest = (RelativeLayout) v.findViewById(R.id.llLatest);
            ImgSelected = (ImageView) v.findViewById(R.id.ImgSelected);
            ImgPersionaliz = (ImageView) v.findViewById(R.id.ImgSticker);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }

    }

}

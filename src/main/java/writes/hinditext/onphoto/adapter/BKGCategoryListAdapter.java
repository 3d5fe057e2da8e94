/*
 * Lists background category names and supports live text filtering. Two lists are kept: list holds
 * the rows currently shown, and listsearch holds the full set copied at construction, which filter
 * searches and rebuilds list from. Each bound row looks up its own index in listsearch, so the two
 * Boolean flag lists and the click callback always work with full-list indexes, never with the
 * filtered row position. toSentenceCase formats each name before it is displayed.
 */
package writes.hinditext.onphoto.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import writes.hinditext.onphoto.R;
import writes.hinditext.onphoto.utils.CategoryModule;

public class BKGCategoryListAdapter extends RecyclerView.Adapter<BKGCategoryListAdapter.ViewHolderList1> {

    Context context;
    RecyclerViewItemClickListener listener = null;
    /**
     * The rows on screen, and what getItemCount counts; filter swaps in a new list object on each
     * call.
     */
    List<CategoryModule> list = new ArrayList<CategoryModule>();
    /**
     * Full category set searched by filter and used to map a shown row back to its full-list
     * index.
     */
    List<CategoryModule> listsearch;
    /**
     * Indexed by position in listsearch, not by row position, as are both flag lists.
     */
    List<Boolean> ImageListClick = new ArrayList<Boolean>();
    List<Boolean> isClicked = new ArrayList<Boolean>();
    List<Integer> listrandoms = new ArrayList<>();
    private RequestOptions requestOptions;
    private int width, height;

    public BKGCategoryListAdapter(Context context , List<CategoryModule> list, List<Boolean> imageListClick, List<Boolean> IsClicked) {
        this.context = context;
        this.list = list;
        this.ImageListClick = imageListClick;
        this.isClicked = IsClicked;

        listsearch = new ArrayList<>();
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        width = screenWidth / 2;
        height = width + 90;
        requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.image_thumb);
        // Copies the elements into the adapter's own list, so filtering list never drops items
        // from the search source.
        listsearch.addAll(this.list);
    }

    /**
     * Replaces the search source and both flag lists and refreshes the view; the displayed list
     * stays the same until the next filter call rebuilds it from the new source.
     */
    public void setCategoryList 
            (List<CategoryModule> list, List<Boolean> imageListClick, List<Boolean> IsClicked)
    {

        this.listsearch = list;
        this.ImageListClick = imageListClick;
        this.isClicked = IsClicked;
        this.notifyDataSetChanged();
    }

    @Override
    public BKGCategoryListAdapter.ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_bkg_categorylist, parent, false);

        return new ViewHolderList1(view);
    }

    @Override
    public void onBindViewHolder(BKGCategoryListAdapter.ViewHolderList1 holder, final int position) {

        final String item = list.get(position).getCategoryName();
        // indexOf compares with equals and returns -1 when the item is absent, which would make
        // the flag lookups below throw. Example: with a full list [A, B, C] filtered down to [C],
        // row 0 gets index 2, so its flags and its click both use 2.
        final int index = listsearch.indexOf(list.get(position));
        holder.llbkgLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(index, v, item, false);
                }
            }
        });

        Resources r = Resources.getSystem();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, r.getDisplayMetrics());
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46.0f, r.getDisplayMetrics());

        float px1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, r.getDisplayMetrics());

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) px1, (int) px1);
        lp.setMargins(3, 3, 3, 3);
        // Displayed in sentence case, so "LOVE quotes" shows as "Love quotes".
        holder.txtCategoryName.setText(toSentenceCase(item));

        RelativeLayout.LayoutParams lp22 = new RelativeLayout.LayoutParams((int) px, (int) dp);
        lp22.setMargins(5, 5, 5, 5);
        lp22.addRule(RelativeLayout.CENTER_IN_PARENT);

         // A true flag hides the progress bar; a false flag leaves its visibility as the layout or
         // an earlier bind of this holder set it.
         boolean isClickedd = ImageListClick.get(index);
        if (isClickedd)
        {
            holder.progressBar.setVisibility(ProgressBar.INVISIBLE);
        }

        // A selected category shows black text and a white icon tint; otherwise the text and the
        // tint both use #10A4A8.
        if (isClicked.get(index))
        {
            holder.txtCategoryName.setTextColor(Color.parseColor("#000000"));
            holder.ImgSelected.setColorFilter(Color.parseColor("#ffffff"));
        }
        else
        {
            holder.txtCategoryName.setTextColor(Color.parseColor("#10A4A8"));
            holder.ImgSelected.setColorFilter(Color.parseColor("#10A4A8"));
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

        private final RelativeLayout llbkgLatest;
        TextView txtCategoryName;
        ImageView ImgSelected;
        ProgressBar progressBar;

        public ViewHolderList1(View view) {
            super(view);

            llbkgLatest = (RelativeLayout)  itemView.findViewById(R.id.llbkgLatest);
            txtCategoryName = (TextView) itemView.findViewById(R.id.txtCategoryName);
            ImgSelected = (ImageView) itemView.findViewById(R.id.ImgSelected);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);

            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View v)
        {
        }
    }
    /**
     * Lowercases the query with the default locale and rebuilds list from listsearch, keeping
     * names that contain the query as a case-insensitive substring; an empty query restores every
     * item. Example: "LO" becomes "lo" and matches both "Love" and "Hello". A null query throws
     * NullPointerException at the first call.
     */
    public void filter(String charText) {

        charText = charText.toLowerCase(Locale.getDefault());
        list = new ArrayList<>();Log.e("chartext..","..."+charText.length());
        if (charText.length() == 0) {
            list.addAll(listsearch);
        } else
            {
            for (CategoryModule wp : listsearch)
            {
                if (wp.getCategoryName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    list.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Uppercases the first character and lowercases the rest, except that the first non-space
     * character after '.', '?' or '!' is uppercased; spaces after such a mark are copied
     * unchanged. Empty input returns "". Trace for "hello. WORLD": H, then "ello." lowercased, the
     * space kept, W uppercased, then "orld" lowercased, giving "Hello. World".
     */
    public static String toSentenceCase(String inputString) {
        String result = "";
        if (inputString.length() == 0) {
            return result;
        }
        char firstChar = inputString.charAt(0);
        char firstCharToUpperCase = Character.toUpperCase(firstChar);
        result = result + firstCharToUpperCase;
        boolean terminalCharacterEncountered = false;
        char[] terminalCharacters = {'.', '?', '!'};
        for (int i = 1; i < inputString.length(); i++) {
            char currentChar = inputString.charAt(i);
            if (terminalCharacterEncountered) {
                if (currentChar == ' ') {
                    result = result + currentChar;
                } else {
                    char currentCharToUpperCase = Character.toUpperCase(currentChar);
                    result = result + currentCharToUpperCase;
                    terminalCharacterEncountered = false;
                }
            } else {
                char currentCharToLowerCase = Character.toLowerCase(currentChar);
                result = result + currentCharToLowerCase;
            }
            // The terminal check runs after the current character is appended, so it changes only
            // the characters that follow the mark.
            for (char c : terminalCharacters) {
                if (currentChar == c) {
                    terminalCharacterEncountered = true;
                    break;
                }
            }
        }
        return result;
    }
}

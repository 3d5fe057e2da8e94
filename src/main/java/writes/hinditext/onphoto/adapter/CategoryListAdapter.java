/*
 * Shows a searchable list of category names, each row coloured by its selection state. The adapter
 * keeps two lists: list holds the rows currently shown and drives getItemCount and binding, while
 * listsearch holds the full set that filter rebuilds list from. The flag lists ImageListClick and
 * isClicked are read at a row's index in listsearch, not its position in list. A filtered row
 * therefore keeps the flags of its entry in the full set. A row tap reaches the listener set via
 * setonRecycleViewItemClickListnerFiles with that full-set index and the category name.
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

@SuppressWarnings("ALL")
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolderList1> {
    RecyclerViewItemClickListener listener = null;
    Context context;
    /**
     * Rows currently displayed; filter replaces this reference with a new list on every call
     * instead of editing it in place.
     */
    List<CategoryModule> list = new ArrayList<>();
    /**
     * Read at the listsearch index of each row, so it must hold at least as many entries as
     * listsearch or binding throws IndexOutOfBoundsException.
     */
    List<Boolean> ImageListClick = new ArrayList<>();
    /**
     * Selection flag per listsearch entry; false draws the row in teal, true draws it in black
     * text with a white icon.
     */
    List<Boolean> isClicked = new ArrayList<>();
    List<Integer> listrandoms = new ArrayList<>();


    private int width, height;
    private RequestOptions requestOptions;
    /**
     * Full category set that filter searches; it starts as a separate copy of the constructor
     * list, so rebuilding list never changes it.
     */
    List<CategoryModule> listsearch;

    /**
     * width is half the screen width in pixels and height is 90 pixels more; for a 1080 px wide
     * screen that gives 540 and 630.
     */
    public CategoryListAdapter(Context context, List<CategoryModule> list, List<Boolean> ImageListClick, List<Boolean> isClicked) {
        this.context = context;
        this.list = list;
        this.ImageListClick = ImageListClick;
        this.isClicked = isClicked;
        listsearch = new ArrayList<>();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int wi = displayMetrics.widthPixels;
        this.width = wi / 2;
        this.height = this.width + 90;
        this.requestOptions = new RequestOptions();
        this.requestOptions.placeholder(R.drawable.image_thumb);
        // Copied after list is assigned so that the first unfiltered view and the search source
        // hold the same categories.
        listsearch.addAll(this.list);
    }

    /**
     * Replaces the search source and flags but not list; the shown rows keep their old entries
     * until the next filter call, while rebinding reads the new flags through indexOf on the new
     * listsearch.
     */
    public void setCategoryList(List<CategoryModule> list, List<Boolean> ImageListClick, List<Boolean> isClicked) {
        this.listsearch = list;
        this.ImageListClick = ImageListClick;
        this.isClicked = isClicked;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolderList1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_categorylist, parent, false);
        return new ViewHolderList1(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolderList1 holder, final int position) {




        final String item = list.get(position).getCategoryName();
        // indexOf matches with CategoryModule equality and returns the first equal entry; a shown
        // row absent from listsearch yields -1, which makes the flag lookups below throw.
        final int index = listsearch.indexOf(list.get(position));

        // The listener field is read when the tap happens, so a listener set after binding still
        // receives it.
        holder.llLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(index, v, item, false);
                }
            }
        });

        Resources r = Resources.getSystem();
        // Converts dp to pixels with the system display density; at density 3.0, 70 dp gives 210
        // px, 46 dp gives 138 px and 48 dp gives 144 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, r.getDisplayMetrics());
        float px_ImgSelected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, r.getDisplayMetrics());
        float px_pro_width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, r.getDisplayMetrics());
        RelativeLayout.LayoutParams params_progressBar = new RelativeLayout.LayoutParams((int) px_pro_width, (int) px_pro_width);
        params_progressBar.setMargins(3, 3, 3, 3);


        // Shows the name in sentence case, e.g. "FLOWER pots" becomes "Flower pots".
        holder.txtCategoryName.setText(toSentenceCase(item));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) px, (int) px_ImgSelected);
        params.setMargins(5, 5, 5, 5);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);




        // A true flag hides the spinner; a false flag leaves the spinner's visibility as it
        // already was.
        if (ImageListClick.get(index)) {
            holder.progressBar.setVisibility(View.INVISIBLE);

        }
        if (!isClicked.get(index)) {
            holder.txtCategoryName.setTextColor(Color.parseColor("#10A4A8"));
            holder.ImgSelected.setColorFilter(Color.parseColor("#10A4A8"));
        } else {
            holder.txtCategoryName.setTextColor(Color.parseColor("#000000"));
            holder.ImgSelected.setColorFilter(Color.parseColor("#ffffff"));

        }


    }


    @Override
    public int getItemCount() {
        // Counts only the rows that passed the last filter, not the full set.
        return list.size();
    }

    public void setonRecycleViewItemClickListnerFiles(RecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views; its own onClick does nothing, and taps are handled by the listener
     * attached to llLatest in onBindViewHolder.
     */
    public class ViewHolderList1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RelativeLayout llLatest;
        TextView txtCategoryName;
        ImageView ImgSelected;
        ProgressBar progressBar;


        public ViewHolderList1(View itemView) {
            super(itemView);
            this.llLatest = (RelativeLayout) itemView.findViewById(R.id.llLatest);
            this.txtCategoryName = (TextView) itemView.findViewById(R.id.txtCategoryName);
            this.ImgSelected = (ImageView) itemView.findViewById(R.id.ImgSelected);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {


        }
    }


    // Filters the shown categories by name
    public void filter(String charText) {
        // Lowercasing both the query and each name with the default locale makes the match
        // case-insensitive.
        charText = charText.toLowerCase(Locale.getDefault());
        list = new ArrayList<>();
        Log.e("chartext..", "..." + charText.length());
        // An empty query restores every category; otherwise substring matching applies, e.g. "fl"
        // keeps "Flowers" and "Wildflowers".
        if (charText.length() == 0) {
            list.addAll(listsearch);
        } else {
            for (CategoryModule wp : listsearch) {
                if (wp.getCategoryName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    list.add(wp);
                }
            }
        }
        // Redraws with the new list, so getItemCount and binding now follow the filtered rows.
        notifyDataSetChanged();
    }

    /**
     * Capitalises the first character and each first non-space character after '.', '?' or '!',
     * and lowercases the rest. For example, "HI. YOU" becomes "Hi. You". An empty string returns
     * "".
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
            // Spaces after a terminal mark are copied without clearing the flag, so the next
            // visible character is still capitalised.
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
            // The terminal check runs after the character is appended, so the mark itself only
            // affects the characters that follow it.
            for (int j = 0; j < terminalCharacters.length; j++) {
                if (currentChar == terminalCharacters[j]) {
                    terminalCharacterEncountered = true;
                    break;
                }
            }
        }
        return result;
    }
}

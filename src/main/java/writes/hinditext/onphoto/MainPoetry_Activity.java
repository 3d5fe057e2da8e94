/*
 * Lets the user pick a poem in two steps on one screen: first a category list, then the poems of
 * the chosen category, by swapping which RecyclerView is visible. Category names come from the
 * poetry_categories string array. The poems of category n come from the string-array resource at
 * index n of the typed array poetry_lists, so both arrays must be in the same order. Picking a
 * poem stores it in the static shayari field, sets RESULT_OK and finishes, and the caller reads it
 * through getShayari(). Back on the poem list returns to the categories; back on the categories
 * ends with RESULT_CANCELED.
 */
package writes.hinditext.onphoto;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import writes.hinditext.onphoto.adapter.PoetryClick_Adapter;
import writes.hinditext.onphoto.adapter.Poetry_Adapter;
import writes.hinditext.onphoto.adapter.RecyclerViewItemClickListener;

public class MainPoetry_Activity extends AppCompatActivity {

    /**
     * Static, so the picked text is still readable after this activity has finished. It starts
     * empty and keeps the last pick until another poem is chosen.
     */
    private static String shayari = "";
    private RecyclerView rvCategory, rvPoetry;
    private TextView txtTitle;
    private List<String> categories = new ArrayList<>();

    public static String getShayari() {
        return shayari;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_poetry);
        rvCategory = findViewById(R.id.rvPoetryCategory);
        rvPoetry = findViewById(R.id.rvPoetry);
        txtTitle = findViewById(R.id.txtPoetryTitle);
        rvCategory.setLayoutManager(new LinearLayoutManager(this));
        rvPoetry.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.ImgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The positions in this list are the indexes used both in poetry_lists and in the title
        // lookup in showPoems.
        categories = Arrays.asList(getResources().getStringArray(R.array.poetry_categories));
        // falseList gives one false flag per category, so the flag list always has the same length
        // as the items.
        Poetry_Adapter adapter = new Poetry_Adapter(this, categories, falseList(categories.size()));
        adapter.setonRecycleViewItemClickListnerFiles(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int postion, View view, String id, boolean flage) {
                // The adapter position is used directly as the category index.
                showPoems(postion);
            }
        });
        rvCategory.setAdapter(adapter);
    }

    private void showPoems(int category) {
        // A missing entry makes getResourceId return 0, and getStringArray(0) then throws
        // Resources.NotFoundException.
        TypedArray lists = getResources().obtainTypedArray(R.array.poetry_lists);
        final List<String> poems = Arrays.asList(getResources().getStringArray(lists.getResourceId(category, 0)));
        // The TypedArray is recycled once the resource id has been read; the poem strings were
        // already copied out by getStringArray.
        lists.recycle();
        PoetryClick_Adapter adapter = new PoetryClick_Adapter(this, poems, falseList(poems.size()), categories.get(category));
        adapter.setonRecycleViewItemClickListnerFiles(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int postion, View view, String id, boolean flage) {
                // The static field is set before finish(), so the caller finds the text when it
                // gets RESULT_OK.
                shayari = poems.get(postion);
                setResult(RESULT_OK);
                finish();
            }
        });
        rvPoetry.setAdapter(adapter);
        txtTitle.setText(categories.get(category));
        // This visibility swap is the only record of which step is showing, and onBackPressed
        // reads it back.
        rvCategory.setVisibility(View.GONE);
        rvPoetry.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a list of size false values, for example size 3 gives [false, false, false] and size
     * 0 gives an empty list.
     */
    private List<Boolean> falseList(int size) {
        List<Boolean> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(false);
        }
        return list;
    }

    @Override
    public void onBackPressed() {
        if (rvPoetry.getVisibility() == View.VISIBLE) {
            rvPoetry.setVisibility(View.GONE);
            rvCategory.setVisibility(View.VISIBLE);
            // The title goes back to a fixed literal, not to a string resource.
            txtTitle.setText("Poetry");
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}

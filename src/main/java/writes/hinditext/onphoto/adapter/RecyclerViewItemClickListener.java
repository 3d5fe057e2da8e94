/*
 * Callback through which every adapter in this package reports a tapped item.
 */
package writes.hinditext.onphoto.adapter;

import android.view.View;

public interface RecyclerViewItemClickListener {
    void onItemClick(int postion, View view, String id, boolean flage);
}

// Stand-in for the support library's RecyclerView: a scrolling column that holds one bound item
// view per adapter position and follows the adapter's notify calls.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    private final LinearLayout column;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Items always stand in one vertical column, so the layout manager is not kept. */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A null adapter throws here, while the library accepts null to clear the list.
        adapter.recyclerView = this;
        adapter.notifyDataSetChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Adds a scroll listener. */
    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : scrollListeners) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    private View bindItem(int position) {
        // Every position gets a fresh holder with viewType 0 here, while the library asks
        // getItemViewType and reuses holders for the visible items only.
        ViewHolder holder = adapter.onCreateViewHolder(column, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Told of scrolling, with the distances moved. */
    public abstract static class OnScrollListener {
        public abstract void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    /** Places items on screen. */
    public abstract static class LayoutManager {
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Makes and binds the item views, and tells the list of changes to its data. */
    public abstract static class Adapter {
        RecyclerView recyclerView;

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /** The whole data set changed. */
        public final void notifyDataSetChanged() {
            if (recyclerView == null) {
                return;
            }
            // Rebuilds every item view at once here, while the library only requests a new layout.
            recyclerView.column.removeAllViews();
            for (int position = 0; position < getItemCount(); position++) {
                recyclerView.column.addView(recyclerView.bindItem(position));
            }
        }

        /** The item at the position was removed. */
        public final void notifyItemRemoved(int position) {
            if (recyclerView != null) {
                recyclerView.column.removeViewAt(position);
            }
        }

        /** An item was inserted at the position. */
        public final void notifyItemInserted(int position) {
            if (recyclerView != null) {
                recyclerView.column.addView(recyclerView.bindItem(position), position);
            }
        }
    }
}

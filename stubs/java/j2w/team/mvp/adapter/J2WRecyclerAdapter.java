// Stand-in for the J2W framework (not served by any registry): the RecyclerView adapter of J2W recycler fragments, with the
// fragment's load-more footer (if any) as its last row and row taps reported to the fragment.
package j2w.team.mvp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class J2WRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** What the fragment answers. */
    public interface Host {
        J2WRecycleViewAdapterItem getRecycleAdapterItem(LayoutInflater inflater, ViewGroup parent, int viewType);

        int getCurrentPositionViewType(int position);

        void OnRecycleViewItemClick(int position);
    }

    private static final int FOOTER = Integer.MIN_VALUE;

    private final Host host;
    private final View footer;
    private List data = new ArrayList();

    public J2WRecyclerAdapter(Host host, View footer) {
        this.host = host;
        this.footer = footer;
        if (footer != null) {
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public List getData() {
        return data;
    }

    public void setData(List list) {
        data = list != null ? list : new ArrayList();
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public void addData(List list) {
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public void delete(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size() + (footer != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == data.size() ? FOOTER : host.getCurrentPositionViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER) {
            return new Holder(footer, null);
        }
        J2WRecycleViewAdapterItem item = host.getRecycleAdapterItem(LayoutInflater.from(parent.getContext()), parent, viewType);
        final Holder holder = new Holder(item.itemView, item);
        if (!item.itemView.hasOnClickListeners()) {
            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) host.OnRecycleViewItemClick(position);
                }
            });
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        J2WRecycleViewAdapterItem item = ((Holder) holder).item;
        if (item != null) item.onBindItemData(data.get(position), position, data.size());
    }

    private static final class Holder extends RecyclerView.ViewHolder {
        final J2WRecycleViewAdapterItem item;

        Holder(View view, J2WRecycleViewAdapterItem item) {
            super(view);
            this.item = item;
        }
    }
}

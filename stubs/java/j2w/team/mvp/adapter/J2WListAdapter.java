// Stand-in for the J2W framework (not served by any registry): the ListView adapter of J2W list fragments; asks the fragment for an
// item per new row view and keeps the item with the view.
package j2w.team.mvp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import j2w.team.R;

import java.util.ArrayList;
import java.util.List;

public class J2WListAdapter extends BaseAdapter {

    /** What the fragment answers. */
    public interface Host {
        int getJ2WViewTypeCount();

        int getJ2WViewType(int position);

        J2WAdapterItem getJ2WAdapterItem(int type);
    }

    private final Host host;
    private List data = new ArrayList();

    public J2WListAdapter(Host host) {
        this.host = host;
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

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, host.getJ2WViewTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        return host.getJ2WViewType(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        J2WAdapterItem item = convertView == null ? null : (J2WAdapterItem) convertView.getTag(R.id.j2w_list);
        if (item == null) {
            item = host.getJ2WAdapterItem(getItemViewType(position));
            convertView = LayoutInflater.from(parent.getContext()).inflate(item.getItemLayout(), parent, false);
            item.init(convertView);
            convertView.setTag(R.id.j2w_list, item);
        }
        item.bindData(data.get(position), position, data.size());
        return convertView;
    }
}

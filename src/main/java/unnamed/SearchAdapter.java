/*
 * A RecyclerView adapter over a list of SearchResultItem. setResults replaces the list with a copy
 * and refreshes every row. Each bind fills in the texts, loads a circle-cropped picture with Glide
 * and sets a click handler. That handler first inserts the user through the database's user DAO
 * and then calls listener.onUserClick.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melrelix.android.R;
import com.melrelix.android.db.InstaDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists users; a tapped one is stored in the cache of opened users, then handed to the listener.
 * noDataTv, when given, shows for an empty list that asks for it.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.Holder> {

    public List<SearchResultItem> items = new ArrayList<>();
    public final Context context;
    public final SearchResultListener listener;
    public final TextView noDataTv;

    public SearchAdapter(SearchResultList list, Context context, SearchResultListener listener, TextView noDataTv) {
        this.context = context;
        this.listener = listener;
        this.noDataTv = noDataTv;
        // The constructor keeps the list's own item list rather than a copy. A null list leaves
        // the empty list created above.
        if (list != null) items = list.getItems();
    }

    /** Lists the users; showNoData makes an empty list show noDataTv. */
    public void setResults(SearchResultList list, boolean showNoData) {
        // The items are copied, so later changes to the passed list cannot alter rows the adapter
        // has already reported.
        items = new ArrayList<>(list.getItems());
        notifyDataSetChanged();
        if (noDataTv != null) {
            // Example: showNoData true with zero items shows noDataTv; any items at all, or
            // showNoData false, hide it.
            noDataTv.setVisibility(showNoData && items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public void clear() {
        // clear passes false, so emptying the list never shows the no-data text.
        setResults(new SearchResultList(), false);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Holders are reused for other positions, so the click handler is set again on every bind.
        // The final local makes the lambda capture this row's user.
        final CachedUser user = items.get(position).user;
        holder.username.setText(user.getUsername());
        holder.fullName.setText(user.getFullName());
        Glide.with(context).load(user.getProfilePicUrl()).apply(RequestOptions.circleCropTransform()).into(holder.picture);
        holder.itemView.setOnClickListener(view -> {
            // Storing the user first means it is already in the cache when the listener acts.
            InstaDatabase.getInstance(context).getUserDao().insert(user);
            listener.onUserClick(user);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView picture;
        public final TextView username;
        public final TextView fullName;

        public Holder(View row) {
            super(row);
            picture = row.findViewById(R.id.itemSearchIv);
            username = row.findViewById(R.id.itemSearchUsernameTv);
            fullName = row.findViewById(R.id.itemSearchFullNameTv);
        }
    }
}

/*
 * RecyclerView adapter over a list of MediaItem. The row layout is passed in, so the same adapter
 * serves both post lists and story rows. Items are added only at the end through addItems, and the
 * page observers set cursor so FeedScrollListener knows whether another page exists.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melrelix.android.R;
import com.melrelix.android.view.detail.DetailActivity;

import java.util.List;

/**
 * Lists posts or stories in the given row layout; a tapped one opens DetailActivity. A paged list
 * keeps the cursor of its next page.
 */
public class FeedPostAdapter extends RecyclerView.Adapter<FeedPostAdapter.Holder> {

    public final Context context;
    public final List<MediaItem> items;
    public final int rowLayout;
    /**
     * Null when no further page is known; set by FeedSubscriber and FeedConsumer.
     */
    public String cursor;

    public FeedPostAdapter(Context context, List<MediaItem> items, int rowLayout) {
        this.context = context;
        this.items = items;
        this.rowLayout = rowLayout;
    }

    public void addItems(List<MediaItem> more) {
        // Example: 10 items plus 5 more reports positions 10 to 14 as inserted, so existing rows
        // are not rebound.
        int start = items.size();
        items.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final MediaItem item = items.get(position);
        Glide.with(context).load(item.getImageUrl()).into(holder.image);
        holder.video.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        // In row layouts without the username view, findViewById gives null, and the name and
        // profile picture are skipped.
        if (holder.username != null) {
            holder.username.setText(item.username);
            Glide.with(context).load(item.profilePicUrl).apply(RequestOptions.circleCropTransform()).into(holder.profile);
        }
        // The listener is set on each bind and captures this position's item, so a recycled row
        // opens the post it now shows.
        holder.itemView.setOnClickListener(view ->
                context.startActivity(new Intent(context, DetailActivity.class).putExtra("dataObject", item)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView video;
        public final ImageView profile;
        public final TextView username;

        public Holder(View row) {
            super(row);
            // These lookups run once per row view, not on every bind.
            image = row.findViewById(R.id.itemPostImageIv);
            video = row.findViewById(R.id.itemPostVideoIv);
            profile = row.findViewById(R.id.itemPostProfileIv);
            username = row.findViewById(R.id.itemPostUsernameTv);
        }
    }
}

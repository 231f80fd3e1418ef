/*
 * Sets a new FeedPostAdapter over the stories with the story row layout, and shows noDataTv only
 * for an empty list. onComplete hides the progress view, and ResultObserver calls it after errors
 * too, so loading ends on every outcome.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrelix.android.R;
import com.melrelix.android.view.user.fragment.UserStoryFragment;

import java.util.List;

/**
 * Shows the stories in the grid, or says there are none.
 */
public class StorySubscriber extends ResultObserver<List<MediaItem>> {

    public final UserStoryFragment fragment;
    public final RecyclerView recyclerView;

    public StorySubscriber(UserStoryFragment fragment, RecyclerView recyclerView) {
        // The fragment's activity becomes the toast context, read once when the subscriber is
        // built.
        super(fragment.getActivity());
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onNext(List<MediaItem> stories) {
        recyclerView.setAdapter(new FeedPostAdapter(fragment.getActivity(), stories, R.layout.item_story));
        fragment.noDataTv.setVisibility(stories.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onComplete() {
        fragment.userProgress.setVisibility(View.GONE);
    }
}

/*
 * Feed tab for one user. newInstance stores the UserDetailModel in the arguments under
 * "resultModel", and the first onCreateView reads it back, starts a FeedFetcher load and prepares
 * a vertical list with a scroll listener. loadData delivers to FeedSubscriber and fetchFeed
 * delivers to FeedConsumer; both run on RxJava's io scheduler and deliver on the main thread. The
 * adapter and userId fields are shared with outside helpers through the static getters and
 * setters, and reloadFeed lets those helpers trigger another fetch.
 */
package com.melrelix.android.view.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrelix.android.R;

import unnamed.FeedSubscriber;
import unnamed.UserDetailModel;
import unnamed.FeedFetcher;
import unnamed.AppUtils;
import unnamed.FeedPostAdapter;
import unnamed.BaseFragment;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.FeedScrollListener;
import unnamed.FeedConsumer;
import unnamed.ReloadFeedFetcher;

public class UserFeedFragment extends BaseFragment {

    public View rootView;
    public LinearLayoutManager layoutManager;
    public boolean inflated;

    /**
     * Null until the first onCreateView reads it from the arguments.
     */
    public UserDetailModel resultModel;
    /**
     * Null until setAdapter stores one; this class never creates an adapter itself.
     */
    public FeedPostAdapter adapter;
    /**
     * Null until setUserId assigns it; nothing else in this class writes it.
     */
    public String userId;

    /**
     * These are filled by ButterKnife.bind, so setupRecyclerView must run after binding.
     */
    public RecyclerView fragmentPostRv;
    public ProgressBar fragmentPostPb;
    public TextView noDataTv;

    public static FeedPostAdapter getAdapter(UserFeedFragment userFeedFragment) {
        return userFeedFragment.adapter;
    }

    /**
     * Returns the value just stored, so a caller can assign and use it in one expression;
     * setUserId works the same way.
     */
    public static FeedPostAdapter setAdapter(UserFeedFragment userFeedFragment, FeedPostAdapter adapter) {
        userFeedFragment.adapter = adapter;
        return userFeedFragment.adapter;
    }

    public static String getUserId(UserFeedFragment userFeedFragment) {
        return userFeedFragment.userId;
    }

    public static String setUserId(UserFeedFragment userFeedFragment, String userId) {
        userFeedFragment.userId = userId;
        return userFeedFragment.userId;
    }

    /**
     * Static entry point to fetchFeed for code that holds only a fragment reference.
     */
    public static void reloadFeed(UserFeedFragment userFeedFragment) {
        userFeedFragment.fetchFeed();
    }

    public static UserFeedFragment newInstance(UserDetailModel userDetailModel) {
        UserFeedFragment userFeedFragment = new UserFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultModel", userDetailModel);
        userFeedFragment.setArguments(bundle);

        return userFeedFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding, the first load and the list setup happen only once per instance. A
        // later call reuses rootView and does not fetch again.
        if (!inflated) {
            rootView = inflater.inflate(R.layout.fragment_feed, container, false);
            ButterKnife.bind(this, rootView);
            inflated = true;

            // getArguments is non-null only for instances made through newInstance; a fragment
            // created another way throws here.
            resultModel = (UserDetailModel) getArguments().getSerializable("resultModel");
            // The fetch is subscribed before the list is set up, but results are posted to the
            // main thread and so arrive after this method returns and the layout manager exists.
            loadData(resultModel);
            setupRecyclerView();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * setHasFixedSize lets RecyclerView skip resizing itself on adapter changes. The
     * LinearLayoutManager is kept in a field because the scroll listener is given this same
     * instance.
     */
    public final void setupRecyclerView() {
        fragmentPostRv.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        fragmentPostRv.setLayoutManager(layoutManager);

        addScrollListener();
    }

    public final void addScrollListener() {
        fragmentPostRv.addOnScrollListener(new FeedScrollListener(this, layoutManager));
    }

    public final void loadData(UserDetailModel resultModel) {
        Observable.create(new FeedFetcher(this, resultModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedSubscriber(this));
    }

    /**
     * ReloadFeedFetcher receives only this fragment, not the model; its results reach FeedConsumer
     * on the main thread.
     */
    public final void fetchFeed(){
        Observable.create(new ReloadFeedFetcher(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedConsumer(this));
    }

    @Override
    public void onResume() {
        super.onResume();

        // refresh runs only when AppUtils reports a connection.
        if (AppUtils.isConnected(getActivity())) {
            refresh(getActivity());
        }
    }
}

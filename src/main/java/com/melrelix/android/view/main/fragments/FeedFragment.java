/*
 * Shows the post feed. Its layout is inflated and bound once, kept in rootView and returned on
 * every later view creation. The first creation starts an RxJava load of top posts on the io
 * scheduler, with results delivered on the main thread. It also nests a FriendsFragment into the
 * layout's fragment_post container and sets up the list with refresh and scroll listeners that
 * call back into this fragment. Each view creation requests a banner ad unless the "purchase" flag
 * is set, and each resume checks the network.
 */
package com.melrelix.android.view.main.fragments;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.melrelix.android.R;

import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.BottomPostsObserver;
import unnamed.BottomPostsSource;
import unnamed.BottomPostsSubscriber;
import unnamed.FeedPostAdapter;
import unnamed.FeedRefreshListener;
import unnamed.FeedScrollListener;
import unnamed.Rs;
import unnamed.TopPostsSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedFragment extends BaseFragment {

    /**
     * Set by initFriendsFragment, either to an instance found by tag or to a new one.
     */
    public FriendsFragment friendsFragment;

    public boolean isViewCreated;

    public RecyclerView fragmentPostRv;
    public ProgressBar fragmentPostPb;
    public ProgressBar fragmentPostBottomPb;

    public SwipeRefreshLayout fragmentPostSRL;
    public LinearLayoutManager layoutManager;

    public FeedPostAdapter postAdapter;
    public String feedQuery;

    public View rootView;
    public View snackParent;
    public AppBarLayout appBar;

    @Override
    public void onResume(){
        super.onResume();

        if (AppUtils.isNetworkAvailable(getActivity()))
            onNetworkAvailable(getActivity());
        else
            AppUtils.showNoConnectionSnackbar(snackParent, getActivity());
    }

    public final void initFriendsFragment(){
        FragmentManager fTManager = getActivity().getSupportFragmentManager();
        // This tag differs from the class-name tag that MainActivity.showFragment uses, so neither
        // lookup finds the other's instances.
        friendsFragment = (FriendsFragment) fTManager.findFragmentByTag("fragment_post");
        if (friendsFragment != null) return;
        FragmentTransaction fragmentTransaction = fTManager.beginTransaction();
        friendsFragment = new FriendsFragment();
        // Uses the activity's fragment manager to put the fragment into a container inside this
        // fragment's own layout.
        fragmentTransaction.add(R.id.fragment_post, friendsFragment,"fragment_post");
        fragmentTransaction.commit();
    }


    public final void loadPosts(){
        fragmentPostPb.setVisibility(View.VISIBLE);

        // The progress bar is shown before TopPostsSource runs on the io thread;
        // BottomPostsObserver gets the results on the main thread.
        Observable.create(new TopPostsSource(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BottomPostsObserver(this));
    }

    public final void loadMorePosts(){
        fragmentPostBottomPb.setVisibility(View.VISIBLE);
        // Same pattern as loadPosts for the next page, with the bottom progress bar shown instead
        // of the top one.
        Observable.create(new BottomPostsSource(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BottomPostsSubscriber(this));
    }

    /**
     * Runs on the first view creation only; later ones reuse rootView with its list as it is.
     */
    public final void setupRecyclerView(){
        fragmentPostRv.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getContext());
        fragmentPostRv.setLayoutManager(layoutManager);
        fragmentPostSRL.setOnRefreshListener(new FeedRefreshListener(this));

        attachScrollListener();

    }

    public void scrollToTop(){
        // layoutManager exists only after the first onCreateView, so callers such as
        // MainActivity.showFeedTab must reach this only after that.
        layoutManager.scrollToPosition(0);
    }


    public final void attachScrollListener() {
        fragmentPostRv.addOnScrollListener(new FeedScrollListener(this,layoutManager));
    }


    public final void loadAdView(View view){
        if (!AppUtils.getBoolean(getActivity(),"purchase")){
            AdView mAdview = (AdView) view.findViewById(R.id.adView);
            final Rs request = new Rs.Builder().a();
            mAdview.a(request);
        }else{
            view.findViewById(R.id.adView).setVisibility(View.GONE);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (!isViewCreated) {
            rootView = inflater.inflate(R.layout.fragment_post, container,false);
            ButterKnife.bind(this,rootView);
            isViewCreated = true;
            // loadPosts runs before setupRecyclerView, but its results come through the
            // main-thread scheduler, which cannot deliver them until this method has returned and
            // the list is set up.
            loadPosts();
            initFriendsFragment();
            setupRecyclerView();
        }


        return rootView;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
        // Runs on every view creation, so a new ad request is made each time the kept rootView is
        // shown again.
        loadAdView(view);
    }


}

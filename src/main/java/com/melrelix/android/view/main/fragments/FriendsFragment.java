/*
 * Shows a horizontal list of friends loaded through RxJava. The layout is inflated, bound and
 * loaded once, then reused from rootView. FeedFragment nests an instance of it, and MainActivity
 * shows one as a tab.
 */
package com.melrelix.android.view.main.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.melrelix.android.R;

import unnamed.BaseFragment;
import unnamed.FriendsObserver;
import unnamed.FriendsSource;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FriendsFragment extends BaseFragment {

    public boolean isViewCreated;
    public RecyclerView fragmentFriendsRv;
    public ProgressBar fragmentFriendsPb;

    public RelativeLayout snackParent;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only the first view creation loads; later ones return the kept view with whatever the
        // last load produced.
        if (!isViewCreated) {
            rootView = inflater.inflate(R.layout.fragment_friends, container,false);
            ButterKnife.bind(this,rootView);
            isViewCreated = true;
            loadFriends();
        }
        // Runs on every creation, giving the list a fresh horizontal layout manager each time.
        setupRecyclerView();

        return rootView;

    }

    public final void loadFriends(){
        // FriendsSource runs on the io thread, and FriendsObserver receives its results on the
        // main thread.
        Observable.create(new FriendsSource(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new FriendsObserver(this));
    }

    /** Helpers */
    public final void setupRecyclerView(){
        fragmentFriendsRv.setHasFixedSize(true);

        fragmentFriendsRv.setLayoutManager(
                new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
    }

    public void refreshFriends(){
        // Starts a whole new load through the same chain.
        loadFriends();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
    }

}

/*
 * Story tab for one user. newInstance puts the UserDetailModel in the arguments. The first
 * onCreateView inflates fragment_story, binds the progress bar and empty-state text, then sets up
 * a three-column grid and starts a StoryFetcher on the io scheduler. StorySubscriber receives the
 * results on the main thread and is handed the grid view. Later onCreateView calls reuse rootView
 * without fetching again.
 */
package com.melrelix.android.view.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrelix.android.R;

import unnamed.UserDetailModel;
import unnamed.StorySubscriber;
import unnamed.StoryFetcher;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserStoryFragment extends BaseFragment {

    public View rootView;
    /**
     * Once true, onCreateView skips inflation and loading and returns the cached rootView.
     */
    public boolean inflated;

    public ProgressBar userProgress;
    public TextView noDataTv;

    public static UserStoryFragment newInstance(UserDetailModel result) {
        UserStoryFragment userStoryFragment = new UserStoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultModel", result);
        userStoryFragment.setArguments(bundle);
        return userStoryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!inflated) {
            rootView = inflater.inflate(R.layout.fragment_story, container, false);
            ButterKnife.bind(this, rootView);
            inflated = true;

            loadStories(rootView);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (AppUtils.isConnected(getActivity())) {
            refresh(getActivity());
        }
    }

    /**
     * Takes the view as a parameter because it runs inside onCreateView, before getView can return
     * this hierarchy. The grid is looked up directly rather than through ButterKnife.
     */
    public final void loadStories(View rootView) {
        // Arguments exist only for instances built by newInstance; without them this line throws.
        UserDetailModel resultModel = (UserDetailModel) getArguments().getSerializable("resultModel");
        RecyclerView postCarosel = rootView.findViewById(R.id.postCaroselList);
        postCarosel.setHasFixedSize(true);
        // The span of 3 sets how many story cells share a row.
        postCarosel.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        Observable.create(new StoryFetcher(this, resultModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StorySubscriber(this, postCarosel));
    }

}

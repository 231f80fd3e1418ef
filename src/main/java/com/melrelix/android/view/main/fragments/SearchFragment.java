/*
 * Shows search results from the local user cache and opens a user's detail screen on click. The
 * list adapter is a static field, created on the first view creation and also filled by
 * MainActivity, so results from either place land in the same list. Every view creation reloads
 * all cached users in reverse DAO order. A click hides the keyboard and starts UserDetailActivity
 * with the user's name, picture URL and full name.
 */
package com.melrelix.android.view.main.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.melrelix.android.R;
import com.melrelix.android.db.InstaDatabase;
import com.melrelix.android.view.user.UserDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.CachedUser;
import unnamed.Rs;
import unnamed.SearchAdapter;
import unnamed.SearchResultItem;
import unnamed.SearchResultList;
import unnamed.SearchResultListener;
import unnamed.UserDetailModel;

public class SearchFragment extends BaseFragment implements SearchResultListener {


    public RecyclerView listRv;
    public TextView noDataTv;
    public View rootView;

    public boolean isViewCreated;

    /**
     * Shared across instances and with MainActivity. It is null until setupRecyclerView first
     * runs, and then points at the list of whichever instance ran setupRecyclerView last.
     */
    public static SearchAdapter adapter;

    public Unbinder unbinder;

    public LinearLayoutManager layoutManager;


    @Override
    public void onResume() {
        super.onResume();

        if (AppUtils.isNetworkAvailable(getActivity()))
            onNetworkAvailable(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        if (!isViewCreated) {
            rootView = inflater.inflate(R.layout.fragment_search, container,false);
            unbinder = ButterKnife.bind(this,rootView);
            isViewCreated = true;
            setupRecyclerView();
        }
        // Runs on every view creation, even when the kept rootView is returned, so the list is
        // refreshed from the database each time. It relies on setupRecyclerView having created the
        // adapter first.
        loadDatabaseResults();

        return rootView;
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

    /** Helpers */

    public void loadDatabaseResults(){
        // A synchronous query on the calling thread, which here is the main thread.
        List<CachedUser> cachedUsers = InstaDatabase.getInstance(getActivity()).getUserDao().getAll();

        SearchResultList list = new SearchResultList();
        ArrayList<SearchResultItem> items = new ArrayList<>();

        for (CachedUser cachedUser : cachedUsers)
            items.add(new SearchResultItem(cachedUser));

        // Example: getAll returning A, B, C is shown as C, B, A. MainActivity.loadDatabaseResults
        // keeps the DAO order instead.
        Collections.reverse(items);
        list.setItems(items);
        adapter.setResults(list,false);

    }


    public final void setupRecyclerView(){
        layoutManager = new LinearLayoutManager(getActivity());
        listRv.setLayoutManager(layoutManager);
        // The adapter starts with no data and receives noDataTv along with this fragment as its
        // click listener.
        adapter = new SearchAdapter(null, getActivity(),this, noDataTv);
        listRv.setAdapter(adapter);
    }



    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View v = activity.getCurrentFocus();
        if (v == null)
            v = new View(activity);
        // Flag 0 passes no extra hide options.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
        loadAdView(view);
    }

    @Override
    public void onUserClick(CachedUser clickedUser) {
        // Hides the keyboard first, using whichever view of the activity has focus.
        hideKeyboard(getActivity());

        UserDetailModel passUser = new UserDetailModel();
        passUser.setUsername(clickedUser.getUsername());
        passUser.setProfilePicUrl(clickedUser.getProfilePicUrl());
        passUser.setFullName(clickedUser.getFullName());

        Intent intent = new Intent(getActivity(), UserDetailActivity.class);
        Bundle bundle = new Bundle();
        // The model is passed as a Serializable under the key resultModel, so the receiving
        // activity must read that same key.
        bundle.putSerializable("resultModel", passUser);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

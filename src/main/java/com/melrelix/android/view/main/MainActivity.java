/*
 * Hosts the main screen: a toolbar with a title, a search field and icons sits above a container
 * that holds one of four tab fragments, alongside a bottom navigation bar and clickable rows for
 * rating and two dialogs. Each tab switch goes through a show*Tab method, which sets toolbar
 * visibility, hands a fragment to showFragment and then records the mode in currentState.
 * onBackPressed reads that mode to choose between leaving and returning to the feed. Typed search
 * text is debounced through searchTimer before a SearchDebounceTask runs, and cached users from
 * the database are pushed into the static adapter of SearchFragment.
 */
package com.melrelix.android.view.main;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.melrelix.android.R;
import com.melrelix.android.db.InstaDatabase;
import com.melrelix.android.view.main.fragments.FeedFragment;
import com.melrelix.android.view.main.fragments.FriendsFragment;
import com.melrelix.android.view.main.fragments.SearchFragment;
import com.melrelix.android.view.main.fragments.SettingsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.AdLoadCallback;
import unnamed.AppUtils;
import unnamed.BottomNavListener;
import unnamed.CachedUser;
import unnamed.CloseIconClickListener;
import unnamed.DelayedRunnable;
import unnamed.EditorActionListener;
import unnamed.FakeStoryCancelListener;
import unnamed.FakeStoryClickListener;
import unnamed.FakeStoryPlayStoreListener;
import unnamed.Fm;
import unnamed.Gm;
import unnamed.IndexedRunnable;
import unnamed.InstaFakeCancelListener;
import unnamed.InstaFakeClickListener;
import unnamed.InstaFakePlayStoreListener;
import unnamed.InterstitialListener;
import unnamed.LeftIconClickListener;
import unnamed.RateClickListener;
import unnamed.SearchDebounceTask;
import unnamed.SearchResultItem;
import unnamed.SearchResultList;
import unnamed.sm;

/**
 * Main screen: shows one of the feed, friends, search or settings tabs in the mainFl container and
 * records which one is showing in currentState.
 */
public class MainActivity extends FragmentActivity implements TextWatcher,Gm {

    /**
     * These view fields are filled by MainActivity_ViewBinding when onCreate calls
     * ButterKnife.bind, and they are null before that. They stay public because the binding class
     * assigns them directly.
     */
    public TextView activityMainCreateTitle;
    public EditText activityMainEt;
    public ImageView activityMainLeftIv;
    public ImageView activityMainSearchIv;
    public ImageView activityMainCloseIv;

    public DrawerLayout activityMainNavDrawer;

    public  RelativeLayout listPb;
    public RelativeLayout snackParent;

    public RelativeLayout activityMainRateRl;
    public RelativeLayout activityMainInstaFakeRl;
    public RelativeLayout activityMainFakeStoryRl;
    public BottomNavigationView mainBn;


    /**
     * Set by initInterstitialAd during onCreate and read by the a(int, List) callback below.
     */
    public sm interstitialAd;


    /** Modes */
    public int currentState = 0;
    /**
     * currentState holds the current mode and the four fields below are the values compared
     * against it. It starts at 0, which matches no tab, so the first showFeedTab call does not
     * scroll.
     */
    public int stateFriends = 1;
    public int stateSearch = 2;
    public int stateFeed = 3;
    public int stateSettings = 4;


    public String searchUrl = "https://www.instagram.com/web/search/topsearch/?context=blended&query=";



    /**
     * Replaced on every edit, because a cancelled Timer accepts no new tasks, so afterTextChanged
     * needs a fresh one each time.
     */
    public Timer searchTimer = new Timer();
    /**
     * Quiet period in milliseconds that the text must stay unchanged before a search task runs.
     */
    public final long searchDelayMs = 500;

    public boolean adShown;


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable edit) {
        // Drops any pending search task, so only the last edit in a burst triggers a search.
        // Example: keys at 0 ms and 200 ms schedule tasks for 500 ms and 700 ms; the first is
        // cancelled at 200 ms, so only the 700 ms task runs, and it runs on the Timer's own
        // background thread rather than the UI thread.
        searchTimer.cancel();
        searchTimer = new Timer();
        searchTimer.schedule(new SearchDebounceTask(this,edit), searchDelayMs);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer thread so no debounced search fires after the activity is gone.
        searchTimer.cancel();
    }


    public final void postDelayedAction(){
        // Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one, normally the UI thread; the DelayedRunnable runs 200 ms later.
        new Handler().postDelayed(new DelayedRunnable(this),200);
    }


    public void loadDatabaseResults(){
        // Reads every cached user synchronously on the calling thread, so the time this takes
        // grows with the size of the table.
        List<CachedUser> cachedUsers = InstaDatabase.getInstance(this).getUserDao().getAll();

        SearchResultList list = new SearchResultList();
        ArrayList<SearchResultItem> items = new ArrayList<>();

        for (CachedUser cachedUser : cachedUsers)
            items.add(new SearchResultItem(cachedUser));

        list.setItems(items);


        // The adapter is static and stays null until a SearchFragment has built its list; until
        // then these results are dropped. Unlike SearchFragment.loadDatabaseResults, this keeps
        // the DAO order and passes true as the second argument.
        if (SearchFragment.adapter != null)
            SearchFragment.adapter.setResults(list,true);


    }




    public final void bindSearchListeners(){
        // Only called from onCreate when a network is available. An activity started offline
        // leaves the field without these listeners until it is created again, for example through
        // restartActivity.
        activityMainEt.addTextChangedListener(this);
        activityMainEt.setOnEditorActionListener(new EditorActionListener(this));
    }

    //Handle back press
    @Override
    public void onBackPressed(){
        // In the feed, back exits. From search, settings or friends it clears the results and
        // text and returns to the feed. Clearing the text also fires afterTextChanged, so a
        // debounced search for the empty text is still scheduled.
        if (currentState == stateFeed)
            finish();
        else if (currentState == stateSearch){
            // Same guard as in loadDatabaseResults, because the static adapter may not exist yet.
            if (SearchFragment.adapter != null)
                SearchFragment.adapter.clear();
            activityMainEt.setText("");
            showFeedTab();
        }
        else if (currentState == stateSettings || currentState == stateFriends) {
            if (SearchFragment.adapter != null)
                SearchFragment.adapter.clear();
            activityMainEt.setText("");
            showFeedTab();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before showFeedTab and bindClickListeners, which both use bound views
        // and would otherwise hit null fields.
        ButterKnife.bind(this);

        showFeedTab();
        bindClickListeners();
       if (AppUtils.isNetworkAvailable(this))
           bindSearchListeners();
       else
           AppUtils.showNoConnectionSnackbar(snackParent,this);
        // Built last; the a(int, List) callback relies on interstitialAd being set by this call.
        initInterstitialAd();



    }



    public void openPlayStore(){
        // The package name identifies this app's store listing in both URIs.
        String appPackageUrl = getPackageName();

        try {
            // Tries the store app's market scheme first. If no activity handles it,
            // ActivityNotFoundException is thrown and the web listing is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageUrl)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageUrl)));
        }
    }



    public final void restartActivity() {
        // Keeps the launching intent, finishes this instance and starts a new one with that
        // intent, so onCreate and its network check run again.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    public final void bindClickListeners(){
        activityMainRateRl.setOnClickListener(new RateClickListener(this));

        activityMainFakeStoryRl.setOnClickListener(new FakeStoryClickListener(this));

        activityMainInstaFakeRl.setOnClickListener(new InstaFakeClickListener(this));

        activityMainLeftIv.setOnClickListener(new LeftIconClickListener(this));
        activityMainCloseIv.setOnClickListener(new CloseIconClickListener(this));

        ((BottomNavigationView) findViewById(R.id.mainBn)).setOnNavigationItemSelectedListener(new BottomNavListener(this));
    }


    public final void initInterstitialAd(){
        // Builds through the builder with this activity, stores the result and attaches an
        // InterstitialListener that holds this activity.
        sm.Builder builder = sm.a(this);
        builder.a(this);
        interstitialAd = builder.a();
        interstitialAd.a(new InterstitialListener(this));
    }


    public final void showFriendsTab(){
        // Friends, feed and settings share one toolbar layout: the title and left icon are shown,
        // while the search icon, close icon and search field are hidden.
        activityMainCreateTitle.setVisibility(View.VISIBLE);
        activityMainCreateTitle.setText(getResources().getString(R.string.app_name));
        activityMainLeftIv.setVisibility(View.VISIBLE);
        activityMainSearchIv.setVisibility(View.GONE);
        activityMainCloseIv.setVisibility(View.GONE);
        activityMainEt.setVisibility(View.GONE);
        showFragment(new FriendsFragment());
        currentState = stateFriends;
    }

    /** Show/Hide fragments */
    public final void showFeedTab(){
        // The fragment is looked up before currentState changes. Example: with currentState 3
        // (feed) and a fragment found under the tag, scrollToTop runs; coming from search (2), it
        // does not.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FeedFragment.class.getName());
        if (currentState == stateFeed && fragment != null)
            ((FeedFragment) fragment).scrollToTop();


        activityMainCreateTitle.setVisibility(View.VISIBLE);
        activityMainCreateTitle.setText(getResources().getString(R.string.app_name));
        activityMainLeftIv.setVisibility(View.VISIBLE);
        activityMainSearchIv.setVisibility(View.GONE);
        activityMainCloseIv.setVisibility(View.GONE);
        activityMainEt.setVisibility(View.GONE);
        // The new FeedFragment is only used if none is registered under its class name; otherwise
        // showFragment reuses the existing one and this instance is discarded.
        showFragment(new FeedFragment());
        currentState = stateFeed;
    }


    public final void showSearchTab(){
        activityMainCreateTitle.setVisibility(View.GONE);
        activityMainLeftIv.setVisibility(View.GONE);
        activityMainSearchIv.setVisibility(View.VISIBLE);
        // Only the search tab touches the bottom bar here, making it visible.
        mainBn.setVisibility(View.VISIBLE);
        activityMainEt.setVisibility(View.VISIBLE);
        showFragment(new SearchFragment());
        // The close icon follows the field's content: text "ab" shows it, and an empty field hides
        // it.
        if (activityMainEt.getText().toString().equals(""))
            activityMainCloseIv.setVisibility(View.GONE);
        else
            activityMainCloseIv.setVisibility(View.VISIBLE);

        currentState = stateSearch;
    }

    public final void showSettingsTab(){
        activityMainCreateTitle.setVisibility(View.VISIBLE);
        activityMainCreateTitle.setText(getResources().getString(R.string.settings));
        activityMainLeftIv.setVisibility(View.VISIBLE);
        activityMainSearchIv.setVisibility(View.GONE);
        activityMainCloseIv.setVisibility(View.GONE);
        activityMainEt.setVisibility(View.GONE);
        showFragment(new SettingsFragment());
        currentState = stateSettings;
    }

    public final void showInstaFakeDialog(){
        // A fresh Dialog is built on each call, with no title bar, full width and a height fitted
        // to its layout. Both buttons get listeners that receive the dialog.
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_instafake_ads);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.findViewById(R.id.dialoCancel).setOnClickListener(new InstaFakeCancelListener(this,dialog));
        dialog.findViewById(R.id.dialoPlayStore).setOnClickListener(new InstaFakePlayStoreListener(this,dialog));

        dialog.show();

    }

    public final void showFakeStoryDialog(){

        // Built like showInstaFakeDialog, with its own layout and listener classes for the same
        // two button ids.
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fakestory_ads);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.findViewById(R.id.dialoPlayStore).setOnClickListener(new FakeStoryPlayStoreListener(this,dialog));
        dialog.findViewById(R.id.dialoCancel).setOnClickListener(new FakeStoryCancelListener(this,dialog));

        dialog.show();



    }


    @Override
    public void a(int responseCode, List<Fm> adUnitList) {
        // Code 0 with a list requests a load for each entry through interstitialAd, each with its
        // own AdLoadCallback; an empty list does nothing. Any other case shows an error toast
        // unless the code is 1: code 0 with a null list, or code 2, shows a toast, while code 1
        // stays silent.
        if (responseCode == 0 && adUnitList != null){

            for(Fm adUnit : adUnitList){
                interstitialAd.a(adUnit.b(), new AdLoadCallback(this));
            }

        }else{
            if (responseCode != 1)
                Toast.makeText(this, R.string.error_occured,Toast.LENGTH_SHORT).show();
        }
    }

    public final void showFragment(Fragment show) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Fragments are tagged with their class name, so at most one instance per tab class is
        // registered under that tag and found here.
        Fragment existing = fm.findFragmentByTag(show.getClass().getName());

        if (existing == null){
            // The first show adds the fragment and records a back-stack entry.
            fragmentTransaction.add(R.id.mainFl, show,show.getClass().getName());
            fragmentTransaction.addToBackStack(null);
        }else{
            // Later shows replace the container's contents with the registered instance, which
            // keeps its fields such as isViewCreated and rootView.
            fragmentTransaction.replace(R.id.mainFl,existing);
        }

        // commit only schedules the transaction; it is applied later on the main thread, not
        // before this method returns.
        fragmentTransaction.commit();
    }


    public void postPageOnUi(final int page) {
        // Can be called from a background thread; the IndexedRunnable carrying the page index runs
        // on the UI thread.
        runOnUiThread(new IndexedRunnable(this,page));
    }


}

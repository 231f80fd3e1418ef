/*
 * Shows one user's profile. The caller supplies a serialized UserDetailModel under "resultModel"
 * and an optional "isStory" flag. onCreate fills the title and circular avatar from the model,
 * builds a two-tab pager with a feed and a story fragment, starts a background fetch of user
 * details and sets up ads from the "purchase" flag. The fetch runs on the RxJava io scheduler and
 * delivers to UserDetailSubscriber on the main thread. The static accessors expose the avatar,
 * progress bar and image click to helpers that hold this activity.
 */
package com.melrelix.android.view.user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.melrelix.android.R;
import com.melrelix.android.view.user.fragment.UserFeedFragment;
import com.melrelix.android.view.user.fragment.UserStoryFragment;

import com.bumptech.glide.request.RequestOptions;
import unnamed.UserDetailModel;
import unnamed.AppUtils;
import com.bumptech.glide.Glide;
import unnamed.Rs;
import com.bumptech.glide.RequestBuilder;
import io.reactivex.Observable;
import unnamed.UserDetailSubscriber;
import unnamed.UserDetailFetcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BackClickListener;
import io.reactivex.schedulers.Schedulers;
import unnamed.ImageClickListener;
import unnamed.RetryImageRunnable;
import unnamed.ImageLoadListener;
import unnamed.UserPagerAdapter;

public class UserDetailActivity extends FragmentActivity {

    /**
     * Looked up in onCreate before loadResultModel, which writes to titleText and image.
     */
    public TextView titleText;
    public ImageView image;
    public ProgressBar progressBar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public RelativeLayout snackParent;
    /**
     * Assigned in loadResultModel from the "isStory" extra, defaulting to false. setupViewPager
     * unboxes it, so loadResultModel must run first.
     */
    public Boolean isStory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        setupBackButton();

        // These lookups must precede loadResultModel because it writes titleText and image.
        snackParent = findViewById(R.id.snackParent);
        titleText = findViewById(R.id.userCreateTitle);
        progressBar = findViewById(R.id.userCreatePb);
        image = findViewById(R.id.userCreateImage);

        // On a missing model or username this calls finish, but onCreate keeps running, so the
        // pager and the fetch below still receive the model, which may be null.
        UserDetailModel resultModel = loadResultModel();

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);

        // tabLayout must already be found here, because setupViewPager uses the field directly.
        setupViewPager(viewPager, resultModel);

        loadUser(resultModel);

        setupAds();
    }

    /**
     * When "purchase" is false, the Rs value is passed to the AdView. When it is true, only the ad
     * view is hidden with GONE; this screen has no in-app entry to hide.
     */
    public final void setupAds() {
        boolean purchased = AppUtils.getBoolean(this, "purchase");

        if (!purchased) {
            AdView mAdView = (AdView) findViewById(R.id.adView);
            Rs adRequest = new Rs.Builder().a();
            mAdView.a(adRequest);
        } else {
            findViewById(R.id.adView).setVisibility(View.GONE);
        }
    }

    public final void setupBackButton() {
        findViewById(R.id.backButton).setOnClickListener(new BackClickListener(this));
    }

    /**
     * Reads both extras, then validates. A null model or a null username shows the error toast,
     * finishes the activity and returns what was read. Otherwise it sets the title, loads the
     * avatar with a circle crop through Glide and attaches the click handler. Any exception, such
     * as a ClassCastException from the extra, also toasts and finishes, returning null or the
     * model read before the failure.
     */
    public final UserDetailModel loadResultModel() {
        UserDetailModel resultModel = null;
        try {
            resultModel = (UserDetailModel) getIntent().getSerializableExtra("resultModel");
            isStory = getIntent().getBooleanExtra("isStory", false);

            if (resultModel == null || resultModel.getUsername() == null) {
                Toast.makeText(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
                finish();
                return resultModel;
            }

            titleText.setText(resultModel.getUsername());

            RequestBuilder<Drawable> imageRequest = Glide.with(this).load(resultModel.getImageUrl());
            imageRequest.apply(RequestOptions.circleCropTransform());
            imageRequest.into(image);

            setImageClick(resultModel.getImageUrl());
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
            finish();
        }
        return resultModel;
    }

    /**
     * UserDetailFetcher runs on an io thread. UserDetailSubscriber is observed on the main thread
     * so it can touch views.
     */
    public final void loadUser(UserDetailModel resultModel) {
        Observable.create(new UserDetailFetcher(this, resultModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserDetailSubscriber(this));
    }

    /**
     * Adds the feed fragment at index 0 and the story fragment at index 1, both built from the
     * same model. An offscreen limit of 2 keeps both pages alive when switching tabs.
     * setupWithViewPager then creates one tab per adapter page, in adapter order, using the given
     * titles.
     */
    public final void setupViewPager(ViewPager viewPager, UserDetailModel resultModel) {
        UserPagerAdapter mAdapter = new UserPagerAdapter(getSupportFragmentManager());

        UserFeedFragment feedFragment = UserFeedFragment.newInstance(resultModel);
        UserStoryFragment storyFragment = UserStoryFragment.newInstance(resultModel);

        mAdapter.addFragment(feedFragment, "Feed");
        mAdapter.addFragment(storyFragment, "Story");

        viewPager.setAdapter(mAdapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        // Start on the story tab when asked to.
        if (isStory) {
            // Index 1 is the story tab only because it was added second; reordering the
            // addFragment calls changes which tab this selects.
            tabLayout.getTabAt(1).select();
        }
    }

    /**
     * Replaces any earlier listener on the avatar. bindImageClick lets outside code point it at a
     * new URL.
     */
    public final void setImageClick(String imageUrl) {
        image.setOnClickListener(new ImageClickListener(this, imageUrl));
    }

    /**
     * Loads url into the given view as a circle. It attaches an ImageLoadListener that receives a
     * Handler bound to the calling thread's looper and a RetryImageRunnable carrying the same
     * context, view and url. An exception while setting up the request shows the error toast
     * instead of propagating.
     */
    public void loadImage(final Context context, final ImageView image, String url) {
        try {
            Handler handler = new Handler();
            RetryImageRunnable runnable = new RetryImageRunnable(this, context, image, url);

            RequestBuilder<Drawable> imageRequest = Glide.with(context).load(url);
            imageRequest.listener(new ImageLoadListener(this, handler, runnable));
            imageRequest.apply(RequestOptions.circleCropTransform());
            imageRequest.into(image);
        } catch (Exception e) {
            Toast.makeText(context, getResources().getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These static accessors give code that holds an activity reference access to its private-use
     * views and the click setup.
     */
    public static ImageView getImage(UserDetailActivity userDetailActivity) {
        return userDetailActivity.image;
    }

    public static void bindImageClick(UserDetailActivity userDetailActivity, String imageUrl) {
        userDetailActivity.setImageClick(imageUrl);
    }

    public static ProgressBar getProgressBar(UserDetailActivity userDetailActivity) {
        return userDetailActivity.progressBar;
    }

}

/*
 * Deletes every row of the app's Room database, then asks MainActivity to reload the search tab's
 * cached users so the list no longer shows them.
 */
package unnamed;

import android.view.View;

import com.melrelix.android.db.InstaDatabase;
import com.melrelix.android.view.main.MainActivity;
import com.melrelix.android.view.main.fragments.SettingsFragment;

/**
 * Empties the cache of opened users and the search tab's list of them.
 */
public class ClearCacheClickListener implements View.OnClickListener {

    public final SettingsFragment fragment;

    public ClearCacheClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        InstaDatabase.getInstance(fragment.getActivity()).clearAllTables();
        ((MainActivity) fragment.getActivity()).loadDatabaseResults();
    }
}

/*
 * A mutable holder: setItems keeps the given list itself, and a new instance starts with an empty
 * list, which SearchAdapter.clear relies on.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows that the search tab or the friends row lists.
 */
public class SearchResultList {

    public List<SearchResultItem> items = new ArrayList<>();

    public void setItems(List<SearchResultItem> items) {
        this.items = items;
    }

    public List<SearchResultItem> getItems() {
        return items;
    }
}

// Stand-in for the billing library's purchases-updated listener.
package unnamed;

import java.util.List;

public interface Gm {

    void a(int responseCode, List<Fm> purchases);
}

// Stand-in for the ads SDK's settings object, which App holds.
package unnamed;

public class AdSettings {
}

// Stand-in for the billing library's purchase.
package unnamed;

public class Fm {

    public final String sku;
    public final String token;

    public Fm(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    /** The purchase token. */
    public String b() {
        return token;
    }
}

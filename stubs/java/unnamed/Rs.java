// Stand-in for the ads SDK's ad request and its builder.
package unnamed;

public class Rs {

    public static class Builder {

        /** Builds the request. */
        public Rs a() {
            return new Rs();
        }
    }
}

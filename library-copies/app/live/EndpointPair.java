/*
 * Immutable record of two Ref values and an index.
 */
package app.live;

public final class EndpointPair {
    public final boolean same;
    public final int index;
    public final Ref second;
    public final Ref first;

    public EndpointPair(Ref ref, Ref ref2, int n) {
        this.first = ref;
        this.second = ref2;
        this.index = n;
        // Compares reference identity, not equals(), and is computed only once here.
        this.same = ref == ref2;
    }
}

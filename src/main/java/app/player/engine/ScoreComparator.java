package app.player.engine;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    public final Scorer scorer;

    public ScoreComparator(Scorer scorer) {
        this.scorer = scorer;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Scorer scorer = this.scorer;
        // Subtracting first's score from second's sorts higher-scoring items first.
        return scorer.score(second) - scorer.score(first);
    }
}

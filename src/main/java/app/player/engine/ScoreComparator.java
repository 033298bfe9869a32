package app.player.engine;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    public final Scorer scorer;

    public ScoreComparator(Scorer scorer) {
        this.scorer = scorer;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Scorer scorer = this.scorer;
        // Subtracting obj's score from obj2's sorts higher-scoring items first.
        return scorer.score(obj2) - scorer.score(obj);
    }
}

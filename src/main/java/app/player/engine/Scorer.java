/*
 * Gives an item an int score, and ScoreComparator orders higher scores first.
 */
package app.player.engine;

public interface Scorer {
    int score(Object item);
}

// Stand-in for eightbitlab BlurView's BlurAlgorithm (not served by any registry); the stand-in blurs nothing.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}

// Stand-in for the interstitial ad network (ad services are not rebuilt): it shows nothing and
// counts the ads it was asked to show.
package ads;

public class InterstitialAd {
	public int shown;

	public void show() {
		shown++;
	}
}

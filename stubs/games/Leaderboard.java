// Stand-in for the game-services leaderboard (sign-in services are not rebuilt): it keeps the best
// score submitted to it and hands back an Intent that would open the leaderboard, with that score.
package games;

import android.content.Intent;

public class Leaderboard {
	public static final String ACTION_SHOW = "games.action.SHOW_LEADERBOARD";
	public static final String EXTRA_SCORE = "score";
	long best;

	public void submitScore(long score) {
		best = Math.max(best, score);
	}

	public Intent getLeaderboardIntent() {
		return new Intent(ACTION_SHOW).putExtra(EXTRA_SCORE, best);
	}
}

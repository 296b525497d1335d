/* Stand-in for the Play Games server: boards and achievements are kept in memory on this device and logged (tag "Games"). */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Games {

	private static final String TAG = "Games";

	public static final class Leaderboards {

		private static final Map<String, Long> bestScores = new HashMap<String, Long>();

		/**
		 * The client argument goes unused, so a score is kept and logged even while disconnected,
		 * unlike Play Games, which submits through the given client.
		 */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Long best = bestScores.get(leaderboardId);
			if (best == null || score > best) {
				bestScores.put(leaderboardId, score);
			}
			Log.i(TAG, "submitScore " + leaderboardId + " " + score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
					.putExtra("leaderboard", leaderboardId)
					.putExtra("best", bestScores.get(leaderboardId));
		}
	}

	public static final class Achievements {

		private static final Set<String> unlocked = new LinkedHashSet<String>();

		public static void unlock(GoogleApiClient client, String achievementId) {
			unlocked.add(achievementId);
			Log.i(TAG, "unlock " + achievementId);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS")
					.putExtra("unlocked", unlocked.toArray(new String[0]));
		}
	}
}

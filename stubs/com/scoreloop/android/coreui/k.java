package com.scoreloop.android.coreui;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the online score service, which is not rebuilt here: it keeps the scores sent in
 * this run and answers with the new score's rank among them.
 */
public final class k {
	private static final List<Integer> scores = new ArrayList<Integer>();

	/** Submits a score; the callback gets a message with the rank (1 = best) in arg1. */
	public static synchronized void a(int score, Handler callback) {
		int rank = 1;
		for (int s : scores) {
			if (s > score) {
				rank++;
			}
		}
		scores.add(score);
		Message message = callback.obtainMessage();
		message.arg1 = rank;
		callback.sendMessage(message);
	}
}

/*
 * Holds one challenge score; A5Lib posts it as decimal text while a challenge runs.
 */
package com.brivotor.lib.community;

/**
 * 挑战分数
 */
public class A5ChallengeScoreData {
	private long score;

	public A5ChallengeScoreData(long score){ this.score = score; }

	public long getScore(){ return score; }
}

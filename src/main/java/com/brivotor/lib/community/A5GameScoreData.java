/*
 * Pairs a leaderboard id with a score: A5Lib puts the id in the query and posts the score as text.
 */
package com.brivotor.lib.community;

/**
 * 排行榜分数
 */
public class A5GameScoreData {
	private String id;
	private long score;

	public A5GameScoreData(String id, long score){
		this.id = id;
		this.score = score;
	}

	public String getId(){ return id; }
	public long getScore(){ return score; }
}

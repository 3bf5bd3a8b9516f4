/*
 * A5Lib calls this when the community page returns RESULT_OK and a delegate is set.
 */
package com.brivotor.lib.community;

/**
 * 挑战开始时的回调
 */
public interface A5ChallengeDelegate {
	void challenge();
}

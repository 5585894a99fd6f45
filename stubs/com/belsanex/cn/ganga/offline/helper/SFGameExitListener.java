// Stand-in for the billing SDK's SFGameExitListener: told when the player leaves the game.
package com.belsanex.cn.ganga.offline.helper;

public interface SFGameExitListener {
	void onGameExit(boolean exit);
}

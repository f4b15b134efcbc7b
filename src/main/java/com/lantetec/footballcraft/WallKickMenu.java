package com.lantetec.footballcraft;

import android.content.Context;

/**
 * The difficulty picker for game mode 2, the wall kick: the hit targets menu with its own header
 * and game mode.
 */
public class WallKickMenu extends HitTargetsMenu {

	WallKickMenu(Context context, int w, int h, MainMenu men) {
		super(context, w, h, men);
		labelMenuHeader.setText(" Wall Kick Mode ");
		mGameMode = 2;
	}
}

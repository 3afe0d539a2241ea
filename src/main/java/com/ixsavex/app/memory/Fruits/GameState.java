/*
 * Phases of a game; the trailing number on each constant equals its ordinal.
 */
package com.ixsavex.app.memory.Fruits;

enum GameState
{
	GS_INIT, 	// 0
	GS_PLAYING, // 1
	GS_PAUSE,	// 2
	GS_OVER, 	// 3
	GS_LEVELUP	// 4
};

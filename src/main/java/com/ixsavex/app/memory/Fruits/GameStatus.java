/*
 * Phases of a two-player round, read by the card, board, dismiss and clock listeners.
 */
package com.ixsavex.app.memory.Fruits;

/**
 * Status of the two-player game; the clock and the cards act only in GS_PLAYING.
 */
enum GameStatus
{
	GS_INIT,
	GS_PLAYING,
	GS_PAUSE,
	GS_GAMEOVER,
	GS_LEVELUP
};

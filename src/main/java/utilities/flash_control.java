/*
 * Two calls, torch on and torch off, that sos_thread drives in turn.
 */
package utilities;

/**
 * What sos_thread blinks: the play screens implement it on top of their camera_manager.
 */
public interface flash_control {
	void openFlash();

	void closeFlash();
}

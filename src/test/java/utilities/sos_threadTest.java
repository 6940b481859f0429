/*
 * Runs a real sos_thread against a recorder that timestamps each on and off call. It waits for the
 * tenth on, so that the first word and the pause after it are complete, then stops the thread and
 * checks the measured times against the class's constants.
 */
package utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class sos_threadTest {

	/** Records when the flash goes on and off. */
	private static class recorder implements flash_control {
		/**
		 * Filled by the sos thread and read by the test; the recorder's lock guards both lists,
		 * which is why the checks run inside synchronized (flash).
		 */
		final List<Long> ons = new ArrayList<>();
		final List<Long> offs = new ArrayList<>();

		@Override
		public synchronized void openFlash() {
			ons.add(System.nanoTime());
		}

		@Override
		public synchronized void closeFlash() {
			offs.add(System.nanoTime());
		}

		synchronized int onCount() {
			return ons.size();
		}
	}

	@Test
	public void blinksThreeShortThreeLongThreeShortThenPausesAndStopsForGood() throws Exception {
		recorder flash = new recorder();
		sos_thread sos = new sos_thread(flash);
		sos.start();
		while (flash.onCount() < 10) {
			Thread.sleep(10);
		}
		sos.stopThread();
		assertFalse(sos.isAlive());
		int onsAtStop = flash.onCount();
		Thread.sleep(3 * sos_thread.DOT);
		assertEquals("no flash after stopThread", onsAtStop, flash.onCount());

		synchronized (flash) {
			for (int i = 0; i < 9; i++) {
				// Nanoseconds become whole ms by integer division, so 200 400 000 ns gives 200; a
				// sleep can overrun, so mostly lower bounds are checked.
				long lit = (flash.offs.get(i) - flash.ons.get(i)) / 1000000;
				boolean dash = i >= 3 && i < 6;
				assertTrue("blink " + i + " lasted " + lit + " ms", dash ? lit >= sos_thread.DASH : lit >= sos_thread.DOT && lit < sos_thread.DASH);
			}
			long pause = (flash.ons.get(9) - flash.offs.get(8)) / 1000000;
			assertTrue("pause after the word lasted " + pause + " ms", pause >= sos_thread.WORD_GAP);
			long letterPause = (flash.ons.get(3) - flash.offs.get(2)) / 1000000;
			assertTrue("pause between letters lasted " + letterPause + " ms", letterPause >= sos_thread.LETTER_GAP && letterPause < sos_thread.WORD_GAP);
		}
	}
}

/*
 * One thread walks a table of nine lit times, turning the flash on for each and off after it, and
 * picks the dark time that follows from the index. The volatile flag and an interrupt end the loop
 * from another thread, and join makes stopping wait for the end.
 */
package utilities;

/**
 * Blinks a flash_control in Morse SOS, three short, three long, three short and then a longer
 * pause, over and over until stopThread().
 */
public class sos_thread extends Thread {
	/** A short blink in ms; a long blink is three of them, as Morse times a dash. */
	static final long DOT = 200;
	static final long DASH = 3 * DOT;
	/** Dark time after a blink, after a letter, and after the whole word. */
	static final long GAP = DOT;
	static final long LETTER_GAP = 3 * DOT;
	static final long WORD_GAP = 7 * DOT;
	private static final long[] SOS = {DOT, DOT, DOT, DASH, DASH, DASH, DOT, DOT, DOT};

	private final flash_control flash;
	private volatile boolean running = true;

	public sos_thread(flash_control flash) {
		this.flash = flash;
	}

	@Override
	public void run() {
		try {
			// The index wraps modulo 9, so after i = 8 the word starts again at 0; running is read
			// only before each blink, so it is the interrupt that cuts a sleep short.
			for (int i = 0; running; i = (i + 1) % SOS.length) {
				flash.openFlash();
				sleep(SOS[i]);
				flash.closeFlash();
				// i = 8 ends the word (7 dots, 1400 ms), i = 2 and i = 5 end a letter (600 ms),
				// and every other index gets 200 ms.
				sleep(i == SOS.length - 1 ? WORD_GAP : i % 3 == 2 ? LETTER_GAP : GAP);
			}
		} catch (InterruptedException e) {
			// stopThread() woke it: blink no more.
		}
	}

	/**
	 * Stops the blinking and waits for the thread to end, so that once this returns the flash is
	 * turned on no more. The caller turns it off.
	 */
	public void stopThread() {
		running = false;
		interrupt();
		try {
			join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}

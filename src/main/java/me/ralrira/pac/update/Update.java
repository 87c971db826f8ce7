/*
 * Builds a static string when the class loads by running two XOR passes over a literal's
 * characters, each pass choosing one of seven key values by index modulo 7. checkForUpdate returns
 * null.
 */
package me.ralrira.pac.update;

public class Update {
	private static String text;

	static {
		String str = "";
		char[] array = str.toCharArray();
		char[] q = array;
		for (int i = 0, length = array.length; i < length; i++) {
			switch (i % 7) {
			case 0: q[i] ^= 71; break;
			case 1: q[i] ^= 66; break;
			case 2: q[i] ^= 32; break;
			case 3: q[i] ^= 27; break;
			case 4: q[i] ^= 91; break;
			case 5: q[i] ^= 109; break;
			default: q[i] ^= 121;
			}
		}
		// The first-pass result is interned, then copied into a fresh char array that the second
		// pass changes.
		q = new String(q).intern().toCharArray();
		for (int i = 0, length = q.length; i < length; i++) {
			switch (i % 7) {
			case 0: q[i] ^= 93; break;
			case 1: q[i] ^= 39; break;
			case 2: q[i] ^= 106; break;
			case 3: q[i] ^= 37; break;
			case 4: q[i] ^= 6; break;
			case 5: q[i] ^= 66; break;
			default: q[i] ^= 116;
			}
		}
		text = new String(q).intern();
	}

	public static UpdateResult checkForUpdate() {
		return null;
	}
}
